/*
 * Stand-in for Alibaba's Sophix hot-patch SDK (not on Maven Central). A hot-patch service is not
 * rebuilt here: a query finds no patch, and nothing is loaded.
 */
package com.taobao.sophix;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}

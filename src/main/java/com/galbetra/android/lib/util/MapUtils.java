/*
 * Reports a map as empty when it is null or holds no entries.
 */
package com.galbetra.android.lib.util;

import java.util.Map;

public class MapUtils {
    public static boolean isMapEmpty(Map map) {
        if (map == null) {
            return true;
        }
        return map.size() == 0;
    }
}

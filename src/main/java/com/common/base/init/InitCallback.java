/*
 * Callback interface with a start hook and a result hook that takes one string.
 */
package com.common.base.init;

public interface InitCallback {

    void onStart();

    void onResult(String result);
}

/*
 * Declares a single no-argument callback, onReset, for listeners to implement.
 */
package com.lorvario.ai.interfaces;

public interface SessionListener {
    void onReset();
}

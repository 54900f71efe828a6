/*
 * Stand-in for RxCamera's callback without arguments (library not on Maven Central), e.g. the
 * shutter action of a picture request.
 */
package com.ragnarok.rxcamera.request;

public interface Func {
    void call();
}

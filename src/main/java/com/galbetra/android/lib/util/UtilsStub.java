package com.galbetra.android.lib.util;

/**
 * 空壳类
 */
public final class UtilsStub {


}

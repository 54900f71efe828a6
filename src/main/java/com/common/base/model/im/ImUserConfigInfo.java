package com.common.base.model.im;

/**
 * Settings of an IM user.
 */
public class ImUserConfigInfo {
}

package com.common.base.util;

import annotation.GlideConfig;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide全局配置
 */
@GlideConfig
public class MyAppGlideModule extends AppGlideModule {

}

package com.common.base.util.i18n;

import callback.Callback;
import callback.Callback2;

import com.common.base.model.I18nData;

import java.util.List;

/**
 * 说明：数据状态本地化 枚举扩展-list方式
 */
public interface I18nListener {

    /**
     * 同步指定字典码的i18n数据并本地化缓存
     */
    void syncCode(String dictCode, Callback2 onSuccess, Callback2 onError);


    /**
     * 获取最新i18n数据并本地化缓存
     */
    void syncAll(Callback2 onSuccess, Callback2 onError);

    /**
     * 根据字典码code获取对应缓存列表
     */
    void loadList(String dictCode, Callback<List<I18nData>> onSuccess, Callback2 onError);
}

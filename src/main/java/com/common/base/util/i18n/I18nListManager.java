/*
 * Fetches dictionary lists from the API, caches them as Gson JSON strings in StorageUtils keyed by
 * dictionary code, and reads them back for lookups. A sync joins the requested codes with commas
 * into one request. On success, storeAsync writes the list on an Rx stream before invoking the
 * caller's success callback, and each failure path ends in the error callback. loadList serves
 * from the cache; when the key is empty it runs a sync first and then parses what was written. The
 * static find methods reparse the cached JSON on every call and never touch the network.
 */
package com.common.base.util.i18n;

import callback.Callback;
import callback.Callback2;

import android.text.TextUtils;

import com.common.base.model.I18nData;
import com.common.base.rest.ApiManager;
import com.common.base.util.RequestHelper;
import com.common.base.util.RxUtils;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.StorageUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

/**
 * 说明：数据状态本地化 枚举扩展-list方式
 */
public class I18nListManager implements I18nListener {

    /**
     * Built from InstanceHolder, so the holder's single object is created when this class first
     * initialises; getInstance hands it out typed as the interface.
     */
    public static final I18nListManager INSTANCE = InstanceHolder.getInstance();

    public static I18nListener getInstance() {
        return INSTANCE;
    }

    /**
     * 根据字典码，在字典表中含有该code得到对应的名称
     */
    public static String findNameByCode(String dictCode, String code) {
        // Each call reads and parses the whole cached list; a missing key, bad JSON or no match
        // all fall through to the empty string.
        try {
            final String json = StorageUtils.getString(dictCode);
            final List<I18nData> list = new Gson().fromJson(json, new TypeToken<List<I18nData>>() {
            }.getType());
            if (!ListUtils.isNullOrEmpty(list)) {
                // Linear scan where the first entry whose code matches wins, so with duplicate
                // codes the earlier entry's name is returned; TextUtils.equals treats two nulls as
                // equal.
                for (I18nData data : list) {
                    if (data != null && TextUtils.equals(data.getCode(), code))
                        return data.getName();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * 根据字典码，在字典表中含有该name得到对应的name
     */
    public static String findNameByName(String dictCode, String name) {
        try {
            final String json = StorageUtils.getString(dictCode);
            final List<I18nData> list = new Gson().fromJson(json, new TypeToken<List<I18nData>>() {
            }.getType());
            if (!ListUtils.isNullOrEmpty(list)) {
                // Returns the stored name only when an entry carries exactly that name, so the
                // result is either a string equal to the argument or the empty string.
                for (I18nData data : list) {
                    if (data != null && TextUtils.equals(data.getName(), name))
                        return data.getName();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    @Override
    public void syncCode(String dictCode, Callback2 onSuccess, Callback2 onError) {
        // A single code goes through the same request path as syncAll, wrapped in a one-element
        // array so it becomes both the query value and the cache key.
        requestI18nData(new String[]{dictCode}, onSuccess, onError);
    }

    @Override
    public void syncAll(Callback2 onSuccess, Callback2 onError) {
        LogUtils.logInfo("I18nListUtil 开始同步i18n数据");
        // All default codes go out in one request; onSyncSuccess decides where the combined
        // response is stored.
        requestI18nData(I18nDictCodes.DEFAULT_CODES, onSuccess, onError);
    }

    @Override
    public void loadList(String dictCode, Callback<List<I18nData>> onSuccess, Callback2 onError) {
        // A null or empty code fails at once without touching storage or the network.
        if (TextUtils.isEmpty(dictCode)) {
            if (onError != null) onError.call();
            return;
        }
        try {
            final String data = StorageUtils.getString(dictCode);
            // Nothing is cached yet, so this syncs the code and, once the response has been
            // stored, reads the key again; a failed sync goes straight to onError and the success
            // callback never runs.
            if (TextUtils.isEmpty(data)) {
                syncCode(dictCode, () -> retryParse(dictCode, onSuccess, onError), onError);
            } else {
                parseI18nList(data, onSuccess, onError);
            }
        } catch (Exception e) {
            LogUtils.logErrorWithTag("I18nListManager=", e.getMessage());
            if (onError != null) onError.call();
        }
    }

    // ==================== 辅助类 ====================

    private static class InstanceHolder {
        /**
         * Loaded only when getInstance is first called, which happens during I18nListManager's own
         * static initialisation through INSTANCE.
         */
        private static I18nListManager instance = new I18nListManager();

        static I18nListManager getInstance() {
            return instance;
        }
    }

    // ==================== 内部同步流程 ====================

    /**
     * 通用数据请求入口。用于 syncAll（默认码）和 syncCode（单码）。
     */
    private void requestI18nData(String[] dictCodes, Callback2 onSuccess, Callback2 onError) {
        // A null or empty array reports an error and sends no request; this check also guarantees
        // that dictCodes[0] exists in onSyncSuccess.
        if (dictCodes == null || dictCodes.length == 0) {
            if (onError != null) onError.call();
            return;
        }

        // Joins codes with commas, e.g. {"AMOUNTS","NATION"} becomes "AMOUNTS,NATION", with no
        // separator before the first code.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dictCodes.length; i++) {
            if (i > 0) sb.append(",");
            sb.append(dictCodes[i]);
        }

        // RequestHelper routes the parsed list to onSyncSuccess and any error to onSyncFailure;
        // the lambdas capture the original array so the cache key is known when the response
        // arrives.
        RequestHelper.subscribeResultWithError(ApiManager.getInstance().getApiService().getDictItemsByCode(sb.toString()),
                list -> onSyncSuccess(dictCodes, onSuccess, onError, list),
                e -> onSyncFailure(onError, e));
    }

    /**
     * 同步成功，将返回的数据缓存到第一个字典码下。
     */
    private void onSyncSuccess(String[] dictCodes, Callback2 onSuccess, Callback2 onError, List<I18nData> data) {
        LogUtils.logInfo("I18nListUtil 同步i18n数据 success");
        // The whole response is stored under dictCodes[0], so for syncAll every entry lands under
        // "AMOUNTS". A null response is reported as an error.
        if (data != null) {
            // Success is reported only after the cache write finishes, so a caller that reads
            // storage from onSuccess, as loadList's retryParse does, sees the new data.
            storeAsync(data, dictCodes[0], onSuccess, onError);
        } else if (onError != null) {
            onError.call();
        }
    }

    /**
     * 同步失败。
     */
    private static void onSyncFailure(Callback2 onError, Throwable e) {
        // The throwable is dropped after this log line; callers only learn that the sync failed,
        // not why.
        LogUtils.logInfo("I18nListUtil 同步i18n数据 failure");
        if (onError != null) onError.call();
    }

    // ==================== 异步存储 ====================

    /**
     * 将按字典码分组的数据分别存入本地缓存（Storage），异步执行。
     */
    private void storeMapAsync(LinkedTreeMap<String, List<I18nData>> map, String[] dictCodes, Callback2 onSuccess, Callback2 onError) {
        Observable.create(emitter -> saveMapToCache(dictCodes, map, emitter))
                .compose(RxUtils.applyIoMainSchedulers())
                .subscribe(o -> onMapSaved(onSuccess, o),
                        e -> onMapSaveError(onError, e));
    }

    /**
     * 将数据列表按 List 格式存入本地缓存（Storage），异步执行。
     */
    private void storeAsync(List<I18nData> item, String code, Callback2 onSuccess, Callback2 onError) {
        // saveToCache runs inside the Observable, and its emitted item or error is turned into the
        // plain success or error callback; RxUtils supplies the scheduler pairing for both.
        Observable.create(emitter -> saveToCache(item, code, emitter))
                .compose(RxUtils.applyIoMainSchedulers())
                .subscribe(o -> onSaved(onSuccess, o),
                        e -> onSaveError(onError, e));
    }

    private static void saveMapToCache(String[] dictCodes, LinkedTreeMap<String, List<I18nData>> map, ObservableEmitter emitter) throws Throwable {
        // Unlike storeAsync, each requested code gets its own key; a code missing from the map is
        // still written, as the JSON of a null list.
        for (String code : dictCodes) {
            List<I18nData> list = map.get(code);
            if (!ListUtils.isNullOrEmpty(list)) {
                for (I18nData d : list) {
                    if (d != null) d.setBassDictCode(code);
                }
            }
            StorageUtils.putString(code, new Gson().toJson(list));
        }
        emitter.onNext(null);
    }

    private static void onMapSaved(Callback2 onSuccess, Object o) throws Throwable {
        if (onSuccess != null) onSuccess.call();
    }

    private static void onMapSaveError(Callback2 onError, Throwable e) throws Throwable {
        if (onError != null) onError.call();
    }

    private static void saveToCache(List<I18nData> item, String code, ObservableEmitter emitter) throws Throwable {
        if (!ListUtils.isNullOrEmpty(item)) {
            // Stamps each entry's bassDictCode with the key it is stored under, so a list read
            // back later still carries its dictionary code.
            for (I18nData d : item) {
                if (d != null) d.setBassDictCode(code);
            }
            // Overwrites any earlier list cached under this code.
            StorageUtils.putString(code, new Gson().toJson(item));
            // Only a non-empty list emits; an empty response is reported as an error.
            emitter.onNext(item);
        } else {
            // The error travels to onSaveError, which calls onError without passing the exception
            // on.
            emitter.onError(new IllegalStateException("empty dictionary list"));
        }
    }

    private static void onSaved(Callback2 onSuccess, Object o) throws Throwable {
        if (onSuccess != null) onSuccess.call();
    }

    private static void onSaveError(Callback2 onError, Throwable e) throws Throwable {
        if (onError != null) onError.call();
    }

    // ==================== 缓存解析 ====================

    /**
     * loadList 的核心解析：从字符串解析为 List<I18nData>。
     */
    private void parseI18nList(String json, Callback<List<I18nData>> onSuccess, Callback2 onError) {
        try {
            // Malformed JSON throws and is caught below; a null string, or one Gson reads as null,
            // gives a null list, which goes to onError just like an empty list.
            List<I18nData> list = new Gson().fromJson(json, new TypeToken<List<I18nData>>() {
            }.getType());
            if (ListUtils.isNullOrEmpty(list)) {
                if (onError != null) onError.call();
            } else {
                // The list handed over is freshly parsed, so changes the caller makes to it do not
                // reach the cache.
                if (onSuccess != null) onSuccess.call(list);
            }
        } catch (Exception e) {
            if (onError != null) onError.call();
        }
    }

    /**
     * 同步后的回调重试：同步完成后重新从缓存读取并解析。
     */
    private void retryParse(String dictCode, Callback<List<I18nData>> onSuccess, Callback2 onError) {
        // Reads storage again rather than using the sync result, since onSaved reports success
        // without passing the list on.
        String data = StorageUtils.getString(dictCode);
        parseI18nList(data, onSuccess, onError);
    }
}

/*
 * Sends real requests through ApiManager and ApiClient to a local HTTP server, and unwraps them
 * with RxUtils.handleResponse. Before each test the session store is pointed at the server and any
 * token is cleared. The tests check parsed data from both clients, the codes and messages that
 * BaseSubscriber hands to its view callback for three kinds of failure, and that a saved token
 * reaches the server. errorOf collects what the callback receives and requires exactly one error.
 */
package com.common.base.rest;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.common.base.init.AppSessionStore;
import com.common.base.model.AccountInfo;
import com.common.base.model.AppSettings;
import com.common.base.model.PatientConsultInfo;
import com.common.base.util.RxUtils;
import com.lorvario.shanzhixingyu.net.ApiClient;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import server.StandInServer;

/** Requests through the app's own chain (ApiManager / ApiClient -> ApiServiceProvider client) to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChainTest {
    /**
     * Static, so the server starts once and every test reuses its address.
     */
    private static String address;

    @Before
    public void pointAppAtServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppSessionStore.getInstance().init(app, "test-app-key");
        if (address == null) address = new StandInServer().start(0);
        AppSessionStore.getInstance().setIp(address);
        // Clears the token so that no session leaks between tests; only the header test sets one.
        AppSessionStore.getInstance().saveToken(null);
    }

    @Test
    public void bothServicesReturnParsedData() {
        // The two calls go through two separate clients, so both of them are covered.
        PatientConsultInfo tips = ApiManager.getInstance().getApiService().getPrivacyPolicyUpdateTips()
                .compose(RxUtils.handleResponse()).blockingFirst();
        assertEquals("PRIVACY_POLICY_V3", tips.getContentCode());
        List<AppSettings> settings = ApiClient.getInstance().getService().getGlobalSettings("10")
                .compose(RxUtils.handleResponse()).blockingFirst();
        assertEquals("GPT_COMMON_TAB_NAME", settings.get(0).code);
    }

    @Test
    public void errorsReachBaseSubscriberAsTheCallersExpect() {
        CommonApi api = ApiManager.getInstance().getApiService();
        // non-success envelope: the server's own message, code 2115
        assertEquals("2115 主题不存在: none", errorOf(api.closeTheme("none")));
        // HTTP 404
        assertEquals("2115 访问的资源不存在", errorOf(api.getVideoCommentCount("none")));
        // HTTP 401 (no session): the session-expired code, no message
        assertEquals("2114 null", errorOf(api.getCurrentAccount()));
    }

    @Test
    public void headerInterceptorSendsTheSessionToken() {
        AppSessionStore.getInstance().saveToken("session-token-doctor-1");
        // The account is returned only because the request carries the token saved just above.
        // Without a token the same call fails with the 401 case in the previous test.
        AccountInfo account = ApiManager.getInstance().getApiService().getCurrentAccount()
                .compose(RxUtils.handleResponse()).blockingFirst();
        assertEquals("林知远", account.name);
    }

    private static <T> String errorOf(Observable<com.common.base.model.BaseResponse<T>> call) {
        List<String> errors = new ArrayList<>();
        // blockingSubscribe runs the chain to completion on this thread, so the list is filled
        // before the size check. onNext does nothing because only the error path is being
        // recorded.
        call.compose(RxUtils.handleResponse()).blockingSubscribe(new BaseSubscriber<T>(new BaseSubscriber.NoOpViewCallback() {
            @Override
            public void onRequestError(int code, String msg) {
                errors.add(code + " " + msg);
            }
        }) {
            @Override
            public void onNext(T t) {
            }
        });
        // Requires exactly one report, so a duplicate or a missing error fails here before its
        // text is returned.
        assertEquals(1, errors.size());
        return errors.get(0);
    }
}

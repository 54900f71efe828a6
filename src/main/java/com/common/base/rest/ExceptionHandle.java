/*
 * Turns any throwable from a network call into a ResponseThrowable that carries an integer code
 * and a user-facing message taken from string resources. toResponseThrowable checks the
 * throwable's type in a fixed order. Retrofit HTTP errors map by status code and are reported to
 * Sentry. ServerException business errors keep their message and report signature failures. Parse,
 * connect, TLS, DNS, cancel and other IO failures each get their own code. ResponseThrowable is
 * also the type BaseSubscriber checks for in onError.
 */
package com.common.base.rest;

import android.text.TextUtils;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.model.BaseResponse;
import com.common.base.util.SignKeyUtils;
import com.common.base.util.TextFormatUtils;
import com.galbetra.android.lib.util.JsonUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.google.gson.JsonParseException;

import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.IScope;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Collections;

import javax.net.ssl.SSLHandshakeException;

import org.jetbrains.annotations.NotNull;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 统一处理网络请求异常信息
 *
 */
public class ExceptionHandle {

    /**
     * 未认证错误code
     */
    private static final int unauthorizedCode = 401;
    /**
     * 请求错误code
     */
    private static final int badRequestCode = 400;
    /**
     * 资源不存在code
     */
    private static final int notFoundCode = 404;
    /**
     * 拒绝访问资源code
     */
    private static final int forbiddenCode = 403;
    /**
     * 网络连接超时code
     */
    public static final int requestTimeoutCode = 408;
    /**
     * 服务器错误code
     */
    private static final int internalServerErrorCode = 500;
    /**
     * 错误网关code
     */
    private static final int badGatewayCode = 502;
    /**
     * 服务不可用code
     */
    private static final int serviceUnavailableCode = 503;
    /**
     * 网关超时code
     */
    private static final int gatewayTimeoutCode = 504;
    /**
     * 闸机请求---keyVersion错误
     */
    private static final int keyVersionInvalidCode = 125000418;
    /**
     * 闸机请求---签名错误
     */
    private static final int signForbiddenCode = 125000403;
    /**
     * 闸机请求---签名错误
     */
    private static final int signUnauthorizedCode = 125000401;

    /**
     * 统一处理解析HTTP错误信息
     *
     * @param t 异常
     * @return 错误信息
     */
    private static String parseHttpErrorMessage(Throwable t) {
        // Starts from the generic data-exception text, which is returned when the body is HTML,
        // lacks msg, cannot be parsed, or cannot be read.
        String errorMessage = AppSessionStore.getInstance().getStringById(R.string.data_exception);
        try {
            // The error body can be read only once. A null response or body throws here and is
            // caught below, which leaves the default text.
            String bodyStr = ((HttpException) t).response().errorBody().string();
            // A body starting with "<!" is taken as an HTML page rather than JSON, so it is not
            // parsed.
            if (bodyStr.startsWith("<!")) {
                return errorMessage;
            }
            BaseResponse baseResponse = JsonUtils.fromJson(bodyStr, BaseResponse.class);
            if (baseResponse != null && baseResponse.msg != null) {
                errorMessage = baseResponse.msg;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorMessage;
    }

    /**
     * 将异常转换为响应异常
     *
     * @param e 异常
     * @return 响应异常
     */
    public static ResponseThrowable toResponseThrowable(Throwable e) {
        ResponseThrowable ex;
        // The first branch that matches wins, so the order of these instanceof checks decides the
        // code.
        if (e instanceof HttpException) {
            //HTTP错误
            HttpException httpException = (HttpException) e;
            // Builds report text such as "Code:404 Body:...\nParamsLength:123 Message:HTTP 404 ". A
            // section is left out when its data is null or empty.
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("Code:");
            stringBuilder.append(httpException.code());
            stringBuilder.append(" ");
            // Each link from response to raw response to request is null-checked; without a
            // request the Body and ParamsLength sections are left out.
            if (null != httpException.response() && null != httpException.response().raw() && null != httpException.response().raw().request()) {
                stringBuilder.append("Body:");
                stringBuilder.append(httpException.response().raw().request().toString());
                if (null != httpException.response().raw().request().body()) {
                    try {
                        stringBuilder.append("\n");
                        // contentLength can be -1 when the body length is unknown; an IOException
                        // here drops only the length.
                        stringBuilder.append("ParamsLength:").append(httpException.response().raw().request().body().contentLength());
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                stringBuilder.append(" ");
            }

            if (!TextFormatUtils.isEmptyOrNull(httpException.getMessage())) {
                stringBuilder.append("Message:");
                stringBuilder.append(httpException.getMessage());
                stringBuilder.append(" ");
            }

            // The Sentry fingerprint is the request URL, so reports are grouped by endpoint; with
            // no request, Sentry's default grouping applies.
            Sentry.captureException(new DzjNetException(stringBuilder.toString()),
                    new ScopeCallback() {
                        @Override
                        public void run(@NotNull IScope scope) {
                            if (null != httpException.response() && null != httpException.response().raw() && null != httpException.response().raw().request()) {
                                scope.setFingerprint(Collections.singletonList(httpException.response().raw().request().url().toString()));
                            }
                        }
                    });
            LogUtils.logError(httpException.code() + "------" + httpException.getMessage());
            // logNetworkError has an empty body, so this call only builds the string.
            logNetworkError("network_error_other", AppSessionStore.getInstance().getStringById(R.string.wrong) + httpException.getMessage());
            String errorMessage;
            int errorCode;
            // Every status except 401 maps to requestError 1003 and differs only in its message;
            // 401 becomes 2114, which BaseSubscriber passes on as its own case. For example, a 502
            // gives 1003 with the server-busy text, and an unlisted 418 gives 1003 with the
            // data-exception text.
            switch (httpException.code()) {
                case unauthorizedCode:
                    errorMessage = AppSessionStore.getInstance().getStringById(R.string.session_overdue_tip);
                    //登录会话过期
                    errorCode = 2114;
                    break;
                case forbiddenCode:
                    errorMessage = AppSessionStore.getInstance().getStringById(R.string.deny_access);
                    errorCode = ErrorCode.requestError;
                    break;
                case notFoundCode:
                    errorMessage = AppSessionStore.getInstance().getStringById(R.string.access_resource_not_exist);
                    errorCode = ErrorCode.requestError;
                    break;
                case badGatewayCode:
                case serviceUnavailableCode:
                case gatewayTimeoutCode:
                case internalServerErrorCode:
                    errorMessage = AppSessionStore.getInstance().getStringById(R.string.server_busy_try_again);
                    errorCode = ErrorCode.requestError;
                    break;
                case requestTimeoutCode:
                    errorMessage = AppSessionStore.getInstance().getStringById(R.string.connect_fail);
                    errorCode = ErrorCode.requestError;
                    break;
                case badRequestCode:
                    // Only a 400 response reads the server's body, using its msg when present.
                    errorMessage = parseHttpErrorMessage(e);
                    errorCode = ErrorCode.requestError;
                    break;
                default:
                    errorMessage = AppSessionStore.getInstance().getStringById(R.string.data_exception);
                    errorCode = ErrorCode.requestError;
                    break;
            }
            ex = new ResponseThrowable(e, errorCode);
            ex.message = errorMessage;
            return ex;
        } else if (e instanceof ServerException) {
            //服务器返回的错误
            final ServerException resultException = (ServerException) e;
            // ServerException codes are strings, so they are compared below to the decimal text of
            // the three signature codes.
            LogUtils.logError(resultException.code + "------" + resultException.message);
            //根据状态码区分业务处理
            if (TextUtils.equals(resultException.code, String.valueOf(keyVersionInvalidCode))
                    || TextUtils.equals(resultException.code, String.valueOf(signForbiddenCode))
                    || TextUtils.equals(resultException.code, String.valueOf(signUnauthorizedCode))) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Code:");
                stringBuilder.append(resultException.code);
                stringBuilder.append("\nkeyVersion:");
                stringBuilder.append(SignKeyUtils.getSignKeyModel().keyVersion);
                stringBuilder.append("\nsignKey:");
                // reportMessage is taken before the sign key is appended, so the Sentry report
                // holds only the code and key version.
                final String reportMessage = stringBuilder.toString();
                stringBuilder.append(SignKeyUtils.getSignKeyModel().signKey);
                Sentry.captureException(new DzjNetException(reportMessage),
                        new ScopeCallback() {
                            @Override
                            public void run(@NotNull IScope scope) {
                                // Signature failures are grouped in Sentry by their business code.
                                scope.setFingerprint(Collections.singletonList(resultException.code));
                            }
                        });
                // Integer.parseInt cannot fail here, because the code just matched one of the
                // three numeric strings.
                ex = new ResponseThrowable(e, Integer.parseInt(resultException.code));
            } else {
                // Any other server code, numeric or not, becomes networkError 1000 but keeps the
                // server's message.
                ex = new ResponseThrowable(e, ErrorCode.networkError);
            }
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException) {
            // Gson and org.json parse failures both map to parseError 1001 with the data-exception
            // text.
            logNetworkError("network_error_other", AppSessionStore.getInstance().getStringById(R.string.wrong) + e.getMessage());
            ex = new ResponseThrowable(e, ErrorCode.parseError);
            ex.message = AppSessionStore.getInstance().getStringById(R.string.data_exception);
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponseThrowable(e, ErrorCode.connectError);
            ex.message = AppSessionStore.getInstance().getStringById(R.string.connect_fail);
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponseThrowable(e, ErrorCode.certificateError);
            ex.message = AppSessionStore.getInstance().getStringById(R.string.certificate_validation_failed);
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, ErrorCode.connectError);
            ex.message = AppSessionStore.getInstance().getStringById(R.string.network_fail);
            return ex;
        } else if (e instanceof IOException && "Canceled".equalsIgnoreCase(e.getMessage())) {
            LogUtils.logError("IOException---" + e.getMessage());
            ex = new ResponseThrowable(e, ErrorCode.canceledError);
            ex.message = "";
            return ex;
        } else if (e instanceof IOException) {
            // The toast appears only when the message matches this text exactly, character for
            // character.
            if ("Proxy intercepted the request.".equals(e.getMessage())) {
                LogUtils.logError("代理攔截==================");
                ToastUtils.showToast(AppSessionStore.getInstance().getStringById(R.string.network_unavailable));
            }
            ex = new ResponseThrowable(e, ErrorCode.networkError);
            ex.message = AppSessionStore.getInstance().getStringById(R.string.connect_fail);
            return ex;
        } else {
            // Anything else, including runtime errors, gets networkError 1000 with the
            // connect-fail text; its message is logged when present.
            if (!TextUtils.isEmpty(e.getMessage())) {
                LogUtils.logError(e.getMessage());
            }
            ex = new ResponseThrowable(e, ErrorCode.networkError);
            ex.message = AppSessionStore.getInstance().getStringById(R.string.connect_fail);
            return ex;
        }
    }

    /**
     * 网络异常上报，当前为空实现
     *
     * @param errorType
     * @param message
     */
    private static void logNetworkError(String errorType, String message) {
    }

    /**
     * 约定异常
     */
    public class ErrorCode {
        /**
         * 未知错误
         */
        public static final int networkError = 1000;
        /**
         * 解析错误
         */
        public static final int parseError = 1001;
        /**
         * 连接失败
         */
        public static final int connectError = 1002;
        /**
         * HTTP 请求错误
         */
        public static final int requestError = 1003;
        /**
         * 证书出错
         */
        public static final int certificateError = 1005;

        /**
         * 请求已取消
         */
        public static final int canceledError = 1006;
    }

    /**
     * 服务器响应错误异常
     */
    public static class ResponseThrowable extends Exception {
        /**
         * The constructor does not set message, so it stays null until the caller assigns it.
         */
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * 服务器响应异常
     */
    public static class ServerException extends RuntimeException {
        /**
         * The server's code is kept as a string, so non-numeric codes are allowed.
         */
        public String code;
        public String message;

        public ServerException(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }

}

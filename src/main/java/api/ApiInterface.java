package api;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The HTTP layer of the app: a shared OkHttp client and Retrofit services built on it.
 * Implemented by com.common.base.provider.imp.ApiServiceProvider, handed out by
 * com.galbetra.android.lib.provider.ServiceProvider.withConfig(ApiInterface.class).
 */
public interface ApiInterface {

    void init(Context context);

    OkHttpClient getClient();

    OkHttpClient buildClient(HttpLoggingInterceptor.Level logLevel, Interceptor... interceptors);

    OkHttpClient buildClientWithTimeouts(int connectTimeout, int readTimeout, int writeTimeout,
                                         HttpLoggingInterceptor.Level logLevel, Interceptor... interceptors);

    <T> T createService(Class<T> service, OkHttpClient client, String baseUrl);

    <T> T createServiceWithDefaultUrl(Class<T> service, OkHttpClient client);
}

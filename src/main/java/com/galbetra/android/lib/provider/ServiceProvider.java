package com.galbetra.android.lib.provider;

import com.common.base.init.AppSessionStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

import api.ApiInterface;

/**
 * Hands out one implementation per service interface. The implementation is the one named in
 * META-INF/services/&lt;interface&gt;; it is created on first request and kept. The HTTP layer
 * (ApiInterface) is initialised with the application context then, so its shared client exists
 * before anyone builds on it.
 */
public class ServiceProvider {

    private static final ServiceProvider instance = new ServiceProvider();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceProvider() {
    }

    public static ServiceProvider getInstance() {
        return instance;
    }

    public synchronized <T> T withConfig(Class<T> config) {
        Object service = services.get(config);
        if (service == null) {
            Iterator<T> found = ServiceLoader.load(config, config.getClassLoader()).iterator();
            if (!found.hasNext()) {
                throw new IllegalStateException("No implementation of " + config.getName());
            }
            T created = found.next();
            if (created instanceof ApiInterface) {
                ((ApiInterface) created).init(AppSessionStore.getInstance().getContext());
            }
            services.put(config, created);
            service = created;
        }
        return config.cast(service);
    }
}

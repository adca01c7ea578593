/*
 * A single process-wide holder of OkHttp clients, kept in a SparseArray keyed by an int type.
 * getClient lazily builds and caches type 0, which has a disk cache in the app's cache directory
 * and a 10 second connect timeout. Other types are derived from it through newBuilder, so they
 * share its cache and settings; type 3 gets longer timeouts.
 */
package com.cmcm.cmgame.utils;

import android.util.SparseArray;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class HttpClientManager {

    private HttpClientManager() {
    }

    /**
     * The holder class creates the instance once, on the first getInstance call.
     */
    public static HttpClientManager getInstance() {
        return InstanceHolder.instance;
    }

    private SparseArray<OkHttpClient> clients = new SparseArray<>(4);

    public interface ClientConfigurer {
        void configure(OkHttpClient.Builder b);
    }

    /**
     * Being synchronized, concurrent first calls build type 0 only once, and later calls reuse the
     * cached client.
     */
    public synchronized OkHttpClient getClient() {
        if (clients.get(0) == null) {
            createClient(0, null);
        }

        return clients.get(0);
    }

    private void createClient(int type, ClientConfigurer clientConfigurer) {
        OkHttpClient client;

        // AppInfo must already hold a context when type 0 is first built, because the cache
        // directory comes from it.
        if (type == 0) {
            // 带3MB磁盘缓存的默认客户端
            OkHttpClient.Builder cacheClientBuilder = new OkHttpClient.Builder()
                    .cache(new Cache(AppInfo.getContext().getCacheDir(),
                            3145728L))
                    .connectTimeout(10L, TimeUnit.SECONDS);

            client = applyConfig(cacheClientBuilder, clientConfigurer);
        } else if (type == 3) {
            OkHttpClient.Builder cacheClientBuilder = getClient().newBuilder()
                    .connectTimeout(100L, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES);

            client = applyConfig(cacheClientBuilder, clientConfigurer);
        } else {
            client = applyConfig(getClient().newBuilder(), clientConfigurer);
        }

        clients.put(type, client);
    }

    private OkHttpClient applyConfig(OkHttpClient.Builder builder,
                                       ClientConfigurer clientConfigurer) {
        if (clientConfigurer != null) {
            clientConfigurer.configure(builder);
        }

        return builder.build();
    }

    private static class InstanceHolder {
        private static final HttpClientManager instance = new HttpClientManager();
    }
}

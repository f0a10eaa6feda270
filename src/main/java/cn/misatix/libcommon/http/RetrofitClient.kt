/*
 * Builds one process-wide Retrofit instance over a custom OkHttp client and hands out service
 * proxies from it through `createService`. Retrofit callbacks are posted to the main-thread
 * Handler. On each request the client applies its interceptors in the order they were added: zip
 * download cache, body logging, encryption, then a check that logs non-2xx responses. The server
 * URL is read once, when the singleton is first built.
 */
package cn.misatix.libcommon.http

import android.os.Handler
import android.os.Looper
import app.sp.ConfigStore
import cn.misatix.baselibary.adapter.ApiCallAdapterFactory
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import download.DownloadCache
import download.ZipDownloader
import app.net.EncryptInterceptor
import app.net.JsonConverterFactory
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class RetrofitClient private constructor() {

    private lateinit var retrofit: Retrofit

    /**
     * The holder class is initialised by the JVM on first access to `instance`, so
     * `RetrofitClient` is built lazily and only once without explicit locking.
     */
    private object SingletonHolder {
        val instance = RetrofitClient()
    }

    companion object {
        @JvmStatic
        fun getInstance() = SingletonHolder.instance

        private val mainHandler = Handler(Looper.getMainLooper())

        fun dispatch(command: Runnable) {
            mainHandler.post(command)
        }

        /**
         * 回调执行器：回调在主线程执行
         */
        fun enqueue(command: Runnable) {
            // Wraps `dispatch` as an Executor, so the command ends up posted to `mainHandler`.
            Executor(::dispatch).execute(command)
        }
    }

    /**
     * Converters are tried in the order they are added, so `JsonConverterFactory` gets the first
     * chance at each type and `GsonConverterFactory` handles the rest. Because `baseUrl` is fixed
     * here, a later change to `ConfigStore`'s server URL does not reach this client.
     */
    init {
        (Retrofit.Builder()
            .client(createOkHttpClient())
            .addCallAdapterFactory(ApiCallAdapterFactory.create(true))
            .addConverterFactory(JsonConverterFactory(Gson()))
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ConfigStore.getServerUrl())
            .callbackExecutor {
                // Every Retrofit callback is routed through enqueue, which runs it on the main thread.
                enqueue(it)
            }
            .build())
            .also {
                retrofit = it
            }
    }

    /**
     * 动态代理获取apiService
     */
    fun <T> createService(service: Class<T>?): T {
        // A null `service` class fails at `!!` with a NullPointerException before Retrofit is
        // called.
        return retrofit.create(service!!) ?: throw RuntimeException("Api service is null!")
    }
    /**
     * 响应拦截
     */
    class ResponseCheckInterceptor : Interceptor {
        /**
         * Response check interceptor; it passes every response through unchanged in status and
         * body, only logging non-2xx results.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Any exception from the rest of the chain propagates unchanged, because nothing here
            // catches it.
            val response = chain.proceed(request)
            if (!response.isSuccessful) {
                LogUtils.e(response)
            }
            return response
        }

    }

    /**
     * 创建okhttp客户端
     */
    private fun createOkHttpClient(): OkHttpClient {
        // With 20 s connect and read timeouts, a stalled call fails after about 20 s. The pool
        // keeps at most 8 idle connections, each for 15 s. The logging interceptor sits ahead of
        // `EncryptInterceptor`, so it logs the request before that interceptor handles it.
        return OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(8, 15, TimeUnit.SECONDS))
            .addInterceptor(
                ZipDownloader(
                    DownloadCache(
                        Utils.getApp().cacheDir
                    )
                )
            )
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .addInterceptor(EncryptInterceptor())
            .addInterceptor(ResponseCheckInterceptor())
            .build()
    }
}

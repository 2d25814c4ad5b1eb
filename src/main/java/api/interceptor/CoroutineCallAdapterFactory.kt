/*
 * Creates Retrofit call adapters by taking the RxJava2 adapter for the requested return type and
 * wrapping it in ApiErrorCallAdapter together with the context, Gson and session handler.
 */
package api.interceptor

import android.content.Context
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class CoroutineCallAdapterFactory(
    private val context: Context,
    private val gson: com.google.gson.Gson,
    private val apiBalancerProvider: dagger.Lazy<SessionHandler>,
) : CallAdapter.Factory() {

    private val defaultAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()

    override fun get(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        val callAdapter = defaultAdapterFactory.get(type, annotations, retrofit) as CallAdapter<out Any, Any>
        // The lazy provider is resolved inside get, not at construction, so the handler is first
        // obtained when Retrofit requests an adapter.
        val apiBalancer = apiBalancerProvider.get()
        return ApiErrorCallAdapter(callAdapter, context, this.gson, apiBalancer)
    }
}

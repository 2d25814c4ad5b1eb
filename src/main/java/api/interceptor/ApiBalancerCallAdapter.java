/*
 * Retrofit call adapter that reports the response type it was built with and turns each Call into
 * a CoroutineCall. That CoroutineCall gets the resource resolver, the Gson instance and a
 * CoroutineSessionHandler taken from the provider when adapt runs.
 */
package api.interceptor;

import java.lang.reflect.Type;

import javax.inject.Provider;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.CallAdapter;
import app.util4.ResourceResolver;

public final class ApiBalancerCallAdapter implements CallAdapter {

    public final ResourceResolver resourceResolver;
    public final Gson gson;
    public final Provider<CoroutineSessionHandler> apiBalancer;
    public final Type responseType;

    public ApiBalancerCallAdapter(
            ResourceResolver resourceResolver,
            Gson gson,
            Provider<CoroutineSessionHandler> apiBalancer,
            Type responseType) {
        this.resourceResolver = resourceResolver;
        this.gson = gson;
        this.apiBalancer = apiBalancer;
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(Call call) {
        // The provider is queried on every adapt rather than at construction, so the handler is
        // looked up once per adapted call.
        return new CoroutineCall<>(resourceResolver, gson, apiBalancer.get(), call);
    }
}

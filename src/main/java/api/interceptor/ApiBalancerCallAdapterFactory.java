/*
 * Retrofit CallAdapter.Factory that gives every service method an ApiBalancerCallAdapter sharing
 * this factory's resolver, Gson and handler provider. It never returns null, so Retrofit uses it
 * for any method that reaches it in the factory list.
 */
package api.interceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.inject.Provider;
import com.google.gson.Gson;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import app.util4.ResourceResolver;

public final class ApiBalancerCallAdapterFactory extends CallAdapter.Factory {

    public final ResourceResolver resourceResolver;
    public final Gson gson;
    public final Provider<CoroutineSessionHandler> apiBalancer;

    public ApiBalancerCallAdapterFactory(
            ResourceResolver resourceResolver,
            Gson gson,
            Provider<CoroutineSessionHandler> apiBalancer
    ) {
        this.resourceResolver = resourceResolver;
        this.gson = gson;
        this.apiBalancer = apiBalancer;
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit restClient) {
        // The method's return type must be parameterized, and its first type argument becomes the
        // response type: Call<User> gives User. A raw return type fails this cast with
        // ClassCastException.
        Type returnType = ((ParameterizedType) type).getActualTypeArguments()[0];
        return new ApiBalancerCallAdapter(resourceResolver, this.gson, apiBalancer, returnType);
    }
}

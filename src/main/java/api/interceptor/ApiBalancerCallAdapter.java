package api.interceptor;

import java.lang.reflect.Type;

import inject.InstanceProvider;
import json.JsonMapper;
import network.coroutines.ApiCall;
import network.coroutines.ResponseAdapter;
import utils.ResourceResolver;

public final class ApiBalancerCallAdapter implements ResponseAdapter {

    public final ResourceResolver resourceResolver;
    public final JsonMapper gson;
    public final InstanceProvider<CheckPlaylistAccessAction> apiBalancer;
    public final Type responseType;

    public ApiBalancerCallAdapter(
            ResourceResolver resourceResolver,
            JsonMapper gson,
            InstanceProvider<CheckPlaylistAccessAction> apiBalancer,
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
    public Object adapt(ApiCall call) {
        // apiBalancer.get() runs on every adapt, so each call uses whatever instance the provider
        // returns at that moment.
        return new CoroutineCall<>(resourceResolver, gson, apiBalancer.get(), call);
    }
}

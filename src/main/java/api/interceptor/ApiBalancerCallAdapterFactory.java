package api.interceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import inject.InstanceProvider;
import json.JsonMapper;
import network.coroutines.ResponseAdapter;
import network.coroutines.RestClient;
import utils.ResourceResolver;

public final class ApiBalancerCallAdapterFactory extends ResponseAdapter.Factory {

    public final ResourceResolver resourceResolver;
    public final JsonMapper gson;
    public final InstanceProvider<CheckPlaylistAccessAction> apiBalancer;

    public ApiBalancerCallAdapterFactory(
            ResourceResolver resourceResolver,
            JsonMapper gson,
            InstanceProvider<CheckPlaylistAccessAction> apiBalancer
    ) {
        this.resourceResolver = resourceResolver;
        this.gson = gson;
        this.apiBalancer = apiBalancer;
    }

    @Override
    public ResponseAdapter<?, ?> getCallAdapter(Type type, Annotation[] annotations, RestClient restClient) {
        // The return type must be parameterized. A raw type fails this cast with
        // ClassCastException. The first type argument becomes the response type.
        Type returnType = ((ParameterizedType) type).getActualTypeArguments()[0];
        return new ApiBalancerCallAdapter(resourceResolver, this.gson, apiBalancer, returnType);
    }
}

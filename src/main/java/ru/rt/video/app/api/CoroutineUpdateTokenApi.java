/*
 * Retrofit endpoints for Kotlin suspend calls that read account settings, post an
 * UpdateTokenRequest as the request body to renew a token, and ping a lifecheck path. lifecheck
 * returns a retrofit2.Response, so its callers read the HTTP status themselves rather than getting
 * an exception on error codes.
 */
package ru.rt.video.app.api;

public abstract interface CoroutineUpdateTokenApi {

    /**
     * Relative path, resolved against the base URL of the Retrofit instance that creates this
     * interface.
     */
    @retrofit2.http.GET(value = "user/account_settings")
    @org.jetbrains.annotations.NotNull
    public abstract java.lang.Object getAccountSettings(@org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super ru.rt.video.app.networkdata.data.AccountSettings> continuation);

    /**
     * Method to update token
     */
    @retrofit2.http.POST(value = "user/update_token")
    @org.jetbrains.annotations.NotNull
    public abstract java.lang.Object updateToken(@org.jetbrains.annotations.NotNull
    @retrofit2.http.Body
    ru.rt.video.app.networkdata.data.UpdateTokenRequest request, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super ru.rt.video.app.networkdata.data.UpdateTokenResponse> continuation);

    /**
     * Simple ping to the lifecheck endpoint.
     */
    @retrofit2.http.GET(value = "itv/lifecheck")
    @org.jetbrains.annotations.NotNull
    public abstract java.lang.Object lifecheck(@org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super retrofit2.Response<java.lang.Object>> continuation);
}

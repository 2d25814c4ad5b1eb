package ru.rt.video.app.api;

/**
 * Continuation-based counterpart of UpdateTokenApi, declaring the same three endpoints and paths.
 */
public abstract interface CoroutineUpdateTokenApi {

    /**
     * Takes no arguments beyond the continuation; the result arrives through it as
     * AccountSettings.
     */
    @yn.GET(value = "user/account_settings")
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object getAccountSettings(@org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super ru.rt.video.app.networkdata.data.AccountSettings> continuation);

    /**
     * Method to update token
     */
    @yn.POST(value = "user/update_token")
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object updateToken(@org.jetbrains.annotations.NotNull
    @yn.Body
    ru.rt.video.app.networkdata.data.UpdateTokenRequest request, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super ru.rt.video.app.networkdata.data.UpdateTokenResponse> continuation);

    /**
     * Simple ping to the lifecheck endpoint.
     */
    @yn.GET(value = "itv/lifecheck")
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object lifecheck(@org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super network.coroutines.Response<java.lang.Object>> continuation);
}

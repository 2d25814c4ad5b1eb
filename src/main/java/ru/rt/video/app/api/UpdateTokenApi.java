package ru.rt.video.app.api;

/**
 * Single-returning counterpart of CoroutineUpdateTokenApi; keep the paths of both in step.
 */
public abstract interface UpdateTokenApi {

    @yn.GET(value = "itv/lifecheck")
    @org.jetbrains.annotations.NotNull
    public abstract io.reactivex.Single<network.coroutines.Response<java.lang.Object>> lifecheck();

    @yn.GET(value = "user/account_settings")
    @org.jetbrains.annotations.NotNull
    public abstract io.reactivex.Single<ru.rt.video.app.networkdata.data.AccountSettings> getAccountSettings();

    /**
     * Method to update token
     */
    @yn.POST(value = "user/update_token")
    @org.jetbrains.annotations.NotNull
    public abstract io.reactivex.Single<ru.rt.video.app.networkdata.data.UpdateTokenResponse> updateToken(@org.jetbrains.annotations.NotNull
    @yn.Body
    ru.rt.video.app.networkdata.data.UpdateTokenRequest request);
}

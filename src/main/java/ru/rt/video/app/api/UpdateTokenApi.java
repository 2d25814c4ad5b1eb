/*
 * RxJava form of the token endpoints; each Single makes its request on subscription. lifecheck
 * wraps the body in retrofit2.Response so the caller can inspect the status code instead of
 * getting an error.
 */
package ru.rt.video.app.api;

public abstract interface UpdateTokenApi {

    @retrofit2.http.GET(value = "itv/lifecheck")
    @org.jetbrains.annotations.NotNull
    public abstract io.reactivex.Single<retrofit2.Response<java.lang.Object>> lifecheck();

    @retrofit2.http.GET(value = "user/account_settings")
    @org.jetbrains.annotations.NotNull
    public abstract io.reactivex.Single<ru.rt.video.app.networkdata.data.AccountSettings> getAccountSettings();

    /**
     * Method to update token
     */
    @retrofit2.http.POST(value = "user/update_token")
    @org.jetbrains.annotations.NotNull
    public abstract io.reactivex.Single<ru.rt.video.app.networkdata.data.UpdateTokenResponse> updateToken(@org.jetbrains.annotations.NotNull
    @retrofit2.http.Body
    ru.rt.video.app.networkdata.data.UpdateTokenRequest request);
}

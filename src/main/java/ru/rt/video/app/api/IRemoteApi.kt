/*
 * Declares the backend endpoints as a Retrofit service interface: Retrofit turns each annotated
 * method into an HTTP request, filling @Path placeholders, appending @Query values and serializing
 * @Body objects with whatever converter the Retrofit instance has. No request leaves when a method
 * is called; it goes out when the returned Single or Completable is subscribed, and each further
 * subscription sends it again. Every path is written without a leading slash, so it resolves under
 * the base URL that the companion's createApiUrl builds, and that base URL must end in "/" for the
 * api/v2 segment to survive. Any nullable query argument passed as null is left out of the URL
 * entirely. The two helper objects let Java code choose which of several default-argument
 * parameters to drop by setting bits in a mask.
 */
package ru.rt.video.app.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.rt.video.app.networkdata.data.AccountSettings
import ru.rt.video.app.networkdata.data.AdvertisingSettings
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.BuyContentRequest
import ru.rt.video.app.networkdata.data.BuyContentResponse
import ru.rt.video.app.networkdata.data.ChangePasswordRequest
import ru.rt.video.app.networkdata.data.ChangePinCodeParams
import ru.rt.video.app.networkdata.data.ChannelList
import ru.rt.video.app.networkdata.data.CheckLoginResponse
import ru.rt.video.app.networkdata.data.CollectionDictionariesResponse
import ru.rt.video.app.networkdata.data.CollectionResponse
import ru.rt.video.app.networkdata.data.ConfirmTicketByIdRequest
import ru.rt.video.app.networkdata.data.ContentAvailability
import ru.rt.video.app.networkdata.data.ContentData
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.CreateMediaPositionResponse
import ru.rt.video.app.networkdata.data.CreateProfileParams
import ru.rt.video.app.networkdata.data.CreateProfileResponse
import ru.rt.video.app.networkdata.data.CurrentLocationResponse
import ru.rt.video.app.networkdata.data.DeleteCredentialRequest
import ru.rt.video.app.networkdata.data.DeleteProfileByIDParams
import ru.rt.video.app.networkdata.data.DeviceBody
import ru.rt.video.app.networkdata.data.DeviceResponse
import ru.rt.video.app.networkdata.data.DevicesListResponse
import ru.rt.video.app.networkdata.data.EpgResponse
import ru.rt.video.app.networkdata.data.EpisodeList
import ru.rt.video.app.networkdata.data.ExchangeContentRequest
import ru.rt.video.app.networkdata.data.GetServiceItemsResponse
import ru.rt.video.app.networkdata.data.ItvDevicesRequest
import ru.rt.video.app.networkdata.data.ItvSessionRequest
import ru.rt.video.app.networkdata.data.KaraokeItem
import ru.rt.video.app.networkdata.data.Locations
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.MediaItemList
import ru.rt.video.app.networkdata.data.MediaPositionData
import ru.rt.video.app.networkdata.data.MediaPositionDictionary
import ru.rt.video.app.networkdata.data.MediaPositionRequest
import ru.rt.video.app.networkdata.data.MediaPositionsResponse
import ru.rt.video.app.networkdata.data.MyCollectionDictionary
import ru.rt.video.app.networkdata.data.NotificationResponse
import ru.rt.video.app.networkdata.data.OttTvCodeRequest
import ru.rt.video.app.networkdata.data.Playlist
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfileListResponse
import ru.rt.video.app.networkdata.data.ProfilePatch
import ru.rt.video.app.networkdata.data.PromoCodeRequest
import ru.rt.video.app.networkdata.data.PurchaseHistoryResponse
import ru.rt.video.app.networkdata.data.PushToken
import ru.rt.video.app.networkdata.data.RawMenuResponse
import ru.rt.video.app.networkdata.data.RegisterAccountResponse
import ru.rt.video.app.networkdata.data.RemindersDictionary
import ru.rt.video.app.networkdata.data.RemindersList
import ru.rt.video.app.networkdata.data.RenameDeviceBody
import ru.rt.video.app.networkdata.data.ResetPasswordRequest
import ru.rt.video.app.networkdata.data.ResetPinRequest
import ru.rt.video.app.networkdata.data.SearchGroupResponse
import ru.rt.video.app.networkdata.data.SearchResponse
import ru.rt.video.app.networkdata.data.SeasonList
import ru.rt.video.app.networkdata.data.SendEmailCodeRequest
import ru.rt.video.app.networkdata.data.SendEmailResponse
import ru.rt.video.app.networkdata.data.SendSmsCodeRequest
import ru.rt.video.app.networkdata.data.SendSmsResponse
import ru.rt.video.app.networkdata.data.ServerResponse
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.ServiceComponentsResponse
import ru.rt.video.app.networkdata.data.ServiceDictionary
import ru.rt.video.app.networkdata.data.ServiceDictionaryTypeOfItem
import ru.rt.video.app.networkdata.data.ServiceItemsResponse
import ru.rt.video.app.networkdata.data.ServiceTabsListResponse
import ru.rt.video.app.networkdata.data.ServicesDictionaryResponse
import ru.rt.video.app.networkdata.data.SessionResponse
import ru.rt.video.app.networkdata.data.SortDir
import ru.rt.video.app.networkdata.data.SplashScreenInfo
import ru.rt.video.app.networkdata.data.StartupRequest
import ru.rt.video.app.networkdata.data.SwitchCurrentProfileParams
import ru.rt.video.app.networkdata.data.SystemInfo
import ru.rt.video.app.networkdata.data.DrmSettings
import ru.rt.video.app.networkdata.data.TicketResponse
import ru.rt.video.app.networkdata.data.TvDictionary
import ru.rt.video.app.networkdata.data.UpdateEmailRequest
import ru.rt.video.app.networkdata.data.UpdatePhoneRequest
import ru.rt.video.app.networkdata.data.UpdateServiceComponentsRequest
import ru.rt.video.app.networkdata.data.UpdateTokenRequest
import ru.rt.video.app.networkdata.data.UpdateTokenResponse
import ru.rt.video.app.networkdata.data.UserSessionRequest
import ru.rt.video.app.networkdata.data.ValidateEmailRequest
import ru.rt.video.app.networkdata.data.ValidatePasswordRequest
import ru.rt.video.app.networkdata.data.ValidatePinCodeParams
import ru.rt.video.app.networkdata.data.ValidatePinCodeResponse
import ru.rt.video.app.networkdata.data.ValidateSmsCodeRequest
import ru.rt.video.app.networkdata.data.PreviewDuration
import ru.rt.video.app.networkdata.data.PreviewViewedData
import ru.rt.video.app.networkdata.data.PreviewViewedResponse
import ru.rt.video.app.networkdata.data.VodDictionary
import ru.rt.video.app.networkdata.data.auth.LoginAction
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.push.PostUserMessageReportBody

/**
 * The main backend API. Paths are relative to createApiUrl(host), that is "<host>/api/v2/"; the
 * list of paths with their request and response types is kept in maps/api-paths.md.
 *
 * Kotlin, not Java: app.search3.SearchRepository calls getMediaView and searchRecommendations with
 * named arguments, which only Kotlin functions accept. Every call returns an rx Single, except
 * sendPushAnalytic, which is subscribed with an Action and returns a Completable.
 *
 * Profile ids are sent as the profile_id query; callers pass the selected profile id (Integer),
 * and null leaves the query out.
 */
interface IRemoteApi {

    companion object {
        /** Version in the "api/v2/" segment of the base URL. */
        const val API_VERSION = 2

        /** Read by the Retrofit builders before they build; carries no meaning of its own. */
        const val INIT_MARKER = 0

        /** "https://host" or "https://host/" gives "https://host/api/v2/". */
        @JvmStatic
        fun createApiUrl(baseUrl: String): String =
            (if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/") + "api/v$API_VERSION/"
    }

    /**
     * Java callers' form of getMediaView(name, id, profileId) with Kotlin default arguments: bit
     * 1 of mask (2) leaves id null, bit 2 (4) leaves profileId null. marker is unused.
     */
    object DefaultArgs {
        /**
         * name is always forwarded and only bits 1 and 2 are tested. Mask 6 gives
         * getMediaView(name, null, null), a request to "media_views/by_name/<name>" with neither
         * id nor profile_id, while mask 0 forwards both values as given. The String first argument
         * selects the by-name overload, never the Int one.
         */
        @JvmStatic
        fun getMediaViewByName(
            api: IRemoteApi,
            name: String,
            id: Int?,
            profileId: Int?,
            mask: Int,
            marker: Any?,
        ): Single<MediaView> = api.getMediaView(
            name,
            if (mask and 2 != 0) null else id,
            if (mask and 4 != 0) null else profileId,
        )
    }

    /**
     * Java callers' form of getServiceItems with Kotlin default arguments: bit n of mask set
     * (n = 3..8) leaves argument n null, counting serviceId as 0. For example 248 keeps only
     * childGenres and 496 keeps only type. marker is unused.
     */
    object Defaults {
        /**
         * serviceId, offset and limit are forwarded whatever the mask holds, since bits 0 to 2 are
         * never tested. Mask 0 forwards all nine arguments as given and mask 8 drops only type.
         * Any argument that ends up null, through the mask or from the caller, is then omitted
         * from the query string.
         */
        @JvmStatic
        fun getServiceItems(
            api: IRemoteApi,
            serviceId: Int,
            offset: Int?,
            limit: Int?,
            type: ServiceDictionaryTypeOfItem?,
            filmsGenres: String?,
            seriesGenres: String?,
            karaokeGenres: String?,
            channelsThemes: String?,
            childGenres: String?,
            mask: Int,
            marker: Any?,
        ): Single<GetServiceItemsResponse> = api.getServiceItems(
            serviceId,
            offset,
            limit,
            if (mask and 8 != 0) null else type,
            if (mask and 16 != 0) null else filmsGenres,
            if (mask and 32 != 0) null else seriesGenres,
            if (mask and 64 != 0) null else karaokeGenres,
            if (mask and 128 != 0) null else channelsThemes,
            if (mask and 256 != 0) null else childGenres,
        )
    }

    // ---- Sessions and startup ----

    @POST("user/sessions")
    fun createUserSession(@Body request: UserSessionRequest): Single<SessionResponse>

    /**
     * A plain DELETE with no body and no id in the path, so nothing in the call itself names which
     * session ends; the answer is only the generic ServerResponse.
     */
    @DELETE("user/sessions")
    fun deleteSessions(): Single<ServerResponse>

    /**
     * Same body-in, SessionResponse-out shape as createUserSession but on the itv sub-path, so
     * code handling the result can treat both the same way.
     */
    @POST("user/sessions/itv")
    fun createItvSession(@Body request: ItvSessionRequest): Single<SessionResponse>

    /**
     * Shares the user/devices prefix with the device list calls but posts its own request type and
     * returns a single DeviceResponse.
     */
    @POST("user/devices/uid")
    fun generateUidDevice(@Body request: ItvDevicesRequest): Single<DeviceResponse>

    /** Same path as UpdateTokenApi.updateToken. */
    @POST("user/update_token")
    fun updateToken(@Body request: UpdateTokenRequest): Single<UpdateTokenResponse>

    /**
     * Returns only the generic ServerResponse, so the caller learns success or failure but gets no
     * data back.
     */
    @POST("user/startup")
    fun sendStartupRequest(@Body request: StartupRequest): Single<ServerResponse>

    /**
     * Takes the same UserSessionRequest type as createUserSession, but posts it to user/accounts
     * and answers with RegisterAccountResponse.
     */
    @POST("user/accounts")
    fun registerAccount(@Body request: UserSessionRequest): Single<RegisterAccountResponse>

    /**
     * Both values travel in the query, so the login text is URL-encoded into the address. action
     * is an enum and goes through Retrofit's string conversion, which is its toString() unless a
     * converter factory supplies another.
     */
    @GET("user/logins/check")
    fun checkLogin(
        @Query("login") login: String,
        @Query("action") action: LoginAction,
    ): Single<CheckLoginResponse>

    /**
     * First half of a two-step check: validateSmsCode posts the entered code to the /validate
     * sub-path, and the e-mail calls further down follow the same send-then-validate pattern.
     */
    @POST("user/sms_codes")
    fun sendSmsCode(@Body request: SendSmsCodeRequest): Single<SendSmsResponse>

    /** Same path as UpdateTokenApi.getAccountSettings. */
    @GET("user/account_settings")
    fun getAccountSettings(): Single<AccountSettings>

    @GET("system_info")
    fun getSystemInfo(): Single<SystemInfo>

    /** The DRM license servers (Widevine) the player asks for licenses. */
    @GET("drm/settings")
    fun getDrmSettings(): Single<DrmSettings>

    @GET("splash_screen")
    fun getVodSplashScreenInfo(): Single<SplashScreenInfo>

    @GET("advertising/settings")
    fun getAdvertisingSettings(): Single<AdvertisingSettings>

    /**
     * The result is declared as a raw String instead of a parsed object, so the Retrofit instance
     * needs a converter able to produce a String.
     */
    @GET("offer")
    fun getOffer(): Single<String>

    // ---- Push ----

    @POST("user/push_tokens")
    fun pushFirebaseToken(@Body token: PushToken): Single<ServerResponse>

    /**
     * messageId is URL-encoded into its path segment by default, so a "/" inside it becomes "%2F"
     * and does not start a new segment. With a Completable the response body is dropped; the
     * subscriber sees only completion or an error.
     */
    @POST("push/messages/{messageId}/reports")
    fun sendPushAnalytic(
        @Path("messageId") messageId: String,
        @Body body: PostUserMessageReportBody,
    ): Completable

    // ---- Account credentials ----

    @PUT("user/phone")
    fun updatePhone(@Body request: UpdatePhoneRequest): Single<NotificationResponse>

    @HTTP(method = "DELETE", path = "user/phone", hasBody = true)
    fun deletePhone(@Body request: DeleteCredentialRequest): Single<NotificationResponse>

    /**
     * PUT replaces the stored e-mail; like updatePhone it answers with NotificationResponse, not
     * the generic ServerResponse.
     */
    @PUT("user/email")
    fun updateEmail(@Body request: UpdateEmailRequest): Single<NotificationResponse>

    /**
     * Uses the same DeleteCredentialRequest body type as deletePhone, differing only in the path.
     */
    @HTTP(method = "DELETE", path = "user/email", hasBody = true)
    fun deleteEmail(@Body request: DeleteCredentialRequest): Single<NotificationResponse>

    @POST("user/sms_codes/validate")
    fun validateSmsCode(@Body request: ValidateSmsCodeRequest): Single<ServerResponse>

    @POST("user/email_codes")
    fun sendEmailCode(@Body request: SendEmailCodeRequest): Single<SendEmailResponse>

    /**
     * Second step after sendEmailCode, posting the entered code to the /validate sub-path.
     */
    @POST("user/email_codes/validate")
    fun validateEmailCode(@Body request: ValidateEmailRequest): Single<ServerResponse>

    @PUT("user/password")
    fun changePassword(@Body request: ChangePasswordRequest): Single<ServerResponse>

    @POST("user/password/reset")
    fun resetPassword(@Body request: ResetPasswordRequest): Single<ServerResponse>

    /**
     * Only a ServerResponse comes back, so the outcome can be read only from its content or from
     * the Single's error.
     */
    @POST("user/password/validate")
    fun validatePassword(@Body request: ValidatePasswordRequest): Single<ServerResponse>

    /**
     * Like the promo code call below, an activation answers with a NotificationResponse rather
     * than a ServerResponse.
     */
    @POST("user/ott_tv/activate")
    fun activateOttTv(@Body request: OttTvCodeRequest): Single<NotificationResponse>

    @POST("user/promo_codes")
    fun activatePromoCode(@Body request: PromoCodeRequest): Single<NotificationResponse>

    // ---- PIN ----

    @PUT("user/pin")
    fun changePin(@Body params: ChangePinCodeParams): Single<ServerResponse>

    /**
     * Unlike changePin and resetPin, which return ServerResponse, this returns a
     * ValidatePinCodeResponse, so the caller gets a typed answer.
     */
    @POST("user/pin/validate")
    fun validatePin(@Body params: ValidatePinCodeParams): Single<ValidatePinCodeResponse>

    @POST("user/pin/reset")
    fun resetPin(@Body request: ResetPinRequest): Single<ServerResponse>

    // ---- Profiles ----

    @GET("user/profiles")
    fun getProfiles(): Single<ProfileListResponse>

    /**
     * profileId fills {id}, so profile 7 requests "user/profiles/7"; unlike most reads here no
     * profile_id query is added.
     */
    @GET("user/profiles/{id}")
    fun getProfile(@Path("id") profileId: Int): Single<Profile>

    @POST("user/profiles")
    fun createProfile(@Body params: CreateProfileParams): Single<CreateProfileResponse>

    @HTTP(method = "DELETE", path = "user/profiles/{id}", hasBody = true)
    fun deleteProfile(
        @Path("id") profileId: Int,
        @Body params: DeleteProfileByIDParams,
    ): Single<ServerResponse>

    /**
     * Sent as a PUT to the same path that getProfile reads, carrying the ProfilePatch as its body.
     */
    @PUT("user/profiles/{id}")
    fun patchProfile(@Path("id") profileId: Int, @Body patch: ProfilePatch): Single<ServerResponse>

    /**
     * The literal segment "current" stands where the other profile calls put a numeric id; which
     * profile to switch to travels in the body.
     */
    @PUT("user/profiles/current")
    fun switchProfile(@Body params: SwitchCurrentProfileParams): Single<NotificationResponse>

    @GET("age_levels")
    fun getAgeLevels(): Single<AgeLevelList>

    // ---- Devices and location ----

    @GET("user/devices")
    fun getUserDevices(): Single<DevicesListResponse>

    /**
     * A DELETE with a DeviceBody on the collection path, so which devices are removed is chosen by
     * the body, not by the URL.
     */
    @HTTP(method = "DELETE", path = "user/devices", hasBody = true)
    fun deleteUserDevices(@Body body: DeviceBody): Single<ServerResponse>

    /**
     * The device id fills the path and the new name travels in the RenameDeviceBody.
     */
    @PUT("user/devices/{id}")
    fun renameUserDevice(@Path("id") deviceId: Int, @Body body: RenameDeviceBody): Single<ServerResponse>

    @GET("user/location")
    fun getCurrentLocation(): Single<CurrentLocationResponse>

    @GET("locations")
    fun getLocations(): Single<Locations>

    /**
     * locationId is a Long here, unlike the Int ids elsewhere, and it is the only input: a PUT
     * with no body.
     */
    @PUT("user/location/{id}")
    fun setLocation(@Path("id") locationId: Long): Single<ServerResponse>

    // ---- Menu and media views ----

    @GET("menu")
    fun getMenu(): Single<RawMenuResponse>

    /**
     * Picked over the by-name overload when the first argument is an Int; profileId defaults to
     * null, so getMediaView(12) requests "media_views/12" with no query.
     */
    @GET("media_views/{id}")
    fun getMediaView(
        @Path("id") id: Int,
        @Query("profile_id") profileId: Int? = null,
    ): Single<MediaView>

    /** By name or alias, for example getMediaView("search", profileId = 7). */
    @GET("media_views/by_name/{name}")
    fun getMediaView(
        @Path("name") name: String,
        @Query("id") id: Int? = null,
        @Query("profile_id") profileId: Int? = null,
    ): Single<MediaView>

    @GET("media_items/{id}/media_view")
    fun getMediaViewForItem(@Path("id") mediaItemId: Int): Single<MediaView>

    @GET("categories/{id}/media_view")
    fun getMediaViewForCategory(@Path("id") categoryId: Int): Single<MediaView>

    // ---- Media items, seasons, collections ----

    @GET("media_items/{id}")
    fun getMediaItem(
        @Path("id") mediaItemId: Int,
        @Query("profile_id") profileId: Int?,
    ): Single<MediaItemFullInfo>

    /**
     * limit, offset and withMediaPositions are non-null and so always appear in the query, while
     * every nullable filter is dropped when null. sortDir goes through Retrofit's string
     * conversion.
     */
    @GET("media_items")
    fun getMediaItems(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("year_from") yearFrom: Int?,
        @Query("year_to") yearTo: Int?,
        @Query("genres") genres: String?,
        @Query("countries") countries: String?,
        @Query("with_media_positions") withMediaPositions: Boolean,
        @Query("category_id") categoryId: Int?,
        @Query("sort_by") sortBy: String?,
        @Query("sort_dir") sortDir: SortDir?,
        @Query("profile_id") profileId: Int?,
    ): Single<MediaItemList>

    /**
     * Here withMediaPositions is nullable and vanishes from the query when null, whereas
     * getEpisodes always sends it; expanded is sent on every call.
     */
    @GET("media_items/{id}/seasons")
    fun getSeasons(
        @Path("id") mediaItemId: Int,
        @Query("with_media_positions") withMediaPositions: Boolean?,
        @Query("expanded") expanded: Boolean,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("profile_id") profileId: Int?,
    ): Single<SeasonList>

    @GET("seasons/{id}/episodes")
    fun getEpisodes(
        @Path("id") seasonId: Int,
        @Query("with_media_positions") withMediaPositions: Boolean,
        @Query("expanded") expanded: Boolean,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("profile_id") profileId: Int?,
    ): Single<EpisodeList>

    /** The list filters are comma-joined, for example genres "1,2,3". */
    @GET("collections/{id}")
    fun getCollection(
        @Path("id") collectionId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("type") type: String?,
        @Query("genres") genres: String?,
        @Query("years") years: String?,
        @Query("countries") countries: String?,
    ): Single<CollectionResponse>

    @GET("collections/{id}/dictionaries")
    fun getCollectionDictionaries(@Path("id") collectionId: Int): Single<CollectionDictionariesResponse>

    /**
     * currentViewId names the media view in the path; what is exchanged is described only by the
     * request body.
     */
    @POST("media_views/{id}/exchange")
    fun exchangeContent(
        @Path("id") currentViewId: Int,
        @Body request: ExchangeContentRequest,
    ): Single<NotificationResponse>

    @GET("user/playlist")
    fun getPlaylist(): Single<Playlist>

    @GET("karaoke_items/{id}")
    fun getKaraokeItem(@Path("id") karaokeItemId: Int): Single<KaraokeItem>

    @GET("categories/{id}/dictionaries")
    fun getVodDictionaries(@Path("id") categoryId: Int): Single<VodDictionary>

    /**
     * Content type and id are both path segments, the ContentType after string conversion; assetId
     * is optional and left out of the query when null.
     */
    @GET("content/{contentType}/{id}/availability")
    fun contentAvailability(
        @Path("contentType") contentType: ContentType,
        @Path("id") contentId: Int,
        @Query("asset_id") assetId: Int?,
    ): Single<ContentAvailability>

    // ---- Favorites and reminders ----

    @POST("user/favorites")
    fun createFavorite(@Body data: ContentData): Single<ContentData>

    /**
     * A favorite is addressed by content type plus id, so the same id under another type names a
     * different entry.
     */
    @DELETE("user/favorites/{contentType}/{id}")
    fun deleteFavorite(
        @Path("contentType") contentType: ContentType,
        @Path("id") contentId: Int,
    ): Single<ServerResponse>

    /**
     * offset and limit are non-null and always sent; contentType is optional and omitted when
     * null.
     */
    @GET("user/reminders")
    fun getReminders(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("content_type") contentType: ContentType?,
    ): Single<RemindersList>

    @GET("user/reminders/dictionary")
    fun getRemindersDictionary(): Single<RemindersDictionary>

    @POST("user/reminders")
    fun createReminder(@Body data: ContentData): Single<ContentData>

    /**
     * Addressed the same way as deleteFavorite: content type and id together in the path.
     */
    @DELETE("user/reminders/{contentType}/{id}")
    fun deleteReminder(
        @Path("contentType") contentType: ContentType,
        @Path("id") contentId: Int,
    ): Single<ServerResponse>

    // ---- Media positions ----

    /** ids is comma-joined; MediaPositionRepository sends sort_by "timestamp", sort_dir "desc". */
    @GET("user/media_positions")
    fun getMediaPositions(
        @Query("type") type: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("sort_by") sortBy: String?,
        @Query("sort_dir") sortDir: String?,
        @Query("ids") ids: String?,
    ): Single<MediaPositionsResponse>

    /**
     * Reads one item's position by content type and id; getMediaPositions above reads a page of
     * them.
     */
    @GET("user/media_positions/{contentType}/{id}")
    fun getMediaPositionData(
        @Path("contentType") contentType: ContentType,
        @Path("id") contentId: Int,
    ): Single<MediaPositionData>

    @POST("user/media_positions")
    fun createMediaPosition(@Body request: MediaPositionRequest): Single<CreateMediaPositionResponse>

    /**
     * Removes one item's position; clearMediaPositions removes them all.
     */
    @DELETE("user/media_positions/{contentType}/{id}")
    fun deleteMediaPosition(
        @Path("contentType") contentType: ContentType,
        @Path("id") contentId: Int,
    ): Single<ServerResponse>

    /**
     * A DELETE on the collection path with neither id nor body, so it acts on every stored
     * position rather than one item.
     */
    @DELETE("user/media_positions")
    fun clearMediaPositions(): Single<ServerResponse>

    @GET("user/media_positions/dictionary")
    fun getMediaPositionsDictionary(): Single<MediaPositionDictionary>

    // ---- My collection ----

    @GET("user/my_collection")
    fun getMyCollection(
        @Query("type") type: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("filter") filter: String?,
        @Query("sort_by") sortBy: String?,
        @Query("sort_dir") sortDir: SortDir?,
        @Query("profile_id") profileId: Int?,
    ): Single<ServiceItemsResponse>

    @GET("user/my_collection/dictionary")
    fun getMyCollectionDictionary(): Single<MyCollectionDictionary>

    // ---- Services ----

    @GET("services/tabs")
    fun getServiceTabs(): Single<ServiceTabsListResponse>

    /**
     * Picked over the alias overload by its Int argument; both add profile_id only when it is
     * non-null.
     */
    @GET("services/{id}")
    fun getService(@Path("id") serviceId: Int, @Query("profile_id") profileId: Int?): Single<Service>

    /**
     * The alias is URL-encoded into its path segment, so reserved characters in it cannot split
     * the path.
     */
    @GET("services/by_alias/{alias}")
    fun getService(@Path("alias") alias: String, @Query("profile_id") profileId: Int?): Single<Service>

    /**
     * type filters by dictionary type; the other filters are comma-joined ids. Java callers go
     * through Defaults.getServiceItems.
     */
    @GET("services/{id}/items")
    fun getServiceItems(
        @Path("id") serviceId: Int,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("type") type: ServiceDictionaryTypeOfItem? = null,
        @Query("films_genres") filmsGenres: String? = null,
        @Query("series_genres") seriesGenres: String? = null,
        @Query("karaoke_genres") karaokeGenres: String? = null,
        @Query("channels_themes") channelsThemes: String? = null,
        @Query("child_genres") childGenres: String? = null,
    ): Single<GetServiceItemsResponse>

    @GET("services/dictionary")
    fun getAllServicesDictionary(): Single<ServicesDictionaryResponse>

    @GET("services/{id}/dictionary")
    fun getServiceDictionary(@Path("id") serviceId: Int): Single<ServiceDictionary>

    /**
     * All three inputs are non-null, so every request carries content_id and content_type
     * alongside the service id in the path.
     */
    @GET("services/{id}/transformer_components")
    fun getDefaultServiceTransformerComponents(
        @Path("id") serviceId: Int,
        @Query("content_id") contentId: Int,
        @Query("content_type") contentType: ContentType,
    ): Single<ServiceComponentsResponse>

    /**
     * PUT of the chosen components in the request body under the transformer's id in the path;
     * only a ServerResponse comes back.
     */
    @PUT("user/service_transformers/{id}/components")
    fun updateServiceTransformerComponents(
        @Path("id") transformerId: Int,
        @Body request: UpdateServiceComponentsRequest,
    ): Single<ServerResponse>

    // ---- Purchases ----

    @POST("purchases")
    fun buy(@Body request: BuyContentRequest): Single<BuyContentResponse>

    /** Google Play confirmation of a ticket; IPaymentsApi.confirmTicket has its own path. */
    @POST("purchases/tickets/{ticketId}/confirm")
    fun confirmTicket(
        @Path("ticketId") ticketId: String,
        @Body request: ConfirmTicketByIdRequest,
    ): Single<TicketResponse>

    /**
     * offset and limit are both non-null Ints, so every page request states both.
     */
    @GET("user/purchases/history")
    fun getPurchaseHistory(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<PurchaseHistoryResponse>

    // ---- Search ----

    // Offset before limit, then the age rating: as SearchRepository passes them (SearchApi's offset and page size).
    @GET("search")
    fun search(
        @Query("query") query: String,
        @Query("content_types") contentTypes: String?,
        @Query("media_item_types") mediaItemTypes: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int,
        @Query("age_rating") ageRating: Int?,
        @Query("protected_pin") protectedPin: Boolean?,
        @Query("profile_id") profileId: Int?,
    ): Single<SearchResponse>

    /**
     * offset and limit are required Ints here, so unlike search's optional offset they always
     * appear in the query; types is optional.
     */
    @GET("search/recommendations")
    fun searchRecommendations(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("types") types: String?,
    ): Single<SearchResponse>

    /**
     * Here limit comes before offset, the reverse of search, so callers passing arguments by
     * position must follow this order.
     */
    @GET("search/groups")
    fun groupSearch(
        @Query("query") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int?,
        @Query("profile_id") profileId: Int?,
    ): Single<SearchGroupResponse>

    // ---- TV ----

    @GET("channels")
    fun getChannels(
        @Query("offset") offset: Int?,
        @Query("is_favorite") isFavorite: Boolean?,
        @Query("with_epg") withEpg: Boolean,
        @Query("epg_limit") epgLimit: Int,
        @Query("limit") limit: Int?,
        @Query("profile_id") profileId: Int?,
    ): Single<ChannelList>

    @GET("tv/dictionary")
    fun getTvDictionary(): Single<TvDictionary>

    /** channelIds is comma-joined; 0 for the times leaves them to the server. */
    @GET("epg")
    fun getEpg(
        @Query("channel_ids") channelIds: String?,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long,
        @Query("limit") limit: Int,
    ): Single<EpgResponse>

    /**
     * Fetches a PreviewDuration for one channel, whose id fills the path.
     */
    @GET("channels/{id}/preview_duration")
    fun loadPreview(@Path("id") channelId: Int): Single<PreviewDuration>

    /**
     * Posts to a fixed path with no channel id in the URL, so any channel reference has to travel
     * inside PreviewViewedData.
     */
    @POST("channels/preview_viewed")
    fun sendPreviewData(@Body data: PreviewViewedData): Single<PreviewViewedResponse>
}

/*
 * Serves search suggestions to the platform search framework as a content provider that only
 * answers queries. onCreate only prepares the shared preferences. The first query after API URLs
 * are known pulls services from the application's component graph and sets a flag so that later
 * queries reuse them. Each query rebuilds the URI matcher from the configured authority and runs a
 * blocking search on the first selection argument. The suggestion factory then fills a
 * MatrixCursor whose columns follow the platform's suggestion schema.
 */
package com.tordaria.zabava.system.search

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import app.startup3.TvApplication
import auth.SettingsApi
import app.refill.AppComponent
import app.util3.lazyUnsafe
import io.reactivex.Maybe
import logging.Logger2
import api.interceptor.ConnectivityNotifier
import app.ui.support.AppSettings as CorePreferences
import ru.rt.video.app.networkdata.data.SearchResponse
import search.SearchApi
import suggestions.SearchSuggestionFactory
import tv.ConfigProvider

@SuppressLint("Registered")
class ExternalSearchProvider : ContentProvider() {
    companion object {
        private const val MATCH_SEARCH_SUGGEST_QUERY: Int = 1
    }

    lateinit var uriMatcher: UriMatcher
    lateinit var searchInteractor: SearchApi
    lateinit var connectivityNotifier: ConnectivityNotifier
    lateinit var settingsApi: SettingsApi
    lateinit var configProvider: ConfigProvider
    lateinit var corePreferences: CorePreferences
    /**
     * Set only after every service field is assigned, so an exception partway through leaves it
     * false and the next query retries the whole lookup.
     */
    var dependenciesInjected: Boolean = false

    /**
     * Read once, when the suggestion factory is first built, so later changes to the stored URLs
     * do not reach this provider instance.
     */
    val imageServerUrlLazy = lazyUnsafe {
        corePreferences.apiUrls.get().imgServerUrl
    }

    /**
     * Created on the first matching query and reused afterwards, keeping the preferences and image
     * URL seen at that moment.
     */
    val suggestionsFactoryLazy = lazyUnsafe {
        SearchSuggestionFactory(context!!, corePreferences, imageServerUrlLazy.value)
    }

    override fun onCreate(): Boolean {
        val application = context as TvApplication
        // The non-null assertion on the next line depends on this call having set up the static
        // preferences instance.
        CorePreferences.createAfterFreshInstall(application)
        corePreferences = CorePreferences.instance!!

        // Returning true tells the framework that the provider loaded.
        return true
    }

    /**
     * Writes are not supported: insert returns no URI, and delete and update report zero affected
     * rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    /**
     * uriMatcher is assigned only in query, so no type is reported before a query has run.
     */
    override fun getType(uri: Uri): String? {
        if (!::uriMatcher.isInitialized) return null
        return when (uriMatcher.match(uri)) {
            MATCH_SEARCH_SUGGEST_QUERY -> SearchManager.SUGGEST_MIME_TYPE
            else -> throw UnsupportedOperationException("Unknown uri: $uri")
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor? {
        // Without stored API URLs there is no server to search, so control falls through to return
        // null.
        if (corePreferences.apiUrls.isSet()) {
            if (!dependenciesInjected) {
                val application = context as TvApplication
                application.registerComponentProviders()
                val mainComponent = application.getTvAppComponent().appComponent()
                searchInteractor = mainComponent.prefsModule.getSearchApi()
                mainComponent.coreModule.getContext()
                connectivityNotifier = mainComponent.networkModule.getConnectivityNotifier()
                settingsApi = mainComponent.analyticModule.provideSettingsApi()
                configProvider = mainComponent.cacheModule.provideConfigProvider()
                dependenciesInjected = true
                Logger2.instance.log("Injected dependencies")
            } else {
                Logger2.instance.log("Dependencies are already injected, skipping")
            }

            // The authority comes from configProvider, which exists only after the lookup above,
            // so the matcher is built here rather than in onCreate.
            val authority = configProvider.searchAuthority
            uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
                // Both the bare path and one with a trailing segment, such as
                // search/search_suggest_query/cats, map to the same code, and the search text
                // comes from selectionArgs rather than from that segment.
                addURI(authority, "search/search_suggest_query", MATCH_SEARCH_SUGGEST_QUERY)
                addURI(authority, "search/search_suggest_query/*", MATCH_SEARCH_SUGGEST_QUERY)
            }

            when (uriMatcher.match(uri)) {
                MATCH_SEARCH_SUGGEST_QUERY -> {
                    // Missing or empty selectionArgs search for the empty string, while
                    // selectionArgs ["cats"] gives the query "cats".
                    val query = if (selectionArgs == null || selectionArgs.isEmpty()) "" else selectionArgs[0]
                    // A query of exactly "dummy" gets no cursor, before anything is logged or
                    // searched.
                    if (query == "dummy") return null

                    Logger2.instance.apply {
                        log("uri queried: $uri")
                        log("search query: $query")
                    }

                    // These strings are the values of the SearchManager SUGGEST_COLUMN_* constants
                    // written out, with _id first.
                    val cursor = MatrixCursor(arrayOf(
                        "_id", "suggest_text_1", "suggest_text_2", "suggest_result_card_image",
                        "suggest_content_type", "suggest_is_live", "suggest_video_width", "suggest_video_height",
                        "suggest_purchase_price", "suggest_rating_style", "suggest_rating_score",
                        "suggest_production_year", "suggest_duration", "suggest_intent_extra_data"
                    ))
                    val retrieveLimit: Int = 100
                    val suggestionsFactory = suggestionsFactoryLazy.value
                    // Blocks until the search completes; a failed search yields no response
                    val searchResponse: SearchResponse? = searchInteractor.searchWithFilters(query, 0, emptyList(), emptyList(), null, retrieveLimit)
                        .toMaybe()
                        .onErrorResumeNext { _: Throwable -> Maybe.empty<SearchResponse>() }
                        .blockingGet()
                    // The cursor is returned even when the search failed and searchResponse is
                    // null.
                    suggestionsFactory.addSuggestions(searchResponse, cursor)

                    return cursor
                }
                else -> throw UnsupportedOperationException("Unknown uri: $uri")
            }
        } else {
            Logger2.instance.warn("Services weren't discovered, cannot search anything")
        }

        // Reached only when API URLs are not set, because a matched URI returns above and an
        // unmatched one throws.
        return null
    }
}

/*
 * One RxJava Function class performs one of three steps chosen by kind, with target, argument and
 * number holding what each step needs. Kind 0 handles a search error and passes any error other
 * than ErrorCodeException on as a failed Maybe. For an ErrorCodeException with no live
 * connectivity listener, kind 0 calls setNotificationsEnabled(true) and flat-maps the result into
 * a kind-1 instance; otherwise it logs and completes empty. Kind 1 ignores its Boolean input and
 * runs the search with the stored query and number. Kind 2 ignores its Optional input and requests
 * EPG data for the stored id.
 */
package app.search2;

import com.tordaria.zabava.system.search.ExternalSearchProvider;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import api.interceptor.ConnectivityNotifier;
import app.api.ChannelApi;
import app.mediaview2.AuthorizationManager;
import app.network.errors.ErrorCodeException;
import auth.SettingsApi;
import io.reactivex.internal.operators.maybe.MaybeError;
import io.reactivex.internal.operators.single.SingleFlatMap;
import search.SearchApi;
import app.util4.Optional;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class SearchStepFunction implements Function {
    // selects which of the three steps apply() performs
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int number;

    /**
     * Used for kinds 0 and 1: target is the search provider, argument the query and number the
     * value handed to the search.
     */
    public SearchStepFunction(ExternalSearchProvider externalSearchProvider, String query, int number, int kind) {
        this.kind = kind;
        this.target = externalSearchProvider;
        this.argument = query;
        this.number = number;
    }

    /**
     * Fixes kind at 2, so apply takes the default branch; number is the channel id and argument
     * the AuthorizationManager.
     */
    public SearchStepFunction(ChannelApi pinCodeHelper, int number, AuthorizationManager presenter) {
        this.kind = 2;
        this.target = pinCodeHelper;
        this.number = number;
        this.argument = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                ExternalSearchProvider provider = (ExternalSearchProvider) this.target;
                String query = (String) this.argument;
                int number = this.number;
                // Here obj is the upstream error, and every path returns a Maybe in its place.
                Throwable it = (Throwable) obj;
                int initialValue = 0;
                Intrinsics.checkNotNullParameter(provider, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(it, "it");
                if (!(it instanceof ErrorCodeException)) {
                    return new MaybeError<>(it);
                }
                ConnectivityNotifier connectivityNotifier = provider.connectivityNotifier;
                if (connectivityNotifier == null) {
                    // This call always throws, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("tokenExpiredHelper");
                    throw null;
                }
                WeakReference<ConnectivityNotifier.StateListener> weakReference = connectivityNotifier.listener;
                // A listener counts as present only if the weak reference exists and its referent
                // has not been cleared; only then is the error left to that listener.
                if ((weakReference == null ? null : weakReference.get()) == null) {
                    SettingsApi settingsApi = provider.settingsApi;
                    if (settingsApi != null) {
                        // refresh the session, then repeat the search
                        Single refreshSingle = settingsApi.setNotificationsEnabled(true);
                        // The kind-1 step reuses the same provider, query and number, so the
                        // repeated search runs with the original arguments.
                        SearchStepFunction searchStepFunction = new SearchStepFunction(provider, query, number, 1);
                        Objects.requireNonNull(refreshSingle);
                        // Converted to a Maybe so this branch returns the same type as the
                        // MaybeError and MaybeEmpty branches.
                        return new SingleFlatMap<>(refreshSingle, searchStepFunction).toMaybe();
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sessionInteractor");
                    throw null;
                }
                timber.log.Timber.Forest.d("SessionExpiredException occured during search, but there're other listeners to handle it");
                // Completing empty swallows the error, so downstream sees no result rather than a
                // failure.
                return io.reactivex.internal.operators.maybe.MaybeEmpty.INSTANCE;
            }
            case 1: {
                ExternalSearchProvider provider = (ExternalSearchProvider) this.target;
                String query = (String) this.argument;
                int number = this.number;
                Boolean it = (Boolean) obj;
                int initialValue = 0;
                Intrinsics.checkNotNullParameter(provider, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(it, "it");
                SearchApi searchApi = provider.searchInteractor;
                if (searchApi != null) {
                    // The Boolean from the preceding call is ignored; only the captured query and
                    // number shape the search.
                    return SearchApi.SearchApiDefaults.searchWithDefaults(searchApi, query, 0, null, null, null, number, 28, null);
                }
                Intrinsics.throwUninitializedPropertyAccessException("searchInteractor");
                throw null;
            }
            default: {
                ChannelApi pinCodeHelper = (ChannelApi) this.target;
                int id = this.number;
                AuthorizationManager presenter = (AuthorizationManager) this.argument;
                Optional it = (Optional) obj;
                Intrinsics.checkNotNullParameter(pinCodeHelper, "$pinCodeHelper");
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // The pin flag is negated: when intentFactory.getPinEnabled() is true, false is
                // passed in that position.
                return ChannelApi.DefaultImpls.getEpgData(pinCodeHelper, id, !presenter.intentFactory.getPinEnabled(), true, null, null, null, 56, null);
            }
        }
    }
}

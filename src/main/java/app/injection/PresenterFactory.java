/*
 * Builds a new object on each get() from a stored module and twelve stored providers. Each get()
 * reads every provider once, in field order. It then passes each value to
 * SessionModule.checkParameter with a name and calls the product's constructor. The fields are
 * named for the MediaItemDetailsModule path, but their generic types fit the SessionModule path,
 * so only the media-item path casts the values it reads. AppComponent uses the SessionModule
 * constructor and memoizes the result.
 */
package app.injection;

import java.util.Objects;

import javax.inject.Provider;

import core.SessionModule;

import app.analytic.AnalyticEventSender;
import app.analytic.SimpleAnalyticEventSender;
import app.api.ChannelApi;
import app.favorites.ContentApi;
import app.mediadetails.MediaItemView;
import app.mediaitem.di.MediaItemDetailsModule;
import app.mediaposition2.MediaPositionApi;
import app.selection.SelectionListener;
import app.session.AuthInteractor;
import app.ui.support.ErrorMessageResolver;

import auth.SettingsApi;

import schedulers.RxSchedulers;

import menu.MenuApi;

import profile.ProfileApi;

import billing.AnalyticsSender;
import purchase.PurchaseRepository;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

import search.SearchApi;

import session.SessionStore;

import app.util4.ResourceResolver;

import content.ContentRepository;

import signals.SignalEmitter;

/**
 * One Provider class builds two unrelated products. The constructor used decides which: the
 * SessionModule constructor gives an AuthInteractor, and the MediaItemDetailsModule constructor gives a
 * MediaItemDetailsPresenter. Nothing is cached, so each get() builds a new object.
 */
public final class PresenterFactory implements Provider {
	/**
	 * Field names need not match what is stored. For example, AppComponent puts its
	 * appsFlyerAnalyticManager provider here, and case 1 casts this field's value to
	 * AnalyticEventSender.
	 */
	public final Provider<SimpleAnalyticEventSender> analyticManager;
	public final Provider<ProfileApi> resourceResolver;
	public final Provider<SelectionListener> errorMessageResolver;
	public final Provider<RxSchedulers> pinCodeHelper;
	public final Provider<AnalyticEventSender> profilePref;
	/**
	 * Set to 0 by the SessionModule constructor and to 1 by the MediaItemDetailsModule constructor. The
	 * two constructors differ only in this value.
	 */
	public final int switchingField;
	/**
	 * Holds whichever module the constructor received; get() casts it back according to
	 * switchingField.
	 */
	public final Object switchingField1;
	public final Provider<PurchaseRepository> rxSchedulersAbs;
	public final Provider<MenuApi> billingEventsManager;
	public final Provider<SignalEmitter> router;
	public final Provider<app.session.AuthRepository> mediaPositionInteractor;
	public final Provider<SettingsApi> searchInteractor;
	public final Provider<SessionStore> favoritesInteractor;
	public final Provider<IRemoteApi> mediaItemInteractor;

	/**
	 * Stores every argument without checking it, so a null provider fails only when get() reaches
	 * it.
	 */
	public PresenterFactory(MediaItemDetailsModule component, Provider mediaItemInteractor, Provider favoritesInteractor, Provider mediaPositionInteractor, Provider searchInteractor, Provider billingEventsManager, Provider rxSchedulersAbs, Provider resourceResolver, Provider errorMessageResolver, Provider analyticManager, Provider profilePref, Provider router, Provider pinCodeHelper) {
		this.switchingField = 1;
		this.switchingField1 = component;
		this.mediaItemInteractor = mediaItemInteractor;
		this.favoritesInteractor = favoritesInteractor;
		this.mediaPositionInteractor = mediaPositionInteractor;
		this.searchInteractor = searchInteractor;
		this.billingEventsManager = billingEventsManager;
		this.rxSchedulersAbs = rxSchedulersAbs;
		this.resourceResolver = resourceResolver;
		this.errorMessageResolver = errorMessageResolver;
		this.analyticManager = analyticManager;
		this.profilePref = profilePref;
		this.router = router;
		this.pinCodeHelper = pinCodeHelper;
	}

	/**
	 * Identical to the other constructor apart from the module type and the 0 written to
	 * switchingField.
	 */
	public PresenterFactory(final SessionModule component, final Provider mediaItemInteractor, final Provider favoritesInteractor, final Provider mediaPositionInteractor, final Provider searchInteractor, final Provider billingEventsManager, final Provider rxSchedulersAbs, final Provider resourceResolver, final Provider errorMessageResolver, final Provider analyticManager, final Provider profilePref, final Provider router, final Provider pinCodeHelper) {
		this.switchingField = 0;
		this.switchingField1 = component;
		this.mediaItemInteractor = mediaItemInteractor;
		this.favoritesInteractor = favoritesInteractor;
		this.mediaPositionInteractor = mediaPositionInteractor;
		this.searchInteractor = searchInteractor;
		this.billingEventsManager = billingEventsManager;
		this.rxSchedulersAbs = rxSchedulersAbs;
		this.resourceResolver = resourceResolver;
		this.errorMessageResolver = errorMessageResolver;
		this.analyticManager = analyticManager;
		this.profilePref = profilePref;
		this.router = router;
		this.pinCodeHelper = pinCodeHelper;
	}

	@Override
	public Object get() {
		// Any value other than 0 takes the media-item path.
		switch (switchingField) {
			case 0: {
				// Casting a null module succeeds, so a null module is caught by requireNonNull
				// below, after all twelve providers have already been read.
				final SessionModule module = (SessionModule) this.switchingField1;
				// Every provider's get() runs before any check. A provider that throws stops the
				// build before the module or any value is checked.
				final IRemoteApi api = this.mediaItemInteractor.get();
				final SessionStore profilePrefs = this.favoritesInteractor.get();
				final app.session.AuthRepository networkPrefs = this.mediaPositionInteractor.get();
				final SettingsApi sessionInteractor = this.searchInteractor.get();
				final MenuApi menuLoadInteractor = this.billingEventsManager.get();
				final PurchaseRepository billingInteractor = this.rxSchedulersAbs.get();
				final ProfileApi profileInteractor = this.resourceResolver.get();
				final SelectionListener firebaseMessagingInteractor = this.errorMessageResolver.get();
				final SimpleAnalyticEventSender appsFlyerAnalyticManager = this.analyticManager.get();
				final AnalyticEventSender analyticManager = this.profilePref.get();
				final SignalEmitter profileUpdateDispatcher = this.router.get();
				final RxSchedulers rxSchedulersAbs = this.pinCodeHelper.get();
				Objects.requireNonNull(module);
				SessionModule.checkParameter(api, "api");
				SessionModule.checkParameter(profilePrefs, "profilePrefs");
				SessionModule.checkParameter(networkPrefs, "networkPrefs");
				SessionModule.checkParameter(sessionInteractor, "sessionInteractor");
				SessionModule.checkParameter(menuLoadInteractor, "menuLoadInteractor");
				SessionModule.checkParameter(billingInteractor, "billingInteractor");
				SessionModule.checkParameter(profileInteractor, "profileInteractor");
				SessionModule.checkParameter(firebaseMessagingInteractor, "firebaseCloudMessagingInteractor");
				SessionModule.checkParameter(appsFlyerAnalyticManager, "appsFlyerAnalyticManager");
				SessionModule.checkParameter(analyticManager, "analyticManager");
				SessionModule.checkParameter(profileUpdateDispatcher, "profileUpdateDispatcher");
				SessionModule.checkParameter(rxSchedulersAbs, "rxSchedulersAbs");
				// A new AuthInteractor on every call; repeated calls return the same one only
				// because AppComponent wraps this factory.
				return new AuthInteractor(api, profilePrefs, networkPrefs, sessionInteractor, menuLoadInteractor, billingInteractor, profileInteractor, firebaseMessagingInteractor, appsFlyerAnalyticManager, analyticManager, profileUpdateDispatcher, rxSchedulersAbs);
			}
			// Both the explicit case 1 and any unexpected value land here.
			case 1:
			default: {
				final MediaItemDetailsModule mediaItemModule = (MediaItemDetailsModule) this.switchingField1;
				// These casts throw ClassCastException if a provider handed to the MediaItemDetailsModule
				// constructor yields some other type.
				final ContentRepository mediaItemInteractor = (ContentRepository) this.mediaItemInteractor.get();
				final ContentApi favoritesInteractor = (ContentApi) this.favoritesInteractor.get();
				// Going through Object lets the cast compile whatever the field's declared element
				// type is; the type is checked only at run time.
				final MediaPositionApi mediaPositionInteractor = (MediaPositionApi) (Object) this.mediaPositionInteractor.get();
				final SearchApi searchInteractor = (SearchApi) this.searchInteractor.get();
				final AnalyticsSender billingEventsManager = (AnalyticsSender) this.billingEventsManager.get();
				final RxSchedulers rxSchedulersAbs = (RxSchedulers) this.rxSchedulersAbs.get();
				final ResourceResolver resourceResolver = (ResourceResolver) this.resourceResolver.get();
				final ErrorMessageResolver errorMessageResolver = (ErrorMessageResolver) (Object) this.errorMessageResolver.get();
				final AnalyticEventSender analyticManager = (AnalyticEventSender) (Object) this.analyticManager.get();
				final SessionStore profilePref = (SessionStore) (Object) this.profilePref.get();
				final MediaItemView router = (MediaItemView) this.router.get();
				final ChannelApi pinCodeHelper = (ChannelApi) this.pinCodeHelper.get();
				// Runs after all twelve providers have been read, as in case 0.
				Objects.requireNonNull(mediaItemModule);
				SessionModule.checkParameter(mediaItemInteractor, "mediaItemInteractor");
				SessionModule.checkParameter(favoritesInteractor, "favoritesInteractor");
				SessionModule.checkParameter(mediaPositionInteractor, "mediaPositionInteractor");
				SessionModule.checkParameter(searchInteractor, "searchInteractor");
				SessionModule.checkParameter(billingEventsManager, "billingEventsManager");
				SessionModule.checkParameter(rxSchedulersAbs, "rxSchedulersAbs");
				SessionModule.checkParameter(resourceResolver, "resourceResolver");
				SessionModule.checkParameter(errorMessageResolver, "errorMessageResolver");
				SessionModule.checkParameter(analyticManager, "analyticManager");
				SessionModule.checkParameter(profilePref, "profilePref");
				SessionModule.checkParameter(router, "router");
				SessionModule.checkParameter(pinCodeHelper, "pinCodeHelper");
				// The last two arguments are passed as pinCodeHelper then router, the reverse of
				// the order in which they were read and checked.
				return new MediaItemDetailsPresenter(mediaItemInteractor, favoritesInteractor, mediaPositionInteractor, searchInteractor, billingEventsManager, rxSchedulersAbs, resourceResolver, errorMessageResolver, analyticManager, profilePref, pinCodeHelper, router);
			}
		}
	}

}

/*
 * Turns a click on an item of this screen into navigation and reports whether the item was
 * recognised. It is bound to a MyScreenFragment as a one-argument Kotlin function reference, and
 * invoke picks a branch by the item's runtime class. Menu items go through the fragment's
 * presenter, which pushes an action onto its MyScreenView state through applyUpdate. Strings,
 * media items, EPG entries and channels go straight to the fragment's router or item click
 * listener. The returned Boolean is true for the six handled classes and false for anything else.
 */
package myscreen;

import kotlin.jvm.internal.Intrinsics;

import app.leanback.presenter.EmptyAction;
import vj.OpenDevicesAction;
import app.myscreen.actions.OpenHelpAction;
import app.myscreen.actions.OpenLoginAction;
import app.myscreen.actions.OpenMyCollectionAction;
import app.myscreen.actions.OpenParentalControlAction;
import app.myscreen.actions.OpenPaymentsAction;
import app.myscreen.actions.OpenPlaylistAction;
import app.myscreen.actions.OpenPromoCodeAction;
import app.myscreen.actions.OpenRemindersAction;
import app.myscreen.actions.OpenServicesManagementAction;
import app.myscreen.actions.OpenSettingsAction;
import app.myscreen.actions.OpenTermsAction;
import app.myscreen.actions.OpenUserMessagesAction;
import app.myscreen.actions.OpenViewsHistoryAction;
import app.myscreen.actions.ShowUserMessagesAction;
import app.ui.menu.CollectionMenuItem;
import app.ui.menu.MyScreenItem;

import app.api.ChannelApi;

import io.reactivex.internal.functions.Functions;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;
import com.tordaria.zabava.ui.myscreen.view.MyScreenFragment;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.tw.R;

/**
 * Function reference of arity one whose bound receiver is the fragment. The name and signature
 * strings are kept by the Kotlin base class for reflection and equality; calls still run through
 * the invoke overridden below.
 */
public final class MyScreenItemClickFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * The fragment passed here is read back as this.receiver in invoke, and the arity of 1 matches
     * the single item argument.
     */
    public MyScreenItemClickFunction(MyScreenFragment myScreenFragment) {
        super(1, myScreenFragment, MyScreenFragment.class, "onItemClicked", "onItemClicked(Ljava/lang/Object;)Z", 0);
    }

    /**
     * A null item is rejected by the Kotlin intrinsic check before any branching. The result is
     * TRUE whenever the class matches, even if the item's type then reaches a default branch and
     * nothing happens. For example, a CollectionMenuItem whose type is none of the three listed
     * still returns true.
     */
    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "p0");
        // The base class stores the receiver as Object, so it is cast back to the fragment bound
        // in the constructor.
        MyScreenFragment myScreenFragment = (MyScreenFragment) this.receiver;
        Objects.requireNonNull(myScreenFragment);
        Intrinsics.checkNotNullParameter(obj, "item");
        // Starts as handled; only the final else clears it.
        boolean z = true;
        if (obj instanceof CollectionMenuItem) {
            MyScreenPresenter presenter = myScreenFragment.getPresenter();
            CollectionMenuItem collectionMenuItem = (CollectionMenuItem) obj;
            Intrinsics.checkNotNullParameter(collectionMenuItem, "item");
            switch (collectionMenuItem.getType()) {
                // Each handled type hands an action to the view state's applyUpdate, which queues
                // it as a one-shot navigate command, so it also reaches a view that attaches
                // later. Singleton actions are shared, while the actions built with new are each
                // given the presenter.
                case MY_COLLECTION:
                    ((MyScreenView) presenter.getViewState()).applyUpdate(new OpenMyCollectionAction(presenter));
                    break;
                case SERVICES_MANAGEMENT:
                    ((MyScreenView) presenter.getViewState()).applyUpdate(OpenServicesManagementAction.INSTANCE);
                    break;
                case PARENTAL_CONTROL:
                    ((MyScreenView) presenter.getViewState()).applyUpdate(new OpenParentalControlAction(presenter));
                    break;
                default:
                    break;
            }
        } else if (obj instanceof MyScreenItem) {
            // Same pattern as the collection branch, but for the bottom menu items. Here
            // USER_MESSAGES is the only type with a condition.
            MyScreenPresenter presenter2 = myScreenFragment.getPresenter();
            MyScreenItem myScreenItem = (MyScreenItem) obj;
            Intrinsics.checkNotNullParameter(myScreenItem, "item");
            // Marks a child profile. It stays false when the presenter has no profile (null), so
            // that case is treated like an adult profile.
            boolean z2 = false;
            switch (myScreenItem.getType()) {
                case LOGIN:
                    ((MyScreenView) presenter2.getViewState()).applyUpdate(OpenLoginAction.INSTANCE);
                    break;
                case PAYMENTS:
                    ((MyScreenView) presenter2.getViewState()).applyUpdate(new OpenPaymentsAction(presenter2));
                    break;
                case PROMO_CODE:
                    ((MyScreenView) presenter2.getViewState()).applyUpdate(new OpenPromoCodeAction(presenter2));
                    break;
                case VIEWS_HISTORY:
                    ((MyScreenView) presenter2.getViewState()).applyUpdate(new OpenViewsHistoryAction(presenter2));
                    break;
                case TERMS:
                    ((MyScreenView) presenter2.getViewState()).applyUpdate(OpenTermsAction.INSTANCE);
                    break;
                case HELP:
                    ((MyScreenView) presenter2.getViewState()).applyUpdate(OpenHelpAction.INSTANCE);
                    break;
                case DEVICES:
                    ((MyScreenView) presenter2.getViewState()).applyUpdate(OpenDevicesAction.INSTANCE);
                    break;
                case REMINDERS:
                    ((MyScreenView) presenter2.getViewState()).applyUpdate(new OpenRemindersAction(presenter2));
                    break;
                case SETTINGS:
                    ((MyScreenView) presenter2.getViewState()).applyUpdate(OpenSettingsAction.INSTANCE);
                    break;
                case PLAYLIST:
                    ((MyScreenView) presenter2.getViewState()).applyUpdate(new OpenPlaylistAction(presenter2));
                    break;
                case USER_MESSAGES:
                    Profile profile = presenter2.profile;
                    if (profile != null && profile.isChild()) {
                        z2 = true;
                    }
                    // Only a child profile subscribes below. An adult or missing profile falls
                    // through to OpenUserMessagesAction at once, with no extra step. The
                    // subscription is passed to addDisposable rather than kept here, and
                    // ShowUserMessagesAction receives the emitted value.
                    if (z2) {
                        // a child profile first passes the PIN step (ChannelApi), the first result is handled once
                        presenter2.addDisposable(ChannelApi.DefaultImpls.getEpgData(presenter2.notificationRepository, R.id.guided_step_container, null, true, null, null, null, 58, null).take(1L)
                                .subscribe(new ShowUserMessagesAction(presenter2, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                        // Leaves the switch, so a child profile never also gets the direct
                        // OpenUserMessagesAction that follows.
                        break;
                    }
                    ((MyScreenView) presenter2.getViewState()).applyUpdate(OpenUserMessagesAction.INSTANCE);
                    break;
                default:
                    break;
            }
        } else if (obj instanceof String) {
            // A plain String item is treated as the row's "more" entry; its text is not read.
            myScreenFragment.getRouter().showMore();
        } else if (obj instanceof MediaItem) {
            // Media items are delegated to the fragment's click listener, with EmptyAction as the
            // second argument.
            myScreenFragment.getItemViewClickedListener().onMediaItemClicked((MediaItem) obj, EmptyAction.INSTANCE);
        } else if (obj instanceof Epg) {
            // An EPG entry navigates by its own id, passed as the fourth MediaContent argument.
            // The other id slots are -1 and the remaining arguments are null.
            myScreenFragment.getRouter().navigateToTarget(new TargetLink.MediaContent(-1, -1, null, ((Epg) obj).getId(), null));
        } else if (obj instanceof Channel) {
            // A channel puts its id in the first MediaContent slot instead, leaving the fourth at
            // -1.
            myScreenFragment.getRouter().navigateToTarget(new TargetLink.MediaContent(((Channel) obj).getId(), -1, null, -1, null));
        } else {
            // Any other class, an Integer for example, is reported as not handled.
            z = false;
        }
        return Boolean.valueOf(z);
    }
}

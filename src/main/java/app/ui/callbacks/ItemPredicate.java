/*
 * RxJava filter that picks one of eight checks by the int kind given at construction. Each shared
 * constant fixes a kind, and test casts its argument to the type that kind expects. Passing an
 * object of another type to a given constant fails with a ClassCastException, and a null argument
 * fails the not-null check.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter;

import billing.PurchaseResult;

import pin.PinValidationResult;

import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;
import ru.rt.video.app.networkdata.data.Service;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Predicate;

public final class ItemPredicate implements Predicate {
    public static final ItemPredicate ACTIVE_ITEM = new ItemPredicate(0);
    public static final ItemPredicate ACTIVE_SERVICE = new ItemPredicate(1);
    public static final ItemPredicate HAS_POSITION = new ItemPredicate(2);
    public static final ItemPredicate HAS_CONTACT_SETTINGS = new ItemPredicate(3);
    public static final ItemPredicate IS_SELECTED_PROFILE = new ItemPredicate(4);
    public static final ItemPredicate IS_ACTIVE_DEVICE = new ItemPredicate(5);
    public static final ItemPredicate IS_SERVICE_PURCHASE = new ItemPredicate(6);
    public static final ItemPredicate HAS_EPISODES = new ItemPredicate(7);

    /**
     * Selects the branch in test: values 0 to 6 map to their own cases, and any other value falls
     * through to the SeasonWithEpisodes check.
     */
    public final int kind;

    public ItemPredicate(int i) {
        this.kind = i;
    }

    @Override // rxfunctions.ValuePredicate
    public final boolean test(Object obj) {
        // Starts true and is cleared only by case 3 and the default case, which both return it
        // afterwards.
        boolean z = true;
        switch (this.kind) {
            case 0:
                PinValidationResult pinValidationResult = (PinValidationResult) obj;
                Intrinsics.checkNotNullParameter(pinValidationResult, "it");
                // Kinds 0 and 4 both let through only results whose PIN was validated.
                return pinValidationResult.wasPinValidated;
            case 1:
                Service service = (Service) obj;
                Intrinsics.checkNotNullParameter(service, "it");
                return service.getActive();
            case 2:
                MediaPositionRequest mediaPositionRequest = (MediaPositionRequest) obj;
                Intrinsics.checkNotNullParameter(mediaPositionRequest, "it");
                // Requests whose content id is 0 are dropped, and any other id passes.
                return mediaPositionRequest.getContentId() != 0;
            case 3:
                AccountSettings accountSettings = (AccountSettings) obj;
                Intrinsics.checkNotNullParameter(accountSettings, "it");
                // Passes when at least one of email or phone is added, and fails only when both
                // are missing.
                if (!accountSettings.isEmailAdded() && !accountSettings.isPhoneAdded()) {
                    z = false;
                }
                return z;
            case 4:
                PinValidationResult pinValidationResult2 = (PinValidationResult) obj;
                ProfilesListPresenter.Companion companion = ProfilesListPresenter.Companion;
                Intrinsics.checkNotNullParameter(pinValidationResult2, "it");
                return pinValidationResult2.wasPinValidated;
            case 5:
                PurchaseResult purchaseResult = (PurchaseResult) obj;
                Intrinsics.checkNotNullParameter(purchaseResult, "it");
                // Passes only failed purchase results, so a success or any other result subtype is
                // dropped.
                return purchaseResult instanceof PurchaseResult.Failure;
            case 6:
                PurchaseOption purchaseOption = (PurchaseOption) obj;
                Intrinsics.checkNotNullParameter(purchaseOption, "it");
                return purchaseOption.isServicePurchase();
            default:
                SeasonWithEpisodes seasonWithEpisodes = (SeasonWithEpisodes) obj;
                Intrinsics.checkNotNullParameter(seasonWithEpisodes, "it");
                // Reached for kind 7 and for any unknown kind; a season whose episode list is
                // empty is dropped.
                if (seasonWithEpisodes.getEpisodes().isEmpty()) {
                    z = false;
                }
                return z;
        }
    }
}

/*
 * Dispatches RxJava emissions to one of ten small callbacks, chosen by the integer type that the
 * constructor fixes, and each callback acts on the single object captured at construction. Types 0
 * to 8 each match one constructor, and the BaseAnalyticsFragment constructor's type 9 falls to the
 * default branch. Each branch casts the emitted value to the type it expects, so subscribing an
 * instance to a stream of another type fails with ClassCastException. Most branches either push a
 * signal into a subject owned by the captured repository or drop a cached value. The default
 * branch builds an element-click analytics event and sends it.
 */
package api.interceptor;

import tracking.ClickTracker;
import app.analytic.data.ExtraAnalyticData;
import app.analytic.data.ItemClickData;
import app.analytic.data.ScreenAnalyticData;
import app.auth.MediaItemView;
import app.epg2.EpgRepository;
import app.network.errors.ServerErrorException;
import app.media.repo.MediaItemRepository;
import app.mediaposition.MediaPositionRepository;
import app.mvp.BaseAnalyticsFragment;
import app.session.AuthInteractor;
import app.startup2.StartupRepository;
import app.ui.events.UiEventData;
import devices.repository.DevicesRepositoryImpl;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.Pair;
import kotlin.Unit;
import logging.Logger2;
import retrofit2.Response;
import pin.PinValidationResult;
import ui.card2.ElementClickTracker;

import java.util.Objects;

import ru.rt.video.app.analytic.events.AnalyticElementTypes;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.ErrorResponse;
import ru.rt.video.app.networkdata.data.FavoriteItemState;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

/**
 * Each constructor pairs one captured class with one type code, so type and captured always match
 * and the casts in accept() succeed.
 */
public final class EventConsumer implements Consumer {
    // Selects which callback accept() runs; set by the constructor used.
    public final int type;
    /**
     * Object the selected callback works on; accept() casts it back to the class that its
     * constructor took.
     */
    public final Object captured;

    public EventConsumer(DevicesRepositoryImpl captured) {
        this.type = 1;
        this.captured = captured;
    }

    public EventConsumer(AuthInteractor captured) {
        this.type = 6;
        this.captured = captured;
    }

    public EventConsumer(BaseAnalyticsFragment captured) {
        this.type = 9;
        this.captured = captured;
    }

    public EventConsumer(MediaItemRepository captured) {
        this.type = 2;
        this.captured = captured;
    }

    public EventConsumer(MediaPositionRepository captured) {
        this.type = 3;
        this.captured = captured;
    }

    public EventConsumer(BooleanRef captured) {
        this.type = 0;
        this.captured = captured;
    }

    public EventConsumer(StartupRepository captured) {
        this.type = 4;
        this.captured = captured;
    }

    public EventConsumer(EpgRepository captured) {
        this.type = 5;
        this.captured = captured;
    }

    public EventConsumer(MediaItemDetailsPresenter.PresenterState captured) {
        this.type = 7;
        this.captured = captured;
    }

    public EventConsumer(MediaItemView captured) {
        this.type = 8;
        this.captured = captured;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Shared defaults: flag stays false unless a branch sets it, and itemClickData stays null
        // unless a clickable item is found.
        Integer position;
        ItemClickData itemClickData = null;
        boolean flag = false;
        switch (this.type) {
            case 0:
                BooleanRef isAlive = (BooleanRef) this.captured;
                Response httpResponse = (Response) obj;
                // These null checks throw at once if the captured object is null, before any state
                // changes.
                Intrinsics.checkNotNullParameter(isAlive, "$isAlive");
                // flag becomes true only when the response reports success and its raw code is in
                // [200, 300); for example, 204 gives true and 500 gives false.
                if (httpResponse.isSuccessful()) {
                    int code = httpResponse.raw().code();
                    if (200 <= code && code < 300) {
                        flag = true;
                    }
                }
                // Written on every response, so a later failure resets an earlier true back to
                // false.
                isAlive.element = flag;
                return;
            case 1:
                DevicesRepositoryImpl devicesRepository = (DevicesRepositoryImpl) this.captured;
                ServerResponse response = (ServerResponse) obj;
                Intrinsics.checkNotNullParameter(devicesRepository, "this$0");
                // Forwards the server's success flag to subscribers of statusSubject.
                devicesRepository.statusSubject.onNext(response.getSuccess());
                return;
            case 2:
                MediaItemRepository mediaItemRepository = (MediaItemRepository) this.captured;
                Intrinsics.checkNotNullParameter(mediaItemRepository, "this$0");
                // The emitted value is ignored; any emission clears the stored episodes.
                mediaItemRepository.episodesStoreHolder.clear();
                return;
            case 3:
                MediaPositionRepository mediaPositionRepository = (MediaPositionRepository) this.captured;
                ServerResponse positionResponse = (ServerResponse) obj;
                Intrinsics.checkNotNullParameter(mediaPositionRepository, "this$0");
                // The response body is not read; Unit is emitted only as a change signal.
                mediaPositionRepository.dictionarySubject.onNext(Unit.INSTANCE);
                return;
            case 4:
                StartupRepository startupRepository = (StartupRepository) this.captured;
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(startupRepository, "this$0");
                // Throwables that are not ServerErrorException are dropped silently.
                if (throwable instanceof ServerErrorException) {
                    ServerErrorException serverErrorException = (ServerErrorException) throwable;
                    // Only this one error code is forwarded to errorSubject; any other server
                    // error is ignored.
                    if (serverErrorException.getErrorResponse().getErrorCode() == 1000052) {
                        flag = true;
                    }
                    if (flag) {
                        ErrorResponse errorResponse = serverErrorException.getErrorResponse();
                        Intrinsics.checkNotNullParameter(errorResponse, "response");
                        startupRepository.errorSubject.onNext(errorResponse);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                EpgRepository epgRepository = (EpgRepository) this.captured;
                FavoriteItemState favoriteItemState = (FavoriteItemState) obj;
                int defaultValue = EpgRepository.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(epgRepository, "this$0");
                ContentType contentType = favoriteItemState.getContentType();
                // A null content type maps to -1 and clears nothing; otherwise the switch map
                // turns the ordinal into a case index, where 1 drops the channels store, 2 drops
                // the EPG store, and any other index does nothing.
                int switchIndex = contentType == null ? -1 : EpgRepository.ContentTypeSwitchMap.$SwitchMap$ru$rt$video$app$networkdata$data$ContentType[contentType.ordinal()];
                if (switchIndex != 1) {
                    if (switchIndex != 2) {
                        return;
                    }
                    epgRepository.epgStoreHolder.value = null;
                    return;
                }
                epgRepository.channelsStoreHolder.value = null;
                return;
            case 6:
                AuthInteractor authInteractor = (AuthInteractor) this.captured;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(authInteractor, "this$0");
                // The Boolean's value is ignored; every emission triggers a rules refresh.
                authInteractor.rulesProvider.refresh();
                return;
            case 7:
                MediaItemDetailsPresenter.PresenterState mediaDataHolder = (MediaItemDetailsPresenter.PresenterState) this.captured;
                MediaItemFullInfo mediaItemFullInfo = (MediaItemFullInfo) obj;
                Intrinsics.checkNotNullParameter(mediaDataHolder, "$mediaDataHolder");
                // Each emission overwrites the asset held in the presenter state.
                mediaDataHolder.asset = mediaItemFullInfo.getFirstAvailablePreviewAsset();
                return;
            case 8:
                MediaItemView router = (MediaItemView) this.captured;
                PinValidationResult pinValidationResult = (PinValidationResult) obj;
                Intrinsics.checkNotNullParameter(router, "$router");
                // The view closes only after a validated PIN; a failed or skipped validation
                // leaves it open.
                if (pinValidationResult.wasPinValidated) {
                    router.close();
                    return;
                }
                return;
            default:
                BaseAnalyticsFragment baseAnalyticsFragment = (BaseAnalyticsFragment) this.captured;
                UiEventData eventData = (UiEventData) obj;
                int fragmentDefaultValue = BaseAnalyticsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(baseAnalyticsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(eventData, "it");
                ScreenAnalyticData.ScreenData screenData = baseAnalyticsFragment.analyticData;
                // Without screen analytics data, nothing is logged or sent.
                if (screenData != null) {
                    ClickTracker clickHandler = ElementClickTracker.INSTANCE;
                    Objects.requireNonNull(clickHandler);
                    Object itemData = eventData.data;
                    // A null payload or one the tracker does not treat as clickable is only logged
                    // as a warning with its class name, and no event is built.
                    if (itemData == null || !clickHandler.isClickable(itemData)) {
                        StringBuilder message = new StringBuilder("Element click event won't be sent screenAnalyticData: ");
                        message.append(screenData);
                        message.append(", item type is ");
                        message.append(itemData == null ? null : itemData.getClass().getSimpleName());
                        Logger2.instance.warn(message.toString());
                    } else {
                        // The tracker gives the element type and its index within the item; the
                        // target comes from the same payload.
                        Pair<AnalyticElementTypes, Integer> elementTypeAndIndex = clickHandler.getTypeAndPosition(itemData);
                        AnalyticElementTypes elementType = elementTypeAndIndex.getFirst();
                        int intValue = elementTypeAndIndex.getSecond().intValue();
                        Target target = clickHandler.getTarget(itemData);
                        ExtraAnalyticData extraAnalyticData = eventData.extraAnalyticData;
                        String blockName = extraAnalyticData == null ? null : extraAnalyticData.blockName;
                        MediaBlockType blockType = extraAnalyticData == null ? null : extraAnalyticData.blockType;
                        Number itemPosition = extraAnalyticData == null ? null : extraAnalyticData.itemPosition;
                        // The extra position is made 1-based: 0 becomes 1 and 4 becomes 5, and a
                        // missing position stays null.
                        if (itemPosition == null) {
                            position = null;
                        } else {
                            position = Integer.valueOf(itemPosition.intValue() + 1);
                        }
                        itemClickData = new ItemClickData(screenData, target, blockName, blockType, elementType, intValue, position);
                    }
                    // itemClickData is non-null only when the clickable branch built it, so only
                    // clickable items reach the analytics manager.
                    if (itemClickData != null) {
                        baseAnalyticsFragment.requireAnalyticManager().sendElementClick(itemClickData);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * RxJava mapping function with two jobs chosen by kind. Kind 0, set by the repository constructor,
 * turns a content-availability answer into a purchase state and polls again while the server sends
 * a check timeout. Kind 1, set by the presenter constructor, turns a server response into a login
 * request. The shared Object fields hold different arguments per kind, so each branch casts them
 * back to the types its constructor stored.
 */
package availability;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter;

import app.mapper.ResponseMapper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ru.rt.video.app.networkdata.data.ContentAvailability;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.auth.LoginMode;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.functions.Function;

public final class PurchaseCheckMapper implements Function {
    public final int kind;
    /**
     * Repository for kind 0, presenter for kind 1.
     */
    public final Object owner;
    /**
     * Content type for kind 0, login string for kind 1.
     */
    public final Object firstArg;
    /**
     * Content id for kind 0. For kind 1, any value above 1 short-circuits to false.
     */
    public final int number;
    /**
     * Optional Integer for kind 0, password string for kind 1.
     */
    public final Object secondArg;

    public PurchaseCheckMapper(ContentAvailabilityRepository contentAvailabilityRepository, ContentType contentType, int i, Integer num) {
        this.kind = 0;
        this.owner = contentAvailabilityRepository;
        this.firstArg = contentType;
        this.number = i;
        this.secondArg = num;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                ContentAvailabilityRepository contentAvailabilityRepository = (ContentAvailabilityRepository) this.owner;
                ContentType contentType = (ContentType) this.firstArg;
                int i = this.number;
                Integer num = (Integer) this.secondArg;
                ContentAvailability contentAvailability = (ContentAvailability) obj;
                Intrinsics.checkNotNullParameter(contentAvailabilityRepository, "this$0");
                Intrinsics.checkNotNullParameter(contentType, "$contentType");
                Intrinsics.checkNotNullParameter(contentAvailability, "it");
                // When the response carries a purchaseCheckTimeout, its purchase flag is not used.
                // A fresh request is made after that many seconds instead.
                Integer purchaseCheckTimeout = contentAvailability.getPurchaseCheckTimeout();
                Long timeoutSeconds = purchaseCheckTimeout != null ? Long.valueOf((long) purchaseCheckTimeout.intValue()) : null;
                if (timeoutSeconds != null) {
                    Single<PurchaseState> requestAvailability = contentAvailabilityRepository.requestAvailability(contentType, i, num);
                    // SingleDelayWithObservable subscribes to the new request only after the timer
                    // emits. For example, a timeout of 5 waits 5 seconds on the computation
                    // scheduler, then asks again, and this repeats while responses keep carrying a
                    // timeout.
                    return new io.reactivex.internal.operators.single.SingleDelayWithObservable<>(requestAvailability, Observable.timer(timeoutSeconds, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation()));
                }
                // With no timeout, isPurchased picks the shared Purchased or NotPurchased
                // instance.
                return new io.reactivex.internal.operators.single.SingleJust<>(contentAvailability.isPurchased() ? PurchaseState.Purchased.INSTANCE : PurchaseState.NotPurchased.INSTANCE);
            default:
                SwitchDevicePresenter switchDevicePresenter = (SwitchDevicePresenter) this.owner;
                int i2 = this.number;
                String str = (String) this.firstArg;
                String str2 = (String) this.secondArg;
                ServerResponse serverResponse = (ServerResponse) obj;
                Intrinsics.checkNotNullParameter(switchDevicePresenter, "this$0");
                Intrinsics.checkNotNullParameter(str, "$login");
                Intrinsics.checkNotNullParameter(str2, "$password");
                Intrinsics.checkNotNullParameter(serverResponse, "it");
                // Above 1, no login is attempted and the result is false. For example, 2 gives
                // false, while 0 or 1 go on to log in.
                if (i2 > 1) {
                    return Single.just(Boolean.FALSE);
                }
                // The response's success flag is stored on the presenter before the login starts.
                switchDevicePresenter.switchInProgress = serverResponse.getSuccess();
                Single loginRequest = switchDevicePresenter.contentInteractor.login(str, str2, (ru.rt.video.app.analytic.events.AnalyticActions) null, LoginMode.AUTHORIZE);
                Objects.requireNonNull(loginRequest);
                // The login single is flat-mapped through ResponseMapper.INSTANCE, and that result
                // becomes this branch's output.
                return new io.reactivex.internal.operators.single.SingleFlatMap<>(loginRequest, ResponseMapper.INSTANCE);
        }
    }

    /**
     * Kind-1 constructor. Its argument order puts the number first, unlike the kind-0 one.
     */
    public PurchaseCheckMapper(int i, SwitchDevicePresenter switchDevicePresenter, String str, String str2) {
        this.kind = 1;
        this.number = i;
        this.owner = switchDevicePresenter;
        this.firstArg = str;
        this.secondArg = str2;
    }
}

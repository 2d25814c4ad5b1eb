package app.rx.tvcard;

import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import app.pin.PinManager;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import pin.PinChangeResult;
import pin.PinValidationResult;
import ru.rt.video.app.networkdata.data.ContentType;
import timber.log.Timber;

/**
 * Serves three callers, chosen by the constructor:
 * - TvChannelPresenter's age check: the profile's age limit maps to whether a program of the given
 *   age may play without a PIN (true when its age is within the limit; a limit of 0 or less lets
 *   everything play);
 * - PinManager's channel check: a PIN validation maps to the PIN change result with the same
 *   outcome and code;
 * - FavoritesRepository's add request: the successful add is logged for the item.
 */
@SuppressWarnings("rawtypes")
public final class TvCardPresenterMapper implements Function, Consumer {
    public final int kind;
    public final Object owner;
    public final int value;

    public TvCardPresenterMapper(TvChannelPresenter presenter, int minAge) {
        this.kind = 0;
        this.owner = presenter;
        this.value = minAge;
    }

    public TvCardPresenterMapper(PinManager pinManager, int channelId) {
        this.kind = 1;
        this.owner = pinManager;
        this.value = channelId;
    }

    public TvCardPresenterMapper(ContentType contentType, int contentId) {
        this.kind = 2;
        this.owner = contentType;
        this.value = contentId;
    }

    @Override
    public Object apply(Object obj) {
        if (this.kind == 0) {
            int maxAge = ((Number) obj).intValue();
            return Single.just(maxAge <= 0 || this.value <= maxAge);
        }
        PinValidationResult result = (PinValidationResult) obj;
        return Observable.just(new PinChangeResult(result.wasPinValidated, result.pinCode));
    }

    @Override
    public void accept(Object obj) {
        Timber.d("Added to favorites: %s %d", this.owner, this.value);
    }
}

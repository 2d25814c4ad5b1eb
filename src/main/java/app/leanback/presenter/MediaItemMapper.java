package app.leanback.presenter;

import app.toast.RxUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.util4.Empty;

import pin.PinValidationResult;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

/**
 * Single mapper class whose result depends on kind. The media item is fixed at construction.
 */
public final class MediaItemMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final MediaItemFullInfo mediaItemInfo;

    public MediaItemMapper(MediaItemFullInfo mediaItemInfo, int kind) {
        this.kind = kind;
        this.mediaItemInfo = mediaItemInfo;
    }

    // Kind 0 maps a pin result to an optional item, kind 1 pairs the item with a string,
    // any other kind returns the item only after a successful pin check.
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                MediaItemFullInfo info = this.mediaItemInfo;
                PinValidationResult pinValidationResult = (PinValidationResult) obj;
                Intrinsics.checkNotNullParameter(info, "$mediaItemFullInfo");
                Intrinsics.checkNotNullParameter(pinValidationResult, "it");
                // A failed check maps to Empty.INSTANCE, an empty value rather than null.
                return pinValidationResult.wasPinValidated ? RxUtils.toOptional(info) : Empty.INSTANCE;
            }
            case 1: {
                MediaItemFullInfo info = this.mediaItemInfo;
                // obj must be a non-null String. Any other type throws ClassCastException.
                String url = (String) obj;
                Intrinsics.checkNotNullParameter(info, "$mediaItemFullInfo");
                Intrinsics.checkNotNullParameter(url, "it");
                return new Pair<>(info, url);
            }
            default: {
                MediaItemFullInfo info = this.mediaItemInfo;
                PinValidationResult pinValidationResult = (PinValidationResult) obj;
                Intrinsics.checkNotNullParameter(info, "$mediaItemFullInfo");
                Intrinsics.checkNotNullParameter(pinValidationResult, "it");
                // Unlike kind 0, a failed check here returns null rather than Empty.
                if (!pinValidationResult.wasPinValidated) {
                    return null;
                } else {
                    return info;
                }
            }
        }
    }
}

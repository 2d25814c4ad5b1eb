/*
 * One RxJava Consumer that does one of five jobs, picked by variant, for subscriptions made in
 * AuthorizationManager. Variants 0 and 1 handle a loaded Channel or MediaItemFullInfo: they show
 * the content, or show the "no rights" message when the value is null. Variant 2 logs an error and
 * shows a message derived from it. Variant 3 and every other value show the "no rights" message
 * without looking at the error. State is read from the presenter (resources, errorFormatter,
 * forceShow) at the moment each callback runs.
 */
package app.mediaview2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ErrorMessageResolver;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.tw.R;

import app.auth.MediaItemView;

import logging.Logger2;

import ui.card2.CardImageLoader;

import io.reactivex.functions.Consumer;

public final class ContentAccessConsumer implements Consumer {
    // Selects which of the callbacks below this instance performs.
    public final int variant;
    public final MediaItemView router;
    public final AuthorizationManager presenter;

    public ContentAccessConsumer(MediaItemView mediaItemView, AuthorizationManager mediaViewPresenter2, int variant) {
        this.variant = variant;
        this.router = mediaItemView;
        this.presenter = mediaViewPresenter2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            // Channel result from the channel actions.
            case 0: {
                MediaItemView mediaItemView = this.router;
                AuthorizationManager mediaViewPresenter2 = this.presenter;
                Channel channel = (Channel) obj;
                Intrinsics.checkNotNullParameter(mediaItemView, "$router");
                Intrinsics.checkNotNullParameter(mediaViewPresenter2, "this$0");
                if (channel != null) {
                    // The flag is true only when the channel has no usage model; a channel with
                    // any usage model passes false.
                    mediaItemView.showTarget(new TargetLink.MediaContent(channel.getId(), -1, null, -1, null), !(channel.getUsageModel() != null));
                    return;
                }
                mediaItemView.showMessage(mediaViewPresenter2.resources.getString(R.string.you_dont_have_rights_to_open_this_content));
                return;
            }
            // Item result from the media item actions, after the pin check mapping.
            case 1: {
                MediaItemView mediaItemView2 = this.router;
                AuthorizationManager mediaViewPresenter22 = this.presenter;
                MediaItemFullInfo mediaItemFullInfo = (MediaItemFullInfo) obj;
                Intrinsics.checkNotNullParameter(mediaItemView2, "$router");
                Intrinsics.checkNotNullParameter(mediaViewPresenter22, "this$0");
                if (mediaItemFullInfo != null) {
                    int id = mediaItemFullInfo.getId();
                    // The flag passed is true only when the item has no usage model and the
                    // presenter's forceShow was set; 22 is the mask handed to the loader's
                    // defaults helper.
                    CardImageLoader.DefaultImpls.loadImage((CardImageLoader) mediaItemView2, id, false, false, mediaItemFullInfo.getUsageModel() == null && mediaViewPresenter22.forceShow, null, 22, null);
                    return;
                }
                mediaItemView2.showMessage(mediaViewPresenter22.resources.getString(R.string.you_dont_have_rights_to_open_this_content));
                return;
            }
            // Error from bindView's profile flow: logged, then resolved to text through the
            // presenter's errorFormatter.
            case 2: {
                MediaItemView mediaItemView3 = this.router;
                AuthorizationManager mediaViewPresenter23 = this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mediaItemView3, "$router");
                Intrinsics.checkNotNullParameter(mediaViewPresenter23, "this$0");
                Logger2.log.e(error);
                mediaItemView3.showMessage(ErrorMessageResolver.getErrorMessage(mediaViewPresenter23.errorFormatter, error, 0, 2));
                return;
            }
            // Error from the service reload; the throwable is not used, only the fixed message.
            case 3: {
                MediaItemView mediaItemView4 = this.router;
                AuthorizationManager mediaViewPresenter24 = this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mediaItemView4, "$router");
                Intrinsics.checkNotNullParameter(mediaViewPresenter24, "this$0");
                mediaItemView4.showMessage(mediaViewPresenter24.resources.getString(R.string.you_dont_have_rights_to_open_this_content));
                return;
            }
            // Reached by variant 4, the error path of the seasons load.
            default: {
                MediaItemView mediaItemView5 = this.router;
                AuthorizationManager mediaViewPresenter25 = this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mediaItemView5, "$router");
                Intrinsics.checkNotNullParameter(mediaViewPresenter25, "this$0");
                mediaItemView5.showMessage(mediaViewPresenter25.resources.getString(R.string.you_dont_have_rights_to_open_this_content));
                return;
            }
        }
    }
}

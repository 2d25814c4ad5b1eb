/*
 * Renders a channel as a small logo card from the channel_card_view_mini layout. onBindChannel
 * clips the logo view to its outline and loads the channel's full logo into it. cancelLoading runs
 * the base cleanup and then empties that view.
 */
package app.cards;

import android.content.Context;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;
import app.image2.ImageLoader;
import imaging.ImageTransform;

public final class MiniChannelCardPresenter extends ChannelCardPresenter {
    public final int cardLayoutId;

    /**
     * Here bit 2 of i2, not bit 4 as in the presenters taking a LayoutCalculator, selects the
     * CustomContentCardTheme fallback.
     */
    public MiniChannelCardPresenter(Context context, int i, int i2) {
        super(context, (i2 & 2) != 0 ? R.style.CustomContentCardTheme : i);
        this.cardLayoutId = R.layout.channel_card_view_mini;
    }

    @Override
    public void cancelLoading(BaseCardView cardView) {
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        super.cancelLoading(cardView);
        ((ImageView) cardView.findViewById(R.id.channel_main_image)).setImageDrawable(null);
    }

    @Override
    public void onBindChannel(Channel item, BaseCardView card) {
        ((ImageView) card.findViewById(R.id.channel_main_image)).setClipToOutline(true);
        ImageView channel_main_image = (ImageView) card.findViewById(R.id.channel_main_image);
        Intrinsics.checkNotNullExpressionValue(channel_main_image, "cardView.channel_main_image");
        ImageLoader.loadImageWithDefaults(channel_main_image, item.getFullLogo(), 0, 0, new ImageTransform[0], false, false, 54);
    }

    @Override
    public int getCardLayoutId() {
        return this.cardLayoutId;
    }
}

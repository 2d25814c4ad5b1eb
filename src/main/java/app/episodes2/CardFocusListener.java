/*
 * Scales an episode card up and raises it when the card gains focus, and reverses both when focus
 * leaves. The play button appears on focus only when the holder's isPlayable flag is set, and
 * EpisodeViewHolder.bind decides that flag for each episode; losing focus always hides the button.
 */
package app.episodes2;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import app.layouts.EpisodeCardBinding;
import app.regions.ViewScaleAnimator;
import app.ui.click.ViewExtensionsKt;

public final class CardFocusListener implements View.OnFocusChangeListener{

    public final EpisodeCardBinding binding;
    public final EpisodesAdapter.EpisodeViewHolder viewHolder;
    public CardFocusListener(EpisodeCardBinding episodeCardBinding, EpisodesAdapter.EpisodeViewHolder episodeViewHolder){
        this. binding = episodeCardBinding;
        this. viewHolder = episodeViewHolder;
    }
    @Override
    public final void onFocusChange( final View view, final boolean hasFocus ){
        final EpisodeCardBinding cardBinding = this. binding;
        final EpisodesAdapter . EpisodeViewHolder holder = this. viewHolder;
        Intrinsics.checkNotNullParameter(cardBinding, "$this_with");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // Focus raises elevation to 1 so the enlarged card draws above its neighbours, and losing
        // focus sets it back to 0.
        if (hasFocus) {
            ViewScaleAnimator.animateScale(view, 1.1f, 1.1f, 200L);
            cardBinding. root.setElevation(1.0f);
            // A coming-soon card keeps its play button hidden even while it has focus.
            if (holder. isPlayable) {
                final ImageView imageView = cardBinding. playButton;
                Intrinsics.checkNotNullExpressionValue(imageView, "playButton");
                ViewExtensionsKt.setVisible(imageView);
            }
        } else {
            ViewScaleAnimator.animateScale(view, 1.0f, 1.0f, 200L);
            cardBinding. root.setElevation(0.0f);
            final ImageView imageView2 = cardBinding. playButton;
            Intrinsics.checkNotNullExpressionValue(imageView2, "playButton");
            ViewExtensionsKt.setGone(imageView2);
        }
    }
}

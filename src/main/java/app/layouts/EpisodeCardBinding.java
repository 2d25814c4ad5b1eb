/*
 * Typed handle on an inflated episode_card layout. inflate creates the view tree, and bind looks
 * up the nine child views once and keeps them in final fields. Callers can then fill the card
 * without repeated findViewById calls. getRoot returns the root ConstraintLayout, which a caller
 * attaches or recycles.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

/** View binding of layout episode_card: one episode of a serial block. */
public final class EpisodeCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final UiKitTextView availableStatus;
    public final UiKitTextView duration;
    public final ProgressBar episodeProgress;
    public final FrameLayout imageContainer;
    public final ImageView playButton;
    public final ImageView poster;
    public final View posterShadow;
    public final UiKitTextView purchaseState;
    public final UiKitTextView title;

    public EpisodeCardBinding(ConstraintLayout root, UiKitTextView availableStatus, UiKitTextView duration,
                              ProgressBar episodeProgress, FrameLayout imageContainer, ImageView playButton,
                              ImageView poster, View posterShadow, UiKitTextView purchaseState, UiKitTextView title) {
        this.root = root;
        this.availableStatus = availableStatus;
        this.duration = duration;
        this.episodeProgress = episodeProgress;
        this.imageContainer = imageContainer;
        this.playButton = playButton;
        this.poster = poster;
        this.posterShadow = posterShadow;
        this.purchaseState = purchaseState;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        // This narrows ViewBinding's View return type to ConstraintLayout, so callers get the root
        // without casting.
        return root;
    }

    public static EpisodeCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The card is always inflated with attachToRoot false, so the returned view is the card
        // itself and not the parent. When attachToParent is true, the card is then added by hand,
        // which needs a non-null parent.
        View view = inflater.inflate(R.layout.episode_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EpisodeCardBinding bind(View view) {
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. An id
        // absent from the layout leaves its field null instead of failing here.
        return new EpisodeCardBinding((ConstraintLayout) view,
                view.findViewById(R.id.availableStatus), view.findViewById(R.id.duration),
                view.findViewById(R.id.episodeProgress), view.findViewById(R.id.imageContainer),
                view.findViewById(R.id.playButton), view.findViewById(R.id.poster),
                view.findViewById(R.id.posterShadow), view.findViewById(R.id.purchaseState),
                view.findViewById(R.id.title));
    }
}

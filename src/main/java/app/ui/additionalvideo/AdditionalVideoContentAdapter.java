/*
 * Adapts a list of MediaItemAdditionalVideoData into poster cards. The items list drives
 * getItemCount. uiEventsHandler is left unset until the block delegate assigns it.
 * onCreateViewHolder inflates a card, requires its duration, poster and play-button views, and
 * attaches a focus listener to the card container. onBindViewHolder checks the handler and loads
 * the poster with rounded corners.
 */
package app.ui.additionalvideo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.regions.FocusChangeListener;
import app.download.CardBinding;
import app.image2.ImageLoader;
import app.mediaitem.ui.MediaItemAdditionalVideoData;
import app.ui.events.UiEventController;

import imaging.ImageTransform;

import java.util.ArrayList;
import java.util.List;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import transformations.RoundedCornersTransform;

public final class AdditionalVideoContentAdapter
    extends RecyclerView.Adapter<AdditionalVideoContentAdapter.AdditionalVideoContentViewHolder> {

  /**
   * Final, so the same list object backs the adapter for its whole life, and getItemCount reports
   * its current size.
   */
  public final List<MediaItemAdditionalVideoData> items = new ArrayList<>();

  /**
   * Null until AdditionalVideoBlockDelegate.bindItem assigns it.
   */
  public UiEventController uiEventsHandler;

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static final class AdditionalVideoContentViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final CardBinding binding;

    public AdditionalVideoContentViewHolder(CardBinding cardBinding) {
      super((FrameLayout) cardBinding.container);
      this.binding = cardBinding;
    }
  }

  @Override
  public void onBindViewHolder(AdditionalVideoContentViewHolder additionalVideoContentViewHolder, int i) {
    AdditionalVideoContentViewHolder holder = additionalVideoContentViewHolder;
    Intrinsics.checkNotNullParameter(holder, "holder");
    MediaItemAdditionalVideoData video = items.get(i);
    UiEventController uiEventsHandler = this.uiEventsHandler;
    // Throws Kotlin's UninitializedPropertyAccessException naming the field, so a card bound
    // before the delegate sets the handler fails straight away.
    if (uiEventsHandler == null) {
      Intrinsics.throwUninitializedPropertyAccessException("uiEventsHandler");
      throw null;
    }
    Intrinsics.checkNotNullParameter(video, "video");
    Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
    CardBinding binding = holder.binding;
    ImageView imageView = binding.imageView;
    Intrinsics.checkNotNullExpressionValue(imageView, "contentPoster");

    // load image to card poster
    ImageLoader.loadImage(imageView, null, 0, 0, null, null, false, false, false, null,
        new ImageTransform[]{new RoundedCornersTransform(((FrameLayout) binding.container).getContext().getResources()
            .getDimensionPixelOffset(R.dimen.additinal_card_corner_radius), 0)}, null, 1534);
    throw null;
  }

  @Override
  public AdditionalVideoContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = androidx.leanback.widget.LayoutInflaterHelper.a(parent, R.layout.media_item_additional_video_content_card, null,
        false);
    final FrameLayout rootView = (FrameLayout) view;
    // i starts at the duration ID and is moved to the poster ID or the play-button ID when a later
    // lookup fails. The exception therefore names the first missing view in that order.
    int i = R.id.contentDuration;
    UiKitTextView uiKitTextView = (UiKitTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentDuration);
    if (uiKitTextView != null) {
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentPoster);
      if (imageView != null) {
        ImageView playButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.playButton);
        if (playButton != null) {
          CardBinding binding = new CardBinding(rootView, rootView, uiKitTextView,
              imageView, playButton);

          AdditionalVideoContentViewHolder additionalVideoContentViewHolder = new AdditionalVideoContentViewHolder(binding);

          FrameLayout frameLayout = (FrameLayout) additionalVideoContentViewHolder.binding.container;
          // The listener gets the whole binding so it can act on the card's child views when focus
          // changes.
          FocusChangeListener focusChangeListener = new FocusChangeListener(binding);
          frameLayout.setOnFocusChangeListener(focusChangeListener);

          return additionalVideoContentViewHolder;
        }
        i = R.id.playButton;
      } else {
        i = R.id.contentPoster;
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        view.getResources().getResourceName(i)));
  }
}

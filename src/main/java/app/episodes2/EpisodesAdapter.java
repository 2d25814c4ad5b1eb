/*
 * Adapter that renders each Episode as a card with a poster, title, duration, purchase label,
 * watch progress and an optional status overlay. SerialBlockDelegate owns one instance per serial
 * block, assigns uiEventsHandler and replaces the list through setEpisodes, which diffs the old
 * and new lists. A bind without a payload redraws the whole card. A MediaPositionData payload,
 * sent by notifyItemChanged from the delegate, also reapplies the progress bar and the viewed
 * status. The holder's isPlayable flag is set during bind and read later by CardFocusListener to
 * decide whether focus reveals the play button.
 */
package app.episodes2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import views.ViewInflater;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ExtraAnalyticData;
import app.filter.adapters.FilterDiffCallback;
import app.image2.ImageLoader;
import app.layouts.EpisodeCardBinding;
import app.ui.click.ViewExtensionsKt;
import app.ui.events.UiEventController;
import app.util2.CommonUtilsKt;

import dimens.DimenUtils;

import imaging.ImageTransform;

import java.util.Date;
import java.util.List;

import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class EpisodesAdapter extends RecyclerView.Adapter< EpisodesAdapter.EpisodeViewHolder > {

    /**
     * This must be assigned before any row binds, because both bind overloads throw
     * UninitializedPropertyAccessException while it is null. SerialBlockDelegate.bindItem sets it.
     */
    public UiEventController uiEventsHandler;
    /**
     * Starts as an empty list, so getItemCount returns 0 before the first setEpisodes; the list is
     * replaced as a whole and never mutated here.
     */
    public List<Episode> episodes;
    public EpisodesAdapter(){
        this.episodes = CollectionsKt.emptyList();
    }
    @Override
    public EpisodeViewHolder onCreateViewHolder( final ViewGroup viewGroup, final int n ){
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final View rootView = ViewInflater.inflate(viewGroup, R.layout.episode_card, null, false);
        // id is advanced before each lookup, so when a lookup returns null the exception below
        // names exactly the first missing child.
        int id = R.id.availableStatus;
        final UiKitTextView availableStatus = (UiKitTextView) ViewBindings.findChildViewById(rootView, R.id.availableStatus);
        if (availableStatus != null) {
            id = R.id.duration;
            final UiKitTextView uiKitTextView = (UiKitTextView) ViewBindings.findChildViewById(rootView, R.id.duration);
            if (uiKitTextView != null) {
                id = R.id.episodeProgress;
                final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.episodeProgress);
                if (progressBar != null) {
                    id = R.id.imageContainer;
                    final FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.imageContainer);
                    if (frameLayout != null) {
                        id = R.id.playButton;
                        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.playButton);
                        if (imageView != null) {
                            id = R.id.poster;
                            final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.poster);
                            if (imageView2 != null) {
                                id = R.id.posterShadow;
                                final View child = ViewBindings.findChildViewById(rootView, R.id.posterShadow);
                                if (child != null) {
                                    id = R.id.purchaseState;
                                    final UiKitTextView uiKitTextView2 = (UiKitTextView) ViewBindings.findChildViewById(rootView, R.id.purchaseState);
                                    if (uiKitTextView2 != null) {
                                        id = ru.rt.video.app.tw.R.id.title;
                                        final UiKitTextView uiKitTextView3 = (UiKitTextView) ViewBindings.findChildViewById(rootView, ru.rt.video.app.tw.R.id.title);
                                        if (uiKitTextView3 != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top element must be one; any other type
                                            // throws ClassCastException here.
                                            final ConstraintLayout root = (ConstraintLayout) rootView;
                                            final EpisodeViewHolder episodeViewHolder = new EpisodeViewHolder(new EpisodeCardBinding(root, availableStatus, uiKitTextView, progressBar, frameLayout, imageView, imageView2, child, uiKitTextView2, uiKitTextView3));
                                            final EpisodeCardBinding binding = episodeViewHolder.binding;
                                            // The focus listener is attached once per holder and
                                            // reads isPlayable at focus time, so it stays correct
                                            // when the holder is rebound to another episode.
                                            binding.root.setOnFocusChangeListener(new CardFocusListener(binding, episodeViewHolder));
                                            return episodeViewHolder;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required child is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    @Override
    public int getItemCount(){
        return this.episodes.size();
    }
    @Override
    public void onBindViewHolder( final EpisodeViewHolder episodeViewHolder, final int n, final List<Object> list ){
        Intrinsics.checkNotNullParameter(list, "payloads");
        this.onBindViewHolder(episodeViewHolder, n);
        final Object firstOrNull = CollectionsKt.firstOrNull(list);
        MediaPositionData mediaPositionData;
        if (firstOrNull instanceof MediaPositionData) {
            mediaPositionData = (MediaPositionData) firstOrNull;
        }
        else {
            mediaPositionData = null;
        }
        // Payload positions come from notifyItemChanged in SerialBlockDelegate and index the
        // current episodes list.
        final Episode episode = this.episodes.get(n);
        if (mediaPositionData != null) {
            episodeViewHolder.bindProgress(episode, mediaPositionData);
        }
        else {
            final UiEventController handler = this.uiEventsHandler;
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("uiEventsHandler");
                throw null;
            }
            // The analytics data carries the adapter position n, so a card at position 3 reports 3
            // as its place in the CONTENT block.
            episodeViewHolder.bind(episode, handler, new ExtraAnalyticData(null, MediaBlockType.CONTENT, Integer.valueOf(n), null));
        }
    }
    @Override
    public void onBindViewHolder( final EpisodeViewHolder episodeViewHolder, final int n ){
        Intrinsics.checkNotNullParameter(episodeViewHolder, "holder");
        final Episode episode = this.episodes.get(n);
        final UiEventController handler = this.uiEventsHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiEventsHandler");
            throw null;
        }
        episodeViewHolder.bind(episode, handler, new ExtraAnalyticData(null, MediaBlockType.CONTENT, Integer.valueOf(n), null));
    }
    /**
     * The diff is computed against the old list before the field is replaced. The field must
     * change before dispatch, because any bind caused by the dispatched updates reads
     * episodes.get(n) from the new list. Passing true lets DiffUtil report moves.
     */
    public final void setEpisodes( final List<Episode> episodes ){
        Intrinsics.checkNotNullParameter(episodes, "data");
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FilterDiffCallback(this.episodes, episodes, 1), true);
        this.episodes = episodes;
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }
    /**
     * Holds one card's binding and the isPlayable flag. RecyclerView reuses a holder for many
     * episodes, so bind resets every view that an earlier episode may have changed.
     */
    public static final class EpisodeViewHolder extends RecyclerView.ViewHolder
    {
        public final EpisodeCardBinding binding;
        /**
         * True unless the last bind saw a coming-soon episode with a start date and no saved media
         * position.
         */
        public boolean isPlayable;
        public final Context context;
        public EpisodeViewHolder( final EpisodeCardBinding binding ){
            super(binding.root);
            this.binding = binding;
            this.isPlayable = true;
            this.context = binding.root.getContext();
        }
        /**
         * Fills the card in a fixed order: poster, title, duration and purchase label, then a
         * reset of the status overlay, then a choice between progress and coming-soon status.
         * Later steps can therefore override the reset. The click listener is replaced last so
         * that it carries this episode and its analytics data.
         */
        public final void bind( final Episode episode, final UiEventController uiEventController, final ExtraAnalyticData extraAnalyticData ){
            Intrinsics.checkNotNullParameter(episode, "episode");
            final EpisodeCardBinding cardBinding = this.binding;
            // Clipping to the container's outline cuts the poster to the container's shape.
            cardBinding. imageContainer.setClipToOutline(true);
            ImageView imageView = cardBinding. poster;
            Intrinsics.checkNotNullExpressionValue(imageView, "poster");
            ImageLoader.loadImage(imageView, episode.getScreenshots(), 0, 0, null, null, false, false, false, null, new ImageTransform[0], null, 1534);
            final View posterShadow = cardBinding. posterShadow;
            final Context rootContext = cardBinding.root.getContext();
            posterShadow.setBackgroundColor(ContextCompat.getColor(rootContext, R.color.bern_60));
            String titleText = episode.getShortName();
            final TextView title = cardBinding. title;
            // A null or empty short name falls back to the numbered episode string; for example,
            // order number 4 formats R.string.episode with 4.
            if (titleText == null || titleText.length() == 0) {
                titleText = this.itemView.getResources().getString(R.string.episode, Integer.valueOf(episode.getOrderNumber()));
                Intrinsics.checkNotNullExpressionValue(titleText, "itemView.resources.getString(R.string.episode, episode.orderNumber)");
            }
            title.setText(titleText);
            // Duration is in seconds and is split with integer division. 3725 gives 62 total
            // minutes, 1 hour, 2 minutes and 5 seconds, and uses the format with hours. 125 gives
            // 0 hours, 2 minutes and 5 seconds, and uses the shorter format.
            final int duration = episode.getDuration();
            final int totalMinutes = duration / 60;
            final int hours = totalMinutes / 60;
            final int minutes = totalMinutes - hours * 60;
            final int seconds = duration - totalMinutes * 60;
            final Triple<Integer, Integer, Integer> triple = new Triple<Integer, Integer, Integer>(hours, minutes, seconds);
            final int hoursValue = triple.component1().intValue();
            final int minutesValue = triple.component2().intValue();
            final int secondsValue = triple.component3().intValue();
            String durationText;
            if (hoursValue == 0) {
                durationText = this.context.getString(R.string.format_time, new Object[] { minutesValue, secondsValue });
            }
            else {
                durationText = this.context.getString(R.string.format_time_with_hours, new Object[] { hoursValue, minutesValue, secondsValue });
            }
            cardBinding. duration.setText(durationText);
            final TextView purchaseState = cardBinding. purchaseState;
            final UsageModel usageModel = episode.getUsageModel();
            String usageText;
            // EST shows purchased, SERVICE shows in subscription, TVOD shows rented, and FREE and
            // AVOD show free. Any other model, including null, gets the available text, though a
            // null model is then hidden below.
            if (usageModel == UsageModel.EST) {
                usageText = this.context.getString(R.string.purchased);
                Intrinsics.checkNotNullExpressionValue(usageText, "context.getString(R.string.purchased)");
            }
            else if (usageModel == UsageModel.SERVICE) {
                usageText = this.context.getString(R.string.in_subscription);
                Intrinsics.checkNotNullExpressionValue(usageText, "context.getString(R.string.in_subscription)");
            }
            else if (usageModel == UsageModel.TVOD) {
                usageText = this.context.getString(R.string.rented);
                Intrinsics.checkNotNullExpressionValue(usageText, "context.getString(R.string.rented)");
            }
            else if (usageModel == UsageModel.FREE || usageModel == UsageModel.AVOD) {
                usageText = this.context.getString(R.string.free);
                Intrinsics.checkNotNullExpressionValue(usageText, "context.getString(R.string.free)");
            }
            else {
                usageText = this.context.getString(R.string.available);
                Intrinsics.checkNotNullExpressionValue(usageText, "context.getString(R.string.available)");
            }
            purchaseState.setText(usageText);
            int visibility;
            // 0 and 8 are View.VISIBLE and View.GONE, so the label is shown only when the episode
            // has a usage model.
            if (episode.getUsageModel() != null) {
                visibility = 0;
            }
            else {
                visibility = 8;
            }
            cardBinding.purchaseState.setVisibility(visibility);
            // Undoes the overlay that showStatus may have left from a previous episode: the status
            // is cleared and hidden, the shadow is hidden, the duration is shown and the title
            // colour is restored.
            final EpisodeCardBinding binding = this.binding;
            binding.availableStatus.setText((CharSequence)"");
            final UiKitTextView availableStatus = binding.availableStatus;
            Intrinsics.checkNotNullExpressionValue(availableStatus, "availableStatus");
            ViewExtensionsKt.setGone(availableStatus);
            final View posterShadow2 = binding.posterShadow;
            Intrinsics.checkNotNullExpressionValue(posterShadow2, "posterShadow");
            ViewExtensionsKt.setGone(posterShadow2);
            final UiKitTextView duration3 = binding.duration;
            Intrinsics.checkNotNullExpressionValue(duration3, "duration");
            ViewExtensionsKt.setVisible(duration3);
            binding.title.setTextColor(ContextCompat.getColor(this.context, R.color.washington));
            // A saved media position wins over the coming-soon check, so a coming-soon episode
            // with a position stays playable and shows progress instead of its start date.
            final MediaPositionData mediaPosition = episode.getMediaPosition();
            if (mediaPosition != null) {
                this.isPlayable = true;
                this.bindProgress(episode, mediaPosition);
            }
            else {
                // Without a position the progress bar is hidden here, since bindProgress, which
                // would set it, is not called on this path.
                final ProgressBar episodeProgress = this.binding.episodeProgress;
                Intrinsics.checkNotNullExpressionValue(episodeProgress, "episodeProgress");
                ViewExtensionsKt.setGone(episodeProgress);
                final Date startDate = episode.getStartDate();
                // Both conditions are needed; a coming-soon episode without a start date is
                // treated as playable and shows no status.
                if (episode.isComingSoon() && startDate != null) {
                    this.isPlayable = false;
                    // The start date is formatted with the d MMMM pattern, a day number then the
                    // full month name, inside the episode_start_date_text string.
                    final String startDateText = this.context.getString(R.string.episode_start_date_text, CommonUtilsKt.formatDate(startDate, "d MMMM"));
                    Intrinsics.checkNotNullExpressionValue(startDateText, "context.getString(\n                            R.string.episode_start_date_text,\n                            startDate.asFormattedString(START_DATE_FORMAT)\n                        )");
                    this.showStatus(startDateText);
                }
                else {
                    this.isPlayable = true;
                }
            }
            cardBinding.root.setOnClickListener(new EpisodeClickListener(uiEventController, episode, extraAnalyticData));
        }
        /**
         * Called from bind with the episode's own position and from the payload bind with a fresh
         * one. The bar shows only for a positive duration on an unviewed episode, with max set to
         * the duration in seconds; otherwise progress is set to zero and the bar is hidden. A
         * viewed episode also gets the is_viewed status overlay.
         */
        public final void bindProgress( final Episode episode, final MediaPositionData mediaPositionData ){
            Intrinsics.checkNotNullParameter(episode, "episode");
            final EpisodeCardBinding cardBinding = this.binding;
            // The duration check keeps setMax from receiving 0 or a negative value for episodes
            // with no known length.
            if (episode.getDuration() > 0 && !mediaPositionData.isViewed()) {
                cardBinding. episodeProgress.setMax(episode.getDuration());
                cardBinding. episodeProgress.setProgress(DimenUtils.calculateProgress(episode.getDuration(), mediaPositionData.getTimepoint()));
                final ProgressBar episodeProgress = cardBinding. episodeProgress;
                Intrinsics.checkNotNullExpressionValue(episodeProgress, "episodeProgress");
                ViewExtensionsKt.setVisible(episodeProgress);
            }
            else {
                cardBinding. episodeProgress.setProgress(0);
                final ProgressBar episodeProgress2 = cardBinding. episodeProgress;
                Intrinsics.checkNotNullExpressionValue(episodeProgress2, "episodeProgress");
                ViewExtensionsKt.setGone(episodeProgress2);
            }
            if (mediaPositionData.isViewed()) {
                final String string = this.context.getString(R.string.is_viewed);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.is_viewed)");
                this.showStatus(string);
            }
        }
        /**
         * Switches the card to status mode: the text and shadow appear, the duration and progress
         * are hidden, and the title takes the status colour. bind undoes all of this at the start
         * of each rebind.
         */
        public final void showStatus( final String s ){
            final EpisodeCardBinding cardBinding = this.binding;
            cardBinding. availableStatus.setText((CharSequence) s);
            final UiKitTextView availableStatus = cardBinding. availableStatus;
            Intrinsics.checkNotNullExpressionValue(availableStatus, "availableStatus");
            ViewExtensionsKt.setVisible(availableStatus);
            final View posterShadow = cardBinding. posterShadow;
            Intrinsics.checkNotNullExpressionValue(posterShadow, "posterShadow");
            ViewExtensionsKt.setVisible(posterShadow);
            final UiKitTextView duration = cardBinding. duration;
            Intrinsics.checkNotNullExpressionValue(duration, "duration");
            ViewExtensionsKt.setGone(duration);
            final ProgressBar episodeProgress = cardBinding. episodeProgress;
            Intrinsics.checkNotNullExpressionValue(episodeProgress, "episodeProgress");
            ViewExtensionsKt.setGone(episodeProgress);
            cardBinding. title.setTextColor(ContextCompat.getColor(this.context, R.color.amsterdam));
        }
    }
}

/*
 * Draws the season-and-episode picker as a leanback guided action list. Each action's class picks
 * a view type, the type picks the row layout and holder, and binding fills the row from the
 * action. Season rows show a title and an episode count and recolour their description on focus.
 * Episode rows show a name, a screenshot, a usage badge, watch progress and an overlay label.
 * Actions of any other class get type 1 and the loading row layout. onProvideItemLayoutId and
 * onCreateViewHolder turn the same type numbers into layouts, so they must stay in step.
 */
package app.episodes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import app.image2.ImageLoader;
import app.leanback.presenter.ShadowHeaderGuidedActionsStylist;
import app.ui.click.ViewExtensionsKt;
import app.ui.support.MediaItemUiHelper;
import compat.ResourceColors;
import imaging.ImageTransform;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;
import app.util4.UsageStatus;
import dimens.DimenUtils;
import views.ViewInflater;

public final class EpisodeActionsPresenter extends ShadowHeaderGuidedActionsStylist {
    /**
     * Holders of this class are made only for type 3, which is how binding knows to fill the row
     * as an episode; false makes it a top-level action, not a sub-action.
     */
    public static final class EpisodeViewHolder extends GuidedActionsStylist.ViewHolder {
        public EpisodeViewHolder(View view) {
            super(view, false);
        }
    }

    /**
     * Made for type 2 and for any type other than 1 and 3; binding fills only those made for
     * SeasonAction rows.
     */
    public static final class SeasonViewHolder extends GuidedActionsStylist.ViewHolder {
        public SeasonViewHolder(View view) {
            super(view, false);
        }
    }

    @Override
    public int getItemViewType(GuidedAction guidanceAction) {
        // SeasonAction is tested first. Types are 2 for a season, 3 for an episode and 1 for
        // anything else, so a plain GuidedAction gets 1.
        boolean z10 = guidanceAction instanceof SeasonAction;
        return z10 ? 2 : guidanceAction instanceof EpisodeAction ? 3 : 1;
    }

    @Override
    public void onAnimateItemFocused(GuidedActionsStylist.ViewHolder viewHolder, boolean z10) {
        // A null holder is ignored rather than failing.
        if (viewHolder == null) {
            return;
        }
        // Only season rows react: the description takes one colour while focused and the other
        // once focus leaves, and episode and plain rows keep their colours.
        if (viewHolder instanceof SeasonViewHolder) {
            View view = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
            Context context = view.getContext();
            SeasonViewHolder seasonViewHolder = (SeasonViewHolder) viewHolder;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            int i10 = z10 ? R.color.washington : R.color.amsterdam;
            ((UiKitTextView) seasonViewHolder.itemView.findViewById(R.id.description)).setTextColor(ResourceColors.ColorResolver.resolve(context, i10));
        }
    }

    @Override
    public void onBindViewHolder(GuidedActionsStylist.ViewHolder vh, GuidedAction action) {
        // The standard action fields are bound first, so the row-specific text below is the last
        // value written to these views.
        super.onBindViewHolder(vh, action);
        if (vh instanceof SeasonViewHolder) {
            SeasonViewHolder seasonViewHolder = (SeasonViewHolder) vh;
            ((UiKitTextView) seasonViewHolder.itemView.findViewById(ru.rt.video.app.tw.R.id.title)).setText(((SeasonAction) action).getTitle().toString());
            // The count comes from the list size, so a season with 12 episodes passes "12" into
            // the episodes string.
            String string2 = String.valueOf(((SeasonAction) action).episodes.size());
            String string3 = vh.itemView.getContext().getResources().getString(R.string.player_description_episodes, string2);
            Intrinsics.checkNotNullExpressionValue(string3, "vh.itemView.context.resources.getString(R.string.player_description_episodes, size)");
            ((UiKitTextView) seasonViewHolder.itemView.findViewById(R.id.description)).setText(string3);
            return;
        }
        if (vh instanceof EpisodeViewHolder) {
            View view = ((EpisodeViewHolder) vh).itemView;
            // The cast relies on getItemViewType giving type 3, and so an EpisodeViewHolder, only
            // to EpisodeAction.
            EpisodeAction episodeAction = (EpisodeAction) action;
            Episode episode = episodeAction.episode;
            Integer numValueOf = null;
            // An episode row whose action was built without an episode fails here with an
            // uninitialized-property exception instead of binding.
            if (episode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("episode");
                throw null;
            }
            String screenshots = episode.getScreenshots();
            UiKitTextView title = (UiKitTextView) view.findViewById(ru.rt.video.app.tw.R.id.title);
            // The short name is preferred unless it is missing or empty.
            String shortName = episode.getShortName();
            String name;
            if (shortName == null || shortName.length() == 0) {
                name = episode.getName();
            } else {
                name = episode.getShortName();
                if (name == null) {
                    name = "";
                }
            }
            title.setText(name);
            ImageView episodeImage = (ImageView) view.findViewById(R.id.episodeImage);
            Intrinsics.checkNotNullExpressionValue(episodeImage, "episodeImage");
            // Loads the image from the episode's screenshots string, with the remaining loader
            // arguments passed as shown.
            ImageLoader.loadImage(episodeImage, screenshots, 0, 0, null, null, false, false, false, null, new ImageTransform[0], null, 1534);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            UsageStatus usageStatus = MediaItemUiHelper.createUsageBadge(context, episode.getUsageModel()).usageStatus;
            // Rows are recycled, so each bind either shows the description with the badge text or
            // hides it. Leaving out either branch would keep a badge left over from another
            // episode.
            if (usageStatus != null) {
                UiKitTextView description = (UiKitTextView) view.findViewById(R.id.description);
                ((UiKitTextView) ViewUtils.findDescriptionView(description, "description", description, view, R.id.description)).setText(usageStatus.text);
            } else {
                UiKitTextView description2 = (UiKitTextView) view.findViewById(R.id.description);
                Intrinsics.checkNotNullExpressionValue(description2, "description");
                ViewExtensionsKt.setGone(description2);
            }
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.episodeProgress);
            MediaPositionData mediaPosition = episode.getMediaPosition();
            // The bar is visible only when the episode has a saved media position; an episode with
            // no position has no bar.
            progressBar.setVisibility((mediaPosition != null ? Integer.valueOf(mediaPosition.getTimepoint()) : numValueOf) != null ? View.VISIBLE : View.GONE);
            progressBar.setMax(episode.getDuration());
            int duration = episode.getDuration();
            MediaPositionData mediaPosition2 = episode.getMediaPosition();
            // Progress is DimenUtils.calculateProgress of the duration and the timepoint, with a
            // timepoint of 0 when there is no position.
            progressBar.setProgress(DimenUtils.calculateProgress(duration, mediaPosition2 != null ? mediaPosition2.getTimepoint() : 0));
            // Coming soon is checked before viewed, so it wins when both hold. The early return
            // leaves the overlay visible with its label and the bar gone.
            if (episode.isComingSoon()) {
                UiKitTextView overlayTitle = (UiKitTextView) view.findViewById(R.id.overlayTitle);
                ((UiKitTextView) ViewUtils.findDescriptionView(overlayTitle, "overlayTitle", overlayTitle, view, R.id.overlayTitle)).setText(view.getContext().getString(R.string.coming_soon));
                ProgressBar episodeProgress = (ProgressBar) view.findViewById(R.id.episodeProgress);
                Intrinsics.checkNotNullExpressionValue(episodeProgress, "episodeProgress");
                ViewExtensionsKt.setGone(episodeProgress);
                return;
            }
            MediaPositionData mediaPosition3 = episode.getMediaPosition();
            // Reached only when the episode is not coming soon; a viewed episode shows the viewed
            // label instead of its progress.
            if (mediaPosition3 != null && mediaPosition3.isViewed()) {
                UiKitTextView overlayTitle2 = (UiKitTextView) view.findViewById(R.id.overlayTitle);
                ((UiKitTextView) ViewUtils.findDescriptionView(overlayTitle2, "overlayTitle", overlayTitle2, view, R.id.overlayTitle)).setText(view.getContext().getString(R.string.is_viewed));
                ProgressBar episodeProgress2 = (ProgressBar) view.findViewById(R.id.episodeProgress);
                Intrinsics.checkNotNullExpressionValue(episodeProgress2, "episodeProgress");
                ViewExtensionsKt.setGone(episodeProgress2);
                return;
            }
            // In every other case the overlay is hidden, so a recycled row does not keep an old
            // label.
            UiKitTextView overlayTitle3 = (UiKitTextView) view.findViewById(R.id.overlayTitle);
            Intrinsics.checkNotNullExpressionValue(overlayTitle3, "overlayTitle");
            ViewExtensionsKt.setGone(overlayTitle3);
        }
    }

    @Override
    public GuidedActionsStylist.ViewHolder onCreateViewHolder(ViewGroup parent, int i10) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 2 inflates the season layout, type 3 the episode layout and any other type the
        // loading layout. The holder is chosen separately: type 1 gets a plain holder, type 3 an
        // episode holder, and every other type a season holder.
        View viewInflate = ViewInflater.inflate(parent, (i10 == 2 || i10 != 3) ? i10 != 2 ? R.layout.seasons_action_item_loading : R.layout.choose_season_item : R.layout.choose_episode_item, null, false, 6);
        GuidedActionsStylist.ViewHolder seasonViewHolder = i10 != 1 ? i10 != 3 ? new SeasonViewHolder(viewInflate) : new EpisodeViewHolder(viewInflate) : new GuidedActionsStylist.ViewHolder(viewInflate, false);
        if (i10 == 3) {
            ((FrameLayout) viewInflate.findViewById(R.id.viewContainer)).setClipToOutline(true);
        }
        return seasonViewHolder;
    }

    @Override
    public int onProvideItemLayoutId(int viewType) {
        // This type-to-layout mapping is the same as the one in onCreateViewHolder.
        if (viewType == 2) {
            return R.layout.choose_season_item;
        }
        return viewType != 3 ? R.layout.seasons_action_item_loading : R.layout.choose_episode_item;
    }

    @Override
    public int onProvideLayoutId() {
        // Layout of the whole action list, with its header and dots.
        return R.layout.guided_actions_with_header_and_dots;
    }

    /** Layout of the header that stays above the seasons and episodes while they scroll. */
    public int onProvideStickyHeaderLayoutId() {
        return R.layout.guided_actions_choose_seasons_and_episodes_sticky_header;
    }
}

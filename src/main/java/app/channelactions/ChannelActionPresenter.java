/*
 * Draws the rows of a channel list in a leanback guided-actions panel: channel rows, programme
 * rows, date rows and a loading row. getItemViewType sorts each action into a type number, and
 * onProvideItemLayoutId and onCreateViewHolder turn that same number into a layout and a holder
 * class. onBindViewHolder then fills the views according to the holder and action types.
 * onAnimateItemFocused shows or hides a row's arrow as focus moves. The type numbers must stay in
 * step across these methods, or an action would be bound to the wrong layout.
 */
package app.channelactions;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import kotlin.jvm.internal.Intrinsics;

import app.image2.ImageLoader;
import app.ui.click.ViewExtensionsKt;
import app.util2.CommonUtilsKt;

import compat.ResourceColors;

import app.leanback.presenter.ShadowHeaderGuidedActionsStylist;

import imaging.ImageTransform;

import java.util.Arrays;

import views.ViewInflater;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class ChannelActionPresenter extends ShadowHeaderGuidedActionsStylist {

    /**
     * The holder classes let onAnimateItemFocused and onBindViewHolder tell rows apart by class.
     * Each passes false to the base, which marks it as not a sub-action holder.
     */
    public static final class ChannelViewHolder extends GuidedActionsStylist.ViewHolder {
        public ChannelViewHolder(View view) {
            super(view, false);
        }
    }

    public static final class EpgViewHolder extends GuidedActionsStylist.ViewHolder {
        public EpgViewHolder(View view) {
            super(view, false);
        }
    }

    public static final class EpgDateViewHolder extends GuidedActionsStylist.ViewHolder {
        public EpgDateViewHolder(View view) {
            super(view, false);
        }
    }

    @Override
    public int getItemViewType(GuidedAction guidanceAction) {
        // Type 0 is a programme row and 3 is a channel row. Any other action is the loading row
        // (2) when its id is 1, and a date row (1) otherwise, including a null action. For
        // example, a plain action with id 1 gets type 2, and so the loading layout and a plain
        // holder.
        return guidanceAction instanceof EpgAction ? 0 : guidanceAction instanceof ChannelAction ? 3 : (guidanceAction == null || guidanceAction.getId() != 1) ? 1 : 2;
    }

    /**
     * A channel row's arrow appears only while the row is focused and its action is expandable, so
     * a focused row whose action is not an expandable ChannelAction keeps it hidden. A programme
     * row shows its arrow whenever focused, and other holders are left as they are.
     */
    @Override
    public void onAnimateItemFocused(GuidedActionsStylist.ViewHolder viewHolder, boolean selected) {
        if (viewHolder instanceof ChannelViewHolder) {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
            GuidedAction guidanceAction = channelViewHolder.getAction();
            ChannelAction channelAction = guidanceAction instanceof ChannelAction ? (ChannelAction) guidanceAction : null;
            boolean expandable = channelAction != null && channelAction.expandable;
            View view = channelViewHolder.itemView;
            view.findViewById(R.id.arrow).setVisibility((selected && expandable) ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        if (viewHolder instanceof EpgViewHolder) {
            EpgViewHolder epgViewHolder = (EpgViewHolder) viewHolder;
            View view2 = epgViewHolder.itemView;
            view2.findViewById(R.id.arrowIcon).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(GuidedActionsStylist.ViewHolder vh, GuidedAction guidanceAction) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(guidanceAction, "action");
        // The base stylist binds its standard parts first, and the code below then fills the
        // custom views.
        super.onBindViewHolder(vh, guidanceAction);
        // Both the action and the holder must match here; a programme action in any other holder
        // falls through to the checks further down.
        if (guidanceAction instanceof EpgAction && (vh instanceof EpgViewHolder)) {
            EpgViewHolder epgViewHolder = (EpgViewHolder) vh;
            // getEpgData throws when the action was built without programme data.
            EpgData epgData = ((EpgAction) guidanceAction).getEpgData();
            Intrinsics.checkNotNullParameter(epgData, "epgData");
            Epg epg = epgData.getEpg();
            EpgGenre epgGenre = epgData.getEpgGenre();
            View view = epgViewHolder.itemView;
            ((UiKitTextView) view.findViewById(R.id.epg_time)).setText(CommonUtilsKt.formatDate(epg.getStartTime(), "HH:mm"));
            View view2 = epgViewHolder.itemView;
            ((UiKitTextView) view2.findViewById(R.id.epg_title)).setText(epg.getName());
            View view3 = epgViewHolder.itemView;
            UiKitTextView uiKitTextView = (UiKitTextView) view3.findViewById(R.id.epg_genre);
            // A missing genre or genre name writes empty text, so a reused view never keeps the
            // previous row's genre.
            String name = epgGenre == null ? null : epgGenre.getName();
            if (name == null) {
                name = "";
            }
            uiKitTextView.setText(name);
            View view4 = epgViewHolder.itemView;
            ImageView imageView = (ImageView) view4.findViewById(R.id.epg_logo);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.epg_logo");
            ImageLoader.loadImage(imageView, epg.getLogo(), 0, 0, null, null, false, false, false, null, new ImageTransform[0], null, 1534);
            // Both branches set the title colour, which a recycled holder would otherwise keep
            // from the row it showed before.
            if (ViewInflater.isHighlighted(epg)) {
                View view5 = epgViewHolder.itemView;
                Context context = view5.getContext();
                Object obj = ResourceColors.lock;
                int color = ResourceColors.ColorResolver.getColor(context, R.color.amsterdam);
                View view6 = epgViewHolder.itemView;
                ((UiKitTextView) view6.findViewById(R.id.epg_title)).setTextColor(color);
            } else {
                View view7 = epgViewHolder.itemView;
                Context context2 = view7.getContext();
                Object obj2 = ResourceColors.lock;
                int color2 = ResourceColors.ColorResolver.getColor(context2, R.color.washington);
                View view8 = epgViewHolder.itemView;
                ((UiKitTextView) view8.findViewById(R.id.epg_title)).setTextColor(color2);
            }
            // A live programme shows the progress bar, the live label and the live icon, with
            // progress taken from ViewInflater.progressOf. Otherwise the bar turns INVISIBLE and
            // keeps its space, while the live badges turn GONE.
            if (ViewInflater.isLive(epg)) {
                View view9 = epgViewHolder.itemView;
                view9.findViewById(R.id.epg_progress).setVisibility(View.VISIBLE);
                View view10 = epgViewHolder.itemView;
                view10.findViewById(R.id.tv_epg_live).setVisibility(View.VISIBLE);
                View view11 = epgViewHolder.itemView;
                view11.findViewById(R.id.iv_epg_live).setVisibility(View.VISIBLE);
                View view12 = epgViewHolder.itemView;
                ((ProgressBar) view12.findViewById(R.id.epg_progress)).setProgress(ViewInflater.progressOf(epg));
                return;
            }
            View view13 = epgViewHolder.itemView;
            view13.findViewById(R.id.epg_progress).setVisibility(View.INVISIBLE);
            View view14 = epgViewHolder.itemView;
            view14.findViewById(R.id.tv_epg_live).setVisibility(View.GONE);
            View view15 = epgViewHolder.itemView;
            view15.findViewById(R.id.iv_epg_live).setVisibility(View.GONE);
            return;
        }
        // Anything that is not a channel action in a channel holder ends here. Date holders get
        // the action title as their text, and the loading row gets nothing beyond the base
        // binding.
        if (!(guidanceAction instanceof ChannelAction) || !(vh instanceof ChannelViewHolder)) {
            if (vh instanceof EpgDateViewHolder) {
                View view16 = vh.itemView;
                ((UiKitTextView) view16.findViewById(R.id.epg_date_text)).setText(guidanceAction.getTitle());
                return;
            }
            return;
        }
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) vh;
        ChannelAction channelAction = (ChannelAction) guidanceAction;
        // getChannel throws if the action has no channel, so every channel row must carry one.
        Channel channel = channelAction.getChannel();
        Epg epg2 = channelAction.epg;
        EpgGenre epgGenre2 = channelAction.epgGenre;
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(channelAction, "action");
        View view17 = channelViewHolder.itemView;
        UiKitTextView uiKitTextView2 = (UiKitTextView) view17.findViewById(R.id.channel_number);
        // The number is formatted with the channel's shared format pattern and the default locale;
        // Arrays.copyOf only copies the one-element argument array.
        String channelNumber2 = String.format(Channel.Companion.getCHANNEL_NUMBER_FORMAT(), Arrays.copyOf(new Object[]{Integer.valueOf(channel.getNumber())}, 1));
        Intrinsics.checkNotNullExpressionValue(channelNumber2, "java.lang.String.format(format, *args)");
        uiKitTextView2.setText(channelNumber2);
        ImageView imageView2 = (ImageView) view17.findViewById(R.id.logo);
        Intrinsics.checkNotNullExpressionValue(imageView2, "logo");
        ImageLoader.loadImage(imageView2, channel.getFullLogo(), 0, 0, null, null, false, false, false, null, new ImageTransform[0], null, 1534);
        // The current-channel and favourite markers hide with INVISIBLE and keep their slot, while
        // the lock icon uses GONE and frees its space.
        view17.findViewById(R.id.current_channel_indicator).setVisibility(channelAction.current ? View.VISIBLE : View.INVISIBLE);
        view17.findViewById(R.id.channel_fav_icon).setVisibility(channel.isFavorite() ? View.VISIBLE : View.INVISIBLE);
        view17.findViewById(R.id.channel_lock_icon).setVisibility(channel.isBlocked() ? View.VISIBLE : View.GONE);
        // With a programme, the row shows the start time as HH:mm, the programme name, the genre
        // and the progress, and it hides the not-available views. Each view is switched both ways
        // across the two branches, so recycled rows show the right set.
        if (epg2 != null) {
            UiKitTextView uiKitTextView3 = (UiKitTextView) view17.findViewById(ru.rt.video.app.tw.R.id.time);
            Intrinsics.checkNotNullExpressionValue(uiKitTextView3, "time");
            ViewExtensionsKt.setVisible(uiKitTextView3);
            UiKitTextView uiKitTextView4 = (UiKitTextView) view17.findViewById(R.id.description);
            Intrinsics.checkNotNullExpressionValue(uiKitTextView4, "description");
            ViewExtensionsKt.setVisible(uiKitTextView4);
            UiKitTextView uiKitTextView5 = (UiKitTextView) view17.findViewById(R.id.typeContent);
            Intrinsics.checkNotNullExpressionValue(uiKitTextView5, "typeContent");
            ViewExtensionsKt.setVisible(uiKitTextView5);
            ProgressBar progressBar = (ProgressBar) view17.findViewById(R.id.channel_progress);
            Intrinsics.checkNotNullExpressionValue(progressBar, "channel_progress");
            ViewExtensionsKt.setVisible(progressBar);
            ImageView imageView3 = (ImageView) view17.findViewById(R.id.iconNotAvailable);
            Intrinsics.checkNotNullExpressionValue(imageView3, "iconNotAvailable");
            ViewExtensionsKt.setGone(imageView3);
            UiKitTextView uiKitTextView6 = (UiKitTextView) view17.findViewById(R.id.titleNotAvailable);
            Intrinsics.checkNotNullExpressionValue(uiKitTextView6, "titleNotAvailable");
            ViewExtensionsKt.setGone(uiKitTextView6);
            UiKitTextView uiKitTextView7 = (UiKitTextView) view17.findViewById(R.id.messageNotAvailable);
            Intrinsics.checkNotNullExpressionValue(uiKitTextView7, "messageNotAvailable");
            ViewExtensionsKt.setGone(uiKitTextView7);
            String timeDate = CommonUtilsKt.formatDate(epg2.getStartTime(), "HH:mm");
            ((UiKitTextView) view17.findViewById(ru.rt.video.app.tw.R.id.time)).setText(timeDate);
            ((UiKitTextView) view17.findViewById(R.id.description)).setText(epg2.getName());
            UiKitTextView uiKitTextView8 = (UiKitTextView) view17.findViewById(R.id.typeContent);
            // An absent genre name becomes empty text, as in programme rows.
            String name2 = epgGenre2 == null ? null : epgGenre2.getName();
            if (name2 == null) {
                name2 = "";
            }
            uiKitTextView8.setText(name2);
            ((ProgressBar) view17.findViewById(R.id.channel_progress)).setProgress(ViewInflater.progressOf(epg2));
            return;
        }
        // Without a programme, the programme views go away and the not-available icon, title and
        // message appear, with their text filled from string resources.
        UiKitTextView uiKitTextView9 = (UiKitTextView) view17.findViewById(ru.rt.video.app.tw.R.id.time);
        Intrinsics.checkNotNullExpressionValue(uiKitTextView9, "time");
        ViewExtensionsKt.setGone(uiKitTextView9);
        UiKitTextView uiKitTextView10 = (UiKitTextView) view17.findViewById(R.id.description);
        Intrinsics.checkNotNullExpressionValue(uiKitTextView10, "description");
        ViewExtensionsKt.setGone(uiKitTextView10);
        UiKitTextView uiKitTextView11 = (UiKitTextView) view17.findViewById(R.id.typeContent);
        Intrinsics.checkNotNullExpressionValue(uiKitTextView11, "typeContent");
        ViewExtensionsKt.setGone(uiKitTextView11);
        ProgressBar progressBar2 = (ProgressBar) view17.findViewById(R.id.channel_progress);
        Intrinsics.checkNotNullExpressionValue(progressBar2, "channel_progress");
        ViewExtensionsKt.setGone(progressBar2);
        ImageView imageView4 = (ImageView) view17.findViewById(R.id.iconNotAvailable);
        Intrinsics.checkNotNullExpressionValue(imageView4, "iconNotAvailable");
        ViewExtensionsKt.setVisible(imageView4);
        UiKitTextView uiKitTextView12 = (UiKitTextView) view17.findViewById(R.id.titleNotAvailable);
        Intrinsics.checkNotNullExpressionValue(uiKitTextView12, "titleNotAvailable");
        ViewExtensionsKt.setVisible(uiKitTextView12);
        UiKitTextView uiKitTextView13 = (UiKitTextView) view17.findViewById(R.id.messageNotAvailable);
        Intrinsics.checkNotNullExpressionValue(uiKitTextView13, "messageNotAvailable");
        ViewExtensionsKt.setVisible(uiKitTextView13);
        UiKitTextView uiKitTextView14 = (UiKitTextView) view17.findViewById(R.id.titleNotAvailable);
        Resources resources = view17.getContext().getResources();
        uiKitTextView14.setText(resources.getString(R.string.live));
        UiKitTextView uiKitTextView15 = (UiKitTextView) view17.findViewById(R.id.messageNotAvailable);
        Resources resources2 = view17.getContext().getResources();
        uiKitTextView15.setText(resources2.getString(R.string.cant_get_current_epg));
    }

    @Override
    public GuidedActionsStylist.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The layout is chosen from the same type number that picks the holder class below.
        View view = ViewInflater.inflate(parent, onProvideItemLayoutId(viewType), null, false, 6);
        // 0 gives a programme holder, 1 a date holder and 2 a plain holder for the loading row.
        // Any other type, which from getItemViewType can only be 3, gives a channel holder.
        if (viewType == 0) {
            return new EpgViewHolder(view);
        }
        if (viewType == 1) {
            return new EpgDateViewHolder(view);
        }
        if (viewType != 2) {
            return new ChannelViewHolder(view);
        }
        return new GuidedActionsStylist.ViewHolder(view, false);
    }

    @Override
    public int onProvideItemLayoutId(int viewType) {
        // 0 maps to the programme layout, 1 to the date layout and 2 to the loading layout; any
        // other value maps to the channel row layout, matching onCreateViewHolder.
        return viewType != 0 ? viewType != 1 ? viewType != 2 ? R.layout.channel_action_item_row : R.layout.channel_action_item_loading : R.layout.epg_date_action_item : R.layout.epg_action_item;
    }

    /**
     * Header layout handed to the shadow-header base stylist.
     */
    @Override // app.leanback.presenter.ShadowHeaderGuidedActionsStylist
    public int provideHeaderLayoutId() {
        return R.layout.guided_actions_settings_player_sticky_header;
    }
}

/*
 * Turns one of six kinds of list item (media items, channels, EPG entries, karaoke items, promo
 * banners and service cards) into RecyclerView cards, with the kind fixed for each instance by
 * viewType. onCreateViewHolder inflates the matching layout and wraps it in a holder. matches
 * tells the adapter which UiItem subclass this instance accepts, and bindItem or onBindItem fills
 * the holder's views from the item. Media, channel, EPG and karaoke cards are filled in bindItem,
 * while banner and service cards pass through bindItem to the base class and are filled in
 * onBindItem. Clicks on most cards go to uiEventsHandler together with the item's data.
 */
package app.details

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.leanback.widget.SharedClickListener
import androidx.recyclerview.widget.RecyclerView
import ui.card2.LayoutCalculator
import ru.ChannelCardBinding
import ru.MediaItemCardBinding
import ru.PromoBannerBinding
import app.ui.click2.ClickHandler
import app.ui.utils.parseColor
import compat.ResourceColors
import app.util2.formatDate
import app.util2.formatDateRu
import app.util2.toUnixSeconds
import app.ui.utils.setDrawableColor
import app.ui.events.UiEventController
import app.image2.loadImage
import app.image2.loadImageWithDefaults
import app.ui.item.ChannelItem
import app.ui.item.EpgItem
import app.ui.item.KaraokeItemItem
import app.ui.item.MediaItemHelper
import app.ui.item.MediaItemItem
import app.ui.item.PromoLargeBannerUiItem
import app.ui.item.ServiceUiItem
import app.ui.item.UiItem
import app.ui.item.UiItemAdapterDelegate
import collections.CollectionUtils
import dimens.DimenUtils
import app.purchase3.PurchaseOptionState
import app.util4.ResourceResolver
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.MediaItemType
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.rating.UiKitRatingView
import ru.rt.video.app.uikit.textview.UiKitTextView
import app.layouts.ProductCardBinding
import transformations.RoundedCornersTransform
import app.ui.click.makeGone
import app.ui.click.makeInvisible
import app.ui.click.makeVisible
import app.ui.click.setVisibleOrGone
import viewholders.ConstraintItemViewHolder
import viewholders.DualImageViewHolder
import viewholders.ImageCardViewHolder
import viewholders.ImageItemViewHolder
import viewholders.MediaItemCardViewHolder
import viewholders.TwoImageViewHolder
import app.util.TransportUtils

/**
 * Each instance serves a single viewType, so an adapter needs one delegate per card kind.
 * uiCalculator and resourceResolver are handed to every holder this class creates, and binding
 * code reads resourceResolver back from the holders.
 */
class MultiTypeDelegate(val uiEventsHandler: UiEventController,
                        val uiCalculator: LayoutCalculator, val resourceResolver: ResourceResolver,
                        val viewType: Int) : UiItemAdapterDelegate<UiItem, RecyclerView.ViewHolder>() {

    /**
     * Takes the same values with resourceResolver and uiCalculator in swapped positions and
     * forwards them unchanged to the primary constructor.
     */
    constructor(uiEventsHandler: UiEventController, resourceResolver: ResourceResolver,
                uiCalculator: LayoutCalculator, viewType: Int) : this(uiEventsHandler, uiCalculator, resourceResolver, viewType) {
    }

    /**
     * Omits viewType and fixes it to SERVICE, so this form of the delegate always builds and binds
     * service cards.
     */
    constructor(uiCalculator: LayoutCalculator, resourceResolver: ResourceResolver,
                uiEventsHandler: UiEventController) : this(uiEventsHandler, uiCalculator, resourceResolver, SERVICE) {
    }

    /**
     * Picks the layout from viewType. Any value other than the five named cases, SERVICE included,
     * falls to the last branch and builds a service card, in line with the fallback in matches.
     */
    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        when (viewType) {
            // Inflates with attachToRoot false, since RecyclerView adds item views to the parent
            // itself; parent is passed only so the root gets matching layout params.
            MEDIA_ITEM -> return MediaItemCardViewHolder(MediaItemCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), resourceResolver, uiCalculator)
            CHANNEL -> {
                // Views are found one by one rather than through a generated inflate, so that the
                // first absent id can be named in the exception thrown after the block.
                val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_card, parent, false)
                // The root must be a ConstraintLayout; any other root type throws
                // ClassCastException here, before any child lookup runs.
                val rootLayout = view as ConstraintLayout
                // Tracks the id of the view being looked up, so a missing one can be reported
                var missingId = R.id.channelFavoriteIcon
                // Each step sets missingId before its lookup, and return@run leaves the block on
                // the first null. For example, if channelNumber is absent, the block exits at that
                // lookup and the message names channelNumber. A view found with the wrong class
                // throws ClassCastException from its cast instead.
                run {
                    val favoriteIcon = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.channelMainImage
                    val mainImage = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.channelNumber
                    val numberView = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = R.id.resizeableArea
                    val resizeableArea = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.status
                    val statusView = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = ru.rt.video.app.tw.R.id.title
                    val titleView = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    // rootLayout fills both the root slot and a second ConstraintLayout slot of
                    // the binding.
                    val binding = ChannelCardBinding(rootLayout, rootLayout, favoriteIcon, mainImage, numberView, resizeableArea, statusView, titleView)
                    // Returning from the function here skips the throw below, which is reached
                    // only when some lookup came back null.
                    return ImageCardViewHolder(binding, uiCalculator, resourceResolver)
                }
                // getResourceName turns the recorded numeric id into its resource name so the
                // message shows which view is absent.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // EPG cards follow the same lookup-then-throw pattern over ten views of
            // tv_epg_card_view and wrap the binding in an ImageItemViewHolder.
            EPG -> {
                val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_epg_card_view, parent, false)
                var missingId = R.id.bell
                run {
                    val bell = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.centerLine
                    val centerLine = TransportUtils.findChildView(view, missingId) as View? ?: return@run
                    missingId = R.id.copyrightLogo
                    val copyrightLogo = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.dateAndTime
                    val dateAndTime = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = R.id.epgProgress
                    val epgProgress = TransportUtils.findChildView(view, missingId) as ProgressBar? ?: return@run
                    missingId = R.id.mediaItemImage
                    val mediaItemImage = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.resizeableArea
                    val resizeableArea = TransportUtils.findChildView(view, missingId) as View? ?: return@run
                    missingId = R.id.ripple
                    val ripple = TransportUtils.findChildView(view, missingId) as View? ?: return@run
                    missingId = R.id.status
                    val statusView = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = ru.rt.video.app.tw.R.id.title
                    val titleView = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    // Unlike the channel branch, the root is cast only after all ten views are
                    // found, so an absent view is reported before a wrong root type.
                    val rootLayout = view as ConstraintLayout
                    val binding = MediaItemCardBinding(rootLayout, bell, centerLine, copyrightLogo, dateAndTime, epgProgress,
                        mediaItemImage, resizeableArea, ripple, statusView, titleView)
                    return ImageItemViewHolder(binding, uiCalculator, resourceResolver)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Karaoke cards reuse the media item card binding and differ from media cards only in
            // being wrapped by a DualImageViewHolder.
            KARAOKE -> return DualImageViewHolder(MediaItemCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), resourceResolver, uiCalculator)
            // Banner cards need seven views. The root cast sits between ratingView and subtitle,
            // so a wrong root type surfaces only after the first five views were found.
            BANNER -> {
                val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_large_banner, parent, false)
                var missingId = R.id.bannerAgeLimit
                run {
                    val ageLimitView = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = R.id.bannerImage
                    val bannerImage = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.labels
                    val labelsView = TransportUtils.findChildView(view, missingId) as LinearLayout? ?: return@run
                    missingId = R.id.logo
                    val logoView = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.ratingView
                    val ratingView = TransportUtils.findChildView(view, missingId) as UiKitRatingView? ?: return@run
                    val rootLayout = view as ConstraintLayout
                    missingId = R.id.subtitle
                    val subtitleView = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = ru.rt.video.app.tw.R.id.title
                    val titleView = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    val binding = PromoBannerBinding(rootLayout, ageLimitView, bannerImage, labelsView, logoView, ratingView,
                        rootLayout, subtitleView, titleView)
                    // TwoImageViewHolder takes uiCalculator as its first argument, unlike the
                    // other holders built here.
                    return TwoImageViewHolder(uiCalculator, binding, resourceResolver)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Service cards
                val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_item, parent, false)
                // Service cards need twenty-one views from service_item, starting with the
                // guidelines; an absent one is reported by name like the other branches.
                var missingId = R.id.guideline_base
                run {
                    val guidelineBase = TransportUtils.findChildView(view, missingId) as Guideline? ?: return@run
                    missingId = R.id.guideline_channels_top
                    val guidelineChannelsTop = TransportUtils.findChildView(view, missingId) as Guideline? ?: return@run
                    missingId = R.id.guideline_end
                    val guidelineEnd = TransportUtils.findChildView(view, missingId) as Guideline? ?: return@run
                    missingId = R.id.guideline_movies_top
                    val guidelineMoviesTop = TransportUtils.findChildView(view, missingId) as Guideline? ?: return@run
                    missingId = R.id.guideline_start
                    val guidelineStart = TransportUtils.findChildView(view, missingId) as Guideline? ?: return@run
                    missingId = R.id.service_background_image
                    val backgroundImage = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.service_channels_group
                    val channelsGroup = TransportUtils.findChildView(view, missingId) as Group? ?: return@run
                    missingId = R.id.service_channels_icon
                    val channelsIcon = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.service_channels_subtitle
                    val channelsSubtitle = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = R.id.service_channels_title
                    val channelsTitle = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = R.id.service_condition
                    val condition = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    // The root cast falls between the service_condition and service_logo lookups.
                    val rootLayout = view as ConstraintLayout
                    missingId = R.id.service_logo
                    val logo = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.service_motto
                    val motto = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = R.id.service_movies_group
                    val moviesGroup = TransportUtils.findChildView(view, missingId) as Group? ?: return@run
                    missingId = R.id.service_movies_icon
                    val moviesIcon = TransportUtils.findChildView(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.service_movies_subtitle
                    val moviesSubtitle = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = R.id.service_movies_title
                    val moviesTitle = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = R.id.service_name
                    val name = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = R.id.service_price
                    val price = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = R.id.service_promo_label
                    val promoLabel = TransportUtils.findChildView(view, missingId) as UiKitTextView? ?: return@run
                    missingId = R.id.view
                    val divider = TransportUtils.findChildView(view, missingId) as View? ?: return@run
                    // Arguments must follow the binding constructor's order; rootLayout again
                    // fills two slots.
                    val binding = ProductCardBinding(rootLayout, guidelineBase, guidelineChannelsTop, guidelineEnd,
                        guidelineMoviesTop, guidelineStart, backgroundImage, channelsGroup, channelsIcon, channelsSubtitle,
                        channelsTitle, condition, rootLayout, logo, motto, moviesGroup, moviesIcon, moviesSubtitle,
                        moviesTitle, name, price, promoLabel, divider)
                    return ConstraintItemViewHolder(binding, uiCalculator, resourceResolver)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Accepts an item only by its runtime class for this instance's viewType; items and position
     * are not consulted. Unknown viewType values accept ServiceUiItem, since onCreateViewHolder
     * builds service cards for them.
     */
    public override fun matches(item: UiItem, items: MutableList<UiItem>, position: Int): Boolean {
        when (viewType) {
            MEDIA_ITEM -> return item is MediaItemItem
            CHANNEL -> return item is ChannelItem
            EPG -> return item is EpgItem
            BANNER -> return item is PromoLargeBannerUiItem
            KARAOKE -> return item is KaraokeItemItem
            SERVICE -> return item is ServiceUiItem
            else -> return item is ServiceUiItem
        }
    }

    /**
     * Fills holders for KARAOKE, MEDIA_ITEM, CHANNEL and EPG. BANNER, SERVICE and any other
     * viewType go to the base class's bindItem, and their views are filled in onBindItem. Each
     * cast relies on matches and onCreateViewHolder using the same viewType, otherwise it throws
     * ClassCastException. No branch reads payloads.
     */
    public override fun bindItem(item: UiItem, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any?>) {
        when (viewType) {
            KARAOKE -> {
                val karaokeItemItemPayload = item as KaraokeItemItem
                val binding = viewHolder as DualImageViewHolder

                val handler = uiEventsHandler
                // The click listener at the end carries this inner karaoke item, not the wrapping
                // KaraokeItemItem.
                val karaokeItem = karaokeItemItemPayload.karaokeItem
                val screenShotImage = karaokeItem.screenshots

                val itemBinding = binding.binding
                itemBinding.titleView.setText(karaokeItem.name)
                (itemBinding.imageView as ImageView).loadImage(screenShotImage)

                // Karaoke cards never show a progress bar; hiding it on every bind keeps a reused
                // holder from showing one.
                itemBinding.progressBar.makeGone()

                (itemBinding.favoriteView as ImageView).setVisibleOrGone(karaokeItem.isFavorite)

                val statusView = itemBinding.statusView as UiKitTextView
                // A null badge hides the status view, and a non-null one shows it with the badge
                // text.
                val usageStatus = MediaItemHelper.createUsageBadge(binding.resourceResolver, karaokeItem.usageModel)
                if (usageStatus != null) {
                    statusView.makeVisible()
                    itemBinding.statusView.setText(usageStatus.text)
                } else {
                    statusView.makeGone()
                }
                itemBinding.rootLayout.setOnClickListener(SharedClickListener(handler, karaokeItem))
            }

            MEDIA_ITEM -> {
                val mediaItemPayload = item as MediaItemItem
                val holder = viewHolder as MediaItemCardViewHolder

                // Every view below is set on each bind, so a reused holder does not keep the
                // previous item's text or visibility.
                val mediaItem = mediaItemPayload.mediaItem
                val itemBinding = holder.binding

                (itemBinding.imageContainer as FrameLayout).setClipToOutline(true)

                (itemBinding.imageView as ImageView).loadImage(mediaItem.logo, paramPlaceholder = ResourceColors.getDrawable(itemBinding.rootLayout.context, R.drawable.poster_placeholder))

                itemBinding.titleView.setText(mediaItem.name)

                val mediaType = mediaItem.type

                // A description is built only when the type is known. A non-empty description
                // shows the time view and limits the title to one line, while an empty one hides
                // the time view and allows two title lines.
                if (mediaType != null) {
                    val description = MediaItemCardViewHolder.buildDescription(holder.itemView.context, mediaType, mediaItem.year, mediaItem.duration)
                    itemBinding.timeView.setVisibleOrGone(description.isNotEmpty())
                    itemBinding.timeView.setText(description)
                    itemBinding.titleView.setMaxLines(if (description.isNotEmpty()) 1 else 2)
                }

                // SEASON and SERIES are dimmed and show the layers view. Other types make it
                // invisible rather than gone, so it still takes its space in the layout.
                holder.dimmed = mediaItem.type == MediaItemType.SEASON || mediaItem.type == MediaItemType.SERIES

                if (holder.dimmed) {
                    (itemBinding.layersView as ImageView).makeVisible()
                } else {
                    (itemBinding.layersView as ImageView).makeInvisible()
                }

                val usageStatus = MediaItemHelper.createUsageBadge(holder.resourceResolver, mediaItem.usageModel)
                // A missing mediaPosition counts as not viewed with a timepoint of 0, so an item
                // that was never started shows no progress.
                val mediaPositionIsViewed = if (mediaItem.mediaPosition?.isViewed == true) true else false
                val mediaPositionTimepoint = if (mediaItem.mediaPosition?.timepoint != null) mediaItem.mediaPosition?.timepoint else 0


                if (usageStatus != null) {
                    (itemBinding.statusView as UiKitTextView).makeVisible()
                    itemBinding.statusView.setText(usageStatus.text)
                } else {
                    (itemBinding.statusView as UiKitTextView).makeGone()
                }

                // Progress shows only for a started, unfinished item. For example, duration 5400,
                // timepoint 1200 and isViewed false show the bar with max 5400. max is set before
                // progress because ProgressBar clamps progress to its current max.
                if (mediaPositionIsViewed || mediaPositionTimepoint == 0) {
                    itemBinding.progressBar.makeGone()
                } else {
                    itemBinding.progressBar.makeVisible()
                    itemBinding.progressBar.max = mediaItem.duration
                    // The !! cannot fail here, since a null timepoint was replaced with 0 and 0
                    // takes the other branch.
                    itemBinding.progressBar.progress = DimenUtils.calculateProgress(mediaItem.duration, mediaPositionTimepoint!!)
                }

                itemBinding.favoriteView.setVisibleOrGone(mediaItem.isFavorite)

                if (mediaItem.copyrightHolderLogo1 != null) {
                    itemBinding.logoView.makeVisible()
                    (itemBinding.logoView as ImageView).run {
                        loadImageWithDefaults(mediaItem.copyrightHolderLogo1, height = holder.resourceResolver.getDimensionPixelSize(R.dimen.rightholder_logo_height))
                        (itemBinding.logoView as ImageView).setAdjustViewBounds(true)
                    }
                } else {
                    itemBinding.logoView.makeGone()
                }
                // Unlike the other branches, this listener is built from the delegate itself and
                // the whole MediaItemItem rather than from uiEventsHandler and the inner item.
                holder.itemView.setOnClickListener(SharedClickListener(this, item))
            }

            CHANNEL -> {
                // Channel cards set the logo, background colour, title, number, click target,
                // badge and favourite icon on every bind.
                val channelPayload = item as ChannelItem
                val holder = viewHolder as ImageCardViewHolder

                val handler = uiEventsHandler
                val channel = channelPayload.channel

                val cardBinding = holder.binding

                (cardBinding.mainImage as ImageView).loadImageWithDefaults(channel.logo.orEmpty(), height = holder.resourceResolver.getDimensionPixelSize(R.dimen.channel_logo_height))

                // The resizeable area's background drawable is recoloured with the channel's
                // posterBgColor on each bind, so a reused card takes the new channel's colour.
                val background = (cardBinding.resizeableArea as ImageView).getBackground()
                background.setDrawableColor(channel.posterBgColor.parseColor())

                (cardBinding.titleView as UiKitTextView).setText(channel.name)

                // String.format applies Channel.CHANNEL_NUMBER_FORMAT to channel.number using the
                // default locale.
                val number = String.format(Channel.CHANNEL_NUMBER_FORMAT, channel.number)

                cardBinding.numberView.setText(number)

                // ClickHandler passes the Channel itself to uiEventsHandler.
                cardBinding.root.setOnClickListener(ClickHandler(handler, channel))
                val usageStatus = MediaItemHelper.createUsageBadge(holder.resourceResolver, channel.usageModel)

                // The badge shows its text when present and is hidden otherwise, as in the other
                // cards.
                val statusView = cardBinding.statusView as UiKitTextView
                if (usageStatus != null) {
                    statusView.setText(usageStatus.text)
                    statusView.makeVisible()
                } else {
                    statusView.makeGone()
                }

                (cardBinding.favoriteIcon as ImageView).setVisibility(if (channel.isFavorite) View.VISIBLE else View.GONE)
            }

            EPG -> {
                val epgItem = item as EpgItem
                val holder = viewHolder as ImageItemViewHolder

                // onTuiDebounced is simply the delegate's uiEventsHandler, used below as the click
                // target together with the epg.
                val onTuiDebounced = uiEventsHandler
                val epg = epgItem.epg

                val itemBinding = holder.binding

                // The poster below is drawn with only its TOP corners rounded to
                // card_corner_radius.
                val radius = holder.resourceResolver.getDimensionPixelSize(R.dimen.card_corner_radius)

                (itemBinding.layersView as ImageView)
                    .loadImage(epg.logo, transformations = *arrayOf(RoundedCornersTransform(radius, 0, RoundedCornersTransform.CornerType.TOP)))

                // The logo is optional: a null channelInfo or a null logo hides the logo view,
                // otherwise it loads at the fixed width and height dimensions.
                val logo = epg.channelInfo?.logo

                // The channel logo is drawn into the holder's favoriteView.
                val logoView = itemBinding.favoriteView as ImageView

                if (logo == null) {
                    logoView.makeGone()
                } else {
                    logoView.makeVisible()

                    logoView.loadImageWithDefaults(
                        logo,
                        width = holder.resourceResolver.getDimensionPixelSize(R.dimen.channel_logo_in_media_item_width),
                        height = holder.resourceResolver.getDimensionPixelSize(R.dimen.channel_logo_in_media_item_height)
                    )
                }

                itemBinding.titleView.setText(epg.name)

                // The pattern contains a newline, so the start time shows on two lines: day with
                // month name, then hours and minutes.
                val startTime = epg.startTime.formatDateRu("dd MMMM,\nHH:mm")

                itemBinding.statusView.setText(startTime)

                itemBinding.rootLayout.setOnClickListener(ClickHandler(onTuiDebounced, epg))

                // A missing mediaPosition counts as unwatched with timepoint 0, which leaves the
                // bar hidden.
                val isEpgItemWatched = (epg.mediaPosition?.isViewed == true)
                val epgItemCurrentTime = (epg.mediaPosition?.timepoint ?: 0)

                (itemBinding.logoView as ImageView).setVisibleOrGone(epg.hasReminder)

                if (isEpgItemWatched || epgItemCurrentTime == 0) {
                    itemBinding.progressBar.makeGone()
                } else {
                    // Duration is the span from start to end in seconds. For example, a programme
                    // from 10:00 to 11:30 gives 5400, which becomes max, and a timepoint of 1800
                    // is passed with it to calculateProgress. max is set first because ProgressBar
                    // clamps progress to its current max.
                    val epgItemDuration = (epg.endTime.toUnixSeconds() - epg.startTime.toUnixSeconds()).toInt()

                    itemBinding.progressBar.max = epgItemDuration
                    itemBinding.progressBar.progress = DimenUtils.calculateProgress(epgItemDuration, epgItemCurrentTime)
                    itemBinding.progressBar.makeVisible()
                }
            }

            else -> super.bindItem(item, position, viewHolder, payloads)
        }
    }

    /**
     * Fills banner and service holders; any other viewType does nothing here, and list is not
     * read.
     */
    public override fun onBindItem(uiItem: UiItem, holder: RecyclerView.ViewHolder, list: MutableList<Any?>?) {
        when (viewType) {
            BANNER -> {
                val promoLargeBannerUiItem = uiItem as PromoLargeBannerUiItem
                val binding = holder as TwoImageViewHolder
                val handler = uiEventsHandler

                val itemBinding = binding.binding

                val promoBanner = promoLargeBannerUiItem.banner

                itemBinding.titleView.setText(promoBanner.title)

                itemBinding.subtitleView.setText(promoBanner.subtitle)

                // A null ageLevel or an empty name hides the age view, otherwise its name is
                // shown.
                val ageLimit = promoBanner.ageLevel?.name

                if (ageLimit.isNullOrEmpty()) {
                    itemBinding.ageLimitView.makeGone()
                } else {
                    itemBinding.ageLimitView.setText(ageLimit)
                    itemBinding.ageLimitView.makeVisible()
                }

                (itemBinding.bannerImage as ImageView).loadImage(CollectionUtils.pickImage(promoBanner.images))

                (itemBinding.logoView as ImageView).loadImage(promoBanner.icon, height = binding.resourceResolver.getDimensionPixelSize(R.dimen.banner_large_logo_height))

                // Absent ratings clear all three rating slots, so a reused card does not keep
                // earlier values.
                if (promoBanner.ratings != null) {
                    promoBanner.ratings?.run {
                        itemBinding.ratingView.updateRatings(this.wink, this.kinopoisk, this.imdb)
                    }
                } else {
                    itemBinding.ratingView.updateRatings(null, null, null)
                }

                // Labels are rebuilt on every bind. Removing the old views first keeps a reused
                // row from growing, and an empty label list hides the row.
                itemBinding.labelsView.removeAllViews()
                itemBinding.labelsView.setVisibleOrGone(promoBanner.labels.isNotEmpty())
                for ((index, label) in promoBanner.labels.withIndex()) {
                    // Inflating against labelsView without attaching gives the label LinearLayout
                    // params, which the first-label branch casts.
                    val view = LayoutInflater.from(itemBinding.root.context).inflate(R.layout.large_banner_label, itemBinding.labelsView, false) as TextView
                    view.setText(label.text)
                    // SRC_ATOP paints the parsed label colour over the background's shape while
                    // keeping its alpha, so each label gets its own tint.
                    view.background.colorFilter = PorterDuffColorFilter(label.color.parseColor(), PorterDuff.Mode.SRC_ATOP)

                    // Only the first label drops its start margin, so the row begins flush and
                    // gaps appear only between labels.
                    if (index == 0) {
                        val params = view.layoutParams as LinearLayout.LayoutParams
                        params.marginStart = 0
                        view.layoutParams = params
                    }

                    itemBinding.labelsView.addView(view)
                }
                // The click passes the whole PromoLargeBannerUiItem, not only its banner.
                itemBinding.root.setOnClickListener(ClickHandler(handler, promoLargeBannerUiItem))
            }

            SERVICE -> {
                val serviceCardUiItem = uiItem as ServiceUiItem
                val holder = holder as ConstraintItemViewHolder

                val handler = uiEventsHandler
                val service = serviceCardUiItem.service
                val data = service
                val cardBinding = holder.itemBinding

                // The background is tinted only when colors exist and pickColor returns one.
                // parseColor falls back to the luxembourg colour resource, and
                // ColorStateList.valueOf uses that one colour for every state.
                if (data.colors != null) {
                    val serviceColor = CollectionUtils.pickColor(data.colors!!)
                    if (serviceColor != null) {
                        cardBinding.infoLayout.setBackgroundTintList(ColorStateList.valueOf(serviceColor.parseColor(holder.resourceResolver.getColor(R.color.luxembourg))))
                    }
                }

                (cardBinding.ratingView as UiKitTextView).text = data.name

                cardBinding.nameView.setText(data.descriptionShort)

                val promoLabelText = data.promoLabelText
                // A missing promoLabelColor gives a null tint, which hides the label below.
                val promoLabelColor = if (data.promoLabelColor != null) CollectionUtils.pickColor(data.promoLabelColor!!) else null

                val promoLabelTint = if (promoLabelColor != null) promoLabelColor.parseColor() else null

                val promoLabelView = cardBinding.buyButton as UiKitTextView

                // The promo label needs text, a picked colour and a non-zero alpha. A colour with
                // alpha 0 would be fully transparent, so the label is hidden rather than shown
                // with an invisible background.
                if (promoLabelText != null && promoLabelTint != null && Color.alpha(promoLabelTint) != 0) {
                    promoLabelView.makeVisible()
                    promoLabelView.setText(promoLabelText)
                    promoLabelView.setBackgroundTintList(ColorStateList.valueOf(promoLabelTint))
                } else {
                    promoLabelView.makeGone()
                }

                val channelsCount = data.channelsCount
                // The channels group shows only for a positive count. The number goes in
                // descriptionView, and the same count selects the plural form of the subtitle.
                if (channelsCount != null && channelsCount > 0) {
                    cardBinding.group.makeVisible()
                    cardBinding.descriptionView.text = channelsCount.toString()
                    cardBinding.titleView.setText(
                        holder.resourceResolver.getQuantityString(R.plurals.service_card_channels_subtitle, channelsCount)
                    )
                } else {
                    cardBinding.group.makeGone()
                }

                val mediaItemsCount = data.mediaItemsCount
                val karaokeItemsCount = data.karaokeItemsCount
                // Movies take precedence over karaoke. With mediaItemsCount 0 and
                // karaokeItemsCount 12 the karaoke plural is shown with 12, while with both
                // positive only the movie count appears. Both cases share the same group and text
                // views.
                if (mediaItemsCount != null && mediaItemsCount > 0) {
                    (cardBinding.frameLayout as Group).makeVisible()
                    cardBinding.infoView.text = mediaItemsCount.toString()
                    cardBinding.ratingTextView.setText(
                        holder.resourceResolver.getQuantityString(R.plurals.service_card_movies_subtitle, mediaItemsCount)
                    )
                } else if (karaokeItemsCount != null && karaokeItemsCount > 0) {
                    (cardBinding.frameLayout as Group).makeVisible()
                    cardBinding.infoView.text = karaokeItemsCount.toString()
                    cardBinding.ratingTextView.setText(
                        holder.resourceResolver.getQuantityString(R.plurals.service_card_karaoke_subtitle, karaokeItemsCount)
                    )
                } else {
                    (cardBinding.frameLayout as Group).makeGone()
                }

                // A null condition becomes an empty string, so the !! below always has a value,
                // and an empty condition hides priceView.
                val condition = if (data.serviceCondition != null) data.serviceCondition else ""

                if (condition!!.isNotEmpty()) {
                    cardBinding.priceView.makeVisible()
                    cardBinding.priceView.text = condition
                } else {
                    cardBinding.priceView.makeGone()
                }

                (cardBinding.imageView as ImageView).loadImage(data.image)

                (cardBinding.posterView as ImageView).loadImageWithDefaults(data.icon)

                val statusView = cardBinding.purchaseButtonView as UiKitTextView

                // The subtitle, price text and status label below are read from a
                // PurchaseOptionState built over the service's purchase options.
                val purchaseOptionState = PurchaseOptionState(data.purchaseOptions, holder.resourceResolver, null)

                purchaseOptionState.isPendingChange = true

                // The price is appended on its own line when present, so subtitle S and price P
                // give "S\nP"; a visible status label replaces this text entirely.
                var text = purchaseOptionState.subtitle

                if (!purchaseOptionState.priceText.isNullOrEmpty()) {
                    text += "\n${purchaseOptionState.priceText}"
                }

                val statusLabel = purchaseOptionState.statusLabel

                statusView.setText(if (statusLabel.visible) statusLabel.text else text)

                // ClickHandler passes the service object to uiEventsHandler.
                cardBinding.root.setOnClickListener(ClickHandler(handler, service))
            }

            else -> {}
        }
    }

    /**
     * onCreateViewHolder and matches treat any integer outside these six as SERVICE, while
     * bindItem sends it to the base class and onBindItem does nothing.
     */
    companion object {
        // View types handled by this delegate
        const val CHANNEL = 0
        const val EPG = 1
        const val KARAOKE = 2
        const val MEDIA_ITEM = 3
        const val BANNER = 4
        const val SERVICE = 5
    }
}

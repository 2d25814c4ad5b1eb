/*
 * Builds and binds the header block of a media item screen inside a RecyclerView.
 * onCreateViewHolder inflates the layout, looks up every required child view (failing fast if one
 * is absent) and wraps them in a ProductCardBinding held by a ViewHolder. bindItem does one of two
 * things: when the first payload is a Boolean it only swaps the favorites icon; otherwise it fills
 * titles, images, the description line, ratings, purchase buttons, the rightholder logo,
 * availability and promo texts, and sizes the player container. The player size decides which
 * one-shot layout listener animates the header content, and the ViewHolder's pendingAction carries
 * the undo step that onViewRecycled runs.
 */
package mediaheader;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.layouts.ProductCardBinding;
import app.mediaitem.ui.MediaItemHeaderUiItem;
import app.mediaitem.ui.PlayerScreenType;
import app.purchasebutton.PurchaseButtonStateFactory;
import app.ui.click.ViewExtensionsKt;
import app.ui.click2.ClickHandler;
import app.ui.events.UiEventController;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;
import app.util2.CommonUtilsKt;
import app.util3.SharedUtilsKt;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.load.Transformation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Genre;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Ratings;
import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;
import ru.rt.video.app.uikit.UiKitIconButton;
import ru.rt.video.app.uikit.rating.UiKitRatingView;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import session.SessionStore;

import kotlin.collections.CollectionsKt;

import app.util4.ResourceResolver;

import ui.card2.RatingLevel;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/**
 * Adapter delegate for MediaItemHeaderUiItem rows; the four constructor dependencies are only read
 * during binding, except resourceResolver, which is handed to each ViewHolder.
 */
public final class MediaHeaderDelegate extends UiItemAdapterDelegate {
    /**
     * Non-final, so it can be replaced after construction; bindItem reads it once per full bind to
     * build the purchase button state.
     */
    public PurchaseButtonStateFactory purchaseButtonStateManager;


    /**
     * Receives the favorites click (through ClickHandler) and the buyButton click event posted
     * with the clicked view's id.
     */
    public final UiEventController uiEventsHandler;
    /**
     * Only its isPurchasePromoEnabled flag is read, to decide whether the purchase promo text may
     * show at all.
     */
    public final SessionStore profilePref;
    /**
     * Shared with every ViewHolder, which uses it for strings, colors, drawables, dimensions and
     * the screen size.
     */
    public final ResourceResolver resourceResolver;

    /**
     * All dependencies are stored as given; nothing is validated here.
     */
    public MediaHeaderDelegate(PurchaseButtonStateFactory purchaseButtonStateManager,
                               UiEventController uiEventsHandler, SessionStore profilePref, ResourceResolver resourceResolver) {
        super();
        this.purchaseButtonStateManager = purchaseButtonStateManager;
        this.uiEventsHandler = uiEventsHandler;
        this.profilePref = profilePref;
        this.resourceResolver = resourceResolver;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = androidx.leanback.widget.LayoutInflaterHelper.a(parent, R.layout.media_item_header_block_layout, parent, false);
        // Each lookup below follows the same pattern: find by id, and throw at creation time
        // rather than failing later during binding.
        int id = R.id.contentUnavailableText;
        UiKitTextView contentUnavailableText = (UiKitTextView) ViewBindings.findChildViewById(view, id);
        if (contentUnavailableText == null) {
            throw missingViewException(view, id);
        }
        // The inflated root is used as the ConstraintLayout and is passed twice to the binding, as
        // its root and as one of its views.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        id = R.id.mediaInfoAdditionalData;
        UiKitTextView additionalData = (UiKitTextView) ViewBindings.findChildViewById(view, id);
        if (additionalData == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoBottomGuideline;
        Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (bottomGuideline == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoEndGuideline;
        Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (endGuideline == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoFavorites;
        UiKitIconButton favoritesButton = (UiKitIconButton) ViewBindings.findChildViewById(view, id);
        if (favoritesButton == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoOriginalTitle;
        UiKitTextView originalTitle = (UiKitTextView) ViewBindings.findChildViewById(view, id);
        if (originalTitle == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoPlayerContainer;
        FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (playerContainer == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoPosterGradient;
        ImageView posterGradient = (ImageView) ViewBindings.findChildViewById(view, id);
        if (posterGradient == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoPurchasePromo;
        UiKitTextView purchasePromo = (UiKitTextView) ViewBindings.findChildViewById(view, id);
        if (purchasePromo == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoRatingView;
        UiKitRatingView ratingView = (UiKitRatingView) ViewBindings.findChildViewById(view, id);
        if (ratingView == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoRightholderIcon;
        ImageView rightholderIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (rightholderIcon == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoStartGuideline;
        Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (startGuideline == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoTextBlockEndGuideline;
        Guideline textBlockEndGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (textBlockEndGuideline == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoTitle;
        UiKitTextView title = (UiKitTextView) ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoTitleImage;
        ImageView titleImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (titleImage == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoWatchTrailer;
        Group watchTrailer = (Group) ViewBindings.findChildViewById(view, id);
        if (watchTrailer == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoWatchTrailerIcon;
        ImageView watchTrailerIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (watchTrailerIcon == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaInfoWatchTrailerText;
        UiKitTextView watchTrailerText = (UiKitTextView) ViewBindings.findChildViewById(view, id);
        if (watchTrailerText == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaItemButtonsContainer;
        PurchaseButtonView buttonsContainer = (PurchaseButtonView) ViewBindings.findChildViewById(view, id);
        if (buttonsContainer == null) {
            throw missingViewException(view, id);
        }
        id = R.id.mediaItemRatingButton;
        UiKitButton ratingButton = (UiKitButton) ViewBindings.findChildViewById(view, id);
        if (ratingButton == null) {
            throw missingViewException(view, id);
        }
        id = R.id.topInfoBarrier;
        Barrier topInfoBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (topInfoBarrier == null) {
            throw missingViewException(view, id);
        }
        // The constructor takes the views by position, so this argument order must match
        // ProductCardBinding's parameter order exactly; a swap compiles whenever the types match
        // but binds the wrong views.
        ProductCardBinding binding = new ProductCardBinding(rootLayout, contentUnavailableText, rootLayout,
                additionalData, bottomGuideline, endGuideline, favoritesButton,
                originalTitle, playerContainer, posterGradient, purchasePromo, ratingView,
                rightholderIcon, startGuideline, textBlockEndGuideline, title,
                titleImage, watchTrailer, watchTrailerIcon, watchTrailerText, buttonsContainer,
                ratingButton, topInfoBarrier);
        return new ViewHolder(binding, this.resourceResolver);
    }

    /**
     * The message carries the full resource name of the id, for example
     * "<package>:id/mediaInfoTitle", so the missing view can be identified from the crash.
     */
    private static NullPointerException missingViewException(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    @Override
    public void bindItem(UiItem uiItem, int position, RecyclerView.ViewHolder holder, List payloads) {
        // Both casts rely on matches() having routed only MediaItemHeaderUiItem rows to this
        // delegate and on onCreateViewHolder having made the holder.
        MediaItemHeaderUiItem item = (MediaItemHeaderUiItem) uiItem;
        ViewHolder viewHolder = (ViewHolder) holder;
        Object firstPayload = CollectionsKt.firstOrNull(payloads);
        // A Boolean first payload marks a partial rebind for a favorites change; any other
        // payload, or none, leads to a full bind.
        Boolean payload = (firstPayload instanceof Boolean) ? (Boolean) firstPayload : null;
        if (payload != null) {
            // Only the icon changes here; the click listener and every other view keep what the
            // last full bind set.
            int icon = payload ? R.drawable.favorite_checked : R.drawable.favorite_unchecked;
            ((UiKitIconButton) viewHolder.binding.iconButton).setIcon(icon);
        } else {
            PurchaseButtonStateFactory purchaseButtons = purchaseButtonStateManager;
            // The favorite state is read once, before binding, and used for the icon further down.
            boolean isFavorite = item.mediaItemFullInfo.isFavorite();
            UiEventController rxActionHandler = uiEventsHandler;
            MediaItemFullInfo info = item.mediaItemFullInfo;
            ProductCardBinding binding = viewHolder.binding;
            // The trailer group is shown only when the item carries a trailer asset.
            if (item.trailerAsset != null) {
                Group trailerGroup = binding.group;
                ViewExtensionsKt.setVisible(trailerGroup);
            } else {
                Group trailerGroup = binding.group;
                ViewExtensionsKt.setGone(trailerGroup);
            }
            // A non-empty background URL shows posterView with the loaded image and hides
            // ratingTextView; an empty one hides posterView and puts the item name into
            // ratingTextView instead. getBackground() must not return null here.
            if (info.getBackground().length() > 0) {
                ImageView imageView = binding.posterView;
                ViewExtensionsKt.setVisible(imageView);

                UiKitTextView ratingTextView = binding.ratingTextView;
                ViewExtensionsKt.setInvisible(ratingTextView);

                ImageView titleImageView = viewHolder.binding.posterView;
                String backgroundUrl = info.getBackground();
                MediaHeaderDelegate.ViewHolder holderRef = viewHolder;
                ProductCardBinding holderBinding = viewHolder.binding;
                boolean centerCrop = true;
                Transformation[] transforms = new Transformation[0];
                // Loaded with center crop and no transformations; TitleImageLoadListener gets the
                // binding, info and holder to react when the load completes.
                ImageLoader.loadImage(titleImageView, backgroundUrl, 0, 0, null, null, false, false, centerCrop, new TitleImageLoadListener(holderBinding, info, holderRef), transforms, null, 1150);
            } else {
                ImageView titleImage = binding.posterView;
                ViewExtensionsKt.setGone(titleImage);

                UiKitTextView ratingText = binding.ratingTextView;
                ViewExtensionsKt.setVisible(ratingText);
                binding.ratingTextView.setText(info.getName());
            }

            UiKitTextView originalName = binding.priceView;
            // Hidden when the original name is null or empty.
            viewHolder.setTextOrHide(originalName, info.getOriginalName());

            TextView descriptionView = binding.descriptionView;
            // Builds one line from year, up to two genres, the duration for films and episodes,
            // and the age level, e.g. year 2020 with genres Drama, Comedy, Thriller on a FILM
            // gives "2020 • Drama, Comedy • <duration> • <age level>".
            StringBuilder builder = new StringBuilder();
            builder.append(info.getYear());
            // take(…, 2) limits the line to the first two genres; with no genres the year is
            // followed directly by the later parts.
            Iterator<?> genreIterator = CollectionsKt.take(info.getGenres(), 2).iterator();
            int index = 0;
            while (genreIterator.hasNext()) {
                Object obj = genreIterator.next();
                int i = index + 1;
                // This branch is reached only if index wraps past Integer.MAX_VALUE, which the
                // two-item limit keeps from happening.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Genre genre = (Genre) obj;
                // The first genre is preceded by " • " and each later one by ", ", so two genres
                // give " • Drama, Comedy".
                if (index == 0) {
                    builder.append(" • ");
                } else {
                    builder.append(", ");
                }
                builder.append(genre.getName());
                index = i;
            }
            // Only FILM and EPISODE types get a duration segment; series and other types skip it.
            if (info.getType() == MediaItemType.FILM || info.getType() == MediaItemType.EPISODE) {
                // The duration in seconds is split into a pair whose two parts fill the duration
                // format string in order.
                Pair<Integer, Integer> timeParts = SharedUtilsKt.secondsToMinutesAndSeconds(info.getDuration());
                int f1 = ((Number) timeParts.component1()).intValue();
                int f2 = ((Number) timeParts.component2()).intValue();
                builder.append(" • ");
                builder.append(viewHolder.itemView.getContext().getString(R.string.media_item_duration_format,  f1, f2));
            }
            builder.append(" • ");
            // The age level is always appended, so the line always ends with it; getAgeLevel()
            // must not be null.
            builder.append(info.getAgeLevel().getName());

            String res = builder.toString();
            descriptionView.setText(res);
            // update ratings related data
            Ratings ratings = info.getRatings();
            // Ratings is read by position: components 2, 3, 5 and 6 are taken, and their order at
            // the updateRatings call differs from the order they are read.
            Float ratingKp = ratings.component2();
            Float ratingImdb = ratings.component3();
            Float ratingRtCom = ratings.component5();
            Integer ageRating = ratings.component6();

            UiKitRatingView ratingView = (UiKitRatingView) binding.ratingView;
            ratingView.updateRatings(ratingRtCom, ratingKp, ratingImdb);
            
            // buyButton is restyled only when an age rating exists; with a null rating it keeps
            // whatever icon, color and title it already had.
            if (ageRating != null) {
                ResourceResolver resolver = viewHolder.resourceResolver;
                RatingLevel.Companion companion = RatingLevel.Companion;
                // fromRating maps the rating to a level supplying both icon and color; a null
                // drawable leaves the current icon.
                Drawable d = resolver.getDrawable(companion.fromRating(ageRating).getIcon());
                if (d != null) {
                    ((UiKitButton) binding.buyButton).setIcon(d);
                } // we do not change anything in else case
                ((UiKitButton) binding.buyButton).setTitleColor(viewHolder.resourceResolver.getColor(companion.fromRating(ageRating).getColor()));
                String text = viewHolder.resourceResolver.getFormattedString(R.string.rating_button_title, ageRating);
                ((UiKitButton) binding.buyButton).setTitle(text);
            }
            // update purchase buttons
            PurchaseButtonView buttonsContainer = (PurchaseButtonView) binding.purchaseButtonView;
            // Rebuilds the purchase buttons inside buttonsContainer from the full info and its
            // purchase options on every full bind.
            PurchaseButtonStateFactory.createState$default(purchaseButtons, buttonsContainer, info, info.purchaseOptions(), false, false, 24);
            // update "add to favorites" button info
            int checkedIcon = isFavorite ? R.drawable.favorite_checked : R.drawable.favorite_unchecked;
            ((UiKitIconButton) binding.iconButton).setIcon(checkedIcon);
            ((UiKitIconButton) binding.iconButton).setOnClickListener(new ClickHandler(rxActionHandler, binding));
            // copyright rightholders related logic
            String rightholderImgUrl = info.getCopyrightHolderLogo1();
            // A null logo URL hides logoView; any non-null value, even empty, is shown and passed
            // to the loader.
            if (rightholderImgUrl != null) {
                ImageView logoView = binding.logoView;
                ViewExtensionsKt.setVisible(logoView);
                ImageView logoViewReal = binding.logoView;
                // Only the height is fixed from a dimension; width is 0 and adjustViewBounds lets
                // the width follow the image's aspect ratio.
                ImageLoader.loadImage(logoViewReal, rightholderImgUrl, 0, viewHolder.resourceResolver.getDimensionPixelSize(R.dimen.rightholder_logo_height),
                        null, null, false, false, false, null, new Transformation[0], null, 1530);
                binding.logoView.setAdjustViewBounds(true);
            } else {
                ImageView logo2 = binding.logoView;
                ViewExtensionsKt.setGone(logo2);
            }
            // update height for player container depending on the player type
            if (item.uiType == PlayerScreenType.COMPACT_PLAYER) {
                FrameLayout frameLayout = (FrameLayout) viewHolder.binding.frameLayout;
                ViewExtensionsKt.setHeight(frameLayout, viewHolder.resourceResolver.getDimensionPixelSize(R.dimen.media_item_header_video_height));
                viewHolder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(viewHolder.resetListener);
            } else {
                FrameLayout container = (FrameLayout) viewHolder.binding.frameLayout;
                ViewExtensionsKt.setHeight(container, ((Number) viewHolder.videoHeight.getValue()).intValue());
                viewHolder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(viewHolder.offsetListener);
            }

            ((UiKitButton) binding.buyButton).setOnClickListener(view -> rxActionHandler.postUiEventWithoutExtra(view.getId(), null, false));
            // content availability information in the UIKit text view
            String text = null;
            // Coming-soon items show their start date as "dd.MM.yyyy"; other items show an
            // unavailable message only when there are no purchase options and no usage model; in
            // every other case text stays null and the view is hidden.
            if (info.isComingSoon()) {
                text = viewHolder.resourceResolver.getFormattedString(R.string.content_start_date_text,
                        CommonUtilsKt.formatDate(info.getStartDate(), "dd.MM.yyyy"));
            } else if (!info.isComingSoon()) {
                Collection<?> optionCollection = info.getPurchaseOptions();
                if ((optionCollection == null || optionCollection.isEmpty()) && info.getUsageModel() == null) {
                    int contentType;
                    // Any type other than FILM uses the series wording.
                    if (info.getType() == MediaItemType.FILM) {
                        contentType = R.string.content_type_film_text;
                    } else {
                        contentType = R.string.content_type_series_text;
                    }

                    String filmTitle = viewHolder.resourceResolver.getString(contentType);
                    text = viewHolder.resourceResolver.getFormattedString(R.string.content_purchase_unavailable_text,
                            filmTitle);
                }
            }

            UiKitTextView contentUnavailableText = binding.titleView;
            String unavailableText = text;
            viewHolder.setTextOrHide(contentUnavailableText, unavailableText);


            final TextView purchasePromo = binding.nameView;

            // get first available purchase option discount info
            ArrayList<PurchaseOption> purchaseOptions = info.getPurchaseOptions();
            String discountDescription = null;
            if (purchaseOptions != null) {
                PurchaseOption firstOption = (PurchaseOption) CollectionsKt.firstOrNull(purchaseOptions);
                if (firstOption != null) {
                    discountDescription = firstOption.getDiscountDescription();
                }
            }

            if (discountDescription == null) {
                discountDescription = "";
            }

            Integer availableUpToValue = info.getAvailableUpTo();
            // A rent end counts only when availableUpTo is non-null and greater than zero.
            boolean hasRentEnd = availableUpToValue != null ? availableUpToValue > 0 : false;

            boolean isUnlockedContent = profilePref.isPurchasePromoEnabled();

            // With promo enabled and a rent end, the text becomes the rent end formatted as
            // "dd.MM" and "HH.mm", with availableUpTo read as seconds (90 becomes 90000 ms); with
            // promo enabled and a non-empty discount it is kept; in every other case, including
            // promo disabled, it is cleared.
            if (isUnlockedContent && hasRentEnd) {
                long end = TimeUnit.SECONDS.toMillis(availableUpToValue);
                Date newUsageData = new Date(end);
                discountDescription = viewHolder.resourceResolver.getFormattedString(R.string.media_item_end_rent_date, CommonUtilsKt.formatDate(newUsageData, "dd.MM"), CommonUtilsKt.formatDate(newUsageData, "HH.mm"));
            } else if (isUnlockedContent && discountDescription.length() > 0) {
                // nothing to do
            } else {
                discountDescription = "";
            }

            // An empty text hides the promo view; setText runs either way.
            ViewExtensionsKt.setVisibleOrGone(purchasePromo, discountDescription.length() > 0);
            purchasePromo.setText(discountDescription);
        }
    }

    @Override
    public boolean matches(UiItem item, List items, int position) {
        // Only the item type is checked; the list and position are ignored.
        return item instanceof MediaItemHeaderUiItem;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Both listeners are removed in case a layout pass never ran after binding, then
        // pendingAction runs: the initial no-op, or the ResetTranslationAction that offsetListener
        // stored.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(viewHolder.resetListener);
        viewHolder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(viewHolder.offsetListener);
        viewHolder.pendingAction.invoke();
    }

    /**
     * Holds the binding, a lazily read player height, the two one-shot layout listeners and
     * pendingAction, which records what must run when the holder is recycled.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public static final int NO_OFFSET = 0;

        public final ProductCardBinding binding;
        public final ResourceResolver resourceResolver;
        /**
         * Computed on first getValue() from the screen size and reused for this holder's lifetime.
         */
        public final Lazy videoHeight;
        /**
         * Starts as EmptyAction, is set to ResetTranslationAction by offsetListener and to
         * ReturnUnitLambda.instance by resetListener; onViewRecycled invokes it.
         */
        public Function0<Unit> pendingAction;
        public final ViewTreeObserver.OnGlobalLayoutListener offsetListener;
        public final ViewTreeObserver.OnGlobalLayoutListener resetListener;

        public ViewHolder(ProductCardBinding binding, ResourceResolver resourceResolver) {
            super(binding.getRoot());
            this.binding = binding;
            this.resourceResolver = resourceResolver;

            class ScreenHeightProvider extends Lambda<Integer> implements Function0<Integer> {
                public ScreenHeightProvider() {
                    super(0);
                }

                public Integer invoke() {
                    // Uses the second element of the screen size pair as the full player height.
                    return ((Number) ViewHolder.this.resourceResolver.getScreenSize().getSecond()).intValue();
                }
            }

            this.videoHeight = SharedUtilsKt.lazyUnsafe(new ScreenHeightProvider());
            this.pendingAction = EmptyAction.INSTANCE;
            // moves the header content below the full-height player and fades out the poster gradient
            this.offsetListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Removing itself first makes this run only on the first layout pass after
                    // bindItem registered it.
                    ViewHolder.this.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ProductCardBinding viewBinding = ViewHolder.this.binding;
                    // Translating by minus (y + height) moves a view up until its bottom edge sits
                    // at the top, e.g. y 40 and height 60 give translationY -100.
                    float trailerIconOffset = viewBinding.badgeView.getY() + viewBinding.badgeView.getHeight();
                    ViewHolder.this.slideTranslation((View) viewBinding.badgeView, -1.0F * trailerIconOffset).start();
                    float trailerTextOffset = viewBinding.infoView.getY() + viewBinding.infoView.getHeight();
                    ViewHolder.this.slideTranslation((View) viewBinding.infoView, -1.0F * trailerTextOffset).start();
                    float logoOffset = viewBinding.logoView.getY() + viewBinding.logoView.getHeight();
                    ViewHolder.this.slideTranslation((View) viewBinding.logoView, -1.0F * logoOffset).start();
                    // offset = player height minus the barrier's y pushes the content down below
                    // the player, e.g. height 1080 and barrier at 400 shift everything by 680.
                    float barrierY = ((Barrier) viewBinding.barrierView).getY();
                    int playerHeight = ((Number) ViewHolder.this.videoHeight.getValue()).intValue();
                    float offset = playerHeight - barrierY;
                    ViewHolder.this.slideTranslation((View) viewBinding.ratingTextView, offset).start();
                    ViewHolder.this.slideTranslation((View) viewBinding.posterView, offset).start();
                    ViewHolder.this.slideTranslation((View) viewBinding.priceView, offset).start();
                    ViewHolder.this.slideTranslation((View) viewBinding.descriptionView, offset).start();
                    ViewHolder.this.slideTranslation(((PurchaseButtonView) viewBinding.purchaseButtonView), offset).start();
                    ViewHolder.this.slideTranslation((View) viewBinding.nameView, offset).start();
                    ViewHolder.this.slideTranslation((View) viewBinding.ratingView, offset).start();
                    ViewHolder.this.slideTranslation((View) viewBinding.iconButton, offset).start();
                    ViewHolder.this.slideTranslation((View) viewBinding.buyButton, offset).start();
                    ViewHolder.this.slideTranslation((View) viewBinding.titleView, offset).start();
                    // imageView moves with the content and also fades to fully transparent.
                    ViewHolder.this.slideTranslation((View) viewBinding.imageView, offset).alpha(0.0F).start();
                    // Stored so that recycling after this animation runs a ResetTranslationAction
                    // for this holder.
                    ViewHolder.this.pendingAction = new ResetTranslationAction(ViewHolder.this);
                }
            };
            // returns the header content to its original position
            this.resetListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Same one-shot removal as offsetListener; it runs on the first layout pass
                    // after registration.
                    ViewHolder.this.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ProductCardBinding viewBinding = ViewHolder.this.binding;
                    ViewHolder.this.resetTranslation((View) viewBinding.badgeView).start();
                    ViewHolder.this.resetTranslation((View) viewBinding.infoView).start();
                    ViewHolder.this.resetTranslation((View) viewBinding.logoView).start();
                    ViewHolder.this.resetTranslation((View) viewBinding.ratingTextView).start();
                    ViewHolder.this.resetTranslation((View) viewBinding.posterView).start();
                    ViewHolder.this.resetTranslation((View) viewBinding.priceView).start();
                    ViewHolder.this.resetTranslation((View) viewBinding.descriptionView).start();
                    ViewHolder.this.resetTranslation(((PurchaseButtonView) viewBinding.purchaseButtonView)).start();
                    ViewHolder.this.resetTranslation((View) viewBinding.nameView).start();
                    ViewHolder.this.resetTranslation((View) viewBinding.ratingView).start();
                    ViewHolder.this.resetTranslation((View) viewBinding.iconButton).start();
                    ViewHolder.this.resetTranslation((View) viewBinding.buyButton).start();
                    ViewHolder.this.resetTranslation((View) viewBinding.titleView).start();
                    // The alpha goes back to 1 to undo the fade from offsetListener.
                    ViewHolder.this.resetTranslation((View) viewBinding.imageView).alpha(1.0F).start();
                    // After a reset, recycling no longer runs the ResetTranslationAction that
                    // offsetListener may have stored.
                    ViewHolder.this.pendingAction = ReturnUnitLambda.instance;
                }
            };
        }

        /**
         * A null or empty value hides the view without touching its text; otherwise the text is
         * set and the view shown.
         */
        public final void setTextOrHide(TextView text, String value) {
            boolean isEmpty = value == null || value.length() == 0;
            if (isEmpty) {
                ViewExtensionsKt.setGone((View) text);
            } else {
                text.setText(value);
                ViewExtensionsKt.setVisible((View) text);
            }
        }

        /**
         * Returns an unstarted 1000 ms animator, so callers can chain further properties such as
         * alpha before calling start().
         */
        public final ViewPropertyAnimator slideTranslation(View view, float translation) {
            return view.animate().translationY(translation).setDuration(1000L);
        }

        /**
         * Animates translationY back to 0 over the same 1000 ms and, like slideTranslation, leaves
         * starting it to the caller.
         */
        public final ViewPropertyAnimator resetTranslation(View view) {
            return view.animate().translationY(0.0F).setDuration(1000L);
        }
    }
}

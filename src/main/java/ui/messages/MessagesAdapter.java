/*
 * Shows a list of user messages with title, formatted date, optional rounded image and an unread
 * badge. The three-argument bind either refreshes only the badge from a UserMessageItem payload,
 * or fully rebinds from items and installs a throttled click listener. Item ids equal positions,
 * and onViewAttachedToWindow uses them to give focus back to the row whose id matches
 * focusedHolder. onCreateViewHolder checks each required child view and names the first one
 * missing.
 */
package ui.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.episodes2.EpisodeClickListener;
import app.image2.ImageLoader;
import app.message.UserMessageItem;
import app.ui.click.ClickThrottle;
import app.ui.click.ViewExtensionsKt;
import app.util.TransportUtils;
import app.util2.CommonUtilsKt;

import dimens.DimenUtils;

import imaging.ImageTransform;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import messages.MessageClickListener;

import ru.GuidelineBinding;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import transformations.RoundedCornersTransform;

import java.util.Date;
import java.util.List;

public final class MessagesAdapter extends RecyclerView.Adapter {
    public MessageClickListener listener;
    /**
     * Starts as an empty list, so getItemCount is 0 until a list is assigned.
     */
    public List<UserMessageItem> items;
    /**
     * Compared only by item id, which here is a position, in onViewAttachedToWindow.
     */
    public MessageViewHolder focusedHolder;

    public MessagesAdapter() {
        // Required for getItemId to be used. Since ids are positions, they follow the index, not
        // the message.
        setHasStableIds(true);
        items = (List) EmptyList.INSTANCE;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself. For example, the third row has id 2, whatever message it
        // shows.
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Performs only the null check. All binding is done in the payload overload, which
        // RecyclerView calls.
        Intrinsics.checkNotNullParameter((MessageViewHolder) viewHolder, "holder");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        boolean booleanValue;
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(list, "payloads");
        onBindViewHolder(messageViewHolder, i);
        // Only the first payload is examined. A UserMessageItem there means a partial update.
        Object payload = CollectionsKt.getOrNull(list, 0);
        boolean flag = false;
        UserMessageItem userMessageItem;
        if (payload instanceof UserMessageItem) {
            userMessageItem = (UserMessageItem) payload;
        } else {
            userMessageItem = null;
        }
        // Partial update: only the badge changes, and a null isRead counts as unread, so the badge
        // shows. Returning early keeps the text, image and click listener as they were.
        if (userMessageItem != null) {
            Boolean isRead = userMessageItem.getIsRead();
            if (isRead != null) {
                booleanValue = isRead.booleanValue();
            } else {
                booleanValue = false;
            }
            ImageView imageView = (ImageView) messageViewHolder.binding.badgeView;
            Intrinsics.checkNotNullExpressionValue(imageView, "viewBinding.unreadMessageIcon");
            if (!booleanValue) {
                flag = true;
            }
            ViewExtensionsKt.setVisibleOrGone(imageView, flag);
            return;
        }
        // Full bind, from the current list at this position.
        UserMessageItem userMessageItem2 = this.items.get(i);
        Intrinsics.checkNotNullParameter(userMessageItem2, "item");
        GuidelineBinding binding = messageViewHolder.binding;
        binding.secondTitle.setText(userMessageItem2.getTitle());
        // createdAt is in seconds and is multiplied into milliseconds, for example 90 becomes
        // 90000. The pattern places two spaces between date and time.
        binding.firstTitle.setText(CommonUtilsKt.formatDateRu(new Date(userMessageItem2.getCreatedAt() * 1000), "dd.MM.yyyy  HH:mm"));
        String imageUrl = userMessageItem2.getImageUrl();
        // flag is reused here and becomes true when there is no image URL, which hides the image
        // view.
        if (imageUrl == null || imageUrl.length() == 0) {
            flag = true;
        }
        if (!flag) {
            ImageView imageView2 = binding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView2, "image");
            ViewExtensionsKt.setVisible(imageView2);
            ImageView imageView3 = binding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView3, "image");
            // Loads into the visible view using two colour drawables, plus a
            // RoundedCornersTransform given 8 dp converted to pixels.
            ImageLoader.loadImage(imageView3, userMessageItem2.getImageUrl(), -1, -1, imageView3.getContext().getDrawable(ru.rt.video.app.tw.R.color.luxembourg), imageView3.getContext().getDrawable(ru.rt.video.app.tw.R.color.bern), true, true, false, null, new ImageTransform[]{new RoundedCornersTransform(DimenUtils.dpToPx(8), 0)}, null);
        } else {
            ImageView imageView4 = binding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView4, "image");
            ViewExtensionsKt.setGone(imageView4);
        }
        ImageView imageView5 = (ImageView) binding.badgeView;
        Intrinsics.checkNotNullExpressionValue(imageView5, "unreadMessageIcon");
        // The badge is shown unless isRead is exactly TRUE, so null shows it, matching the partial
        // path.
        ViewExtensionsKt.setVisibleOrGone(imageView5, !Intrinsics.areEqual(userMessageItem2.getIsRead(), Boolean.TRUE));
        View view = messageViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // Each full bind replaces the listener. EpisodeClickListener receives the adapter, holder
        // and item, and ClickThrottle limits repeated clicks.
        ClickThrottle.setThrottledClickListener(view, new EpisodeClickListener(this, messageViewHolder, userMessageItem2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_messages_item, viewGroup, false);
        // missingId always holds the id being looked up, so the exception names the first missing
        // view in the order guideline, image, date, title, badge.
        int missingId = R.id.endImageGuideline;
        Guideline guideline = (Guideline) TransportUtils.findChildView(view, R.id.endImageGuideline);
        if (guideline != null) {
            missingId = ru.rt.video.app.tw.R.id.image;
            ImageView imageView = (ImageView) TransportUtils.findChildView(view, ru.rt.video.app.tw.R.id.image);
            if (imageView != null) {
                missingId = R.id.messageDate;
                UiKitTextView dateView = (UiKitTextView) TransportUtils.findChildView(view, R.id.messageDate);
                if (dateView != null) {
                    missingId = R.id.messageTitle;
                    UiKitTextView titleView = (UiKitTextView) TransportUtils.findChildView(view, R.id.messageTitle);
                    if (titleView != null) {
                        missingId = R.id.unreadMessageIcon;
                        ImageView imageView2 = (ImageView) TransportUtils.findChildView(view, R.id.unreadMessageIcon);
                        if (imageView2 != null) {
                            // The layout root must be a ConstraintLayout for this cast.
                            return new MessageViewHolder(new GuidelineBinding((ConstraintLayout) view, guideline, imageView, dateView, titleView, imageView2));
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        MessageViewHolder messageViewHolder2 = this.focusedHolder;
        // Because ids are positions, a row attached at the same position as focusedHolder takes
        // focus, for example when it scrolls back into view.
        if (messageViewHolder2 != null && messageViewHolder.getItemId() == messageViewHolder2.getItemId()) {
            messageViewHolder.itemView.requestFocus();
        }
    }
}

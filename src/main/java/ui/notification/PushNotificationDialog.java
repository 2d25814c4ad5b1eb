/*
 * Builds a push notification dialog from a message, an optional comment, an optional image and an
 * optional action target. The constructor fills the title and subtitle, shows the left button when
 * a target is given and the right button when asked to. It then takes the icon URL from the
 * argument or from the push item's media logo. onReady gets the dialog once it is ready: at once
 * when there is no image, otherwise after the image loads. Dismissal runs onClose through a
 * DismissListener.
 */
package ui.notification;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.clicks.ViewClickDispatcher;
import app.push.NotificationReadyCallback;
import app.ui.click.ViewExtensionsKt;
import app.image2.ImageLoader;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.push.Item;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;

import kotlin.Unit;

public final class PushNotificationDialog extends NotificationDialog {

    public static final int DEFAULT_NOTIFICATION_TYPE = 0;
    public final int notificationType;
    public final Function0<Unit> onCloseCallback;

    @Override
    public int getLayoutResId() {
        return R.layout.push_notification_view;
    }

    public PushNotificationDialog(Context context, String message, String comment, String imageUrl, int notificationType, boolean showRightButton, Target<?> target, Item push, Function0<Boolean> onButtonClicked, Function1<? super PushNotificationDialog, Unit> onReady, Function0<Unit> onClose) {
        super(context);
        this.notificationType = notificationType;
        this.onCloseCallback = onClose;
        ((TextView) findViewById(R.id.notificationTitle)).setText(message);
        // An empty comment hides the subtitle and lets the title use two lines. The comment must
        // not be null, since its length is read here.
        if (comment.length() == 0) {
            TextView notificationSubmessage = (TextView) findViewById(R.id.notificationSubmessage);
            ViewExtensionsKt.setGone(notificationSubmessage);
            ((TextView) findViewById(R.id.notificationTitle)).setMaxLines(2);
        } else {
            ((TextView) findViewById(R.id.notificationSubmessage)).setText(comment);
        }
        if (target != null) {
            UiKitButton leftButton = (UiKitButton) findViewById(R.id.leftButton);
            ViewExtensionsKt.setVisible(leftButton);
            String title = target.getTitle();
            // A null or blank target title leaves the left button's title from the layout.
            if (title != null && !StringsKt.isBlank(title)) {
                UiKitButton uiKitButton = (UiKitButton) findViewById(R.id.leftButton);
                String title2 = target.getTitle();
                uiKitButton.setTitle(title2);
            }
            // The left button's clicks go to LeftButtonClickListener, which receives
            // onButtonClicked and this dialog.
            findViewById(R.id.leftButton).setOnClickListener(new LeftButtonClickListener(onButtonClicked, this));
        }
        if (showRightButton) {
            UiKitButton rightButton = (UiKitButton) findViewById(R.id.rightButton);
            ViewExtensionsKt.setVisible(rightButton);
            // The right button is only made visible and wired when showRightButton is true;
            // otherwise it keeps its layout visibility.
            findViewById(R.id.rightButton).setOnClickListener(new ViewClickDispatcher(this));
        }
        MediaItem mediaItem;
        // An explicit imageUrl wins; otherwise the condition assigns the push item's media logo to
        // imageUrl. The icon is hidden only when no URL is found, for example when imageUrl and
        // push are both null, or when push has no media item or no logo.
        if (imageUrl == null && (push == null || (mediaItem = push.getMediaItem()) == null || (imageUrl = mediaItem.getLogo()) == null)) {
            // In this branch onReady is cast to NotificationReadyCallback before the call, so a
            // function of any other class fails here.
            ImageView notificationIcon = (ImageView) findViewById(R.id.notificationIcon);
            ViewExtensionsKt.setGone(notificationIcon);
            ((NotificationReadyCallback) onReady).invoke(this);
        } else {

            ImageView notificationIcon2 = (ImageView) findViewById(R.id.notificationIcon);
            // The image is fetched at the icon's width and height dimensions into a custom target.
            // onReady fires only from onResourceReady, so if the load never succeeds this path
            // does not call it.
            ImageLoader.loadImage(notificationIcon2, imageUrl, context.getResources().getDimensionPixelSize(R.dimen.notification_icon_width), context.getResources().getDimensionPixelSize(R.dimen.notification_icon_height), null, null, false, false, false, null, new Transformation[0], new CustomTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    Drawable drawable2 = drawable;
                    ((ImageView) PushNotificationDialog.this.findViewById(R.id.notificationIcon)).setImageDrawable(drawable2);
                    onReady.invoke(PushNotificationDialog.this);
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }
            }, 440);
        }
        // The listener is set after the branches, so onClose runs on dismissal whichever image
        // path was taken.
        setOnDismissListener(new DismissListener(this));
    }
}

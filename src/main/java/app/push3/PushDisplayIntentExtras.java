/*
 * Copies a push message's display data and its message id into an intent as extras, as a
 * one-argument Kotlin function applied to that intent. Target and item are written only when
 * present, while every other field, including the message id, is put without a check.
 */
package app.push3;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.Item;

import kotlin.Unit;

public final class PushDisplayIntentExtras extends Lambda implements Function1
{
    public final DisplayData displayData;
    public final String messageId;

    public PushDisplayIntentExtras(final DisplayData displayData, final String messageId) {
        super(1);
        this.displayData = displayData;
        this.messageId = messageId;
    }

    @Override
    public Object invoke(final Object o) {
        return this.invoke((Intent)o);
    }

    public final Unit invoke(final Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$createProcessIntent");
        intent.putExtra("duration", displayData.getDuration());
        final Target target = displayData.getTarget();
        // Target and item are skipped when null, so the intent then has no such key at all, and
        // hasExtra tells whether they were sent.
        if (target != null) {
            intent.putExtra("target", target);
        }
        final Item item = displayData.getItem();
        if (item != null) {
            intent.putExtra("item", item);
        }
        intent.putExtra("message", displayData.getMessage());
        intent.putExtra("is_cancellable", displayData.isCancellable());
        intent.putExtra("display_type", displayData.getDisplayType());
        intent.putExtra("EXTRA_IMAGE_URL", displayData.getImage());
        intent.putExtra("EXTRA_IMAGE_ORIENTATION", displayData.getImageOrientation());
        intent.putExtra("EXTRA_POP_UP_TYPE", displayData.getPopupType());
        intent.putExtra("submessage", displayData.getSubMessage());
        // The id comes from the constructor, not from displayData.
        intent.putExtra("EXTRA_MESSAGE_ID", messageId);
        return Unit.INSTANCE;
    }
}

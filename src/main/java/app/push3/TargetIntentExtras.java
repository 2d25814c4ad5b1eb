/*
 * Puts the push message's target into an intent under the target extra, the same key
 * PushDisplayIntentExtras uses, as a one-argument Kotlin function returning Unit.
 */
package app.push3;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.push.PushMessage;

import kotlin.Unit;

public final class TargetIntentExtras extends Lambda implements Function1
{
    public final PushMessage pushMessage;

    public TargetIntentExtras(final PushMessage pushMessage) {
        super(1);
        this.pushMessage = pushMessage;
    }

    @Override
    public Object invoke(final Object o) {
        return this.invoke((Intent)o);
    }

    public final Unit invoke(final Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$createProcessIntent");
        // Unlike PushDisplayIntentExtras, this puts the target even when it is null.
        intent.putExtra("target", this.pushMessage.getTarget());
        return Unit.INSTANCE;
    }
}

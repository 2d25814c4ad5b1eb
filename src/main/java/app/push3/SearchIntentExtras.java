/*
 * Puts the push message's search data into an intent under the search_data extra, as a
 * one-argument Kotlin function that returns Unit; the generic invoke casts its argument to Intent.
 */
package app.push3;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.push.PushMessage;

import kotlin.Unit;

public final class SearchIntentExtras extends Lambda implements Function1
{
    public final PushMessage pushMessage;

    public SearchIntentExtras(final PushMessage pushMessage) {
        super(1);
        this.pushMessage = pushMessage;
    }

    @Override
    public Object invoke(final Object o) {
        return this.invoke((Intent)o);
    }

    public final Unit invoke(final Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$createProcessIntent");
        // The value is read from the message on each invoke, not at construction.
        intent.putExtra("search_data", this.pushMessage.getSearch());
        return Unit.INSTANCE;
    }
}

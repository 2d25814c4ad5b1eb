/*
 * Adds the push account status to an intent: used as a one-argument Kotlin function, it puts
 * status.getStatus() under the account_details extra and returns Unit.
 */
package app.push3;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.push.PushAccountStatus;

import kotlin.Unit;

public final class AccountStatusIntentExtras extends Lambda implements Function1
{
    public final PushAccountStatus status;

    public AccountStatusIntentExtras(final PushAccountStatus pushAccountStatus) {
        super(1);
        this.status = pushAccountStatus;
    }

    @Override
    public Object invoke(final Object o) {
        // This generic entry casts its argument, so anything other than an Intent throws
        // ClassCastException.
        return this.invoke((Intent)o);
    }

    public final Unit invoke(final Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$createProcessIntent");
        intent.putExtra("account_details", this.status.getStatus());
        return Unit.INSTANCE;
    }
}

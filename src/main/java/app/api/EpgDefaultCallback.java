/*
 * A no-op Kotlin Function0 returning Unit; ChannelApi.DefaultImpls.getChannels passes its INSTANCE
 * as callback when mask & 32 is non-zero.
 */
package app.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EpgDefaultCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final EpgDefaultCallback INSTANCE = new EpgDefaultCallback();

    public EpgDefaultCallback() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}

/*
 * A no-op Kotlin Function0 returning Unit; ChannelApi.DefaultImpls.getEpgData passes its INSTANCE
 * as otherCallback when mask & 32 is non-zero.
 */
package app.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileDefaultCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final ProfileDefaultCallback INSTANCE = new ProfileDefaultCallback();

    public ProfileDefaultCallback() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}

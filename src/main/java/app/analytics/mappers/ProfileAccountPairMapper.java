/*
 * Combines two upstream values for a reactive zip step, by kind: kind 0 merges two Optionals
 * through AnalyticEventHelper.combineOptionals, and kind 1 pairs an optional profile with account
 * settings. Two shared instances cover both kinds, so callers need not build new ones.
 */
package app.analytics.mappers;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.networkdata.data.AccountSettings;

import kotlin.Pair;

import app.util4.Optional;

public final class ProfileAccountPairMapper implements BiFunction {
    public final int kind;
    public static final ProfileAccountPairMapper zeroKindInstance = new ProfileAccountPairMapper(0);
    public static final ProfileAccountPairMapper oneKindInstance = new ProfileAccountPairMapper(1);

    public ProfileAccountPairMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object first, Object second) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return AnalyticEventHelper.combineOptionals((Optional) first, (Optional) second);
            default:
                Optional optional = (Optional) first;
                AccountSettings accountSettings = (AccountSettings) second;
                // Both inputs must be non-null; either null throws before the Pair is built.
                Intrinsics.checkNotNullParameter(optional, "profile");
                Intrinsics.checkNotNullParameter(accountSettings, "accountSettings");
                return new Pair<>(optional, accountSettings);
        }
    }
}

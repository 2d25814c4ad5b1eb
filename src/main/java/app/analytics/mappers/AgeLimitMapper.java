/*
 * Maps one upstream value in a reactive chain, with the branch fixed by the constructor used. The
 * helper constructor sets kind 0, which passes an Optional input to
 * AnalyticEventHelper.createProfileEvent. The PinManager constructor sets kind 1, which takes a
 * pair of age-limit list and optional current profile, compares the current profile's age limits
 * with the new profile's, and passes the outcome to ChannelApi.DefaultImpls.getEpgData. The Object
 * fields hold different types per kind, so the casts in apply depend on which constructor ran.
 */
package app.analytics.mappers;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.pin.PinManager;

import app.api.ChannelApi;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.networkdata.data.Profile;

import kotlin.Pair;

import app.util4.Optional;

public final class AgeLimitMapper implements Function {
    public final boolean flag;
    public final Object newProfile;
    public final Object source;
    public final int position;
    /**
     * Set only to 0 or 1 by the constructors; apply sends every non-zero value to the PinManager
     * branch.
     */
    public final int kind;

    public AgeLimitMapper(PinManager pinManager, int position, Profile newProfile, boolean flag) {
        this.kind = 1;
        this.source = pinManager;
        this.position = position;
        this.newProfile = newProfile;
        this.flag = flag;
    }

    public AgeLimitMapper(AnalyticEventHelper analyticEventHelper, String text, boolean flag, int position) {
        this.kind = 0;
        this.source = analyticEventHelper;
        this.newProfile = text;
        this.flag = flag;
        this.position = position;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return AnalyticEventHelper.createProfileEvent((AnalyticEventHelper) this.source, (String) this.newProfile, this.flag, this.position, (Optional) input);
            default: {
                PinManager pinManager = (PinManager) this.source;
                int position = this.position;
                Profile newProfile = (Profile) this.newProfile;
                boolean flag = this.flag;
                Pair pair = (Pair) input;
                Intrinsics.checkNotNullParameter(pinManager, "this$0");
                Intrinsics.checkNotNullParameter(newProfile, "$newProfile");
                Intrinsics.checkNotNullParameter(pair, "$dstr$limits$currentProfile");
                List limits = (List) pair.getFirst();
                Profile profile = (Profile) ((Optional) pair.getSecond()).getValue();
                // True only if a current profile exists, its default and max limit ages are each
                // at least the new profile's, it is not a child and the new profile is not master;
                // e.g. current ages 18/18 against new 12/16 pass, against new 18/21 fail.
                return ChannelApi.DefaultImpls.getEpgData(pinManager, position,
                        profile != null
                        && pinManager.getAgeForLevelId(limits, profile.getDefaultAgeLimitId()) >= pinManager.getAgeForLevelId(limits, newProfile.getDefaultAgeLimitId())
                        && pinManager.getAgeForLevelId(limits, profile.getMaxAgeLimitId()) >= pinManager.getAgeForLevelId(limits, newProfile.getMaxAgeLimitId())
                        && !profile.isChild() && !newProfile.isMaster(), flag, null, null, null, 56, null);
            }
        }
    }
}

/*
 * Turns one (profile, age-level list) pair into a PIN validation stream for
 * PinManager.getChannels. It maps four age-limit ids to ages. If a needed age is missing, the
 * stream fails with a localized error. Otherwise owner.getEpgData receives a flag saying whether
 * the ages already allow access, and that call skips the PIN prompt when the flag is true.
 */
package app.pin;

import app.api.ChannelApi;

import io.reactivex.functions.Function;

import io.reactivex.internal.functions.Functions;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

import kotlin.Pair;
import kotlin.Unit;

import io.reactivex.internal.operators.observable.ObservableError;

import pin.PinValidationResult;

import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.tw.R;

import io.reactivex.Observable;

public final class AgeLimitValidator implements Function {
    public final PinManager owner;
    /**
     * Id of the minimum age level the content requires. Its age must not exceed the profile's
     * default age.
     */
    public final int minAgeLimitId;
    /**
     * Optional requested age-limit id. When it is non-null, the profile's maximum age must also
     * cover it.
     */
    public final Integer ageLimitId;
    /**
     * Passed through unchanged as the first argument of getEpgData.
     */
    public final int requestType;
    public final boolean isForced;
    public final Serializable extra;
    public final Function0 doAfterValidate;

    public AgeLimitValidator(PinManager pinManager, int minAgeLimitId, Integer numValueOf, int i, boolean z, Serializable serializable, Function0<Unit> function0) {
        this.owner = pinManager;
        this.minAgeLimitId = minAgeLimitId;
        this.ageLimitId = numValueOf;
        this.requestType = i;
        this.isForced = z;
        this.extra = serializable;
        this.doAfterValidate = function0;
    }

    @Override
    public Object apply(Object p) {
        Pair pair = (Pair) p;
        Observable<PinValidationResult> errorDeprecated;

        Profile profile = (Profile) pair.component1();
        AgeLevelList ageLevelList = (AgeLevelList) pair.component2();

        // A missing profile fails the stream with the same localized error used for unresolved age
        // levels.
        if (profile == null) {
            String string = this.owner.resources.getString(R.string.server_unknown_error_try_again_later);
            errorDeprecated = new ObservableError<>(Functions.justCallable(new Exception(string)));

        } else {

            AgeLevel forId = ageLevelList.findForId(profile.getDefaultAgeLimitId());
            Integer defaultAgeLevelInt = forId == null ? null : Integer.valueOf(forId.getAge());
            AgeLevel forId2 = ageLevelList.findForId(this.minAgeLimitId);
            Integer minAgeLevelInt = forId2 == null ? null : Integer.valueOf(forId2.getAge());
            AgeLevel forId3 = ageLevelList.findForId(profile.getMaxAgeLimitId());
            Integer maxAgeLevelInt = forId3 == null ? null : Integer.valueOf(forId3.getAge());
            AgeLevel forId4 = ageLevelList.findForId(this.ageLimitId);
            Integer limitAgeLevelInt = forId4 == null ? null : Integer.valueOf(forId4.getAge());
            // An age level that cannot be resolved makes the check fail with an error.
            boolean z = defaultAgeLevelInt == null || minAgeLevelInt == null;
            // With no requested limit, only the default and minimum ages must resolve. With one,
            // the profile's maximum and the requested limit's age must resolve too.
            if (this.ageLimitId != null && (z || maxAgeLevelInt == null || limitAgeLevelInt == null)) {
                z = true;
            }
            if (z) {
                String string2 = this.owner.resources.getString(R.string.server_unknown_error_try_again_later);
                errorDeprecated = new ObservableError<>(Functions.justCallable(new Exception(string2)));
            } else {
                // The flag is true when the default age is at least the minimum age and, if a
                // limit was requested, the maximum age covers that limit. For example, default 12
                // and minimum 16 gives false, so the PIN is still asked for. Default 18, minimum
                // 16, maximum 18 and limit 16 gives true.
                errorDeprecated = ChannelApi.DefaultImpls.getEpgData(this.owner, this.requestType, (this.ageLimitId != null ? defaultAgeLevelInt.intValue() >= minAgeLevelInt.intValue() && maxAgeLevelInt.intValue() >= limitAgeLevelInt.intValue() : defaultAgeLevelInt.intValue() >= minAgeLevelInt.intValue()), this.isForced, this.extra, this.doAfterValidate, null, 32, null);
            }
        }
        // Both outcomes are returned as an Observable, so flatMap in getChannels can merge them.
        return errorDeprecated;
    }
}

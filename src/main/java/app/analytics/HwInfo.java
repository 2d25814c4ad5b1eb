/*
 * Immutable hardware description made of manufacturer, model name and platform strings, serialized
 * by Gson under the keys shown and used inside the boot analytics record. Equality requires all
 * three strings to match, compared with null-tolerant areEqual.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashCombiner;
import com.google.gson.annotations.SerializedName;
import text.StringBuilders;

public final class HwInfo {
    @SerializedName("manufacturer")
    private final String manufacturer;
    @SerializedName("model_name")
    private final String modelName;
    @SerializedName("platform")
    private final String platform;

    public HwInfo(String manufacturer, String modelName, String platform) {
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.platform = platform;
    }

    @Override
    public String toString() {
        StringBuilder sb = text.StringBuilders.create("HwInfo(manufacturer=");
        sb.append(manufacturer);
        sb.append(", modelName=");
        sb.append(modelName);
        sb.append(", platform=");
        return StringBuilders.appendAndFinish(sb, platform, ')');
    }

    @Override
    public int hashCode() {
        // Seeds with the manufacturer hash times 31, passes that seed together with the model name
        // and 31 to HashCombiner.combine, then adds the platform hash on top.
        return platform.hashCode() + HashCombiner.combine(modelName, manufacturer.hashCode() * 31, 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HwInfo)) {
            return false;
        }
        HwInfo that = (HwInfo) other;
        // Fields are compared in declaration order, so a manufacturer mismatch short-circuits
        // before the model or platform are read.
        if (!Intrinsics.areEqual(manufacturer, that.manufacturer)) {
            return false;
        }
        if (!Intrinsics.areEqual(modelName, that.modelName)) {
            return false;
        }
        return Intrinsics.areEqual(platform, that.platform);
    }
}

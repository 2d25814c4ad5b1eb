/*
 * Immutable wrapper for a CPU core count, serialized by Gson as cpu_cores; two instances are equal
 * exactly when their counts match.
 */
package app.analytics;

import com.google.gson.annotations.SerializedName;
import utils.TextBuilder;

public final class CpuInfo {
    @SerializedName("cpu_cores")
    private final int cpuCores;

    public CpuInfo(int cpuCores) {
        this.cpuCores = cpuCores;
    }

    @Override
    public String toString() {
        return TextBuilder.appendAndGet(text.StringBuilders.create("CpuInfo(cpuCores="), cpuCores, ')');
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the count itself, so 4 cores hash to 4.
        return Integer.hashCode(cpuCores);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CpuInfo)) {
            return false;
        }
        CpuInfo that = (CpuInfo) other;
        return cpuCores == that.cpuCores;
    }
}

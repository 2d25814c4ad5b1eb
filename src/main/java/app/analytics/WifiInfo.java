/*
 * Immutable Wi-Fi details: the network SSID string, which may be null, and an integer frequency,
 * serialized by Gson as wifi_ssid and wifi_frequency. toString labels the SSID as wifiSSID, which
 * differs from the field name.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import utils.TextBuilder;

public final class WifiInfo {
    @SerializedName("wifi_ssid")
    private final String wifiSsid;
    @SerializedName("wifi_frequency")
    private final int wifiFrequency;

    public WifiInfo(String wifiSsid, int wifiFrequency) {
        this.wifiSsid = wifiSsid;
        this.wifiFrequency = wifiFrequency;
    }

    public String toString() {
        StringBuilder sb = text.StringBuilders.create("WifiInfo(wifiSSID=");
        sb.append(wifiSsid);
        sb.append(", wifiFrequency=");
        return TextBuilder.appendAndGet(sb, wifiFrequency, ')');
    }

    public int hashCode() {
        String str = this.wifiSsid;
        // A null SSID contributes 0, so a null SSID with frequency 100 hashes to 100. Otherwise
        // the SSID hash times 31 is added to the frequency.
        return Integer.hashCode(this.wifiFrequency) + ((str != null ? str.hashCode() : 0) * 31);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WifiInfo)) {
            return false;
        }
        WifiInfo that = (WifiInfo) other;
        if (!Intrinsics.areEqual(wifiSsid, that.wifiSsid)) {
            return false;
        }
        return wifiFrequency == that.wifiFrequency;
    }
}

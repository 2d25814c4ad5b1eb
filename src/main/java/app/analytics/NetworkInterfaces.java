/*
 * Snapshot of one network interface: its name, status, IPv4 and IPv6 addresses and gateway, all
 * stored as strings and serialized by Gson under the keys shown. The HLS and boot analytics
 * records share this type. Any field may be null, and toString, hashCode and equals all treat null
 * as an ordinary value, so two instances that both lack an address still compare equal.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import app.cache.StringBuilderUtil;
import com.google.gson.annotations.SerializedName;

public final class NetworkInterfaces {
    @SerializedName("name")
    private final String name;
    @SerializedName("status")
    private final String status;
    @SerializedName("ip_v4")
    private final String ipv4;
    @SerializedName("ip_v6")
    private final String ipv6;
    @SerializedName("gateway")
    private final String gateway;

    public NetworkInterfaces(String name, String status, String ipv4, String ipv6, String gateway) {
        this.name = name;
        this.status = status;
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
        this.gateway = gateway;
    }

    // Keeps only the name; the other values are left unset.
    public NetworkInterfaces(String name, String status, String ipv4, String ipv6, String gateway, int mask) {
        this.name = name;
        this.status = null;
        this.ipv4 = null;
        this.ipv6 = null;
        this.gateway = null;
    }

    @Override
    public String toString() {
        StringBuilder sb = text.StringBuilders.create("NetworkInterfaces(name=");
        sb.append(name);
        sb.append(", status=");
        sb.append(status);
        sb.append(", ipv4=");
        sb.append(ipv4);
        sb.append(", ipv6=");
        sb.append(ipv6);
        sb.append(", gateway=");
        return StringBuilderUtil.appendWithSeparator(sb, gateway, ')');
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the five fields in declaration order, with null
        // counting as 0. If only name is set to "a" (hash 97), the steps give 3007, 93217, 2889727
        // and then 89581537. An instance with every field null hashes to 0.
        String str = this.name;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.status;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.ipv4;
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.ipv6;
        int result4 = (result3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.gateway;
        return result4 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkInterfaces)) {
            return false;
        }
        NetworkInterfaces that = (NetworkInterfaces) other;
        // Fields are compared in the same order as hashCode uses. Any differing field, including
        // null against a non-null string, returns false.
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, that.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(ipv4, that.ipv4)) {
            return false;
        }
        if (!Intrinsics.areEqual(ipv6, that.ipv6)) {
            return false;
        }
        return Intrinsics.areEqual(gateway, that.gateway);
    }
}

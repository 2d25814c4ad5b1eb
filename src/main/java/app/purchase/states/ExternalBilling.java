/*
 * Value object pairing an id and a name with a manageSubscriptionsUrl string, with equality,
 * hashing and printing over those three fields.
 */
package app.purchase.states;

import app.cache.StringBuilderUtil;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCombiner;

public final class ExternalBilling implements Serializable {
    private int id;
    private String manageSubscriptionsUrl;
    private String name;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExternalBilling)) {
            return false;
        }
        ExternalBilling externalBilling = (ExternalBilling) other;
        return this.id == externalBilling.id && Intrinsics.areEqual(this.name, externalBilling.name) && Intrinsics.areEqual(this.manageSubscriptionsUrl, externalBilling.manageSubscriptionsUrl);
    }

    public int hashCode() {
        // Mixes name into id*31 through HashCombiner with multiplier 31, then adds the URL hash,
        // which is 0 when the URL is null. For example, id 3 starts the chain at 93.
        int nameHash = HashCombiner.combine(this.name, Integer.hashCode(this.id) * 31, 31);
        String manageSubscriptionsUrl = this.manageSubscriptionsUrl;
        return nameHash + (manageSubscriptionsUrl == null ? 0 : manageSubscriptionsUrl.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ExternalBilling(id=").append(this.id).append(", name=").append(this.name).append(", manageSubscriptionsUrl=");
        return StringBuilderUtil.appendWithSeparator(sb, this.manageSubscriptionsUrl, ')');
    }
}

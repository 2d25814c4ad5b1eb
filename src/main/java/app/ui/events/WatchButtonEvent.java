/*
 * Value object carrying an optional UsageModel and a required item, with equality, hash and
 * toString over both fields.
 */
package app.ui.events;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.UsageModel;

public final class WatchButtonEvent {

    public final UsageModel usageModel;
    public final Object item;

    public WatchButtonEvent(UsageModel usageModel, Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.usageModel = usageModel;
        this.item = item;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatchButtonEvent)) {
            return false;
        }
        WatchButtonEvent watchButtonEvent = (WatchButtonEvent) other;
        // usageModel is compared by identity with !=, while item is compared with equals.
        if (this.usageModel != watchButtonEvent.usageModel) {
            return false;
        }
        return Intrinsics.areEqual(this.item, watchButtonEvent.item);
    }

    @Override
    public int hashCode() {
        // A null usageModel contributes 0, so null usage with item hash 4 gives 4. item needs no
        // null check because the constructor rejects null.
        int result = (usageModel == null ? 0 : usageModel.hashCode()) * 31;
        return result + this.item.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WatchButtonEvent(usageModel=");
        sb.append(this.usageModel);
        sb.append(", item=");
        sb.append(this.item);
        sb.append(')');
        return sb.toString();
    }
}

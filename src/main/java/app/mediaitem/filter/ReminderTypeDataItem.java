/*
 * Adapts a ReminderType into a filter option whose title is the type's name. equals and hashCode
 * go to the wrapped ReminderType, so matching follows that type's own equality.
 */
package app.mediaitem.filter;

import text.StringBuilders;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.ReminderType;

public final class ReminderTypeDataItem implements FilterDataItem {
    private final ReminderType reminderType;

    public ReminderTypeDataItem(ReminderType reminderType) {
        // A null value throws here, so later calls can dereference reminderType directly.
        Intrinsics.checkNotNullParameter(reminderType, "reminderType");
        this.reminderType = reminderType;
    }

    public final ReminderType getReminderType() {
        return this.reminderType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReminderTypeDataItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reminderType, ((ReminderTypeDataItem) obj).reminderType)) {
            return false;
        }
        return true;
    }

    @Override // app.mediaitem.filter.FilterDataItem
    public String getTitle() {
        // The title is whatever getName returns, with no change made here.
        return this.reminderType.getName();
    }

    @Override
    public int hashCode() {
        return this.reminderType.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("ReminderTypeDataItem(reminderType=");
        builder.append(this.reminderType);
        builder.append(')');
        return builder.toString();
    }
}

/*
 * Wraps a Target as a list entry with equality and hash taken from the target; getId is not
 * overridden, so every instance reports -1.
 */
package app.ui.item;

import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.mediaview.BaseItem;
import ru.rt.video.app.networkdata.data.mediaview.Target;

public final class TargetUiItem extends UiItem implements ItemHolder {
    public final Target<?> target;

    public TargetUiItem(Target<?> target) {
        this.target = target;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TargetUiItem)) {
            return false;
        }
        TargetUiItem targetUiItem = (TargetUiItem) obj;
        return Intrinsics.areEqual(this.target, targetUiItem.target);
    }

    @Override
    public BaseItem getItem() {
        // The Target is handed out as the BaseItem that ItemHolder asks for.
        return this.target;
    }

    public int hashCode() {
        // Requires a non-null target, which the constructor does not check.
        return this.target.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("TargetUiItem(target=");
        builder.append(this.target);
        builder.append(')');
        return builder.toString();
    }
}

/*
 * Wraps a Target of any type parameter as a UI item exposed through ItemHolder. getItem returns it
 * as a BaseItem, and equality and hashing delegate to it.
 */
package app.ui.item;

import ru.rt.video.app.networkdata.data.mediaview.BaseItem;
import ru.rt.video.app.networkdata.data.mediaview.Target;

public final class ServiceTargetUiItem extends UiItem implements ItemHolder {
    /**
     * Unlike the other holders, this one caches no id and does not override getId.
     */
    public final Target<?> target;

    public ServiceTargetUiItem(Target<?> target) {
        this.target = target;
    }

    @Override
    public BaseItem getItem() {
        return this.target;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceTargetUiItem)) {
            return false;
        }
        ServiceTargetUiItem serviceTargetUiItem = (ServiceTargetUiItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.target, serviceTargetUiItem.target);
    }

    public int hashCode() {
        // Needs a non-null target, which the constructor does not check.
        return this.target.hashCode();
    }

    public String toString() {
        return text.StringBuilders.create("ServiceTargetUiItem(target=").append(this.target).append(')').toString();
    }
}

/*
 * Gson-mapped page of user messages holding the items, a total item count and an unread count;
 * equality, hashing and the string form cover all three fields.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class UserMessagesList implements Serializable {

    /**
     * Stays null when the JSON has no items key, and getItems returns it unchanged.
     */
    @SerializedName("items")
    private List<UserMessageItem> items;

    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("unread_count")
    private int unreadCount;

    public final List<UserMessageItem> getItems() {
        return this.items;
    }

    public final int getTotalItems() {
        return this.totalItems;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserMessagesList)) return false;

        UserMessagesList that = (UserMessagesList) other;
        if (!Intrinsics.areEqual(this.items, that.items)) return false;
        if (this.totalItems != that.totalItems) return false;
        return this.unreadCount == that.unreadCount;
    }

    @Override
    public final int hashCode() {
        // A null items list adds 0; with null items, totalItems 2 and unreadCount 1, the hash is
        // (31*0+2)*31+1 = 63.
        int result = this.items == null ? 0 : this.items.hashCode();
        result = 31 * result + Integer.hashCode(this.totalItems);
        return 31 * result + Integer.hashCode(this.unreadCount);
    }

    @Override
    public final String toString() {
        return "UserMessagesList(items=" + this.items + ", totalItems=" + this.totalItems + ", unreadCount=" + this.unreadCount + ')';
    }
}

/*
 * An immutable, serializable value that holds a message string with a width and a height. Its
 * equality and hashing are based on those three values.
 */
package app.ui.cards;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class NoItemMessageItem implements Serializable {
    private final int height;
    private final String message;
    private final int width;

    public NoItemMessageItem(String message, int width, int height) {
        this.message = message;
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getWidth() {
        return this.width;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoItemMessageItem)) {
            return false;
        }
        NoItemMessageItem noItemMessageItem = (NoItemMessageItem) obj;
        if (!Intrinsics.areEqual(this.message, noItemMessageItem.message)) {
            return false;
        }
        // Once the messages match, the width and then the height must be equal for the items to be
        // equal.
        if (this.width != noItemMessageItem.width) {
            return false;
        }
        return this.height == noItemMessageItem.height;
    }

    public int hashCode() {
        // The message is hashed with a direct hashCode() call, so a null message throws a
        // NullPointerException here, while equals accepts null. The width is combined through
        // HashUtils and the height is added last.
        return Integer.hashCode(this.height) + HashUtils.combine(this.width, this.message.hashCode() * 31, 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("NoItemMessageItem(message=");
        builder.append(this.message);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(')');
        return builder.toString();
    }
}

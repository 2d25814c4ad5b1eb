/*
 * Gson-mapped pair of integer offsets, left and top, with getters, value equality over both fields
 * and a readable toString.
 */
package app.video.preview;

import com.google.gson.annotations.SerializedName;

public final class Region {
    @SerializedName("left")
    private int left;
    @SerializedName("top")
    private int top;

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Region)) {
            return false;
        }
        Region it = (Region) other;
        if (this.top != it.top) {
            return false;
        }
        return this.left == it.left;
    }

    @Override
    public int hashCode() {
        // The hash is top*31 + left, so top 2 and left 5 gives 62 + 5 = 67. Equal regions
        // therefore always hash alike.
        return Integer.hashCode(this.left) + (Integer.hashCode(this.top) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Region(top=");
        sb.append(this.top);
        sb.append(", left=");
        sb.append(this.left);
        sb.append(')');
        return sb.toString();
    }
}

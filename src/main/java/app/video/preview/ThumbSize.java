package app.video.preview;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped integer height and width with getters, value equality over both fields, and a
 * readable toString that prints height first.
 */
public final class ThumbSize {
    @SerializedName("height")
    private int height;
    @SerializedName("width")
    private int width;

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThumbSize)) {
            return false;
        }
        ThumbSize it = (ThumbSize) other;
        if (this.height != it.height) {
            return false;
        }
        return this.width == it.width;
    }

    @Override
    public int hashCode() {
        // The hash is height*31 + width, so height 90 and width 160 gives 2790 + 160 = 2950.
        return Integer.hashCode(this.width) + (Integer.hashCode(this.height) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ThumbSize(height=");
        sb.append(this.height);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(')');
        return sb.toString();
    }
}

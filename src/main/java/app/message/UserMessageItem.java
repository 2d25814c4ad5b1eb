/*
 * Message item mapped by Gson from the JSON keys in its SerializedName annotations and read
 * through getters; isRead is the only field with a setter. Equality compares all eight fields, and
 * hashing and the string form cover the same eight.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import com.google.gson.annotations.SerializedName;

public final class UserMessageItem implements Serializable {

    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String imageUrl;

    @SerializedName("image_orientation")
    private String imageOrientation;

    @SerializedName("text")
    private String text;

    @SerializedName("target")
    private Target<TargetLink> target;

    /**
     * A boxed Boolean, so it stays null when the JSON lacks the key or holds null.
     */
    @SerializedName("is_read")
    private Boolean isRead;

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getText() {
        return this.text;
    }

    public final Target<TargetLink> getTarget() {
        return this.target;
    }

    public final Boolean getIsRead() {
        return this.isRead;
    }

    /**
     * isRead takes part in equals and hashCode, so changing it on an item held in a hash-based set
     * or map changes its hash while it is stored.
     */
    public final void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserMessageItem)) return false;

        UserMessageItem that = (UserMessageItem) other;
        // createdAt is compared first as a primitive, so items with different timestamps are
        // unequal without any string being compared.
        if (this.createdAt != that.createdAt) return false;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null fields
        // compare without throwing.
        if (!Intrinsics.areEqual((Object) this.id, (Object) that.id)) return false;
        if (!Intrinsics.areEqual((Object) this.title, (Object) that.title)) return false;
        if (!Intrinsics.areEqual((Object) this.imageUrl, (Object) that.imageUrl)) return false;
        if (!Intrinsics.areEqual((Object) this.imageOrientation, (Object) that.imageOrientation)) return false;
        if (!Intrinsics.areEqual((Object) this.text, (Object) that.text)) return false;
        if (!Intrinsics.areEqual(this.target, that.target)) return false;
        return Intrinsics.areEqual((Object) this.isRead, (Object) that.isRead);
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits of createdAt together with XOR.
        int result = Long.hashCode(this.createdAt);
        // id, title, imageOrientation and text are hashed without a null check and must be
        // non-null; imageUrl, target and isRead add 0 when null.
        result = 31 * result + this.id.hashCode();
        result = 31 * result + this.title.hashCode();
        String imgUrl = this.imageUrl;
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        result = 31 * result + this.imageOrientation.hashCode();
        result = 31 * result + this.text.hashCode();
        int targetHash = this.target == null ? 0 : this.target.hashCode();
        result = 31 * result + targetHash;
        int isReadHash = this.isRead == null ? 0 : this.isRead.hashCode();
        result = 31 * result + isReadHash;
        return result;
    }

    @Override
    public final String toString() {
        return "UserMessageItem(" +
                "createdAt=" + this.createdAt +
                ", id=" + this.id +
                ", title=" + this.title +
                ", imageUrl=" + ((Object) this.imageUrl) +
                ", imageOrientation=" + this.imageOrientation +
                ", text=" + this.text +
                ", target=" + this.target +
                ", isRead=" + this.isRead +
                ')';
    }
}

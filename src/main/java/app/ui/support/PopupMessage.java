/*
 * Holds one popup message as an immutable, Serializable value: its texts, image, timing, target,
 * type, item and flags for how the popup reacts to action and back presses. It behaves like a data
 * class, because equals, hashCode and toString each cover all thirteen fields. A second
 * constructor fills defaults from a bit mask and then delegates to the main constructor.
 */
package app.ui.support;

import java.io.Serializable;

import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.push.ImageOrientation;
import ru.rt.video.app.networkdata.data.push.Item;
import ru.rt.video.app.networkdata.data.push.PopupType;

public final class PopupMessage implements Serializable {
    private final boolean dismissAfterActionClicked;
    private final int duration;
    private final boolean finishAfterBackButtonClicked;
    private final String image;
    private final Integer imageId;
    private final boolean isCancellable;
    private final ImageOrientation imageOrientation;
    private final Item item;
    private final String message;
    private final String messageId;
    private final PopupType popupType;
    private final String submessage;
    private final Target<?> target;

    /**
     * message, submessage, image and imageOrientation are the only arguments passed to kotlin.jvm.internal.Intrinsics.k.
     * hashCode calls message.hashCode() and imageOrientation.hashCode() directly, so those must
     * never be null.
     */
    public PopupMessage(String message, String messageId, String submessage, int duration, boolean isCancellable, String image, ImageOrientation imageOrientation, Target<?> target, PopupType popupType, Item item, boolean dismissAfterActionClicked, boolean finishAfterBackButtonClicked, Integer imageId) {
        // The checks run before any field is assigned, so a null message, submessage, image or
        // imageOrientation stops construction. messageId, target, popupType, item and imageId may
        // be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(submessage, "submessage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "image");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageOrientation, "imageOrientation");
        this.message = message;
        this.messageId = messageId;
        this.submessage = submessage;
        this.duration = duration;
        this.isCancellable = isCancellable;
        this.image = image;
        this.imageOrientation = imageOrientation;
        this.target = target;
        this.popupType = popupType;
        this.item = item;
        this.dismissAfterActionClicked = dismissAfterActionClicked;
        this.finishAfterBackButtonClicked = finishAfterBackButtonClicked;
        this.imageId = imageId;
    }

    // Applies the defaults for the arguments whose bits are set in mask; imageId is always passed as null.
    public PopupMessage(String message, String messageId, String submessage, int duration, boolean isCancellable, String image, ImageOrientation imageOrientation, Target target, PopupType popupType, Item item, boolean dismissAfterActionClicked, boolean finishAfterBackButtonClicked, Integer imageId, int mask) {
        // For example, mask 10 (bits 2 and 8) replaces messageId with null and duration with 0 and
        // keeps every other passed value. Bit 16 forces isCancellable to true, bit 32 sets image
        // to "", bit 64 sets PORTRAIT, and bits 256 and 512 null out popupType and item. Bits 1, 4
        // and 128 are not tested, so message, submessage and target are always used as passed, and
        // so are both boolean flags.
        this(message, (mask & 2) != 0 ? null : messageId, submessage, (mask & 8) != 0 ? 0 : duration, (mask & 16) != 0 ? true : isCancellable, (mask & 32) != 0 ? "" : image, (mask & 64) != 0 ? ImageOrientation.PORTRAIT : imageOrientation, target, (mask & 256) != 0 ? null : popupType, (mask & 512) != 0 ? null : item, dismissAfterActionClicked, finishAfterBackButtonClicked, null);
    }

    public final boolean dismissAfterActionClicked() {
        return this.dismissAfterActionClicked;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final boolean getFinishAfterBackButtonClicked() {
        return this.finishAfterBackButtonClicked;
    }

    public final String getImage() {
        return this.image;
    }

    public final Integer getImageId() {
        return this.imageId;
    }

    public final ImageOrientation getImageOrientation() {
        return this.imageOrientation;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final PopupType getPopupType() {
        return this.popupType;
    }

    public final String getSubmessage() {
        return this.submessage;
    }

    public final Target<?> getTarget() {
        return this.target;
    }

    public final boolean getIsCancellable() {
        return this.isCancellable;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // The identity check returns at once for the same instance, before any field is compared.
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) is false.
        if (!(other instanceof PopupMessage)) {
            return false;
        }
        PopupMessage popupMessage = (PopupMessage) other;
        // imageOrientation and popupType are compared by identity, while the other reference
        // fields go through kotlin.jvm.internal.Intrinsics.b.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.message, popupMessage.message) && kotlin.jvm.internal.Intrinsics.areEqual(this.messageId, popupMessage.messageId) && kotlin.jvm.internal.Intrinsics.areEqual(this.submessage, popupMessage.submessage) && this.duration == popupMessage.duration && this.isCancellable == popupMessage.isCancellable && kotlin.jvm.internal.Intrinsics.areEqual(this.image, popupMessage.image) && this.imageOrientation == popupMessage.imageOrientation && kotlin.jvm.internal.Intrinsics.areEqual(this.target, popupMessage.target) && this.popupType == popupMessage.popupType && kotlin.jvm.internal.Intrinsics.areEqual(this.item, popupMessage.item) && this.dismissAfterActionClicked == popupMessage.dismissAfterActionClicked && this.finishAfterBackButtonClicked == popupMessage.finishAfterBackButtonClicked && kotlin.jvm.internal.Intrinsics.areEqual(this.imageId, popupMessage.imageId);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Each field is added to the running total and the total is multiplied by 31, in
        // constructor order: message, messageId, submessage, duration and so on up to imageId. A
        // nullable field adds 0 when null and a boolean adds 1 or 0. Because every field that
        // equals compares is folded in here, two equal messages get the same hash.
        int hashCode = this.message.hashCode() * 31;
        // messageId is folded in before submessage even though submessage appears first in the
        // expression, because the sum does not depend on the order of its terms.
        int submessageHash = (this.submessage.hashCode() + (hashCode + (messageId == null ? 0 : messageId.hashCode())) * 31) * 31;
        int durationHash = (submessageHash + this.duration) * 31;
        boolean cancellable = this.isCancellable;
        // image and imageOrientation are non-null by construction, so hashCode() is called on them
        // without a null test.
        int orientationHash = (this.imageOrientation.hashCode() + (this.image.hashCode() + (durationHash + (cancellable ? 1 : 0)) * 31) * 31) * 31;
        Target<?> target = this.target;
        int targetHash = (orientationHash + (target == null ? 0 : target.hashCode())) * 31;
        int popupTypeHash = (targetHash + (popupType == null ? 0 : popupType.hashCode())) * 31;
        int itemHash = (popupTypeHash + (item == null ? 0 : item.hashCode())) * 31;
        boolean dismiss = this.dismissAfterActionClicked;
        int dismissHash = (itemHash + (dismiss ? 1 : 0)) * 31;
        boolean finish = this.finishAfterBackButtonClicked;
        int finishHash = (dismissHash + (finish ? 1 : 0)) * 31;
        return finishHash + (imageId != null ? imageId.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints every field in constructor order as PopupMessage(name=value, ...). Null fields
        // such as messageId or imageId print as null.
        return text.StringBuilders.create("PopupMessage(message=").append(this.message).append(", messageId=").append((Object) this.messageId).append(", submessage=").append(this.submessage).append(", duration=").append(this.duration).append(", isCancellable=").append(this.isCancellable).append(", image=").append(this.image).append(", imageOrientation=").append(this.imageOrientation).append(", target=").append(this.target).append(", popupType=").append(this.popupType).append(", item=").append(this.item).append(", dismissAfterActionClicked=").append(this.dismissAfterActionClicked).append(", finishAfterBackButtonClicked=").append(this.finishAfterBackButtonClicked).append(", imageId=").append(this.imageId).append(')').toString();
    }
}

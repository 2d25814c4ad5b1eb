/*
 * Models three kinds of billing update as nested final subclasses of one abstract base: a single
 * content item with its id and type, a list of service ids with a type, and a type alone. Each
 * subclass has value equality over its own fields. A null content type is allowed and hashes as 0,
 * so updates can be compared or de-duplicated by what they refer to.
 */
package billing;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.ContentType;

public abstract class BillingUpdate {

    public static final class ContentUpdate extends BillingUpdate {
        public final int contentId;
        public final ContentType contentType;

        /**
         * contentType may be null; equals compares it by identity, so two nulls match.
         */
        public ContentUpdate(int contentId, ContentType contentType) {
            super(null);
            this.contentId = contentId;
            this.contentType = contentType;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ContentUpdate)) {
                return false;
            }
            ContentUpdate contentUpdate = (ContentUpdate) other;
            return this.contentId == contentUpdate.contentId && this.contentType == contentUpdate.contentType;
        }

        public int hashCode() {
            // Example: id 7 with a null type hashes to Integer.hashCode(7)*31 = 217.
            int result = Integer.hashCode(this.contentId) * 31;
            ContentType contentType = this.contentType;
            return result + (contentType == null ? 0 : contentType.hashCode());
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("ContentUpdate(contentId=");
            sb.append(this.contentId);
            sb.append(", contentType=");
            sb.append(this.contentType);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class OtherUpdate extends BillingUpdate {
        public final ContentType contentType;

        /**
         * Only the content type is carried, so every update with the same type, or with none, is
         * equal to every other.
         */
        public OtherUpdate(ContentType contentType) {
            super(null);
            this.contentType = contentType;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OtherUpdate) && this.contentType == ((OtherUpdate) other).contentType;
        }

        public int hashCode() {
            ContentType contentType = this.contentType;
            if (contentType == null) {
                return 0;
            }
            return contentType.hashCode();
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("Other(contentType=");
            sb.append(this.contentType);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class ServiceUpdate extends BillingUpdate {
        public final ContentType contentType;
        public final List<Integer> serviceIds;

        /**
         * serviceIds may be passed as null, but hashCode dereferences it, so it must be non-null
         * before hashing; equals compares lists element by element, in order.
         */
        public ServiceUpdate(List<Integer> serviceIds, ContentType contentType) {
            super(null);
            this.serviceIds = serviceIds;
            this.contentType = contentType;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ServiceUpdate)) {
                return false;
            }
            ServiceUpdate serviceUpdate = (ServiceUpdate) other;
            return Intrinsics.areEqual(this.serviceIds, serviceUpdate.serviceIds) && this.contentType == serviceUpdate.contentType;
        }

        public int hashCode() {
            int result = this.serviceIds.hashCode() * 31;
            ContentType contentType = this.contentType;
            return result + (contentType == null ? 0 : contentType.hashCode());
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("ServiceUpdate(serviceIds=");
            sb.append(this.serviceIds);
            sb.append(", contentType=");
            sb.append(this.contentType);
            sb.append(')');
            return sb.toString();
        }
    }

    public BillingUpdate() {
    }

    /**
     * The subclasses call super(null), which can only bind to this overload; it ignores the marker
     * and delegates to the no-argument constructor.
     */
    public BillingUpdate(DefaultConstructorMarker constructorMarker) {
        this();
    }
}

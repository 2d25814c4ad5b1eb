package parcelio;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Reads the field-tagged parcel layout that Play services' parcelable classes write: an object
 * header (field id 20293) whose size gives the object's end, then fields whose header holds the
 * field id in its low 16 bits and the field size in its high 16 bits, or 0xFFFF there with the
 * size in the next int.
 */
public final class ParcelReader {

    private static final int OBJECT_HEADER = 20293;

    private ParcelReader() {}

    /** Size of the field whose header was just read; reads the next int when the header says so. */
    private static int readSize(Parcel in, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return in.readInt();
    }

    /** Reads the object header and returns the parcel position where the object ends. */
    public static int readObjectEnd(Parcel in) {
        int header = in.readInt();
        int size = readSize(in, header);
        int start = in.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            throw new IllegalStateException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > in.dataSize()) {
            throw new IllegalStateException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** The Bundle field whose header was just read; null when the field is empty. */
    public static Bundle createBundle(Parcel in, int header) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = in.readBundle();
        in.setDataPosition(start + size);
        return bundle;
    }

    /** Moves past a field this reader does not know. */
    public static void skipField(Parcel in, int header) {
        int size = readSize(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    /** Fails unless the whole object, and no more, was read. */
    public static void ensureAtEnd(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }
}

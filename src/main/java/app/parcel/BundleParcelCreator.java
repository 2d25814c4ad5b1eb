/*
 * Rebuilds a Firebase RemoteMessage from a Parcel. It walks the fields of one serialized object up
 * to the end position read first, keeps the Bundle under field id 2 and skips every other field.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelReader;
import com.google.firebase.messaging.RemoteMessage;

public class BundleParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(final Parcel in) {
        final int size = ParcelReader.readObjectEnd(in);

        // The bundle stays null when field 2 is absent, and RemoteMessage then receives null.
        Bundle bundle = null;
        while (in.dataPosition() < size) {
            final int header = in.readInt();
            // Casting the header to char keeps only its low 16 bits, and those bits are compared
            // as the field id.
            switch ((char) header) {
                case 2:
                    bundle = ParcelReader.createBundle(in, header);
                    break;
                default:
                    ParcelReader.skipField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, size);

        return new RemoteMessage(bundle);
    }

    @Override
    public Object[] newArray(final int size) {
        return new RemoteMessage[size];
    }
}

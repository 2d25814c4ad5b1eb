/*
 * Turns a Serializable object into a string of lowercase letters and back, using Java
 * serialization and writing each byte as two letters. A null object serializes to an empty string,
 * and a null or empty string deserializes to null, so null round-trips. Any failure in either
 * direction comes out as an IOException wrapping the cause.
 */
package app.util4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectHex {

    public static Object deserialize(String string) throws IOException {

        try {
            if (string == null || string.length() == 0) {
                return null;
            }
            // Every byte is encoded as two letters from 'a' to 'p', high nibble first.
            byte[] buffer = new byte[string.length() / 2];
            int i = 0;
            while (i < string.length()) {
                char c = string.charAt(i);
                int i2 = i / 2;
                // Example: "km" gives ('k'-'a')<<4 = 160, stored as byte -96; adding 'm'-'a' = 12
                // then gives -84, which is 0xAC.
                buffer[i2] = (byte) ((c - 'a') << 4);
                // An odd-length string makes this read past the end; that exception is caught
                // below and rethrown as an IOException.
                char c2 = string.charAt(i + 1);
                buffer[i2] = (byte) (buffer[i2] + (c2 - 'a'));
                i += 2;
            }
            ByteArrayInputStream inArray = new ByteArrayInputStream(buffer);
            ObjectInputStream inObject = new ObjectInputStream(inArray);

            return inObject.readObject();
        } catch (Exception error) {

            String err = "Deserialization error: " + error.getMessage();
            throw new IOException(err, error);
        }
    }

    public static String serialize(Serializable obj) throws IOException {

        if (obj == null) {
            return "";
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream res = new ObjectOutputStream(out);
            res.writeObject(obj);
            res.close();

            byte[] buf = out.toByteArray();
            StringBuilder hex = new StringBuilder();
            for (byte b : buf) {
                // The mask cancels sign extension from the shift: 0xAC is -84, -84 >> 4 is -6, and
                // -6 & 0xf is 10, giving 'k'.
                hex.append((char) ('a' + (b >> 4 & 0xf)));
                hex.append((char) ('a' + (b & 0xf)));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IOException("Serialization error: " + e.getMessage(), e);
        }
    }
}

/*
 * Checks that a byte array hashes to an expected SHA-1 fingerprint, given as colon-separated hex
 * pairs and compared without regard to case.
 */
package app.util4;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.security.MessageDigest;
import java.util.ArrayList;

public final class Sha1Verifier implements SignatureCheck {

    public final byte[] data;
    public final String signature;

    public Sha1Verifier(byte[] data, String shaSignature) {
        Intrinsics.checkNotNullParameter(shaSignature, "shaSignature");
        this.data = data;
        this.signature = shaSignature;
    }

    @Override
    public boolean verify() {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            instance.update(data);
            byte[] digest = instance.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest");
            ArrayList arrayList = new ArrayList(digest.length);
            String str = "";
            int i = 0;
            // Builds the digest as colon-separated two-digit lowercase hex pairs: bytes 0x0A and
            // 0xFF become "0a:ff", and a 20-byte SHA-1 digest gives a 59-character string.
            for (byte nextByte : digest) {
                int i2 = i + 1;
                if (i > 0) {
                    str = Intrinsics.stringPlus(str, ":");
                }
                // Masking with 255 turns a negative byte such as -1 into 255 first, so no
                // sign-extended "ffffffff" appears.
                String hexString = Integer.toHexString(nextByte & 255);
                if (hexString.length() == 1) {
                    str = Intrinsics.stringPlus(str, "0");
                }
                str = Intrinsics.stringPlus(str, hexString);
                arrayList.add(Unit.INSTANCE);
                i = i2;
            }
            return str.compareToIgnoreCase(this.signature) == 0;
        } catch (Throwable throwable) {
            // Any failure, such as an unknown algorithm name, propagates as thrown rather than
            // turning into false.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * verifyPurchase is the entry point: it rejects empty input, builds the key with
 * generatePublicKey, then checks the signature with verify. A missing algorithm is rethrown as an
 * unchecked RuntimeException. Bad key, Base64 or signature data is logged and ends as null or
 * false.
 */
package security;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import logging.Logger2;

/**
 * Checks Play purchase signatures: the Base64 licence key is an X.509 RSA public key and the
 * signature is SHA1withRSA over the purchase JSON. An empty or invalid key fails every check.
 */
public final class Security {
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    private Security() {
    }

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // TextUtils.isEmpty also treats null as empty, so a null argument fails here before any
        // parsing.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Logger2.warn("Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key = generatePublicKey(base64PublicKey);
        // A null key short-circuits, so verify is never handed null from here.
        return key != null && verify(key, signedData, signature);
    }

    public static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            // Base64.decode throws IllegalArgumentException on bad input, which is caught below
            // with the key spec error, so a malformed key gives null.
            return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing RSA algorithm is a platform failure, so it is rethrown rather than
            // reported as a bad key.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            Logger2.warn(e, "Invalid licence key");
            return null;
        }
    }

    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Logger2.warn("Base64 decoding failed.");
            return false;
        }
        try {
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(publicKey);
            // getBytes without an argument encodes with the platform default charset.
            verifier.update(signedData.getBytes());
            // A false result is a mismatch rather than an error; it is logged and returned as
            // false.
            if (!verifier.verify(signatureBytes)) {
                Logger2.warn("Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            Logger2.warn(e, "Signature verification failed");
            return false;
        }
    }
}

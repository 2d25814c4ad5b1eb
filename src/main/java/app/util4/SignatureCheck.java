/*
 * A yes-or-no integrity check, as Sha1Verifier performs over its byte array.
 */
package app.util4;

public interface SignatureCheck {

    boolean verify();
}

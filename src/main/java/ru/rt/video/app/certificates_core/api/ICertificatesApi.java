package ru.rt.video.app.certificates_core.api;

/**
 * Certificates API, built on the "api/v2/" base with the coroutine call adapter. No caller in the
 * tree calls a method on it yet (CertificatesCache only holds it), so it declares none; add
 * suspend-style methods (trailing Continuation, as in IUserMessagesApi) when a caller needs one.
 */
public interface ICertificatesApi {
}

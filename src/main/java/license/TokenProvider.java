package license;

/**
 * Gives the token that a DRM licence request carries; read anew for every request.
 */
public interface TokenProvider {
    String getToken();
}

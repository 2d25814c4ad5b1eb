package app.auth;

/**
 * Settings of a sign-in flow: serviceNameRes is the string resource of the service the sign-in is
 * asked for (the sign-in screens then name it in their titles), or -1 for a plain sign-in.
 */
public final class AuthorizationConfig {

    /** A plain sign-in, for no particular service. */
    public static final AuthorizationConfig DEFAULT = new AuthorizationConfig(-1);

    private final int serviceNameRes;

    public AuthorizationConfig(int serviceNameRes) {
        this.serviceNameRes = serviceNameRes;
    }

    public int getServiceNameRes() {
        return this.serviceNameRes;
    }
}

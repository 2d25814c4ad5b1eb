package app.server;

/**
 * Which backend the app talks to: the server type chosen for discovery (the main API) and the
 * one chosen for payments. The QA screen reads both to check the matching switch.
 */
public interface ServerSelector {
    int getDiscoveryServerType();

    int getPaymentsServerType();
}

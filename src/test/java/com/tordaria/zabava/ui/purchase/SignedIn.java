package com.tordaria.zabava.ui.purchase;

import app.ui.support.AppSettings;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: signs the running app in to an account of the backend stand-in as the app's sign-in
 * does it: the backend's POST user/sessions (from the device's current session) gives the session,
 * which the app keeps in its settings (session id, session state, logged-in flag).
 */
public final class SignedIn {

    private SignedIn() {
    }

    /**
     * Gives the app's package a signing certificate, as every installed app has one (Robolectric's
     * package has none). It is not the release certificate: the app's signature check stays as the
     * build sets it.
     */
    public static void installedWithCertificate(android.content.Context app) {
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature("0123456789abcdef")};
    }

    public static String signIn(String baseUrl, String login, String password) throws Exception {
        AppSettings settings = AppSettings.instance;
        JsonObject body = new JsonObject();
        body.addProperty("login", login);
        body.addProperty("password", password);
        JsonObject session = post(baseUrl + "api/v2/user/sessions", settings.getSessionId(), body);
        String sessionId = session.get("session_id").getAsString();
        settings.setSessionId(sessionId);
        settings.setSessionState(session.get("correct_session_state").getAsString());
        settings.loggedIn.putAsync(true);
        settings.setAccountName(login);
        return sessionId;
    }

    /**
     * A purchase made from another device of the signed-in account (the backend's purchase
     * request, as any of the account's apps sends it): content paid by the payment method
     * (1 personal account, 2 bank card).
     */
    public static void boughtElsewhere(String baseUrl, int contentId, int paymentMethodId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("content_id", contentId);
        body.addProperty("payment_method_id", paymentMethodId);
        body.addProperty("is_confirmed", true);
        post(baseUrl + "api/v2/payments/purchases", AppSettings.instance.getSessionId(), body);
    }

    private static JsonObject post(String url, String sessionId, JsonObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("session_id", sessionId);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new AssertionError(url + " failed: " + connection.getResponseCode());
        }
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}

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
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "api/v2/user/sessions").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("session_id", settings.getSessionId());
        JsonObject body = new JsonObject();
        body.addProperty("login", login);
        body.addProperty("password", password);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new AssertionError("sign-in failed: " + connection.getResponseCode());
        }
        JsonObject session = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String sessionId = session.get("session_id").getAsString();
        settings.setSessionId(sessionId);
        settings.setSessionState(session.get("correct_session_state").getAsString());
        settings.loggedIn.putAsync(true);
        settings.setAccountName(login);
        return sessionId;
    }
}

/*
 * Contract for a channel that sends string messages, can fail with IOException, and reports status
 * through a PendingResult.
 */
package app.transport;

import app.async.PendingResult;

import java.io.IOException;

public interface MessageChannel {
    interface Listener {
    }

    String getToken();

    public void addListener(Listener listener);

    void sendMessage(String mac, String data) throws IOException;

    PendingResult<String> observeStatus();
}

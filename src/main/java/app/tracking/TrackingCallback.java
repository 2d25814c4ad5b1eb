/*
 * Logs the outcome of each asynchronous tracking request: a response is closed without its body
 * being read, and a failure is logged together with its exception.
 */
package app.tracking;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import logging.Logger2;

public final class TrackingCallback implements Callback {
    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Logger2.INSTANCE.d("mediascope request succeeded");
        // Closing the response releases its connection back to the client.
        response.close();
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(iOException, "e");
        Logger2.INSTANCE.e(iOException, "mediascope request failed");
    }
}

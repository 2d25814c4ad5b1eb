/*
 * OkHttp callback shared by all mediascope pings; it only logs the outcome and never reads the
 * response body.
 */
package com.tordaria.zabava.utils.mediascope;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import timber.log.Timber;

public final class RequestCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        Object[] objArr = new Object[0];
        Timber.e(e, "mediascope request failed", objArr);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object[] objArr = new Object[0];
        Timber.d("mediascope request succeeded", objArr);
        // Closing the response releases its connection back to OkHttp; without this, connections
        // leak.
        response.close();
    }
}

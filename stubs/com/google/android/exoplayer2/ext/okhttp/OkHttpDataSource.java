// Stand-in for ExoPlayer's OkHttp extension data source: only its Factory, which keeps its settings.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public final class OkHttpDataSource implements HttpDataSource {
    private final Call.Factory callFactory;
    private final String userAgent;
    private final Map<String, String> requestProperties;

    private OkHttpDataSource(Call.Factory callFactory, String userAgent, Map<String, String> requestProperties) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.requestProperties = requestProperties;
    }

    public static final class Factory implements com.google.android.exoplayer2.upstream.DataSource.Factory {
        private final Call.Factory callFactory;
        private final Map<String, String> defaultRequestProperties = new HashMap<>();
        private String userAgent;
        private TransferListener transferListener;

        public Factory(Call.Factory callFactory) { this.callFactory = callFactory; }

        public Factory setUserAgent(String userAgent) { this.userAgent = userAgent; return this; }

        public Factory setTransferListener(TransferListener transferListener) { this.transferListener = transferListener; return this; }

        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            this.defaultRequestProperties.clear();
            this.defaultRequestProperties.putAll(defaultRequestProperties);
            return this;
        }

        /**
         * The transfer listener is not passed on here, whereas ExoPlayer's factory adds it to each
         * data source it creates.
         */
        @Override public OkHttpDataSource createDataSource() {
            return new OkHttpDataSource(callFactory, userAgent, new HashMap<>(defaultRequestProperties));
        }
    }
}

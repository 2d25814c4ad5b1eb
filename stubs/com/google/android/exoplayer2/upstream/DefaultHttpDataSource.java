// Stand-in for ExoPlayer's DefaultHttpDataSource: only its Factory, which keeps the user agent.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSource implements HttpDataSource {
    private final String userAgent;

    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final RequestProperties defaultRequestProperties;

    private DefaultHttpDataSource(String userAgent) { this(userAgent, 8000, 8000, false, null); }

    /**
     * allowCrossProtocolRedirects is dropped here, whereas ExoPlayer's source keeps it to decide
     * whether to follow redirects between http and https.
     */
    public DefaultHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects, RequestProperties defaultRequestProperties) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.defaultRequestProperties = defaultRequestProperties;
    }

    public static final class Factory implements DataSource.Factory {
        private String userAgent;

        public Factory() {}

        public Factory setUserAgent(String userAgent) { this.userAgent = userAgent; return this; }

        @Override public DefaultHttpDataSource createDataSource() { return new DefaultHttpDataSource(userAgent); }
    }
}

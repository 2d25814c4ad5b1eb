// Stand-in for ExoPlayer's DefaultHttpDataSource: only its Factory, which keeps the user agent.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSource implements HttpDataSource {
    private final String userAgent;

    private DefaultHttpDataSource(String userAgent) { this.userAgent = userAgent; }

    public static final class Factory implements DataSource.Factory {
        private String userAgent;

        public Factory() {}

        public Factory setUserAgent(String userAgent) { this.userAgent = userAgent; return this; }

        @Override public DefaultHttpDataSource createDataSource() { return new DefaultHttpDataSource(userAgent); }
    }
}

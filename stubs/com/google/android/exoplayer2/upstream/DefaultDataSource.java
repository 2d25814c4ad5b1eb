// Stand-in for ExoPlayer's DefaultDataSource: only its Factory, wrapping an upstream (HTTP) factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSource implements DataSource {
    private final Context context;
    private final DataSource baseDataSource;

    private DefaultDataSource(Context context, DataSource baseDataSource) {
        this.context = context;
        this.baseDataSource = baseDataSource;
    }

    public static final class Factory implements DataSource.Factory {
        private final Context context;
        private final DataSource.Factory baseDataSourceFactory;
        private TransferListener transferListener;

        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            this.context = context.getApplicationContext();
            this.baseDataSourceFactory = baseDataSourceFactory;
        }

        public Factory setTransferListener(TransferListener transferListener) { this.transferListener = transferListener; return this; }

        /**
         * The stored transfer listener is not attached here, unlike ExoPlayer's factory, which
         * adds it to each source it creates.
         */
        @Override public DefaultDataSource createDataSource() {
            return new DefaultDataSource(context, baseDataSourceFactory.createDataSource());
        }
    }
}

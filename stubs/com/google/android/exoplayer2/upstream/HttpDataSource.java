// Stand-in for ExoPlayer's HttpDataSource: its exception types (what player errors are checked against).
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface HttpDataSource extends DataSource {
    class HttpDataSourceException extends IOException {
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_READ = 2;
        public static final int TYPE_CLOSE = 3;
        public final int type;
        public final DataSpec dataSpec;

        public HttpDataSourceException(String message, DataSpec dataSpec, int type) {
            super(message);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(IOException cause, DataSpec dataSpec, int type) {
            super(cause);
            this.dataSpec = dataSpec;
            this.type = type;
        }
    }

    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;
        public final String responseMessage;
        public final Map<String, List<String>> headerFields;
        public final byte[] responseBody;

        public InvalidResponseCodeException(int responseCode, String responseMessage, Map<String, List<String>> headerFields,
                                            DataSpec dataSpec, byte[] responseBody) {
            super("Response code: " + responseCode, dataSpec, TYPE_OPEN);
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
            this.headerFields = headerFields == null ? Collections.emptyMap() : headerFields;
            this.responseBody = responseBody;
        }
    }

    /** Request headers sent with every request of a data source. */
    final class RequestProperties {
        private final Map<String, String> properties = new java.util.HashMap<>();

        public synchronized void set(String name, String value) {
            properties.put(name, value);
        }

        public synchronized Map<String, String> getSnapshot() {
            return java.util.Collections.unmodifiableMap(new java.util.HashMap<>(properties));
        }
    }
}

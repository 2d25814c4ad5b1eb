// Stand-in for the data transport's EventInternal: one event as the runtime stores and sends it.
package com.google.android.datatransport.runtime;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    private final String transportName;
    private final Integer code;
    private final EncodedPayload encodedPayload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> autoMetadata;

    private EventInternal(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis,
            long uptimeMillis, Map<String, String> autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTransportName() {
        return transportName;
    }

    public Integer getCode() {
        return code;
    }

    public EncodedPayload getEncodedPayload() {
        return encodedPayload;
    }

    public long getEventMillis() {
        return eventMillis;
    }

    public long getUptimeMillis() {
        return uptimeMillis;
    }

    /** The metadata added by the runtime, read-only. */
    public Map<String, String> getMetadata() {
        // Only this whole-map view is offered; the library's event also reads single metadata
        // values by key (get, getInteger, getLong), which this stub lacks.
        return Collections.unmodifiableMap(autoMetadata);
    }

    /** Builds an event; transport name, payload and both times are required. */
    public static final class Builder {
        private String transportName;
        private Integer code;
        private EncodedPayload encodedPayload;
        private Long eventMillis;
        private Long uptimeMillis;
        private final Map<String, String> autoMetadata = new HashMap<>();

        public Builder setTransportName(String transportName) {
            this.transportName = transportName;
            return this;
        }

        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public Builder setEncodedPayload(EncodedPayload encodedPayload) {
            this.encodedPayload = encodedPayload;
            return this;
        }

        public Builder setEventMillis(long eventMillis) {
            this.eventMillis = eventMillis;
            return this;
        }

        public Builder setUptimeMillis(long uptimeMillis) {
            this.uptimeMillis = uptimeMillis;
            return this;
        }

        public Builder addMetadata(String key, String value) {
            autoMetadata.put(key, value);
            return this;
        }

        public EventInternal build() {
            // A missing required value throws IllegalStateException, as in the library, but this
            // stub's message does not say which properties are missing.
            if (transportName == null || encodedPayload == null || eventMillis == null || uptimeMillis == null) {
                throw new IllegalStateException("Missing required properties of the event");
            }
            return new EventInternal(transportName, code, encodedPayload, eventMillis, uptimeMillis,
                    new HashMap<>(autoMetadata));
        }
    }
}

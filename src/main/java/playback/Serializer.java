package playback;

import java.io.IOException;
import java.io.Serializable;

import serialization.ObjectSerializer;

/**
 * The app-wide serializer: turns Serializable values into strings that preferences can hold
 * (Java serialization, then Base64) and back.
 */
public final class Serializer {
    public Serializer() {
    }

    public String serialize(Serializable value) throws IOException {
        return ObjectSerializer.serialize(value);
    }

    /** An empty string reads as null. */
    public Object deserialize(String str) throws IOException, ClassNotFoundException {
        return ObjectSerializer.deserialize(str);
    }
}

package app.video.preview;

/**
 * Holds a single body value of any type in a final field.
 */
public final class ResponseWrapper<T> {
    public final T body;

    public ResponseWrapper(T body) {
        this.body = body;
    }
}

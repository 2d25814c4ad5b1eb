package app.push.di;

/**
 * The push component's builder as its constructor names it; it only selects that constructor
 * (callers pass null).
 */
public final class Builder {
    private Builder() {
    }
}

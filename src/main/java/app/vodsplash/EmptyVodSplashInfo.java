/*
 * Splash info variant holding only an id and an optional media type, compared, hashed and printed
 * by those two fields.
 */
package app.vodsplash;

import ru.rt.video.app.vod_splash.SplashMediaType;

public final class EmptyVodSplashInfo extends VodSplashInfo {
    private final int id;
    private final SplashMediaType type;

    public EmptyVodSplashInfo() {
        // Mask 3 includes 1, so the no-argument instance has id 0 and a null type.
        this(0, null, 3);
    }

    public EmptyVodSplashInfo(int id, SplashMediaType splashMediaType, int mask) {
        super(null);
        // When bit 1 of mask is set, id becomes 0. Type is kept as passed.
        int resolvedId = (mask & 1) != 0 ? 0 : id;
        this.id = resolvedId;
        this.type = splashMediaType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmptyVodSplashInfo)) {
            return false;
        }
        EmptyVodSplashInfo other = (EmptyVodSplashInfo) o;
        if (this.id != other.id) {
            return false;
        }
        // Types are compared by reference, which suits enum constants and makes two null types
        // equal.
        return type == other.type;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the id itself, so id 2 with a null type hashes to 62.
        int hashCode = Integer.hashCode(this.id) * 31;
        SplashMediaType splashMediaType = this.type;
        return hashCode + (splashMediaType == null ? 0 : splashMediaType.hashCode());

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EmptyVodSplashInfo(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(')');
        return sb.toString();
    }
}

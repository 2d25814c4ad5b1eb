/*
 * Immutable value pairing a banner id with its position, with equality, hashing and the string
 * form all defined over both fields.
 */
package app.banner;

public final class BannerImpressionData {

    public final int bannerId;
    public final int position;

    public BannerImpressionData(int bannerId, int position) {
        this.bannerId = bannerId;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BannerImpressionData)) return false;

        BannerImpressionData that = (BannerImpressionData) other;
        if (this.bannerId != that.bannerId) return false;
        return this.position == that.position;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times bannerId plus position, since Integer.hashCode returns the value
        // itself; bannerId 3 at position 2 gives 95.
        int result = Integer.hashCode(bannerId);
        result = 31 * result + Integer.hashCode(position);
        return result;
    }

    @Override
    public String toString() {
        return "BannerImpressionData(bannerId=" + bannerId + ", position=" + position + ')';
    }
}

/*
 * Holds a card's height and width as an immutable value with field-wise equality, hashing and
 * text.
 */
package ui.card2;

public final class CardItemSize {
    public final int height;
    public final int width;

    /**
     * Height comes first. Swapped arguments give an unequal size, so (100, 50) does not equal (50,
     * 100).
     */
    public CardItemSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CardItemSize)) {
                return false;
            }
            CardItemSize cardItemSize = (CardItemSize) other;
            if (this.height != cardItemSize.height) {
                return false;
            }
            if (this.width != cardItemSize.width) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, height 2 and width 3 hash to 2*31+3 = 65.
        return (Integer.hashCode(this.height) * 31) + Integer.hashCode(this.width);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CardItemSize(height=");
        sb.append(this.height);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(')');
        return sb.toString();
    }
}

/*
 * Loads a card image into a view for given enabled, selected and focused states, with a helper
 * that supplies default arguments.
 */
package ui.card2;

import android.widget.ImageView;

public interface CardImageLoader {
    void loadImage(int id, boolean enabled, boolean selected, boolean focused, ImageView imageView);

    public static final class DefaultImpls {
        /**
         * Each set bit in mask resets one argument: 2 clears enabled, 4 clears selected, 8 clears
         * focused, and 16 sets imageView to null. For example, mask 6 clears enabled and selected.
         */
        public static void loadImage$default(CardImageLoader cardImageLoader, int id, boolean enabled, boolean selected, boolean focused, ImageView imageView, int mask, Object handler) {
            if ((mask & 2) != 0) {
                enabled = false;
            }
            if ((mask & 4) != 0) {
                selected = false;
            }
            if ((mask & 8) != 0) {
                focused = false;
            }
            if ((mask & 16) != 0) {
                imageView = null;
            }
            cardImageLoader.loadImage(id, enabled, selected, focused, imageView);
        }

        /**
         * Passes every argument unchanged to loadImage$default.
         */
        public static void loadImage(CardImageLoader cardImageLoader, int id, boolean enabled, boolean selected, boolean focused, ImageView imageView, int mask, Object handler) {
            loadImage$default(cardImageLoader, id, enabled, selected, focused, imageView, mask, handler);
        }
    }
}

package ui.card;

/**
 * A card with a poster-layers image that follows the card's focus: animateLayers(true) hides the
 * layers, false shows them again.
 */
public interface LayerAnimatable {
    void animateLayers(boolean show);
}

package rating;

import purchase.PurchaseRepository;

/**
 * The purchase repository a component takes from its parent graph.
 */
public interface RatingApi {
    PurchaseRepository getStorage();
}

package app.rating2;

/**
 * What the rating component is handed by the app; the component reads nothing from it yet (its
 * Retrofit comes from the ValueProvider).
 */
public interface Dependencies {
}

package app.tabs;

/**
 * A row of tabs whose hover state follows focus moving into and out of it.
 */
public interface TabHoverController {
    void hoverAll();

    void hoverAllExceptLastFocused();

    void unhoverAll();
}

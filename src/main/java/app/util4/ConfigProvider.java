/*
 * Read-only display properties of an item: its texts, image URL, rating, progress, and flags for
 * enabled, highlighted, locked, viewed and which badges to show.
 */
package app.util4;

public interface ConfigProvider {

    String getDescription();

    String getDisplayTheme();

    boolean isEnabled();

    boolean isHighlighted();

    boolean isLocked();

    boolean isShowFavoriteIcon();

    boolean isShowTypeLabel();

    boolean isViewed();

    String getImageUrl();

    int getProgress();

    String getRating();

    String getSubtitle();

    String getText();
}

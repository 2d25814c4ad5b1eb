package app.tabs.card

/**
 * What tints a tab card: ON_FOCUS follows the card's focus, ON_SELECT marks the selected tab.
 */
enum class HighlightMode {
    ON_FOCUS,
    ON_SELECT
}

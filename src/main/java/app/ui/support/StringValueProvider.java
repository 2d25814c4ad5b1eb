/*
 * Supplies four fixed text values through the StringSource getters. Each getter returns its own
 * constant literal verbatim, with nothing computed or combined, and the shared INSTANCE holds no
 * state.
 */
package app.ui.support;

import values.StringSource;

public final class StringValueProvider implements StringSource {
    public static final StringValueProvider INSTANCE = new StringValueProvider();

    /**
     * Every call returns the same String constant.
     */
    @Override
    public String getFirstValue() {
        return "nBNA7QhAADHISw2GQ83FfTu5MD4CbpRUrBIDwx+/3oZOrABv0L8HarOjlGNYzO4KUoWl2+CbsSqxl1UCrDS5thio77sJzjmgAM";
    }

    @Override
    public String getSecondValue() {
        return "ytaIR7KBGQbDyZDRwEwLoU13QuUEN/mH0YULa6BKjSyzOwzXBLva918uSsY0EUAg7e4evmi59kdwuHFyUc6YVHzhoNecjsg5DH";
    }

    @Override
    public String getThirdValue() {
        return "Idx2QvhLH57KF1HLNB4zHc/nhTCQeK5xxZT6bOq6X21fvnvf/NuKyqAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
    }

    @Override
    public String getFourthValue() {
        return "1PGx4btDfKfDDGKwnCPdGsxFQNO8kbTfx5F0PmKFxGpy8mly6pNkeKhlcGhNQM5vZiLQXXxl+y7WVbr5Wwzf3DdKmMhuC+2PrH";
    }
}

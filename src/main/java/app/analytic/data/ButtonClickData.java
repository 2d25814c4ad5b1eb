/*
 * Immutable record of one button click: the screen it happened on, its position, block name,
 * content type and button name.
 */
package app.analytic.data;

public final class ButtonClickData {

    public final ScreenAnalyticData.ScreenData screenData;
    /**
     * Primitive int, so unlike the string fields a position is always present.
     */
    public final int position;
    public final String blockName;
    public final String contentType;
    public final String buttonName;

    public ButtonClickData(
            ScreenAnalyticData.ScreenData screenData,
            int position,
            String blockName,
            String contentType,
            String buttonName
    ) {
        this.screenData = screenData;
        this.position = position;
        this.blockName = blockName;
        this.contentType = contentType;
        this.buttonName = buttonName;
    }
}

/*
 * Immutable record of a click on an item: its screen, navigation target, block name and type,
 * element type, item position and block position.
 */
package app.analytic.data;

import ru.rt.video.app.analytic.events.AnalyticElementTypes;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;
import ru.rt.video.app.networkdata.data.mediaview.Target;

public final class ItemClickData {

    public final ScreenAnalyticData.ScreenData screenData;
    public final Target<?> target;
    public final String blockName;
    public final MediaBlockType blockType;
    public final AnalyticElementTypes itemType;
    /**
     * Primitive int, so an item position is always given.
     */
    public final int itemPosition;
    /**
     * Boxed Integer, so unlike itemPosition it can be null when the click has no block position.
     */
    public final Integer blockPosition;

    public ItemClickData(
            ScreenAnalyticData.ScreenData screenData,
            Target<?> target,
            String blockName,
            MediaBlockType blockType,
            AnalyticElementTypes itemType,
            int itemPosition,
            Integer blockPosition
    ) {
        this.screenData = screenData;
        this.target = target;
        this.blockName = blockName;
        this.blockType = blockType;
        this.itemType = itemType;
        this.itemPosition = itemPosition;
        this.blockPosition = blockPosition;
    }
}

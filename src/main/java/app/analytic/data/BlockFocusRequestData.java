/*
 * Immutable pair tying a block-focus request to the screen data of the block it describes, with
 * both set once in the constructor.
 */
package app.analytic.data;

import ru.rt.video.app.analytic.api.data.SendBlockFocusEventRequest;

public final class BlockFocusRequestData {

    public final ScreenAnalyticData.ScreenData blockData;
    public final SendBlockFocusEventRequest request;

    public BlockFocusRequestData(
            final ScreenAnalyticData.ScreenData blockData,
            final SendBlockFocusEventRequest request
    ) {
        this.blockData = blockData;
        this.request = request;
    }
}

/*
 * Throwable that carries a BlockScreen for the catcher to read; it sets no message and no cause.
 */
package app.network.errors;

import ru.rt.video.app.networkdata.data.BlockScreen;

public final class BlockScreenException extends Throwable {
    private final BlockScreen blockScreen;

    public BlockScreenException(BlockScreen blockScreen) {
        this.blockScreen = blockScreen;
    }

    public final BlockScreen getBlockScreen() {
        return this.blockScreen;
    }
}

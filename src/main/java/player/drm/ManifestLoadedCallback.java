package player.drm;

import android.os.Handler;
import android.os.Message;

import logging.Logger2;

/**
 * Runs when the manifest source reports its alternatives loaded (message 0): the player publishes
 * its options again, so the settings that list them are rebuilt.
 */
public final class ManifestLoadedCallback implements Handler.Callback {
    public final DashPlayer player;

    public ManifestLoadedCallback(DashPlayer player) {
        this.player = player;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        Logger2.tree.log("Content manifest loaded");
        this.player.publishBitrateOptions();
        return true;
    }
}

/*
 * Contract for the bound playback service: attach hooks a player UI to a container and returns the
 * current PlayerDelegateHost, prepare returns a PlayerApi for an ads listener and parameters and
 * may throw RecoverableException, and getPlayer and getCurrentState expose what is current.
 */
package ru.rt.video.player.service;

import android.view.ViewGroup;

import ads.player.PlayerSettings;

import app.error3.RecoverableException;

import app.player.core.PlayerApi;

import app.playerview.PlayerDelegateHost;

import content.AdsListener;

public interface VideoPlayer {

    final class DefaultImpls {
        public static PlayerApi prepareDefault$default(VideoPlayer videoPlayer, AdsListener adsListener, PrepareParams prepareParams, boolean z, int i, Object obj) throws RecoverableException {
            if ((i & 2) != 0) {
                // Bit 2 replaces the parameters with all-default PrepareParams; bit 4 forces the
                // flag to false.
                prepareParams = new PrepareParams(false, 0, null, false, 31);
            }
            return videoPlayer.prepare(adsListener, prepareParams, (i & 4) != 0 ? false : z);
        }
    }

    PlayerDelegateHost attach(AttachParams attachParams);

    PlayerDelegateHost getCurrentState();

    PlayerApi getPlayer();

    /**
     * The two-argument form passes false for the flag.
     */
    PlayerApi prepare(AdsListener adsListener, PrepareParams prepareParams, boolean z) throws RecoverableException; default PlayerApi prepare(AdsListener adsListener, PrepareParams prepareParams) throws RecoverableException { return prepare(adsListener, prepareParams, false); }

    void release();

    void setContainer(ViewGroup viewGroup);

    void setListener(PlayerSettings playerSettings);

    void setUrl(String str);
}

package com.tordaria.zabava.ui.playback;

import app.vodsplash.VodSplashMediaFile;
import app.vodsplash.VideoVodSplashInfo;
import app.startup3.RunningApp;
import app.ui.support.AppSettings;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.vod_splash.SplashMediaType;
import ru.rt.video.app.vod_splash.StreamFormat;

/**
 * The VOD splash: the start asks the backend for its splash screen (a video) and keeps it on the
 * device ("vod_splash_info") for the player, with the video's stream file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodSplashTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void keepsTheBackendsSplashVideo() throws Exception {
        app.start();
        String stream = app.server.baseUrl() + "stream/splash-1.m3u8";
        Assert.assertEquals(new VideoVodSplashInfo(1, SplashMediaType.VIDEO, List.of(new VodSplashMediaFile(stream, StreamFormat.TS, 1920, 1080))),
                AppSettings.instance.vodSplashInfo.get());
    }
}

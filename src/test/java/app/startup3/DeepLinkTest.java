package app.startup3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import androidx.fragment.app.FragmentActivity;
import com.tordaria.zabava.ui.MainActivity;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import com.tordaria.zabava.ui.service.details.ServiceDetailsActivity;
import com.tordaria.zabava.ui.splash.SplashActivity;
import com.tordaria.zabava.ui.tvcard.TvPlayerActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import ru.rt.video.app.tw.R;

/**
 * Deep links: a link as the system sends it (VIEW, BROWSABLE and DEFAULT, https://tvapp.example/...) resolves by
 * the manifest to the launcher, the splash screen, which starts the app and hands the link to the main screen; there
 * the link handler gives a channel, theme or service link to the menu, which opens it once its menu has come.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DeepLinkTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aLinkOpensItsScreenFromAColdStartAndWhileTheAppRuns() throws Exception {
        // A device that has run the app before: no tutorial comes first (AppSettings.needToShowTutorial).
        app.app.getSharedPreferences("preferences_core", Context.MODE_PRIVATE).edit().putBoolean("needToShowTutorial", false).commit();
        TvGuideScreen.bindVideoService(app);

        // A cold start by a channel link: the channel's programme screen hands over to the TV player on News 24.
        Activity main = app.start(link("https://tvapp.example/tv/2"));
        Activity card = RunningApp.next(RunningApp.next(main));
        RunningApp.idle();
        Assert.assertEquals(TvPlayerActivity.class, card.getClass());
        Assert.assertEquals("News 24", TvGuideScreen.player(card).presenter.channel.getName());
        RunningApp.save(card, new File("target/deep-link-channel.png"));

        // While the app runs, a service link: the splash screen hands it to a new main screen, which opens the service.
        main = RunningApp.next(RunningApp.launch(link("https://tvapp.example/services/21")));
        Assert.assertEquals(MainActivity.class, main.getClass());
        Activity service = RunningApp.next(main);
        RunningApp.idle();
        Assert.assertEquals(ServiceDetailsActivity.class, service.getClass());
        Assert.assertTrue(RunningApp.texts(service).toString(), RunningApp.texts(service).contains("Cinema: films and channels in one subscription"));
        RunningApp.save(service, new File("target/deep-link-service.png"));

        // A channel theme's link: the guide starts on that theme ("Movies"), its tab marked and only its channels listed;
        // Up to the themes row, Left three times and OK choose "All channels", which lists every channel again.
        Activity guide = RunningApp.next(RunningApp.next(RunningApp.launch(link("https://tvapp.example/tv?theme=3"))));
        EpgFragment epg = guide(guide);
        Assert.assertEquals("Movies", epg.currentTheme.getName());
        Assert.assertEquals(List.of("Movie HD"), channels(epg));
        RunningApp.save(guide, new File("target/deep-link-theme.png"));
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER}) {
            TvGuideScreen.press(guide, key);
        }
        Assert.assertEquals("All channels", epg.currentTheme.getName());
        Assert.assertEquals(List.of("First", "News 24", "Kids Club", "Movie HD"), channels(epg));
        RunningApp.save(guide, new File("target/deep-link-theme-all.png"));

        // A theme that the dictionary does not hold: the guide starts on "All channels".
        epg = guide(RunningApp.next(RunningApp.next(RunningApp.launch(link("https://tvapp.example/tv?theme=99")))));
        Assert.assertEquals("All channels", epg.currentTheme.getName());
        Assert.assertEquals(List.of("First", "News 24", "Kids Club", "Movie HD"), channels(epg));
    }

    /** The guide of the guide screen, once its channels are in. */
    private static EpgFragment guide(Activity guide) throws Exception {
        RunningApp.idle();
        return (EpgFragment) ((FragmentActivity) guide).getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** The names of the channels that the guide lists. */
    private static List<String> channels(EpgFragment epg) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < epg.channelsAdapter.size(); i++) {
            if (epg.channelsAdapter.get(i) instanceof ChannelEpgDataPair) {
                names.add(((ChannelEpgDataPair) epg.channelsAdapter.get(i)).getChannel().getName());
            }
        }
        return names;
    }

    /** The link as the system sends it, to the activity that the package manager resolves it to: the launcher. */
    private Intent link(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                .addCategory(Intent.CATEGORY_DEFAULT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo resolved = app.app.getPackageManager().resolveActivity(intent, 0);
        Assert.assertNotNull(url, resolved);
        Assert.assertEquals(SplashActivity.class.getName(), resolved.activityInfo.name);
        return intent.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);
    }
}

package app.startup3;

import android.app.Activity;
import android.view.View;
import androidx.leanback.widget.HorizontalGridView;
import com.tordaria.zabava.ui.authorization.AccountApp;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A series' seasons and episodes on its details screen: the Home card of the series opens its
 * details, whose seasons row shows the backend's season with its episodes; an episode's click
 * opens that episode's details, which show the series' seasons too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SeriesSeasonsTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void seriesDetailsShowSeasonsAndEpisodes() throws Exception {
        Activity main = app.start();
        shownCard(main, "Harbour Town").performClick();
        Activity series = RunningApp.next(main);
        RunningApp.idle();
        List<String> texts = RunningApp.texts(series);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Harbour Town, a drama series", "Season 1", "Episode 1", "Episode 2")));

        AccountApp.click(series, "Episode 2");
        Activity episode = RunningApp.next(series);
        Assert.assertEquals(series.getClass(), episode.getClass());
        RunningApp.idle();
        texts = RunningApp.texts(episode);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Harbour Town, episode 2, a drama episode", "Season 1", "Episode 1", "Episode 2")));
    }

    /** The card with the title (MediaItemDetailsTest.card), brought in by moving the rows' selection along as the right key does. */
    public static View shownCard(Activity activity, String title) throws InterruptedException {
        for (HorizontalGridView row : RunningApp.views(activity, HorizontalGridView.class)) {
            for (int i = 0; row.getAdapter() != null && i < row.getAdapter().getItemCount(); i++) {
                try {
                    return MediaItemDetailsTest.card(activity, title);
                } catch (AssertionError notYet) {
                    row.setSelectedPosition(i);
                    RunningApp.idle();
                }
            }
        }
        return MediaItemDetailsTest.card(activity, title);
    }
}

/*
 * Shows a channel-and-EPG selector when run, carrying all its inputs in final fields so the task
 * can be posted and run later. The activity is taken from screenRouter while the built fragment is
 * handed to router, so the two routers may differ. Nothing is shown while the activity is
 * finishing or destroyed, or when a selector already fills the content container.
 */
package app.ui.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tordaria.zabava.ui.tvcard.channelandepgselect.view.ChannelAndEpgSelectorFragment;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

public final class ChannelEpgSelectorOpener implements Runnable {
    public final ScreenRouter screenRouter;
    public final Channel channel;
    public final Epg epg;
    public final kotlin.jvm.functions.Function0 backPressAction;
    public final Fragment targetFragment;
    public final ScreenRouter router;

    public ChannelEpgSelectorOpener(ScreenRouter screenRouter, Channel channel, Epg epg, kotlin.jvm.functions.Function0 backPressAction, Fragment targetFragment, ScreenRouter router) {
        this.screenRouter = screenRouter;
        this.channel = channel;
        this.epg = epg;
        this.backPressAction = backPressAction;
        this.targetFragment = targetFragment;
        this.router = router;
    }

    // Opens the channel and EPG selector unless the activity is closing or the selector is already shown.
    @Override // java.lang.Runnable
    public final void run() {
        // The activity is read when the task runs, not when it is built, so the checks below see
        // its state at that moment.
        FragmentActivity activity = this.screenRouter.getActivity();
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
            // Only the fragment that findFragmentById reports for the content container is
            // checked, so repeated runs do not put a second selector on top of a visible one.
            if (!(supportFragmentManager.findFragmentById(android.R.id.content) instanceof ChannelAndEpgSelectorFragment)) {
                ChannelAndEpgSelectorFragment selectorFragment = ChannelAndEpgSelectorFragment.Companion.newInstance(this.channel, this.epg, false);
                // Back-press handling and the target fragment are set before showFragment, so both
                // are in place when the selector is displayed.
                selectorFragment.setBackPressAction(this.backPressAction);
                selectorFragment.setTargetFragment(this.targetFragment, 0);
                ScreenRouter.showFragment(this.router, selectorFragment, 0, 2);
            }
        }
    }
}

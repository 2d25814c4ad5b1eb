/*
 * Switches the demo fragment's playback to a given channel, first giving the fragment's purchase
 * overlay a back-press action that does nothing.
 */
package app.preview;

import app.mvp2.BackPressGuidedFragment;

import com.tordaria.zabava.ui.tvcard.demo.view.TvChannelDemoFragment;

import ru.rt.video.app.networkdata.data.Channel;

public final class ChannelSwitchRunnable implements Runnable {
    public final TvChannelDemoFragment fragment;
    public final Channel channel;
    public final boolean forceUpdate;

    public ChannelSwitchRunnable(TvChannelDemoFragment tvChannelDemoFragment, Channel channel, boolean forceUpdate) {
        this.fragment = tvChannelDemoFragment;
        this.channel = channel;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void run() {
        boolean forceUpdate = this.forceUpdate;
        // When the fragment has no buyChannelFragment, the back-press steps are skipped and the
        // channel still switches.
        BackPressGuidedFragment backPressGuidedFragment = fragment.buyChannelFragment;
        if (backPressGuidedFragment != null) {
            backPressGuidedFragment.setBackPressAction(UnitLambda.INSTANCE);
            backPressGuidedFragment.isEnabled(); // back handling: pops a selector shown over the overlay
        }
        // Passes null as the second argument together with the captured forceUpdate flag.
        fragment.playChannelWithEpg(channel, null, forceUpdate);
    }
}

package client.tv.app.ui.epg.guide.view;

import moxy.viewstate.MvpViewState;

/**
 * Moxy view state of {@link TvGuideChannelDemoView}; the view has no commands to queue.
 */
public class TvGuideChannelDemoViewState extends MvpViewState<TvGuideChannelDemoView> implements TvGuideChannelDemoView {
}

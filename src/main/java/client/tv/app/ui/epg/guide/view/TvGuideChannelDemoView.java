package client.tv.app.ui.epg.guide.view;

import moxy.MvpView;

/**
 * The programme guide's channel preview as its presenter sees it: the presenter only tracks the
 * preview and reports it as viewed, so the view takes no commands.
 */
public interface TvGuideChannelDemoView extends MvpView {
}

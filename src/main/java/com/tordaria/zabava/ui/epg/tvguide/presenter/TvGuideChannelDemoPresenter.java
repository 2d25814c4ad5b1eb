/*
 * Keeps the channel, EPG data, position and active flag of a channel preview, and ends that
 * preview. stopPreview clears the running work held in disposables and marks the preview inactive.
 * When both the channel index and the id are set, it reports the viewed preview to the interactor
 * on the io scheduler, and any error from that report is only logged. The index and id are then
 * reset to zero, so a second stopPreview call sends nothing.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter;

import app.analytic.data.ScreenAnalyticData;
import schedulers.RxSchedulers;

import moxy.InjectViewState;

import com.tordaria.zabava.ui.common.presenter.BasePresenter;
import client.tv.app.ui.epg.guide.view.TvGuideChannelDemoView;
import client.tv.app.preview.interactor.ChannelPreviewInteractor;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.PreviewViewedData;
import ru.rt.video.app.networkdata.data.EpgData;

import kotlin.jvm.internal.Intrinsics;

@InjectViewState
public final class TvGuideChannelDemoPresenter extends BasePresenter<TvGuideChannelDemoView> {
    public Channel channel;
    public final ChannelPreviewInteractor previewInteractor;
    public int channelIndex;
    public int channelId;
    /**
     * Holds the subscriptions started for the preview; stopPreview clears it, which disposes them
     * but leaves the container usable for new ones.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public EpgData epgData;
    public int lastPosition;
    public boolean previewActive;
    public ScreenAnalyticData screenAnalytic;
    public final RxSchedulers rxSchedulers;

    public TvGuideChannelDemoPresenter(ChannelPreviewInteractor previewInteractor, RxSchedulers rxSchedulersAbs) {
        Intrinsics.checkParameterIsNotNull(previewInteractor, "previewInteractor");
        Intrinsics.checkParameterIsNotNull(rxSchedulersAbs, "rxSchedulersAbs");
        this.previewInteractor = previewInteractor;
        this.rxSchedulers = rxSchedulersAbs;
        this.screenAnalytic = new ScreenAnalyticData.EmptyAnalyticScreenData();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public ScreenAnalyticData getDefaultScreenAnalytic() {
        return this.screenAnalytic;
    }

    public final void stopPreview() {
        this.disposables.clear();
        this.previewActive = false;
        int i = this.channelIndex;
        // Zero in either field counts as unset: channelId 7 with index 0 sends nothing, while id 7
        // with index 3 sends PreviewViewedData(7, 3).
        if (!(i == 0 || this.channelId == 0)) {
            // The full index is sent, e.g. index 23 goes out as 23. A negative
            // index keeps its sign in Java, e.g. -3 stays -3.
            this.previewInteractor.markPreviewViewed(new PreviewViewedData(this.channelId, i)).subscribeOn(this.rxSchedulers.io()).subscribe(PreviewViewedConsumer.INSTANCE, PreviewSyncErrorConsumer.INSTANCE);
        }
        this.channelIndex = 0;
        this.channelId = 0;
    }
}

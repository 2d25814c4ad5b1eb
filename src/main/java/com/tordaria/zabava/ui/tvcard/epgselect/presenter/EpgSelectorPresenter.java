/*
 * Loads the program list for one channel together with the genre list and hands the combined
 * result to the EPG selector view. The channel id must be set on the presenter before the first
 * view attaches, because onFirstViewAttach reads it once and starts both requests in parallel on
 * I/O threads. The results are zipped, passed through RxUtils.observeOnMaybe with the app's
 * schedulers, and delivered to separate success and error consumers. The subscription is handed to
 * the base presenter's disposeOnDestroy.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.presenter;

import app.ui.support.ErrorMessageResolver;
import com.tordaria.zabava.ui.common.presenter.BasePresenter;
import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorView;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

import app.analytic.data.ScreenAnalyticData;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import app.epg.ChannelEpgRepository;
import app.toast.RxUtils;
import schedulers.RxSchedulers;

import timber.log.Timber;

@InjectViewState
public final class EpgSelectorPresenter extends BasePresenter<EpgSelectorView> {

    public final ChannelEpgRepository tvInteractor;
    public final RxSchedulers rxSchedulers;
    public final ErrorMessageResolver errorMessageResolver;
    /**
     * Set by the creator before first attach; -1, the constructor default, makes onFirstViewAttach
     * skip loading entirely.
     */
    public int channelId;
    public ScreenAnalyticData analyticScreenData;
    public List<EpgWithIndex> epgs;
    public int selectedEpgIndex;

    /**
     * Pairs a program with its position; equality and hash use only index and epgData, since epg
     * is derived from epgData.
     */
    public static final class EpgWithIndex {
        public final Epg epg;
        public final EpgData epgData;
        public final int index;

        /**
         * epgData must be non-null, because getEpg is called on it here.
         */
        public EpgWithIndex(int index, EpgData epgData) {
            this.index = index;
            this.epgData = epgData;
            this.epg = epgData.getEpg();
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof EpgWithIndex) {
                    EpgWithIndex epgWithIndex = (EpgWithIndex) obj;
                    if (this.index != epgWithIndex.index || !Intrinsics.areEqual(this.epgData, epgWithIndex.epgData)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: index 2 and an epgData hash of 10 give 2*31 + 10 = 72; a null epgData
            // counts as 0.
            int result = this.index * 31;
            EpgData epgData = this.epgData;
            return result + (epgData != null ? epgData.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("EpgWithIndex(index=");
            sb.append(this.index);
            sb.append(", epgData=");
            sb.append(this.epgData);
            sb.append(")");
            return sb.toString();
        }
    }

    public EpgSelectorPresenter(ChannelEpgRepository tvInteractor, RxSchedulers rxSchedulers, ErrorMessageResolver errorMessageResolver) {
        this.tvInteractor = tvInteractor;
        this.rxSchedulers = rxSchedulers;
        this.errorMessageResolver = errorMessageResolver;
        this.analyticScreenData = new ScreenAnalyticData.EmptyAnalyticScreenData();
        this.selectedEpgIndex = -1;
        this.epgs = java.util.Collections.emptyList();
        this.channelId = -1;
    }

    @Override
    public ScreenAnalyticData getDefaultScreenAnalytic() {
        return this.analyticScreenData;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        int channelId = this.channelId;
        if (channelId != -1) {
            // zip emits only after both requests succeed; if either fails, the other is disposed
            // and the error goes to the error consumer.
            Single zip = Single.zip(this.tvInteractor.getEpgList(channelId).subscribeOn(Schedulers.io()), this.tvInteractor.getEpgGenres().subscribeOn(Schedulers.io()), new EpgsWithGenresZipper<>(this));
            Disposable disposable = RxUtils.observeOnMaybe(zip, this.rxSchedulers).subscribe(new EpgsLoadedConsumer<>(this), new EpgsErrorConsumer<>(this));
            disposeOnDestroy(disposable);
            return;
        }
        Object[] objArr = new Object[0];
        Timber.d("channel id = -1", objArr);
    }
}

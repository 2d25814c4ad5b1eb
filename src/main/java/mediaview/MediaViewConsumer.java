/*
 * Handles the results of media view loading for MediaViewPresenter, with classId choosing the
 * role. With 0 it shows a loaded MediaView and records its analytics. With 1 or 3 it logs a
 * failure, and with 2 it refreshes the shown data. Any other id reloads the media view.
 */
package mediaview;

import app.analytic.data.PageAnalyticData;
import app.analytic.data.ScreenAnalyticData;

import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter;

import app.ui.support.ErrorMessageResolver;

import java.util.ArrayList;

import logging.Logger2;

import app.mediaview.MediaScreenView;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import kotlin.jvm.internal.Intrinsics;

public final class MediaViewConsumer implements Consumer {
    public final int classId;
    public final MediaViewPresenter presenter;

    public MediaViewConsumer(MediaViewPresenter mediaViewPresenter, int i) {
        this.classId = i;
        this.presenter = mediaViewPresenter;
    }

    @Override
    public final void accept(Object obj) {
        String name;
        switch (this.classId) {
            case 0:
                MediaViewPresenter mediaViewPresenter = this.presenter;
                MediaView mediaView = (MediaView) obj;
                Intrinsics.checkNotNullParameter(mediaViewPresenter, "this$0");
                // The page path is built from the id, so a view with id 42 gets media_views/42.
                mediaViewPresenter.pageAnalyticData = new PageAnalyticData(mediaView.getId(), mediaView.getName(), "media_views/" + mediaView.getId());
                ((MediaScreenView) mediaViewPresenter.getViewState()).showLoadedData(mediaView);
                // The screen-open analytic sent next carries the MEDIA_VIEW label, this name and
                // the presenter's media view path.
                name = mediaView.getName();
                ((MediaScreenView) mediaViewPresenter.getViewState()).showAnalyticData(new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MEDIA_VIEW, name, mediaViewPresenter.getMediaViewPath()));
                // Cleared only after a successful load; the other branches leave firstAttach
                // unchanged.
                mediaViewPresenter.firstAttach = false;
                return;
            case 1:
                MediaViewPresenter mediaViewPresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mediaViewPresenter2, "this$0");
                // Failures are only logged, with a message the error resolver derives from the
                // throwable; the view gets nothing in this branch.
                Logger2.appLogInstance.error(th, ErrorMessageResolver.getErrorMessage(mediaViewPresenter2.errorMessageResolver, th, 0, 2));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                MediaScreenView mediaScreenView = (MediaScreenView) this.presenter.getViewState();
                Intrinsics.checkNotNullExpressionValue(obj, "it");
                // Unlike case 0, this updates the data already shown and touches neither analytics
                // nor firstAttach.
                mediaScreenView.updateLoadedData((MediaView) obj);
                return;
            case 3:
                MediaViewPresenter mediaViewPresenter3 = this.presenter;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mediaViewPresenter3, "this$0");
                Logger2.appLogInstance.error(th2, ErrorMessageResolver.getErrorMessage(mediaViewPresenter3.errorMessageResolver, th2, 0, 2));
                return;
            default:
                MediaViewPresenter mediaViewPresenter4 = this.presenter;
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(mediaViewPresenter4, "this$0");
                // The emitted value must be an ArrayList for the cast above, but its contents do
                // not affect the reload.
                mediaViewPresenter4.loadMediaView();
                return;
        }
    }
}

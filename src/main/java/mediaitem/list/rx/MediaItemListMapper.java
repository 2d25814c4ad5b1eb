/*
 * RxJava Function that performs one of three steps for MediaItemListPresenter, chosen by kind.
 * Kind 0 turns a Unit trigger into the interactor's media view for the presenter's category. Kind
 * 1 turns a Unit trigger into loadMediaItems(0). Any other kind expects a CollectionResponse: it
 * reports screen analytics for the collection and returns a Single holding a MediaItemList built
 * from that response.
 */
package mediaitem.list.rx;

import app.analytic.data.ScreenAnalyticData;

import com.tordaria.zabava.ui.mediaitem.list.presenter.MediaItemListPresenter;

import io.reactivex.internal.operators.single.SingleJust;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.CollectionResponse;
import ru.rt.video.app.networkdata.data.MediaItemList;

import io.reactivex.functions.Function;

public final class MediaItemListMapper implements Function {
    // Selects which of the presenter's mapping steps this instance performs
    public final int kind;
    public final MediaItemListPresenter presenter;

    public MediaItemListMapper(MediaItemListPresenter mediaItemListPresenter, int i) {
        this.kind = i;
        this.presenter = mediaItemListPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        // An input of the wrong type for the chosen kind fails the cast with a ClassCastException.
        switch (this.kind) {
            case 0:
                MediaItemListPresenter mediaItemListPresenter = this.presenter;
                Unit unit = (Unit) obj;
                int i = MediaItemListPresenter.currentYear;
                Intrinsics.checkNotNullParameter(mediaItemListPresenter, "this$0");
                Intrinsics.checkNotNullParameter(unit, "it");
                return mediaItemListPresenter.mediaItemInteractor.getMediaViewForCategory(mediaItemListPresenter.categoryId);
            case 1:
                Unit unit2 = (Unit) obj;
                int i2 = MediaItemListPresenter.currentYear;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(unit2, "it");
                return presenter.loadMediaItems(0);
            default:
                MediaItemListPresenter mediaItemListPresenter2 = this.presenter;
                CollectionResponse collectionResponse = (CollectionResponse) obj;
                int i3 = MediaItemListPresenter.currentYear;
                Intrinsics.checkNotNullParameter(mediaItemListPresenter2, "this$0");
                Intrinsics.checkNotNullParameter(collectionResponse, "it");
                String name = collectionResponse.getName();
                // The analytics path is built from the category id; for example, categoryId 42
                // gives "user/collections/42", and the collection's name is used as the screen
                // name.
                mediaItemListPresenter2.getViewState().showAnalyticData(new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MEDIA_VIEW, name, Intrinsics.stringPlus("user/collections/", Integer.valueOf(mediaItemListPresenter2.categoryId))));
                MediaItemList mediaItemList = new MediaItemList(collectionResponse.getTotalItems(), collectionResponse.getItems());
                // SingleJust emits the built list once and completes.
                return new SingleJust(mediaItemList);
        }
    }
}

/*
 * Action row presenter for the sale screen header that inflates sale_screen_header_layout and uses
 * its mediaActions grid as the row's action grid.
 */
package ui.salescreen;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.Presenter;

import app.leanback.presenter.ActionsRowPresenter;

import ru.rt.video.app.tw.R;

public final class SaleScreenHeaderPresenter extends ActionsRowPresenter {

    public SaleScreenHeaderPresenter(OnActionClickedListener parent) {
        super(parent, R.layout.sale_screen_header_layout);
    }

    @Override
    public HorizontalGridView getGridView(Presenter.ViewHolder viewHolder) {
        // The grid is looked up on getRowView() rather than on the passed holder, so the row view
        // must already be inflated.
        return (HorizontalGridView) getRowView().findViewById(R.id.mediaActions);
    }
}

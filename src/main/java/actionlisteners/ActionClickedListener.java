package actionlisteners;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.tordaria.zabava.ui.service.details.view.ServiceDetailsFragment;

/**
 * Click listener of the service details action row: a clicked Action goes to the screen's
 * presenter; clicks on anything else are left alone.
 */
public final class ActionClickedListener implements OnItemViewClickedListener {
    public final ServiceDetailsFragment fragment;

    public ActionClickedListener(ServiceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Action) {
            fragment.getPresenter().onActionClicked((Action) item);
        }
    }
}

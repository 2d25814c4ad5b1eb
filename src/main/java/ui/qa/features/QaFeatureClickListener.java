/*
 * Handles clicks on the QA feature list. The clicked flag is inverted and stored through the
 * presenter's feature provider, then the changed item is pushed to the view state so the row
 * redraws.
 */
package ui.qa.features;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;

import app.features.FeatureData;
import app.features.FeaturePref;

import com.tordaria.zabava.ui.qa.features.presenter.QaFeaturesPresenter;
import com.tordaria.zabava.ui.qa.features.view.QaFeaturesFragment;

public final class QaFeatureClickListener implements OnItemViewClickedListener {

    public final QaFeaturesFragment fragment;

    public QaFeatureClickListener(QaFeaturesFragment qaFeaturesFragment) {
        this.fragment = qaFeaturesFragment;
    }

    // Toggles the clicked feature flag and refreshes its row
    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, androidx.leanback.widget.Row row) {
        QaFeaturesFragment qaFeaturesFragment = this.fragment;
        int i = QaFeaturesFragment.DEFAULT_VALUE;
        // Throws if the listener was built without a fragment; the next line throws if leanback
        // reports a click with no item.
        Intrinsics.checkNotNullParameter(qaFeaturesFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(item, "item");
        QaFeaturesPresenter requirePresenter = qaFeaturesFragment.requirePresenter();
        // Items in this list are expected to be FeatureData; any other type makes this cast throw.
        FeatureData featureData = (FeatureData) item;
        // Builds a new instance with the same key and the flipped value, so value true becomes
        // false; the clicked item itself is not changed.
        FeatureData featureData2 = new FeatureData(featureData.key, !featureData.value);
        requirePresenter.featureProvider.put(new FeaturePref<>(true, featureData2.value, featureData2.key));
        requirePresenter.getViewState().updateItem(featureData2);
    }
}

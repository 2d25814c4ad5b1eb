/*
 * Leanback presenter that shows one feature flag per row. onCreateViewHolder inflates the item
 * layout into a holder, and onBindViewHolder fills that holder's title with the flag's key and its
 * check box with the flag's boolean value. Nothing is kept between binds, so unbinding has nothing
 * to release.
 */
package app.feature.presenter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.features.FeatureData;

import views.ViewInflater;

import ru.rt.video.app.tw.R;

public final class FeatureItemPresenter extends Presenter {

    /**
     * Plain holder that caches no child views, so each bind looks up the title and check box again
     * by id.
     */
    public static final class FeatureViewHolder extends Presenter.ViewHolder {
        public FeatureViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(item, "item");
        FeatureData data = (FeatureData) item;
        View view = viewHolder.view;
        ((TextView) view.findViewById(R.id.featureTitle)).setText(data.key);
        ((CheckBox) view.findViewById(R.id.featureCheckBox)).setChecked(data.value);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new FeatureViewHolder(ViewInflater.inflate(parent, R.layout.qa_feature_item, null, false, 6));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}

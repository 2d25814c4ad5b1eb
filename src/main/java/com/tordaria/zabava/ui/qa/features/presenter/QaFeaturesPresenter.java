/*
 * Keeps one list of feature flags, with one entry per key in FeatureKeys.keys, marked by whether
 * the FeatureCache currently holds that key. The constructor builds the list, and the first view
 * attach pushes it to the view as recycler data. clearAllAndNotifyChanged empties the cache,
 * rebuilds the list from it and sends the whole list to the view again. The analytics policy is
 * always the empty screen data that the constructor sets.
 */
package com.tordaria.zabava.ui.qa.features.presenter;

import app.analytic.data.ScreenAnalyticData;

import app.features.FeatureCache;
import app.features.FeatureData;
import app.features.FeatureKeys;

import java.util.ArrayList;
import java.util.List;

import ui.qa.features.FeaturesView;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.collections.CollectionsKt;

@InjectViewState
public final class QaFeaturesPresenter extends BaseMvpPresenter<FeaturesView> {

    public final FeatureCache featureProvider;

    public List<FeatureData> features;

    public ScreenAnalyticData state;

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.state;
    }

    public QaFeaturesPresenter(FeatureCache featureCache) {
        this.featureProvider = featureCache;
        // The cache must be assigned before this call, since buildFeatures reads it for every key.
        this.features = buildFeatures();
        this.state = new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        ((FeaturesView) getViewState()).setRecyclerData(this.features);
    }

    public final List<FeatureData> buildFeatures() {
        FeatureKeys featureKeys = FeatureKeys.EMPTY;
        List<String> list = FeatureKeys.keys;
        // The capacity is the key list's size, so the list never grows; with no keys the result is
        // empty.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (String str : list) {
            // The flag is true only when the cache holds an entry for this exact key.
            arrayList.add(new FeatureData(str, this.featureProvider.contains(str)));
        }
        return arrayList;
    }

    /** Drops every feature override, then shows the list again with all flags as the cache now has them. */
    public final void clearAllAndNotifyChanged() {
        this.featureProvider.clear();
        this.features = buildFeatures();
        ((FeaturesView) getViewState()).updateAllItems(this.features);
    }
}

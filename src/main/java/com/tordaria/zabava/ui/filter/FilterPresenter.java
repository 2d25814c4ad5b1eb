/*
 * Drives a screen of filter category tabs. On the first attach it shows every category as a tab
 * and re-selects the stored index. Each selection then pushes that category's first radio button
 * and its check boxes to the view. filters must be assigned before the attach and before any
 * selection, or the access throws.
 */
package com.tordaria.zabava.ui.filter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;
import app.filter.adapters.FilterView;

import java.util.List;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import ui.filter.items.FilterCategoryItem;
import ui.filter.items.RadioButtonItem;

import collections.CollectionUtils;

@InjectViewState
public final class FilterPresenter extends BaseMvpPresenter<FilterView> {
    public int selectedIndex;
    public List<FilterCategoryItem> filters;

    public ScreenAnalyticData defaultScreenAnalytic;

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public final void selectFilter(int index) {
        // The index is stored before the list check, so it stays changed even when the throw
        // follows. getSelectedFilter reads it back, and an index out of range makes list.get
        // throw.
        this.selectedIndex = index;
        List<FilterCategoryItem> list = this.filters;
        if (list != null) {
            FilterCategoryItem filterCategoryItem = list.get(index);
            // Only the first radio button's name and checked state reach the view.
            RadioButtonItem selectedRadioButton = CollectionUtils.first(filterCategoryItem.getRadioButtons());
            getViewState().updateRadioButton(selectedRadioButton.getName(), selectedRadioButton.isChecked());
            getViewState().updateCheckBoxes(filterCategoryItem.getCheckBoxItems());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("filters");
        throw null;
    }

    public final FilterCategoryItem getSelectedFilter() {
        List<FilterCategoryItem> list = this.filters;
        if (list != null) {
            return list.get(this.selectedIndex);
        }
        Intrinsics.throwUninitializedPropertyAccessException("filters");
        throw null;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        FilterView viewState = getViewState();
        List<FilterCategoryItem> list = this.filters;
        if (list != null) {
            viewState.showTabs(list);
            // Applies the stored index, 0 unless it was set beforehand, so the first attach shows
            // that tab's controls.
            selectFilter(this.selectedIndex);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("filters");
        throw null;
    }

}

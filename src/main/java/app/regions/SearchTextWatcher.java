package app.regions;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes every change of the region search field to the adapter's listener as the whole text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final RegionsListAdapter.SearchViewHolder holder;

    public SearchTextWatcher(RegionsListAdapter.SearchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.holder.listener.onSearchTextChanged(s == null ? "" : s.toString());
    }
}

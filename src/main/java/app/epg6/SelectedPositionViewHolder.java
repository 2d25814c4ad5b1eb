/*
 * A Leanback array adapter that also carries a selected position, which stays -1 until code sets
 * it.
 */
package app.epg6;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

public final class SelectedPositionViewHolder extends ArrayObjectAdapter {

    public int selectedPosition = -1;

    public SelectedPositionViewHolder(PresenterSelector presenter) {
        super(presenter);
    }
}

/*
 * Picks a presenter for each EPG row item, program cards for EpgData and date headers for Date,
 * building a new presenter on every call; other items get null.
 */
package app.epg.cards;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.Date;

import ru.rt.video.app.networkdata.data.EpgData;

public final class EpgRowPresenterSelector extends PresenterSelector {
    @Override // androidx.leanback.widget.PresenterSelector
    public Presenter getPresenter(Object obj) {
        if (obj instanceof EpgData) {
            return new EpgCardPresenter();
        }
        if (obj instanceof Date) {
            return new EpgDatePresenter();
        }
        return null;
    }
}

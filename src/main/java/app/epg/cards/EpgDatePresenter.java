/*
 * Renders a date header in an EPG row: the holder is inflated from the epg_date layout, and
 * binding writes the item's Date, formatted and capitalized, into its date TextView.
 */
package app.epg.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import kotlin.jvm.internal.Intrinsics;

import app.util2.CommonUtilsKt;

import java.util.Date;

import ru.rt.video.app.tw.R;

import app.regex.StringUtils;

import views.ViewInflater;

public final class EpgDatePresenter extends Presenter {

    public static final class EpgDateViewHolder extends Presenter.ViewHolder {
        public EpgDateViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The pattern gives the full weekday name, a two-digit day and the full month name, so the 5th
     * prints as 05; capitalize then uppercases the first letter of the result.
     */
    @Override // androidx.leanback.widget.Presenter
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(obj, "item");
        ((TextView) viewHolder.view.findViewById(R.id.date)).setText(StringUtils.capitalize(CommonUtilsKt.formatDateRu((Date) obj, "EEEE, dd MMMM")));
    }

    @Override // androidx.leanback.widget.Presenter
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new EpgDateViewHolder(ViewInflater.inflateDefault(viewGroup, R.layout.epg_date, null, false, 6));
    }

    /**
     * There is no per-item state to clear, since bind only sets text.
     */
    @Override // androidx.leanback.widget.Presenter
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}

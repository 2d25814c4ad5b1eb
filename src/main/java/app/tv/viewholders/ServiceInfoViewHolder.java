/*
 * Caches the duration, price and monthly-price text views and the progress bar of one Leanback
 * item, found once by id at construction so binding code reads the public fields instead of
 * searching the view tree. Each lookup is null-checked, so a layout lacking any of the four ids
 * throws at construction, and a view of the wrong type fails at its cast.
 */
package app.tv.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public final class ServiceInfoViewHolder extends Presenter.ViewHolder {
  public TextView durationView;
  public TextView priceByMonthView;
  public TextView priceView;
  public ProgressBar progressBar;

  public ServiceInfoViewHolder(View view) {
    super(view);
    View findViewById = view.findViewById(R.id.duration);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.duration)");
    this.durationView = (TextView) findViewById;
    View findViewById2 = view.findViewById(R.id.price);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.price)");
    this.priceView = (TextView) findViewById2;
    View findViewById3 = view.findViewById(R.id.priceByMonth);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.priceByMonth)");
    this.priceByMonthView = (TextView) findViewById3;
    View findViewById4 = view.findViewById(R.id.progress_bar);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.progress_bar)");
    this.progressBar = (ProgressBar) findViewById4;
  }
}

/*
 * Caches the action button and progress bar of one Leanback item, looking each up once when the
 * holder is built. Each lookup is null-checked, so a layout without either id fails at
 * construction, and a view of another type fails at its cast.
 */
package app.tv.viewholders;

import android.view.View;
import android.widget.ProgressBar;

import androidx.leanback.widget.Presenter;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;

public final class ActionButtonViewHolder extends Presenter.ViewHolder {
  public UiKitButton actionButton;
  public ProgressBar progressBar;

  public ActionButtonViewHolder(View view) {
    super(view);
    View findViewById = view.findViewById(R.id.lb_action_button);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.lb_action_button)");
    this.actionButton = (UiKitButton) findViewById;
    View findViewById2 = view.findViewById(R.id.progress_bar);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.progress_bar)");
    this.progressBar = (ProgressBar) findViewById2;
  }
}

/*
 * Runnable that sets a ContentLoadingProgressBar's visibility when run: type 0 hides the bar, and
 * any other type shows it.
 */
package widget;

import android.view.View;
import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressVisibilityTask implements Runnable {
   public final int type;
   public final ContentLoadingProgressBar progressBar;

   public ProgressVisibilityTask(ContentLoadingProgressBar progressBar, int type) {
      this.type = type;
      this.progressBar = progressBar;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         ContentLoadingProgressBar hidden = this.progressBar;
         // The bar takes no layout space while hidden.
         hidden.setVisibility(View.GONE);
         break;
      // Every nonzero type lands here, not only 1, and makes the bar visible.
      default:
         ContentLoadingProgressBar shown = this.progressBar;
         System.currentTimeMillis();
         shown.setVisibility(View.VISIBLE);
      }

   }
}

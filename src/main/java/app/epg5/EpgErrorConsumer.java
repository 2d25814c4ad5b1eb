/*
 * Error handlers for the EPG presenter's favorite and reminder requests on one programme, chosen
 * by the int given at construction. Each kind shows an error message from the presenter's router,
 * built from the throwable and a kind-specific string resource. It then reverses the local change:
 * a failed removal adds the programme back, and a failed addition removes it again. Kinds 0 and 2,
 * the favorite branches, skip both steps when the error is a ServerErrorException whose response
 * carries error code 3, which leaves local state as it is. The reminder branches have no such
 * exemption.
 */
package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.tw.R;

import app.network.errors.ServerErrorException;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class EpgErrorConsumer implements Consumer {
  public final int kind;
  public final EpgPresenter presenter;
  public final Epg epg;

  public EpgErrorConsumer(EpgPresenter presenter, Epg epg, int i) {
      this.kind = i;
      this.presenter = presenter;
      this.epg = epg;
  }

  @Override
  public final void accept(Object obj) {
      switch (kind) {
          case 0:
              {
                  EpgPresenter presenter = this.presenter;
                  Epg epg = this.epg;
                  Throwable th = (Throwable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  // The rollback runs for any exception that is not a ServerErrorException, and
                  // for a server error with any code other than 3.
                  if (!(th instanceof ServerErrorException) || ((ServerErrorException) th).getErrorResponse().getErrorCode() != 3) {
                      presenter.getViewState().showError(presenter.router.getErrorMessage(th, R.string.problem_to_remove_from_favorites));
                      // Reverses the removeFromFavorites call that EpgActionConsumer kind 0 makes
                      // for the same programme.
                      EpgPresenter.addToFavorites$default(presenter, epg, null, 2);
                  }
                  return;
              }
          case 1:
              {
                  EpgPresenter presenter = this.presenter;
                  Epg epg = this.epg;
                  Throwable th = (Throwable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  // Reminder failures always show the error and roll back, whatever the exception
                  // type or code.
                  presenter.getViewState().showError(presenter.router.getErrorMessage(th, R.string.problem_to_remove_from_reminders));
                  EpgPresenter.addToReminders(presenter, epg, null, 2);
                  return;
              }
          case 2:
              {
                  EpgPresenter presenter = this.presenter;
                  Epg epg = this.epg;
                  Throwable th = (Throwable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  // Same code-3 exemption as kind 0, here for a failed favorite addition.
                  if (!(th instanceof ServerErrorException) || ((ServerErrorException) th).getErrorResponse().getErrorCode() != 3) {
                      presenter.getViewState().showError(presenter.router.getErrorMessage(th, R.string.problem_to_add_to_favorites));
                      // Reverses the favorite addition that EpgActionConsumer kind 2 makes.
                      presenter.removeFromFavorites(epg);
                  }
                  return;
              }
          default:
              {
                  EpgPresenter presenter = this.presenter;
                  Epg epg = this.epg;
                  Throwable th = (Throwable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  presenter.getViewState().showError(presenter.router.getErrorMessage(th, R.string.problem_to_add_to_reminders));
                  // Reverses the reminder addition made by EpgActionConsumer's default kind.
                  presenter.removeFromReminders(epg);
                  return;
              }
      }
  }
}

/*
 * Side-effect callbacks that the EPG presenter attaches to RxJava streams for one programme; the
 * int chosen at construction picks the action, and the received Disposable is not used. Kinds 0
 * and 1 take the programme out of favorites or reminders, kind 2 adds it to favorites, and any
 * other kind adds it to reminders. A Consumer of Disposable is the shape RxJava's doOnSubscribe
 * expects, so the presenter's local state can change when a request is subscribed.
 */
package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import ru.rt.video.app.networkdata.data.Epg;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EpgActionConsumer implements Consumer {
  public final int kind;
  public final EpgPresenter presenter;
  public final Epg epg;

  public EpgActionConsumer(EpgPresenter presenter, Epg epg, int i) {
      this.kind = i;
      this.presenter = presenter;
      this.epg = epg;
  }

  @Override
  public final void accept(Object obj) {
      // Kinds mirror EpgErrorConsumer: each error branch there makes the opposite presenter call
      // for the same kind number, undoing the change made here.
      switch (kind) {
          case 0:
              {
                  EpgPresenter presenter = this.presenter;
                  Epg epg = this.epg;
                  Disposable disposable = (Disposable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  presenter.removeFromFavorites(epg);
                  return;
              }
          case 1:
              {
                  EpgPresenter presenter = this.presenter;
                  Epg epg = this.epg;
                  Disposable disposable = (Disposable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  presenter.removeFromReminders(epg);
                  return;
              }
          case 2:
              {
                  EpgPresenter presenter = this.presenter;
                  Epg epg = this.epg;
                  Disposable disposable = (Disposable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  // Same null and 2 arguments as the reminder branch below and as
                  // EpgErrorConsumer's re-add calls.
                  EpgPresenter.addToFavorites$default(presenter, epg, null, 2);
                  return;
              }
          default:
              {
                  EpgPresenter presenter = this.presenter;
                  Epg epg = this.epg;
                  Disposable disposable = (Disposable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  EpgPresenter.addToReminders(presenter, epg, null, 2);
                  return;
              }
      }
  }
}

package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.DortaBex;

import ru.rt.video.app.networkdata.data.Epg;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Each kind receives a Disposable, ignores it and applies a local change: 0 removes a favorite, 1
 * removes a reminder, 2 adds a favorite, any other kind adds a reminder. EpgErrorConsumer with the
 * same kind reverses each change.
 */
public final class EpgActionConsumer implements Consumer {
  public final int kind;
  public final DortaBex presenter;
  public final Epg epg;

  public EpgActionConsumer(DortaBex presenter, Epg epg, int i) {
      this.kind = i;
      this.presenter = presenter;
      this.epg = epg;
  }

  @Override
  public final void accept(Object obj) {
      switch (kind) {
          case 0:
              {
                  DortaBex presenter = this.presenter;
                  Epg epg = this.epg;
                  Disposable disposable = (Disposable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  presenter.removeFromFavorites(epg);
                  return;
              }
          case 1:
              {
                  DortaBex presenter = this.presenter;
                  Epg epg = this.epg;
                  Disposable disposable = (Disposable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  presenter.removeFromReminders(epg);
                  return;
              }
          case 2:
              {
                  DortaBex presenter = this.presenter;
                  Epg epg = this.epg;
                  Disposable disposable = (Disposable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  DortaBex.addToFavorites$default(presenter, epg, null, 2);
                  return;
              }
          default:
              {
                  DortaBex presenter = this.presenter;
                  Epg epg = this.epg;
                  Disposable disposable = (Disposable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(epg, "$epg");
                  DortaBex.addToReminders(presenter, epg, null, 2);
                  return;
              }
      }
  }
}

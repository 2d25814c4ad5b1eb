/*
 * RxJava consumer for an Optional holding a MediaItemFullInfo. A present value is passed to the
 * wrapped function and an empty one is skipped. In both cases, ReleaseClickTask clears the
 * handler's busy flag 500 ms later.
 */
package app.leanback.presenter;

import app.util4.Optional;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

import java.util.TimerTask;

public final class ResultCallbackConsumer<T>
        implements Consumer {
    public final ContentClickHandler router;
    public final Function1 router2;

    public ResultCallbackConsumer(ContentClickHandler router, Function1 router2) {
        this.router = router;
        this.router2 = router2;
    }

    public final void accept(Object result) {
        MediaItemFullInfo itemInfo = (MediaItemFullInfo) ((Optional) result).getValue();
        if (itemInfo != null) {
            router2.invoke(itemInfo);
        }
        // itemSource is read when accept runs, so after resetClickState the task goes to the new
        // timer.
        router.itemSource.schedule(
                new ReleaseClickTask(router), 500L);
    }

    public static final class ReleaseClickTask
            extends TimerTask {
        public final ContentClickHandler router;

        public ReleaseClickTask(ContentClickHandler router) {
            this.router = router;
        }

        @Override
        public void run() {
            router.schedulers = false;
        }
    }
}

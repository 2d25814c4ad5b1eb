/*
 * RxJava Consumer tied to one presenter; accept ignores the received object and shows that
 * presenter's progress.
 */
package app.mvp;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

public final class PresenterConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final BaseMvpPresenter $tmp0_rcvr;

    public PresenterConsumer(BaseMvpPresenter mvpPresenter, int i) {
        this.kind = i;
        this.$tmp0_rcvr = mvpPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The kind value selects a branch, but all three branches, default included, call
        // showProgress, so any int gives the same result.
        switch (this.kind) {
            case 0:
                this.$tmp0_rcvr.showProgress();
                return;
            case 1:
                this.$tmp0_rcvr.showProgress();
                return;
            default:
                this.$tmp0_rcvr.showProgress();
                return;
        }
    }
}

/*
 * RxJava Action tied to one presenter; running it hides that presenter's progress, so it can be
 * passed wherever an Action callback is expected.
 */
package app.mvp;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

public final class PresenterAction implements io.reactivex.functions.Action {
    public final int kind;
    public final BaseMvpPresenter $tmp0_rcvr;

    public PresenterAction(BaseMvpPresenter mvpPresenter, int i) {
        this.kind = i;
        this.$tmp0_rcvr = mvpPresenter;
    }

    @Override
    public final void run() {
        // Every kind, including default, makes the same call.
        switch (this.kind) {
            case 0:
                this.$tmp0_rcvr.hideProgress();
                return;
            case 1:
                this.$tmp0_rcvr.hideProgress();
                return;
            default:
                this.$tmp0_rcvr.hideProgress();
                return;
        }
    }
}

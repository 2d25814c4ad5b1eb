package player.controls;

import jm.a_2;

import km.k_2;

import ru.rt.video.player.view.WinkPlayerControlView;

public final class ControlViewGetter extends k_2 implements a_2 {
    public final WinkPlayerControlView view;

    public ControlViewGetter(WinkPlayerControlView winkPlayerControlView) {
        super(0);
        this.view = winkPlayerControlView;
    }

    @Override
    public Object invoke() {
        // The lookup is deferred: control view 0 is fetched only when this is invoked.
        return this.view.getControlView(0);
    }
}

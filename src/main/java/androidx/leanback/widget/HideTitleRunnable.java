package androidx.leanback.widget;

import android.view.View;

public class HideTitleRunnable implements Runnable {
    public final TitleSceneHelper b;

    public HideTitleRunnable(TitleSceneHelper owner) {
        this.b = owner;
    }

    @Override
    public void run() {
        // Hides the view but keeps its layout space.
        b.b.setVisibility(View.INVISIBLE);
    }
}

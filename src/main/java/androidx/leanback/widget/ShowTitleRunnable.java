package androidx.leanback.widget;

import android.view.View;

/**
 * Enter action of the title scene in TitleSceneHelper: shows the title view again.
 */
public class ShowTitleRunnable implements Runnable {
    public final TitleSceneHelper b;

    public ShowTitleRunnable(TitleSceneHelper owner) {
        this.b = owner;
    }

    @Override
    public void run() {
        b.b.setVisibility(View.VISIBLE);
    }
}

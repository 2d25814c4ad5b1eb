/*
 * Sets up the transitions and scenes used to hide and show a title view inside a scene root. The
 * constructor rejects null views, loads the title-out and title-in transitions from resources, and
 * creates two scenes on the same root. One scene is built with a ShowTitleRunnable and the other
 * with a HideTitleRunnable, and each runnable is given this helper.
 */
package androidx.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

import ru.rt.video.app.tw.R;

public class TitleSceneHelper {
    public ViewGroup a;
    public View b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    public TitleSceneHelper(ViewGroup sceneRoot, View titleView) {
        // Either view being null throws before any transition or scene is created.
        if (sceneRoot == null || titleView == null) {
            throw new IllegalArgumentException("Views may not be null");
        }
        this.a = sceneRoot;
        this.b = titleView;
        this.c = androidx.leanback.transition.TransitionHelper.loadTransition(sceneRoot.getContext(), R.transition.lb_title_out);
        this.d = androidx.leanback.transition.TransitionHelper.loadTransition(this.a.getContext(), R.transition.lb_title_in);
        this.e = androidx.leanback.transition.TransitionHelper.createScene(this.a, new ShowTitleRunnable(this));
        this.f = androidx.leanback.transition.TransitionHelper.createScene(this.a, new HideTitleRunnable(this));
    }
}

/*
 * Contract for filling a TutorialFragment's injected fields from outside the fragment.
 */
package app.tutorial.di;

import ru.rt.video.app.tw.feature.tutorial.view.TutorialFragment;

public interface TutorialMembersInjector {
    void inject(TutorialFragment instance);
}

/*
 * Marks the UI-kit demo screen as a ScreenView with no commands of its own.
 */
package uikit.demo;

import app.mvp2.ScreenView;

public interface UiKitDemoView extends ScreenView {
}

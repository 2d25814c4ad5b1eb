package splashview;

import app.ui.support.PlaybackErrorType;

import moxy.MvpView;

/**
 * The splash screen: opens the main screen once start-up is done, or shows why the app restarted,
 * a toast or a start-up error.
 */
public interface SplashView extends MvpView {
    void openMainScreen();

    void showRestartDialog(String message);

    void showToast(String message);

    void showError(String message, String additionalMessage, PlaybackErrorType errorType);
}

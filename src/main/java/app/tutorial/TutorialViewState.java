package app.tutorial;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view state over MvpView that is itself an MvpView and adds nothing.
 */
public class TutorialViewState extends MvpViewState<MvpView> implements MvpView {
}

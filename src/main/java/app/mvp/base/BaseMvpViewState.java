/*
 * A view state with no commands of its own that is typed on MvpView and also implements MvpView.
 */
package app.mvp.base;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class BaseMvpViewState extends MvpViewState<MvpView> implements MvpView {

}

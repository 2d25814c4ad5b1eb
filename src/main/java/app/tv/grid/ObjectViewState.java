/*
 * Moxy view state for MvpView that adds nothing of its own.
 */
package app.tv.grid;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class ObjectViewState extends MvpViewState<MvpView> implements MvpView  {
}

/*
 * A Moxy view state for a plain MvpView that adds no commands.
 */
package ui.viewstate;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class PlaceholderViewState extends MvpViewState<MvpView> implements MvpView {
}

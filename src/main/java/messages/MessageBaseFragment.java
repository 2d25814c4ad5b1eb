/*
 * Abstract Moxy fragment base whose subclasses supply the layout resource id that
 * MvpAppCompatFragment inflates.
 */
package messages;

import moxy.MvpAppCompatFragment;

public abstract class MessageBaseFragment extends MvpAppCompatFragment {

    public MessageBaseFragment(int layoutRes) {
        super(layoutRes);
    }
}

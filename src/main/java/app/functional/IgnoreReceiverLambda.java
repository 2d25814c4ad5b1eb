package app.functional;

import a8.e_2;
import jm.l_2;
import km.k_2;
import yl.n_2;

public final class IgnoreReceiverLambda extends k_2 implements l_2 {
    public static final IgnoreReceiverLambda INSTANCE = new IgnoreReceiverLambda();

    public IgnoreReceiverLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A non-AdPlaybackGlue argument fails this cast; any other argument is ignored.
        e_2.k((AdPlaybackGlue) o, "$this$null");
        return n_2.a;
    }
}

package billing.callbacks;

/**
 * No-op action. Every call returns the same result value and has no side effects.
 */
public final class EmptyResultAction extends km.k_2 implements jm.a_2 {
    public static final EmptyResultAction INSTANCE = new EmptyResultAction();

    public EmptyResultAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return yl.n_2.a;
    }
}

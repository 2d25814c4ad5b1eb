/*
 * A stateless no-argument function that does nothing and returns Unit; the shared INSTANCE fills
 * any required Function0 callback.
 */
package billing.callbacks;

public final class EmptyResultAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EmptyResultAction INSTANCE = new EmptyResultAction();

    public EmptyResultAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}

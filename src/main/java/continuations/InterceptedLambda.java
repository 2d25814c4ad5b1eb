/*
 * Adds function arity and lambda-style printing to an intercepted continuation. toString uses the
 * continuation form when a completion exists, and otherwise renders the object as a lambda through
 * Kotlin reflection.
 */
package continuations;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class InterceptedLambda extends InterceptedContinuation implements FunctionBase<Object> {
    /**
     * Parameter count reported by getArity; fixed at construction.
     */
    private final int arity;

    public InterceptedLambda(int arity, Continuation<Object> continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (getCompletion() != null) {
            return super.toString();
        }
        String renderLambdaToString = Reflection.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "Reflection.renderLambdaToString(this)");
        return renderLambdaToString;
    }
}

/*
 * Adds function arity and lambda-style printing to a restricted continuation, keeping its
 * empty-context rule. toString uses the continuation form when a completion exists and Kotlin
 * reflection's lambda rendering otherwise.
 */
package continuations;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class RestrictedLambda extends RestrictedContinuation implements FunctionBase<Object> {
    /**
     * Parameter count reported by getArity, set once in the constructor.
     */
    private final int arity;

    public RestrictedLambda(int arity, Continuation<Object> continuation) {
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

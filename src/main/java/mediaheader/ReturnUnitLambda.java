/*
 * A shared no-op Function0: invoking the static instance does nothing and returns Unit.
 */
package mediaheader;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ReturnUnitLambda extends Lambda implements Function0 {
	public final static ReturnUnitLambda instance = new ReturnUnitLambda();

	public ReturnUnitLambda() {
		super(0);
	}

	@Override
	public Object invoke() {
		return Unit.INSTANCE;
	}
}

/*
 * The non-empty Optional carrying a value; a null value reads back through getValue just as Empty
 * does.
 */
package app.util4;

public final class Some<T> extends Optional<T> {
	public final T value;

	public Some(T t) {
		super(null);
		this.value = t;
	}
}

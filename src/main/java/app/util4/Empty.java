/*
 * The empty Optional, whose getValue returns null; EMPTY and INSTANCE are one shared object.
 */
package app.util4;

public final class Empty extends Optional {
	public static final Empty EMPTY = new Empty();
	public static final Empty INSTANCE = EMPTY;

	public Empty() {
		super(null);
	}
}

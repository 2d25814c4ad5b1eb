/*
 * A checked error naming a missing component; for example, key "Foo" gives "Component of the Foo
 * type was not found".
 */
package di.error;

public final class ComponentNotFoundException extends Throwable {
	public ComponentNotFoundException(String key) {
		super("Component of the " + key + " type was not found");
	}
}

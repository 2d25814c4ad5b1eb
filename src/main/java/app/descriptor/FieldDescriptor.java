/*
 * Identifies a field by name plus a map of properties keyed by Class, with value equality over
 * both parts, so instances work as map keys or set members. of builds one with an empty map.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

/** An object describing a field by its name and properties. */
public final class FieldDescriptor {
    public final String name;
    /**
     * Stored as passed, so later changes to the map also change equals and hashCode.
     */
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String fieldName, Map<Class<?>, Object> properties) {
        this.name = fieldName;
        this.properties = properties;
    }

    /**
     * Creates a FieldDescriptor with the given fieldName and no properties.
     */
    public static FieldDescriptor of(String fieldName) {
        return new FieldDescriptor(fieldName, Collections.<Class<?>, Object>emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        // Name hash times 31 plus map hash; for example, "id" with no properties gives 3355 * 31 +
        // 0 = 104005.
        int result = name.hashCode() * 31;
        return properties.hashCode() + result;
    }

    @Override
    public String toString() {
        // Only the property values are printed, not their Class keys, so unequal descriptors can
        // print alike.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}

/*
 * Holds a canonical java.lang.reflect.Type plus its raw class and a cached hash, using Gson's
 * $Gson$Types helpers, so tokens built by either constructor compare equal when they describe the
 * same type.
 */
package app.reflect2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Captures the generic type {@code T}, either from the type argument of a
 * subclass or from an explicitly given {@link Type}.
 */
@SuppressWarnings("unchecked")
public class TypeToken<T> {
  public final Class<? super T> rawType;
  public final Type type;
  public final int hashCode;

  /**
   * Reads the type argument of the direct superclass, so it must be called through a subclass such
   * as new TypeToken<List<String>>() {}. A subclass without a type argument gives a plain Class
   * and throws.
   */
  public TypeToken() {
    Type superclass = getClass().getGenericSuperclass();
    if (superclass instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    this.type = com.google.gson.internal.$Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    this.rawType = (Class<? super T>) com.google.gson.internal.$Gson$Types.getRawType(this.type);
    this.hashCode = this.type.hashCode();
  }

  public TypeToken(Type type) {
    // A null type throws NullPointerException from requireNonNull.
    this.type = com.google.gson.internal.$Gson$Types.canonicalize(Objects.requireNonNull(type));
    this.rawType = (Class<? super T>) com.google.gson.internal.$Gson$Types.getRawType(this.type);
    this.hashCode = this.type.hashCode();
  }

  @Override public final boolean equals(Object o) {
    return o instanceof TypeToken<?>
        && com.google.gson.internal.$Gson$Types.equals(type, ((TypeToken<?>) o).type);
  }

  @Override public final int hashCode() {
    return this.hashCode;
  }

  @Override public final String toString() {
    return com.google.gson.internal.$Gson$Types.typeToString(type);
  }
}

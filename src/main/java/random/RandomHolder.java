/*
 * ThreadLocal whose first get() on each thread creates a new Random.
 */
package random;

import java.util.Random;

public final class RandomHolder extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public Object initialValue() {
        return new Random();
    }
}

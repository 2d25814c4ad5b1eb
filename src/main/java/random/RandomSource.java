/*
 * Abstract int generator with a shared Default instance that forwards to a platform generator,
 * which PlatformSupport creates once during class initialization. Default is also Serializable. It
 * writes a marker object in its place, and reading that marker resolves back to
 * RandomSource.Default, so deserializing never yields a second copy.
 */
package random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import platforms.PlatformSupport;

public abstract class RandomSource {
    /**
     * Default is created before platform in static initialization; this is safe only because
     * Default reads platform at call time, not in its constructor.
     */
    public static final Default Default = new Default(null);
    public static final RandomSource platform = PlatformSupport.IMPLEMENTATION.createRandom();

    public abstract int nextInt();

    public abstract int nextInt(int i);

    public static final class Default extends RandomSource implements Serializable {

        // Serialized form of Default; resolves back to the shared instance.
        public static final class DefaultSingleton implements Serializable {
            public static final DefaultSingleton INSTANCE = new DefaultSingleton();
            private static final long serialVersionUID = 0;

            private final Object readResolve() {
                return RandomSource.Default;
            }
        }

        public Default() {
        }

        public Default(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Serializes as the singleton marker, so deserializing yields RandomSource.Default rather than
         * a new copy.
         */
        private final Object writeReplace() {
            return DefaultSingleton.INSTANCE;
        }

        @Override // random.RandomSource
        public int nextInt() {
            // Reads the static platform on every call, so it uses whatever PlatformSupport
            // supplied.
            return RandomSource.platform.nextInt();
        }

        @Override // random.RandomSource
        public int nextInt(int bound) {
            return RandomSource.platform.nextInt(bound);
        }
    }
}

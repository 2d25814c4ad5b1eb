package random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import platforms.PlatformSupport;

public abstract class Random2 {
    /**
     * Shared instance whose calls all forward to platform.
     */
    public static final Default Default = new Default(null);
    /**
     * Chosen once, when the class loads, by the platform support layer.
     */
    public static final Random2 platform = PlatformSupport.IMPLEMENTATION.createRandom();

    public abstract int nextInt();

    public abstract int nextInt(int i);

    public static final class Default extends Random2 implements Serializable {

        // Serialized form of Default; resolves back to the shared instance.
        public static final class DefaultSingleton implements Serializable {
            public static final DefaultSingleton INSTANCE = new DefaultSingleton();
            private static final long serialVersionUID = 0;

            private final Object readResolve() {
                return Random2.Default;
            }
        }

        public Default() {
        }

        /**
         * Behaves the same as the no-argument constructor.
         */
        public Default(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Serializes as the singleton marker, so deserializing yields Random2.Default rather than
         * a new copy.
         */
        private final Object writeReplace() {
            return DefaultSingleton.INSTANCE;
        }

        @Override // random.Random2
        public int nextInt() {
            return Random2.platform.nextInt();
        }

        @Override // random.Random2
        public int nextInt(int bound) {
            return Random2.platform.nextInt(bound);
        }
    }
}

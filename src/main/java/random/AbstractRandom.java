package random;

import java.util.Random;

public abstract class AbstractRandom extends Random2 {
    @Override // random.Random2
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override // random.Random2
    public int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }

    /**
     * Subclasses supply the java.util.Random that both nextInt overloads forward to.
     */
    public abstract Random getRandom();
}

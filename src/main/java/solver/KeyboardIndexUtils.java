package solver;

/**
 * Maps the int constants that the decompiled code passes for enum values back to what the
 * callers need. getIndex gives the user message type name sent in the "types" query of
 * IUserMessagesApi: 1 is the plain user message shown in the messages list.
 */
public final class KeyboardIndexUtils {
    private static final String[] USER_MESSAGE_TYPES = {"user_message", "banner"};

    /** Keyboard shift modifiers: 1 off, 2 shift for the next character, 3 caps lock. */
    private static final int[] MODIFIERS = {1, 2, 3};
    /** Keyboard behaviours: 1 keys stay shown but unfocusable, 2 hidden without an input, 3 always open. */
    private static final int[] BEHAVIORS = {1, 2, 3};
    // Server types of the QA screen: discovery (demo, preprod, prod, autotest, custom), payments (prod, test, emulator).
    private static final int[] DISCOVERY_SERVER_TYPES = {1, 2, 3, 4, 5};
    private static final int[] PAYMENTS_SERVER_TYPES = {1, 2, 3};

    private KeyboardIndexUtils() {
    }

    /** The ordinal of a keyboard constant: constants count from 1, ordinals from 0. */
    public static int ordinalOf(int value) {
        return value - 1;
    }

    /** The shift modifiers, indexed by ordinal. */
    public static int[] modifierValues() {
        return MODIFIERS.clone();
    }

    /** The keyboard behaviours, indexed by ordinal. */
    public static int[] discoveryServerTypeValues() {
        return DISCOVERY_SERVER_TYPES.clone();
    }

    public static int[] paymentsServerTypeValues() {
        return PAYMENTS_SERVER_TYPES.clone();
    }

    public static int[] behaviorValues() {
        return BEHAVIORS.clone();
    }

    public static String getIndex(int type) {
        if (type < 1 || type > USER_MESSAGE_TYPES.length) {
            throw new IllegalArgumentException("Unknown user message type " + type);
        }
        return USER_MESSAGE_TYPES[type - 1];
    }
}

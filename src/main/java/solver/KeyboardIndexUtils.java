package solver;

/**
 * Maps the int constants that the decompiled code passes for enum values back to what the
 * callers need. getIndex gives the user message type name sent in the "types" query of
 * IUserMessagesApi: 1 is the plain user message shown in the messages list.
 */
public final class KeyboardIndexUtils {
    private static final String[] USER_MESSAGE_TYPES = {"user_message", "banner"};

    private KeyboardIndexUtils() {
    }

    public static String getIndex(int type) {
        if (type < 1 || type > USER_MESSAGE_TYPES.length) {
            throw new IllegalArgumentException("Unknown user message type " + type);
        }
        return USER_MESSAGE_TYPES[type - 1];
    }
}

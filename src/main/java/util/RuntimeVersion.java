package util;

/**
 * The major version of the running Java platform (8 for "1.8", 11 for "11.0.2"), read once from
 * java.specification.version; 6 when it cannot be read.
 */
public final class RuntimeVersion {
    public static final int major = parseMajor(System.getProperty("java.specification.version"));

    private RuntimeVersion() {
    }

    static int parseMajor(String version) {
        if (version == null) {
            return 6;
        }
        String[] parts = version.split("[._]");
        try {
            int first = Integer.parseInt(parts[0]);
            // "1.8" style versions carry the major number in the second part.
            if (first == 1 && parts.length > 1) {
                return Integer.parseInt(parts[1]);
            }
            return first;
        } catch (NumberFormatException e) {
            return 6;
        }
    }
}

/*
 * Builds the message by scanning the template for "%s" from left to right and filling each one
 * with the next argument. It does not use String.format, so a mismatch between placeholders and
 * arguments changes the output instead of throwing.
 */
package common;

/**
 * Message formatting that never fails: each "%s" of the template takes the next argument, and
 * arguments left over are appended in square brackets.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String format(String template, Object... args) {
        // A null template is formatted as the text "null".
        String text = String.valueOf(template);
        if (args == null) {
            // A null argument array becomes one shown argument, so format("a", (Object[]) null)
            // gives "a [(Object[])null]".
            args = new Object[]{"(Object[])null"};
        }
        StringBuilder builder = new StringBuilder(text.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = text.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(text, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Skips the two characters of "%s". When the arguments run out first, the loop stops
            // and the remaining "%s" are copied as text: format("%s-%s", 1) gives "1-%s".
            templateStart = placeholderStart + 2;
        }
        builder.append(text, templateStart, text.length());
        // For example, format("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}

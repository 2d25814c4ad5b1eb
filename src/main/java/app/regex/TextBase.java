package app.regex;

/**
 * Common base of the text helper classes of this package; holds no state and no members.
 */
public class TextBase {
}

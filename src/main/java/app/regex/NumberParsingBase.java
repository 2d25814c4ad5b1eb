package app.regex;

/**
 * Base of NumberParsingKt; holds no state and no members.
 */
public class NumberParsingBase {
}

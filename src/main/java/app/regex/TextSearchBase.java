/*
 * Empty subclass of TextBase that adds no members or behaviour.
 */
package app.regex;

public class TextSearchBase extends TextBase {
}

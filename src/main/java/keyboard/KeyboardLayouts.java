/*
 * Builds fixed, ordered key lists for each keyboard variant once, during class initialization,
 * from KeyboardKeys constants plus a separate createSpaceKey call per list. Every list belongs to
 * one of seven pairs: the second list of a pair repeats the first key for key and appends
 * ACTION_KEY, and where the pair has a space key the second passes createSpaceKey a value one
 * lower. The families differ by content: Latin letters with or without digits, Cyrillic letters
 * with or without digits, letterless punctuation sets switched by LATIN_TOGGLE, and bare digit
 * pads. Callers only read the public static fields.
 */
package keyboard;

import app.pinview.CoreUtilsKt;
import java.util.List;

public final class KeyboardLayouts {

    /**
     * The class has no instance fields, so this single instance carries no state; all data lives
     * in the static lists.
     */
    public static final KeyboardLayouts INSTANCE = new KeyboardLayouts();

    /**
     * Each list is assigned exactly once in the static block; a list and its ACTION_KEY partner
     * should be edited together so they stay identical apart from the trailing action key and the
     * space argument.
     */
    public static final List<KeyButton> defaultKeys;
    public static final List<KeyButton> rusKeys;
    public static final List<KeyButton> extendedKeys;
    public static final List<KeyButton> extendedRusKeys;
    public static final List<KeyButton> numericKeys;
    public static final List<KeyButton> allKeys;
    public static final List<KeyButton> symbolKeys;
    public static final List<KeyButton> numericRusKeys;
    public static final List<KeyButton> compactKeys;
    public static final List<KeyButton> compactRusKeys;
    public static final List<KeyButton> compactSymbolKeys;
    public static final List<KeyButton> qwertyKeys;
    public static final List<KeyButton> emptyKeys;
    public static final List<KeyButton> layoutKeys;

    static {
        KeyboardKeys keys = KeyboardKeys.INSTANCE;
        // 51 keys: the ten digits ending with 0, the at sign, three Latin letter rows Q to P, A to
        // L and Z to M, with the question mark after the first row, hyphen and underscore after
        // the second, period and comma after the third, then DOT_COM and DOT_RU, shift, the
        // symbols and language toggles, a space key made with 5, left and right arrows and delete.
        // It has no ACTION_KEY.
        defaultKeys = CoreUtilsKt.listOf(
                KeyboardKeys.DIGIT_1, KeyboardKeys.DIGIT_2, KeyboardKeys.DIGIT_3, KeyboardKeys.DIGIT_4, KeyboardKeys.DIGIT_5,
                KeyboardKeys.DIGIT_6, KeyboardKeys.DIGIT_7, KeyboardKeys.DIGIT_8, KeyboardKeys.DIGIT_9, KeyboardKeys.DIGIT_0,
                KeyboardKeys.AT_SIGN,
                KeyboardKeys.LETTER_Q, KeyboardKeys.LETTER_W, KeyboardKeys.LETTER_E, KeyboardKeys.LETTER_R, KeyboardKeys.LETTER_T,
                KeyboardKeys.LETTER_Y, KeyboardKeys.LETTER_U, KeyboardKeys.LETTER_I, KeyboardKeys.LETTER_O, KeyboardKeys.LETTER_P,
                KeyboardKeys.QUESTION_MARK,
                KeyboardKeys.LETTER_A, KeyboardKeys.LETTER_S, KeyboardKeys.LETTER_D, KeyboardKeys.LETTER_F, KeyboardKeys.LETTER_G,
                KeyboardKeys.LETTER_H, KeyboardKeys.LETTER_J, KeyboardKeys.LETTER_K, KeyboardKeys.LETTER_L,
                KeyboardKeys.HYPHEN, KeyboardKeys.UNDERSCORE,
                KeyboardKeys.LETTER_Z, KeyboardKeys.LETTER_X, KeyboardKeys.LETTER_C, KeyboardKeys.LETTER_V,
                KeyboardKeys.LETTER_B, KeyboardKeys.LETTER_N, KeyboardKeys.LETTER_M,
                KeyboardKeys.PERIOD, KeyboardKeys.COMMA,
                KeyboardKeys.DOT_COM, KeyboardKeys.DOT_RU, KeyboardKeys.SHIFT_KEY, KeyboardKeys.SYMBOLS_TOGGLE,
                KeyboardKeys.LANGUAGE_TOGGLE, KeyboardKeys.createSpaceKey(5), KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY
        );

        // The same 51 keys as defaultKeys in the same order, still the Latin LETTER_ constants,
        // plus ACTION_KEY at the end for 52, with the space key made with 4 instead of 5. Indexes
        // match between the two lists up to the space key at index 47; for example index 11 is
        // LETTER_Q in both.
        rusKeys =
                CoreUtilsKt.listOf(
                        KeyboardKeys.DIGIT_1, KeyboardKeys.DIGIT_2, KeyboardKeys.DIGIT_3, KeyboardKeys.DIGIT_4, KeyboardKeys.DIGIT_5,
                        KeyboardKeys.DIGIT_6, KeyboardKeys.DIGIT_7, KeyboardKeys.DIGIT_8, KeyboardKeys.DIGIT_9, KeyboardKeys.DIGIT_0,
                        KeyboardKeys.AT_SIGN,
                        KeyboardKeys.LETTER_Q, KeyboardKeys.LETTER_W, KeyboardKeys.LETTER_E, KeyboardKeys.LETTER_R,
                        KeyboardKeys.LETTER_T, KeyboardKeys.LETTER_Y, KeyboardKeys.LETTER_U, KeyboardKeys.LETTER_I, KeyboardKeys.LETTER_O,
                        KeyboardKeys.LETTER_P, KeyboardKeys.QUESTION_MARK,
                        KeyboardKeys.LETTER_A, KeyboardKeys.LETTER_S, KeyboardKeys.LETTER_D, KeyboardKeys.LETTER_F, KeyboardKeys.LETTER_G,
                        KeyboardKeys.LETTER_H, KeyboardKeys.LETTER_J, KeyboardKeys.LETTER_K, KeyboardKeys.LETTER_L, KeyboardKeys.HYPHEN,
                        KeyboardKeys.UNDERSCORE,
                        KeyboardKeys.LETTER_Z, KeyboardKeys.LETTER_X, KeyboardKeys.LETTER_C, KeyboardKeys.LETTER_V, KeyboardKeys.LETTER_B,
                        KeyboardKeys.LETTER_N, KeyboardKeys.LETTER_M, KeyboardKeys.PERIOD, KeyboardKeys.COMMA,
                        KeyboardKeys.DOT_COM, KeyboardKeys.DOT_RU,
                        KeyboardKeys.SHIFT_KEY, KeyboardKeys.SYMBOLS_TOGGLE, KeyboardKeys.LANGUAGE_TOGGLE,
                        KeyboardKeys.createSpaceKey(4),
                        KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY, KeyboardKeys.ACTION_KEY
                );

        // defaultKeys without its first 11 entries, the ten digits and the at sign, so 51 - 11 =
        // 40 keys starting at LETTER_Q; the punctuation, DOT_COM, DOT_RU, toggles, space key made
        // with 5, arrows and delete follow unchanged.
        extendedKeys = CoreUtilsKt.listOf(
                KeyboardKeys.LETTER_Q, KeyboardKeys.LETTER_W, KeyboardKeys.LETTER_E, KeyboardKeys.LETTER_R, KeyboardKeys.LETTER_T,
                KeyboardKeys.LETTER_Y, KeyboardKeys.LETTER_U, KeyboardKeys.LETTER_I, KeyboardKeys.LETTER_O, KeyboardKeys.LETTER_P,
                KeyboardKeys.QUESTION_MARK,
                KeyboardKeys.LETTER_A, KeyboardKeys.LETTER_S, KeyboardKeys.LETTER_D, KeyboardKeys.LETTER_F, KeyboardKeys.LETTER_G,
                KeyboardKeys.LETTER_H, KeyboardKeys.LETTER_J, KeyboardKeys.LETTER_K, KeyboardKeys.LETTER_L,
                KeyboardKeys.HYPHEN, KeyboardKeys.UNDERSCORE,
                KeyboardKeys.LETTER_Z, KeyboardKeys.LETTER_X, KeyboardKeys.LETTER_C, KeyboardKeys.LETTER_V, KeyboardKeys.LETTER_B,
                KeyboardKeys.LETTER_N, KeyboardKeys.LETTER_M,
                KeyboardKeys.PERIOD, KeyboardKeys.COMMA,
                KeyboardKeys.DOT_COM, KeyboardKeys.DOT_RU,
                KeyboardKeys.SHIFT_KEY, KeyboardKeys.SYMBOLS_TOGGLE, KeyboardKeys.LANGUAGE_TOGGLE,
                KeyboardKeys.createSpaceKey(5),
                KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY
        );

        // extendedKeys plus a trailing ACTION_KEY, 41 keys, with the space key made with 4. Like
        // rusKeys it uses the Latin LETTER_ constants; no list here mixes LETTER_ and CYRILLIC_
        // keys.
        extendedRusKeys = CoreUtilsKt.listOf(
                KeyboardKeys.LETTER_Q, KeyboardKeys.LETTER_W, KeyboardKeys.LETTER_E, KeyboardKeys.LETTER_R, KeyboardKeys.LETTER_T,
                KeyboardKeys.LETTER_Y, KeyboardKeys.LETTER_U, KeyboardKeys.LETTER_I, KeyboardKeys.LETTER_O, KeyboardKeys.LETTER_P,
                KeyboardKeys.QUESTION_MARK,
                KeyboardKeys.LETTER_A, KeyboardKeys.LETTER_S, KeyboardKeys.LETTER_D, KeyboardKeys.LETTER_F, KeyboardKeys.LETTER_G,
                KeyboardKeys.LETTER_H, KeyboardKeys.LETTER_J, KeyboardKeys.LETTER_K, KeyboardKeys.LETTER_L,
                KeyboardKeys.HYPHEN, KeyboardKeys.UNDERSCORE,
                KeyboardKeys.LETTER_Z, KeyboardKeys.LETTER_X, KeyboardKeys.LETTER_C, KeyboardKeys.LETTER_V, KeyboardKeys.LETTER_B,
                KeyboardKeys.LETTER_N, KeyboardKeys.LETTER_M,
                KeyboardKeys.PERIOD, KeyboardKeys.COMMA,
                KeyboardKeys.DOT_COM, KeyboardKeys.DOT_RU,
                KeyboardKeys.SHIFT_KEY, KeyboardKeys.SYMBOLS_TOGGLE, KeyboardKeys.LANGUAGE_TOGGLE,
                KeyboardKeys.createSpaceKey(4),
                KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY,
                KeyboardKeys.ACTION_KEY
        );

        // 55 keys: ten digits, period and comma, then 33 CYRILLIC_ letter keys (12 from SHORT_I to
        // HARD_SIGN, 11 from EF to E, 10 from IO to YU), then hyphen, underscore, question mark,
        // shift, the symbols and language toggles, a space key made with 6, arrows and delete.
        // Unlike the Latin lists it has no at sign, DOT_COM or DOT_RU.
        numericKeys = CoreUtilsKt.listOf(
                KeyboardKeys.DIGIT_1, KeyboardKeys.DIGIT_2, KeyboardKeys.DIGIT_3, KeyboardKeys.DIGIT_4, KeyboardKeys.DIGIT_5,
                KeyboardKeys.DIGIT_6, KeyboardKeys.DIGIT_7, KeyboardKeys.DIGIT_8, KeyboardKeys.DIGIT_9, KeyboardKeys.DIGIT_0,
                KeyboardKeys.PERIOD, KeyboardKeys.COMMA,
                KeyboardKeys.CYRILLIC_SHORT_I, KeyboardKeys.CYRILLIC_TSE, KeyboardKeys.CYRILLIC_U, KeyboardKeys.CYRILLIC_KA,
                KeyboardKeys.CYRILLIC_IE, KeyboardKeys.CYRILLIC_EN, KeyboardKeys.CYRILLIC_GHE, KeyboardKeys.CYRILLIC_SHA,
                KeyboardKeys.CYRILLIC_SHCHA, KeyboardKeys.CYRILLIC_ZE, KeyboardKeys.CYRILLIC_HA,
                KeyboardKeys.CYRILLIC_HARD_SIGN, KeyboardKeys.CYRILLIC_EF, KeyboardKeys.CYRILLIC_YERU, KeyboardKeys.CYRILLIC_VE,
                KeyboardKeys.CYRILLIC_A, KeyboardKeys.CYRILLIC_PE, KeyboardKeys.CYRILLIC_ER, KeyboardKeys.CYRILLIC_O,
                KeyboardKeys.CYRILLIC_EL, KeyboardKeys.CYRILLIC_DE, KeyboardKeys.CYRILLIC_ZHE,
                KeyboardKeys.CYRILLIC_E, KeyboardKeys.CYRILLIC_IO, KeyboardKeys.CYRILLIC_YA, KeyboardKeys.CYRILLIC_CHE,
                KeyboardKeys.CYRILLIC_ES, KeyboardKeys.CYRILLIC_EM, KeyboardKeys.CYRILLIC_I,
                KeyboardKeys.CYRILLIC_TE,
                KeyboardKeys.CYRILLIC_SOFT_SIGN, KeyboardKeys.CYRILLIC_BE, KeyboardKeys.CYRILLIC_YU,
                KeyboardKeys.HYPHEN, KeyboardKeys.UNDERSCORE, KeyboardKeys.QUESTION_MARK, KeyboardKeys.SHIFT_KEY,
                KeyboardKeys.SYMBOLS_TOGGLE, KeyboardKeys.LANGUAGE_TOGGLE, KeyboardKeys.createSpaceKey(6),
                KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY
        );

        // numericKeys plus a trailing ACTION_KEY, 56 keys, with the space key made with 5; the 33
        // Cyrillic keys sit at indexes 12 to 44 in both lists.
        allKeys =
                CoreUtilsKt.listOf(
                        KeyboardKeys.DIGIT_1, KeyboardKeys.DIGIT_2, KeyboardKeys.DIGIT_3, KeyboardKeys.DIGIT_4, KeyboardKeys.DIGIT_5,
                        KeyboardKeys.DIGIT_6, KeyboardKeys.DIGIT_7, KeyboardKeys.DIGIT_8, KeyboardKeys.DIGIT_9, KeyboardKeys.DIGIT_0,
                        KeyboardKeys.PERIOD, KeyboardKeys.COMMA,
                        KeyboardKeys.CYRILLIC_SHORT_I, KeyboardKeys.CYRILLIC_TSE, KeyboardKeys.CYRILLIC_U, KeyboardKeys.CYRILLIC_KA,
                        KeyboardKeys.CYRILLIC_IE, KeyboardKeys.CYRILLIC_EN, KeyboardKeys.CYRILLIC_GHE, KeyboardKeys.CYRILLIC_SHA,
                        KeyboardKeys.CYRILLIC_SHCHA, KeyboardKeys.CYRILLIC_ZE, KeyboardKeys.CYRILLIC_HA, KeyboardKeys.CYRILLIC_HARD_SIGN,
                        KeyboardKeys.CYRILLIC_EF, KeyboardKeys.CYRILLIC_YERU, KeyboardKeys.CYRILLIC_VE,
                        KeyboardKeys.CYRILLIC_A, KeyboardKeys.CYRILLIC_PE, KeyboardKeys.CYRILLIC_ER, KeyboardKeys.CYRILLIC_O,
                        KeyboardKeys.CYRILLIC_EL, KeyboardKeys.CYRILLIC_DE, KeyboardKeys.CYRILLIC_ZHE,
                        KeyboardKeys.CYRILLIC_E, KeyboardKeys.CYRILLIC_IO, KeyboardKeys.CYRILLIC_YA, KeyboardKeys.CYRILLIC_CHE,
                        KeyboardKeys.CYRILLIC_ES, KeyboardKeys.CYRILLIC_EM, KeyboardKeys.CYRILLIC_I, KeyboardKeys.CYRILLIC_TE,
                        KeyboardKeys.CYRILLIC_SOFT_SIGN, KeyboardKeys.CYRILLIC_BE, KeyboardKeys.CYRILLIC_YU,
                        KeyboardKeys.HYPHEN, KeyboardKeys.UNDERSCORE, KeyboardKeys.QUESTION_MARK,
                        KeyboardKeys.SHIFT_KEY, KeyboardKeys.SYMBOLS_TOGGLE, KeyboardKeys.LANGUAGE_TOGGLE,
                        KeyboardKeys.createSpaceKey(5),
                        KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY, KeyboardKeys.ACTION_KEY
                );

        // numericKeys with its first 12 entries removed, the digits, period and comma, so 55 - 12
        // = 43 keys starting at CYRILLIC_SHORT_I; the tail from hyphen to delete, including the
        // space key made with 6, is unchanged.
        symbolKeys =
                CoreUtilsKt.listOf(
                        KeyboardKeys.CYRILLIC_SHORT_I, KeyboardKeys.CYRILLIC_TSE, KeyboardKeys.CYRILLIC_U, KeyboardKeys.CYRILLIC_KA,
                        KeyboardKeys.CYRILLIC_IE, KeyboardKeys.CYRILLIC_EN, KeyboardKeys.CYRILLIC_GHE, KeyboardKeys.CYRILLIC_SHA,
                        KeyboardKeys.CYRILLIC_SHCHA, KeyboardKeys.CYRILLIC_ZE, KeyboardKeys.CYRILLIC_HA, KeyboardKeys.CYRILLIC_HARD_SIGN,
                        KeyboardKeys.CYRILLIC_EF, KeyboardKeys.CYRILLIC_YERU, KeyboardKeys.CYRILLIC_VE, KeyboardKeys.CYRILLIC_A,
                        KeyboardKeys.CYRILLIC_PE, KeyboardKeys.CYRILLIC_ER, KeyboardKeys.CYRILLIC_O, KeyboardKeys.CYRILLIC_EL,
                        KeyboardKeys.CYRILLIC_DE, KeyboardKeys.CYRILLIC_ZHE, KeyboardKeys.CYRILLIC_E, KeyboardKeys.CYRILLIC_IO,
                        KeyboardKeys.CYRILLIC_YA, KeyboardKeys.CYRILLIC_CHE, KeyboardKeys.CYRILLIC_ES, KeyboardKeys.CYRILLIC_EM,
                        KeyboardKeys.CYRILLIC_I, KeyboardKeys.CYRILLIC_TE, KeyboardKeys.CYRILLIC_SOFT_SIGN, KeyboardKeys.CYRILLIC_BE,
                        KeyboardKeys.CYRILLIC_YU, KeyboardKeys.HYPHEN, KeyboardKeys.UNDERSCORE, KeyboardKeys.QUESTION_MARK,
                        KeyboardKeys.SHIFT_KEY, KeyboardKeys.SYMBOLS_TOGGLE, KeyboardKeys.LANGUAGE_TOGGLE, KeyboardKeys.createSpaceKey(6),
                        KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY
                );

        // symbolKeys plus a trailing ACTION_KEY, 44 keys, with the space key made with 5. It holds
        // no DIGIT_ keys; the Cyrillic list that has both digits and ACTION_KEY is allKeys.
        numericRusKeys =
                CoreUtilsKt.listOf(
                        KeyboardKeys.CYRILLIC_SHORT_I, KeyboardKeys.CYRILLIC_TSE, KeyboardKeys.CYRILLIC_U, KeyboardKeys.CYRILLIC_KA,
                        KeyboardKeys.CYRILLIC_IE, KeyboardKeys.CYRILLIC_EN, KeyboardKeys.CYRILLIC_GHE, KeyboardKeys.CYRILLIC_SHA,
                        KeyboardKeys.CYRILLIC_SHCHA, KeyboardKeys.CYRILLIC_ZE, KeyboardKeys.CYRILLIC_HA, KeyboardKeys.CYRILLIC_HARD_SIGN,
                        KeyboardKeys.CYRILLIC_EF, KeyboardKeys.CYRILLIC_YERU, KeyboardKeys.CYRILLIC_VE, KeyboardKeys.CYRILLIC_A,
                        KeyboardKeys.CYRILLIC_PE, KeyboardKeys.CYRILLIC_ER, KeyboardKeys.CYRILLIC_O, KeyboardKeys.CYRILLIC_EL,
                        KeyboardKeys.CYRILLIC_DE, KeyboardKeys.CYRILLIC_ZHE, KeyboardKeys.CYRILLIC_E, KeyboardKeys.CYRILLIC_IO,
                        KeyboardKeys.CYRILLIC_YA, KeyboardKeys.CYRILLIC_CHE, KeyboardKeys.CYRILLIC_ES, KeyboardKeys.CYRILLIC_EM,
                        KeyboardKeys.CYRILLIC_I, KeyboardKeys.CYRILLIC_TE,
                        KeyboardKeys.CYRILLIC_SOFT_SIGN, KeyboardKeys.CYRILLIC_BE, KeyboardKeys.CYRILLIC_YU,
                        KeyboardKeys.HYPHEN, KeyboardKeys.UNDERSCORE, KeyboardKeys.QUESTION_MARK, KeyboardKeys.SHIFT_KEY,
                        KeyboardKeys.SYMBOLS_TOGGLE, KeyboardKeys.LANGUAGE_TOGGLE, KeyboardKeys.createSpaceKey(5),
                        KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY, KeyboardKeys.ACTION_KEY
                );

        // 49 keys and no letters: digits, at sign, period, comma, question and exclamation marks,
        // then 29 further punctuation and symbol keys from PLUS through the four bracket-style
        // pairs and DOUBLE_QUOTE, then LATIN_TOGGLE, a space key made with 7, arrows and delete.
        // LATIN_TOGGLE is the only toggle here, and SHIFT_KEY, SYMBOLS_TOGGLE and LANGUAGE_TOGGLE
        // appear in no compact list and not in qwertyKeys.
        compactKeys =
                CoreUtilsKt.listOf(
                        KeyboardKeys.DIGIT_1, KeyboardKeys.DIGIT_2, KeyboardKeys.DIGIT_3, KeyboardKeys.DIGIT_4, KeyboardKeys.DIGIT_5,
                        KeyboardKeys.DIGIT_6, KeyboardKeys.DIGIT_7, KeyboardKeys.DIGIT_8, KeyboardKeys.DIGIT_9,
                        KeyboardKeys.DIGIT_0, KeyboardKeys.AT_SIGN,
                        KeyboardKeys.PERIOD, KeyboardKeys.COMMA, KeyboardKeys.QUESTION_MARK,
                        KeyboardKeys.EXCLAMATION_MARK,
                        KeyboardKeys.PLUS,
                        KeyboardKeys.HYPHEN,
                        KeyboardKeys.ASTERISK,
                        KeyboardKeys.SLASH,
                        KeyboardKeys.EQUALS,
                        KeyboardKeys.BACKSLASH,
                        KeyboardKeys.APOSTROPHE,
                        KeyboardKeys.COLON,
                        KeyboardKeys.SEMICOLON,
                        KeyboardKeys.EM_DASH,
                        KeyboardKeys.UNDERSCORE,
                        KeyboardKeys.PERCENT,
                        KeyboardKeys.DOLLAR,
                        KeyboardKeys.AMPERSAND,
                        KeyboardKeys.NUMERO,
                        KeyboardKeys.CARET,
                        KeyboardKeys.HASH,
                        KeyboardKeys.PIPE,
                        KeyboardKeys.TILDE,
                        KeyboardKeys.BACKTICK,
                        KeyboardKeys.LEFT_PARENTHESIS, KeyboardKeys.RIGHT_PARENTHESIS,
                        KeyboardKeys.LEFT_BRACE, KeyboardKeys.RIGHT_BRACE,
                        KeyboardKeys.LESS_THAN, KeyboardKeys.GREATER_THAN,
                        KeyboardKeys.LEFT_BRACKET, KeyboardKeys.RIGHT_BRACKET,
                        KeyboardKeys.DOUBLE_QUOTE,
                        KeyboardKeys.LATIN_TOGGLE,
                        KeyboardKeys.createSpaceKey(7),
                        KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY
                );

        // compactKeys key for key plus a trailing ACTION_KEY, 50 keys, with the space key made
        // with 6 instead of 7; it contains no CYRILLIC_ keys.
        compactRusKeys =
                CoreUtilsKt.listOf(
                        KeyboardKeys.DIGIT_1, KeyboardKeys.DIGIT_2, KeyboardKeys.DIGIT_3, KeyboardKeys.DIGIT_4, KeyboardKeys.DIGIT_5,
                        KeyboardKeys.DIGIT_6, KeyboardKeys.DIGIT_7, KeyboardKeys.DIGIT_8, KeyboardKeys.DIGIT_9, KeyboardKeys.DIGIT_0,
                        KeyboardKeys.AT_SIGN,
                        KeyboardKeys.PERIOD, KeyboardKeys.COMMA, KeyboardKeys.QUESTION_MARK, KeyboardKeys.EXCLAMATION_MARK,
                        KeyboardKeys.PLUS, KeyboardKeys.HYPHEN, KeyboardKeys.ASTERISK, KeyboardKeys.SLASH,
                        KeyboardKeys.EQUALS, KeyboardKeys.BACKSLASH, KeyboardKeys.APOSTROPHE, KeyboardKeys.COLON, KeyboardKeys.SEMICOLON,
                        KeyboardKeys.EM_DASH,
                        KeyboardKeys.UNDERSCORE, KeyboardKeys.PERCENT, KeyboardKeys.DOLLAR, KeyboardKeys.AMPERSAND, KeyboardKeys.NUMERO,
                        KeyboardKeys.CARET, KeyboardKeys.HASH, KeyboardKeys.PIPE, KeyboardKeys.TILDE, KeyboardKeys.BACKTICK,
                        KeyboardKeys.LEFT_PARENTHESIS, KeyboardKeys.RIGHT_PARENTHESIS, KeyboardKeys.LEFT_BRACE, KeyboardKeys.RIGHT_BRACE,
                        KeyboardKeys.LESS_THAN, KeyboardKeys.GREATER_THAN, KeyboardKeys.LEFT_BRACKET, KeyboardKeys.RIGHT_BRACKET,
                        KeyboardKeys.DOUBLE_QUOTE,
                        KeyboardKeys.LATIN_TOGGLE, KeyboardKeys.createSpaceKey(6),
                        KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY, KeyboardKeys.ACTION_KEY
                );

        // 35 keys, a shorter cut of compactKeys: digits, then punctuation through HASH with
        // AT_SIGN moved between EQUALS and COLON, dropping BACKSLASH, APOSTROPHE, PIPE, TILDE,
        // BACKTICK, the four bracket-style pairs and DOUBLE_QUOTE, 14 keys in all (49 - 14 = 35),
        // then LATIN_TOGGLE, a space key made with 6, arrows and delete.
        compactSymbolKeys =
                CoreUtilsKt.listOf(
                        KeyboardKeys.DIGIT_1, KeyboardKeys.DIGIT_2, KeyboardKeys.DIGIT_3, KeyboardKeys.DIGIT_4, KeyboardKeys.DIGIT_5,
                        KeyboardKeys.DIGIT_6, KeyboardKeys.DIGIT_7, KeyboardKeys.DIGIT_8, KeyboardKeys.DIGIT_9, KeyboardKeys.DIGIT_0,
                        KeyboardKeys.PERIOD, KeyboardKeys.COMMA, KeyboardKeys.QUESTION_MARK, KeyboardKeys.EXCLAMATION_MARK,
                        KeyboardKeys.PLUS, KeyboardKeys.HYPHEN, KeyboardKeys.ASTERISK, KeyboardKeys.SLASH,
                        KeyboardKeys.EQUALS, KeyboardKeys.AT_SIGN, KeyboardKeys.COLON, KeyboardKeys.SEMICOLON,
                        KeyboardKeys.EM_DASH, KeyboardKeys.UNDERSCORE,
                        KeyboardKeys.PERCENT, KeyboardKeys.DOLLAR, KeyboardKeys.AMPERSAND, KeyboardKeys.NUMERO, KeyboardKeys.CARET,
                        KeyboardKeys.HASH,
                        KeyboardKeys.LATIN_TOGGLE, KeyboardKeys.createSpaceKey(6),
                        KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY
                );

        // compactSymbolKeys plus a trailing ACTION_KEY, 36 keys, with the space key made with 5;
        // it contains no LETTER_ or CYRILLIC_ keys.
        qwertyKeys =
                CoreUtilsKt.listOf(
                        KeyboardKeys.DIGIT_1, KeyboardKeys.DIGIT_2, KeyboardKeys.DIGIT_3, KeyboardKeys.DIGIT_4, KeyboardKeys.DIGIT_5,
                        KeyboardKeys.DIGIT_6, KeyboardKeys.DIGIT_7, KeyboardKeys.DIGIT_8, KeyboardKeys.DIGIT_9, KeyboardKeys.DIGIT_0,
                        KeyboardKeys.PERIOD, KeyboardKeys.COMMA, KeyboardKeys.QUESTION_MARK, KeyboardKeys.EXCLAMATION_MARK,
                        KeyboardKeys.PLUS, KeyboardKeys.HYPHEN, KeyboardKeys.ASTERISK, KeyboardKeys.SLASH,
                        KeyboardKeys.EQUALS, KeyboardKeys.AT_SIGN, KeyboardKeys.COLON, KeyboardKeys.SEMICOLON,
                        KeyboardKeys.EM_DASH, KeyboardKeys.UNDERSCORE,
                        KeyboardKeys.PERCENT, KeyboardKeys.DOLLAR, KeyboardKeys.AMPERSAND, KeyboardKeys.NUMERO, KeyboardKeys.CARET,
                        KeyboardKeys.HASH,
                        KeyboardKeys.LATIN_TOGGLE, KeyboardKeys.createSpaceKey(5),
                        KeyboardKeys.ARROW_LEFT_KEY, KeyboardKeys.ARROW_RIGHT_KEY, KeyboardKeys.DELETE_KEY, KeyboardKeys.ACTION_KEY
                );

        // The smallest pair starts here: ten digits and delete, 11 keys, with no space key,
        // toggles or letters.
        emptyKeys = CoreUtilsKt.listOf(
                KeyboardKeys.DIGIT_1, KeyboardKeys.DIGIT_2, KeyboardKeys.DIGIT_3, KeyboardKeys.DIGIT_4, KeyboardKeys.DIGIT_5,
                KeyboardKeys.DIGIT_6, KeyboardKeys.DIGIT_7, KeyboardKeys.DIGIT_8, KeyboardKeys.DIGIT_9, KeyboardKeys.DIGIT_0,
                KeyboardKeys.DELETE_KEY);

        // emptyKeys plus ACTION_KEY after delete, 12 keys; since neither list has a space key,
        // this pair has no space argument to keep one apart.
        layoutKeys = CoreUtilsKt.listOf(
                KeyboardKeys.DIGIT_1, KeyboardKeys.DIGIT_2, KeyboardKeys.DIGIT_3, KeyboardKeys.DIGIT_4, KeyboardKeys.DIGIT_5,
                KeyboardKeys.DIGIT_6, KeyboardKeys.DIGIT_7, KeyboardKeys.DIGIT_8, KeyboardKeys.DIGIT_9, KeyboardKeys.DIGIT_0,
                KeyboardKeys.DELETE_KEY, KeyboardKeys.ACTION_KEY);

    }

}

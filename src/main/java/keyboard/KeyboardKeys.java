/*
 * Defines the fixed on-screen keyboard keys as shared KeyButton constants, plus a factory for the
 * space key, whose extra parameter changes with each call. Each constant is built once during
 * class initialization, and every read of it returns that same object. The constructor values sort
 * the keys into groups: mode toggles, control and icon keys, symbols, digits, and Latin and
 * Cyrillic letters with upper-case forms. Reading INSTANCE or any constant triggers initialization
 * of all of them, in declaration order.
 */
package keyboard;

import ru.rt.video.app.tw.R;

/**
 * Константы кнопок на клавиатуре.
 * Аргументы KeyButton: текст, текст в верхнем регистре, стиль текста, вводимое значение, ?, иконка,
 * тип кнопки, параметр кнопки пробела, признак смены регистра, ?, маска параметров по умолчанию.
 * */
public final class KeyboardKeys {
    /**
     * The private constructor leaves INSTANCE as the only object of this class. It runs while
     * every key field below is still null, because INSTANCE is initialized first, so the
     * constructor must not read those fields.
     */
    private KeyboardKeys() {
    }

    /** Reading it makes the key constants initialise. */
    public static final KeyboardKeys INSTANCE = new KeyboardKeys();

    /**
     * The three mode toggles share the H8 text style and mask 954, and have no upper-case label,
     * input value or icon. They differ only in their label and in their button type: 11, 12 and
     * 13.
     */
    public static final KeyButton SYMBOLS_TOGGLE = new KeyButton(
            "#+?", null, R.style.TvUiKitTextViewStyle_H8, null, null, null, 11, 0, false, 0, 954);

    public static final KeyButton LATIN_TOGGLE = new KeyButton(
            "Qwe", null, R.style.TvUiKitTextViewStyle_H8, null, null, null, 12, 0, false, 0, 954);

    /**
     * Like the other two toggles, this label is several characters long, and the H8 style is set
     * explicitly rather than left at 0.
     */
    public static final KeyButton LANGUAGE_TOGGLE = new KeyButton(
            "Lang", null, R.style.TvUiKitTextViewStyle_H8, null, null, null, 13, 0, false, 0, 954);

    /**
     * Unlike the constants, each call builds a new space key, because maxLength goes into the
     * space-key parameter slot. Two calls with the same maxLength still return different objects,
     * so comparing them with == gives false.
     */
    public static final KeyButton createSpaceKey(int maxLength) {
        // The label Пробел is what the key shows, while the input value is a single space. This is
        // the only key in the class with a non-null input value, and it uses button type 14 and
        // mask 822.
        return new KeyButton(
                "Пробел", null, 0, " ", null, null, 14, maxLength, false, 0, 822);
    }

    /**
     * The action key has no label, input value or icon, so anything it displays has to come from
     * code that handles button type 15. Its mask, 959, is used by no other key here.
     */
    public static final KeyButton ACTION_KEY = new KeyButton(
            null, null, 0, null, null, null, 15, 0, false, 0, 959);

    /**
     * Shift, the two arrows and delete are icon-only keys. Their drawable id is boxed with
     * Integer.valueOf because the icon argument is an object that every other key leaves null. All
     * four share mask 927, and their button types are 10 for shift, 16 and 17 for the arrows, and
     * 18 for delete.
     */
    public static final KeyButton SHIFT_KEY = new KeyButton(
            null, null, 0, null, null, Integer.valueOf(R.drawable.ic_shift_off), 10, 0, false, 0, 927);
    public static final KeyButton ARROW_LEFT_KEY = new KeyButton(
            null, null, 0, null, null, Integer.valueOf(R.drawable.ic_arrow_left), 16, 0, false, 0, 927);
    public static final KeyButton ARROW_RIGHT_KEY = new KeyButton(
            null, null, 0, null, null, Integer.valueOf(R.drawable.ic_arrow_right), 17, 0, false, 0, 927);
    public static final KeyButton DELETE_KEY = new KeyButton(
            null, null, 0, null, null, Integer.valueOf(R.drawable.ic_delete), 18, 0, false, 0, 927);

    /**
     * The symbol keys use button type 0, as the digits and letters do. They have no upper-case
     * label, a false case-change flag and mask 1022.
     */
    public static final KeyButton AT_SIGN = new KeyButton("@", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton PERIOD = new KeyButton(".", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton COMMA = new KeyButton(",", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton QUESTION_MARK = new KeyButton("?", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton HYPHEN = new KeyButton("-", null, 0, null, null, null, 0, 0, false, 0, 1022);
    /**
     * This label is the long dash character, which is a different string from the ASCII hyphen in
     * HYPHEN.
     */
    public static final KeyButton EM_DASH = new KeyButton("—", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton UNDERSCORE = new KeyButton("_", null, 0, null, null, null, 0, 0, false, 0, 1022);
    /**
     * The two domain-suffix keys have multi-character labels with the H8 style and mask 1018. They
     * are the only keys in the symbol group that do not use style 0 and mask 1022.
     */
    public static final KeyButton DOT_COM = new KeyButton(".com", null, R.style.TvUiKitTextViewStyle_H8, null, null, null, 0, 0, false, 0, 1018);
    public static final KeyButton DOT_RU = new KeyButton(".ru", null, R.style.TvUiKitTextViewStyle_H8, null, null, null, 0, 0, false, 0, 1018);
    public static final KeyButton EXCLAMATION_MARK = new KeyButton("!", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton PLUS = new KeyButton("+", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton ASTERISK = new KeyButton("*", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton SLASH = new KeyButton("/", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton EQUALS = new KeyButton("=", null, 0, null, null, null, 0, 0, false, 0, 1022);
    /**
     * After Java escaping, the literal "\\" is a single backslash, so this label has length 1.
     */
    public static final KeyButton BACKSLASH = new KeyButton("\\", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton APOSTROPHE = new KeyButton("'", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton COLON = new KeyButton(":", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton SEMICOLON = new KeyButton(";", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton PERCENT = new KeyButton("%", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton DOLLAR = new KeyButton("$", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton AMPERSAND = new KeyButton("&", null, 0, null, null, null, 0, 0, false, 0, 1022);
    /**
     * The numero sign is a non-ASCII character, so the source must be compiled with an encoding
     * that holds it, as the Cyrillic labels also need.
     */
    public static final KeyButton NUMERO = new KeyButton("№", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton CARET = new KeyButton("^", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton HASH = new KeyButton("#", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton PIPE = new KeyButton("|", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton TILDE = new KeyButton("~", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton BACKTICK = new KeyButton("`", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton LEFT_PARENTHESIS = new KeyButton("(", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton RIGHT_PARENTHESIS = new KeyButton(")", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton LEFT_BRACE = new KeyButton("{", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton RIGHT_BRACE = new KeyButton("}", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton LESS_THAN = new KeyButton("<", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton GREATER_THAN = new KeyButton(">", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton LEFT_BRACKET = new KeyButton("[", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton RIGHT_BRACKET = new KeyButton("]", null, 0, null, null, null, 0, 0, false, 0, 1022);
    /**
     * The escaped literal is a one-character string that holds a double quote.
     */
    public static final KeyButton DOUBLE_QUOTE = new KeyButton("\"", null, 0, null, null, null, 0, 0, false, 0, 1022);

    /**
     * The digits use exactly the symbol settings: type 0, no upper-case label, flag false and mask
     * 1022. Nothing in the constructor values tells a digit from a symbol key.
     */
    public static final KeyButton DIGIT_1 = new KeyButton("1", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton DIGIT_2 = new KeyButton("2", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton DIGIT_3 = new KeyButton("3", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton DIGIT_4 = new KeyButton("4", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton DIGIT_5 = new KeyButton("5", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton DIGIT_6 = new KeyButton("6", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton DIGIT_7 = new KeyButton("7", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton DIGIT_8 = new KeyButton("8", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton DIGIT_9 = new KeyButton("9", null, 0, null, null, null, 0, 0, false, 0, 1022);
    public static final KeyButton DIGIT_0 = new KeyButton("0", null, 0, null, null, null, 0, 0, false, 0, 1022);


    /**
     * Letter keys are the only keys here that pass an upper-case label and set the case-change
     * flag to true. All 26 Latin letters share mask 764.
     */
    public static final KeyButton LETTER_A = new KeyButton("a", "A", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_B = new KeyButton("b", "B", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_C = new KeyButton("c", "C", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_D = new KeyButton("d", "D", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_E = new KeyButton("e", "E", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_F = new KeyButton("f", "F", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_G = new KeyButton("g", "G", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_H = new KeyButton("h", "H", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_I = new KeyButton("i", "I", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_J = new KeyButton("j", "J", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_K = new KeyButton("k", "K", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_L = new KeyButton("l", "L", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_M = new KeyButton("m", "M", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_N = new KeyButton("n", "N", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_O = new KeyButton("o", "O", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_P = new KeyButton("p", "P", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_Q = new KeyButton("q", "Q", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_R = new KeyButton("r", "R", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_S = new KeyButton("s", "S", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_T = new KeyButton("t", "T", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_U = new KeyButton("u", "U", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_V = new KeyButton("v", "V", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_W = new KeyButton("w", "W", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_Z = new KeyButton("z", "Z", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_Y = new KeyButton("y", "Y", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton LETTER_X = new KeyButton("x", "X", 0, null, null, null, 0, 0, true, 0, 764);

    /**
     * The 33 Cyrillic letters, ё included, use the same settings as the Latin ones, so the two
     * alphabets differ only in their strings. Cyrillic letters that look like Latin ones, such as
     * а, е, о or с, are separate characters, and any edit must keep them Cyrillic.
     */
    public static final KeyButton CYRILLIC_A = new KeyButton("а", "А", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_BE = new KeyButton("б", "Б", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_VE = new KeyButton("в", "В", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_GHE = new KeyButton("г", "Г", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_DE = new KeyButton("д", "Д", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_IE = new KeyButton("е", "Е", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_IO = new KeyButton("ё", "Ё", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_ZHE = new KeyButton("ж", "Ж", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_ZE = new KeyButton("з", "З", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_I = new KeyButton("и", "И", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_SHORT_I = new KeyButton("й", "Й", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_KA = new KeyButton("к", "К", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_EL = new KeyButton("л", "Л", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_EM = new KeyButton("м", "М", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_EN = new KeyButton("н", "Н", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_O = new KeyButton("о", "О", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_PE = new KeyButton("п", "П", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_ER = new KeyButton("р", "Р", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_ES = new KeyButton("с", "С", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_TE = new KeyButton("т", "Т", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_U = new KeyButton("у", "У", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_EF = new KeyButton("ф", "Ф", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_HA = new KeyButton("х", "Х", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_TSE = new KeyButton("ц", "Ц", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_CHE = new KeyButton("ч", "Ч", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_SHA = new KeyButton("ш", "Ш", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_SHCHA = new KeyButton("щ", "Щ", 0, null, null, null, 0, 0, true, 0, 764);
    /**
     * The hard and soft signs still get the upper-case forms Ъ and Ь and the case-change flag,
     * like every other letter in this list.
     */
    public static final KeyButton CYRILLIC_HARD_SIGN = new KeyButton("ъ", "Ъ", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_YERU = new KeyButton("ы", "Ы", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_SOFT_SIGN = new KeyButton("ь", "Ь", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_E = new KeyButton("э", "Э", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_YU = new KeyButton("ю", "Ю", 0, null, null, null, 0, 0, true, 0, 764);
    public static final KeyButton CYRILLIC_YA = new KeyButton("я", "Я", 0, null, null, null, 0, 0, true, 0, 764);


}

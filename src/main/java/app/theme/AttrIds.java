package app.theme;

/**
 * Holds 26 ids in ascending order: six framework ids, then twenty app ids.
 */
public final class AttrIds {
    // Styleable attribute ids: framework attributes first, then the app's own attributes.
    public static final int[] attrIds = {16843087, 16843088, 16843104, 16843110, 16843296, 16843364, 2130969170, 2130969171,
            2130969172, 2130969173, 2130969175, 2130969744, 2130969745, 2130969749, 2130969750, 2130969751, 2130969752,
            2130969753, 2130969758, 2130969759, 2130969761, 2130969762, 2130969773, 2130969774, 2130969775, 2130969776};
}

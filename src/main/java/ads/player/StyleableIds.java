package ads.player;

public final class StyleableIds {
   /**
    * The values are kept in ascending order, as obtainStyledAttributes expects of attribute
    * arrays.
    */
   public static final int[] ATTRIBUTE_IDS = new int[]{2130968639, 2130968642, 2130969098, 2130969166, 2130969184, 2130969498, 2130969543, 2130969606};
}

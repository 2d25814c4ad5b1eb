package app.purchasebutton;

public final class ButtonAttributes {
    /**
     * One-element attribute id array, so styled values read through it sit at index 0.
     */
    public static final int[] attributes = new int[]{2130969451};
}

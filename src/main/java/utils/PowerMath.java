/*
 * Raises a shifted ratio to a power: (3+1)/2 squared gives 4.0.
 */
package utils;

public final class PowerMath {

    public static double powRatio(double numerator, double offset, double denominator, double exponent) {
        return Math.pow((numerator + offset) / denominator, exponent);
    }
}

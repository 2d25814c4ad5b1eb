/*
 * Scales an affine value: for d=2, multiplier=3, offset=1, factor=0.5, the result is (2*3+1)*0.5 =
 * 3.5.
 */
package utils;

public final class AffineMath {

    public static double multiplyAddScale(double d, double multiplier, double offset, double factor) {
        return (d * multiplier + offset) * factor;
    }
}

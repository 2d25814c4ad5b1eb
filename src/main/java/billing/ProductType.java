/*
 * Names the two product kinds, INAPP and SUBS, as a closed set of constants.
 */
package billing;

public enum ProductType {
    INAPP,
    SUBS
}

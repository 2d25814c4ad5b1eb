package keys;

/**
 * The four stored parts of the Play Billing licence key; BillingManager.buildLicenseKey joins
 * them (first and third trimmed, second and fourth unscrambled).
 */
public interface KeySource {
    String firstPart();

    String secondPart();

    String thirdPart();

    String fourthPart();
}

/*
 * Holds one purchase record: product type, SKU, purchase token and purchase time, plus a send
 * time. Only the send time can change after construction; toString joins all five fields into one
 * string.
 */
package app.billing;

import com.yandex.metrica.billing_interface.ProductType;

public class BillingInfo {
    public final ProductType type;
    public final String sku;
    public final String purchaseToken;
    public final long purchaseTime;
    /**
     * The only non-final field, so it can be set again after the object is built, while the other
     * four stay as the constructor set them.
     */
    public long sendTime;

    public BillingInfo(ProductType productType, String sku,
                       String purchaseToken, long purchaseTime,
                       long sendTime) {

        this.type = productType;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.sendTime = sendTime;
    }

    @Override
    public String toString() {
        // Fields are appended with no separator between them, so the result reads like
        // BillingInfo{type=Xsku='a'purchaseToken='b'purchaseTime=1sendTime=2}.
        final StringBuilder sb = new StringBuilder("BillingInfo{");
        sb.append("type=").append(type);
        sb.append("sku='").append(sku).append("'");
        sb.append("purchaseToken='").append(purchaseToken).append("'");
        sb.append("purchaseTime=").append(purchaseTime);
        sb.append("sendTime=").append(sendTime);
        sb.append('}');
        return sb.toString();
    }
}

// Stand-in for the anjlab billing library: the store listing of a product (its price).
package com.anjlab.android.iab.v3;

public class SkuDetails {

    public final String productId;
    public final String priceText;
    public final Double priceValue;

    public SkuDetails(String productId, String priceText, Double priceValue) {
        this.productId = productId;
        this.priceText = priceText;
        this.priceValue = priceValue;
    }
}

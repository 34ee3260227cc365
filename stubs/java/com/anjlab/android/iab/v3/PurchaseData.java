// Stand-in for the anjlab billing library: the fields of one purchase.
package com.anjlab.android.iab.v3;

import java.util.Date;

public class PurchaseData {

    public String orderId;
    public String packageName;
    public String productId;
    public Date purchaseTime;
    public PurchaseState purchaseState;
    public String developerPayload;
    public String purchaseToken;
}

// Stand-in for the anjlab billing library: the state of a purchase.
package com.anjlab.android.iab.v3;

public enum PurchaseState {
    PurchasedSuccessfully, Canceled, Refunded, SubscriptionExpired
}

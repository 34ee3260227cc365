// Stand-in for the anjlab Android In-App Billing v3 library. There is no store here: it initialises
// at once, owns nothing, and every purchase ends in onBillingError. It always answers unpaid.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class BillingProcessor {

    /** Billing is not available on this device (the store's response code 3). */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    /** Reports initialised on the main thread. */
    public void initialize() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onBillingInitialized();
                }
            }
        });
    }

    public void release() {
        handler = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean isOneTimePurchaseSupported() {
        return true;
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return false;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return null;
    }

    public TransactionDetails getPurchaseTransactionDetails(String productId) {
        return null;
    }

    /** No store to buy from: reports the billing error on the main thread and returns false. */
    public boolean purchase(Activity activity, String productId, String developerPayload) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
                }
            }
        });
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}

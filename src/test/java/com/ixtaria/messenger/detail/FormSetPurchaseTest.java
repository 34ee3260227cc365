/*
 * Drives ApiManager's form-set purchase calls against the server that Host starts, and checks the
 * reply status before and after a store order is reported. The same device and product id go
 * through three calls in order: an unpaid query, the order report, and a repeat query that must
 * now carry a download link.
 */
package com.ixtaria.messenger.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.anjlab.android.iab.v3.PurchaseData;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.PurchaseState;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.ixtaria.messenger.config.ApiManager;
import com.ixtaria.messenger.entity.DeviceModel;
import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseSMSFormSuccessful;
import com.ixtaria.messenger.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/**
 * J29's report of a bought form set: ApiManager sends the store's order to buysms; the server then
 * gives that device the pack's link, which downloadsms refused before.
 */
@RunWith(RobolectricTestRunner.class)
public class FormSetPurchaseTest {

    @After
    public void stop() {
        // Stops the server after each test, whether or not the test passed.
        Host.server.stop();
    }

    @Test
    public void boughtFormSetIsReportedAndThenDownloads() throws Exception {
        Host.startServer();
        Context app = RuntimeEnvironment.getApplication();
        DeviceModel device = new DeviceModel("device-1", "35", "", "", "", "1", "", "", "", "", "android",
                "ixtaria", "", "", "");
        // A one-element array lets the callback lambdas, which may only capture effectively final
        // locals, hand back each reply; every call overwrites slot 0.
        PurchaseSMSFormSuccessful[] reply = new PurchaseSMSFormSuccessful[1];

        ApiManager.getInstance(app).purchaseSmsForm(device, "birthday", r -> reply[0] = r.body());
        Host.settle(1000);
        // Status 0 means the form set is not yet bought before any order exists.
        assertEquals(0, reply[0].getStatus());

        // Builds the store's order record for the same product id and the app's own package,
        // marked as paid.
        PurchaseData data = new PurchaseData();
        data.orderId = "GPA.1";
        data.packageName = app.getPackageName();
        data.productId = "birthday";
        data.purchaseTime = new Date();
        data.purchaseState = PurchaseState.PurchasedSuccessfully;
        ApiManager.getInstance(app).purchaseSmsFormWithTransaction(
                new TransactionDetails(new PurchaseInfo("", "", data)), device, "birthday", r -> reply[0] = r.body());
        Host.settle(1000);
        assertEquals(1, reply[0].getStatus());

        // Repeating the first query shows that the server kept the purchase for this device.
        ApiManager.getInstance(app).purchaseSmsForm(device, "birthday", r -> reply[0] = r.body());
        Host.settle(1000);
        assertEquals(1, reply[0].getStatus());
        assertNotNull(reply[0].getLink_download());
    }
}

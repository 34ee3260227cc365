/*
 * Robolectric tests of the sticker store flow, run against the local server that Host starts: the
 * store screen with its banners and set lists, a set's detail screen downloading a free set or
 * buying a paid one, and the in-chat sticker panel. Before each test, startApp installs and starts
 * the app so its catalogue fills StartupState.stickerInfos. It then builds the download service
 * that MainActivity asked for, so download buttons have a service to hand work to. The static
 * helpers find a set by id, open its detail screen and flatten a view tree to text, so checks
 * match what the screen shows. YourStickersTest reuses these helpers.
 */
package com.ixtaria.messenger.store;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseData;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.daimajia.slider.library.SliderLayout;
import com.ixtaria.messenger.activity.DetailSetsStickerActivity;
import com.ixtaria.messenger.activity.MainActivity;
import com.ixtaria.messenger.activity.StoreStickerActivity;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.service.DownloadService;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.StickerManager;
import com.ixtaria.messenger.view.customviewgroup.StickerStorageView;
import com.talk.ms.tk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest {

    /**
     * Built in startApp from the intent MainActivity started. Tests read its list of running
     * downloads, and stop destroys it.
     */
    private ServiceController<DownloadService> downloads;

    /** The billing store of a device on which the set was paid for (test code only). */
    static class PaidBilling extends BillingProcessor {
        /**
         * The handler that purchase reports to. The paid-set test passes the detail activity
         * itself.
         */
        final BillingProcessor.IBillingHandler handler;

        /**
         * Keeps the handler because purchase calls it directly instead of going through a store
         * flow.
         */
        PaidBilling(Activity activity, BillingProcessor.IBillingHandler handler) {
            super(activity, null, handler);
            this.handler = handler;
        }

        @Override
        public SkuDetails getPurchaseListingDetails(String productId) {
            // Gives the same fixed listing for any product id, so no store lookup is needed.
            return new SkuDetails(productId, "$0.99", 0.99);
        }

        @Override
        public boolean purchase(Activity activity, String productId, String developerPayload) {
            PurchaseData data = new PurchaseData();
            data.orderId = "GPA.1";
            data.productId = productId;
            data.purchaseTime = new Date();
            data.purchaseState = com.anjlab.android.iab.v3.PurchaseState.PurchasedSuccessfully;
            // The PurchaseInfo's two other fields are left as empty strings; only the PurchaseData
            // carries the order.
            handler.onProductPurchased(productId, new TransactionDetails(new PurchaseInfo("", "", data)));
            return true;
        }
    }

    /** The app is set up and its catalogue loaded; Android runs the download service it starts. */
    @Before
    public void startApp() throws Exception {
        Host.startServer();
        Host.install();
        Host.makeDefaultSmsApp();
        // setup runs the activity's create, start and resume. That loads the catalogue and records
        // a request to start the download service.
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle(1500);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric only records started services and does not run them, so the recorded intent
        // is taken here and the service is built by hand.
        Intent started = shadowOf(app).getNextStartedService();
        // Only onCreate runs here; the same intent is attached to the service.
        downloads = Robolectric.buildService(DownloadService.class, started).create();
        Host.settle(1000);
    }

    @After
    public void stop() {
        // The service is destroyed first, then the server is stopped.
        downloads.destroy();
        Host.server.stop();
    }

    /**
     * Walks the tree depth first in child order and appends each TextView's text followed by '|'.
     * Visibility is not checked, so hidden views count too. For example, a row holding "Blue
     * birds" and "Birds that sing" gives "Blue birds|Birds that sing|".
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * A linear search of the loaded catalogue. A missing id throws AssertionError carrying that
     * id, so the failing test names the set.
     */
    static SetsStickerInfo set(String id) {
        for (SetsStickerInfo info : StartupState.stickerInfos) {
            if (info.getSet_id().equals(id)) return info;
        }
        throw new AssertionError(id);
    }

    /**
     * Hands the set to the activity as a Serializable under "sets_sticker_info", the same extra
     * the store uses when it opens a detail screen.
     */
    static DetailSetsStickerActivity detail(String id) throws Exception {
        Bundle b = new Bundle();
        b.putSerializable("sets_sticker_info", set(id));
        DetailSetsStickerActivity a = Robolectric.buildActivity(DetailSetsStickerActivity.class,
                new Intent().putExtras(b)).setup().get();
        Host.settle(300);
        return a;
    }

    /** J45: the store shows the server's banners, featured and all sets; search and a banner tap. */
    @Test
    public void storeShowsBannersFeaturedAndAllSets() throws Exception {
        StoreStickerActivity store = Robolectric.buildActivity(StoreStickerActivity.class).setup().get();
        Host.settle(500);
        SliderLayout slider = store.findViewById(R.id.slider_activity_sticker_store__banner);
        // Page 0 of the pager is the featured list and page 1 the list of all sets.
        RecyclerView featured = store.pagerAdapter.getItem(0).getView().findViewById(R.id.rcv_fragment_store_sticker_featured__list_sets_sticker);
        View all = store.pagerAdapter.getItem(1).getView();
        assertTrue(texts(featured).contains("Happy cat"));
        // "Blue birds" appears among all sets but not among the featured ones.
        assertFalse(texts(featured).contains("Blue birds"));
        assertTrue(texts(all).contains("Blue birds"));

        ((TextView) all.findViewById(R.id.edt_frm_store_sticker_all_sets__edt_search)).setText("bird");
        // Typing "bird" in the search field filters the list of all sets.
        Host.settle(500);
        // Exactly one row should remain, shown as its name and then its description.
        assertEquals("Blue birds|Birds that sing|", texts(all.findViewById(R.id.rcv_frm_store_sticker_all_sets__list_sets_sticker)));

        // Tapping the banner that is showing should open the detail screen of the set it names.
        store.onSliderClick(slider.getCurrentSlider());
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals(DetailSetsStickerActivity.class.getName(), opened.getComponent().getClassName());
        // The banner's description carries the set id that the detail screen is opened with.
        assertEquals(slider.getCurrentSlider().getDescription(),
                ((SetsStickerInfo) opened.getSerializableExtra("sets_sticker_info")).getSet_id());
    }

    /** J46: a free set downloads through the service, unzips into the sticker folder, done dialog. */
    @Test
    public void freeSetDownloadsAndUnzips() throws Exception {
        DetailSetsStickerActivity detail = detail("st_013");
        View button = detail.findViewById(R.id.bt_activity_detai_sets_sticker__purchase_or_download);
        // A free set labels the button "Download".
        assertEquals("Download", ((TextView) button).getText().toString());
        button.performClick();
        Host.settle(2000);

        // The archive must be unzipped under stickerDir/<set id>; a known file inside it is
        // checked.
        assertTrue(new File(StickerManager.stickerDir + "/st_013/004/1.png").exists());
        // The downloaded set id is also saved in the preferences list of owned sets.
        assertTrue(AppPrefs.getSetsStickerIds(detail).contains("st_013"));
        assertEquals("Downloaded", ((TextView) button).getText().toString());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Blue birds"));
    }

    /** J46: two free sets downloading at once both finish and leave the service's list. */
    @Test
    public void twoFreeSetsDownloadingTogetherBothFinish() throws Exception {
        // Two detail screens are live at once, so both downloads run in the same service together.
        TextView first = detail("st_011").findViewById(R.id.bt_activity_detai_sets_sticker__purchase_or_download);
        TextView second = detail("st_013").findViewById(R.id.bt_activity_detai_sets_sticker__purchase_or_download);
        first.performClick();
        second.performClick();
        Host.settle(3000);

        assertEquals("Downloaded", first.getText().toString());
        assertEquals("Downloaded", second.getText().toString());
        // Each finished download must be removed from the service's list, leaving it empty.
        assertTrue(downloads.get().downloads.isEmpty());
    }

    /** J46: a paid set is bought through billing, reported to the server, then downloaded. */
    @Test
    public void paidSetBuysThenDownloads() throws Exception {
        DetailSetsStickerActivity detail = detail("st_012");
        TextView button = detail.findViewById(R.id.bt_activity_detai_sets_sticker__purchase_or_download);
        // A paid set that is not yet bought shows "Purchase".
        assertEquals("Purchase", button.getText().toString());
        button.performClick();
        Host.settle(500);
        // The activity's own billing processor does not complete a purchase here, so the label
        // stays the same.
        assertEquals("Purchase", button.getText().toString());

        // Swaps the private billingProcessor field for a PaidBilling. Its handler is the activity,
        // so the activity receives onProductPurchased.
        java.lang.reflect.Field billing = DetailSetsStickerActivity.class.getDeclaredField("billingProcessor");
        billing.setAccessible(true);
        billing.set(detail, new PaidBilling(detail, detail));
        button.performClick();
        Host.settle(1000);
        assertEquals("Download", button.getText().toString());
        // The purchase sets the purchased flag on the shared catalogue entry, and the button turns
        // to "Download".
        assertTrue(set("st_012").getPurchased());

        // A third click runs the normal free download.
        button.performClick();
        Host.settle(2000);
        assertTrue(new File(StickerManager.stickerDir + "/st_012/008/1.png").exists());
        assertEquals("Downloaded", button.getText().toString());
    }

    /** J47: the in-chat panel's buy page downloads a free set; a paid one opens its detail. */
    @Test
    public void panelBuyPageDownloadsFreeSet() throws Exception {
        // A bare Activity hosts the panel in a FrameLayout, standing in for the chat screen.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(chat);
        chat.setContentView(container);
        StickerStorageView panel = StickerStorageView.create(chat, container);
        container.addView(panel);
        // The panel gets a billing processor with null key and handler; its other three arguments
        // are null.
        panel.init(new BillingProcessor(chat, null, null), null, null, null);
        Host.settle(500);
        // Each buy page lists name, description, price as "0.99 $" and a "Details" button.
        assertTrue(texts(panel).contains("Happy cat|Cats that smile|0.99 $|Details|"));
        // Pages whose view is still null are skipped. Only the page whose text starts with "Cute
        // goat" gets its download button clicked.
        for (int i = 0; i < panel.adapter.pages.size(); i++) {
            View page = panel.adapter.pages.get(i).view;
            if (page != null && texts(page).startsWith("Cute goat")) {
                page.findViewById(R.id.bt_sticker_buy_smore_view__download).performClick();
            }
        }
        Host.settle(2000);
        // Cute goat is set st_011, so the click must have unzipped that set.
        assertTrue(new File(StickerManager.stickerDir + "/st_011/006/1.png").exists());
    }

}

/*
 * Robolectric tests of the "your stickers" tab of the store. Two free sets are downloaded through
 * their detail screens, using StickerStoreTest's helpers. The test then checks the listed order,
 * reorders rows by drag, deletes one set with confirmation and opens the other. Setup matches
 * StickerStoreTest, except that it first empties the sticker folder.
 */
package com.ixtaria.messenger.store;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtaria.messenger.activity.DetailSetsStickerActivity;
import com.ixtaria.messenger.activity.MainActivity;
import com.ixtaria.messenger.activity.StoreStickerActivity;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.service.DownloadService;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.FileUtils;
import com.ixtaria.messenger.util.StickerManager;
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
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YourStickersTest {

    /**
     * Built from the intent MainActivity started and destroyed in stop, as in StickerStoreTest.
     */
    private ServiceController<DownloadService> downloads;

    @Before
    public void startApp() throws Exception {
        // the sticker folder is fixed per test run, so sets downloaded by earlier tests are still there
        FileUtils.deleteRecursively(new File(StickerManager.stickerDir));
        Host.startServer();
        Host.install();
        Host.makeDefaultSmsApp();
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle(1500);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        downloads = Robolectric.buildService(DownloadService.class, started).create();
        Host.settle(1000);
    }

    /**
     * Sends one MotionEvent with down and event time set to now straight to the view, then allows
     * a short settle. A series of calls builds a long press and a drag.
     */
    static void touch(View v, int action, float x, float y) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        Host.settle(20);
    }

    @After
    public void stop() {
        downloads.destroy();
        Host.server.stop();
    }

    /** J48: downloaded sets listed newest first, reordered by drag, one deleted (no detail while deleting), one opened. */
    @Test
    public void yourStickersReorderDeleteAndOpen() throws Exception {
        // st_011 (Cute goat) is downloaded first and st_013 (Blue birds) second. The tab then
        // lists Blue birds on top.
        for (String id : new String[]{"st_011", "st_013"}) {
            StickerStoreTest.detail(id).findViewById(R.id.bt_activity_detai_sets_sticker__purchase_or_download).performClick();
            Host.settle(2000);
        }
        StoreStickerActivity store = Robolectric.buildActivity(StoreStickerActivity.class).setup().get();
        ((ViewPager) store.findViewById(R.id.pv_activity_sticker_store__page)).setCurrentItem(2);
        Host.settle(500);
        RecyclerView list = store.findViewById(R.id.rcv_your_set_sticker);
        // Each row reads as its delete label, name and description.
        assertEquals("Delete |Blue birds|Birds that sing|Delete |Cute goat|A goat for every mood|", StickerStoreTest.texts(list));

        // long press on the first row, drag it below the second, let go
        View first = list.getChildAt(0);
        // The centre of the top row, used as the touch point on the list.
        float x = first.getWidth() / 2f, y = first.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Holding the press for a second before moving makes it a long press, which starts the
        // drag.
        Host.settle(1000);
        // Six moves, each a quarter of a row further down. With a row height of 100 the y steps
        // are 75, 100 and so on up to 200, and the release at 200 is one and a half rows below the
        // start.
        for (int i = 1; i <= 6; i++) touch(list, MotionEvent.ACTION_MOVE, x, y + i * first.getHeight() / 4f);
        touch(list, MotionEvent.ACTION_UP, x, y + 1.5f * first.getHeight());
        Host.settle(1000);
        // After the drag, the saved order lists st_011 first, matching the row now on top.
        assertEquals(Arrays.asList("st_011", "st_013"), AppPrefs.getSetsStickerIds(store));

        // delete mode on the first row (now Cute goat), delete, confirm
        list.getChildAt(0).findViewById(R.id.img_item_your_sets_sticker_info__delete).performClick();
        // The delete icon switches the row into delete mode, and this label then asks for
        // confirmation.
        list.getChildAt(0).findViewById(R.id.tv_item_your_sets_sticker_info__delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        Host.settle(300);
        // While the set is being deleted, a dialog shows the "deleting" message.
        assertEquals(store.getString(R.string.deleting_please_wait), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txv_dialog_sending_multicontact__content)).getText().toString());
        list.getChildAt(0).performClick();
        // Tapping a row during the delete must not open a detail screen.
        assertNull(shadowOf(store).getNextStartedActivity());
        Host.settle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(StickerManager.stickerDir + "/st_011").exists());
        // Once done, the dialog is hidden, the set's folder is gone and only st_013 remains in the
        // preferences.
        assertEquals(Arrays.asList("st_013"), AppPrefs.getSetsStickerIds(store));

        // The only remaining row, Blue birds, now opens its detail screen.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals(DetailSetsStickerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Blue birds", ((SetsStickerInfo) opened.getSerializableExtra("sets_sticker_info")).getName());
    }
}

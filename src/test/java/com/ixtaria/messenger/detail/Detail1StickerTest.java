package com.ixtaria.messenger.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.adapter.IncomingViewHolder;
import com.ixtaria.messenger.entity.Sticker;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.util.StickerManager;
import com.talk.ms.tk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Detail1StickerTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.install();
    }

    @After
    public void tearDown() {
        Host.server.stop();
    }

    /** J24: the sticker panel opens on the local sets; a tap sends the sticker SMS and records it in history. */
    @Test
    public void tapStickerSendsItAndKeepsHistory() throws Exception {
        Host.addSms("+15551230001", "Are we still meeting?", 1000000L, 1, true);
        // The free set st_011 as its download leaves it (the store's job): one sticker, one frame.
        frame("001", 32);
        ConversationDetailActivity detail = Detail1Fixture.openThread(0).get();
        detail.findViewById(R.id.imv_activity_detail_conversation__sticker).performClick();
        Host.settle(3000);
        Detail1Fixture.layout(detail);
        GridView grid = stickerGrid(detail.getWindow().getDecorView());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Host.settle(300);

        String sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        assertTrue(sent, sent.contains("(sticker:)-st_011-"));
        assertEquals(1, StickerManager.loadStickerHistory(RuntimeEnvironment.getApplication()).size());

        // An entry whose set is gone is dropped, and the rewritten history keeps newest first.
        new File(StickerManager.stickerDir + "/st_011/002").mkdirs();
        StickerManager.addStickerHistory(RuntimeEnvironment.getApplication(), "st_099-001-null-0");
        StickerManager.addStickerHistory(RuntimeEnvironment.getApplication(), "st_011-002-null-0");
        assertEquals("[002, 001]", historyIds());
        assertEquals("[002, 001]", historyIds());
    }

    /** J24: a row bound to another sticker while the first still decodes shows only its own sticker. */
    @Test
    public void reboundRowShowsOnlyItsOwnSticker() throws Exception {
        Host.addSms("+15551230001", "(sticker:)-st_011-001-null-0", 1000000L, 1, true);
        Host.addSms("+15551230001", "(sticker:)-st_011-002-null-0", 1000001L, 1, true);
        frame("001", 32);
        frame("002", 16);
        ConversationDetailActivity detail = Detail1Fixture.openThread(0).get();
        RecyclerView list = detail.findViewById(R.id.rv_activity_detail_conversation__messagelist);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The decodes wait until the test runs them, as a slow device's would.
        final ArrayList<Runnable> decodes = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        IncomingViewHolder row = (IncomingViewHolder) adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(row, 1);
        adapter.bindViewHolder(row, 2);
        decodes.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(row.getStickerView().getDrawable());
        decodes.get(1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, ((BitmapDrawable) row.getStickerView().getDrawable()).getBitmap().getWidth());
    }

    /** A one-frame sticker of set st_011, as its download leaves it. */
    private static void frame(String sticker, int size) throws Exception {
        File frame = new File(StickerManager.stickerDir + "/st_011/" + sticker + "/1.png");
        frame.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(frame);
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static String historyIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (Sticker sticker : StickerManager.loadStickerHistory(RuntimeEnvironment.getApplication())) {
            ids.add(sticker.getIdSticker());
        }
        return ids.toString();
    }

    /** The first sticker grid that holds stickers (the history page is empty at first). */
    private static GridView stickerGrid(View view) {
        if (view instanceof GridView && view.getId() == R.id.grid_view_sticker
                && ((GridView) view).getAdapter() != null && ((GridView) view).getAdapter().getCount() > 0) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = stickerGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

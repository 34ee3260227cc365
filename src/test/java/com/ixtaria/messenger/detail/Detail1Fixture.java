/*
 * Brings a test to an open conversation the way a user gets there and gives the tests shared
 * helpers. openThread calls Host.makeDefaultSmsApp, starts the main screen, lays it out and clicks
 * the chosen thread's row. It then builds the conversation screen from the intent that click
 * recorded and returns its running controller. runStartedServices afterwards runs whatever
 * services that screen queued. layout gives a screen a fixed phone-sized frame so that
 * RecyclerView rows exist to be looked up.
 */
package com.ixtaria.messenger.detail;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.activity.MainActivity;
import com.ixtaria.messenger.host.Host;
import com.talk.ms.tk.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Opens a thread as a user does: the launcher's main screen, then a tap on the thread's row. */
class Detail1Fixture {

    static ActivityController<ConversationDetailActivity> openThread(int row) throws Exception {
        Host.makeDefaultSmsApp();
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        Host.settle(1500);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_all_conversation);
        // A RecyclerView creates its view holders only during a layout pass; without this,
        // findViewHolderForAdapterPosition would return null.
        layout(main);
        int position = 0;
        // Finds the adapter position of the zero-based row-th item of view type 3, starting the
        // count at position 1. With row 0, if type(1) is not 3 but type(2) is, the first pass
        // leaves seen at -1 and position at 1. The second pass raises seen to 0, position ends at
        // 2, and that row is clicked.
        for (int seen = -1; seen < row; position++) {
            seen += list.getAdapter().getItemViewType(position + 1) == 3 ? 1 : 0;
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.settle(200);
        // The row click starts the conversation screen for a result, which Robolectric only
        // records, so the screen is built here from that recorded intent.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<ConversationDetailActivity> detail =
                Robolectric.buildActivity(ConversationDetailActivity.class, open).setup();
        Host.settle(1500);
        return detail;
    }

    /** Runs the services the app started, as Android would, and lets them work for a while. */
    @SuppressWarnings("unchecked")
    static void runStartedServices(long millis) throws Exception {
        Intent started;
        // Polls until no started service is left, so a service started while another is created or
        // handles its command runs too. Each intent must name its component, because the class is
        // loaded by that name.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService((Class<? extends Service>) Class.forName(started.getComponent().getClassName()), started)
                    .create().startCommand(0, 1);
        }
        Host.settle(millis);
    }

    /** Measures and lays the screen out at 720x1280, as a phone's window would. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 720 by 1280 whatever its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }
}

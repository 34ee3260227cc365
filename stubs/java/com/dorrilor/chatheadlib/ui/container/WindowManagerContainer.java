// Part of the chat-heads library stand-in: puts the heads and their content in overlay windows over
// other apps (WindowManager, TYPE_APPLICATION_OVERLAY), one window per view.
package com.dorrilor.chatheadlib.ui.container;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public class WindowManagerContainer {

    private final WindowManager windowManager;
    private final ArrayList<View> views = new ArrayList<>();

    public WindowManagerContainer(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Shows the view in its own window at (x, y); a focusable window takes the keyboard. */
    public void addView(View view, int x, int y, int width, int height, boolean focusable) {
        @SuppressWarnings("deprecation")
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | (focusable ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type, flags,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        windowManager.addView(view, params);
        views.add(view);
    }

    public void moveView(View view, int x, int y) {
        if (!views.contains(view)) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        params.x = x;
        params.y = y;
        windowManager.updateViewLayout(view, params);
    }

    public boolean containsView(View view) {
        return views.contains(view);
    }

    public void removeView(View view) {
        if (views.remove(view)) {
            windowManager.removeView(view);
        }
    }

    /** Shows the view's window above the others. */
    public void bringToFront(View view) {
        if (views.remove(view)) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            windowManager.removeViewImmediate(view);
            windowManager.addView(view, params);
            views.add(view);
        }
    }

    /** Removes every window of this container. */
    public void destroy() {
        for (View view : new ArrayList<>(views)) {
            removeView(view);
        }
    }
}

/*
 * An ImageView that plays a list of bitmaps as an animation. setFrames copies the frames and shows
 * the first one, or a default sticker image when the list is empty; start then launches a worker
 * thread that steps through the frame indices every delayMs. The worker never touches the view
 * itself: it sends what 1 messages carrying the index to FrameHandler, which sets the bitmap on
 * the handler's thread. running and animationThread are volatile because both threads share them,
 * and detaching clears frames and running to end the loop.
 */
package com.ixtaria.messenger.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.talk.ms.tk.R;

import java.util.ArrayList;

public class StickerView extends ImageView implements  View.OnClickListener, java.lang.Runnable {

    /**
     * Package-private so FrameHandler can read frames by index; setFrames replaces it with a fresh
     * copy, and it becomes null after detach.
     */
    ArrayList<Bitmap> frames;

    private int frameIndex = 0;
    private int delayMs;
    private volatile boolean running = false;
    private volatile Thread animationThread = null;
    private long lastFrameTime = System.currentTimeMillis();
    private Handler frameHandler = new FrameHandler(this);
    /**
     * Frame delay in ms, applied by every setFrames call.
     */
    public static int DEFAULT_DELAY = 200;
    private Context context;
    public int cycleCount = 0;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public void start() {
        // Animation needs at least two frames and no loop already running. A new Thread is created
        // on each start because a Java thread can't be restarted.
        if (frames != null && frames.size() > 1 && !running) {
            cycleCount = 0;
            running = true;
            frameIndex = 0;
            animationThread = null;
            animationThread = new Thread(StickerView.this);
            animationThread.start();
        }
    }

    public void setFrames(ArrayList<Bitmap> frames, int index) {
        // Calls made while animating are ignored, so the frame list is never swapped under a
        // running worker.
        if (!running) {
            if (this.animationThread == null) {
                this.animationThread = new Thread(StickerView.this);
            }
            if (running)
                running = false;
            frameIndex = 0;
            this.delayMs = DEFAULT_DELAY;
            this.frames = new ArrayList<Bitmap>();
            if (frames != null && frames.size() > 0) {
                this.frames.addAll(frames);
                // A single frame is set directly; with more frames, frame 0 goes through the
                // handler along the same path the loop uses.
                if (this.frames.size() == 1) {
                    cycleCount = 0;
                    setImageBitmap(this.frames.get(0));
                } else if (this.frames.size() > 1 && delayMs > 0) {
                    cycleCount = 0;
                    // Show the first frame right away
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = 0;
                    frameHandler.sendMessage(message);
                }
            } else {
                setImageResource(R.drawable.img_sticker_default);
            }
        }
    }

    public void stop() {
        if (frameHandler != null)
            frameHandler.removeCallbacks(StickerView.this);
        // The worker sees running as false only after its current sleep, so the loop ends up to
        // delayMs later.
        running = false;
        frameIndex = 0;
        cycleCount = 0;
    }

    @Override
    public void onDetachedFromWindow() {
        running = false;
        frames = null;
        frameIndex = 0;
        if (frameHandler != null)
            frameHandler.removeCallbacks(StickerView.this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void run() {
        // The thread check makes an older worker exit once start has replaced animationThread with
        // a new thread.
        while (running && animationThread == Thread.currentThread()) {
            lastFrameTime = System.currentTimeMillis();
            // The frames list is read from the worker thread without locking, so it is read once
            // per frame and the loop ends when detach has set it to null.
            ArrayList<Bitmap> currentFrames = frames;
            if (currentFrames == null) {
                break;
            }
            // An index past the end is reset to 0 and shown on the following pass, so each wrap
            // costs one extra delay; with 3 frames the ticks show 0, 1, 2, then nothing, then 0
            // again.
            if (frameIndex < currentFrames.size()) {
                Message message = new Message();
                message.what = 1;
                message.arg1 = frameIndex;
                frameHandler.sendMessage(message);
                frameIndex++;
            } else {
                Log.e("DEM", cycleCount + "" );
                frameIndex = 0;
            }

            if (cycleCount > 2) {

                frameIndex = 0;
                running = false;
                cycleCount = 0;
            }
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {

                e.printStackTrace();
            }

        }
    }
}

package com.ixtaria.messenger.view.functionbaranim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Image view that plays a frame animation from image files in the assets, one frame every
 * interval milliseconds, stepped by a Handler on the main thread. A non-looping run tells its
 * listener when the last frame has been shown.
 */
public class IkImageView extends ImageView implements Runnable {

    private final ArrayList<String> frames = new ArrayList<>();
    private final Handler handler = new Handler();
    private FunctionBarListener finishListener;
    private int interval = 50;
    private boolean loop = false;
    private boolean running = false;
    private int frameIndex = 0;

    public IkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * The asset paths are copied, so the caller may reuse its list afterwards.
     */
    public void setAnimationFrames(ArrayList<String> paths) {
        frames.clear();
        if (paths != null) {
            frames.addAll(paths);
        }
    }

    public void setFrames(ArrayList<String> paths) {
        setAnimationFrames(paths);
    }

    public void setPaths(ArrayList<String> paths) {
        setAnimationFrames(paths);
    }

    public void clearFrames() {
        frames.clear();
    }

    public void resetFrames() {
        clearFrames();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnFinishAnimationListener(FunctionBarListener listener) {
        this.finishListener = listener;
    }

    /**
     * Plays the frames from the first one; a call while playing is ignored.
     */
    public void playAnimation() {
        if (running) {
            return;
        }
        running = true;
        frameIndex = 0;
        handler.post(this);
    }

    /**
     * Restarts the animation from its first frame.
     */
    public void update() {
        stop();
        playAnimation();
    }

    private void stop() {
        handler.removeCallbacks(this);
        running = false;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        if (frameIndex >= frames.size()) {
            if (loop && !frames.isEmpty()) {
                frameIndex = 0;
            } else {
                running = false;
                if (finishListener != null) {
                    finishListener.onToggle(true);
                }
                return;
            }
        }
        Bitmap frame = loadFrame(frames.get(frameIndex));
        if (frame != null) {
            setImageBitmap(frame);
        }
        frameIndex++;
        handler.postDelayed(this, interval);
    }

    private Bitmap loadFrame(String path) {
        InputStream in = null;
        try {
            in = getContext().getAssets().open(path);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // A missing frame is skipped; the animation keeps its timing.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}

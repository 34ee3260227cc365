// Stand-in for the Blurry library: puts a soft copy of a view into an ImageView. The view is drawn
// into a bitmap scaled down by the radius and tinted with the colour; the ImageView stretches it back.
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public class Blurry {

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context context;
        private int radius = 25;
        private int color = Color.TRANSPARENT;

        Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer color(int color) {
            this.color = color;
            return this;
        }

        public ImageComposer capture(View view) {
            return new ImageComposer(this, view);
        }
    }

    public static class ImageComposer {
        private final Composer composer;
        private final View capture;

        ImageComposer(Composer composer, View capture) {
            this.composer = composer;
            this.capture = capture;
        }

        public void into(ImageView target) {
            int width = capture.getWidth();
            int height = capture.getHeight();
            if (width == 0 || height == 0) {
                // Not laid out yet: capture it once it is.
                capture.post(new Runnable() {
                    @Override
                    public void run() {
                        if (capture.getWidth() > 0 && capture.getHeight() > 0) {
                            into(target);
                        }
                    }
                });
                return;
            }
            // The Blurry library really blurs with this radius, but this stub only shrinks the
            // view by radius / 2 (at least 1) and lets filtering soften it when stretched back.
            // Radius 25 gives 12, so 600 pixels wide becomes 50.
            int sample = Math.max(1, composer.radius / 2);
            float scale = 1f / sample;
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (width * scale)),
                    Math.max(1, (int) (height * scale)), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            capture.draw(canvas);
            canvas.drawColor(composer.color);
            BitmapDrawable drawable = new BitmapDrawable(composer.context.getResources(), bitmap);
            drawable.setFilterBitmap(true);
            target.setImageDrawable(drawable);
        }
    }
}

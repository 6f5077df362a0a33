/*
 * Combines the black rounded-clip frame with background image loading. While an AsyncTask decodes
 * the image, a placeholder is drawn scaled and centred inside the clip. loadImage records the
 * resource id as shape, so an id equal to the static normalShape selects the deeper inset path.
 * Any earlier load is cancelled first. The decoded bitmap is stored in the field read by getBitmap
 * and shown when the task finishes on the UI thread.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;

import com.galnotor.stylishtext.R;
import com.galnotor.stylishtext.name_art.sticker.BitmapLoader;
import com.galnotor.stylishtext.name_art.sticker.ImageUtils;

public class ShapeImageView2 extends AppCompatImageView {
    Path outlinePath;
    Path insetPath;
    int shape;
    private Bitmap overlay;
    private ImageLoadTask loadTask;
    private Bitmap bitmap;
    private boolean loading;
    public static int normalShape;

    public ShapeImageView2(Context context) {
        super(context);
        // The white background is painted inside the clip, behind and around the image.
        setBackgroundColor(Color.WHITE);
        setWillNotDraw(true);
    }

    public void loadImage(int id, int width, int height) {
        // Reloaded on each call, before the task starts, so the placeholder exists by the time
        // onPreExecute sets loading.
        overlay = BitmapLoader.loadBitmap(getContext(), R.drawable.shape9);

        // The resource id doubles as the shape that draw compares with normalShape.
        shape = id;
        Log.d("wid hit", "" + width + "  " + height);
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new ImageLoadTask();
        // Arguments are the id, width, height and "false", meaning the source is a resource id
        // rather than a file path.
        loadTask.execute("" + id, "" + width, "" + height, "false");

    }


    @Override
    public void draw(Canvas canvas) {
        // Overriding draw rather than onDraw clips the background too. Black is filled before
        // clipping so the border outside the path stays black.
        canvas.drawColor(Color.BLACK);
        Path outline = ShapeImageView2.this.shape == normalShape ? ShapeImageView2.this.insetPath : ShapeImageView2.this.outlinePath;
        canvas.clipPath(outline);
        super.draw(canvas);

        // draw overlay
        if (loading && overlay != null) {
            Matrix m = new Matrix();
            // Fit-inside scale: for a 300x150 view and a 100x100 placeholder, scale = min(3, 1.5)
            // = 1.5, giving a 150x150 drawing offset to (75, 0).
            float scale = Math.min(getMeasuredWidth() / (float) overlay.getWidth(), getMeasuredHeight() / (float) overlay.getHeight());
            m.preScale(scale, scale);
            m.postTranslate((getMeasuredWidth() - overlay.getWidth() * scale) / 2, (getMeasuredHeight() - overlay.getHeight() * scale) / 2);
            canvas.drawBitmap(overlay, m, null);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The corner radius is also the margin: the outer path is inset by radius and the inner by
        // 2*radius, both traced clockwise.
        float radius = ImageUtils.dpToPx(getContext(), 5);

        this.outlinePath = new Path();
        this.outlinePath.addRoundRect(new RectF(radius, radius, getWidth() - radius, getHeight() - radius), radius, radius, Path.Direction.CW);
        this.insetPath = new Path();
        this.insetPath.addRoundRect(new RectF(radius * 2, 2 * radius, getWidth() - radius * 2, getHeight() - 2 * radius), radius, radius, Path.Direction.CW);
    }

    public void setBitmap(Bitmap bitmap) {
        // Unlike the task, this sets the field and the displayed image together.
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /**
     * Writes bitmap from the worker thread; the UI-thread callbacks toggle loading around the
     * decode.
     */
    class ImageLoadTask extends AsyncTask<String, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading = true;
        }

        @Override
        protected Void doInBackground(String... params) {
            return loadImages(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showResult(aVoid);
        }

        // params: source (resource id or file path), width, height, "true" if the source is a file path
        protected Void loadImages(String... params) {
            Log.d("DEBUG", "Get Images in thread " + Integer.parseInt(params[1]) + "  " + Integer.parseInt(params[2]));
            // loadImage always passes "false"; "true" would treat params[0] as a file path, and
            // any other value leaves bitmap unchanged.
            if (params[3].equalsIgnoreCase("false"))
                bitmap = ImageUtils.decodeSampledBitmap(getContext().getResources(), Integer.parseInt(params[0]), Integer.parseInt(params[1]), Integer.parseInt(params[2]));
            else if (params[3].equalsIgnoreCase("true"))
                bitmap = ImageUtils.loadBitmap(params[0], Integer.parseInt(params[1]), Integer.parseInt(params[2]));
            return null;
        }

        protected void showResult(Void result) {
            super.onPostExecute(result);
            // Clearing loading stops draw from painting the placeholder; postInvalidate then
            // schedules a redraw with the new bitmap.
            loading = false;
            setImageBitmap(bitmap);
            postInvalidate();

        }

    }
}

/*
 * Image view that decodes its image in a background AsyncTask. While the task runs, it draws a
 * placeholder scaled to fit and centred, instead of the image. After loading it draws normally
 * and, if locked, centres a lock icon on top. loadImage cancels any earlier task before starting a
 * new one. The worker thread writes the decoded bitmap into a field that getBitmap returns.
 * setLocked does not redraw by itself.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;

import com.galnotor.stylishtext.R;
import com.galnotor.stylishtext.name_art.sticker.BitmapLoader;
import com.galnotor.stylishtext.name_art.sticker.ImageUtils;

public class LockedImageView extends AppCompatImageView {
    private boolean locked;
    /**
     * Field initializers run after super(context), so getContext is already available here.
     */
    private Bitmap placeholder = BitmapLoader.loadBitmap(getContext(), R.drawable.shape9);
    private Bitmap lockIcon;
    private ImageLoadTask loadTask;
    private Bitmap bitmap;
    private boolean loading;

    public LockedImageView(Context context) {
        super(context);
        lockIcon = BitmapLoader.loadBitmap(context, R.drawable.locked);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * id is a drawable resource id; the trailing "false" tells loadImages to decode a resource,
     * with width and height as the target size.
     */
    public void loadImage(int id, int width, int height) {
        Log.d("wid hit", "" + width + "  " + height);
        if (loadTask != null) {
            // AsyncTask does not run onPostExecute for a cancelled task, so the superseded load
            // never calls showResult.
            loadTask.cancel(true);
        }

        loadTask = new ImageLoadTask();
        loadTask.execute(new String[]{"" + id, "" + width, "" + height, "false"});
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loading) {
            if (placeholder != null) {
                Matrix matrix = new Matrix();
                // The smaller ratio makes the whole placeholder fit. For a 200x100 view and a
                // 50x50 placeholder, scale = min(4, 2) = 2, giving a 100x100 drawing translated to
                // (50, 0).
                float scale = Math.min(getMeasuredWidth() / (float) placeholder.getWidth(), getMeasuredHeight() / (float) placeholder.getHeight());
                matrix.preScale(scale, scale);
                matrix.postTranslate((getMeasuredWidth() - placeholder.getWidth() * scale) / 2, (getMeasuredHeight() - placeholder.getHeight() * scale) / 2);
                canvas.drawBitmap(placeholder, matrix, null);
            }
        } else {
            super.onDraw(canvas);
            if (locked) {
                // Shift binds more loosely than subtraction, so each coordinate is (view size −
                // icon size) / 2; for a 120 px view and a 40 px icon that is 40.
                canvas.drawBitmap(lockIcon, getWidth() - lockIcon.getWidth() >> 1, getHeight() - lockIcon.getHeight() >> 1, null);
            }
        }
    }

    /**
     * Only changes the displayed image; the field returned by getBitmap is set only by loadImages.
     */
    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
     * thread.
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
            // The flag is compared ignoring case; any value other than "false" or "true" leaves
            // bitmap unchanged.
            if (params[3].equalsIgnoreCase("false"))
                bitmap = ImageUtils.decodeSampledBitmap(getContext().getResources(), Integer.parseInt(params[0]), Integer.parseInt(params[1]), Integer.parseInt(params[2]));
            else if (params[3].equalsIgnoreCase("true"))
                bitmap = ImageUtils.loadBitmap(params[0], Integer.parseInt(params[1]), Integer.parseInt(params[2]));
            return null;
        }

        protected void showResult(Void result) {
            super.onPostExecute(result);
            // Clearing loading switches onDraw from the placeholder to the loaded image.
            loading = false;
            setImageBitmap(bitmap);
            postInvalidate();

        }

    }
}

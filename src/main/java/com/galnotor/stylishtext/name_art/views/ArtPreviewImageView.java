/*
 * Shows an image that is decoded off the UI thread and draws a fitted placeholder while the decode
 * runs. loadArt cancels any earlier task and starts an AsyncTask whose background step decodes
 * into the shared bitmap field. Its completion step clears the loading flag and hands that bitmap
 * to the ImageView. onDraw reads the flag to choose between the placeholder and the ImageView's
 * normal drawing.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

import com.galnotor.stylishtext.R;
import com.galnotor.stylishtext.name_art.sticker.BitmapLoader;
import com.galnotor.stylishtext.name_art.sticker.ImageUtils;

public class ArtPreviewImageView extends AppCompatImageView {
    private ImageLoadTask loadTask;
    /**
     * Set on the UI thread when a task starts and cleared when it completes; onDraw reads it.
     */
    private boolean loading;
    private Bitmap placeholderBitmap;
    /**
     * Written by the background decode and by setBitmap, and returned by getBitmap.
     */
    private Bitmap bitmap;


    public ArtPreviewImageView(Context context) {
        super(context);
    }

    public ArtPreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArtPreviewImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadArt(String path, int width, int height) {
        // The placeholder is reloaded on every call, before the new task starts.
        placeholderBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.shape9);
        Log.d("wid hit",width + "  "+height);
        if(loadTask!=null)
        {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the earlier
            // load's completion step does not run.
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new ImageLoadTask();
        // All arguments travel as strings; the final "true" selects the file-path branch of
        // loadImage.
        loadTask.execute(""+path,""+width,""+height,"true");
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(loading) {
            if(placeholderBitmap!=null) {
                Matrix matrix = new Matrix();

                // Taking the smaller ratio keeps the whole placeholder visible. For example, a
                // 200x100 placeholder in a 400x400 view scales by 2 to 400x200, and the translate
                // then offsets it 100 px down to centre it.
                float scale = Math.min(getMeasuredWidth()/(float)placeholderBitmap.getWidth(),getMeasuredHeight()/(float)placeholderBitmap.getHeight());

                matrix.preScale(scale,scale);

                matrix.postTranslate(((getMeasuredWidth() - (placeholderBitmap.getWidth() * scale)) / 2f), ((getMeasuredHeight() - (placeholderBitmap.getHeight() * scale)) / 2f));
                canvas.drawBitmap(placeholderBitmap, matrix, null);
            }
        }else
        {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square view: height follows the width spec
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }

    /**
     * Sets the image directly, without a task. It leaves the loading flag alone, so while a load
     * is running the placeholder is still what gets drawn.
     */
    public void setBitmap(Bitmap b) {
        bitmap = b;
        setImageBitmap(b);
        requestLayout();
    }

    class ImageLoadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading = true;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Runs on a worker thread; the result goes into the outer bitmap field, so the task
            // returns no value.
            return loadImage(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showResult(aVoid);
        }

        // params: source, width, height, "true" for a file path or "false" for a resource id
        protected Void loadImage(String ...params)
        {
            Log.d("DEBUG","Get Images in thread "+Integer.parseInt(params[1])+"  "+Integer.parseInt(params[2]));

            // Any value other than "true" or "false" leaves bitmap as it was.
            if(params[3].equalsIgnoreCase("false")) {
                bitmap = ImageUtils.decodeSampledBitmap(getContext().getResources(), Integer.parseInt(params[0]), Integer.parseInt(params[1]), Integer.parseInt(params[2]));
            }
            else if(params[3].equalsIgnoreCase("true")) {
                bitmap = ImageUtils.loadBitmap(params[0], Integer.parseInt(params[1]), Integer.parseInt(params[2]));
            }
            return null;
        }
        protected void showResult(Void aVoid)
        {
            super.onPostExecute(aVoid);
            Log.d("DEBUG","Images in thread loaded  W- "+bitmap.getWidth()+" : H-"+bitmap.getHeight());
            // The flag is cleared before the image is set, so the next draw goes through the
            // ImageView's own onDraw.
            loading = false;
            setImageBitmap(bitmap);
            postInvalidate();
        }
    }
}

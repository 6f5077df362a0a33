package com.galnotor.stylishtext.name_art.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import com.galnotor.stylishtext.name_art.listener.OnMoveListener;
import com.galnotor.stylishtext.name_art.sticker.StickerItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

/** Lays out, draws and touches views for the view tests. */
final class ViewTesting {
    private ViewTesting() {
    }

    /** Measures with EXACTLY specs and lays the view out at its measured size. */
    static void layout(View view, int w, int h) {
        // With EXACTLY specs, a view that measures to the spec gets exactly w x h.
        view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Draws the view at its laid-out size. */
    static Bitmap render(View view) {
        // createBitmap throws on a width or height of 0, so the view must be laid out first.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    static Bitmap render(View view, int w, int h) {
        layout(view, w, h);
        return render(view);
    }

    /** Draws the view and returns its pixels row by row. */
    static int[] pixels(View view) {
        Bitmap b = render(view);
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return pixels;
    }

    static void touch(View view, int action, float x, float y) {
        // Every event has time 0, so the view sees no time pass between press and release.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Presses, moves (unless the end is the start) and releases. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // Leaving out the move when the end is the start makes a zero-length drag a plain tap. The
        // tests rely on this.
        if (x0 != x1 || y0 != y1) touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** A move listener that hands each sticker picked by a tap to the consumer. */
    static OnMoveListener onPick(Consumer<StickerItem> picked) {
        return new OnMoveListener() {
            @Override
            public void onMove(float dX, float dY) {
            }

            @Override
            public void onImagePick(StickerItem sticker) {
                picked.accept(sticker);
            }
        };
    }

    static Bitmap solid(int color, int size) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Writes a one-colour square PNG to the file and returns its path. */
    static String png(File file, int color, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            solid(color, size).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}

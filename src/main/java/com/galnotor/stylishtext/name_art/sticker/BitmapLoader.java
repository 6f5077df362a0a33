package com.galnotor.stylishtext.name_art.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Turns a drawable resource into a bitmap at its intrinsic size.
 */
public class BitmapLoader {

    /**
     * Never null: any drawable is drawn into a bitmap of at least 1 by 1.
     */
    public static Bitmap loadBitmap(Context context, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}

/*
 * Checks that MyCustomTextView takes its typeface from the customFontAssetPath layout attribute
 * when it is built, and swaps it when setFontType names another asset. The checks only require a
 * typeface that is neither the default nor the same instance as before, not any particular font.
 */
package com.galnotor.stylishtext.name_art.views;

import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.graphics.Typeface;

import com.galnotor.stylishtext.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCustomTextViewTest {

    @Test
    public void fontComesFromTheLayoutAttributeAndFromSetFontType() {
        Context context = RuntimeEnvironment.getApplication();
        MyCustomTextView view = new MyCustomTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customFontAssetPath, "font1.ttf").build());
        Typeface fromLayout = view.getTypeface();
        assertNotSame(Typeface.DEFAULT, fromLayout);

        // A second asset path must produce a new Typeface instance, not the one loaded from the
        // attribute.
        view.setFontType("font2.ttf");
        assertNotSame(fromLayout, view.getTypeface());
        assertNotSame(Typeface.DEFAULT, view.getTypeface());
    }
}

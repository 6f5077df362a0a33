/*
 * Lays out CropViewGroup and ThreeLayoutViewGroup at exact sizes and compares each child's bounds
 * with hand-worked rectangles. child adds plain Views with fixed or MATCH_PARENT params, layout
 * measures and places the group with EXACTLY specs, and bounds reads the result back as a Rect.
 * The expected numbers show integer truncation wherever centring or aspect scaling gives a
 * fraction.
 */
package com.galnotor.stylishtext.name_art.viewgroups;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewGroupsTest {

    private static View child(ViewGroup group, int w, int h) {
        View child = new View(group.getContext());
        group.addView(child, new LayoutParams(w, h));
        return child;
    }

    private static void layout(View view, int w, int h) {
        // EXACTLY specs fix the group's own size, so only its layout rules decide where the
        // children go.
        view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Test
    public void cropViewGroupPutsTheThirdChildBetweenTheTopAndBottomBars() {
        CropViewGroup group = new CropViewGroup(RuntimeEnvironment.getApplication());
        View top = child(group, LayoutParams.MATCH_PARENT, 50);
        View bottom = child(group, LayoutParams.MATCH_PARENT, 60);
        // This child is added third but placed between the others. Placement follows child order:
        // the first child goes at the top, the second at the bottom, and the third takes the
        // remaining 400 - 50 - 60 = 290 px.
        View middle = child(group, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout(group, 300, 400);
        assertEquals(new Rect(0, 0, 300, 50), bounds(top));
        // The bottom bar sits flush with the bottom edge: 400 - 60 = 340.
        assertEquals(new Rect(0, 340, 300, 400), bounds(bottom));
        assertEquals(new Rect(0, 50, 300, 340), bounds(middle));
    }

    /** 300x500 with 50 px bars leaves 300x400 for the middle child, centred in the whole group. */
    @Test
    public void threeLayoutViewGroupCentresTheMiddleChildAtTheAspectRatio() {
        ThreeLayoutViewGroup group = new ThreeLayoutViewGroup(RuntimeEnvironment.getApplication());
        View top = child(group, LayoutParams.MATCH_PARENT, 50);
        View middle = child(group, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // This bottom child is narrower than the group, so it is centred: (300 - 200) / 2 = 50,
        // giving 50..250.
        View bottom = child(group, 200, 50);
        layout(group, 300, 500);
        assertEquals(new Rect(0, 0, 300, 50), bounds(top));
        assertEquals(new Rect(50, 450, 250, 500), bounds(bottom));
        // With no ratio set, the middle child is square, 300x300, and centred on the full 500 px
        // height: (500 - 300) / 2 = 100.
        assertEquals(new Rect(0, 100, 300, 400), bounds(middle));

        group.setAspectRatio(4);
        layout(group, 300, 500);
        // Aspect 4 keeps the full 300 px width and a height of 300 * 9 / 16 = 168.75, truncated to
        // 168. It is centred at (500 - 168) / 2 = 166.
        assertEquals(new Rect(0, 166, 300, 334), bounds(middle));

        group.setAspectRatio(5);
        layout(group, 300, 500);
        // Aspect 5 is taller than wide, so the 400 px between the bars caps its height. Its width
        // becomes 400 * 9 / 16 = 225, centred at (300 - 225) / 2 = 37.5, truncated to 37. Its top
        // of 50 sits just under the top bar.
        assertEquals(new Rect(37, 50, 262, 450), bounds(middle));
    }

    /** With 50 px bars in 400x480 the middle area is 400x380: each aspect fits inside it. */
    @Test
    public void threeLayoutViewGroupFitsEachAspectInsideTheMiddleArea() {
        ThreeLayoutViewGroup group = new ThreeLayoutViewGroup(RuntimeEnvironment.getApplication());
        child(group, LayoutParams.MATCH_PARENT, 50);
        View middle = child(group, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        child(group, LayoutParams.MATCH_PARENT, 50);
        // These sizes match 4:3, 3:4, 16:9 and 9:16 fitted into 400x380 and centred in the whole
        // 480 px height. For example, aspect 3 is 380 * 3 / 4 = 285 wide with its left edge at 57,
        // and aspect 4 is 225 tall with its top at (480 - 225) / 2 = 127.
        Rect[] expected = {new Rect(0, 90, 400, 390), new Rect(57, 50, 342, 430), new Rect(0, 127, 400, 352), new Rect(93, 50, 306, 430)};
        for (int aspect = 2; aspect <= 5; aspect++) {
            group.setAspectRatio(aspect);
            layout(group, 400, 480);
            // aspect - 2 maps aspect 2 to the first expected rectangle.
            assertEquals(expected[aspect - 2], bounds(middle));
        }
    }
}

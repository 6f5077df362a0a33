/*
 * Stacks its first three children vertically, each as wide as the group: the first is pinned to
 * the top, the second to the bottom, and the third fills the band left between them. onMeasure
 * must size the top and bottom children before the middle one, because the middle height is the
 * group's height minus theirs. onLayout then uses those measured heights to place each child. With
 * fewer than three children, nothing is measured or placed.
 */
package com.galnotor.stylishtext.name_art.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CropViewGroup extends ViewGroup {
    public CropViewGroup(Context context) {
        super(context);
    }

    public CropViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(getChildCount()>2)
        {
            View child0 = getChildAt(0);
            child0.layout(0,0,getMeasuredWidth(),child0.getMeasuredHeight());

            View child1 = getChildAt(1);
            // The bottom child's top edge is the group height minus its own height, so its bottom
            // edge always meets the group's bottom.
            child1.layout(0,getMeasuredHeight()-child1.getMeasuredHeight() , getMeasuredWidth(), getMeasuredHeight());

            View child2 = getChildAt(2);
            child2.layout(0,child0.getMeasuredHeight(),getMeasuredWidth(),getMeasuredHeight()-child1.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(getChildCount()>2)
        {
            measureChild(getChildAt(0),widthMeasureSpec, heightMeasureSpec);
            measureChild(getChildAt(1),widthMeasureSpec, heightMeasureSpec);
            // Example: a 1000 px tall group with a 120 px top child and a 200 px bottom child
            // gives the middle child a 680 px height spec, keeping the parent's height mode.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight()-(getChildAt(0).getMeasuredHeight()+getChildAt(1).getMeasuredHeight()),MeasureSpec.getMode(heightMeasureSpec));
            measureChild(getChildAt(2),widthMeasureSpec, heightMeasureSpec);
        }

    }
}

/*
 * Lays out a top child, a centred middle child and a bottom child. The middle child is fitted into
 * the vertical space the other two leave and shaped to a chosen aspect ratio. onMeasure sizes
 * children 0 and 2 first, then builds child 1's box from the remaining height and the full width.
 * onLayout centres child 1 in the whole group and puts child 2 at the bottom, centred
 * horizontally. setAspectRatio changes the ratio code that onMeasure reads and asks for a new
 * measure and layout.
 */
package com.galnotor.stylishtext.name_art.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ThreeLayoutViewGroup extends ViewGroup {
    private int aspectRatio = 1; // width:height - 1 for 1:1, 2 for 4:3, 3 for 3:4, 4 for 16:9, 5 for 9:16; default is 1:1

    public ThreeLayoutViewGroup(Context context) {
        super(context);
    }

    public ThreeLayoutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeLayoutViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(getChildCount()>0)
        {
            View child0 = getChildAt(0);
            View child1 = getChildAt(1);
            View child2 = getChildAt(2);
            child0.layout(0,0,child0.getMeasuredWidth(),child0.getMeasuredHeight());
            // Because + and - bind tighter than >>, each coordinate is (group size ∓ child size) /
            // 2, which centres child 1 in the whole group. For example, a 600 px wide child in a
            // 1000 px wide group spans 200 to 800.
            child1.layout(getMeasuredWidth()-child1.getMeasuredWidth()>>1,getMeasuredHeight()-child1.getMeasuredHeight()>>1,getMeasuredWidth()+child1.getMeasuredWidth()>>1,getMeasuredHeight()+child1.getMeasuredHeight()>>1);

            // A child narrower than the group is centred with equal side padding; otherwise it is
            // stretched to the group's width. In both branches the height terms cancel, so the
            // bottom edge sits on the group's bottom.
            if(child2.getMeasuredWidth()<getWidth()) {

                int padding = (getWidth() - child2.getMeasuredWidth()) / 2;
                child2.layout(padding,getMeasuredHeight()-child2.getMeasuredHeight(),padding+child2.getMeasuredWidth(),getMeasuredHeight()-child2.getMeasuredHeight() +child2.getMeasuredHeight());
            }
            else {
                child2.layout(0, getMeasuredHeight() - child2.getMeasuredHeight(), getWidth(), getMeasuredHeight() - child2.getMeasuredHeight() + child2.getMeasuredHeight());
            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(getChildCount()>0)
        {
            measureChild(getChildAt(0),widthMeasureSpec, heightMeasureSpec);
            measureChild(getChildAt(2),widthMeasureSpec, heightMeasureSpec);
            // Space left for child 1 is the group height minus the top and bottom children, with
            // the full group width.
            int childHeight = getMeasuredHeight()-(getChildAt(0).getMeasuredHeight()+getChildAt(2).getMeasuredHeight());
            int childWidth = getMeasuredWidth();

            if(aspectRatio == 1)
            {
                // The square case takes the smaller side; for example, 1080 wide by 700 available
                // gives a 700 by 700 spec.
                int minDim = (childHeight>childWidth)?childWidth:childHeight;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(minDim,MeasureSpec.getMode(widthMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(minDim,MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1),widthMeasureSpec, heightMeasureSpec);
            }else if(aspectRatio == 2) {
                // Fits a 4:3 box. If the full height would need less width than is available, the
                // width is cut to height*4/3; otherwise the height becomes width*3/4. Example:
                // 1080 wide and 900 high gives 1200 > 1080, so the height becomes 810.
                if (childHeight * (4f / 3f) < childWidth) {
                    childWidth = (int) (childHeight * (4f / 3f));
                } else {
                    childHeight = (int) (childWidth * (3f / 4f));
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), widthMeasureSpec, heightMeasureSpec);
            }else if(aspectRatio == 3) {
                // The same fit for 3:4: the width is capped at height*3/4, or else the height is
                // set to width*4/3.
                if (childHeight * (3f / 4f) < childWidth) {
                    childWidth = (int) (childHeight * (3f / 4f));
                } else {
                    childHeight = (int) (childWidth * (4f / 3f));
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), widthMeasureSpec, heightMeasureSpec);
            }else if(aspectRatio == 4) {
                // The same fit for 16:9. For example, 1080 by 900 gives 1600 > 1080, so the height
                // becomes 1080*9/16 = 607.5, truncated to 607.
                if (childHeight * (16f / 9f) < childWidth) {
                    childWidth = (int) (childHeight * (16f / 9f));
                } else {
                    childHeight = (int) (childWidth * (9f / 16f));
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), widthMeasureSpec, heightMeasureSpec);
            }else if(aspectRatio == 5) {
                // The same fit for 9:16: the width is capped at height*9/16, or else the height is
                // derived as width*16/9.
                if (childHeight * (9f / 16f) < childWidth) {
                    childWidth = (int) (childHeight * (9f / 16f));
                } else {
                    childHeight = (int) (childWidth * (16f / 9f));
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), widthMeasureSpec, heightMeasureSpec);
            }else {
                // Any other ratio code gives child 1 the whole remaining box unchanged.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec));
                measureChild(getChildAt(1), widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * Codes outside 1 to 5 fall through to the unconstrained branch of onMeasure. The layout
     * request and invalidation make the new ratio take effect on the next pass.
     */
    public void setAspectRatio(int ratio) {
        this.aspectRatio = ratio;
        requestLayout();
        forceLayout();
        postInvalidate();
    }
}

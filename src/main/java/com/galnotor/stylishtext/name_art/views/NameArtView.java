/*
 * Splits the view into four shaped regions chosen by one of nine layouts, fills each region with a
 * sticker made from a text bitmap, and lets the user move, scale, rotate or delete the sticker in
 * the touched region. setLayoutType, setGap and every onLayout call layoutRegions, which rebuilds
 * four Paths and matching hit-test Regions from the view size and gap; onDraw clips to each Path
 * and draws its sticker or an outline. setText stores text and requests layout, and the next
 * onLayout turns it into StickerItems sized to the region bounds. The index of the region picked
 * on ACTION_DOWN is shared by the tap listener, setText, setZoom and the move handling, and the
 * handle tests made on the press set the flags that ACTION_MOVE acts on.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.galnotor.stylishtext.name_art.listener.OnMoveListener;
import com.galnotor.stylishtext.name_art.sticker.ImageUtils;
import com.galnotor.stylishtext.name_art.sticker.ShapeFactory;
import com.galnotor.stylishtext.name_art.sticker.StickerItem;

public class NameArtView extends View {
    /**
     * Latest event position, read by every ACTION_MOVE branch.
     */
    private float touchX, touchY;
    /**
     * Previous point of the gesture; it is reset to the touch point at the end of each move, so
     * moveX and moveY are per-event deltas for dragging.
     */
    private float downX, downY;
    /**
     * Where the press started; unlike downX it stays fixed for the whole gesture, so rotation is
     * measured from the original press point.
     */
    private float touchDownX, touchDownY;
    /**
     * Sticker rotation captured on the press; the rotate gesture adds its angle to it, the scale
     * gesture uses it as the box orientation, and ACTION_UP resets it to 0.
     */
    private float startRotation;
    private float anchorX, anchorY;

    /**
     * Gesture flags set on ACTION_DOWN by independent hit tests, so more than one can be true when
     * hit boxes overlap; ACTION_MOVE checks scaling first, then rotating, then deleting, and
     * ACTION_UP clears all three.
     */
    private boolean isScaling;
    private boolean isRotating;
    private boolean isDeleting;
    /**
     * Set by setText and consumed by the next onLayout, so stickers are built only after the
     * regions exist for the current size.
     */
    private boolean textPending;
    /**
     * Selects the region geometry in layoutRegions; a value outside 0 to 8 matches no branch and
     * leaves the previous paths in place.
     */
    private int layoutType;
    /**
     * gap is the pixel spacing around and between regions; it stays 0 until setGap is called.
     */
    private float gap, minGap;
    private float touchTolerance;
    /**
     * Region index 0 to 3, or -1 for none; as an int field it starts at 0, so a setText before any
     * touch targets region 0.
     */
    private int clickedIndex;
    /**
     * Chooses whether onLayout builds stickers from the per-region texts array or only from text
     * into the clicked region.
     */
    private boolean useMultipleTexts;
    private String text;

    /**
     * ringPaint fills the outer segments of layout 8; boundaryPaint strokes the outline of regions
     * that have no sticker.
     */
    private Paint ringPaint, boundaryPaint;

    /**
     * Hit-test regions for touches, each built from the matching path clipped to that path's
     * bounds.
     */
    private Region firstRegion, secondRegion, thirdRegion, fourthRegion;
    /**
     * Region outlines in view pixels, used both for drawing and as the clip for each sticker.
     */
    private Path firstPath, secondPath, thirdPath, fourthPath;
    /**
     * Larger segments drawn behind the inner ones; only layout 8 sets them.
     */
    private Path outerPath0, outerPath1, outerPath2, outerPath3;

    /**
     * One slot per region with the same index; null means the region is empty and shows its
     * outline.
     */
    private StickerItem[] stickers;
    /**
     * Per-region text used in multi-text mode; setText writes into the slot at clickedIndex.
     */
    private String[] texts;
    /**
     * Told about the sticker of a region when that region is tapped.
     */
    private OnMoveListener imagePickListener;
    private GestureDetector gestureDetector;
    private DisplayMetrics displayMetrics;

    /**
     * Every constructor ends in init, so the paints, regions and gesture detector are set up the
     * same way however the view is created.
     */
    public NameArtView(Context context) {
        super(context);
        init();
    }

    public NameArtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NameArtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets up paints, regions and arrays. Paths stay null until layoutRegions runs, and onDraw
     * draws nothing before that.
     */
    private void init() {
        // minGap is 0.5% of the screen width; it is the floor for gap and the ring width of
        // layout 8.
        displayMetrics = getResources().getDisplayMetrics();
        minGap = displayMetrics.widthPixels * 0.005f;
        boundaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The outline stroke is 1dp, converted to pixels for this screen.
        boundaryPaint.setStrokeWidth(ImageUtils.dpToPx(1f, getContext()));
        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setColor(Color.WHITE);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(0xff880000);
        // The regions start empty, so before the first layoutRegions every contains test fails and
        // a press sets clickedIndex to -1.
        firstRegion = new Region();
        secondRegion = new Region();
        thirdRegion = new Region();
        fourthRegion = new Region();
        // Both arrays hold exactly four slots, one per region, and every index used on them comes
        // from clickedIndex or a loop bound of 4.
        stickers = new StickerItem[4];
        texts = new String[4];
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Fires on ACTION_UP, after ACTION_DOWN chose the region, so a tap on a region
                // that holds a sticker reports it.
                if (imagePickListener != null && clickedIndex >= 0 && stickers[clickedIndex] != null) {
                    imagePickListener.onImagePick(stickers[clickedIndex]);
                }
                // The detector's return value is not used, since onTouchEvent always returns true
                // itself.
                return super.onSingleTapUp(e);
            }
        });
        // Half the side of the square hit box around each button.
        touchTolerance = ImageUtils.dpToPx(32f, getContext());
    }

    /**
     * Rebuilds all four paths and regions for layoutType from getWidth, getHeight and gap, then
     * invalidates. Each Region is set from its path with a clip equal to the path bounds truncated
     * to int, so the touch test follows the drawn shape. Before the view has a size, width and
     * height are 0 and the shapes collapse.
     */
    public void layoutRegions() {
        // rowY is the top of the lower row. With height 1000 and gap 10, boxHeight is 490, the
        // upper box ends at 10 + 490 = 500 and rowY is 20 + 490 = 510, leaving a gap of 10 between
        // rows.
        float rowY = gap * 2f + (getHeight() - gap * 2f) / 2f;
        // Two columns with four gaps across; with width 1000 and gap 10, boxWidth is (1000 - 40) /
        // 2 = 480.
        float boxWidth = (getWidth() - gap * 4f) / 2f;
        float boxHeight = (getHeight() - gap * 2f) / 2f;

        // Layout 0 is a full-width rectangle on top and three triangles below: a right triangle at
        // the bottom left, a triangle pointing up from the bottom edge in the middle, and a right
        // triangle at the bottom right. The half-gap insets keep the middle triangle off its
        // neighbours.
        if (layoutType == 0) {
            // Region 0
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(getWidth() - gap, gap);
            firstPath.lineTo(getWidth() - gap, gap + boxHeight);
            firstPath.lineTo(gap, gap + boxHeight);
            firstPath.close();

            // One RectF is reused for all four regions of a branch; each computeBounds overwrites
            // it.
            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 1
            secondPath = new Path();
            secondPath.moveTo(gap, rowY);
            secondPath.lineTo(gap + boxWidth, rowY);
            secondPath.lineTo(gap, getHeight() - (gap + gap / 2));
            secondPath.close();

            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 2
            thirdPath = new Path();
            thirdPath.moveTo(gap + gap / 2, getHeight() - gap);
            thirdPath.lineTo(getWidth() - (gap + gap / 2), getHeight() - gap);
            thirdPath.lineTo(getWidth() / 2, rowY);
            thirdPath.close();

            thirdPath.computeBounds(bounds, true);
            thirdRegion.setPath(thirdPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 3
            fourthPath = new Path();
            fourthPath.moveTo(gap * 3 + boxWidth, rowY);
            fourthPath.lineTo(getWidth() - gap, rowY);
            fourthPath.lineTo(getWidth() - gap, getHeight() - (gap + gap / 2));
            fourthPath.close();

            fourthPath.computeBounds(bounds, true);
            fourthRegion.setPath(fourthPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (layoutType == 1) {
            // Region 0
            firstPath = new Path();
            firstPath.moveTo(gap, gap + gap / 2);
            firstPath.lineTo(gap, gap + boxHeight);
            firstPath.lineTo(gap + boxWidth, gap + boxHeight);
            firstPath.close();

            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 1
            secondPath = new Path();
            secondPath.moveTo(gap + gap / 2, gap);
            secondPath.lineTo(getWidth() - (gap + gap / 2), gap);
            secondPath.lineTo(getWidth() / 2, gap + boxHeight);
            secondPath.close();

            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 2
            thirdPath = new Path();
            thirdPath.moveTo(getWidth() - gap, gap + gap / 2);
            thirdPath.lineTo(getWidth() - gap, gap + boxHeight);
            thirdPath.lineTo(gap * 3 + boxWidth, gap + boxHeight);
            thirdPath.close();

            thirdPath.computeBounds(bounds, true);
            thirdRegion.setPath(thirdPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 3
            fourthPath = new Path();
            fourthPath.moveTo(gap, rowY);
            fourthPath.lineTo(getWidth() - gap, rowY);
            fourthPath.lineTo(getWidth() - gap, getHeight() - gap);
            fourthPath.lineTo(gap, getHeight() - gap);
            fourthPath.close();

            fourthPath.computeBounds(bounds, true);
            fourthRegion.setPath(fourthPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (layoutType == 2) {
            float availableWidth = getWidth() - gap * 3;
            float availableHeight = getHeight() - gap * 3;
            float innerWidth = availableWidth / 2f;
            float innerHeight = availableHeight / 2f;
            float triangleHeight = availableWidth * 0.2f;

            // Region 0
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(getWidth() - (gap * 2 + triangleHeight), gap);
            firstPath.lineTo(getWidth() / 2, gap + innerHeight);
            firstPath.lineTo(gap, gap + triangleHeight);
            firstPath.close();

            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 1
            secondPath = new Path();
            secondPath.moveTo(getWidth() - (gap + triangleHeight), gap);
            secondPath.lineTo(getWidth() - gap, gap);
            secondPath.lineTo(getWidth() - gap, getHeight() - (gap * 2 + triangleHeight));
            secondPath.lineTo(gap * 2 + innerWidth, getHeight() / 2);
            secondPath.close();

            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            // Region 2
            thirdPath = new Path();
            thirdPath.moveTo(gap, gap * 2 + triangleHeight);
            thirdPath.lineTo(gap, getHeight() - gap);
            thirdPath.lineTo(gap + triangleHeight, getHeight() - gap);
            thirdPath.lineTo(gap + innerWidth, getHeight() / 2);
            thirdPath.close();

            thirdPath.computeBounds(bounds, true);
            thirdRegion.setPath(thirdPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            // Region 3
            fourthPath = new Path();
            fourthPath.moveTo(getWidth() / 2, gap * 2 + innerHeight);
            fourthPath.lineTo(getWidth() - gap, getHeight() - (gap + triangleHeight));
            fourthPath.lineTo(getWidth() - gap, getHeight() - gap);
            fourthPath.lineTo(gap * 2 + triangleHeight, getHeight() - gap);
            fourthPath.close();

            fourthPath.computeBounds(bounds, true);
            fourthRegion.setPath(fourthPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

        } else if (layoutType == 3) {
            float availableWidth = getWidth() - gap * 3;
            float availableHeight = getHeight() - gap * 3;
            float innerWidth = availableWidth / 2f;
            float innerHeight = availableHeight / 2f;
            float triangleHeight = availableWidth * 0.2f;

            // Region 0
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(gap + triangleHeight, gap);
            firstPath.lineTo(gap + innerWidth, getHeight() / 2);
            firstPath.lineTo(gap, getHeight() - (gap * 2 + triangleHeight));
            firstPath.close();

            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 1
            secondPath = new Path();
            secondPath.moveTo(gap * 2 + triangleHeight, gap);
            secondPath.lineTo(getWidth() - gap, gap);
            secondPath.lineTo(getWidth() - gap, gap + triangleHeight);
            secondPath.lineTo(getWidth() / 2, gap + innerHeight);
            secondPath.close();

            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            // Region 2
            thirdPath = new Path();
            thirdPath.moveTo(gap, getHeight() - (gap + triangleHeight));
            thirdPath.lineTo(gap, getHeight() - gap);
            thirdPath.lineTo(getWidth() - (gap * 2 + triangleHeight), getHeight() - gap);
            thirdPath.lineTo(getWidth() / 2, gap * 2 + innerHeight);
            thirdPath.close();

            thirdPath.computeBounds(bounds, true);
            thirdRegion.setPath(thirdPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            // Region 3
            fourthPath = new Path();
            fourthPath.moveTo(gap * 2 + innerWidth, getHeight() / 2);
            fourthPath.lineTo(getWidth() - gap, gap * 2 + triangleHeight);
            fourthPath.lineTo(getWidth() - gap, getHeight() - gap);
            fourthPath.lineTo(getWidth() - (triangleHeight + gap), getHeight() - gap);
            fourthPath.close();

            fourthPath.computeBounds(bounds, true);
            fourthRegion.setPath(fourthPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


        } else if (layoutType == 4) {
            float availableWidth = getWidth() - gap * 3;
            float availableHeight = getHeight() - gap * 3;
            float innerWidth = availableWidth / 2f;
            float innerHeight = availableHeight / 2f;

            // Region 0
            firstPath = new Path();
            firstPath.moveTo(gap + gap/2, gap);
            firstPath.lineTo(getWidth() - (gap+gap/2), gap);
            firstPath.lineTo(getWidth() / 2, gap + innerHeight);
            firstPath.close();

            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 1
            secondPath = new Path();
            secondPath.moveTo(gap, gap + gap / 2);
            secondPath.lineTo(gap, getHeight() - (gap + gap / 2));
            secondPath.lineTo(gap + innerWidth, getHeight() / 2);
            secondPath.close();

            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            // Region 2
            thirdPath = new Path();
            thirdPath.moveTo(gap + gap / 2, getHeight() - gap);
            thirdPath.lineTo(getWidth() - (gap + gap / 2), getHeight() - gap);
            thirdPath.lineTo(getWidth() / 2, gap * 2 + innerHeight);
            thirdPath.close();

            thirdPath.computeBounds(bounds, true);
            thirdRegion.setPath(thirdPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            // Region 3
            fourthPath = new Path();
            fourthPath.moveTo(gap * 2 + innerWidth, getHeight() / 2);
            fourthPath.lineTo(getWidth() - gap, gap + gap / 2);
            fourthPath.lineTo(getWidth() - gap, getHeight() - (gap + gap / 2));
            fourthPath.close();

            fourthPath.computeBounds(bounds, true);
            fourthRegion.setPath(fourthPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

        } else if (layoutType == 5) {

            float availableWidth = getWidth() - gap * 3;
            float triangleHeight = availableWidth * 0.2f;

            // Region 0
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(gap + triangleHeight, gap);
            firstPath.lineTo(gap + triangleHeight, gap + triangleHeight);
            firstPath.lineTo(gap, gap + triangleHeight);
            firstPath.close();

            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 1
            secondPath = new Path();
            secondPath.moveTo(getWidth() - (gap + triangleHeight), getHeight() - (gap + triangleHeight));
            secondPath.lineTo(getWidth() - (gap + triangleHeight), getHeight() - gap);
            secondPath.lineTo(getWidth() - gap, getHeight() - gap);
            secondPath.lineTo(getWidth() - gap, getHeight() - (gap + triangleHeight));
            secondPath.close();

            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 2
            thirdPath = new Path();
            thirdPath.moveTo(gap, gap * 2 + triangleHeight);
            thirdPath.lineTo(gap, getHeight() - gap);
            thirdPath.lineTo(getWidth() - (gap * 2 + triangleHeight), getHeight() - gap);
            thirdPath.lineTo(getWidth() - (gap * 2 + triangleHeight), getHeight() - (gap + triangleHeight));
            thirdPath.lineTo(gap + triangleHeight, gap * 2 + triangleHeight);
            thirdPath.close();

            thirdPath.computeBounds(bounds, true);
            thirdRegion.setPath(thirdPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 3
            fourthPath = new Path();
            fourthPath.moveTo(gap * 2 + triangleHeight, gap);
            fourthPath.lineTo(getWidth() - gap, gap);
            fourthPath.lineTo(getWidth() - gap, getHeight() - (gap * 2 + triangleHeight));
            fourthPath.lineTo(getWidth() - (gap + triangleHeight), getHeight() - (gap * 2 + triangleHeight));
            fourthPath.lineTo(gap * 2 + triangleHeight, triangleHeight + gap);
            fourthPath.close();

            fourthPath.computeBounds(bounds, true);
            fourthRegion.setPath(fourthPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (layoutType == 6) {

            float availableWidth = getWidth() - gap * 3;
            float triangleHeight = availableWidth * 0.2f;

            // Region 0
            firstPath = new Path();
            firstPath.moveTo(gap, getHeight() - (gap + triangleHeight));
            firstPath.lineTo(gap + triangleHeight, getHeight() - (gap + triangleHeight));
            firstPath.lineTo(gap + triangleHeight, getHeight() - gap);
            firstPath.lineTo(gap, getHeight() - gap);
            firstPath.close();

            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 1
            secondPath = new Path();
            secondPath.moveTo(getWidth() - (gap + triangleHeight), gap);
            secondPath.lineTo(getWidth() - gap, gap);
            secondPath.lineTo(getWidth() - gap, gap + triangleHeight);
            secondPath.lineTo(getWidth() - (gap + triangleHeight), gap + triangleHeight);
            secondPath.close();

            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 2
            thirdPath = new Path();
            thirdPath.moveTo(gap, gap);
            thirdPath.lineTo(gap, getHeight() - (gap * 2 + triangleHeight));
            thirdPath.lineTo(gap + triangleHeight, getHeight() - (gap * 2 + triangleHeight));
            thirdPath.lineTo(getWidth() - (gap * 2 + triangleHeight), gap + triangleHeight);
            thirdPath.lineTo(getWidth() - (gap * 2 + triangleHeight), gap);
            thirdPath.close();

            thirdPath.computeBounds(bounds, true);
            thirdRegion.setPath(thirdPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
            // Region 3
            fourthPath = new Path();
            fourthPath.moveTo(getWidth() - (gap + triangleHeight), gap * 2 + triangleHeight);
            fourthPath.lineTo(getWidth() - gap, gap * 2 + triangleHeight);
            fourthPath.lineTo(getWidth() - gap, getHeight() - gap);
            fourthPath.lineTo(gap * 2 + triangleHeight, getHeight() - gap);
            fourthPath.lineTo(gap * 2 + triangleHeight, getHeight() - (triangleHeight + gap));
            fourthPath.close();
            fourthPath.computeBounds(bounds, true);
            fourthRegion.setPath(fourthPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (layoutType == 7) {
            float availableWidth = getWidth() - gap * 3;
            float availableHeight = getHeight() - gap * 3;
            float innerWidth = availableWidth / 2f;
            float innerHeight = availableHeight / 2f;
            float triangleHeight = availableWidth * 0.1f;
            // Region 0
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(gap + innerWidth, gap);
            firstPath.lineTo(gap + innerWidth - triangleHeight, gap + innerHeight / 2f);
            firstPath.lineTo(gap + innerWidth, gap + innerHeight);
            firstPath.lineTo(gap + innerWidth / 2f, gap + innerHeight + triangleHeight);
            firstPath.lineTo(gap, gap + innerHeight);
            firstPath.close();

            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 1
            secondPath = new Path();
            secondPath.moveTo(gap * 2 + innerWidth, gap);
            secondPath.lineTo(getWidth() - gap, gap);

            secondPath.lineTo(getWidth() - gap, gap + innerHeight);
            secondPath.lineTo(getWidth() - (gap + innerWidth / 2f), (gap + innerHeight) - triangleHeight);
            secondPath.lineTo(gap * 2 + innerWidth, gap + innerHeight);
            secondPath.lineTo(gap * 2 + innerWidth - triangleHeight, gap + innerHeight / 2f);
            secondPath.close();

            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 2
            thirdPath = new Path();
            thirdPath.moveTo(gap, gap * 2 + innerHeight);
            thirdPath.lineTo(gap, getHeight() - gap);
            thirdPath.lineTo(gap + innerWidth, getHeight() - gap);
            thirdPath.lineTo(gap + innerWidth + triangleHeight, getHeight() - (gap + innerHeight / 2f));
            thirdPath.lineTo(gap + innerWidth, getHeight() - (gap + innerHeight));
            thirdPath.lineTo(gap + innerWidth / 2f, getHeight() - (gap + innerHeight) + triangleHeight);
            thirdPath.close();

            thirdPath.computeBounds(bounds, true);
            thirdRegion.setPath(thirdPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            // Region 3
            fourthPath = new Path();
            fourthPath.moveTo(gap * 2 + innerWidth, gap * 2 + innerHeight);
            fourthPath.lineTo(gap * 2 + innerWidth + triangleHeight, gap * 2 + (innerHeight / 2f + innerHeight));
            fourthPath.lineTo(gap * 2 + innerWidth, getHeight() - gap);
            fourthPath.lineTo(getWidth() - gap, getHeight() - gap);
            fourthPath.lineTo(getWidth() - gap, gap * 2 + innerHeight);
            fourthPath.lineTo(getWidth() - (innerWidth / 2f + gap), innerHeight + gap * 2 - triangleHeight);
            fourthPath.close();

            fourthPath.computeBounds(bounds, true);
            fourthRegion.setPath(fourthPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (layoutType == 8) {

            float availableWidth = getWidth() - gap * 2f;
            float mainDiameter = availableWidth * 0.7f;
            float innerDiameter = (availableWidth - minGap * 2) * 0.7f;

            // Each region is a segment between two angles; the outer path forms its ring
            outerPath0 = ShapeFactory.createSegmentPath((int) mainDiameter, 20.0, 70.0, new Point(getWidth() >> 1, getHeight() >> 1));
            firstPath = ShapeFactory.createSegmentPath((int) innerDiameter, 20.0, 70.0, new Point(getWidth() >> 1, getHeight() >> 1));

            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            outerPath1 = ShapeFactory.createSegmentPath((int) mainDiameter, 110.0, 160.0, new Point(getWidth() >> 1, getHeight() >> 1));
            secondPath = ShapeFactory.createSegmentPath((int) innerDiameter, 110.0, 160.0, new Point(getWidth() >> 1, getHeight() >> 1));

            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            outerPath2 = ShapeFactory.createSegmentPath((int) mainDiameter, 200.0, 250.0, new Point(getWidth() >> 1, getHeight() >> 1));
            thirdPath = ShapeFactory.createSegmentPath((int) innerDiameter, 200.0, 250.0, new Point(getWidth() >> 1, getHeight() >> 1));

            thirdPath.computeBounds(bounds, true);
            thirdRegion.setPath(thirdPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


            outerPath3 = ShapeFactory.createSegmentPath((int) mainDiameter, 290.0, 340.0, new Point(getWidth() >> 1, getHeight() >> 1));
            fourthPath = ShapeFactory.createSegmentPath((int) innerDiameter, 290.0, 340.0, new Point(getWidth() >> 1, getHeight() >> 1));

            fourthPath.computeBounds(bounds, true);
            fourthRegion.setPath(fourthPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


        }

        // Needed because setGap and setLayoutType call this outside a layout pass and would
        // otherwise not show the new shapes.
        invalidate();
    }


    /**
     * Only stores the text; the stickers are built in onLayout, so requestLayout is what makes
     * them appear. In single mode the next layout renders text into the slot at clickedIndex; in
     * multi-text mode it renders every non-null entry of texts.
     */
    public void setText(String newText, boolean multiple) {
        useMultipleTexts = multiple;
        text = newText;
        textPending = true;

        // Remembering each region's text lets a later multi-text pass rebuild all regions at once;
        // with clickedIndex at -1 the array is left unchanged.
        if (clickedIndex >= 0) {
            texts[clickedIndex] = newText;
        }

        requestLayout();
    }

    /**
     * Draws the regions in order 0 to 3, each between a save and a restore so its clip is dropped
     * before the next one. A sticker is clipped to its region's shape; an empty region is outlined
     * instead.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until layoutRegions has built all four paths, for instance when
        // layoutType never matched a branch.
        if (firstPath == null || secondPath == null || thirdPath == null || fourthPath == null)
            return;

        // This save pairs with the final restore; the restore and save after each region keep one
        // clip at a time on the canvas.
        canvas.save();

        // The outer paths are set only by layout 8 and cleared by setLayoutType. The restore and
        // save right after the ring stop the ring clip from limiting the inner segment drawn next.
        if(outerPath0 != null){
            canvas.clipPath(outerPath0);
            canvas.drawPath(outerPath0, ringPaint);
            canvas.restore();
            canvas.save();
        }

        // The outline is also drawn under this clip, so only the part of the 1dp stroke inside the
        // path shows.
        canvas.clipPath(firstPath);
        if (stickers[0] != null) {
            stickers[0].drawOn(canvas, getContext());
        } else {
            canvas.drawPath(firstPath, boundaryPaint);
        }
        // Restoring and saving again starts the next region without the previous clip.
        canvas.restore();
        canvas.save();


        if(outerPath1 != null){
            canvas.clipPath(outerPath1);
            canvas.drawPath(outerPath1, ringPaint);
            canvas.restore();
            canvas.save();
        }

        canvas.clipPath(secondPath);
        if (stickers[1] != null) {
            stickers[1].drawOn(canvas, getContext());
        } else {
            canvas.drawPath(secondPath, boundaryPaint);
        }
        canvas.restore();
        canvas.save();


        if(outerPath2 != null){
            canvas.clipPath(outerPath2);
            canvas.drawPath(outerPath2, ringPaint);
            canvas.restore();
            canvas.save();
        }

        canvas.clipPath(thirdPath);
        if (stickers[2] != null) {
            stickers[2].drawOn(canvas, getContext());
        } else {
            canvas.drawPath(thirdPath, boundaryPaint);
        }
        canvas.restore();
        canvas.save();


        if(outerPath3 != null){
            canvas.clipPath(outerPath3);
            canvas.drawPath(outerPath3, ringPaint);
            canvas.restore();
            canvas.save();
        }

        canvas.clipPath(fourthPath);
        if (stickers[3] != null) {
            stickers[3].drawOn(canvas, getContext());
        } else {
            canvas.drawPath(fourthPath, boundaryPaint);
        }


        canvas.restore();
    }

    /**
     * Regions are rebuilt on every layout pass so a size change reshapes them; stickers are built
     * only when setText has left textPending set.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutRegions();
        if (textPending) {
            if (useMultipleTexts) {
                // In multi-text mode, every slot with text gets a sticker; null entries are
                // skipped.
                for (int i = 0; i < texts.length; i++) {
                    if (texts[i] == null) continue;
                    // Passes half the screen width and height, not the region size, as the bitmap
                    // size arguments.
                    Bitmap textBitmap = ImageUtils.textToBitmap(texts[i], (int) (0.5f * displayMetrics.widthPixels), (int) (0.5f * displayMetrics.heightPixels));

                    // Each branch places the sticker at the top-left corner of its region's bounds
                    // and sizes it the same way.
                    if (i == 0) {
                        StickerItem sticker = new StickerItem(getContext(), firstRegion.getBounds().left, firstRegion.getBounds().top,
                                textBitmap, false);

                        // Taking the larger ratio makes the scaled bitmap cover the bounds in both
                        // directions, and the region clip trims the overflow. Example: bounds 480
                        // by 490 and bitmap 540 by 200 give ratios 0.889 and 2.45, so the sticker
                        // is 1323 by 490.
                        float scaleAdjust = Math.max((float) (firstRegion.getBounds().right - firstRegion.getBounds().left) / textBitmap.getWidth(),
                                (float) (firstRegion.getBounds().bottom - firstRegion.getBounds().top) / textBitmap.getHeight());
                        // The offsets store the same base size as the scales; setZoom scales from
                        // them, and the scale gesture refuses to go below them.
                        sticker.setOffsetX(textBitmap.getWidth() * scaleAdjust);
                        sticker.setOffsetY(textBitmap.getHeight() * scaleAdjust);
                        sticker.setWidthScale(textBitmap.getWidth() * scaleAdjust);
                        sticker.setHeightScale(textBitmap.getHeight() * scaleAdjust);
                        sticker.updateCorners();
                        // Replaces any sticker already in the slot, so its position, rotation and
                        // size edits are dropped.
                        stickers[i] = sticker;
                    } else if (i == 1) {
                        StickerItem sticker = new StickerItem(getContext(), secondRegion.getBounds().left, secondRegion.getBounds().top,
                                textBitmap, false);
                        float scaleAdjust = Math.max((float) (secondRegion.getBounds().right - secondRegion.getBounds().left) / textBitmap.getWidth(),
                                (float) (secondRegion.getBounds().bottom - secondRegion.getBounds().top) / textBitmap.getHeight());
                        sticker.setOffsetX(textBitmap.getWidth() * scaleAdjust);
                        sticker.setOffsetY(textBitmap.getHeight() * scaleAdjust);
                        sticker.setWidthScale(textBitmap.getWidth() * scaleAdjust);
                        sticker.setHeightScale(textBitmap.getHeight() * scaleAdjust);
                        sticker.updateCorners();
                        stickers[i] = sticker;
                    } else if (i == 2) {
                        StickerItem sticker = new StickerItem(getContext(), thirdRegion.getBounds().left, thirdRegion.getBounds().top,
                                textBitmap, false);
                        float scaleAdjust = Math.max((float) (thirdRegion.getBounds().right - thirdRegion.getBounds().left) / textBitmap.getWidth(),
                                (float) (thirdRegion.getBounds().bottom - thirdRegion.getBounds().top) / textBitmap.getHeight());
                        sticker.setOffsetX(textBitmap.getWidth() * scaleAdjust);
                        sticker.setOffsetY(textBitmap.getHeight() * scaleAdjust);
                        sticker.setWidthScale(textBitmap.getWidth() * scaleAdjust);
                        sticker.setHeightScale(textBitmap.getHeight() * scaleAdjust);
                        sticker.updateCorners();
                        stickers[i] = sticker;
                    } else if (i == 3) {
                        StickerItem sticker = new StickerItem(getContext(), fourthRegion.getBounds().left, fourthRegion.getBounds().top,
                                textBitmap, false);

                        float scaleAdjust = Math.max((float) (fourthRegion.getBounds().right - fourthRegion.getBounds().left) / textBitmap.getWidth(),
                                (float) (fourthRegion.getBounds().bottom - fourthRegion.getBounds().top) / textBitmap.getHeight());
                        sticker.setOffsetX(textBitmap.getWidth() * scaleAdjust);
                        sticker.setOffsetY(textBitmap.getHeight() * scaleAdjust);
                        sticker.setWidthScale(textBitmap.getWidth() * scaleAdjust);
                        sticker.setHeightScale(textBitmap.getHeight() * scaleAdjust);
                        sticker.updateCorners();
                        stickers[i] = sticker;
                    }
                }
            } else {
                // Single mode touches only the clicked slot; with clickedIndex at -1 no branch
                // matches, the bitmap is unused and textPending is still cleared below.
                Bitmap textBitmap = ImageUtils.textToBitmap(text, (int) (0.5f * displayMetrics.widthPixels), (int) (0.5f * displayMetrics.heightPixels));

                if (clickedIndex == 0) {
                    StickerItem sticker = new StickerItem(getContext(), firstRegion.getBounds().left, firstRegion.getBounds().top,
                            textBitmap, false);
                    float scaleAdjust = Math.max((float) (firstRegion.getBounds().right - firstRegion.getBounds().left) / textBitmap.getWidth(),
                            (float) (firstRegion.getBounds().bottom - firstRegion.getBounds().top) / textBitmap.getHeight());
                    sticker.setOffsetX(textBitmap.getWidth() * scaleAdjust);
                    sticker.setOffsetY(textBitmap.getHeight() * scaleAdjust);
                    sticker.setWidthScale(textBitmap.getWidth() * scaleAdjust);
                    sticker.setHeightScale(textBitmap.getHeight() * scaleAdjust);
                    sticker.updateCorners();
                    stickers[clickedIndex] = sticker;
                } else if (clickedIndex == 1) {
                    StickerItem sticker = new StickerItem(getContext(), secondRegion.getBounds().left, secondRegion.getBounds().top,
                            textBitmap, false);
                    float scaleAdjust = Math.max((float) (secondRegion.getBounds().right - secondRegion.getBounds().left) / textBitmap.getWidth(),
                            (float) (secondRegion.getBounds().bottom - secondRegion.getBounds().top) / textBitmap.getHeight());
                    sticker.setOffsetX(textBitmap.getWidth() * scaleAdjust);
                    sticker.setOffsetY(textBitmap.getHeight() * scaleAdjust);
                    sticker.setWidthScale(textBitmap.getWidth() * scaleAdjust);
                    sticker.setHeightScale(textBitmap.getHeight() * scaleAdjust);
                    sticker.updateCorners();
                    stickers[clickedIndex] = sticker;
                } else if (clickedIndex == 2) {
                    StickerItem sticker = new StickerItem(getContext(), thirdRegion.getBounds().left, thirdRegion.getBounds().top, textBitmap, false);

                    float scaleAdjust = Math.max((float) (thirdRegion.getBounds().right - thirdRegion.getBounds().left) / textBitmap.getWidth(),
                            (float) (thirdRegion.getBounds().bottom - thirdRegion.getBounds().top) / textBitmap.getHeight());

                    sticker.setOffsetX(textBitmap.getWidth() * scaleAdjust);
                    sticker.setOffsetY(textBitmap.getHeight() * scaleAdjust);
                    sticker.setWidthScale(textBitmap.getWidth() * scaleAdjust);
                    sticker.setHeightScale(textBitmap.getHeight() * scaleAdjust);
                    sticker.updateCorners();
                    stickers[clickedIndex] = sticker;
                } else if (clickedIndex == 3) {
                    StickerItem sticker = new StickerItem(getContext(), fourthRegion.getBounds().left, fourthRegion.getBounds().top,
                            textBitmap, false);

                    float scaleAdjust = Math.max((float) (fourthRegion.getBounds().right - fourthRegion.getBounds().left) / textBitmap.getWidth(),
                            (float) (fourthRegion.getBounds().bottom - fourthRegion.getBounds().top) / textBitmap.getHeight());
                    sticker.setOffsetX(textBitmap.getWidth() * scaleAdjust);
                    sticker.setOffsetY(textBitmap.getHeight() * scaleAdjust);
                    sticker.setWidthScale(textBitmap.getWidth() * scaleAdjust);
                    sticker.setHeightScale(textBitmap.getHeight() * scaleAdjust);
                    sticker.updateCorners();
                    stickers[clickedIndex] = sticker;
                }
            }
            // Clearing the flag stops later layouts, such as those caused by size changes, from
            // rebuilding stickers and resetting the user's edits.
            textPending = false;
        }
    }

    /**
     * Each event goes first to the gesture detector for taps, then to the current sticker's
     * handleTouch, then to the press, move and release handling below. It always returns true so
     * the view keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        gestureDetector.onTouchEvent(motionEvent);
        touchX = motionEvent.getX();
        touchY = motionEvent.getY();

        // On ACTION_DOWN this runs before the region test below, so it reaches the sticker chosen
        // by the previous press.
        if (clickedIndex >= 0 && stickers[clickedIndex] != null) {
            stickers[clickedIndex].handleTouch(motionEvent);
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            downX = motionEvent.getX();
            downY = motionEvent.getY();

            touchDownX = downX;
            touchDownY = downY;

            // Regions are tested in order 0 to 3 and the first match wins, so a point inside two
            // regions picks the lower index; a point outside all of them gives -1.
            if (firstRegion.contains((int) motionEvent.getX(), (int) motionEvent.getY())
            ) {
                clickedIndex = 0;
            } else if (secondRegion.contains((int) motionEvent.getX(), (int) motionEvent.getY())
            ) {
                clickedIndex = 1;
            } else if (thirdRegion.contains((int) motionEvent.getX(), (int) motionEvent.getY())
            ) {
                clickedIndex = 2;
            } else if (fourthRegion.contains((int) motionEvent.getX(), (int) motionEvent.getY())
            ) {
                clickedIndex = 3;
            } else {
                clickedIndex = -1;
            }
            // An empty region is still kept in clickedIndex, so a following setText fills that
            // region.
            if (clickedIndex < 0 || stickers[clickedIndex] == null) return true;

            // A press inside the sticker selects it and checks the three handles; a press
            // elsewhere in the region deselects it, which makes later moves do nothing.
            if (stickers[clickedIndex].isTouchInside(downX, downY)) {
                stickers[clickedIndex].setSelected(true);

                // anchorX and anchorY hold the delete-button point. The scale gesture
                // uses it as the fixed opposite corner.
                anchorX = stickers[clickedIndex].getDeleteHandleX();
                anchorY = stickers[clickedIndex].getDeleteHandleY();
                startRotation = stickers[clickedIndex].getRotation();

                // Each handle's hit box is a square of side 2 * touchTolerance, 64dp, centred on
                // the handle.
                if (downX <= (stickers[clickedIndex].getDeleteHandleX() + touchTolerance) &&
                        downX >= (stickers[clickedIndex].getDeleteHandleX() - touchTolerance) &&
                        downY <= (stickers[clickedIndex].getDeleteHandleY() + touchTolerance) &&
                        downY >= (stickers[clickedIndex].getDeleteHandleY() - touchTolerance)) {
                    isDeleting = true;
                } else {
                    isDeleting = false;
                }

                if (downX <= (stickers[clickedIndex].getRotateHandleX() + touchTolerance) &&
                        downX >= (stickers[clickedIndex].getRotateHandleX() - touchTolerance) &&
                        downY <= (stickers[clickedIndex].getRotateHandleY() + touchTolerance) &&
                        downY >= (stickers[clickedIndex].getRotateHandleY() - touchTolerance)) {
                    isRotating = true;
                } else {
                    isRotating = false;
                }

                if (downX <= (stickers[clickedIndex].getScaleHandleX() + touchTolerance) &&
                        downX >= (stickers[clickedIndex].getScaleHandleX() - touchTolerance) &&
                        downY <= (stickers[clickedIndex].getScaleHandleY() + touchTolerance) &&
                        downY >= (stickers[clickedIndex].getScaleHandleY() - touchTolerance)) {
                    isScaling = true;
                } else {
                    isScaling = false;
                }

            } else {
                stickers[clickedIndex].setSelected(false);
            }
        }

        // moveX and moveY are the change since the previous event of this gesture, not since the
        // press.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

            float moveX = touchX - downX;
            float moveY = touchY - downY;

            // A locked sticker, or no sticker, ignores the move but the view is still redrawn.
            if (clickedIndex < 0 || stickers[clickedIndex] == null || stickers[clickedIndex].locked) {
                invalidate();
                return true;
            }

            if (stickers[clickedIndex].isSelected()) {

                // The anchor is the fixed corner and the touch point is the dragged one; the new
                // box is built between them. Example: anchor 100,100 and touch 400,500 give centre
                // 250,300 and halfDiagonal sqrt(300 * 300 + 400 * 400) / 2 = 250.
                if (isScaling) {
                    // Center Point between Sticker touch point & Button Center
                    float centerX = (anchorX + touchX) / 2f;
                    float centerY = (anchorY + touchY) / 2f;
                    float halfDiagonal = (float) Math.sqrt(Math.pow(touchX - anchorX, 2) + Math.pow(touchY - anchorY, 2)) / 2f;

                    // theta is 180 minus the angle, at the centre, between the touch point and a
                    // point halfDiagonal from the centre in the direction set by startRotation.
                    double theta = 180 - Math.toDegrees(ImageUtils.angleBetween(centerX - (float) (Math.sin(startRotation * -0.017453293) * halfDiagonal),
                            centerY - (float) (Math.cos(startRotation * -0.017453293) * halfDiagonal), touchX, touchY, centerX, centerY));

                    double theta1 = 180.0f + startRotation + theta;

                    // This rebuilds the corner next to the fixed one on the rotated box.
                    // newHeight and newWidth are then the two side lengths of the new box.
                    float cornerPointXOld = centerX - (float) (Math.sin(-0.017453293 * theta1) * halfDiagonal);
                    float cornerPointYOld = centerY - (float) (Math.cos(theta1 * -0.017453293) * halfDiagonal);

                    float newHeight = (float) Math.sqrt(Math.pow((anchorX - cornerPointXOld), 2) + Math.pow((anchorY - cornerPointYOld), 2));
                    float newWidth = (float) Math.sqrt(Math.pow((touchX - cornerPointXOld), 2) + Math.pow((touchY - cornerPointYOld), 2));

                    // The sticker position is moved to this point, derived from the midpoint and
                    // theta, in each branch below that accepts a new size.
                    float centerPointXNew = centerX - (float) (Math.sin(-theta * -0.017453293) * halfDiagonal);
                    float centerPointYNew = centerY - (float) (Math.cos(-theta * -0.017453293) * halfDiagonal);

                    // A new side is accepted only when it is larger than the base size from
                    // onLayout, so this gesture can grow the sticker but not shrink it below that
                    // size; a refused side keeps its old value.
                    if (newWidth > stickers[clickedIndex].getOffsetX()) {
                        stickers[clickedIndex].setWidthScale(newWidth);
                        stickers[clickedIndex].setPositionX(centerPointXNew);
                        stickers[clickedIndex].setPositionY(centerPointYNew);
                    }

                    if (newHeight > stickers[clickedIndex].getOffsetY()) {
                        stickers[clickedIndex].setHeightScale(newHeight);
                        stickers[clickedIndex].setPositionX(centerPointXNew);
                        stickers[clickedIndex].setPositionY(centerPointYNew);
                    }

                } else if (isRotating) {

                    // The rotation centre is the sticker position plus half its size, truncated to
                    // int.
                    int centerX = (int) (stickers[clickedIndex].getPositionX() + stickers[clickedIndex].getWidth() / 2f);
                    int centerY = (int) (stickers[clickedIndex].getPositionY() + stickers[clickedIndex].getHeight() / 2f);
                    double angleDiffRadians =
                            ImageUtils.angleBetween(touchDownX, touchDownY, touchX, touchY, centerX, centerY);
                    double angleDiffDegree = Math.toDegrees(angleDiffRadians);
                    stickers[clickedIndex].setRotation((int) angleDiffDegree + (int) startRotation);

                } else if (isDeleting) {

                    // Moving off the delete hit box clears the flag, so the release will not
                    // delete; later moves then fall through to the drag branch, and the gesture
                    // cannot return to deleting.
                    if (touchX <= stickers[clickedIndex].getDeleteHandleX() + touchTolerance &&
                            touchX >= stickers[clickedIndex].getDeleteHandleX() - touchTolerance &&
                            touchY <= stickers[clickedIndex].getDeleteHandleY() + touchTolerance &&
                            touchY >= stickers[clickedIndex].getDeleteHandleY() - touchTolerance) {
                        isDeleting = true;
                    } else {
                        isDeleting = false;
                    }

                } else {
                    // Dragging adds the per-event delta to the current position.
                    stickers[clickedIndex].setPositionX(moveX + stickers[clickedIndex].getPositionX());
                    stickers[clickedIndex].setPositionY(moveY + stickers[clickedIndex].getPositionY());
                }
            }
            // Updated after every accepted move so the next delta starts from this event.
            downX = touchX;
            downY = touchY;
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            // With no sticker in the clicked region there is nothing to reset or delete, and the
            // early return also skips the redraw.
            if (clickedIndex < 0 || stickers[clickedIndex] == null) return true;
            // Releasing while isDeleting is still set (press and release both on the delete
            // button) empties the slot, which then shows its outline again.
            if (isDeleting) {
                stickers[clickedIndex] = null;
            }
            // The sticker's selection is kept; startRotation and the flags are reset and the next
            // press loads them again.
            startRotation = 0;
            isDeleting = false;
            isScaling = false;
            isRotating = false;
        }
        // Redraws after every event that reaches this point, including those that changed nothing.
        invalidate();
        return true;
    }

    /**
     * Picks one of the layouts 0 to 8 and rebuilds the regions. The rings of layout 8 are dropped
     * first, so they do not stay drawn under another layout.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        outerPath0 = outerPath1 = outerPath2 = outerPath3 = null;
        layoutRegions();
    }

    /**
     * Changes only the outline of empty regions; the ring colour of layout 8 is not affected.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the region that setText and setZoom act on without a touch; the index must be -1 or 0
     * to 3, since other methods index the four-slot arrays with it when it is not negative.
     */
    public void setClickedFrameIndex(int index) {
        this.clickedIndex = index;
    }

    /**
     * The dp value is halved before conversion, and any result below minGap is raised to it; on a
     * screen 1080 pixels wide minGap is 5.4, so a smaller result becomes 5.4. The regions are
     * rebuilt at once with the new gap.
     */
    public void setGap(float dp) {
        float pixel = ImageUtils.dpToPx(dp / 2f, getContext());
        if (pixel >= minGap) {
            gap = pixel;
        } else {
            gap = minGap;
        }
        layoutRegions();
    }

    public void setOnImagePickListener(OnMoveListener listener) {
        this.imagePickListener = listener;
    }

    /**
     * Sets the size from the base offsets, not the current size, so repeated calls do not
     * compound: each unit of value adds 0.5% of the base. Example: base 480 by 490 and value 50
     * give 600 by 612.5; value 0 returns to the base size, and -200 gives zero.
     */
    public void setZoom(float value) {
        if (clickedIndex >= 0 && stickers[clickedIndex] != null) {

            stickers[clickedIndex].setWidthScale(stickers[clickedIndex].getOffsetX() + stickers[clickedIndex].getOffsetX() * (value / 200f));
            stickers[clickedIndex].setHeightScale(stickers[clickedIndex].getOffsetY() + stickers[clickedIndex].getOffsetY() * (value / 200f));
            stickers[clickedIndex].updateCorners();
        }
        invalidate();
    }
}

/*
 * Splits the view into three frames using one of 26 layouts (shapeIndex 0 to 25), fills frames
 * with text stickers, and lets the user move, scale, rotate or delete a sticker by touch.
 * layoutFrames reads getWidth, getHeight, gap and shapeIndex and produces three Paths, which clip
 * drawing, and three Regions, which serve hit testing; onLayout calls it on every layout pass, so
 * the frames follow the view's size. setText sets needsReload and requests layout, and onLayout
 * then renders the text to a bitmap and builds a StickerItem sized to cover the frame's bounds.
 * onTouchEvent chooses a frame on ACTION_DOWN by writing clickedIndex, edits that frame's sticker
 * during ACTION_MOVE and finishes on ACTION_UP. The same clickedIndex also decides which frame
 * setText, setZoom and the tap callback work on.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.galnotor.stylishtext.name_art.listener.OnMoveListener;
import com.galnotor.stylishtext.name_art.sticker.ImageUtils;
import com.galnotor.stylishtext.name_art.sticker.StickerItem;

public class NameArtFrameView extends View {
    /**
     * Stroke paint for the outline of a frame that has no sticker. init makes it white,
     * anti-aliased and one dp wide, and setBoundaryColor changes its colour.
     */
    private Paint boundaryPaint;
    /**
     * Spacing in pixels between frames and around the view's edge. init sets it to 0, so frames
     * touch until setGap runs, and setGap never sets it below minGap. The layout formulas subtract
     * multiples of it; for example (getWidth() - gap * 3) / 2 leaves room for a left margin, a
     * middle gap and a right margin.
     */
    private float gap;
    /**
     * Chooses the branch in layoutFrames. A value outside 0 to 25 matches no branch, so the paths
     * from the last valid layout remain, or stay null before the first one, in which case nothing
     * is drawn.
     */
    private int shapeIndex;
    /**
     * Frame outlines in view coordinates. layoutFrames builds new Path objects each time it runs;
     * onDraw clips to them and draws nothing while any of them is null.
     */
    private Path firstPath;
    private Path secondPath;
    private Path thirdPath;
    /**
     * Pixel masks of the three paths, used by the hit test in onTouchEvent. They are allocated
     * once in init and filled again in place by setPath on each layout.
     */
    private Region firstRegion;
    private Region secondRegion;
    private Region thirdRegion;

    /**
     * Slot i of stickers and texts belongs to frame i. Index 0 pairs with firstPath and
     * firstRegion, 1 with the second pair and 2 with the third, and drawing, hit testing and
     * sticker building all keep that pairing.
     */
    private StickerItem[] stickers;
    /**
     * Text stored per frame by setText, under whichever frame was selected at the time. onLayout
     * reads it only when useMultipleTexts is true.
     */
    private String[] texts;

    private GestureDetector gestureDetector;
    /**
     * Selected frame: 0 to 2, or -1 when the last ACTION_DOWN hit no region. As an int field it
     * starts at 0, so before any touch, setText and onLayout work on the first frame.
     */
    private int clickedIndex;
    /**
     * Position of the previous event in the current gesture. ACTION_DOWN sets it and each
     * ACTION_MOVE moves it to the latest point, so a plain drag moves the sticker by the step
     * since the last event, not by the distance from touch down.
     */
    private float downX, downY;
    /**
     * Latest event position, written at the start of every onTouchEvent call before any branch
     * reads it.
     */
    private float touchX, touchY;
    /**
     * Anchor for the scale drag: the delete handle position, captured when a touch lands on the
     * sticker.
     */
    private float pivotX, pivotY;
    /**
     * The ACTION_DOWN point, left unchanged for the whole gesture. The rotate drag measures its
     * angle starting from this point.
     */
    private float startX, startY;
    /**
     * Sticker rotation when the finger went down. Rotate and scale drags are computed relative to
     * it, and ACTION_UP resets it to 0.
     */
    private float startRotation;
    /**
     * Set on ACTION_DOWN from which handle box the finger lands in. More than one can be true;
     * ACTION_MOVE checks scale first, then rotate, then delete.
     */
    private boolean deleteDrag, scaleDrag, rotateDrag;
    /**
     * Half the side of the square hit box around each handle. At 32 dp the box is a 64 dp square
     * centred on the handle.
     */
    private float touchRadius;

    /**
     * Chooses how onLayout rebuilds stickers. When true it builds one sticker for each stored
     * entry in texts; when false it builds only the selected frame's sticker, from text.
     */
    private boolean useMultipleTexts;
    /**
     * Text used when useMultipleTexts is false; the most recent setText call replaces it.
     */
    private String text;
    /**
     * Screen metrics. onLayout renders text into a bitmap half the screen width by half the screen
     * height.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Set by setText and cleared at the end of the sticker rebuild in onLayout. Later layout
     * passes without a new setText therefore only rebuild the frame paths and keep the existing
     * stickers.
     */
    private boolean needsReload;
    /**
     * Lower limit for gap in setGap: the pixel value ImageUtils.dpToPx returns for 2 dp.
     */
    private float minGap;

    /**
     * Receives the sticker of a tapped frame from the tap detector. The callback checks for null,
     * so it may stay unset.
     */
    private OnMoveListener imagePickListener;

    /**
     * Each of the three constructors ends in init, so the view is ready for setText and touch
     * however it is created or inflated.
     */
    public NameArtFrameView(Context context) {
        super(context);
        init();
    }

    public NameArtFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NameArtFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Sets up the paint, empty regions, three empty sticker and text slots, the tap detector and
     * the handle hit size. The paths stay null here, so nothing is drawn until the first
     * layoutFrames.
     */
    private void init(){
        gap = 0;
        minGap = ImageUtils.dpToPx(2f, getContext());
        boundaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        boundaryPaint.setStrokeWidth(ImageUtils.dpToPx(1f, getContext()));
        // Stroke style makes an empty frame show only its outline. onDraw clips to the same path,
        // so only the inner half of the stroke width is visible.
        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setColor(Color.WHITE);
        shapeIndex = 0;

        // The regions start empty and are filled by setPath in layoutFrames. Until then contains
        // returns false for every point, so a touch before the first layout selects no frame.
        firstRegion = new Region();
        secondRegion = new Region();
        thirdRegion = new Region();
        stickers = new StickerItem[3];
        texts = new String[3];
        displayMetrics = getResources().getDisplayMetrics();
        // onTouchEvent ignores the detector's result; the detector only reports taps.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Fires on ACTION_UP, after ACTION_DOWN chose the frame, so a tap on a frame that
                // holds a sticker reports it.
                if (imagePickListener != null && clickedIndex >= 0 && stickers[clickedIndex] != null) {
                    imagePickListener.onImagePick(stickers[clickedIndex]);
                }
                return super.onSingleTapUp(e);
            }
        });

        touchRadius = ImageUtils.dpToPx(32f, getContext());
    }
    /**
     * Saves the text and asks for a new layout; the sticker itself is built later in onLayout,
     * because sizing it needs the frame bounds. The text is also stored under the selected frame
     * so each frame can keep its own text in multiple mode. When clickedIndex is -1, no frame slot
     * is written.
     */
    public void setText(String text, boolean multiple){
        this.useMultipleTexts = multiple;
        this.text = text;
        this.needsReload = true;
        if (clickedIndex >= 0) {
            texts[clickedIndex] = text;
        }
        // requestLayout is used rather than invalidate because only onLayout checks needsReload
        // and builds stickers.
        requestLayout();
    }

    /**
     * Only empty frames use this paint, so the new colour shows on frames without a sticker.
     */
    public void setBoundaryColor(int color){
        boundaryPaint.setColor(color);
        invalidate();
    }

    // Builds the three frame paths and their touch regions for the current shape.
    public void layoutFrames(){
        // halfWidth and halfHeight split the space left after three gaps into two halves;
        // fullWidth and fullHeight are that whole space. For a 1000 by 800 view with gap 10:
        // halfWidth = (1000 - 30) / 2 = 485, halfHeight = (800 - 30) / 2 = 385, fullWidth = 970,
        // fullHeight = 770. Branches that need other splits compute their own locals.
        float halfWidth = (getWidth() - gap * 3) / 2.0f;
        float halfHeight = (getHeight() - gap * 3) / 2.0f;
        float fullWidth = getWidth() - gap * 3;
        float fullHeight = getHeight() - gap * 3;
        if(shapeIndex == 0){
            // Layout 0: two side panels and a triangle at the bottom. For a 1000 by 1000 view with
            // gap 10, the first panel runs through (10,10), (495,10), (495,495) and (10,980), so
            // its lower edge slants down toward the outer side. The second panel mirrors it from x
            // 505 to 990, because gap + halfWidth * 2 + gap equals getWidth() - gap.
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(gap + halfWidth, gap);
            firstPath.lineTo(gap + halfWidth, gap + halfHeight);
            firstPath.lineTo(gap, gap + fullHeight);
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            // setPath keeps only the part of the path that lies inside the clip region. The clip
            // here is the path bounds cast to ints, so a right edge at 495.5 becomes 495. Every
            // branch below repeats this pattern for all three regions.
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap + halfWidth  + gap, gap);
            secondPath.lineTo(gap + halfWidth * 2 + gap, gap);
            secondPath.lineTo(gap + halfWidth * 2 + gap, gap + fullHeight);
            secondPath.lineTo(gap+ halfWidth  + gap, gap + halfHeight);
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            // The triangle's base lies on y = getHeight() - gap, from x 15 to 985 in the example,
            // and its apex is at (500, 505), one gap below the panels' inner corners at y 495.
            // getWidth() / 2 is integer division, so on an odd width the apex sits half a pixel
            // left of centre.
            thirdPath = new Path();
            thirdPath.moveTo(gap + gap / 2, gap + fullHeight + gap );
            thirdPath.lineTo(getWidth() / 2, gap + halfHeight + gap);
            thirdPath.lineTo(gap + gap / 2 + fullWidth, gap + fullHeight + gap);
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 1){
            // Layout 1 is layout 0 flipped vertically. The side panels span y from 2 * gap to
            // getHeight() - gap, and their top edges slope down toward the middle to gap + gap +
            // halfHeight. The third frame is a triangle hanging from y = gap with its apex at
            // (getWidth() / 2, gap + halfHeight), one gap above the panels' inner corners.
            firstPath = new Path();
            firstPath.moveTo(gap, gap + gap );
            firstPath.lineTo(gap, gap + gap + fullHeight);
            firstPath.lineTo(gap + halfWidth, gap + gap + fullHeight);
            firstPath.lineTo(gap + halfWidth, gap + gap + halfHeight);
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap + halfWidth  + gap + halfWidth, gap + gap);
            secondPath.lineTo(gap + halfWidth  + gap + halfWidth, gap + gap + fullHeight);
            secondPath.lineTo(gap+ halfWidth  + gap, gap + gap + fullHeight);
            secondPath.lineTo(gap+ halfWidth  + gap, gap + gap + halfHeight);
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(gap + gap / 2, gap  );
            thirdPath.lineTo(getWidth() / 2, gap + halfHeight );
            thirdPath.lineTo(gap + gap / 2 + fullWidth, gap  );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 2){
            // Layout 2 is layout 0 turned sideways. A top strip and a bottom strip run from x = 2
            // * gap to getWidth() - gap. Each has a diagonal left edge reaching x = 2 * gap +
            // halfWidth at the middle height. A triangle on the left points right with its tip at
            // (gap + halfWidth, getHeight() >> 1), one gap left of the strips' inner corners; the
            // shift halves the height, rounding down.
            firstPath = new Path();
            firstPath.moveTo(gap * 2, gap);
            firstPath.lineTo(gap * 2 + fullWidth, gap );
            firstPath.lineTo(gap * 2 + fullWidth, gap + halfHeight);
            firstPath.lineTo(gap * 2 + halfWidth, gap + halfHeight  );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap * 2, gap * 2 + fullHeight);
            secondPath.lineTo(gap * 2 + fullWidth, gap * 2 + fullHeight);
            secondPath.lineTo(gap * 2 + fullWidth, gap * 2 + halfHeight);
            secondPath.lineTo(gap * 2 + halfWidth, gap * 2 + halfHeight);
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(gap, gap + gap / 2);
            thirdPath.lineTo(gap , gap + gap / 2 + fullHeight);
            thirdPath.lineTo(gap  + halfWidth, getHeight() >> 1);
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 3){
            // Layout 3 mirrors layout 2. The strips start at x = gap and end in a diagonal right
            // edge that runs from getWidth() - 2 * gap at the outer edge to gap + halfWidth at the
            // middle. The triangle stands on x = getWidth() - gap and points left to (2 * gap +
            // halfWidth, getHeight() >> 1), one gap right of the strips' inner corners.
            firstPath = new Path();
            firstPath.moveTo(gap, gap );
            firstPath.lineTo(gap + fullWidth, gap );
            firstPath.lineTo(gap + halfWidth, gap + halfHeight);
            firstPath.lineTo(gap, gap + halfHeight);
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap, gap * 2 + halfHeight);
            secondPath.lineTo(gap  + halfWidth, gap * 2 + halfHeight );
            secondPath.lineTo(gap  + fullWidth, gap * 2 + fullHeight);
            secondPath.lineTo(gap , gap * 2 + fullHeight);
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(gap * 2f + fullWidth, gap + gap / 2f);
            thirdPath.lineTo(gap * 2f + fullWidth , gap + gap / 2f + fullHeight);
            thirdPath.lineTo(gap * 2f + halfWidth, getHeight() >> 1);
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 4){
            // Layout 4: two bracket-shaped frames and a centre rectangle. innerGap is 20% of the
            // space left after three gaps and sets the bracket thickness. For 1000 by 1000 with
            // gap 10: innerGap = 970 * 0.2 = 194 and halfWidth5 = 485, so the left bracket's arms
            // reach x 495 and its inner edge lies at x 204.
            float innerGap = (getWidth() - gap * 3) * 0.2f;
            float halfWidth5 = (getWidth() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(gap + halfWidth5, gap );
            firstPath.lineTo(gap + halfWidth5, gap + innerGap);
            firstPath.lineTo(gap + innerGap,  gap + innerGap);
            firstPath.lineTo(gap + innerGap, getHeight() - (gap + innerGap));
            firstPath.lineTo(gap + halfWidth5, getHeight() - (gap + innerGap));
            firstPath.lineTo(gap + halfWidth5, getHeight() - gap);
            firstPath.lineTo(gap, getHeight() - gap);
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            // The right bracket mirrors the first, spanning x = 2 * gap + halfWidth5 to getWidth()
            // - gap. The path traces the outer edge first and then comes back along the inner
            // edge.
            secondPath = new Path();
            secondPath.moveTo(gap + halfWidth5 + gap, gap);
            secondPath.lineTo(getWidth() - gap, gap  );
            secondPath.lineTo(getWidth() - gap, getHeight() - gap  );
            secondPath.lineTo(gap + halfWidth5 + gap, getHeight() - gap  );
            secondPath.lineTo(gap + halfWidth5 + gap, getHeight() - (gap + innerGap)   );
            secondPath.lineTo(getWidth() - (gap + innerGap), getHeight() - (gap + innerGap)   );
            secondPath.lineTo(getWidth() - (gap + innerGap), gap + innerGap   );
            secondPath.lineTo(gap + halfWidth5 + gap, gap + innerGap   );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            // The centre rectangle is inset by gap + innerGap + gap on every side, one gap inside
            // the brackets' inner edges. In the example above it spans 214 to 786 on both axes.
            thirdPath = new Path();
            thirdPath.moveTo(gap + innerGap + gap, gap + innerGap + gap);
            thirdPath.lineTo(getWidth() - (gap + innerGap + gap), gap + innerGap + gap);
            thirdPath.lineTo(getWidth() - (gap + innerGap + gap), getHeight() - (gap + innerGap + gap) );
            thirdPath.lineTo(gap + innerGap + gap, getHeight() - (gap + innerGap + gap) );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 5){
            // Layout 5 is layout 4 turned a quarter: a top and a bottom U-shaped frame split at
            // gap + halfHeight5, around the same centre rectangle. innerGap still comes from the
            // width, so every arm, horizontal or vertical, is innerGap thick even on a view that
            // is not square.
            float innerGap = (getWidth() - gap * 3) * 0.2f;
            float halfHeight5 = (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap , gap );
            firstPath.lineTo(getWidth() - gap , gap  );
            firstPath.lineTo(getWidth() - gap , gap + halfHeight5  );
            firstPath.lineTo(getWidth() - (gap + innerGap), gap + halfHeight5 );
            firstPath.lineTo(getWidth() - (gap + innerGap), gap + innerGap );
            firstPath.lineTo(gap +innerGap, gap + innerGap );
            firstPath.lineTo(gap + innerGap, gap + halfHeight5 );
            firstPath.lineTo(gap, gap + halfHeight5  );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            // The bottom U starts one gap below the top U's arms and traces its inner edge before
            // its outer edge, mirroring the first path.
            secondPath.moveTo(gap, gap + halfHeight5 + gap);
            secondPath.lineTo(gap + innerGap, gap + halfHeight5 + gap);
            secondPath.lineTo(gap + innerGap, getHeight() - (gap + innerGap) );
            secondPath.lineTo(getWidth() - (gap + innerGap), getHeight() - (gap + innerGap) );
            secondPath.lineTo(getWidth() - (gap + innerGap), gap + halfHeight5 + gap );
            secondPath.lineTo(getWidth() - gap, gap + halfHeight5 + gap);
            secondPath.lineTo(getWidth() - gap, getHeight() - gap   );
            secondPath.lineTo(gap, getHeight() - gap);
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(gap + innerGap + gap, gap + innerGap + gap);
            thirdPath.lineTo(getWidth() - (gap + innerGap + gap), gap + innerGap + gap);
            thirdPath.lineTo(getWidth() - (gap + innerGap + gap), getHeight() - (gap + innerGap + gap) );
            thirdPath.lineTo(gap + innerGap + gap, getHeight() - (gap + innerGap + gap) );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 6){
            // Layout 6: a left frame and a right frame, each with a half-oval bite taken from its
            // inner side, around a central oval. Here innerGap is 20% of getWidth() - gap * 2, not
            // of the width minus three gaps. For 1000 by 1000 with gap 10: innerGap = 196 and
            // halfWidth6 = 485.
            float innerGap = (getWidth() - gap * 2) * 0.2f;
            float halfWidth6 = (getWidth() - gap * 3)/2f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap );
            firstPath.lineTo(gap , getHeight() - gap );
            firstPath.lineTo(gap + halfWidth6 , getHeight() - gap  );
            firstPath.lineTo(gap + halfWidth6 , getHeight() - (gap + innerGap)  );

            // The bite oval is getWidth() - 2 * gap - 2 * innerGap wide, with its height computed
            // the same way from getHeight(). It is centred on the panel's inner edge at x = gap +
            // halfWidth6 and spans y from gap + innerGap to getHeight() - (gap + innerGap). In the
            // example it is 588 by 588, with left 201 and top 206.
            float circleWidth = getWidth() - (gap*2 + innerGap*2);
            float circleHeight = getHeight() - (gap*2 + innerGap*2);
            float circleLeft = gap + halfWidth6- (circleWidth/2);
            float circleTop = getHeight() - (gap + innerGap) - circleHeight ;
            float  circleRight = gap + halfWidth6 + (circleWidth/2);
            float circleBottom = getHeight() - (gap + innerGap);
            RectF circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            // arcTo starts at 90 degrees, the oval's bottom point, which is also the current
            // point, so no connecting line appears. It sweeps 180 degrees clockwise through the
            // leftmost point to the top, which cuts the left half of the oval out of the panel
            // before the edge climbs back to y = gap.
            firstPath.arcTo(circleRect, 90, 180);
            firstPath.lineTo(gap + halfWidth6 , gap );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            // The right frame starts at the top of its inner edge, x = 2 * gap + halfWidth6. Its
            // arc runs from the oval's top at -90 degrees clockwise through the rightmost point to
            // the bottom, biting in the right half. Its oval is centred one gap to the right of
            // the first one, at x 505 in the example.
            secondPath.moveTo(gap  + halfWidth6 + gap, gap);
            secondPath.lineTo(gap  + halfWidth6 + gap, gap + innerGap);

            circleWidth = getWidth() - (gap*2 + innerGap*2);
            circleHeight = getHeight() - (gap*2 + innerGap*2);
            circleLeft = gap  + halfWidth6 + gap - (circleWidth/2);
            circleTop = gap + innerGap ;
            circleRight = gap  + halfWidth6 + gap + (circleWidth/2);
            circleBottom = gap + innerGap+ circleHeight;
            circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            secondPath.arcTo(circleRect, -90, 180);

            secondPath.lineTo(gap + halfWidth6 + gap , getHeight() - gap );
            secondPath.lineTo(getWidth() - gap   , getHeight() - gap);
            secondPath.lineTo(getWidth() - gap, gap);
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            // The central oval is 2 * gap smaller than the bites in each direction and is centred
            // on the view: 568 by 568 around (500, 500) in the example, so its top lies at y 216
            // against the bites' 206. Two 180-degree arcs starting from its top point trace the
            // whole oval.
            thirdPath.moveTo(getWidth() / 2, gap + innerGap + gap);
            circleWidth = getWidth() - (gap*4 + innerGap*2);
            circleHeight = getHeight() - ((gap*4) + innerGap*2);
            circleLeft = getWidth() / 2 - (circleWidth/2);
            circleTop = getHeight()/2 - (circleHeight/2);
            circleRight = getWidth() / 2 + (circleWidth/2);
            circleBottom = getHeight()/2 + (circleHeight/2);
            circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            thirdPath.arcTo(circleRect, -90, 180);
            thirdPath.arcTo(circleRect, 90, 180);
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 7){
            // Layout 7 is layout 6 turned a quarter: a top frame and a bottom frame, each with a
            // half-oval bite, around the same central oval. halfHeight7 splits the height that
            // remains after three gaps.
            float innerGap = (getWidth() - gap * 2) * 0.2f;
            float halfHeight7 = (getHeight() - gap*3) / 2.f;
            float circleWidth, circleHeight, circleLeft, circleTop, circleRight, circleBottom;
            RectF circleRect;
            firstPath = new Path();
            firstPath.moveTo(gap, gap );
            firstPath.lineTo(gap , gap + halfHeight7 );
            firstPath.lineTo(gap + innerGap , gap + halfHeight7  );

            circleWidth = getWidth() - (gap*2 + innerGap*2);
            circleHeight = getHeight() - (gap*2 + innerGap*2);
            circleLeft = gap + innerGap;
            circleTop = gap + halfHeight7 - (circleHeight/2);
            circleRight = gap + innerGap + circleWidth;
            circleBottom = gap + halfHeight7 +  (circleHeight/2);
            circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            // The top frame's arc starts at -180 degrees, the oval's leftmost point at (gap +
            // innerGap, gap + halfHeight7), which is also the current point. It sweeps clockwise
            // over the top to the rightmost point at getWidth() - gap - innerGap, so the frame's
            // lower edge arches upward.
            firstPath.arcTo(circleRect, -180, 180);
            firstPath.lineTo(getWidth() - gap   , gap + halfHeight7);
            firstPath.lineTo(getWidth() - gap   , gap);
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap, gap + halfHeight7 + gap);
            secondPath.lineTo(gap  , getHeight() - gap);
            secondPath.lineTo(getWidth() - gap    , getHeight() - gap  );
            secondPath.lineTo(getWidth() - gap   , gap + halfHeight7 + gap  );
            secondPath.lineTo(getWidth() - (gap + innerGap), gap + halfHeight7 + gap   );

            circleWidth = getWidth() - (gap*2 + innerGap*2);
            circleHeight = getHeight() - (gap*2 + innerGap*2);
            circleLeft = gap + innerGap;
            circleTop = gap + halfHeight7 + gap - (circleHeight/2);
            circleRight = gap + innerGap + circleWidth;
            circleBottom = gap + halfHeight7 + gap  +  (circleHeight/2);
            circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            // The bottom frame's oval is centred one gap lower, at gap + halfHeight7 + gap. Its
            // arc runs from the rightmost point at 0 degrees clockwise under the centre to the
            // leftmost point, so the frame's upper edge dips. close then returns to (gap, gap +
            // halfHeight7 + gap).
            secondPath.arcTo(circleRect, 0, 180);
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            // Same central oval as in layout 6, centred on the view and 2 * gap smaller than the
            // bites.
            thirdPath.moveTo(getWidth() / 2, gap + innerGap + gap);
            float circleWidth2 = getWidth() - (gap*4 + innerGap*2);
            float circleHeight2 = getHeight() - ((gap*4) + innerGap*2);
            float circleLeft2 = getWidth() / 2 - (circleWidth2/2);
            float circleTop2 = getHeight()/2 - (circleHeight2/2);
            float circleRight2 = getWidth() / 2 + (circleWidth2/2);
            float circleBottom2 = getHeight()/2 + (circleHeight2/2);
            RectF circleRect2 = new RectF(circleLeft2,circleTop2,circleRight2,circleBottom2);
            thirdPath.arcTo(circleRect2, -90, 180);
            thirdPath.arcTo(circleRect2, 90, 180);
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 8){
            // Layout 8: a left frame and a right frame with a V-shaped notch on their inner sides,
            // and a diamond between them. centerY is getHeight() / 2 with integer division. For
            // 1000 by 1000 with gap 10: innerGap = 196 and halfWidth8 = 485.
            float innerGap = (getWidth() - gap * 2) * 0.2f;
            float fullHeight8 = (getHeight() - gap * 2) ;
            float halfWidth8 = (getWidth() - gap * 3)/2f;
            float centerY = getHeight() / 2;
            firstPath = new Path();
            firstPath.moveTo(gap, gap );
            firstPath.lineTo(gap , getHeight() - gap );
            firstPath.lineTo(gap + halfWidth8 , getHeight() -  gap  );
            firstPath.lineTo(gap + halfWidth8 ,  getHeight() - (gap + innerGap) );
            // The notch runs from the inner edge at gap + innerGap above the bottom, in to the
            // point (gap + innerGap / 2, centerY), and back out to gap + innerGap below the top.
            // In the example that is (495, 794), (108, 500), (495, 206).
            firstPath.lineTo(gap + (innerGap/2) ,  centerY);
            firstPath.lineTo(gap + halfWidth8, gap + innerGap);
            firstPath.lineTo(gap + halfWidth8, gap);
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap  + halfWidth8 + gap, gap);
            secondPath.lineTo(getWidth() - gap, gap );
            secondPath.lineTo(getWidth() - gap , gap + fullHeight8   );
            secondPath.lineTo(gap  + halfWidth8 + gap, gap + fullHeight8   );
            secondPath.lineTo(gap  + halfWidth8 + gap,  getHeight() - (gap + innerGap)   );
            // The right notch mirrors the left one, with its point at getWidth() - (gap + innerGap
            // / 2), which is 892 in the example.
            secondPath.lineTo(getWidth() - (gap + innerGap/2) ,  centerY);
            secondPath.lineTo(gap + halfWidth8 + gap, gap + innerGap);
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            // The diamond's corners in the example are top (500, 211), right (882, 500), bottom
            // (500, 789) and left (118, 500). Its side corners lie one gap inside the notch points
            // at 108 and 892.
            thirdPath.moveTo(getWidth() / 2, gap*2 + innerGap - gap/2);
            thirdPath.lineTo(getWidth()  - (gap*2 +innerGap/2) , centerY );
            thirdPath.lineTo(getWidth() / 2, getHeight() - (gap*2 + innerGap) + gap/2);
            thirdPath.lineTo(gap*2 + innerGap/2, centerY);
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 9){
            // Layout 9 is layout 8 turned a quarter: a top frame and a bottom frame, each with a
            // notch pointing toward the view edge it touches, and a diamond between them.
            // fullWidth9 is the width left after two gaps.
            float innerGap = (getWidth() - gap * 2) * 0.2f;
            float fullWidth9 = (getWidth() - gap * 2)   ;
            float halfHeight9 = (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap );
            firstPath.lineTo(gap + fullWidth9, gap );
            firstPath.lineTo(gap + fullWidth9,  gap  + halfHeight9 );
            firstPath.lineTo(getWidth() - (gap + innerGap),  gap  + halfHeight9  );
            // The top frame's notch rises to (getWidth() / 2, gap + innerGap / 2). Its sides start
            // gap + innerGap in from each view edge along the frame's lower edge.
            firstPath.lineTo(getWidth() / 2, gap  + innerGap/2 );
            firstPath.lineTo(gap + innerGap,  gap  + halfHeight9  );
            firstPath.lineTo(gap , gap  + halfHeight9 );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap, gap + halfHeight9 + gap);
            secondPath.lineTo(gap, getHeight() - gap );
            secondPath.lineTo(getWidth() - gap , getHeight() - gap   );
            secondPath.lineTo(getWidth() - gap,  gap  + halfHeight9 + gap );
            secondPath.lineTo(getWidth() - (gap + innerGap ),  gap  + halfHeight9 + gap );
            // The bottom notch mirrors the top one, with its point at (getWidth() / 2, getHeight()
            // - (gap + innerGap / 2)).
            secondPath.lineTo(getWidth() / 2,  getHeight() - (gap + innerGap/2)  );
            secondPath.lineTo(gap + innerGap,  halfHeight9 + gap*2  );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            // Unlike layout 8, this diamond is long on the vertical axis. In the 1000 by 1000
            // example with gap 10 its corners are (500, 118), (789, 500), (500, 882) and (211,
            // 500).
            thirdPath.moveTo(getWidth()/2, gap*2+innerGap/2);
            thirdPath.lineTo(getWidth() - (gap*2 + innerGap) + gap/2, getHeight()/2);
            thirdPath.lineTo(getWidth()/2, getHeight() - (gap*2 + innerGap/2));
            thirdPath.lineTo(gap*2 + innerGap - gap/2, getHeight()/2);
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 10){
            // Layout 10: a triangle on the left pointing right to the centre, a triangle along the
            // top pointing down to the centre, and a large right triangle filling the lower-right
            // half of the view. Corners placed at gap + gap / 2 instead of gap sit half a gap back
            // from the view's corners.
            float halfWidth10 = (getWidth() - gap * 3) / 2.f;
            float halfHeight10 = (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap + gap /2);
            firstPath.lineTo(gap , getHeight() - (gap + gap/2) );
            firstPath.lineTo(gap + halfWidth10 ,  getHeight() >> 1 );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap + gap /2, gap);
            secondPath.lineTo(getWidth() - (gap + gap/2), gap  );

            secondPath.lineTo(getWidth() /2 ,  gap + halfHeight10  );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            // The third triangle's diagonal runs from (getWidth() - gap, 1.5 * gap) to (1.5 * gap,
            // getHeight() - gap).
            thirdPath = new Path();
            thirdPath.moveTo(getWidth() - gap, gap + gap /2);
            thirdPath.lineTo(getWidth()  - gap, getHeight() - gap  );
            thirdPath.lineTo(gap + gap /2 , getHeight()  - gap  );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 11){
            // Layout 11: a large lower-left triangle, the top triangle from layout 10, and a right
            // triangle pointing left to (getWidth() - (gap + halfWidth11), getHeight() >> 1).
            // innerFullWidth is the width minus 2.5 gaps, so gap + innerFullWidth ends 1.5 gaps
            // from the right edge.
            float innerFullWidth = (getWidth() - (gap*2 +gap/2)) ;
            float halfWidth11 = (getWidth() - gap * 3) / 2.f;
            float halfHeight11 = (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap + gap /2);
            firstPath.lineTo(gap , getHeight() -  gap );
            firstPath.lineTo(gap + innerFullWidth ,  getHeight() - gap );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap + gap /2, gap);
            secondPath.lineTo(getWidth() - (gap + gap/2), gap  );
            secondPath.lineTo(getWidth() /2 ,  gap + halfHeight11  );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(getWidth() - gap, gap + gap /2);
            thirdPath.lineTo(getWidth()  - gap, getHeight() - (gap + gap/2)   );
            thirdPath.lineTo( getWidth()  - (gap + halfWidth11), getHeight() >> 1);
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 12){
            // Layout 12: a large upper-left triangle bounded by the top and left edges, a right
            // triangle pointing left to the middle, and a bottom triangle pointing up to
            // getHeight() - (gap + halfHeight12).
            float halfWidth12 = (getWidth() - gap * 3) / 2.f;
            float halfHeight12 = (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(gap , getHeight() - (gap + gap/2) );
            firstPath.lineTo(getWidth() - (gap + gap/2) , gap );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(getWidth() - gap, gap + gap /2);
            secondPath.lineTo(getWidth()  - gap, getHeight() - (gap + gap/2)   );
            secondPath.lineTo( getWidth() - (gap + halfWidth12), getHeight() >> 1);
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(gap + gap /2, getHeight() - gap);
            thirdPath.lineTo(getWidth() - (gap + gap/2), getHeight() - gap  );
            thirdPath.lineTo(getWidth() >> 1 , getHeight()  - (gap + halfHeight12)  );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 13){
            // Layout 13: a left triangle pointing right to the middle, a large upper-right
            // triangle bounded by the top and right edges, and the bottom triangle from layout 12.
            float halfWidth13 = (getWidth() - gap * 3) / 2.f;
            float halfHeight13 = (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap + gap /2);
            firstPath.lineTo(gap , getHeight() -  (gap + gap/2)   );
            firstPath.lineTo(gap + halfWidth13 ,  getHeight() >> 1);
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap + gap /2, gap);
            secondPath.lineTo(getWidth() - (gap), gap  );
            secondPath.lineTo(getWidth() - (gap), getHeight() -  (gap + gap/2)   );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(gap + gap /2, getHeight() - gap);
            thirdPath.lineTo(getWidth() - (gap + gap/2), getHeight() - gap  );
            thirdPath.lineTo(getWidth() >> 1 , getHeight()  - (gap + halfHeight13)  );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 14){
            // Layout 14: a left quadrilateral whose lower edge slants from (gap, getHeight() - 1.5
            // * gap) up to the middle height, a top-right rectangle halfWidth14 wide and
            // halfHeight14 tall, and a bottom quadrilateral whose top edge runs flat from the
            // right edge to the centre and then slants down to x = 1.5 * gap.
            float halfWidth14 = (getWidth() - gap * 3) / 2.f;
            float halfHeight14 = (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(gap , getHeight() - (gap + gap/2)   );
            firstPath.lineTo(gap + halfWidth14 ,  getHeight() >> 1);
            firstPath.lineTo(gap + halfWidth14 , gap );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap*2 + halfWidth14, gap);
            secondPath.lineTo(getWidth() - gap, gap  );
            secondPath.lineTo(getWidth() - gap , gap + halfHeight14  );
            secondPath.lineTo(gap*2  + halfWidth14, gap + halfHeight14  );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(gap + gap /2, getHeight() - gap);
            thirdPath.lineTo(getWidth() - gap, getHeight() - gap  );
            thirdPath.lineTo(getWidth() - gap , getHeight()  - (gap + halfHeight14)  );

            thirdPath.lineTo(getWidth() >> 1 , getHeight()  - (halfHeight14 + gap)  );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 15){
            // Layout 15: a top-left rectangle halfWidth15 by halfHeight15, a right quadrilateral
            // whose lower edge slants from the middle height down to (getWidth() - gap,
            // getHeight() - 1.5 * gap), and a bottom quadrilateral whose top edge runs flat to the
            // centre and then slants down to the right.
            float halfWidth15 = (getWidth() - gap * 3) / 2.f;
            float halfHeight15= (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(gap  , gap + halfHeight15  );
            firstPath.lineTo(gap + halfWidth15 ,  gap + halfHeight15 );
            firstPath.lineTo(gap + halfWidth15 , gap );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap*2 + halfWidth15, gap);
            secondPath.lineTo(getWidth() - gap, gap  );
            secondPath.lineTo(getWidth() - gap , getHeight() - (gap + gap/2)  );
            secondPath.lineTo(gap*2  + halfWidth15, getHeight() >> 1  );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(gap, gap*2 + halfHeight15);
            thirdPath.lineTo(getWidth() >> 1 , gap*2 + halfHeight15);
            thirdPath.lineTo(getWidth()  - (gap + gap/2), getHeight() - gap );
            thirdPath.lineTo(gap, getHeight() - gap );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 16){
            // Layout 16: a top quadrilateral whose right edge slants from the centre up to
            // (getWidth() - 1.5 * gap, gap), a bottom-left rectangle halfWidth16 by halfHeight16,
            // and a right quadrilateral whose top edge slants from the middle height up to
            // (getWidth() - gap, 1.5 * gap).
            float halfWidth16= (getWidth() - gap * 3) / 2.f;
            float halfHeight16 = (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(gap , gap + halfHeight16   );
            firstPath.lineTo(getWidth() >> 1 , gap + halfHeight16 );
            firstPath.lineTo(getWidth() - (gap + gap/2) , gap );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap, gap*2 + halfHeight16);
            secondPath.lineTo(gap + halfWidth16, halfHeight16 + gap*2  );
            secondPath.lineTo(gap + halfWidth16, getHeight() - gap   );
            secondPath.lineTo(gap, getHeight() - gap  );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(getWidth() - gap, gap + gap/2);
            thirdPath.lineTo(getWidth() - gap , getHeight() - gap   );
            thirdPath.lineTo(gap*2  + halfWidth16, getHeight() - gap   );
            thirdPath.lineTo(halfWidth16 + gap*2 , getHeight() >> 1);
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 17){
            // Layout 17: innerFullHeight is the height minus 1.5 gaps, so gap + innerFullHeight
            // puts the left quadrilateral's bottom half a gap above the view's edge. Its top edge
            // slants from (gap, 1.5 * gap) down to the middle height. A top quadrilateral with a
            // slanted left edge and a bottom-right rectangle complete the layout.
            float innerFullHeight = (getHeight() - (gap + gap/2)) ;
            float halfWidth17= (getWidth() - gap * 3) / 2.f;
            float halfHeight17 = (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap + gap/2);
            firstPath.lineTo(gap , gap+innerFullHeight   );
            firstPath.lineTo(gap + halfWidth17 ,  gap+innerFullHeight  );
            firstPath.lineTo(gap + halfWidth17 , getHeight() >> 1 );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap + gap/2, gap);
            secondPath.lineTo(getWidth() -gap, gap  );
            secondPath.lineTo(getWidth() -gap , gap+halfHeight17   );
            secondPath.lineTo(getWidth() >> 1 ,  gap+halfHeight17  );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(gap*2 + halfWidth17, gap*2 + halfHeight17);
            thirdPath.lineTo(getWidth() -gap, halfHeight17 + gap*2   );
            thirdPath.lineTo(getWidth() -gap , getHeight() - gap   );
            thirdPath.lineTo(halfWidth17 + gap*2, getHeight() - gap );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 18){
            // Layout 18: a lower-left triangle with its right angle at (gap, getHeight() - gap), a
            // centre triangle hanging from the top edge with its tip at (getWidth() >> 1,
            // getHeight() - 1.5 * gap), and a lower-right triangle that mirrors the first.
            float halfWidth18= (getWidth() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap + gap/2);
            firstPath.lineTo(gap , getHeight() - gap  );
            firstPath.lineTo(gap + halfWidth18 ,  getHeight()  - gap   );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap + gap/2, gap);
            secondPath.lineTo(getWidth() - (gap + gap/2), gap  );
            secondPath.lineTo(getWidth() >> 1 , getHeight() - (gap + gap/2)  );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(getWidth() - gap, gap + gap/2);
            thirdPath.lineTo(getWidth() - gap, getHeight() - gap  );
            thirdPath.lineTo(gap*2 + halfWidth18 , getHeight()  - gap   );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 19){
            // Layout 19 flips layout 18 vertically: upper-left and upper-right triangles along the
            // top edge, with an upright centre triangle between them whose tip is at (getWidth()
            // >> 1, 1.5 * gap) and whose base lies on getHeight() - gap.
            float halfWidth19= (getWidth() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap);
            firstPath.lineTo(gap , getHeight() - (gap + gap/2) );
            firstPath.lineTo(gap + halfWidth19 ,  gap  );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(getWidth() >> 1, gap + gap/2);
            secondPath.lineTo(getWidth() - (gap + gap/2), getHeight() - gap   );
            secondPath.lineTo(gap + gap/2, getHeight() - gap   );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(gap*2 + halfWidth19, gap);
            thirdPath.lineTo(getWidth() - gap, gap  );
            thirdPath.lineTo(getWidth() - gap , getHeight() - (gap + gap/2)  );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 20){

            // Layout 20: a top-left corner triangle with legs halfWidth20 and halfHeight20, a
            // matching triangle in the bottom-right corner, and a six-sided band between them. The
            // band follows the other diagonal and stays one gap away from each corner triangle.
            float halfWidth20= (getWidth() - gap * 3) / 2.f;
            float halfHeight20 = (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap );
            firstPath.lineTo(gap , gap + halfHeight20  );
            firstPath.lineTo(gap + halfWidth20 ,  gap  );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap*2 + halfWidth20, gap);
            secondPath.lineTo(getWidth()  - gap, gap  );
            secondPath.lineTo(getWidth()  - gap , gap+halfHeight20   );
            secondPath.lineTo(gap+halfWidth20 , getHeight() - gap   );
            secondPath.lineTo(gap, getHeight() - gap   );
            secondPath.lineTo(gap,gap*2 + halfHeight20 );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(getWidth() - gap, halfHeight20 +gap*2);
            thirdPath.lineTo(getWidth() - gap, getHeight() - gap  );
            thirdPath.lineTo(gap*2 + halfWidth20 , getHeight()  - gap   );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 21){
            // Layout 21 swaps the diagonal of layout 20: a six-sided band runs from the top-left
            // to the bottom-right corner, with small corner triangles at the bottom-left and the
            // top-right.
            float halfWidth21= (getWidth() - gap * 3) / 2.f;
            float halfHeight21 = (getHeight() - gap * 3) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap );
            firstPath.lineTo(gap , gap + halfHeight21  );
            firstPath.lineTo(gap*2 + halfWidth21 ,  getHeight() - gap   );
            firstPath.lineTo(getWidth() - gap   , getHeight() - gap  );
            firstPath.lineTo(getWidth() - gap  , getHeight() - (gap+halfHeight21 )  );
            firstPath.lineTo(gap +halfWidth21 ,gap );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap, gap*2 + halfHeight21);
            secondPath.lineTo(gap, getHeight() - gap   );
            secondPath.lineTo(gap + halfWidth21 , getHeight() - gap   );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(halfWidth21 + gap*2, gap );
            thirdPath.lineTo(getWidth() - gap   , gap );
            thirdPath.lineTo(getWidth() - gap   , halfHeight21 + gap  );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 22){
            // Layout 22: halfWidth22 is the width minus 3.5 gaps, halved, which leaves room for
            // the parallelogram's slant. At 1000 wide with gap 10 it is (1000 - 35) / 2 = 482.5.
            // The layout is an upper-left triangle, a parallelogram band sloping the same way, and
            // a lower-right triangle.
            float halfWidth22= (getWidth() - (gap * 3 + gap/2)) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap );
            firstPath.lineTo(gap , getHeight() - (gap+ gap/2)  );
            firstPath.lineTo(gap+halfWidth22 ,  gap   );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            // The parallelogram's top edge runs from x 502.5 to 985 and its bottom edge from 497.5
            // to 15 in the example above, so both of its slanted sides run parallel to the
            // triangles' diagonals.
            secondPath.moveTo(gap*2 + halfWidth22, gap);
            secondPath.lineTo(getWidth()  - (gap + gap/2), gap  );
            secondPath.lineTo(gap+gap/2+halfWidth22 , getHeight() - gap   );
            secondPath.lineTo(gap+gap/2, getHeight() - gap  );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(getWidth() - gap, gap + gap/2);
            thirdPath.lineTo(getWidth() - gap, getHeight() - gap  );
            thirdPath.lineTo(getWidth() - (gap + halfWidth22) , getHeight() - gap  );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 23){
            // Layout 23 mirrors layout 22: a lower-left triangle, a parallelogram sloping the
            // other way, and an upper-right triangle starting at x = halfWidth23 + 2.5 * gap.
            float halfWidth23= (getWidth() - (gap * 3 + gap/2)) / 2.f;
            firstPath = new Path();
            firstPath.moveTo(gap, gap + gap/2 );
            firstPath.lineTo(gap , getHeight() - gap  );
            firstPath.lineTo(gap+halfWidth23 ,  getHeight() - gap   );
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap+gap/2, gap);
            secondPath.lineTo(gap+gap/2+halfWidth23, gap  );
            secondPath.lineTo(getWidth() - (gap + gap/2) , getHeight() - gap   );
            secondPath.lineTo(gap*2 + halfWidth23, getHeight() - gap  );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(halfWidth23+(gap*2 + gap/2), gap);
            thirdPath.lineTo(getWidth() - gap, gap  );
            thirdPath.lineTo(getWidth() - gap , getHeight() - (gap + gap/2)  );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }

        else if(shapeIndex == 24){
            // Layout 24: quarter discs of radius innerGap in the top-right and bottom-left
            // corners. The third frame covers the rest of the view, with those two corners scooped
            // out. At 1000 wide with gap 10, innerGap = 196.
            float innerGap = (getWidth() - gap * 2) * 0.2f;
            firstPath = new Path();
            firstPath.moveTo(getWidth() - gap, gap );
            firstPath.lineTo(getWidth() - gap , gap + innerGap  );

            float circleWidth = innerGap * 2;
            float circleHeight = innerGap * 2;
            float circleLeft = getWidth() - gap - circleWidth/2;
            float circleTop = gap - circleHeight/2;
            float circleRight = getWidth() - gap + circleWidth/2;
            float circleBottom = gap + circleHeight/2;
            // circleRect is the circle of radius innerGap centred on the corner (getWidth() - gap,
            // gap). The arc starts at 90 degrees, the circle's bottom point and also the current
            // point, and sweeps 90 degrees clockwise to the leftmost point; close returns along
            // the top edge.
            RectF circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            firstPath.arcTo(circleRect, 90, 90);
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(gap, getHeight() - (gap+innerGap )   );

            circleWidth = innerGap * 2;
            circleHeight = innerGap * 2;
            circleLeft = gap - circleWidth/2;
            circleTop = getHeight() - (gap+innerGap );
            circleRight = gap + circleWidth/2;
            circleBottom = getHeight() - gap + circleHeight/2;
            // The bottom-left disc uses the circle of radius innerGap around (gap, getHeight() -
            // gap). It arcs from the top point, which is the current point, clockwise to the
            // rightmost point, then runs a line back to the corner.
            circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            secondPath.arcTo(circleRect, -90, 90);

            secondPath.lineTo(gap, getHeight() - gap );
            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            thirdPath.moveTo(gap, gap);
            thirdPath.lineTo(gap, getHeight() - (gap*2 + innerGap) );

            // The third frame's scoops use radius gap + innerGap around the same corner centres,
            // so a curved band one gap wide separates it from each disc: radius 196 for the discs
            // against 206 for the scoops in the example.
            circleWidth = (gap + innerGap) * 2;
            circleHeight = (gap + innerGap) * 2;
            circleLeft = gap - (gap+innerGap );
            circleTop = getHeight() - (gap*2 + innerGap ) ;
            circleRight = gap*2 + innerGap;
            circleBottom = getHeight() - gap + (gap + innerGap);
            circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            thirdPath.arcTo(circleRect, -90, 90);

            thirdPath.lineTo(getWidth() - gap , getHeight() - gap );
            thirdPath.lineTo(getWidth() - gap , gap*2 + innerGap );

            circleWidth = (gap + innerGap) * 2;
            circleHeight = (gap + innerGap) * 2;
            circleLeft = getWidth() - (gap*2 + innerGap );
            circleTop = gap - (gap+ innerGap);
            circleRight = getWidth() - gap + (gap+ innerGap);
            circleBottom = gap + innerGap+  gap;
            circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            // The second scoop arcs from the bottom point (getWidth() - gap, 2 * gap + innerGap)
            // to the leftmost point (getWidth() - 2 * gap - innerGap, gap), and close returns
            // along the top edge to (gap, gap).
            thirdPath.arcTo(circleRect, 90, 90);
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        else if(shapeIndex == 25){
            // Layout 25 is layout 24 with the quarter discs moved to the top-left and bottom-right
            // corners. The third frame again takes the rest of the view, with scoops of radius gap
            // + innerGap.
            float innerGap = (getWidth() - gap * 2) * 0.2f ;
            firstPath = new Path();
            firstPath.moveTo(gap , gap );
            firstPath.lineTo(gap*1  + innerGap , gap  );

            float circleWidth = innerGap * 2;
            float circleHeight = innerGap * 2;
            float circleLeft = gap - circleWidth/2;
            float circleTop = gap - circleHeight/2;
            float circleRight = gap + circleWidth/2;
            float circleBottom = gap + circleHeight/2;
            RectF circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            // The arc starts at 0 degrees, the rightmost point (gap + innerGap, gap), which is
            // also the current point, and sweeps clockwise to the bottom point (gap, gap +
            // innerGap).
            firstPath.arcTo(circleRect, 0, 90);
            firstPath.close();
            RectF boundsRect = new RectF();
            firstPath.computeBounds(boundsRect, true);
            firstRegion.setPath(firstPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            secondPath = new Path();
            secondPath.moveTo(getWidth()- gap, getHeight() - gap   );
            secondPath.lineTo(getWidth()- (gap + innerGap), getHeight() - gap    );

            circleWidth = (gap + innerGap) * 2;
            circleHeight = (gap + innerGap) * 2;
            circleLeft = getWidth()- (gap + innerGap);
            circleTop = getHeight() - (gap + innerGap);
            circleRight = getWidth() - gap + innerGap;
            circleBottom = getHeight() - gap + innerGap;
            // The rectangle's edges describe the circle of radius innerGap around (getWidth() -
            // gap, getHeight() - gap). The arc runs from its leftmost point, the current point, to
            // its top point.
            circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            secondPath.arcTo(circleRect, 180, 90);

            secondPath.close();
            secondPath.computeBounds(boundsRect, true);
            secondRegion.setPath(secondPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));

            thirdPath = new Path();
            // The third frame starts at the rightmost point of the radius gap + innerGap circle
            // around (gap, gap). The arc carries it round to (gap, 2 * gap + innerGap) before it
            // runs down the left edge.
            thirdPath.moveTo(gap*2 + innerGap, gap);

            circleWidth = (gap + innerGap) * 2;
            circleHeight = (gap + innerGap) * 2;
            circleLeft = gap - (gap+innerGap );
            circleTop = gap - (gap+ innerGap) ;
            circleRight = gap + (gap+innerGap);
            circleBottom = gap+(gap+innerGap);
            circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            thirdPath.arcTo(circleRect, 0, 90);

            thirdPath.lineTo(gap, getHeight() - gap );
            thirdPath.lineTo(getWidth() - (gap*2 + innerGap), getHeight() - gap );
            circleWidth = (gap + innerGap) * 2;
            circleHeight = (gap + innerGap) * 2;
            circleLeft = getWidth() - (gap*2 + innerGap );
            circleTop = getHeight() - (gap*2 + innerGap);
            circleRight = getWidth() - gap + (gap+innerGap) ;
            circleBottom = innerGap + gap + (getHeight() - gap);
            // These edges give the circle of radius gap + innerGap around (getWidth() - gap,
            // getHeight() - gap). The arc starts at its leftmost point, which is where the bottom
            // line ended, and rises to the top point before the path runs up the right edge.
            circleRect = new RectF(circleLeft,circleTop,circleRight,circleBottom);
            thirdPath.arcTo(circleRect, 180, 90);

            thirdPath.lineTo(getWidth() - gap , gap );
            thirdPath.close();
            thirdPath.computeBounds(boundsRect, true);
            thirdRegion.setPath(thirdPath, new Region((int)boundsRect.left, (int)boundsRect.top, (int)boundsRect.right, (int)boundsRect.bottom));
        }
        // Redraws immediately, so a layoutFrames call from setGap or setShapeIndex shows without
        // waiting for a layout pass.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas){
        // The paths stay null until the first layoutFrames call that uses a shapeIndex from 0 to
        // 25.
        if(firstPath == null || secondPath == null || thirdPath == null)
            return;
        canvas.save();
        canvas.clipPath(firstPath);
        if(stickers[0] != null) {
            stickers[0].drawOn(canvas, getContext());
        }else{
            // The stroke is centred on the path, so after clipping only its inner half is visible.
            canvas.drawPath(firstPath, boundaryPaint);
        }
        canvas.restore();

        canvas.save();
        canvas.clipPath(secondPath);
        if(stickers[1] != null) {
            stickers[1].drawOn(canvas, getContext());
        }else{
            canvas.drawPath(secondPath, boundaryPaint);
        }
        canvas.restore();

        canvas.save();
        canvas.clipPath(thirdPath);
        if(stickers[2] != null) {
            stickers[2].drawOn(canvas, getContext());
        }else{
            canvas.drawPath(thirdPath, boundaryPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed, left, top, right, bottom);

        layoutFrames();
        if(needsReload) {
            if ( useMultipleTexts) {
                // Rebuilds every frame that has stored text, so a sticker the user moved or scaled
                // in any of those frames is replaced by a new one at its starting size.
                for (int i = 0; i < texts.length; i++) {
                    // Frames without text are skipped, so a later frame fills while an earlier is empty.
                    if (texts[i] == null)
                        continue;
                    Bitmap bitmap = ImageUtils.textToBitmap(texts[i], (int)(displayMetrics.widthPixels * 0.5f), (int)(displayMetrics.heightPixels * 0.5f));
                    if(i == 0) {
                        // The new sticker is placed at the top-left corner of the frame's region
                        // bounds.
                        StickerItem item = new StickerItem(getContext(), firstRegion.getBounds().left, firstRegion.getBounds().top, bitmap, false);
                        // scale is the larger of the two ratios between the region bounds and the
                        // bitmap, so the sticker covers the bounds in both directions and the clip
                        // in onDraw trims the excess. Example: bounds 485 by 970 and a 540 by 960
                        // bitmap give ratios 0.898 and 1.010, so scale is 1.010 and the sticker is
                        // about 545 by 970.
                        float scale = Math.max((float) (firstRegion.getBounds().right - firstRegion.getBounds().left)/bitmap.getWidth(),
                                (float) (firstRegion.getBounds().bottom - firstRegion.getBounds().top)/bitmap.getHeight());
                        // offsetX and offsetY hold the starting size. The scale drag in
                        // onTouchEvent only applies sizes above it, and setZoom computes sizes
                        // from it. setWidthScale and setHeightScale receive the same pixel sizes,
                        // followed by updateCorners.
                        item.setOffsetX(scale * bitmap.getWidth());
                        item.setOffsetY(scale * bitmap.getHeight());
                        item.setWidthScale(scale * bitmap.getWidth());
                        item.setHeightScale(scale * bitmap.getHeight());
                        item.updateCorners();
                        stickers[i] = item;
                    } else if(i == 1) {
                        // Same steps as for the first frame, using the second region's bounds.
                        StickerItem item = new StickerItem(getContext(), secondRegion.getBounds().left, secondRegion.getBounds().top, bitmap, false);
                        float scale = Math.max((float) (secondRegion.getBounds().right - secondRegion.getBounds().left)/bitmap.getWidth(),
                                (float) (secondRegion.getBounds().bottom - secondRegion.getBounds().top)/bitmap.getHeight());
                        item.setOffsetX(scale * bitmap.getWidth());
                        item.setOffsetY(scale * bitmap.getHeight());
                        item.setWidthScale(scale * bitmap.getWidth());
                        item.setHeightScale(scale * bitmap.getHeight());
                        item.updateCorners();
                        stickers[i] = item;
                    }  else if(i == 2){
                        // Same steps again, using the third region's bounds.
                        StickerItem item = new StickerItem(getContext(), thirdRegion.getBounds().left, thirdRegion.getBounds().top, bitmap, false);
                        float scale = Math.max((float) (thirdRegion.getBounds().right - thirdRegion.getBounds().left)/bitmap.getWidth(),
                                (float) (thirdRegion.getBounds().bottom - thirdRegion.getBounds().top)/bitmap.getHeight());
                        item.setOffsetX(scale * bitmap.getWidth());
                        item.setOffsetY(scale * bitmap.getHeight());
                        item.setWidthScale(scale * bitmap.getWidth());
                        item.setHeightScale(scale * bitmap.getHeight());
                        item.updateCorners();
                        stickers[i] = item;
                    }
                }
            } else {
                // Only the selected frame receives a sticker, built from the shared text. When
                // clickedIndex is -1 no branch matches, the bitmap goes unused, and needsReload is
                // still cleared below.
                Bitmap bitmap = ImageUtils.textToBitmap(text, (int)(displayMetrics.widthPixels * 0.5f), (int)(displayMetrics.heightPixels * 0.5f));
                if (clickedIndex == 0) {
                    StickerItem item = new StickerItem(getContext(), firstRegion.getBounds().left, firstRegion.getBounds().top, bitmap, false);
                    float scale = Math.max((float) (firstRegion.getBounds().right - firstRegion.getBounds().left)/bitmap.getWidth(),
                            (float) (firstRegion.getBounds().bottom - firstRegion.getBounds().top)/bitmap.getHeight());
                    item.setOffsetX(scale * bitmap.getWidth());
                    item.setOffsetY(scale * bitmap.getHeight());
                    item.setWidthScale(scale * bitmap.getWidth());
                    item.setHeightScale(scale * bitmap.getHeight());
                    item.updateCorners();
                    stickers[clickedIndex] = item;
                } else if(clickedIndex == 1){
                    StickerItem item = new StickerItem(getContext(), secondRegion.getBounds().left, secondRegion.getBounds().top, bitmap, false);
                    float scale = Math.max((float) (secondRegion.getBounds().right - secondRegion.getBounds().left)/bitmap.getWidth(),
                            (float) (secondRegion.getBounds().bottom - secondRegion.getBounds().top)/bitmap.getHeight());
                    item.setOffsetX(scale * bitmap.getWidth());
                    item.setOffsetY(scale * bitmap.getHeight());
                    item.setWidthScale(scale * bitmap.getWidth());
                    item.setHeightScale(scale * bitmap.getHeight());
                    item.updateCorners();
                    stickers[clickedIndex] = item;
                }else if(clickedIndex == 2){
                    StickerItem item = new StickerItem(getContext(), thirdRegion.getBounds().left, thirdRegion.getBounds().top, bitmap, false);
                    float scale = Math.max((float) (thirdRegion.getBounds().right - thirdRegion.getBounds().left)/bitmap.getWidth(),
                            (float) (thirdRegion.getBounds().bottom - thirdRegion.getBounds().top)/bitmap.getHeight());
                    item.setOffsetX(scale * bitmap.getWidth());
                    item.setOffsetY(scale * bitmap.getHeight());
                    item.setWidthScale(scale * bitmap.getWidth());
                    item.setHeightScale(scale * bitmap.getHeight());
                    item.updateCorners();
                    stickers[clickedIndex] = item;
                }
            }
            needsReload = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

        // Keeps View's default measurement. The frame geometry depends only on the final size that
        // layoutFrames reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);

        // touchX and touchY are read below by the ACTION_MOVE branch.
        touchX = event.getX();
        touchY = event.getY();

        // This runs before ACTION_DOWN updates clickedIndex further down, so a down event goes to
        // the sticker of the frame selected by the previous gesture.
        if (clickedIndex >= 0 && stickers[clickedIndex] != null)
            stickers[clickedIndex].handleTouch(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            startX = downX;
            startY = downY;

            // Regions are tested in the order first, second, third, so where two regions overlap
            // the earlier frame takes the touch. A point outside all three sets clickedIndex to
            // -1.
            if(firstRegion.contains((int)event.getX(), (int)event.getY())) {
                clickedIndex = 0;

            } else if(secondRegion.contains((int)event.getX(), (int)event.getY())) {
                clickedIndex = 1;
            } else if(thirdRegion.contains((int)event.getX(), (int)event.getY())) {
                clickedIndex = 2;
            } else {
                clickedIndex = -1;
            }

            // A touch on an empty frame still selects it, so a following setText fills that frame.
            // The method returns before any handle logic runs.
            if(clickedIndex < 0 || stickers[clickedIndex] == null) {
                return true;
            }
            // A down inside the sticker turns on editing and checks the handles. A down in the
            // frame but outside the sticker turns editing off, which makes later moves do nothing.
            if (stickers[clickedIndex].isTouchInside(downX, downY)) {
                stickers[clickedIndex].setEditable(true);

                // The pivot is fixed at the delete handle at touch down and is the anchor for the
                // scale drag.
                pivotX = stickers[clickedIndex].getDeleteHandleX();
                pivotY = stickers[clickedIndex].getDeleteHandleY();
                startRotation = stickers[clickedIndex].getRotation();

                // Each handle test is a square of touchRadius around the handle on both axes. For
                // example, with touchRadius 96 px and a handle at (300, 200), a down with x in 204
                // to 396 and y in 104 to 296 hits it.
                if(downX <= stickers[clickedIndex].getDeleteHandleX() + touchRadius
                        && downX >= stickers[clickedIndex].getDeleteHandleX() - touchRadius
                        && downY <= stickers[clickedIndex].getDeleteHandleY() + touchRadius
                        && downY >= stickers[clickedIndex].getDeleteHandleY() - touchRadius) {
                    deleteDrag = true;
                } else {
                    deleteDrag = false;
                }

                if(downX <= stickers[clickedIndex].getRotateHandleX() + touchRadius
                        && downX >= stickers[clickedIndex].getRotateHandleX() - touchRadius
                        && downY <= stickers[clickedIndex].getRotateHandleY() + touchRadius
                        && downY >= stickers[clickedIndex].getRotateHandleY() - touchRadius) {
                    rotateDrag = true;
                } else {
                    rotateDrag = false;
                }

                if(downX <= stickers[clickedIndex].getScaleHandleX() + touchRadius
                        && downX >= stickers[clickedIndex].getScaleHandleX() - touchRadius
                        && downY <= stickers[clickedIndex].getScaleHandleY() + touchRadius
                        && downY >= stickers[clickedIndex].getScaleHandleY() - touchRadius) {
                    scaleDrag = true;
                } else {
                    scaleDrag = false;
                }

            } else {
                stickers[clickedIndex].setEditable(false);

            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // dx and dy are the step from the previous event, because downX and downY are moved to
            // the current point at the end of this block. Events at x 100, 104 and 110 move the
            // sticker by 4 and then by 6.
            float dx = touchX - downX;
            float dy = touchY - downY;

            // With no selection, an empty slot or a locked sticker, a move changes nothing but
            // still redraws.
            if(clickedIndex < 0 || stickers[clickedIndex] == null || stickers[clickedIndex].locked) {
                invalidate();
                return true;
            }

            if (stickers[clickedIndex].isEditable()) {
                // The order of checks gives scale priority over rotate and rotate priority over
                // delete when their hit boxes overlap.
                if (scaleDrag) {
                    // The scale drag treats the pivot and the finger as opposite ends of a
                    // diagonal of the resized sticker. cx, cy is the midpoint of that diagonal and
                    // dl is half its length.
                    float currentX = touchX;
                    float currentY = touchY;

                    float cx = (pivotX + currentX) / 2;
                    float cy = (pivotY + currentY) / 2;
                    float dl = (float) Math.sqrt(Math.pow(currentX - pivotX, 2) + Math.pow(currentY - pivotY, 2)) / 2.f;

                    // al, at is a reference point at distance dl from the midpoint, placed using
                    // startRotation. deg_a comes from the angle ImageUtils.angleBetween returns
                    // for it and the finger around the midpoint.
                    float al = cx - (float) (Math.sin(startRotation * -0.017453293) * dl);
                    float at = cy - (float) (Math.cos(startRotation * -0.017453293) * dl);

                    double rad_a = ImageUtils.angleBetween(al, at, currentX, currentY, cx, cy);
                    double deg_a = 180 - Math.toDegrees(rad_a);

                    double rrot = startRotation + 180 + deg_a;

                    // rx, ry lies at distance dl from the midpoint, the same distance as the pivot
                    // and the finger, so it is on the circle whose diameter is the pivot-to-finger
                    // diagonal. By Thales' theorem the angle at that point is a right angle, so
                    // its distances to the pivot and to the finger are the sides of a rectangle on
                    // that diagonal; they become the new height (sty) and width (stx).
                    float rdx = (float) (Math.sin(rrot * -0.017453293) * dl);
                    float rdy = (float) (Math.cos(rrot * -0.017453293) * dl);

                    float rx = cx - rdx;
                    float ry = cy - rdy;
                    float sty = (float) Math.sqrt(Math.pow(pivotX - rx, 2) + Math.pow(pivotY - ry, 2));
                    float stx = (float) Math.sqrt(Math.pow(currentX - rx, 2) + Math.pow(currentY - ry, 2));

                    // ncx, ncy is another point at distance dl from the midpoint, placed using
                    // deg_a alone, and it becomes the sticker's new position when a size is
                    // applied.
                    float ndx = (float) (Math.sin(-deg_a * -0.017453293) * dl);
                    float ndy = (float) (Math.cos(-deg_a * -0.017453293) * dl);

                    float ncx = cx - ndx;
                    float ncy = cy - ndy;

                    // A size is applied only when it exceeds the starting size stored in offsetX
                    // or offsetY, so dragging inward never shrinks the sticker below that size.
                    // Width and height are checked separately, and the position moves when either
                    // one grows.
                    if (stx > stickers[clickedIndex].getOffsetX()) {
                        stickers[clickedIndex].setWidthScale(stx);
                        stickers[clickedIndex].setPositionX(ncx);
                        stickers[clickedIndex].setPositionY(ncy);
                    }
                    if (sty > stickers[clickedIndex].getOffsetY()) {
                        stickers[clickedIndex].setHeightScale(sty);
                        stickers[clickedIndex].setPositionX(ncx);
                        stickers[clickedIndex].setPositionY(ncy);
                    }

                } else if (rotateDrag) {
                    // The rotation centre is the sticker position plus half its width and height,
                    // truncated to ints. Because startX and startY stay at the touch-down point,
                    // each move measures the whole angle again from there and adds it to
                    // startRotation, instead of adding small per-move steps.
                    int cx = (int) (stickers[clickedIndex].getPositionX() + stickers[clickedIndex].getWidth() / 2.f);
                    int cy = (int) (stickers[clickedIndex].getPositionY() + stickers[clickedIndex].getHeight() / 2.f);
                    double angle = ImageUtils.angleBetween(startX, startY, touchX, touchY, cx, cy);
                    stickers[clickedIndex].setRotation((int) Math.toDegrees(angle) + (int) startRotation);
                } else if (deleteDrag) {
                    // The delete flag holds only while the finger stays within the delete box.
                    // Moving out clears it, so lifting the finger afterwards keeps the sticker.
                    if(touchX <= stickers[clickedIndex].getDeleteHandleX() + touchRadius
                            && touchX >= stickers[clickedIndex].getDeleteHandleX() - touchRadius
                            && touchY <= stickers[clickedIndex].getDeleteHandleY() + touchRadius
                            && touchY >= stickers[clickedIndex].getDeleteHandleY() - touchRadius) {
                        deleteDrag = true;
                    } else {
                        deleteDrag = false;

                    }
                } else {
                    // No handle is active, so the sticker follows the finger by the step since the
                    // last event.
                    stickers[clickedIndex].setPositionX(dx + stickers[clickedIndex].getPositionX());
                    stickers[clickedIndex].setPositionY(dy + stickers[clickedIndex].getPositionY());
                }
            }

            // Reached after every branch above, so the next move's dx and dy describe a single
            // step.
            downX = touchX;
            downY = touchY;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Returns before the reset. The flags are only read when a sticker exists, and the
            // next ACTION_DOWN on a sticker sets all three again.
            if (clickedIndex < 0 || stickers[clickedIndex] == null)
                return true;

            // Releasing while still on the delete handle removes the sticker.
            if (deleteDrag) {
                stickers[clickedIndex] = null;
            }

            // Clears the handle state so the next gesture starts with no handle active and a fresh
            // starting rotation.
            startRotation = 0;
            deleteDrag = false;
            scaleDrag = false;
            rotateDrag = false;
        }

        invalidate();
        return true;
    }


    /**
     * Sets the selected sticker's size from its starting size as base * (1 + level / 200). With a
     * base width of 500, level 100 gives 750, level 0 gives 500 and level -100 gives 250. With no
     * selected sticker it only redraws.
     */
    public void setZoom(float level){
        if(clickedIndex  >= 0 && stickers[clickedIndex] != null) {
            stickers [clickedIndex].setWidthScale(stickers[clickedIndex].getOffsetX() + (stickers[clickedIndex].getOffsetX()* (level/200f)));
            stickers [clickedIndex].setHeightScale(stickers[clickedIndex].getOffsetY() + (stickers[clickedIndex].getOffsetY()* (level/200f)));
            stickers[clickedIndex].updateCorners();
        }
        invalidate();
    }

    /**
     * Picks one of the layouts 0 to 25 and rebuilds the frames.
     */
    public void setShapeIndex(int shapeIndex){
        this.shapeIndex = shapeIndex;
        // Stickers keep their position and size; only the paths and regions change, so a sticker
        // can now extend past its new frame, where the clip in onDraw trims it.
        layoutFrames();
    }

    /**
     * The tap detector calls it with the sticker of the tapped frame, and skips the call while it
     * is null.
     */
    public void setOnImagePickListener(OnMoveListener listener){
        imagePickListener = listener;
    }

    /**
     * Selects a frame without a touch, so the next setText or setZoom works on it. Values 0 to 2
     * pick the first, second or third frame, and -1 picks none.
     */
    public  void setClickedFrameIndex(int index){
        clickedIndex = index;
    }

    /**
     * Converts half of level, taken as dp, to pixels with ImageUtils.dpToPx, and raises the result
     * to minGap when it is smaller. Level 10 gives 5 dp. Level 2 gives 1 dp, which is below the 2
     * dp minimum, so gap becomes minGap.
     */
    public  void setGap(float level){
        float levelpx = ImageUtils.dpToPx(level/2f, getContext());
        if(levelpx >= minGap)
            gap =  levelpx;
        else
            gap =  minGap;

        // Calls layoutFrames directly rather than requestLayout, so the frames and their redraw
        // update at once while the stickers stay as they are.
        layoutFrames();
    }
}

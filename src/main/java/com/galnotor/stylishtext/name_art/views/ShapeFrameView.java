/*
 * A custom view that splits its area into five picture frames, with an outline chosen by a shape
 * type from 0 to 3. It fills each frame with a picture and lets the user move, scale, rotate or
 * remove the picture in the selected frame. layoutFrames builds five paths and matching hit
 * regions from the view size and the margin. onLayout calls it and then, once setText has asked
 * for a reload, decodes pictures into StickerItems fitted to those regions. onDraw clips to each
 * path and draws the frame's item or its outline, while onTouchEvent picks the frame under a press
 * and turns drags into edits of that frame's item.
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
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.galnotor.stylishtext.name_art.listener.OnMoveListener;
import com.galnotor.stylishtext.name_art.sticker.ImageUtils;
import com.galnotor.stylishtext.name_art.sticker.StickerItem;

public class ShapeFrameView extends View {

/**
 * Set on a press by checking which handle of the selected item lies within touchSlop of the
 * finger. More than one can be true at once; a move checks scale first, then rotate, then remove.
 * All three are cleared on release.
 */
private boolean scaleMode,removeMode,rotateMode;
private DisplayMetrics displayMetrics;
private GestureDetector gestureDetector;
/**
 * Index of the selected frame into frameItems and imagePaths: 0 left, 1 top, 2 right, 3 bottom, 4
 * center, or -1 when the last press hit no frame. It starts at 0, so before any press the first
 * frame is the target of setText and setZoom.
 */
private int clickedFrameIndex ;
private int shapeType ;
/**
 * margin is the pixel gap that every shape's geometry is built from; minMargin is the floor setGap
 * keeps it at.
 */
private  float margin,minMargin;
/**
 * touchX/Y hold the current event and lastTouchX/Y the previous one, for move deltas.
 * startTouchX/Y is the press point that rotation is measured from. itemX/Y is the delete handle
 * position at the press, kept fixed as the anchor while scaling.
 */
private  float touchY, touchX, lastTouchX, lastTouchY, startTouchX, startTouchY, itemX, itemY;
/**
 * Set by setText and cleared at the end of the loading step in onLayout, so pictures are decoded
 * once per setText call rather than on every layout pass.
 */
private boolean needsReload;
private OnMoveListener imagePickListener;
private String  pendingPath;
/**
 * Picture paths, one per frame in the same index order as frameItems; they are read only when a
 * load covers all frames.
 */
private String [] imagePaths = new String[5];
/**
 * The picture shown in each frame, null when the frame is empty; onDraw outlines empty frames
 * instead of filling them.
 */
private StickerItem[] frameItems  = new StickerItem[5];
/**
 * startRotation is the item's rotation at the press and is the base for rotate mode. touchSlop is
 * the half size of the square hit box around each handle.
 */
private float startRotation ,touchSlop;
/**
 * When true the next load fills every frame that has a stored path; when false it puts pendingPath
 * into the selected frame only.
 */
private boolean useImageArray;
/**
 * The paths are rebuilt by layoutFrames for drawing and clipping, and the regions hold the same
 * shapes as pixel sets for hit tests and picture fitting. The names fix the index, not the
 * position: in shapes 1 and 2, rightPath is the lower-left piece and bottomPath the lower-right
 * one.
 */
private Path  topPath, leftPath,centerPath,rightPath,bottomPath;
private Region topRegion, leftRegion ,centerRegion,rightRegion,bottomRegion;
private Paint boundaryPaint ;


public ShapeFrameView(Context context ) {
    super(context );
    displayMetrics = getResources().getDisplayMetrics();
    // Both values start at the same 5 dp in pixels, so the default gap is also the smallest one
    // setGap allows.
    minMargin = ImageUtils.dpToPx(5, context);
    margin = ImageUtils.dpToPx(5, context);

    // onTouchEvent feeds every event to this detector. By the time onSingleTapUp fires on the
    // release, the earlier down event has already set clickedFrameIndex, so the tap reports the
    // frame that was pressed.
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap reports the item of the frame that the press hit, if it holds one.
            if (imagePickListener != null && clickedFrameIndex >= 0 && frameItems[clickedFrameIndex] != null) {
                imagePickListener.onImagePick(frameItems[clickedFrameIndex]);
            }
            return super.onSingleTapUp(e);
        }
    });
    gestureDetector.setIsLongpressEnabled(true);

    // A 1 dp stroke, white until setBoundaryColor changes it, used only to outline frames that
    // hold no picture.
    boundaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boundaryPaint.setColor(Color.WHITE);
    boundaryPaint.setStrokeWidth(ImageUtils.dpToPx(1, getContext()));
    boundaryPaint.setStyle(Paint.Style.STROKE);

    // The regions are created once and refilled by each layoutFrames call, while the paths are
    // replaced by new objects.
    leftRegion = new Region();
    topRegion = new Region();
    rightRegion = new Region();
    bottomRegion = new Region();
    centerRegion = new Region();

    // The system touch slop doubled. A press counts as on a handle when it is within this distance
    // of the handle on both axes.
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
}

// Builds the five frame paths and their hit regions for the current shape type.
public void layoutFrames() {

    // Shape 0 is a square center framed by four trapezoids. With a 500 by 500 view and margin 10,
    // centrAera is (500 - 40) * 0.2 = 92. The left piece runs from (10,15) to (10,485) on the
    // outside and from (102,393) to (102,107) on the inside. The center square spans 112 to 388,
    // one margin in from the trapezoids' inner edges.
    if (shapeType == 0) {
        float centrAera = (getWidth() - (margin * 4))*0.2f;
        leftPath = new Path();
        // Starting one and a half margins down keeps the corner clear of the top trapezoid, which
        // sits one margin in from the top edge and begins one and a half margins in from the left.
        leftPath.moveTo(margin,  (margin + (margin / 2)) );
        leftPath.lineTo(margin, getHeight() - ((margin + (margin / 2)) ));
        leftPath.lineTo(margin + centrAera , getHeight() - ((margin + (margin / 2) + centrAera )));
        leftPath.lineTo(margin + centrAera ,  ((margin + (margin / 2)) + centrAera ));
        leftPath.close();
        RectF bounds2=new RectF();
        leftPath.computeBounds(bounds2, true);
        // The clip region is the path's bounding box truncated to ints, so the region covers only
        // the path's pixels inside that box.
        leftRegion.setPath(leftPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

        topPath = new Path();
        topPath.moveTo(margin + (margin / 2),  margin) ;
        topPath.lineTo(getWidth() - (margin + (margin / 2)), margin);
        topPath.lineTo(getWidth()- (margin + (margin / 2) + centrAera), margin + centrAera);
        topPath.lineTo( margin + (margin / 2) + centrAera,  margin + centrAera);
        topPath.close();
        topPath.computeBounds(bounds2, true);
        topRegion.setPath(topPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

        rightPath = new Path();
        rightPath.moveTo(getWidth() - (margin ), (margin + (margin / 2)));
        rightPath.lineTo(getWidth() - (margin), getHeight() - ((margin + (margin / 2)) ));
        rightPath.lineTo(getWidth() - (margin + centrAera),  getHeight() - ((margin + (margin / 2))+ centrAera ));
        rightPath.lineTo(getWidth()- (margin + centrAera), (margin + (margin / 2))+ centrAera );
        rightPath.close();
        rightPath.computeBounds(bounds2, true);
        rightRegion.setPath(rightPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

        bottomPath = new Path();
        bottomPath.moveTo(margin + (margin / 2), getHeight() - (margin));
        bottomPath.lineTo(getWidth()- (margin + (margin / 2)), getHeight() - (margin));
        bottomPath.lineTo(getWidth()- (margin + (margin / 2) + centrAera), getHeight() - (margin + centrAera));
        bottomPath.lineTo(margin + (margin / 2) + centrAera, getHeight() - (margin + centrAera) );
        bottomPath.close();
        bottomPath.computeBounds(bounds2, true);
        bottomRegion.setPath(bottomPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

        // The inset 2 * margin + centrAera places the center one margin inside the inner edges of
        // all four trapezoids.
        centerPath = new Path();
        centerPath.moveTo((margin * 2)+centrAera, ((margin * 2)+centrAera));
        centerPath.lineTo(getWidth() - ((margin * 2)+centrAera), ((margin * 2)+centrAera));
        centerPath.lineTo(getWidth() - ((margin * 2)+centrAera), getHeight() - ((margin * 2)+centrAera));
        centerPath.lineTo((margin * 2)+centrAera, getHeight() - ((margin * 2)+centrAera));
        centerPath.close();
        centerPath.computeBounds(bounds2, true);
        centerRegion.setPath(centerPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

    } else if (shapeType == 1) {
        // Shape 1 splits the view into four w by h quadrants with one margin between them and
        // around them. Each quadrant has the corner toward the center cut off on a diagonal, and
        // the center is a diamond. With 500 by 500 and margin 10, w = h = 235 and centrAera = 92.
        float w = (getWidth() -  (3*margin))  / 2;
        float h = (getHeight() - (3*margin)) / 2;
        float centrAera = (getWidth() - (margin * 4))*0.2f;;


        // Top-left quadrant: (10,10), (10,245), (102,245), (245,102), (245,10). The edge from
        // (102,245) to (245,102) is the cut that faces the diamond.
        leftPath = new Path();
        leftPath.moveTo(margin, margin);
        leftPath.lineTo(margin, margin + h);
        leftPath.lineTo(margin + centrAera, margin + h);
        leftPath.lineTo(margin + w, margin + centrAera);
        leftPath.lineTo(margin + w, margin);
        leftPath.close();
        RectF bounds2=new RectF();
        leftPath.computeBounds(bounds2, true);
        leftRegion.setPath(leftPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

        topPath = new Path();
        topPath.moveTo((margin+margin) + w,  margin) ;
        topPath.lineTo(getWidth() - margin , margin);
        topPath.lineTo(getWidth()- margin, margin + h);
        topPath.lineTo( getWidth()- (margin+centrAera), margin + h);
        topPath.lineTo( (margin+margin) + w, margin + centrAera);
        topPath.close();
        topPath.computeBounds(bounds2, true);
        topRegion.setPath(topPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

        // Despite its name, this is the lower-left quadrant; its cut corner points up and to the
        // right, toward the center.
        rightPath = new Path();
        rightPath.moveTo(  margin, h + (margin*2));
        rightPath.lineTo(margin, getHeight() - margin);
        rightPath.lineTo( margin + w,  getHeight() - margin);
        rightPath.lineTo(margin + w, getHeight() - (margin + centrAera));
        rightPath.lineTo( margin + centrAera,  h + (margin*2) );
        rightPath.close();
        rightPath.computeBounds(bounds2, true);
        rightRegion.setPath(rightPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

        bottomPath = new Path();
        // Lower-right quadrant, starting at the end of its cut edge and going round clockwise to
        // the other end of the cut.
        bottomPath.moveTo( getWidth() - (margin + centrAera),  h + (margin*2));
        bottomPath.lineTo( getWidth()- margin, h  + (margin*2));
        bottomPath.lineTo( getWidth()- margin, getHeight() - (margin) );
        bottomPath.lineTo(w+ (margin*2), getHeight() - (margin));
        bottomPath.lineTo(w+ (margin*2), getHeight() - (margin + centrAera));
        bottomPath.close();
        bottomPath.computeBounds(bounds2, true);
        bottomRegion.setPath(bottomPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

        // A diamond whose corners sit on the view's center lines, inset 2 * margin + centrAera
        // from each edge. With the example numbers these are (250,112), (388,250), (250,388) and
        // (112,250).
        centerPath = new Path();
        centerPath.moveTo(  getWidth()/2,((margin * 2)+centrAera));
        centerPath.lineTo(getWidth() - ((margin * 2)+centrAera), getHeight()/2);
        centerPath.lineTo(getWidth()/2, getHeight() - ((margin * 2)+centrAera));
        centerPath.lineTo((margin * 2)+centrAera, getHeight()/2);
        centerPath.close();
        centerPath.computeBounds(bounds2, true);
        centerRegion.setPath(centerPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

    } else if (shapeType == 2) {

        // Shape 2 has two pieces across the top, two across the bottom and a hexagon between them.
        // The inner edge of each outer piece slopes toward the middle, forming a chevron. With 500
        // by 500 and margin 10, w = 235 and centrAera = (500 - 40) * 0.3 = 138; h is computed but
        // no point uses it.
        float w = (getWidth() - (3*margin))  / 2;
        float h = ((getHeight() - (4*margin)) / 3);
        float centrAera = (getWidth() - (margin * 4))*0.3f;;

        // Top-left piece: (10,10), (10,148), (245,79), (245,10). Its lower edge rises by centrAera
        // / 2 toward the middle.
        leftPath = new Path();
        leftPath.moveTo( margin, margin);
        leftPath.lineTo(margin, margin + centrAera);
        leftPath.lineTo( margin + w, (margin + centrAera - ((centrAera / 2))));
        leftPath.lineTo(margin + w, margin);
        leftPath.close();
        RectF bounds2=new RectF();
        leftPath.computeBounds(bounds2, true);
        leftRegion.setPath(leftPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));


        // Top-right piece, the mirror of the left one, with its lower edge going from y 79 at the
        // middle down to y 148 at the right edge.
        topPath = new Path();
        topPath.moveTo((margin+margin) + w,  margin) ;
        topPath.lineTo( getWidth() - margin, margin);
        topPath.lineTo(getWidth() - margin, margin + centrAera);
        topPath.lineTo(  (margin+margin) + w, (margin  + (centrAera / 2)));
        topPath.close();
        topPath.computeBounds(bounds2, true);
        topRegion.setPath(topPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));


        // Lower-left piece, the vertical mirror of the top-left one: its upper edge goes from y
        // 352 at the left edge to y 421 at the middle.
        rightPath = new Path();
        rightPath.moveTo( margin, getHeight()-(margin + centrAera));
        rightPath.lineTo(margin, getHeight() - margin);
        rightPath.lineTo( margin + w,  getHeight() - margin);
        rightPath.lineTo(margin + w, getHeight() - (margin  + (centrAera / 2)));
        rightPath.close();
        rightPath.computeBounds(bounds2, true);
        rightRegion.setPath(rightPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

        bottomPath = new Path();
        bottomPath.moveTo( (margin*2)+ w,getHeight()- (margin  + (centrAera / 2)));
        bottomPath.lineTo(w+ (margin*2), getHeight() - margin);
        bottomPath.lineTo(getWidth() - margin, getHeight() - margin );
        bottomPath.lineTo( getWidth() - margin, getHeight() - (margin + centrAera));
        bottomPath.close();
        bottomPath.computeBounds(bounds2, true);
        bottomRegion.setPath(bottomPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));


        // The hexagon follows the chevrons one margin inside them: (250,89), (490,158), (490,342),
        // (250,411), (10,342), (10,158) with the example numbers. It spans the full width between
        // the side margins.
        centerPath = new Path();
        centerPath.moveTo(  getWidth()/2, (margin * 2)+ (centrAera/2));
        centerPath.lineTo(getWidth() -margin, (margin * 2)+centrAera);
        centerPath.lineTo(getWidth() - margin, getHeight() - ((margin * 2)+centrAera));
        centerPath.lineTo( getWidth()/2, getHeight() - ((margin * 2)+(centrAera/2)));
        centerPath.lineTo(margin, getHeight() - ((margin * 2)+centrAera));
        centerPath.lineTo(margin, (margin * 2)+centrAera);

        centerPath.close();
        centerPath.computeBounds(bounds2, true);
        centerRegion.setPath(centerPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));
    }else if (shapeType == 3) {

        // Shape 3 puts a tilted square in the middle with a triangle on each side between it and
        // the view edge. With 500 by 500 and margin 10, centrAera = 460 * 0.4 = 184. All four
        // corner calculations start from the view center.
        float centrAera = (getWidth() - (margin * 4))*0.4f;;



        float centerLeftX  = getWidth()/2;
        float centerTopX   = getWidth()/2;
        float centerRightX  = getWidth()/2;
        float centerBottomX  = getWidth()/2;

        float centerLeftY  = getHeight()/2;
        float centerTopY   = getHeight()/2;
        float centerRightY  = getHeight()/2;
        float centerBottomY  = getHeight()/2;

        // atan of 1 gives an angle of 45 degrees. sqrt(2 * 184 * 184) is about 260.2; the cast
        // comes before the division, so hipotenuse = 260 / 2 = 130, the distance of each corner
        // from the center.
        double angle  =    Math.atan((centrAera/2) / (centrAera/2))* 180/Math.PI;
         int hipotenuse = (int) Math.sqrt((centrAera * centrAera)+(centrAera * centrAera)) /2;


        // -0.017453293 is pi / 180 with the sign flipped, so it turns degrees into radians with
        // the angle reversed. Corner c1 is at 45 + 25 = 70 degrees, giving c1l of about -122.2 and
        // c1t of about 44.5, so c1 is near (372.2, 205.5). The later corners step by 180, 90 and
        // 270 degrees.
        float c1l = (float) (hipotenuse * Math.sin((angle + 25) * -0.017453293));
        float c1t = (float) (hipotenuse * Math.cos((angle + 25) * -0.017453293));
        float c1x = centerTopX - c1l;
        float c1y = centerTopY - c1t;


        // Opposite c1 at 250 degrees, which puts c2 near (127.8, 294.5).
        float c2l = (float) (hipotenuse * Math.sin((angle + 25 + 180) * -0.017453293));
        float c2t = (float) (hipotenuse * Math.cos((angle + 25 + 180) * -0.017453293));
        float c2x = centerBottomX - c2l;
        float c2y = centerBottomY - c2t;

        angle  =   Math.atan((centrAera/2) / (centrAera/2))* 180/Math.PI;
        // c3 at 160 degrees lands near (294.5, 372.2), and c4 below at 340 degrees lands near
        // (205.5, 127.8). The four corners are therefore 90 degrees apart on a circle of radius
        // hipotenuse.
        float c3l = (float) (hipotenuse * Math.sin((25 + angle + 90) * -0.017453293));
        float c3t = (float) (hipotenuse * Math.cos(((25 + angle + 90) * -0.017453293)));
        float c3x = centerRightX - c3l;
        float c3y = centerRightY - c3t;

        float c4l = (float) (hipotenuse * Math.sin((25 + angle + 270) * -0.017453293));
        float c4t = (float) (hipotenuse * Math.cos(((angle + 25 + 270) * -0.017453293)));
        float c4x = centerLeftX - c4l;
        float c4y = centerLeftY - c4t;

        // Each triangle has one tip just outside a corner of the center square, moved by one
        // margin, and its base along a view edge. The left triangle's tip is near (195.5, 117.8)
        // and its base runs down the left margin.
        leftPath = new Path();
        leftPath.moveTo(c4x - margin, c4y - margin);
        leftPath.lineTo(margin, getHeight() - ((margin + (margin / 2)) ));
        leftPath.lineTo(margin,  ((margin + (margin / 2)) ));
        leftPath.close();
        RectF bounds2=new RectF();
        leftPath.computeBounds(bounds2, true);
        leftRegion.setPath(leftPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));


        topPath = new Path();
        topPath.moveTo(margin + c1x,c1y - margin) ;
        topPath.lineTo(margin + (margin/2), margin);
        topPath.lineTo(getWidth() - ((margin ) + (margin/2)), margin);
        topPath.close();
        topPath.computeBounds(bounds2, true);
        topRegion.setPath(topPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));


        rightPath = new Path();
        rightPath.moveTo( margin + c3x,  c3y + margin);
        rightPath.lineTo(getWidth() - margin, ((margin + (margin / 2)) ));
        rightPath.lineTo( getWidth() - margin,getHeight() -  ((margin + (margin / 2))  ));
        rightPath.close();
        rightPath.computeBounds(bounds2, true);
        rightRegion.setPath(rightPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));

        bottomPath = new Path();
        bottomPath.moveTo(  c2x - margin, c2y + margin);
        bottomPath.lineTo( (margin/2) + margin , getHeight() - margin);
        bottomPath.lineTo(getWidth() - (margin + (margin/2)), getHeight() - margin );
        bottomPath.close();
        bottomPath.computeBounds(bounds2, true);
        bottomRegion.setPath(bottomPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));



        // The center square joins the corners in the order c4, c1, c3, c2, going clockwise round
        // the circle.
        centerPath = new Path();
        centerPath.moveTo(  c4x, c4y);
        centerPath.lineTo(c1x, c1y);
        centerPath.lineTo(c3x, c3y);
        centerPath.lineTo(c2x, c2y);
        centerPath.close();
        centerPath.computeBounds(bounds2, true);
        centerRegion.setPath(centerPath, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));
    }

    // Paths take effect only when onDraw next runs, so a redraw is requested. A shapeType outside
    // 0 to 3 matches no branch and leaves the previous paths in place.
    invalidate();
}

/**
 * Records the picture path and asks for a layout pass, which does the decoding. If a frame is
 * selected, the path is also stored in that frame's slot, so a later image-array load puts the
 * picture back.
 */
public void setText(String path, boolean isImageArray) {

    useImageArray = isImageArray;

    pendingPath = path;
    needsReload = true;

    if (clickedFrameIndex >= 0) {
        imagePaths[clickedFrameIndex] = path;
    }

    // The loading in onLayout needs the regions that layoutFrames builds there, so the work is
    // deferred to the next layout pass instead of being done here.
    requestLayout();
}

@Override
protected void onDraw(Canvas canvas) {

    // Until the first layoutFrames call builds all five paths there is nothing to draw.
    if (leftPath == null || topPath == null || rightPath == null || bottomPath == null || centerPath == null)
        return;

    // Each frame is drawn between save and restore, so the clip applies only to that frame. Its
    // picture is cut to the frame's outline, and the next frame starts with the full canvas.
    canvas.save();
    canvas.clipPath(leftPath);
    if (frameItems[0] != null)  {
        frameItems[0].drawOn(canvas, getContext());
    }
    else{
        canvas.drawPath(leftPath, boundaryPaint);
    }
    canvas.restore();


    canvas.save();
    canvas.clipPath(topPath);
    if (frameItems[1] != null) {
        frameItems[1].drawOn(canvas, getContext());
    }
    else{
        canvas.drawPath(topPath, boundaryPaint);
    }
    canvas.restore();

    canvas.save();
    canvas.clipPath(rightPath);
    if (frameItems[2] != null) {
        frameItems[2].drawOn(canvas, getContext());
    }
    else{
        canvas.drawPath(rightPath, boundaryPaint);
    }
    canvas.restore();


    canvas.save();
    canvas.clipPath(bottomPath);
    if (frameItems[3] != null) {
        frameItems[3].drawOn(canvas, getContext());
    }
    else{
        canvas.drawPath(bottomPath, boundaryPaint);
    }
    canvas.restore();

    canvas.save();
    canvas.clipPath(centerPath);
    if (frameItems[4] != null) {
        frameItems[4].drawOn(canvas, getContext());
    }
    else{
        canvas.drawPath(centerPath, boundaryPaint);
    }
    canvas.restore();
}

@Override
protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Paths and regions are rebuilt first, so the region bounds used for fitting pictures match
    // the current size.
    layoutFrames();

    if (needsReload) {

        if (useImageArray) {
            // Every slot with a path is filled; null paths are skipped.
            for (int i = 0; i < imagePaths.length; i++) {
                if (imagePaths[i] == null) continue;
                // The decode size asked of loadBitmap is half the screen width and height in
                // pixels.
                Bitmap item = ImageUtils.loadBitmap(imagePaths[i],(int)((displayMetrics.widthPixels) * 0.5f)
                        , (int)((displayMetrics.heightPixels) * 0.5f));
                if (i == 0) {
                    // The item starts at the top-left of the frame region's bounding box, and the
                    // clip in onDraw hides whatever part falls outside the shape.
                    StickerItem stickerImageItem = new StickerItem(getContext(), leftRegion.getBounds().left, leftRegion.getBounds().top, item, false);

                    // Taking the larger of the two ratios makes the picture cover the box on both
                    // axes. For a 92 by 470 box and a 400 by 300 picture, the ratios are 0.23 and
                    // 1.567, so the item becomes about 627 by 470 and overflows sideways.
                    float scale = Math.max((float) (leftRegion.getBounds().right - leftRegion.getBounds().left) / (float) item.getWidth(),
                            (float) (leftRegion.getBounds().bottom - leftRegion.getBounds().top) / (float) item.getHeight());
                    // The offsets store the fitted size as the item's base. setZoom scales from
                    // it, and scale mode will not shrink the item below it.
                    stickerImageItem.setOffsetX(item.getWidth() * scale);
                    stickerImageItem.setOffsetY(item.getHeight() * scale);
                    stickerImageItem.setWidthScale(item.getWidth() * scale);
                    stickerImageItem.setHeightScale(item.getHeight() * scale);
                    // Recomputes the item's corners from the new sizes.
                    stickerImageItem.updateCorners();
                    frameItems[i] = stickerImageItem;

                } else if (i == 1) {
                    StickerItem stickerImageItem = new StickerItem(getContext(), topRegion.getBounds().left, topRegion.getBounds().top,  item, false);
                    float scale = Math.max((float) (topRegion.getBounds().right - topRegion.getBounds().left) / (float) item.getWidth(),
                            (float) (topRegion.getBounds().bottom - topRegion.getBounds().top) / (float) item.getHeight());
                    stickerImageItem.setOffsetX(item.getWidth() * scale);
                    stickerImageItem.setOffsetY(item.getHeight() * scale);
                    stickerImageItem.setWidthScale(item.getWidth() * scale);
                    stickerImageItem.setHeightScale(item.getHeight() * scale);
                    stickerImageItem.updateCorners();
                    frameItems[i] = stickerImageItem;
                } else if (i == 2) {
                    StickerItem stickerImageItem = new StickerItem(getContext(), rightRegion.getBounds().left , rightRegion.getBounds().top,  item, false);
                    float scale = Math.max((float) (rightRegion.getBounds().right - rightRegion.getBounds().left) / (float) item.getWidth(),
                            (float) (rightRegion.getBounds().bottom - rightRegion.getBounds().top) / (float) item.getHeight());
                    stickerImageItem.setOffsetX(item.getWidth() * scale);
                    stickerImageItem.setOffsetY(item.getHeight() * scale);
                    stickerImageItem.setWidthScale(item.getWidth() * scale);
                    stickerImageItem.setHeightScale(item.getHeight() * scale);
                    stickerImageItem.updateCorners();
                    frameItems[i] = stickerImageItem;
                } else if (i == 3) {
                    StickerItem stickerImageItem = new StickerItem(getContext(), bottomRegion.getBounds().left, bottomRegion.getBounds().top,  item, false);
                    float scale = Math.max((float) (bottomRegion.getBounds().right - bottomRegion.getBounds().left) / (float) item.getWidth(),
                            (float) (bottomRegion.getBounds().bottom - bottomRegion.getBounds().top) / (float) item.getHeight());
                    stickerImageItem.setOffsetX(item.getWidth() * scale);
                    stickerImageItem.setOffsetY(item.getHeight() * scale);
                    stickerImageItem.setWidthScale(item.getWidth() * scale);
                    stickerImageItem.setHeightScale(item.getHeight() * scale);
                    stickerImageItem.updateCorners();
                    frameItems[i] = stickerImageItem;
                } else if (i == 4) {
                    StickerItem stickerImageItem = new StickerItem(getContext(), centerRegion.getBounds().left, centerRegion.getBounds().top, item, false);
                    float scale = Math.max((float) (centerRegion.getBounds().right - centerRegion.getBounds().left) / (float) item.getWidth(),
                            (float) (centerRegion.getBounds().bottom - centerRegion.getBounds().top) / (float) item.getHeight());
                    stickerImageItem.setOffsetX(item.getWidth() * scale);
                    stickerImageItem.setOffsetY(item.getHeight() * scale);
                    stickerImageItem.setWidthScale(item.getWidth() * scale);
                    stickerImageItem.setHeightScale(item.getHeight() * scale);
                    stickerImageItem.updateCorners();
                    frameItems[i] = stickerImageItem;
                }
            }
        } else {

            // Single mode decodes only pendingPath and puts it in the selected frame. A -1 index
            // matches no branch, so nothing is placed.
            Bitmap item = ImageUtils.loadBitmap(pendingPath,(int)((displayMetrics.widthPixels) * 0.5f)
                    , (int)((displayMetrics.heightPixels) * 0.5f));
            if (clickedFrameIndex == 0) {
                StickerItem stickerImageItem = new StickerItem(getContext(), leftRegion.getBounds().left, leftRegion.getBounds().top, item, false);

                float scale = Math.max((float) (leftRegion.getBounds().right - leftRegion.getBounds().left) / (float) item.getWidth(),
                        (float) (leftRegion.getBounds().bottom - leftRegion.getBounds().top) / (float) item.getHeight());
                stickerImageItem.setOffsetX(item.getWidth() * scale);
                stickerImageItem.setOffsetY(item.getHeight() * scale);
                stickerImageItem.setWidthScale(item.getWidth() * scale);
                stickerImageItem.setHeightScale(item.getHeight() * scale);
                stickerImageItem.updateCorners();
                frameItems[clickedFrameIndex] = stickerImageItem;

            } else if (clickedFrameIndex == 1) {
                StickerItem stickerImageItem = new StickerItem(getContext(), topRegion.getBounds().left, topRegion.getBounds().top,  item, false);
                float scale = Math.max((float) (topRegion.getBounds().right - topRegion.getBounds().left) / (float) item.getWidth(),
                        (float) (topRegion.getBounds().bottom - topRegion.getBounds().top) / (float) item.getHeight());
                stickerImageItem.setOffsetX(item.getWidth() * scale);
                stickerImageItem.setOffsetY(item.getHeight() * scale);
                stickerImageItem.setWidthScale(item.getWidth() * scale);
                stickerImageItem.setHeightScale(item.getHeight() * scale);
                stickerImageItem.updateCorners();
                frameItems[clickedFrameIndex] = stickerImageItem;
            } else if (clickedFrameIndex == 2) {
                StickerItem stickerImageItem = new StickerItem(getContext(), rightRegion.getBounds().left , rightRegion.getBounds().top,  item, false);
                float scale = Math.max((float) (rightRegion.getBounds().right - rightRegion.getBounds().left) / (float) item.getWidth(),
                        (float) (rightRegion.getBounds().bottom - rightRegion.getBounds().top) / (float) item.getHeight());
                stickerImageItem.setOffsetX(item.getWidth() * scale);
                stickerImageItem.setOffsetY(item.getHeight() * scale);
                stickerImageItem.setWidthScale(item.getWidth() * scale);
                stickerImageItem.setHeightScale(item.getHeight() * scale);
                stickerImageItem.updateCorners();
                frameItems[clickedFrameIndex] = stickerImageItem;
            } else if (clickedFrameIndex == 3) {
                StickerItem stickerImageItem = new StickerItem(getContext(), bottomRegion.getBounds().left, bottomRegion.getBounds().top,  item, false);
                float scale = Math.max((float) (bottomRegion.getBounds().right - bottomRegion.getBounds().left) / (float) item.getWidth(),
                        (float) (bottomRegion.getBounds().bottom - bottomRegion.getBounds().top) / (float) item.getHeight());
                stickerImageItem.setOffsetX(item.getWidth() * scale);
                stickerImageItem.setOffsetY(item.getHeight() * scale);
                stickerImageItem.setWidthScale(item.getWidth() * scale);
                stickerImageItem.setHeightScale(item.getHeight() * scale);
                stickerImageItem.updateCorners();
                frameItems[clickedFrameIndex] = stickerImageItem;
            } else if (clickedFrameIndex == 4) {
                StickerItem stickerImageItem = new StickerItem(getContext(), centerRegion.getBounds().left, centerRegion.getBounds().top, item, false);
                float scale = Math.max((float) (centerRegion.getBounds().right - centerRegion.getBounds().left) / (float) item.getWidth(),
                        (float) (centerRegion.getBounds().bottom - centerRegion.getBounds().top) / (float) item.getHeight());
                stickerImageItem.setOffsetX(item.getWidth() * scale);
                stickerImageItem.setOffsetY(item.getHeight() * scale);
                stickerImageItem.setWidthScale(item.getWidth() * scale);
                stickerImageItem.setHeightScale(item.getHeight() * scale);
                stickerImageItem.updateCorners();
                frameItems[clickedFrameIndex] = stickerImageItem;
            }
        }
        // Cleared only after a load, so a later layout pass keeps the items as they are.
        needsReload = false;
    }
}

@Override
public boolean onTouchEvent(final MotionEvent e) {
    // The detector sees every event before the view's own handling, so taps are reported even when
    // the code below returns early.
    gestureDetector.onTouchEvent(e);

    touchX = e.getX();
    touchY = e.getY();

    // This runs before the hit test below, so a down event goes to the item selected by the
    // previous press. Every event is passed on, including those during a two-finger gesture.
    if(clickedFrameIndex >= 0 && frameItems[clickedFrameIndex] != null){
        frameItems[clickedFrameIndex].handleTouch(e);
    }

    if (e.getAction() == MotionEvent.ACTION_DOWN) {
        lastTouchX = e.getX();
        lastTouchY = e.getY();
        startTouchX = lastTouchX;
        startTouchY = lastTouchY;

        // Regions are tested in index order, and the first one that contains the point wins.
        if (leftRegion.contains((int) e.getX(), (int) e.getY())) {
            clickedFrameIndex = 0;
        }
        else if (topRegion.contains((int) e.getX(), (int) e.getY())) {
            clickedFrameIndex = 1;
        }
        else if (rightRegion.contains((int) e.getX(), (int) e.getY())) {
            clickedFrameIndex = 2;
        }
        else if (bottomRegion.contains((int) e.getX(), (int) e.getY())) {
            clickedFrameIndex = 3;
        }
        else if (centerRegion.contains((int) e.getX(), (int) e.getY())) {
            clickedFrameIndex = 4;
        }else {
            clickedFrameIndex = -1;
        }

        // A press on an empty frame or outside every frame ends handling here, but true is still
        // returned so the view keeps receiving the gesture.
        if(clickedFrameIndex < 0 || frameItems[clickedFrameIndex] == null) return true;

        // A press on the picture makes it editable and records the state that drags are measured
        // from. A press elsewhere in the frame makes it not editable, which turns off all move
        // handling below.
        if(frameItems[clickedFrameIndex].isTouchInside(lastTouchX, lastTouchY)){

            frameItems[clickedFrameIndex].setEditable(true);

            // The delete handle position at the press becomes the fixed anchor for scaling, and
            // the current rotation becomes the base for rotating.
            itemX = frameItems[clickedFrameIndex].getDeleteHandleX();
            itemY = frameItems[clickedFrameIndex].getDeleteHandleY();
            startRotation = frameItems[clickedFrameIndex].getRotation();

            // Each handle's hit box is a square 2 * touchSlop wide centred on the handle. The
            // three checks are independent, so handles that lie close together can set more than
            // one mode.
            if (lastTouchX <= (frameItems[clickedFrameIndex].getDeleteHandleX() + (touchSlop)) && lastTouchX >= (frameItems[clickedFrameIndex].getDeleteHandleX() - touchSlop)
                    && lastTouchY <= (frameItems[clickedFrameIndex].getDeleteHandleY() + touchSlop) && lastTouchY >= (frameItems[clickedFrameIndex].getDeleteHandleY() - touchSlop)) {
                removeMode = true;
            } else {
                removeMode = false;
            }

            if (lastTouchX <= (frameItems[clickedFrameIndex].getRotateHandleX() + touchSlop) && lastTouchX >= (frameItems[clickedFrameIndex].getRotateHandleX() - touchSlop)
                    && lastTouchY <= (frameItems[clickedFrameIndex].getRotateHandleY() + (touchSlop)) && lastTouchY >= (frameItems[clickedFrameIndex].getRotateHandleY() - (touchSlop))) {
                rotateMode = true;
            } else {
                rotateMode = false;
            }

            if (lastTouchX <= (frameItems[clickedFrameIndex].getScaleHandleX() + (touchSlop)) && lastTouchX >= (frameItems[clickedFrameIndex].getScaleHandleX() - (touchSlop))
                    && lastTouchY <= (frameItems[clickedFrameIndex].getScaleHandleY() + (touchSlop)) && lastTouchY >= (frameItems[clickedFrameIndex].getScaleHandleY() - (touchSlop))) {
                scaleMode = true;
            } else {
                scaleMode = false;
            }

        } else {
            frameItems[clickedFrameIndex].setEditable(false);
        }
    }

    if (e.getAction() == MotionEvent.ACTION_MOVE) {
        float dx = touchX - lastTouchX;
        float dy = touchY - lastTouchY;

        // While the item reports locked (two fingers down), it handles the gesture itself through
        // handleTouch, so this view only redraws and does none of its own move, scale or rotate
        // work.
        if(clickedFrameIndex < 0 || frameItems[clickedFrameIndex] == null  || frameItems[clickedFrameIndex].locked){
            invalidate();
            return true;
        }

        // An item that is not editable ignores drags, but lastTouchX/Y still update below so no
        // delta builds up.
        if (frameItems[clickedFrameIndex].isEditable()) {
            if (scaleMode) {

                // Scaling treats the anchor and the finger as opposite corners of the item. mid is
                // the point halfway between them, and hypotenuse is half their distance, the
                // radius of the circle that has them as a diameter.
                float midX = (itemX + touchX) / 2;
                float midY = (itemY + touchY) / 2;
                float hypotenuse = (float) Math.sqrt(Math.pow(touchX - itemX, 2) + Math.pow(touchY - itemY, 2)) / 2;
                float triangleX = midX - ((float) (hypotenuse * Math.sin(startRotation * -0.017453293)));
                float triangleY = midY - ((float) (hypotenuse * Math.cos(startRotation * -0.017453293)));

                // theta, from ImageUtils.angleBetween, is the angle at mid between the point at
                // the press rotation and the finger. It becomes the turn that places the new
                // corner c1.
                double theta = ImageUtils.angleBetween(triangleX, triangleY, touchX, touchY, midX, midY);
                double angle = 180 - Math.toDegrees(theta);
                double rotatedAngle = startRotation + 180 + angle;

                // c1 lies on that circle, so by Thales' theorem the angle at c1 is right. Its
                // distances to the anchor and to the finger are therefore the two sides of a
                // rectangle whose diagonal runs from anchor to finger.
                float c1x = midX - ((float) (hypotenuse * Math.sin((rotatedAngle) * -0.017453293)));
                float c1y = midY - ((float) (hypotenuse * Math.cos((rotatedAngle) * -0.017453293)));
                float distFromAnchorToPivot = (float) Math.sqrt(Math.pow(itemX - c1x, 2) + Math.pow(itemY - c1y, 2));
                float distFromTouchToPivot = (float) Math.sqrt(Math.pow(touchX - c1x, 2) + Math.pow(touchY - c1y, 2));

                float c2x = midX - ((float) (hypotenuse * Math.sin(-angle * -0.017453293)));
                float c2y = midY - ((float) (hypotenuse * Math.cos(-angle * -0.017453293)));

                // Width and height are checked separately and each changes only while larger than
                // its base size, so dragging cannot make the item smaller than its fitted size. c2
                // becomes the item's position whenever either side changes.
                if (distFromTouchToPivot > frameItems[clickedFrameIndex].getOffsetX()) {
                    frameItems[clickedFrameIndex].setWidthScale(distFromTouchToPivot);
                    frameItems[clickedFrameIndex].setPositionX(c2x);
                    frameItems[clickedFrameIndex].setPositionY(c2y);
                }

                if (distFromAnchorToPivot > frameItems[clickedFrameIndex].getOffsetY()) {
                    frameItems[clickedFrameIndex].setHeightScale(distFromAnchorToPivot);
                    frameItems[clickedFrameIndex].setPositionX(c2x);
                    frameItems[clickedFrameIndex].setPositionY(c2y);


                }
            } else if (rotateMode) {
                // The pivot is the item's center, from its position plus half its size. Rotation
                // is measured from the original press point, not the previous event, so it does
                // not drift.
                int midX = (int) (frameItems[clickedFrameIndex].getPositionX() + (frameItems[clickedFrameIndex].getWidth() / 2f));
                int midY = (int) (frameItems[clickedFrameIndex].getPositionY() + (frameItems[clickedFrameIndex].getHeight() / 2f));
                double angleDiffrence = ImageUtils.angleBetween(startTouchX, startTouchY, touchX, touchY, midX, midY);
                // The angle in degrees is added to the rotation at the press. Both parts are cast
                // to int, so fractions of a degree are dropped.
                frameItems[clickedFrameIndex].setRotation((int) startRotation + (int) Math.toDegrees(angleDiffrence));
            } else if (removeMode) {
                // Remove mode stays on only while the finger remains within touchSlop of the
                // delete handle. Sliding off cancels it, and no later move turns it back on.
                if (touchX <= (frameItems[clickedFrameIndex].getDeleteHandleX() + (touchSlop)) && (touchX >= (frameItems[clickedFrameIndex].getDeleteHandleX() - (touchSlop))
                        && touchY <= (frameItems[clickedFrameIndex].getDeleteHandleY() + (touchSlop)) && touchY >= (frameItems[clickedFrameIndex].getDeleteHandleY() - (touchSlop)))) {
                    removeMode = true;
                } else {
                    removeMode = false;
                }
            } else {

                // A plain drag moves the item by the distance since the last event.
                frameItems[clickedFrameIndex].setPositionX(dx + frameItems[clickedFrameIndex].getPositionX());
                frameItems[clickedFrameIndex].setPositionY(dy + frameItems[clickedFrameIndex].getPositionY());

            }
        }
        // Updating the previous point on every move keeps each delta to one event's worth of
        // motion.
        lastTouchX = touchX;
        lastTouchY = touchY;
    }

    if (e.getAction() == MotionEvent.ACTION_UP) {
        if(clickedFrameIndex < 0 || frameItems[clickedFrameIndex] == null)return true;

        if (removeMode) {
            // Removing the item empties the slot, so onDraw outlines this frame again. The stored
            // path in imagePaths is kept.
            frameItems[clickedFrameIndex] = null;
        }

        // Modes and the rotation base are reset so the next press starts fresh.
        startRotation = 0;
        removeMode = false;
        scaleMode = false;
        rotateMode = false;

    }
    // Redraws after every event so each change appears at once.
    invalidate();
    return true;
}

public void setBoundaryColor(int color) {
    boundaryPaint.setColor(color);
    invalidate();
}

/**
 * Sets which frame the next setText, setZoom or tap refers to, without any hit test.
 */
public void setClickedFrameIndex(int index){
    clickedFrameIndex = index;
}

public void setGap(float gap){
    // Half the gap, in dp, becomes the margin. A gap of 20 gives 10 dp, while a gap of 6 gives 3
    // dp, which is raised to the 5 dp floor.
    float px = ImageUtils.dpToPx(gap/2, getContext());
    if(px >= minMargin){
        margin = px;
    } else{
        margin = minMargin;
    }
    layoutFrames();
}

public void setOnImagePickListener(OnMoveListener listener) {
    imagePickListener = listener;
}

/**
 * Chooses one of the shapes 0 to 3 and rebuilds the frames.
 */
public void setShapeType(int shapeType) {
    this.shapeType = shapeType;
    // Rebuilds paths and regions at once, but items already placed keep their old positions and
    // sizes.
    layoutFrames();
}

public void setZoom(float zoom) {
    if(clickedFrameIndex >= 0 && frameItems[clickedFrameIndex] != null){
        // Zoom is applied to the base size, not the current one, so repeated calls do not
        // compound. With a base width of 400, a zoom of 50 gives 400 + 400 * 0.25 = 500, and 0
        // gives back 400. Any size set by dragging is replaced.
        float baseSize = frameItems[clickedFrameIndex].getOffsetX();
        frameItems[clickedFrameIndex].setWidthScale(baseSize + baseSize * (zoom / 200));

        baseSize = frameItems[clickedFrameIndex].getOffsetY();
        frameItems[clickedFrameIndex].setHeightScale(baseSize + baseSize * (zoom / 200));
        frameItems[clickedFrameIndex].updateCorners();
    }
    invalidate();
}
}

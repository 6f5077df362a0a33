/*
 * Draws a two-frame collage and lets the user place, drag, resize, rotate and delete an image
 * sticker inside each frame. updatePaths builds both frame outlines and their hit-test regions
 * from the layout style, the gap and the view size, and setLayoutStyle, setGap and onLayout each
 * rebuild them. setText stores an image path and requests layout; onLayout then loads the bitmap
 * and fits a StickerItem to the matching region's bounds. onDraw clips to each frame and draws its
 * sticker or a plain fill. onTouchEvent and its GestureDetector share the selected frame index and
 * the handle mode flags, which ACTION_DOWN sets and ACTION_MOVE and ACTION_UP read.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import androidx.annotation.NonNull;
import com.galnotor.stylishtext.name_art.listener.OnMoveListener;
import com.galnotor.stylishtext.name_art.sticker.ImageUtils;
import com.galnotor.stylishtext.name_art.sticker.ShapeFactory;
import com.galnotor.stylishtext.name_art.sticker.StickerItem;

/**
 * Index 0 of each two-element array belongs to mFramePath and mRegion, and index 1 to
 * mSecondFramePath and mSecondRegion.
 */
public class CollageView extends View {
    /**
     * Lower bound for mGap in pixels; in layout 4 it is also how much smaller each frame's size
     * argument is than its shadow's.
     */
    private float mMinGap;
    /**
     * One sticker per frame. A null slot is drawn as a fill with mBoundaryPaint and skips all
     * sticker touch handling.
     */
    private StickerItem[] mStickers=new StickerItem[2];
    /**
     * Image paths per frame, read when mMultipleImages is true. A slot is written only when
     * setText runs while that frame is selected.
     */
    private String[] mImagePaths=new String[2];
    /**
     * Path from the latest setText call, read in single-image mode.
     */
    private String mImagePath;
    /**
     * Hit-test area of frame 0, rebuilt by updatePaths from mFramePath. Its bounds also place and
     * size the sticker in onLayout.
     */
    private Region mRegion;
    private Region mSecondRegion;
    private Paint mBoundaryPaint;
    private Paint mShadowPaint;
    /**
     * Layout 0 to 4; with any other value updatePaths leaves the old outlines in place.
     */
    private int mLayoutStyle;
    private DisplayMetrics mDisplayMetrics;
    /**
     * Outer margin and spacing between frames in pixels. setGap keeps it at or above mMinGap, and
     * it is 0 until setGap runs.
     */
    private float mGap;
    /**
     * Set by setText and cleared at the end of the next onLayout, so each call loads its bitmaps
     * once.
     */
    private boolean mNeedsReload;
    private boolean mMultipleImages;
    private GestureDetector mGestureDetector;
    private Path mFramePath;
    private Path mSecondFramePath;
    /**
     * Shadow outlines are built only for layout 4. Other layouts leave them null, so onDraw skips
     * the shadow step.
     */
    private Path mShadowPath;
    private Path mSecondShadowPath;
    /**
     * Frame under the last ACTION_DOWN: 0, 1, or -1 for neither.
     */
    private int mClickedFrameIndex=-1;
    private OnMoveListener mImagePickListener;
    private float touchSlop;
    /**
     * Handle modes chosen on ACTION_DOWN from the handle square the touch falls in. ACTION_MOVE
     * gives resize precedence over rotate, and rotate over delete.
     */
    private boolean rotateMode = false, resizeMode = false, deleteMode  = false;
    /**
     * Last touch point. ACTION_MOVE moves the sticker by the difference and then advances this
     * point, so a drag adds up step by step.
     */
    private float downX, downY;
    /**
     * Touch point at ACTION_DOWN, fixed for the whole gesture as the start ray of a rotation.
     */
    private float initialDownX, initialDownY;
    private float touchX;
    private float touchY;
    /**
     * Sticker rotation in degrees at ACTION_DOWN; rotation and resize both work relative to it.
     */
    private float startRotation;
    /**
     * Delete-handle position at ACTION_DOWN, held as the fixed corner while resizing.
     */
    private float anchorX;
    private float anchorY;

    public CollageView(Context context) {
        this(context, null);
    }

    public CollageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    /**
     * The other constructors delegate here, so init runs once per instance.
     */
    public CollageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Sets up constants, paints and the gesture listener. None of this depends on the view size,
     * which updatePaths reads later.
     */
    private void init() {
        mRegion =new Region();
        mSecondRegion =new Region();
        mDisplayMetrics = getResources().getDisplayMetrics();
        // mMinGap is 0.5% of the screen width; handles count as hit within ±16 dp.
        mMinGap = mDisplayMetrics.widthPixels * 0.005f;
        touchSlop = ImageUtils.dpToPx(16, getContext());

        mBoundaryPaint =new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG|Paint.DITHER_FLAG);
        mBoundaryPaint.setStyle(Paint.Style.FILL);
        // The boundary fill starts as a fixed diagonal gradient, which setBoundaryColor removes.
        mBoundaryPaint.setShader(new LinearGradient(0,0,2452,2452,new int[]{0xFFFEDC00,0xFFFEAC00,0xFFFF6100,0xFFFC0F44
                ,0xFFC5008B},null,Shader.TileMode.CLAMP));

        mShadowPaint =new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG|Paint.DITHER_FLAG);
        mShadowPaint.setColor(Color.BLACK);
        // Each shadow path is filled black and casts a blurred black shadow shifted 2 px downward.
        mShadowPaint.setShadowLayer(5.0f,0.0f,2.0f, Color.BLACK);
        mShadowPaint.setStyle(Paint.Style.FILL);
        // Draws the view in a software layer, where the shadow layer on mShadowPaint is rendered
        // for filled paths.
        setLayerType(View.LAYER_TYPE_SOFTWARE,mShadowPaint);

        // onTouchEvent passes each event to this detector first. On ACTION_DOWN, onDown has
        // therefore already chosen mClickedFrameIndex before the sticker's handleTouch is called.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                super.onLongPress(e);
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                // mClickedFrameIndex was picked by onDown of the same gesture. A tap on a frame
                // holding a sticker reports that sticker to the listener and redraws.
                if (mClickedFrameIndex>=0&&mStickers[mClickedFrameIndex]!=null) {
                    selectSticker(mClickedFrameIndex);
                }

                return super.onSingleTapUp(e);
            }

            @Override
            public void onShowPress(@NonNull MotionEvent e) {

                super.onShowPress(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                return true;
            }

            @Override
            public boolean onDown(@NonNull MotionEvent event) {
                // With more than one pointer, resizing stops and the sticker of the frame already
                // selected is reported without a new hit test.
                if (event.getPointerCount()>1){
                    resizeMode = false;
                    if (mClickedFrameIndex<0||mStickers[mClickedFrameIndex]==null) return  false;
                    selectSticker(mClickedFrameIndex,false);
                    return false;
                }

                downX = event.getX();
                downY = event.getY();
                initialDownX = downX;
                initialDownY = downY;


                // Frame 0 is tested before frame 1, so a point inside both regions picks frame 0.
                if (mRegion.contains((int) event.getX(),(int)event.getY()))mClickedFrameIndex=0;
                else if (mSecondRegion.contains((int) event.getX(),(int)event.getY()))mClickedFrameIndex=1;
                else mClickedFrameIndex=-1;


                if (mClickedFrameIndex>=0&&mStickers[mClickedFrameIndex]!=null){
                    // A touch inside the frame but outside the sticker deselects it and leaves the
                    // mode flags unchanged.
                    if (mStickers[mClickedFrameIndex].isTouchInside(downX,downY)){
                        mStickers[mClickedFrameIndex].setSelected(true);

                        anchorX = mStickers[mClickedFrameIndex].getDeleteHandleX();
                        anchorY = mStickers[mClickedFrameIndex].getDeleteHandleY();
                        startRotation = mStickers[mClickedFrameIndex].getRotation();
                        // A handle counts as hit when the touch lies in a square of side
                        // 2*touchSlop centred on it. For example, with touchSlop 44 px and the
                        // delete handle at (200,150), a touch at (230,120) sets deleteMode. The
                        // three tests are independent, so overlapping squares can set more than
                        // one flag.
                        if (downX <= mStickers[mClickedFrameIndex].getDeleteHandleX() + touchSlop && downX >= mStickers[mClickedFrameIndex].getDeleteHandleX() - touchSlop &&
                                downY <= mStickers[mClickedFrameIndex].getDeleteHandleY() + touchSlop && downY >= mStickers[mClickedFrameIndex].getDeleteHandleY() - touchSlop) {
                            deleteMode = true;
                        } else {
                            deleteMode = false;
                        }
                        if (downX <= mStickers[mClickedFrameIndex].getRotateHandleX() + touchSlop && downX >= mStickers[mClickedFrameIndex].getRotateHandleX() - touchSlop &&
                                downY <= mStickers[mClickedFrameIndex].getRotateHandleY() + touchSlop && downY >= mStickers[mClickedFrameIndex].getRotateHandleY() - touchSlop) {
                            rotateMode = true;
                        } else {
                            rotateMode = false;
                        }
                        if (downX <= mStickers[mClickedFrameIndex].getScaleHandleX() + touchSlop && downX >= mStickers[mClickedFrameIndex].getScaleHandleX() - touchSlop &&
                                downY <= mStickers[mClickedFrameIndex].getScaleHandleY() + touchSlop && downY >= mStickers[mClickedFrameIndex].getScaleHandleY() - touchSlop) {
                            resizeMode = true;
                        } else {
                            resizeMode = false;
                        }


                    }else {
                        mStickers[mClickedFrameIndex].setSelected(false);
                        return false;
                    }

                }

                // The result does not matter: onTouchEvent ignores the detector's return value and
                // returns true itself.
                return false;
            }
            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float x, float y) {
                return false;
            }
        });


    }

    /**
     * Reports the frame's sticker to the listener and ignores indices other than 0 and 1. Both
     * callers check that the slot is non-null first.
     */
    private void selectSticker(int index,boolean showControls) {
        if (index<0||index>1) return;
        if (mImagePickListener!=null)mImagePickListener.onImagePick(mStickers[index]);

    }

    /**
     * Used by the tap handler; it also redraws so the selection change shows.
     */
    void selectSticker(int index) {
        selectSticker(index,true);
        invalidate();
    }

    /**
     * Rebuilds both outlines and regions from the current view size, mGap and mLayoutStyle, then
     * redraws. Before the first layout the size is 0 and the outlines collapse, but onLayout calls
     * this again once the size is known.
     */
    public void updatePaths(){
        if (mLayoutStyle ==0) {
            mFramePath = new Path();

            // Frame 0 is the top-left triangle and frame 1 the bottom-right one. Each diagonal
            // edge is pulled in by half a gap at its ends, which leaves a diagonal strip between
            // the frames.
            mFramePath.moveTo(mGap, mGap);
            mFramePath.lineTo(getWidth() - (mGap+mGap/2), mGap);
            mFramePath.lineTo(mGap, getHeight() - (mGap+mGap/2));
            mFramePath.close();
            RectF bounds = new RectF();
            mFramePath.computeBounds(bounds,true);
            // setPath keeps only the part of the path inside the clip region, so the path's
            // bounds, truncated to whole pixels, serve as the clip.
            mRegion.setPath(mFramePath, new Region((int)bounds.left,
                    (int)bounds.top,
                    (int)bounds.right,
                    (int)bounds.bottom));
            mSecondFramePath = new Path();

            mSecondFramePath.moveTo(getWidth()-(mGap), (mGap+mGap/2));
            mSecondFramePath.lineTo(getWidth()-(mGap), getHeight() - mGap);
            mSecondFramePath.lineTo((mGap)+mGap/2, getHeight() - (mGap));
            mSecondFramePath.close();

            mSecondFramePath.computeBounds(bounds,true);
            mSecondRegion.setPath(mSecondFramePath, new Region((int)bounds.left,
                    (int)bounds.top,
                    (int)bounds.right,
                    (int)bounds.bottom));


        }else if (mLayoutStyle ==1) {
            mFramePath = new Path();

            // Mirror of layout 0: frame 0 is the bottom-left triangle and frame 1 the top-right
            // one.
            mFramePath.moveTo(mGap, mGap+mGap/2);
            mFramePath.lineTo(mGap, getHeight() - (mGap));
            mFramePath.lineTo(getWidth() - (mGap+mGap/2), getHeight() - (mGap));
            mFramePath.close();
            RectF bounds = new RectF();
            mFramePath.computeBounds(bounds,true);
            mRegion.setPath(mFramePath, new Region((int)bounds.left,
                    (int)bounds.top,
                    (int)bounds.right,
                    (int)bounds.bottom));
            mSecondFramePath = new Path();

            mSecondFramePath.moveTo(mGap+mGap/2, mGap);
            mSecondFramePath.lineTo(getWidth() - (mGap), mGap);
            mSecondFramePath.lineTo((getWidth() - (mGap)), getHeight() - (mGap+mGap/2));
            mSecondFramePath.close();

            mSecondFramePath.computeBounds(bounds,true);
            mSecondRegion.setPath(mSecondFramePath, new Region((int)bounds.left,
                    (int)bounds.top,
                    (int)bounds.right,
                    (int)bounds.bottom));



        }else if (mLayoutStyle ==2) {
            // Two side-by-side frames split by a zigzag. For a 1000x800 view with mGap 10,
            // HALF_REGION_WIDTH is (1000-30)/2 = 485 and FOLD_LENGTH is 780*0.2 = 156. Frame 0's
            // right edge then alternates between x 495 and 417 at y 10, 166, 322, 478, 634 and
            // 790, the last being the height minus mGap.
            final float HALF_REGION_WIDTH=(getWidth()-3*mGap)/2;
            final float FOLD_LENGTH=(getHeight()-2*mGap)*0.2f;
            mFramePath= new Path();
            mFramePath.moveTo(mGap,mGap);
            mFramePath.lineTo(mGap+HALF_REGION_WIDTH,mGap);
            mFramePath.lineTo((mGap+HALF_REGION_WIDTH)-(FOLD_LENGTH/2),mGap+FOLD_LENGTH);
            mFramePath.lineTo((mGap+HALF_REGION_WIDTH),mGap+FOLD_LENGTH*2);
            mFramePath.lineTo((mGap+HALF_REGION_WIDTH)-(FOLD_LENGTH/2),mGap+FOLD_LENGTH*3);
            mFramePath.lineTo((mGap+HALF_REGION_WIDTH),mGap+FOLD_LENGTH*4);
            mFramePath.lineTo((mGap+HALF_REGION_WIDTH)-(FOLD_LENGTH/2),mGap+FOLD_LENGTH*5);
            mFramePath.lineTo(mGap,getHeight()-mGap);
            mFramePath.close();

            RectF bounds = new RectF();
            mFramePath.computeBounds(bounds,true);
            mRegion.setPath(mFramePath, new Region((int)bounds.left,
                    (int)bounds.top,
                    (int)bounds.right,
                    (int)bounds.bottom));

            mSecondFramePath= new Path();
            // Frame 1's zigzag is frame 0's shifted right by mGap, at x 505 and 427 in the same
            // example, so the strip between them is mGap wide.
            mSecondFramePath.moveTo((mGap*2)+HALF_REGION_WIDTH,mGap);
            mSecondFramePath.lineTo((mGap*2)+HALF_REGION_WIDTH-(FOLD_LENGTH/2),mGap+FOLD_LENGTH);
            mSecondFramePath.lineTo((mGap*2)+HALF_REGION_WIDTH,mGap+FOLD_LENGTH*2);
            mSecondFramePath.lineTo((mGap*2)+HALF_REGION_WIDTH-(FOLD_LENGTH/2),mGap+FOLD_LENGTH*3);
            mSecondFramePath.lineTo((mGap*2)+HALF_REGION_WIDTH,mGap+FOLD_LENGTH*4);
            mSecondFramePath.lineTo(HALF_REGION_WIDTH+(mGap*2)-(FOLD_LENGTH/2),FOLD_LENGTH*5+mGap);
            mSecondFramePath.lineTo(getWidth()-mGap,getHeight()-mGap);
            mSecondFramePath.lineTo(getWidth()-mGap,mGap);
            mSecondFramePath.close();
            mSecondFramePath.computeBounds(bounds,true);
            mSecondRegion.setPath(mSecondFramePath, new Region((int)bounds.left,
                    (int)bounds.top,
                    (int)bounds.right,
                    (int)bounds.bottom));



        }
        else if (mLayoutStyle ==3){
            // The same zigzag turned sideways: two stacked frames whose folds run along the width,
            // each fold FOLD_LENGTH/2 deep.
            final float HALF_REGION_HEIGHT=(getHeight()-3*mGap)/2;
            final float FOLD_LENGTH=(getWidth()-2*mGap)*0.2f;

            mFramePath= new Path();
            mFramePath.moveTo(mGap,mGap);
            mFramePath.lineTo(mGap,mGap+HALF_REGION_HEIGHT);
            mFramePath.lineTo(mGap+FOLD_LENGTH,mGap+HALF_REGION_HEIGHT-(FOLD_LENGTH/2));
            mFramePath.lineTo(mGap+FOLD_LENGTH*2,mGap+HALF_REGION_HEIGHT);
            mFramePath.lineTo(mGap+FOLD_LENGTH*3,mGap+HALF_REGION_HEIGHT-(FOLD_LENGTH/2));
            mFramePath.lineTo(mGap+FOLD_LENGTH*4,mGap+HALF_REGION_HEIGHT);
            mFramePath.lineTo(mGap+FOLD_LENGTH*5,mGap+HALF_REGION_HEIGHT-(FOLD_LENGTH/2));
            mFramePath.lineTo(getWidth()-mGap,mGap);
            mFramePath.close();

            RectF bounds = new RectF();
            mFramePath.computeBounds(bounds,true);
            mRegion.setPath(mFramePath, new Region((int)bounds.left,
                    (int)bounds.top,
                    (int)bounds.right,
                    (int)bounds.bottom));

            mSecondFramePath= new Path();
            // Frame 1's top edge is frame 0's bottom edge moved down by mGap.
            mSecondFramePath.moveTo(mGap,(mGap*2)+HALF_REGION_HEIGHT);
            mSecondFramePath.lineTo(mGap+FOLD_LENGTH,(mGap*2)+HALF_REGION_HEIGHT-(FOLD_LENGTH/2));
            mSecondFramePath.lineTo(mGap+FOLD_LENGTH*2,(mGap*2)+HALF_REGION_HEIGHT);
            mSecondFramePath.lineTo(mGap+FOLD_LENGTH*3,(mGap*2)+HALF_REGION_HEIGHT-(FOLD_LENGTH/2));
            mSecondFramePath.lineTo(mGap+FOLD_LENGTH*4,(mGap*2)+HALF_REGION_HEIGHT);
            mSecondFramePath.lineTo(mGap+FOLD_LENGTH*5,HALF_REGION_HEIGHT+(mGap*2)-(FOLD_LENGTH/2));
            mSecondFramePath.lineTo(getWidth()-mGap,getHeight()-mGap);
            mSecondFramePath.lineTo(mGap,getHeight()-mGap);
            mSecondFramePath.close();
            mSecondFramePath.computeBounds(bounds,true);
            mSecondRegion.setPath(mSecondFramePath, new Region((int)bounds.left,
                    (int)bounds.top,
                    (int)bounds.right,
                    (int)bounds.bottom));


        }else if (mLayoutStyle ==4){
            // Two shapes centred on the view centre, moved diagonally by DISPLACEMENT: frame 0
            // toward the bottom right and frame 1 toward the top left. For a 1000x800 view with
            // mGap 10, DISPLACEMENT is 150 - 2.5 = 147.5, and frame 0 is centred at (647, 547)
            // after truncation.
            final float DISPLACEMENT=getWidth()*0.15f-mGap/4;

            // The shadow uses the size argument (width - 2*mGap)/2, which is 490 in that example.
            // The frame uses the same value less mMinGap.
            mShadowPath = ShapeFactory.createShapePath(
                    (int) (((float)getWidth()-2*mGap)/2),
                    new Point((int) ((getWidth()>>1)+DISPLACEMENT),(int) ((getHeight()>>1)+DISPLACEMENT))
            );
            mFramePath = ShapeFactory.createShapePath((int) (((float)getWidth()-2*mGap-2*mMinGap)/2),
                    new Point((int) ((getWidth()>>1)+DISPLACEMENT),(int) ((getHeight()>>1)+DISPLACEMENT)));

            RectF bounds = new RectF();
            mFramePath.computeBounds(bounds,true);
            mRegion.setPath(mFramePath, new Region((int)bounds.left,
                    (int)bounds.top,
                    (int)bounds.right,
                    (int)bounds.bottom));

            mSecondShadowPath = ShapeFactory.createShapePath(
                    (int) (((float)getWidth()-2*mGap)/2),
                    new Point((int) ((getWidth()>>1)-DISPLACEMENT),(int) ((getHeight()>>1)-DISPLACEMENT))
            );
            mSecondFramePath = ShapeFactory.createShapePath((int) (((float)getWidth()-2*mGap-2*mMinGap)/2),
                    new Point((int) ((getWidth()>>1)-DISPLACEMENT),(int) ((getHeight()>>1)-DISPLACEMENT)));

            mSecondFramePath.computeBounds(bounds,true);
            mSecondRegion.setPath(mSecondFramePath, new Region((int)bounds.left,
                    (int)bounds.top,
                    (int)bounds.right,
                    (int)bounds.bottom));

        }
        invalidate();

    }

    /**
     * The image path is stored for the selected frame only when a frame index is set. requestLayout then
     * leads to onLayout, which builds the sticker bitmaps because mNeedsReload is set.
     */
    public void setText(String imagePath,boolean multipleImages){
        mMultipleImages=multipleImages;
        mNeedsReload=true;
        mImagePath=imagePath;
        // If no frame is selected, the path is not stored in mImagePaths, so multiple-image mode
        // has nothing new to place.
        if (mClickedFrameIndex>=0)mImagePaths[mClickedFrameIndex]=imagePath;
        requestLayout();
    }

    /**
     * Draws nothing until updatePaths has built both frames. Each frame follows the same steps:
     * the shadow clipped to itself, then the sticker or a fill clipped to the frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mFramePath!=null&&mSecondFramePath!=null){
            // In layout 4 frame 1 is drawn first, so frame 0 ends up on top where the shapes
            // overlap, matching the hit test that prefers frame 0.
            if (mLayoutStyle ==4) {
                canvas.save();
                if (mSecondShadowPath != null) {
                    canvas.clipPath(mSecondShadowPath);
                    canvas.drawPath(mSecondShadowPath, mShadowPaint);
                    // Restoring and then saving again drops the shadow clip, so the frame clip is
                    // not intersected with it.
                    canvas.restore();
                    canvas.save();
                }
                canvas.clipPath(mSecondFramePath);


                if (mStickers[1] != null) mStickers[1].drawOn(canvas,getContext());
                else{
                    canvas.drawPath(mSecondFramePath, mBoundaryPaint);
                }

                canvas.restore();

                canvas.save();
                if (mShadowPath != null) {
                    canvas.clipPath(mShadowPath);
                    canvas.drawPath(mShadowPath, mShadowPaint);
                    canvas.restore();
                    canvas.save();
                }
                canvas.clipPath(mFramePath);

                if (mStickers[0] != null) mStickers[0].drawOn(canvas,getContext());
                else {
                    canvas.drawPath(mFramePath, mBoundaryPaint);
                }

                canvas.restore();
            }else {

                canvas.save();
                if (mShadowPath != null) {
                    canvas.clipPath(mShadowPath);
                    canvas.drawPath(mShadowPath, mShadowPaint);
                    canvas.restore();
                    canvas.save();
                }
                canvas.clipPath(mFramePath);

                if (mStickers[0] != null) mStickers[0].drawOn(canvas,getContext());
                else {
                    canvas.drawPath(mFramePath, mBoundaryPaint);
                }

                canvas.restore();


                canvas.save();
                if (mSecondShadowPath != null) {
                    canvas.clipPath(mSecondShadowPath);
                    canvas.drawPath(mSecondShadowPath, mShadowPaint);
                    canvas.restore();
                    canvas.save();
                }
                canvas.clipPath(mSecondFramePath);
                if (mStickers[1] != null) mStickers[1].drawOn(canvas,getContext());
                else {
                    canvas.drawPath(mSecondFramePath, mBoundaryPaint);
                }

                canvas.restore();
            }


        }
    }

    /**
     * Rebuilds the outlines on every layout so the regions match the current size before any
     * sticker is placed in them.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updatePaths();
        if (mNeedsReload){
            if (mMultipleImages){
                // An empty slot is skipped, so an image in slot 1 is placed while slot 0 is empty.
                for (int i=0;i<mImagePaths.length;i++){
                    if(mImagePaths[i]!=null){
                        // Bitmaps are loaded at most half the screen size in each direction.
                        Bitmap textBitmap=ImageUtils.loadBitmap(mImagePaths[i],(int)(mDisplayMetrics.widthPixels * 0.5f), (int)(mDisplayMetrics.heightPixels * 0.5f));
                        if (i==0)  {
                            // The sticker starts at the top-left corner of the region's bounds.
                            StickerItem stickerItem=new StickerItem(getContext(), mRegion.getBounds().left,  mRegion.getBounds().top, textBitmap,false);
                            // Cover scale: the larger of the width and height ratios makes the
                            // bitmap fill the bounds in both directions. For bounds of 485x780 and
                            // a 540x400 bitmap, the ratios are about 0.90 and 1.95, so the sticker
                            // becomes about 1053x780. It extends past the bounds horizontally, and
                            // the frame clip in onDraw hides the excess.
                            float scale= Math.max(((float) mRegion.getBounds().right-(float) mRegion.getBounds().left)/textBitmap.getWidth(), ((float) mRegion.getBounds().bottom-(float) mRegion.getBounds().top)/textBitmap.getHeight());
                            stickerItem.setWidthScale(textBitmap.getWidth()*scale);
                            stickerItem.setHeightScale(textBitmap.getHeight()*scale);
                            // The offsets keep this fitted size: setZoom scales from it, and
                            // resizing never goes below it.
                            stickerItem.setOffsetX(textBitmap.getWidth()*scale);
                            stickerItem.setOffsetY(textBitmap.getHeight()*scale);
                            stickerItem.updateCorners();
                            mStickers[i]=stickerItem;
                        }
                        else if(i==1){
                            // Same fitting as for frame 0, against frame 1's region bounds.
                            StickerItem stickerItem=new StickerItem(getContext(), mSecondRegion.getBounds().left,  mSecondRegion.getBounds().top, textBitmap,false);
                            float scale= Math.max(((float) mSecondRegion.getBounds().right-(float) mSecondRegion.getBounds().left)/textBitmap.getWidth(), ((float) mSecondRegion.getBounds().bottom-(float) mSecondRegion.getBounds().top)/textBitmap.getHeight());
                            stickerItem.setWidthScale(textBitmap.getWidth()*scale);
                            stickerItem.setHeightScale(textBitmap.getHeight()*scale);
                            stickerItem.setOffsetX(textBitmap.getWidth()*scale);
                            stickerItem.setOffsetY(textBitmap.getHeight()*scale);
                            stickerItem.updateCorners();
                            mStickers[i]=stickerItem;
                        }
                    }else continue;

                }
            }
            else {
                // In single-image mode only the frame that is currently selected receives the new
                // sticker; with no selection the bitmap is loaded but not used.
                Bitmap textBitmap=ImageUtils.loadBitmap(mImagePath,(int)(mDisplayMetrics.widthPixels * 0.5f), (int)(mDisplayMetrics.heightPixels * 0.5f));

                if (mClickedFrameIndex==0){
                    // Same fitting as in multiple-image mode, using the region of the selected
                    // frame.
                    StickerItem stickerItem=new StickerItem(getContext(), mRegion.getBounds().left,  mRegion.getBounds().top, textBitmap,false);
                    float scale= Math.max(((float) mRegion.getBounds().right-(float) mRegion.getBounds().left)/textBitmap.getWidth(), ((float) mRegion.getBounds().bottom-(float) mRegion.getBounds().top)/textBitmap.getHeight());
                    stickerItem.setWidthScale(textBitmap.getWidth()*scale);
                    stickerItem.setHeightScale(textBitmap.getHeight()*scale);
                    stickerItem.setOffsetX(textBitmap.getWidth()*scale);
                    stickerItem.setOffsetY(textBitmap.getHeight()*scale);
                    stickerItem.updateCorners();
                    mStickers[mClickedFrameIndex]=stickerItem;

                }else if (mClickedFrameIndex==1){
                    StickerItem stickerItem=new StickerItem(getContext(), mSecondRegion.getBounds().left,  mSecondRegion.getBounds().top, textBitmap,false);
                    float scale= Math.max(((float) mSecondRegion.getBounds().right-(float) mSecondRegion.getBounds().left)/textBitmap.getWidth(), ((float) mSecondRegion.getBounds().bottom-(float) mSecondRegion.getBounds().top)/textBitmap.getHeight());
                    stickerItem.setWidthScale(textBitmap.getWidth()*scale);
                    stickerItem.setHeightScale(textBitmap.getHeight()*scale);
                    stickerItem.setOffsetX(textBitmap.getWidth()*scale);
                    stickerItem.setOffsetY(textBitmap.getHeight()*scale);
                    stickerItem.updateCorners();
                    mStickers[mClickedFrameIndex]=stickerItem;

                }
            }
            // Cleared only after loading, so later layout passes rebuild the outlines without
            // reloading bitmaps or replacing stickers.
            mNeedsReload =false;
        }
    }

    /**
     * Handles every gesture itself and returns true for each event, so the view keeps receiving
     * the ACTION_MOVE and ACTION_UP that follow a down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);

        touchX = event.getX();
        touchY = event.getY();
        if(mClickedFrameIndex >= 0 && mStickers[mClickedFrameIndex] != null){
            // The selected sticker also gets each raw event through its own handleTouch before
            // this view applies any move.
            mStickers[mClickedFrameIndex].handleTouch(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            initialDownX = downX;
            initialDownY = downY;


            // Repeats the frame choice made in onDown, so the ACTION_MOVE and ACTION_UP that
            // follow use the frame under this touch.
            if (mRegion.contains((int) event.getX(),(int)event.getY()))mClickedFrameIndex=0;
            else if (mSecondRegion.contains((int) event.getX(),(int)event.getY()))mClickedFrameIndex=1;
            else mClickedFrameIndex=-1;


            // A touch on neither frame, or on an empty frame, ends handling of the down; the mode
            // flags keep their values from the last reset.
            if (mClickedFrameIndex < 0 || mStickers[mClickedFrameIndex] == null) return true;

            if (mStickers[mClickedFrameIndex].isTouchInside(downX, downY)) {
                mStickers[mClickedFrameIndex].setSelected(true);
                anchorX = mStickers[mClickedFrameIndex].getDeleteHandleX();
                anchorY = mStickers[mClickedFrameIndex].getDeleteHandleY();
                startRotation = mStickers[mClickedFrameIndex].getRotation();
                if (downX <= mStickers[mClickedFrameIndex].getDeleteHandleX() + touchSlop && downX >= mStickers[mClickedFrameIndex].getDeleteHandleX() - touchSlop &&
                        downY <= mStickers[mClickedFrameIndex].getDeleteHandleY() + touchSlop && downY >= mStickers[mClickedFrameIndex].getDeleteHandleY() - touchSlop) {
                    deleteMode = true;
                } else {
                    deleteMode = false;
                }
                if (downX <= mStickers[mClickedFrameIndex].getRotateHandleX() + touchSlop && downX >= mStickers[mClickedFrameIndex].getRotateHandleX() - touchSlop &&
                        downY <= mStickers[mClickedFrameIndex].getRotateHandleY() + touchSlop && downY >= mStickers[mClickedFrameIndex].getRotateHandleY() - touchSlop) {
                    rotateMode = true;
                } else {
                    rotateMode = false;
                }
                if (downX <= mStickers[mClickedFrameIndex].getScaleHandleX() + touchSlop && downX >= mStickers[mClickedFrameIndex].getScaleHandleX() - touchSlop &&
                        downY <= mStickers[mClickedFrameIndex].getScaleHandleY() + touchSlop && downY >= mStickers[mClickedFrameIndex].getScaleHandleY() - touchSlop) {
                    resizeMode = true;
                } else {
                    resizeMode = false;
                }
            } else {
                mStickers[mClickedFrameIndex].setSelected(false);
            }

        }


        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // diffX and diffY are measured from the previous event, not from the down point.
            float diffX = touchX - downX;
            float diffY = touchY - downY;
            // With a locked sticker, or no sticker, the view only redraws, and downX and downY are
            // not advanced.
            if (mClickedFrameIndex < 0 || mStickers[mClickedFrameIndex] == null || mStickers[mClickedFrameIndex].locked) {

                invalidate();
                return true;
            }
            // Only a sticker selected on ACTION_DOWN follows the finger; otherwise the last point
            // still advances.
            if (mStickers[mClickedFrameIndex].isSelected()) {
                if (resizeMode) {
                    // resize relative to the corner stored on ACTION_DOWN; never below the fitted
                    // size kept in the offsets
                    float centerX = (anchorX + touchX) / 2;
                    float centerY = (anchorY + touchY) / 2;
                    // anchorX/Y hold the delete-handle corner taken on ACTION_DOWN.
                    // Together with the touch point it forms the diagonal of the new box, and
                    // halfDiagonal is half that distance. 0.017453293 is pi/180, which converts
                    // degrees to radians.
                    float halfDiagonal = (float) Math.sqrt(Math.pow(touchX - anchorX, 2.0) + Math.pow(touchY - anchorY, 2.0)) / 2;
                    // angleBetween is taken about the centre, between the touch point and a point
                    // halfDiagonal from the centre in the direction given by startRotation. For an
                    // upright sticker with the anchor at (0,0) and the touch at (300,400), the
                    // centre is (150,200) and halfDiagonal is 250.
                    double diagonalAngle = 180.0 - Math.toDegrees(ImageUtils.angleBetween(centerX
                            - (float) (Math.sin(startRotation * -0.017453293) * halfDiagonal), centerY - (float) (Math.cos(startRotation * -0.017453293) * halfDiagonal),
                            touchX, touchY, centerX, centerY));
                    double cornerAngle = 180.0F + startRotation + diagonalAngle;
                    float cornerOffsetX = (float) (Math.sin(-0.017453293 * cornerAngle) * halfDiagonal);
                    float cornerOffsetY = (float) (Math.cos(cornerAngle * -0.017453293) * halfDiagonal);
                    float cornerX = centerX - cornerOffsetX;
                    float cornerY = centerY - cornerOffsetY;
                    // newHeight is the distance from the anchor to the derived corner and newWidth
                    // the distance from that corner to the touch point, so both are sides of the
                    // box whose diagonal runs from anchor to touch.
                    float newHeight = (float) Math.sqrt(Math.pow(anchorX - cornerX, 2.0) + Math.pow(anchorY - cornerY, 2.0));
                    float newWidth = (float) Math.sqrt(Math.pow(touchY - cornerY, 2.0) + Math.pow(touchX - cornerX, 2.0));
                    float positionOffsetX = (float) (Math.sin(-diagonalAngle * -0.017453293) * halfDiagonal);
                    float positionOffsetY = (float) (Math.cos(-diagonalAngle * -0.017453293) * halfDiagonal);
                    float newX = centerX - positionOffsetX;
                    float newY = centerY - positionOffsetY;
                    // Width and height are checked separately, so one side can change while the
                    // other keeps its current value. Either check passing moves the position to
                    // (newX, newY).
                    if (newWidth > mStickers[mClickedFrameIndex].getOffsetX()) {
                        mStickers[mClickedFrameIndex].setWidthScale(newWidth);
                        mStickers[mClickedFrameIndex].setPositionX(newX);
                        mStickers[mClickedFrameIndex].setPositionY(newY);
                    }
                    if (newHeight > mStickers[mClickedFrameIndex].getOffsetY()) {
                        mStickers[mClickedFrameIndex].setHeightScale(newHeight);
                        mStickers[mClickedFrameIndex].setPositionX(newX);
                        mStickers[mClickedFrameIndex].setPositionY(newY);
                    }

                } else if (rotateMode) {
                    // Rotation pivots on the sticker's centre, found from its position plus half
                    // its width and height and truncated to whole pixels.
                    int iconCenterX = (int) (mStickers[mClickedFrameIndex].getPositionX() + mStickers[mClickedFrameIndex].getWidth() / 2);
                    int iconCenterY = (int) (mStickers[mClickedFrameIndex].getPositionY() + mStickers[mClickedFrameIndex].getHeight() / 2);

                    double angle2 = ImageUtils.angleBetween(
                            initialDownX, initialDownY, touchX, touchY, iconCenterX, iconCenterY);

                    // The angle is measured from the down point, not the previous move, and added
                    // to the rotation at down. Each move therefore sets the total rotation instead
                    // of adding a step. Both parts are truncated to whole degrees.
                    mStickers[mClickedFrameIndex].setRotation((int) Math.toDegrees(angle2) + (int) startRotation);
                } else if (deleteMode) {
                    // deleteMode stays on only while the finger remains on the delete handle's
                    // square; sliding off it cancels the removal that ACTION_UP would make.
                    if (touchX <= mStickers[mClickedFrameIndex].getDeleteHandleX() + touchSlop && touchX >= mStickers[mClickedFrameIndex].getDeleteHandleX() - touchSlop &&
                            touchY <= mStickers[mClickedFrameIndex].getDeleteHandleY() + touchSlop && touchY >= mStickers[mClickedFrameIndex].getDeleteHandleY() - touchSlop) {
                        deleteMode = true;
                    } else {
                        deleteMode = false;
                    }
                } else {
                    mStickers[mClickedFrameIndex].setPositionX( diffX + mStickers[mClickedFrameIndex].getPositionX());
                    mStickers[mClickedFrameIndex].setPositionY( diffY + mStickers[mClickedFrameIndex].getPositionY());
                }



            }
            downX = touchX;
            downY = touchY;

        }

        if (event.getAction() == MotionEvent.ACTION_UP ) {
            // Without a sticker, the handler returns before the mode flags are reset.
            if(mClickedFrameIndex < 0 || mStickers[mClickedFrameIndex] == null)return true;


            // The sticker is removed only if the finger stayed on the delete handle. The frame
            // then shows the boundary fill again.
            if (deleteMode) {

                mStickers[mClickedFrameIndex] =null;
            }

            // All modes are reset, so the next gesture is a plain drag unless its ACTION_DOWN
            // lands on a handle.
            startRotation = 0f;
            deleteMode  = false;
            resizeMode = false;
            rotateMode = false;
        }

        // Redraws after every event, whatever it changed.
        postInvalidate();

        return true;
    }

    public void setBoundaryColor(int color){
        // The chosen colour replaces the starting gradient, which would otherwise cover it.
        mBoundaryPaint.setShader(null);
        mBoundaryPaint.setColor(color);
        invalidate();
    }

    /**
     * Chooses the frame that setText fills and setZoom scales, with -1 for none. Each ACTION_DOWN
     * overwrites it with the frame under the touch.
     */
    public void setClickedFrameIndex(int index) {
        mClickedFrameIndex = index;
    }

    /**
     * Takes the gap and halves it before the dpToPx conversion. A result below mMinGap, for
     * example from a gap of 0, is raised to mMinGap before the outlines are rebuilt.
     */
    public void setGap(float gap) {
        gap /= 2f;
        float validGap = ImageUtils.dpToPx(gap, getContext());
        if (validGap >= mMinGap)
            mGap = validGap;
        else
            mGap = mMinGap;

        updatePaths();
    }

    /**
     * Chooses one of the layouts 0 to 4 and rebuilds the frames. Only style 4 builds shadows, so
     * the old ones are dropped first.
     */
    public void setLayoutStyle(int style) {
        mLayoutStyle = style;
        mShadowPath = null;
        mSecondShadowPath = null;
        updatePaths();
    }

    /**
     * The listener receives a frame's sticker from selectSticker, on a single tap or on a down
     * with more than one pointer.
     */
    public void setOnImagePickListener(OnMoveListener listener) {
        mImagePickListener = listener;
    }

    /**
     * value is a percentage over 200 of the fitted size kept in the offsets: for example, 20 grows
     * each side to 110% of it, negative values shrink it and 0 restores it.
     */
    public void setZoom(float value) {
        // Zoom is computed from the fitted size kept in the offsets, not from the current size.
        // Repeated calls with the same value give the same size instead of compounding, and any
        // manual resize is replaced.
        if (mClickedFrameIndex >= 0 && mStickers[mClickedFrameIndex] != null) {

            mStickers[mClickedFrameIndex].setWidthScale(
                    mStickers[mClickedFrameIndex].getOffsetX()+mStickers[mClickedFrameIndex].getOffsetX()*(value/200f) );

            mStickers[mClickedFrameIndex].setHeightScale(
                    mStickers[mClickedFrameIndex].getOffsetY()+mStickers[mClickedFrameIndex].getOffsetY()*(value/200f) );

            mStickers[mClickedFrameIndex].updateCorners();
        }

        invalidate();

    }

}

/*
 * Shows one shape-clipped frame in which a picked image can be placed, dragged, scaled, rotated
 * and removed. A path given to setText is loaded in the next onLayout. There the paths are rebuilt
 * for the current size and the bitmap becomes a StickerItem scaled to cover the mask. onDraw fills
 * the border path, clips to the smaller mask path and draws the piece, or only the mask outline
 * when the frame is empty. onTouchEvent picks the frame by hit-testing maskRegion on a press, then
 * routes moves to the piece's scale, rotate or delete handle or to a plain drag, while a
 * GestureDetector reports taps to the OnMoveListener.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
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

/**
 * Draws a shape-clipped frame that holds at most one sticker piece. pieces and imagePaths have
 * length 1, so only index 0 is ever used.
 */
public class ShapeImageView extends View {

    /**
     * Press point of the current gesture. Rotation is measured from here, unlike downX and downY,
     * which move with each event.
     */
    private float startX, startY;

    /**
     * Frame under the last press: 0 when the press fell inside maskRegion, -1 otherwise, or
     * whatever setClickedFrameIndex set.
     */
    private int selectedIndex = -1;

    private DisplayMetrics displayMetrics;

    private Paint outlinePaint, borderPaint;

    private Path maskPath, borderPath;

    private Region maskRegion;

    /**
     * gap is the inset of the border path from each side of the view. minGap, half a percent of
     * the screen width, is both the lower bound for gap and the width of the border ring.
     */
    private float gap, minGap;

    private OnMoveListener imagePickListener;

    /**
     * Fixed point for a scale drag, and the rotation at press time, both taken when a press lands
     * on the piece: the delete handle's position and the piece's rotation.
     */
    private float anchorX, anchorY, anchorAngle;
    private boolean scaleHandlerSelected;
    private boolean rotationHandlerSelected;
    private boolean deleteHandlerSelected;
    private float downX, downY;
    private float touchX, touchY;
    /**
     * Half-size of the square around each handle that counts as a hit; a press within this
     * distance of a handle on both axes selects that handle.
     */
    private float touchSlop;
    private GestureDetector gestureDetector;

    /**
     * Set by setText; decides in onLayout whether imagePaths or imagePath is loaded.
     */
    private boolean multiImage;

    private int shapeType;

    private StickerItem[] pieces = new StickerItem[1];
    private String[] imagePaths = new String[pieces.length];

    /**
     * Rebuilds both paths and the mask from the current width, gap and minGap. The border path is
     * larger by minGap, and the ring between the two paths is the visible border. For width 1000,
     * gap 20 and minGap 5, the radii are 480 and 475.
     */
    public void rebuildClipPaths() {
        // Sizes come only from the width, with the height used just for the centre. Shape types
        // outside 0 to 7 leave both paths and the region as they were.
        if (shapeType == 0) {
            borderPath = ShapeFactory.createPath(getWidth() >> 1, getHeight() >> 1, (getWidth() - gap * 2) / 2, (getWidth() - gap * 2) / 4);
            maskPath = ShapeFactory.createPath(getWidth() >> 1, getHeight() >> 1, (getWidth() - gap * 2 - minGap * 2) / 2, (getWidth() - gap * 2 - minGap * 2) / 4);
            RectF rect = new RectF();
            maskPath.computeBounds(rect, true);
            // The region is limited to the mask path's bounds. It is used for hit tests and for
            // positioning a new sticker.
            maskRegion.setPath(maskPath, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        } else if (shapeType == 1) {
            // For this shape the radius is truncated to an int.
            borderPath = ShapeFactory.createShapePath((int) ((getWidth() - gap * 2) / 2), new Point(getWidth() >> 1, getHeight() >> 1));
            maskPath = ShapeFactory.createShapePath((int) ((getWidth() - gap * 2 - minGap * 2) / 2), new Point(getWidth() >> 1, getHeight() >> 1));
            RectF rect = new RectF();
            maskPath.computeBounds(rect, true);
            maskRegion.setPath(maskPath, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        } else if (shapeType == 2) {
            borderPath = ShapeFactory.createPathWithAngles(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - gap * 2) / 2, 30, 60);
            maskPath = ShapeFactory.createPathWithAngles(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - gap * 2 - minGap * 2) / 2f, 30, 60);
            RectF rect = new RectF();
            maskPath.computeBounds(rect, true);
            maskRegion.setPath(maskPath, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        } else if (shapeType == 3) {
            borderPath = ShapeFactory.createPathWithAngles(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - gap * 2) / 2, 0, 60);
            maskPath = ShapeFactory.createPathWithAngles(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - gap * 2 - minGap * 2) / 2, 0, 60);
            RectF rect = new RectF();
            maskPath.computeBounds(rect, true);
            maskRegion.setPath(maskPath, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        } else if (shapeType == 4) {
            borderPath = ShapeFactory.createPathWithAngles(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - gap * 2) / 2, 30, 120);
            maskPath = ShapeFactory.createPathWithAngles(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - gap * 2 - minGap * 2) / 2, 30, 120);
            RectF rect = new RectF();
            maskPath.computeBounds(rect, true);
            maskRegion.setPath(maskPath, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        } else if (shapeType == 5) {
            borderPath = ShapeFactory.createPathWithAngles(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - gap * 2) / 2, 90, 120);
            maskPath = ShapeFactory.createPathWithAngles(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - gap * 2 - minGap * 2) / 2, 90, 120);
            RectF rect = new RectF();
            maskPath.computeBounds(rect, true);
            maskRegion.setPath(maskPath, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        } else if (shapeType == 6) {
            borderPath = ShapeFactory.createPathWithAngles(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - gap * 2) / 2, 0, 90);
            maskPath = ShapeFactory.createPathWithAngles(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - gap * 2 - minGap * 2) / 2, 0, 90);
            RectF rect = new RectF();
            maskPath.computeBounds(rect, true);
            maskRegion.setPath(maskPath, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        } else if (shapeType == 7) {
            // Shape 7 is a plain circle, built directly on Path instead of through ShapeFactory.
            borderPath = new Path();
            borderPath.addCircle(getWidth() / 2, getHeight() / 2, (getWidth() - gap * 2) / 2, Path.Direction.CW);
            maskPath = new Path();
            maskPath.addCircle(getWidth() / 2, getHeight() / 2, (getWidth() - gap * 2 - minGap * 2) / 2, Path.Direction.CW);
            RectF rect = new RectF();
            maskPath.computeBounds(rect, true);
            maskRegion.setPath(maskPath, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        }
        invalidate();
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = getResources().getDisplayMetrics();
        // minGap depends on the screen width, not on the view, so on a 1080 px wide screen it is
        // 5.4 px.
        minGap = getResources().getDisplayMetrics().widthPixels * 0.005f;
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // outlinePaint strokes the empty-mask outline and borderPaint fills the ring. Both start
        // with the same colour, and setBoundaryColor later changes only the outline.
        outlinePaint.setColor(0xff880000);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(0xff880000);
        maskRegion = new Region();
        // The view has no size yet, so these paths are provisional; onLayout rebuilds them.
        rebuildClipPaths();
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap reports the piece of the frame that the press selected, if it holds one.
                if (imagePickListener != null && selectedIndex >= 0 && pieces[selectedIndex] != null) {
                    imagePickListener.onImagePick(pieces[selectedIndex]);
                }
                return super.onSingleTapUp(e);
            }
        });
        touchSlop = ImageUtils.dpToPx(16, getContext());
    }

    // set when a new image path arrives; the pieces are rebuilt on the next layout
    private boolean imagePending;

    public void setText(String imagePath, boolean multiMode) {
        multiImage = multiMode;
        this.imagePath = imagePath;
        imagePending = true;
        // imagePaths only receives the path when a frame is selected. In multi mode, a null
        // imagePaths[0] means nothing gets built.
        if (selectedIndex >= 0) imagePaths[selectedIndex] = imagePath;
        // The decoding happens in onLayout, so the bitmap is only loaded once the view has its
        // size.
        requestLayout();
    }

    private String imagePath;

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskPath != null) {
            canvas.save();
            // The larger border path is filled first and then unclipped. The piece is then clipped
            // to the smaller mask path, so only the minGap ring of fill stays visible.
            if (borderPath != null) {
                canvas.clipPath(borderPath);
                canvas.drawPath(borderPath, borderPaint);
                canvas.restore();
                canvas.save();
            }
            canvas.clipPath(maskPath);
            if (pieces[0] != null) {
                pieces[0].drawOn(canvas, getContext());
            } else {
                // An empty frame shows only the mask outline, stroked in outlinePaint's colour.
                canvas.drawPath(maskPath, outlinePaint);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Paths are rebuilt on every layout because their sizes follow the current width. An image
        // is only built when setText has marked one pending.
        rebuildClipPaths();
        if (imagePending) {
            if (multiImage) {
                // Walks imagePaths until the first null. With one slot only index 0 can load, and
                // its piece replaces any earlier one.
                int index = 0;
                while (index < imagePaths.length) {
                    if (imagePaths[index] == null) break;
                    Bitmap b = ImageUtils.loadBitmap(imagePaths[index], (int) (0.5f * displayMetrics.widthPixels), (int) (0.5f * displayMetrics.heightPixels));
                    if (index == 0) {
                        // The piece starts at the top-left corner of the mask's bounds.
                        pieces[index] = new StickerItem(getContext(), maskRegion.getBounds().left, maskRegion.getBounds().top, b, false);
                        // scale so the bitmap covers the whole mask
                        float scale = Math.max((float) (maskRegion.getBounds().right - maskRegion.getBounds().left) / (float) b.getWidth(), (float) (maskRegion.getBounds().bottom - maskRegion.getBounds().top) / (float) b.getHeight());
                        // The covered size is stored both as the offsets, which setZoom uses as
                        // the base size and the scale handle uses as a minimum, and as the current
                        // width and height.
                        pieces[index].setOffsetX(b.getWidth() * scale);
                        pieces[index].setOffsetY(b.getHeight() * scale);
                        pieces[index].setWidthScale(b.getWidth() * scale);
                        pieces[index].setHeightScale(b.getHeight() * scale);
                        pieces[index].updateCorners();
                    }
                    index++;
                }
            } else {
                Bitmap b = ImageUtils.loadBitmap(imagePath, (int) (0.5f * displayMetrics.widthPixels), (int) (0.5f * displayMetrics.heightPixels));
                // In single mode, a piece is only built when frame 0 is selected. Otherwise the
                // pending path is dropped.
                if (selectedIndex == 0) {
                    pieces[selectedIndex] = new StickerItem(getContext(), maskRegion.getBounds().left, maskRegion.getBounds().top, b, false);
                    // A cover scale, as in the multi branch: with a 400x400 mask and a 200x100
                    // b, scale = max(2, 4) = 4, giving 800x400.
                    float scale = Math.max((float) (maskRegion.getBounds().right - maskRegion.getBounds().left) / (float) b.getWidth(), (float) (maskRegion.getBounds().bottom - maskRegion.getBounds().top) / (float) b.getHeight());
                    pieces[selectedIndex].setOffsetX(b.getWidth() * scale);
                    pieces[selectedIndex].setOffsetY(b.getHeight() * scale);
                    pieces[selectedIndex].setWidthScale(b.getWidth() * scale);
                    pieces[selectedIndex].setHeightScale(b.getHeight() * scale);
                    pieces[selectedIndex].updateCorners();
                }
            }
            // Cleared in both modes, even when no piece was built, so the same path is not retried
            // on later layouts.
            imagePending = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. On a release, its tap callback still reads the
        // selectedIndex chosen by the press, before the release handling below runs.
        gestureDetector.onTouchEvent(event);

        touchX = event.getX();
        touchY = event.getY();

        // The piece gets the raw event before the press handling below. On a press, it is only
        // passed when the previous gesture left frame 0 selected with a piece.
        if (selectedIndex == 0 && pieces[selectedIndex] != null) pieces[selectedIndex].handleTouch(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            startX = downX;
            startY = downY;
            // A press inside the mask selects frame 0, and a press anywhere else clears the
            // selection.
            if (maskRegion.contains((int) event.getX(), (int) event.getY())) {
                selectedIndex = 0;
            } else {
                selectedIndex = -1;
            }
            // A press on an empty frame, or outside the mask, is consumed without testing any
            // handle.
            if (selectedIndex < 0 || pieces[selectedIndex] == null) {
                return true;
            }
            if (pieces[selectedIndex].isTouchInside(downX, downY)) {
                pieces[selectedIndex].setSelected(true);

                anchorX = pieces[selectedIndex].getDeleteHandleX();
                anchorY = pieces[selectedIndex].getDeleteHandleY();
                anchorAngle = pieces[selectedIndex].getRotation();

                // The three handle tests are independent, so one press can set several flags. The
                // move branch then favours scale, then rotation, then delete.
                if (downX <= pieces[selectedIndex].getDeleteHandleX() + touchSlop && downX >= pieces[selectedIndex].getDeleteHandleX() - touchSlop && downY <= pieces[selectedIndex].getDeleteHandleY() + touchSlop && downY >= pieces[selectedIndex].getDeleteHandleY() - touchSlop) {
                    deleteHandlerSelected = true;
                } else {
                    deleteHandlerSelected = false;
                }
                if (downX <= pieces[selectedIndex].getRotateHandleX() + touchSlop && downX >= pieces[selectedIndex].getRotateHandleX() - touchSlop && downY <= pieces[selectedIndex].getRotateHandleY() + touchSlop && downY >= pieces[selectedIndex].getRotateHandleY() - touchSlop) {
                    rotationHandlerSelected = true;
                } else {
                    rotationHandlerSelected = false;
                }
                if (downX <= pieces[selectedIndex].getScaleHandleX() + touchSlop && downX >= pieces[selectedIndex].getScaleHandleX() - touchSlop && downY <= pieces[selectedIndex].getScaleHandleY() + touchSlop && downY >= pieces[selectedIndex].getScaleHandleY() - touchSlop) {
                    scaleHandlerSelected = true;
                } else {
                    scaleHandlerSelected = false;
                }
            } else {
                // A press inside the mask but off the piece deselects it, so later moves neither
                // drag nor resize it.
                pieces[selectedIndex].setSelected(false);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // dx and dy are measured from the previous event, since downX and downY move to the
            // touch at the end of each move. A press at 100 followed by moves to 110 and 115 drags
            // by 10 and then by 5.
            float dx = touchX - downX;
            float dy = touchY - downY;
            // A missing or locked piece still redraws, but downX and downY are left unchanged.
            if (selectedIndex < 0 || pieces[selectedIndex] == null || pieces[selectedIndex].locked) {
                invalidate();
                return true;
            }
            if (pieces[selectedIndex].isSelected()) {
                if (scaleHandlerSelected) {
                    // resize while keeping the opposite corner in place
                    float midX = (anchorX + touchX) / 2;
                    float midY = (anchorY + touchY) / 2;
                    // radius is half the distance from the anchor to the finger, so the circle
                    // through both is centred at midX, midY. The factor 0.017453293 is pi/180,
                    // negated here, and turns degrees into radians.
                    float radius = (float) Math.sqrt(Math.pow(touchX - anchorX, 2) + Math.pow(touchY - anchorY, 2)) / 2f;
                    double angle1 = 180 - Math.toDegrees(ImageUtils.angleBetween(
                            midX - (float) (radius * Math.sin(anchorAngle * (-0.017453293))),
                            midY - (float) (radius * Math.cos(anchorAngle * (-0.017453293))),
                            touchX, touchY, midX, midY));
                    // angle2 adds the rotation at press to angle1. The pivot derived from it lies
                    // on that circle; its distance to the finger becomes the width and its
                    // distance to the anchor becomes the height.
                    double angle2 = 180 + anchorAngle + angle1;
                    float translationX = (float) (radius * Math.sin((-0.017453293) * angle2));
                    float translationY = (float) (radius * Math.cos((-0.017453293) * angle2));
                    float pivotX = midX - translationX;
                    float pivotY = midY - translationY;
                    float distFromAnchorToPivot = (float) Math.sqrt(Math.pow(anchorX - pivotX, 2) + Math.pow(anchorY - pivotY, 2));
                    float distFromTouchToPivot = (float) Math.sqrt(Math.pow(touchX - pivotX, 2) + Math.pow(touchY - pivotY, 2));
                    // nX and nY, another point on the same circle, become the new position
                    // whenever a size is taken.
                    float posX = (float) (radius * Math.sin(-angle1 * (-0.017453293)));
                    float posY = (float) (radius * Math.cos(-angle1 * (-0.017453293)));
                    float nX = midX - posX;
                    float nY = midY - posY;
                    // A size is only taken when it exceeds the base size held in the offsets, so
                    // this handle never sets a size at or below the cover size from loading.
                    if (distFromTouchToPivot > pieces[selectedIndex].getOffsetX()) {
                        pieces[selectedIndex].setWidthScale(distFromTouchToPivot);
                        pieces[selectedIndex].setPositionX(nX);
                        pieces[selectedIndex].setPositionY(nY);
                    }
                    if (distFromAnchorToPivot > pieces[selectedIndex].getOffsetY()) {
                        pieces[selectedIndex].setHeightScale(distFromAnchorToPivot);
                        pieces[selectedIndex].setPositionX(nX);
                        pieces[selectedIndex].setPositionY(nY);
                    }
                } else if (rotationHandlerSelected) {
                    int centerX = (int) (pieces[selectedIndex].getPositionX() + pieces[selectedIndex].getWidth() / 2f);
                    int centerY = (int) (pieces[selectedIndex].getPositionY() + pieces[selectedIndex].getHeight() / 2f);
                    // The angle is measured from the press point, not the previous event, and
                    // added to the rotation at press, so it does not drift over many moves. The
                    // result is truncated to whole degrees.
                    double angle = ImageUtils.angleBetween(startX, startY, touchX, touchY, centerX, centerY);
                    pieces[selectedIndex].setRotation((int) Math.toDegrees(angle) + (int) anchorAngle);
                } else if (deleteHandlerSelected) {
                    // The flag stays set while the finger remains within touchSlop of the delete
                    // handle. Leaving that area clears it for the rest of the gesture, so the
                    // release will not delete.
                    if (touchX <= pieces[selectedIndex].getDeleteHandleX() + touchSlop && touchX >= pieces[selectedIndex].getDeleteHandleX() - touchSlop && touchY <= pieces[selectedIndex].getDeleteHandleY() + touchSlop && touchY >= pieces[selectedIndex].getDeleteHandleY() - touchSlop) {
                        deleteHandlerSelected = true;
                    } else {
                        deleteHandlerSelected = false;
                    }
                } else {
                    // Only frame 0 can be dragged; each move adds the step since the previous
                    // event to the position.
                    if (selectedIndex == 0) {
                        pieces[selectedIndex].setPositionX(dx + pieces[selectedIndex].getPositionX());
                        pieces[selectedIndex].setPositionY(dy + pieces[selectedIndex].getPositionY());
                    }
                }
            }
            downX = touchX;
            downY = touchY;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (selectedIndex >= 0 && pieces[selectedIndex] != null) {
                // The piece is removed only if the press started on the delete handle and the
                // finger is still on it.
                if (deleteHandlerSelected) {
                    pieces[selectedIndex] = null;
                }
            } else
                return true;
            // Flags and the press angle are reset only when a piece existed; a release over an
            // empty or unselected frame returns before this point.
            anchorAngle = 0;
            deleteHandlerSelected = false;
            scaleHandlerSelected = false;
            rotationHandlerSelected = false;
        }

        invalidate();
        return true;
    }

    public void setBoundaryColor(int color) {
        // Only the empty-frame outline changes colour; the filled border ring keeps borderPaint's
        // colour.
        outlinePaint.setColor(color);
        invalidate();
    }

    public void setClickedFrameIndex(int index) {
        // Sets the frame that setText writes to and that onLayout builds into; no redraw follows.
        this.selectedIndex = index;
    }

    public void setGap(float gap) {
        // Half the given dp value becomes the inset, raised to minGap if it is smaller: with
        // minGap 5.4 px, any result under 5.4 px is replaced by 5.4.
        float gapinPx = ImageUtils.dpToPx(gap / 2f, getContext());
        if (gapinPx >= minGap) this.gap = gapinPx;
        else this.gap = minGap;
        rebuildClipPaths();
    }

    public void setOnImagePickListener(OnMoveListener listener) {
        imagePickListener = listener;
    }

    /**
     * Chooses one of the shapes 0 to 7 and rebuilds the paths.
     */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        rebuildClipPaths();
    }

    public void setZoom(float zoom) {
        if (selectedIndex >= 0 && pieces[selectedIndex] != null) {
            // Zoom is relative to the base size in the offsets: width = offsetX * (1 + zoom /
            // 200), so zoom 100 turns a base of 800 into 1200 and zoom 0 restores 800.
            // updateCorners then runs, as in onLayout, after the sizes change.
            pieces[selectedIndex].setWidthScale(pieces[selectedIndex].getOffsetX() + pieces[selectedIndex].getOffsetX() * (zoom / 200f));
            pieces[selectedIndex].setHeightScale(pieces[selectedIndex].getOffsetY() + pieces[selectedIndex].getOffsetY() * (zoom / 200f));
            pieces[selectedIndex].updateCorners();
        }
        invalidate();
    }

}

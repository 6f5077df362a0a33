/*
 * Shows a bitmap scaled to fit and centred in the view, with a movable, resizable crop window
 * drawn over it, and returns the selected region as PNG bytes. Each measure pass runs
 * updateMatrix, which works out the fit scale, the image bounds (imageLeft, imageTop, scaledWidth,
 * scaledHeight) and the drawing matrix for the current rotation, then recentres the crop window.
 * On ACTION_DOWN, onTouch decides whether the touch is in the window's interior or near a corner.
 * On ACTION_MOVE it either shifts the whole window or hands off to one of four drag methods, which
 * keep edges inside the image bounds and at least minCropSize apart. getCropB maps the window back
 * to bitmap pixels and cuts it out, and detaching the view recycles the bitmap.
 */
package com.galnotor.stylishtext.name_art.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.stylishtext.R;
import com.galnotor.stylishtext.name_art.sticker.ImageUtils;

import java.io.ByteArrayOutputStream;

public class CropImageView extends View implements View.OnTouchListener {

  /**
   * Used only for stroke widths in onDraw: 20/4 gives a 5px border and 20/10 gives 2px grid lines.
   */
  private static final float PIXEL_ZOOM = 20f;
  private float scaleX;
  private float scaleY;
  /**
   * Size in view pixels of the image as displayed; the crop window is kept inside
   * imageLeft..imageLeft+scaledWidth and imageTop..imageTop+scaledHeight.
   */
  private float scaledHeight;
  private float scaledWidth;


  /**
   * Touch-mode flags are set on ACTION_DOWN and cleared on ACTION_UP; when the window is small,
   * several corner flags can be true at once.
   */
  private boolean isDraggingCrop;
  private boolean isTopLeftDrag;
  private boolean isBottomRightDrag;

  private boolean isTopRightDrag;
  private boolean isBottomLeftDrag;

  /**
   * Pointer position from the previous event; drag deltas are measured against it, and onTouch
   * overwrites it after every move.
   */
  private float lastTouchX;
  private float lastTouchY;



  /**
   * Height/width ratio of the view, written in updateScale and only logged.
   */
  private float aspectRatio;
  /**
   * In mode 1 a corner drag moves both of its edges by one shared delta, so the window stays
   * square; in mode 0 each edge moves on its own; any other value makes corner drags do nothing.
   */
  private int aspectMode = 1; // 0 : free , 1: square
  private Paint paint = new Paint();
  private Matrix matrix = new Matrix();
  private Bitmap bitmap = null;

  private float bitmapHeight;
  private float bitmapWidth;


  /**
   * Crop window edges in view coordinates, until getCropB rewrites them relative to the image.
   */
  private float cropTop;
  private float cropBottom;
  private float cropLeft;
  private float cropRight;

  private float imageTop;
  private float imageLeft;

  /**
   * minCropSize is the smallest allowed side and the size of the recentred window; touchSlop is
   * the half-width of each corner hit zone and the inset of the interior drag zone.
   */
  private float minCropSize, touchSlop;
  private Bitmap handleTopLeft;
  private Bitmap handleTopRight;
  private Bitmap handleBottomLeft;
  private Bitmap handleBottomRight;

  /**
   * The bitmap must be non-null, since its size is read at once; the four handle bitmaps are
   * decoded separately from the same drawable.
   */
  public CropImageView(Context context, Bitmap bm) {
    super(context);

    this.bitmap = bm;


    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.STROKE);
    this.bitmapHeight = bm.getHeight();
    this.bitmapWidth = bm.getWidth();

    // 100dp and 30dp are turned into pixels with ImageUtils.dpToPx; updateScale may later lower
    // minCropSize.
    minCropSize = ImageUtils.dpToPx(100 ,  context);
    touchSlop = ImageUtils.dpToPx(30 , context);

    handleTopLeft = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
    handleTopRight = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
    handleBottomLeft = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
    handleBottomRight = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);

  }




  /**
   * In square mode the larger of the two deltas drives the drag, and both bounds checks must pass
   * or nothing moves. A horizontal dx=-10 moves the left edge 10px left and the bottom edge 10px
   * down, so the side grows by 10. A vertical move applies -dy to the left edge and +dy to the
   * bottom edge.
   */
  private void dragBottomLeft(float x, float y) {
    // Deltas are truncated to whole pixels, and the dropped fraction is not carried over, because
    // onTouch resets lastTouchX/Y after each move.
    int x0 = (int) (x - this.lastTouchX);
    int y0 = (int) (y - this.lastTouchY);
    if (this.aspectMode == 1) {
      if (Math.abs(x0) > Math.abs(y0)) {
        if (this.cropLeft + x0 >= imageLeft && this.cropLeft + x0 <= this.cropRight - this.minCropSize ) {
            if (this.cropBottom -x0 >= this.cropTop + this.minCropSize && this.cropBottom - x0 < this.imageTop + scaledHeight) {
            this.cropLeft += x0;
            this.cropBottom -= x0;
          }
         
        }
      } else {
        if (this.cropLeft -y0 >= imageLeft &&  this.cropLeft -y0<= this.cropRight - this.minCropSize ) {
            if (this.cropBottom +y0  >= this.cropTop + this.minCropSize && this.cropBottom + y0 < this.imageTop + scaledHeight) {
            this.cropLeft -= y0;
            this.cropBottom += y0;
          }
       
        }
      }
    } else if (this.aspectMode == 0) {

      // In free mode each edge is checked on its own, so one axis can keep moving while the other
      // is blocked.
      if (this.cropLeft + x0 >= imageLeft && this.cropLeft + x0<= this.cropRight - this.minCropSize  ) {
        this.cropLeft += x0;
      }
       if ( this.cropBottom + y0 >= this.cropTop + this.minCropSize  && this.cropBottom + y0<= this.imageTop + scaledHeight ) {
        this.cropBottom += y0;
      }
    }
  }

  /**
   * Dragging bottom-right in square mode adds the dominant delta to both edges: dx=15, dy=4 moves
   * right and bottom by 15 each.
   */
  private void dragBottomRight(float x, float y) {
    int x0 = (int) (x - this.lastTouchX);
    int y0 = (int) (y - this.lastTouchY);
    if (this.aspectMode == 1) {
      if (Math.abs(x0) > Math.abs(y0)) {
        if (this.cropRight + x0 >= this.cropLeft + this.minCropSize && this.cropRight + x0 <= imageLeft + scaledWidth) {
            if (this.cropBottom + x0 >= this.cropTop + this.minCropSize && this.cropBottom + x0 < imageTop + scaledHeight) {
            this.cropRight += x0;
            this.cropBottom += x0;
          }
        }
      } else {
        if (this.cropRight + y0 >= this.cropLeft + this.minCropSize && this.cropRight + y0 <= imageLeft + scaledWidth) {
            if (this.cropBottom + y0 >= this.cropTop + this.minCropSize && this.cropBottom + y0< imageTop + scaledHeight) {
            this.cropRight += y0;
            this.cropBottom += y0;
          }
        }
      }
    } else if (this.aspectMode == 0) {
      if (this.cropRight + x0 >= this.cropLeft + this.minCropSize&& this.cropRight + x0 <= imageLeft + scaledWidth) {
        this.cropRight += x0;
      }
      if (this.cropBottom + y0 >= this.cropTop + this.minCropSize  && this.cropBottom + y0 <= imageTop + scaledHeight) {
        this.cropBottom += y0;
      }
    }
  }

  /**
   * Rotation in degrees, changed in steps of 90 and read by updateMatrix and getCropB.
   */
  private float rotation = 0;

  /**
   * Resetting at ±360 before stepping keeps the value between -360 and 360: -360 becomes 0, then
   * -90. updateMatrix then recentres the crop window.
   */
  private void rotateLeft() {
    if (Math.abs(rotation) == 360) {
      rotation = 0;
    }
    rotation -= 90;
    updateMatrix();
  }

  private void rotateRight() {
    if (Math.abs(rotation) == 360) {
      rotation = 0;
    }
    rotation += 90;
    updateMatrix();
  }

  /**
   * In square mode left and top move by the same delta, so dragging up-left (negative) grows the
   * window and dragging down-right shrinks it.
   */
  private void dragTopLeft(float x, float y) {
    int x0 = (int) (x - this.lastTouchX);
    int y0 = (int) (y - this.lastTouchY);
    if (this.aspectMode == 1) {
      if (Math.abs(x0) > Math.abs(y0)) {
          if (this.cropLeft + x0 >= imageLeft &&  this.cropLeft + x0 <= this.cropRight - this.minCropSize) {
              if (this.cropTop + x0  >= imageTop && this.cropTop + x0  <= this.cropBottom - this.minCropSize) {
            this.cropLeft += x0;
            this.cropTop += x0;
          }
        }
      } else {
          if (this.cropLeft + y0 >= imageLeft  && this.cropLeft + y0 <= this.cropRight - this.minCropSize) {
              if (this.cropTop + y0 >= imageTop  && this.cropTop + y0 <= this.cropBottom - this.minCropSize) {
              this.cropLeft += y0;
              this.cropTop += y0;
            }
        }
      }
    } else if (this.aspectMode == 0) {
      if (this.cropLeft + x0 >= imageLeft&&  this.cropLeft + x0 <=  this.cropRight - this.minCropSize) {
        this.cropLeft += x0;
      }
      if (this.cropTop + y0 >= imageTop&&  this.cropTop + y0 <= this.cropBottom - this.minCropSize) {
        this.cropTop += y0;
      }
    }

  }

  /**
   * The scale at the top swaps bitmap width and height, which fits the image once it is turned 90
   * or 270 degrees. In the unrotated case updateScale recomputes the fit and rebuilds the matrix
   * from scratch. The rotation is then applied about the view centre, and the crop window is
   * reset.
   */
  private void updateMatrix() {
    matrix.reset();

    // For example, a 1000x800 view and a 400x600 bitmap give min(1000/600, 800/400)=1.667, so the
    // rotated image is 1000 wide and 667 tall, with imageLeft 0 and imageTop about 66.5.
    float scale = Math.min((float)this.getMeasuredWidth() / this.bitmap.getHeight(), (float)this.getMeasuredHeight() /this.bitmap.getWidth());
    if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270) {
      scaledHeight = bitmap.getWidth() * scale;
      scaledWidth = bitmap.getHeight() * scale;

      imageLeft = (this.getMeasuredWidth() - scaledWidth)/2;
      imageTop = (this.getMeasuredHeight() - scaledHeight)/2;
      // These offsets centre the unrotated scaled bitmap, which is scaledHeight wide and
      // scaledWidth tall; the later rotation about the view centre turns it in place onto the
      // imageLeft/imageTop box.
      float tranX = (this.getMeasuredWidth() - scaledHeight)/2;
      float tranY = (this.getMeasuredHeight() - scaledWidth) / 2;
      matrix.preTranslate(tranX, tranY);
      matrix.postScale(scale, scale, tranX, tranY);
    } else {

      updateScale();



      imageLeft = (this.getMeasuredWidth() /2) - (scaledWidth/2);
      imageTop = (this.getMeasuredHeight() /2) - (scaledHeight/2);
    }

    matrix.postRotate(rotation, this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);

    // Every matrix update, including remeasure and rotation, discards the user's selection and
    // puts back the default square.
    centerCropRect();


    invalidate();
  }

  /**
   * In square mode a horizontal dx moves right by +dx and top by -dx; a vertical dy=-12 moves
   * right by +12 and top by -12, growing the square toward the upper right.
   */
  private void dragTopRight(float x, float y) {
    int x0 = (int) (x - this.lastTouchX);
    int y0 = (int) (y - this.lastTouchY);
    if (this.aspectMode == 1) {
      if (Math.abs(x0) > Math.abs(y0)) {
          if (this.cropRight + x0 >= this.cropLeft + this.minCropSize && this.cropRight + x0 <= imageLeft + scaledWidth) {
              if (this.cropTop - x0 >= imageTop&& this.cropTop - x0 <= this.cropBottom - this.minCropSize) {
            this.cropRight += x0;
            this.cropTop -= x0;
          }
        }
      } else {
          if (this.cropRight - y0 >= this.cropLeft + this.minCropSize && this.cropRight - y0 <= imageLeft + scaledWidth) {
              if (this.cropTop + y0  >= imageTop&& this.cropTop + y0<= this.cropBottom - this.minCropSize) {
           this.cropRight -= y0;
              this.cropTop += y0;
            }
         }
      }
    } else if (this.aspectMode == 0) {
      if (this.cropRight + x0 >= this.cropLeft + this.minCropSize && this.cropRight + x0 <= imageLeft + scaledWidth) {
        this.cropRight += x0;
      }
      if (this.cropTop + y0 >= imageTop && this.cropTop + y0 <= this.cropBottom - this.minCropSize) {
        this.cropTop += y0;
      }
    }
  }

  /**
   * The default window is a minCropSize square centred on the view rather than on the image; the
   * halved measured sizes use integer division.
   */
  private void centerCropRect() {
      cropLeft = (this.getMeasuredWidth()/2) - minCropSize/2;
      cropTop = (this.getMeasuredHeight()/2) - minCropSize/2;
      cropRight = cropLeft + minCropSize;
      cropBottom = cropTop + minCropSize;


  }

  public void rotateLeftAction() {
    this.rotateLeft();

  }

  public void rotateRightAction() {
    this.rotateRight();
  }

  /**
   * The crop fields are shifted in place to image-relative values, so after this call the
   * on-screen window is moved by imageLeft/imageTop. Offsets and sizes are then divided by the
   * same fit scale used for display. For example, with scale 1.667, a 300x300 window at relative
   * (200,100) becomes a 180x180 region at (120,60) in the rotated bitmap.
   */
  public byte[] getCropB() {


      // So ve tren bitmap
      cropTop -= imageTop ;
      cropBottom -= imageTop ;
      cropLeft -= imageLeft;
      cropRight -= imageLeft;

      Matrix matr = new Matrix();
      // Bitmap.createBitmap sizes its output to the transformed bounds, so only the rotation angle
      // affects bm and the pivot does not.
      matr.postRotate(rotation, (this.getMeasuredWidth() >> 1), (this.getMeasuredHeight()));
      Bitmap bm = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matr, true);


      float scaleX,scaleY;

      if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270) {
          scaleX = this.getMeasuredWidth() / (float) this.bitmap.getHeight();
          scaleY = this.getMeasuredHeight() / (float) this.bitmap.getWidth();
      } else {
          scaleX = this.getMeasuredWidth() / (float) this.bitmap.getWidth();
          scaleY = this.getMeasuredHeight() / (float) this.bitmap.getHeight();
      }

      float scale = Math.min(scaleX, scaleY);

      float w =  cropRight - cropLeft;
      float h = cropBottom - cropTop;

      cropTop /= scale;
      cropLeft /= scale;

      w /= scale;
      h /= scale;

      // The region must lie within bm, or createBitmap throws; values are truncated to whole
      // pixels.
      Bitmap cropped = Bitmap.createBitmap(bm, (int) cropLeft, (int) cropTop, (int) w, (int) h);



      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality argument of 100 has no effect on the output.
      cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
      byte[] byteArray = stream.toByteArray();

      // Only the two temporary bitmaps are recycled; this.bitmap stays in use for drawing.
      bm.recycle();
      cropped.recycle();

    return  byteArray;
  }

  @Override
  protected void onAttachedToWindow() {


    // The view handles its own touches, and the listener is registered only while the view is
    // attached.
    this.setOnTouchListener(this);
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.setOnTouchListener(null);
    // After detaching, the bitmap is recycled and cleared, so onDraw draws nothing from then on.
    bitmap.recycle();
    this.bitmap = null;
  }

  /**
   * Drawing order matters: image, then window border and thirds grid, then the translucent mask
   * outside the window, then the corner handles on top.
   */
  @Override
  protected void onDraw(Canvas canvas) {

    if (bitmap != null ) {

      // Draw Image;



        canvas.drawBitmap(bitmap, matrix, null);

      // Draw Crop Window;
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(PIXEL_ZOOM /4);
      paint.setColor(0xffb0b0b0);
      canvas.drawRect(new RectF(cropLeft, cropTop, cropRight, cropBottom),
          paint);

      // Each third of the window, e.g. a 300px side, puts grid lines at 100 and 200px from its
      // edge.
      float heightPart = (cropBottom -cropTop)/3;
      float widthPart = (cropRight - cropLeft)/3;

      paint.setStrokeWidth(PIXEL_ZOOM /10);
      // Rows

      canvas.drawLine(cropLeft, cropTop + heightPart, cropRight, cropTop + heightPart, paint);
      canvas.drawLine(cropLeft, cropTop + heightPart * 2, cropRight, cropTop + heightPart * 2, paint);

      // Columns

      canvas.drawLine(cropLeft + widthPart, cropTop, cropLeft + widthPart, cropBottom, paint);
      canvas.drawLine(cropLeft + widthPart * 2, cropTop, cropLeft + widthPart * 2, cropBottom, paint);






      // Draw Image Mask Before;
      paint.setStyle(Paint.Style.FILL);
      // The four mask rectangles tile everything outside the window without overlapping: a
      // full-width top band, a left band, a bottom band right of cropLeft, and a right band
      // between cropTop and cropBottom. This keeps the darkening even.
      paint.setColor(0x66000000);
      paint.setStrokeWidth(0);
      // Top

        canvas.drawRect(new RectF(0, 0, this.getMeasuredWidth(), cropTop), paint);

        // Left
        canvas.drawRect(new RectF(0, cropTop, cropLeft, this.getMeasuredHeight()), paint);

        // Bottom

        canvas.drawRect(new RectF(cropLeft, cropBottom, this.getMeasuredWidth(), this.getMeasuredHeight()), paint);

        // Right

        canvas.drawRect(new RectF(cropRight, cropTop, this.getMeasuredWidth(), cropBottom), paint);

      // draw Controller

          canvas.drawBitmap(handleTopLeft, cropLeft - (int)(handleTopLeft.getWidth() * 0.4
          ), cropTop - (int)(handleTopLeft.getWidth() * 0.4
          ), null);
        // Every handle is offset using handleTopLeft's width, since all four come from one
        // drawable. With a 50px handle, the top-left one spans 20px outside and 30px inside its
        // corner, and the bottom-right one mirrors that with the 0.6 offset.
        canvas.drawBitmap(handleTopRight, cropRight - (int)(handleTopLeft.getWidth() * 0.6
                ), cropTop - (int)(handleTopLeft.getWidth() * 0.4
                ), null);
        canvas.drawBitmap(handleBottomLeft, cropLeft - (int)(handleTopLeft.getWidth() * 0.4
                ), cropBottom - (int)(handleTopLeft.getWidth() * 0.6
                ), null);
        canvas.drawBitmap(handleBottomRight, cropRight - (int)(handleTopLeft.getWidth() * 0.6
                ), cropBottom - (int)(handleTopLeft.getWidth() * 0.6
                ), null);


    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);


  }

  /**
   * The image fit, with its rotation, and the crop window are recomputed on every measure pass,
   * which recentres the crop window.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    updateMatrix();

   }

    /**
     * Unrotated fit: for a 1000x800 view and a 400x600 bitmap, scaleX=2.5 and scaleY=1.333, so the
     * image is 533x800, with imageLeft about 233 and imageTop 0.
     */
    private void updateScale() {
        this.scaleX = (float)this.getMeasuredWidth() / this.bitmapWidth;
        this.scaleY = (float)this.getMeasuredHeight() / this.bitmapHeight;

        float scale = Math.min(scaleX, scaleY);
        scaledHeight = bitmapHeight * scale;
        scaledWidth = bitmapWidth * scale;
        imageLeft = (this.getMeasuredWidth() /2) - (scaledWidth/2);
        imageTop = (this.getMeasuredHeight() /2) - (scaledHeight/2);





        // Translating first and then scaling about (imageLeft, imageTop) puts the bitmap's origin
        // at the image's top-left corner and scales it outward from there.
        matrix.reset();
        matrix.preTranslate(imageLeft, imageTop);
        matrix.postScale(scale, scale, imageLeft, imageTop);

        // When the image is too short or too narrow for the default minimum, the minimum drops to
        // 20dp so the crop window can still fit.
        if (minCropSize >= Math.min(scaledWidth, scaledHeight)) {
            // Once lowered, minCropSize stays at 20dp on later measure passes, because nothing
            // raises it back.
            minCropSize =  ImageUtils.dpToPx(20, getContext());
        }


        aspectRatio = (float) this.getMeasuredHeight() / this.getMeasuredWidth();

        Log.d("DEBUG" , "Ratio : " + aspectRatio);
    }


  /**
   * ACTION_DOWN picks the drag mode, ACTION_MOVE applies it and ACTION_UP clears it; every event
   * triggers a redraw and is consumed by returning true.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      if (event.getAction() == MotionEvent.ACTION_DOWN) {

          // The inner drag area is shrunk by touchSlop so that touches near the corners reach the 4 controller points, even when the crop window is at its minimum size
          if ( x > this.cropLeft + touchSlop && x < this.cropRight - touchSlop  && y > this.cropTop + touchSlop && y < this.cropBottom - touchSlop ){
          this.isDraggingCrop = true;
          this.lastTouchX = event.getX();
          this.lastTouchY = event.getY();
      }else {
          this.isDraggingCrop = false;
      }

          // Each corner zone is a square of side 2*touchSlop centred on that corner; these zones
          // do not overlap the shrunk interior zone.
          if ( x >= this.cropLeft - touchSlop && x <= this.cropLeft + touchSlop && y >= this.cropTop - touchSlop && y <= this.cropTop + touchSlop ){
          this.lastTouchX = event.getX();
          this.lastTouchY = event.getY();
          this.isTopLeftDrag = true;
          }else {
              this.isTopLeftDrag = false;
          }


          if ( x >= this.cropRight - touchSlop && x <= this.cropRight + touchSlop && y >= this.cropTop - touchSlop && y <= this.cropTop + touchSlop ){
              this.lastTouchX = event.getX();
              this.lastTouchY = event.getY();
              this.isTopRightDrag = true;
          }else {
              this.isTopRightDrag = false;
          }

          if ( x >= this.cropRight - touchSlop && x <= this.cropRight + touchSlop && y >= this.cropBottom - touchSlop && y <= this.cropBottom + touchSlop ){
              this.lastTouchX = event.getX();
              this.lastTouchY = event.getY();
              this.isBottomRightDrag = true;
          }else {
              this.isBottomRightDrag = false ;
          }

          if ( x >= this.cropLeft - touchSlop && x <= this.cropLeft + touchSlop && y >= this.cropBottom - touchSlop && y <= this.cropBottom + touchSlop ){
              this.lastTouchX = event.getX();
              this.lastTouchY = event.getY();
              this.isBottomLeftDrag = true;
          }else {
              this.isBottomLeftDrag = false ;
          }
      }



    if (event.getAction() == MotionEvent.ACTION_MOVE) {

      // Each axis is moved or dropped as a whole: if shifting by delx would push an edge past the
      // image, the horizontal move is skipped for this event instead of being clamped.
      if (this.isDraggingCrop) {
        float delx = x - this.lastTouchX;
        float dely = y - this.lastTouchY;
          if (this.cropLeft + delx >= imageLeft && this.cropRight + delx <= imageLeft + scaledWidth) {
              this.cropLeft += delx;
              this.cropRight += delx;
          }
          if (this.cropTop + dely >= imageTop && this.cropBottom + dely <= imageTop + scaledHeight) {
              this.cropTop += dely;
              this.cropBottom += dely;
          }
      }
      // With the else-if order, top-left wins when several corner zones overlap, then
      // bottom-right, top-right and bottom-left.
      if (isTopLeftDrag) {
        this.dragTopLeft(x, y);
      } else if (isBottomRightDrag) {
        this.dragBottomRight(x, y);
      } else if (isTopRightDrag) {
        this.dragTopRight(x, y);
      } else if (isBottomLeftDrag) {
        this.dragBottomLeft(x, y);
      }



      // Updating after every move keeps each drag delta incremental from the previous event.
      this.lastTouchX = x;
      this.lastTouchY = y;
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      this.isDraggingCrop = false;
      this.isBottomLeftDrag = false;
      this.isBottomRightDrag = false;
      this.isTopRightDrag = false;
      this.isTopLeftDrag = false;
    }

    this.invalidate();

    return true;
  }

  /**
   * Mode 1 snaps the window to a minCropSize square anchored at its current top-left; other modes
   * keep the window as it is and only change how later corner drags behave.
   */
  public void setAspectRatio(int mode) {

    if (mode == 1) {
        this.cropRight = this.cropLeft + minCropSize;
        this.cropBottom = this.cropTop + minCropSize;
    }
    this.aspectMode = mode;
    this.invalidate();
  }
}

/*
 * Keeps two rectangles in view coordinates: imageRect, where the bitmap is drawn and whose size
 * grows with zoom, and cropRect, the window. Each gesture changes one or both and then keeps the
 * window inside bounds(), the part of the image that is on screen. resetWindow rebuilds both
 * whenever the bitmap, the view size or the aspect settings change, and it records baseImageWidth
 * so that zoom can measure the current scale against the fitted one. A touch picks its mode on
 * ACTION_DOWN, and that mode steers every later move until the finger lifts. getCroppedImage maps
 * cropRect back to bitmap pixels using imageRect's scale.
 */
package com.driver.toncab.utils.custom.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.driver.toncab.R;

/**
 * Shows an image with a crop window over it. Dragging a corner resizes the window (keeping the
 * aspect ratio when it is fixed, and not below the minimum window size), dragging inside it moves
 * it, dragging outside it moves the image; pinching zooms the image up to the maximum zoom.
 * getCroppedImage returns the part of the image under the window.
 */
public class CropImageView extends View {

    /**
     * Touch modes: startTouch picks one on ACTION_DOWN, and it holds until ACTION_UP or
     * ACTION_CANCEL.
     */
    private static final int NONE = 0, MOVE_WINDOW = 1, MOVE_IMAGE = 2, CORNER = 3;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerLength;
    /**
     * A touch grabs a corner when it is within this distance of it on both axes, so the hit area
     * is a square and not a circle.
     */
    private final float touchRadius;
    /**
     * The share of the fitted image's width and height left free on each side of the first window;
     * 0.1 leaves a window of 80%.
     */
    private final float initialPaddingRatio;
    private final ScaleGestureDetector scaleDetector;

    private Bitmap bitmap;
    /** Where the image is drawn, and the crop window, in view coordinates. */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    /**
     * The image width at zoom 1 (fitted to the view); zoom divides the current width by it.
     */
    private float baseImageWidth;
    private boolean fixAspectRatio;
    private int aspectRatioX;
    private int aspectRatioY;
    private float minWindowWidth;
    private float minWindowHeight;
    private int maxZoom;

    private int touchMode = NONE;
    /**
     * The corner opposite the one being dragged; it stays fixed while resizeTo moves the other
     * one.
     */
    private float anchorX;
    private float anchorY;
    /**
     * The previous pointer position, used to turn moves into deltas.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        // The one-argument constructor passes null attrs, and every value then takes the default
        // given here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropImageView);
        aspectRatioX = a.getInt(R.styleable.CropImageView_cropAspectRatioX, 1);
        aspectRatioY = a.getInt(R.styleable.CropImageView_cropAspectRatioY, 1);
        fixAspectRatio = a.getBoolean(R.styleable.CropImageView_cropFixAspectRatio, false);
        maxZoom = a.getInt(R.styleable.CropImageView_cropMaxZoom, 4);
        minWindowWidth = a.getDimension(R.styleable.CropImageView_cropMinCropWindowWidth, 42 * dp);
        minWindowHeight = a.getDimension(R.styleable.CropImageView_cropMinCropWindowHeight, 42 * dp);
        backgroundPaint.setColor(a.getColor(R.styleable.CropImageView_cropBackgroundColor, Color.argb(119, 0, 0, 0)));
        borderPaint.setColor(a.getColor(R.styleable.CropImageView_cropBorderLineColor, Color.argb(170, 255, 255, 255)));
        borderPaint.setStrokeWidth(a.getDimension(R.styleable.CropImageView_cropBorderLineThickness, 3 * dp));
        cornerPaint.setColor(a.getColor(R.styleable.CropImageView_cropBorderCornerColor, Color.WHITE));
        cornerPaint.setStrokeWidth(a.getDimension(R.styleable.CropImageView_cropBorderCornerThickness, 2 * dp));
        cornerLength = a.getDimension(R.styleable.CropImageView_cropBorderCornerLength, 14 * dp);
        touchRadius = a.getDimension(R.styleable.CropImageView_cropTouchRadius, 24 * dp);
        initialPaddingRatio = a.getFloat(R.styleable.CropImageView_cropInitialCropWindowPaddingRatio, 0.1f);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each pinch step scales the image by the detector's factor, which zoom clamps to
                // the range 1 to maxZoom.
                zoom(detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Like the other setters below, this discards the current window and zoom and builds new
        // ones.
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetWindow();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetWindow();
    }

    /** The smallest crop window, in pixels of this view. */
    public void setMinCropWindowSize(int minWidth, int minHeight) {
        this.minWindowWidth = minWidth;
        this.minWindowHeight = minHeight;
        resetWindow();
    }

    public void setMaxZoom(int maxZoom) {
        // Unlike the other setters this does not reset the window; the new limit applies from the
        // next pinch.
        this.maxZoom = maxZoom;
    }

    /** The part of the image under the crop window, at the image's own resolution. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.isEmpty()) return null;
        // Bitmap pixels per view pixel; one factor serves both axes because imageRect keeps the
        // bitmap's proportions. Example: a 1000 px wide bitmap drawn 500 wide gives 2, so a window
        // 50 view pixels right of the image's left edge starts at x = 100.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        // The clamps keep the rectangle inside the bitmap and at least 1x1, which createBitmap
        // requires.
        int w = clamp(Math.round(cropRect.width() * scale), 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(cropRect.height() * scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private float ratio() {
        // Width over height; a zero Y gives 1 so that ratio() never divides by zero.
        return aspectRatioY == 0 ? 1f : (float) aspectRatioX / aspectRatioY;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetWindow();
    }

    /** Fits the whole image in the view and puts the largest window that fits (less padding) in its middle. */
    private void resetWindow() {
        // With no bitmap, or before layout gives the view a size, nothing can be fitted, so the
        // call does nothing; onSizeChanged calls it again later.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        // The smaller of the two scales, so the whole image fits. Example: a 1080x1920 view and a
        // 2000x1000 bitmap give min(0.54, 1.92) = 0.54, so the image is 1080x540 and is centred
        // vertically with its top at 690.
        float fit = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * fit;
        float h = bitmap.getHeight() * fit;
        imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        baseImageWidth = w;
        // Continuing the example with padding 0.1, the window starts at 864x432.
        float cw = w * (1 - 2 * initialPaddingRatio);
        float ch = h * (1 - 2 * initialPaddingRatio);
        if (fixAspectRatio) {
            // A fixed ratio shrinks the side that is too long; for 1:1, 864/432 = 2 > 1, so the
            // width becomes 432.
            if (cw / ch > ratio()) cw = ch * ratio();
            else ch = cw / ratio();
        }
        // The minimum size is capped at the image's on-screen size, so a large minimum cannot push
        // the window off the image.
        cw = Math.max(cw, Math.min(minWindowWidth, maxWindowWidth()));
        ch = Math.max(ch, Math.min(minWindowHeight, maxWindowHeight()));
        if (fixAspectRatio) {
            // Raising the minimum may break the ratio again, so the width becomes the larger of
            // the two sides in ratio terms, capped at the largest width that fits with that ratio.
            float fitted = Math.min(Math.max(cw, ch * ratio()), Math.min(maxWindowWidth(), maxWindowHeight() * ratio()));
            cw = fitted;
            ch = fitted / ratio();
        }
        cropRect.set(imageRect.centerX() - cw / 2f, imageRect.centerY() - ch / 2f,
                imageRect.centerX() + cw / 2f, imageRect.centerY() + ch / 2f);
        invalidate();
    }

    /** The part of the image on screen: the window stays inside it. */
    private RectF bounds() {
        // The intersection of imageRect with the view, built anew on each call; the window must
        // stay inside it.
        return new RectF(Math.max(imageRect.left, 0), Math.max(imageRect.top, 0),
                Math.min(imageRect.right, getWidth()), Math.min(imageRect.bottom, getHeight()));
    }

    private float maxWindowWidth() {
        return bounds().width();
    }

    private float maxWindowHeight() {
        return bounds().height();
    }

    private void zoom(float factor) {
        // Current zoom relative to the fitted image; the target is clamped to 1..maxZoom, and f is
        // the step that is actually applied.
        float current = imageRect.width() / baseImageWidth;
        float target = Math.max(1f, Math.min(maxZoom, current * factor));
        float f = target / current;
        // Scaling about the window's centre keeps the content under the window centred while
        // zooming.
        float px = cropRect.centerX();
        float py = cropRect.centerY();
        imageRect.set(px + (imageRect.left - px) * f, py + (imageRect.top - py) * f,
                px + (imageRect.right - px) * f, py + (imageRect.bottom - py) * f);
        keepWindowOnImage();
        invalidate();
    }

    /** Moves the image so that it covers the window, shrinking the window if the image is smaller. */
    private void keepWindowOnImage() {
        // How far the image must move to cover the window: positive when the image's left edge is
        // right of the window's. Example: image left 120, window left 100 gives dx = 20, and
        // offset(-20) brings the image's left edge to 100.
        float dx = Math.max(0, imageRect.left - cropRect.left) + Math.min(0, imageRect.right - cropRect.right);
        float dy = Math.max(0, imageRect.top - cropRect.top) + Math.min(0, imageRect.bottom - cropRect.bottom);
        imageRect.offset(-dx, -dy);
        // When the image is still smaller than the window, the window is cut to the on-screen part
        // of the image.
        RectF b = bounds();
        if (!b.contains(cropRect)) {
            cropRect.intersect(b);
            if (fixAspectRatio) {
                // Under a fixed ratio the cut window shrinks to the largest ratio-keeping size,
                // anchored at its top-left.
                float w = Math.min(cropRect.width(), cropRect.height() * ratio());
                cropRect.set(cropRect.left, cropRect.top, cropRect.left + w, cropRect.top + w / ratio());
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no bitmap leaves the gesture to other views.
        if (bitmap == null) return false;
        // The detector sees every event, including those of other pointers, so it can track
        // pinches.
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = startTouch(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // During a pinch or with several fingers down, the moves only zoom and neither
                // drag nor resize.
                if (scaleDetector.isInProgress() || event.getPointerCount() > 1) break;
                if (touchMode == CORNER) resizeTo(x, y);
                if (touchMode == MOVE_WINDOW) moveWindow(x - lastX, y - lastY);
                if (touchMode == MOVE_IMAGE) {
                    imageRect.offset(x - lastX, y - lastY);
                    keepWindowOnImage();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, the position is taken from the other of the first two
                // pointers, so the next move's delta doesn't jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                x = event.getX(keep);
                y = event.getY(keep);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                break;
        }
        // This also runs on ACTION_DOWN, so the first move's delta is measured from the touch
        // point.
        lastX = x;
        lastY = y;
        return true;
    }

    /** Which part the finger took: a corner (its opposite corner stays), the window, or the image. */
    private int startTouch(float x, float y) {
        // Corners are tried top-left, bottom-left, top-right, bottom-right, and the first one in
        // reach wins when a small window puts several in reach.
        float[] xs = {cropRect.left, cropRect.right};
        float[] ys = {cropRect.top, cropRect.bottom};
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                if (Math.abs(x - xs[i]) <= touchRadius && Math.abs(y - ys[j]) <= touchRadius) {
                    anchorX = xs[1 - i];
                    anchorY = ys[1 - j];
                    return CORNER;
                }
            }
        }
        // A touch inside the window moves the window; a touch anywhere else, even off the image,
        // moves the image.
        return cropRect.contains(x, y) ? MOVE_WINDOW : MOVE_IMAGE;
    }

    private void resizeTo(float x, float y) {
        RectF b = bounds();
        // The side of the anchor the finger is on; dragging past the anchor flips the window to
        // the other side.
        float dirX = x < anchorX ? -1 : 1;
        float dirY = y < anchorY ? -1 : 1;
        // room from the fixed corner to the edge of the image on screen
        float roomX = dirX < 0 ? anchorX - b.left : b.right - anchorX;
        float roomY = dirY < 0 ? anchorY - b.top : b.bottom - anchorY;
        // Example: anchor (100,100), finger (300,180), room 500x400 and fixed ratio 1 give w = 200
        // and h = 80, then w = min(max(200, 80), min(500, 400)) = 200 and h = 200.
        float w = Math.min(Math.abs(x - anchorX), roomX);
        float h = Math.min(Math.abs(y - anchorY), roomY);
        // The minimum size is capped by the room, so near an edge the window can be smaller than
        // the minimum.
        w = Math.max(w, Math.min(minWindowWidth, roomX));
        h = Math.max(h, Math.min(minWindowHeight, roomY));
        if (fixAspectRatio) {
            w = Math.min(Math.max(w, h * ratio()), Math.min(roomX, roomY * ratio()));
            h = w / ratio();
        }
        // min and max order the edges so that left < right and top < bottom whichever way the
        // finger went.
        cropRect.set(Math.min(anchorX, anchorX + dirX * w), Math.min(anchorY, anchorY + dirY * h),
                Math.max(anchorX, anchorX + dirX * w), Math.max(anchorY, anchorY + dirY * h));
    }

    private void moveWindow(float dx, float dy) {
        RectF b = bounds();
        // The delta is clamped so the window stops at the edges; with the window 10 px from the
        // left edge, dx = -30 becomes -10.
        dx = Math.max(b.left - cropRect.left, Math.min(b.right - cropRect.right, dx));
        dy = Math.max(b.top - cropRect.top, Math.min(b.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        // A null source rectangle draws the whole bitmap stretched into imageRect, which is how
        // zoom and pan appear on screen.
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // dim all but the window
        canvas.drawRect(0, 0, getWidth(), cropRect.top, backgroundPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), backgroundPaint);
        // The side strips cover only the window's rows, so no area is dimmed twice.
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, backgroundPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, backgroundPaint);
        canvas.drawRect(cropRect, borderPaint);
        float[] xs = {cropRect.left, cropRect.right};
        float[] ys = {cropRect.top, cropRect.bottom};
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                // Signs that point each corner's two short lines inward along the window's edges.
                float sx = i == 0 ? 1 : -1;
                float sy = j == 0 ? 1 : -1;
                canvas.drawLine(xs[i], ys[j], xs[i] + sx * cornerLength, ys[j], cornerPaint);
                canvas.drawLine(xs[i], ys[j], xs[i], ys[j] + sy * cornerLength, cornerPaint);
            }
        }
    }
}

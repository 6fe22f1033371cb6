// Stand-in for com.github.chrisbanes:PhotoView (no registry serves it): takes the touches of an ImageView,
// fits its photo to the view, zooms it by pinch or double tap up to the maximum scale, moves it by drag
// within the view, and reports taps on the photo.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch, double tap and drag zoom and move the photo through a base fit matrix and a zoom matrix,
 * with no fling and no rotation, unlike the library.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private final ImageView imageView;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaling;
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final float[] values = new float[9];
    private float maximumScale = 3f;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        gestures = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                zoom.postTranslate(-distanceX, -distanceY);
                show();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles between 1 and at most 2, unlike the library, which steps
                // through its minimum, medium and maximum scales.
                float to = scale() > 1.01f ? 1f : Math.min(2f, maximumScale);
                zoomBy(to / scale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF photo = photoRect();
                // The click goes out only when no photo tap listener is set; the library calls its
                // click listener on every confirmed tap and then the photo tap listener.
                if (onPhotoTapListener == null) {
                    imageView.performClick();
                } else if (photo != null && photo.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.onPhotoTap(imageView,
                            (e.getX() - photo.left) / photo.width(), (e.getY() - photo.top) / photo.height());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                imageView.performLongClick();
            }
        });
        scaling = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        reset();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    /**
     * Any value is taken, unlike the library, which throws when the maximum is not above the
     * medium scale.
     */
    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    /** Fits the (new) photo to the view, unzoomed. */
    void reset() {
        zoom.reset();
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || width <= 0 || height <= 0) {
            base.reset();
        } else {
            base.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        show();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            reset();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // a zoomed photo keeps the drag; an unzoomed one lets a pager around it page
            v.getParent().requestDisallowInterceptTouchEvent(scale() > 1.01f);
        }
        scaling.onTouchEvent(event);
        if (!scaling.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        return true;
    }

    private float scale() {
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float x, float y) {
        float to = Math.max(1f, Math.min(maximumScale, scale() * factor));
        factor = to / scale();
        zoom.postScale(factor, factor, x, y);
        show();
    }

    private RectF photoRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        shown.mapRect(rect);
        return rect;
    }

    /** Keeps the photo in the view (centred where it is smaller) and shows it. */
    private void show() {
        shown.set(base);
        shown.postConcat(zoom);
        RectF photo = photoRect();
        if (photo != null) {
            float width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float shiftX = photo.width() <= width ? (width - photo.width()) / 2 - photo.left
                    : photo.left > 0 ? -photo.left : photo.right < width ? width - photo.right : 0;
            float shiftY = photo.height() <= height ? (height - photo.height()) / 2 - photo.top
                    : photo.top > 0 ? -photo.top : photo.bottom < height ? height - photo.bottom : 0;
            zoom.postTranslate(shiftX, shiftY);
            shown.postTranslate(shiftX, shiftY);
        }
        imageView.setImageMatrix(shown);
    }
}

// Stand-in for com.github.chrisbanes:PhotoView (no registry serves it): an ImageView whose photo is
// fitted to the view and zoomed by pinch or double tap and moved by drag (a PhotoViewAttacher does it).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private final PhotoViewAttacher attacher;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setMaximumScale(float maximumScale) {
        attacher.setMaximumScale(maximumScale);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // the super constructor may set a drawable before the attacher exists
        if (attacher != null) {
            attacher.reset();
        }
    }
}

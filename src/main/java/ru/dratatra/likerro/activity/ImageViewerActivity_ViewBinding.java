/*
 * Connects ImageViewerActivity's annotated fields and its close handler to views in the activity's
 * layout, and undoes that on unbind. The constructor looks up the image and preloader views,
 * failing if either one is missing, and routes close-button clicks through a debouncing listener.
 * Unbind nulls those fields, detaches the listener and can succeed only once.
 */
package ru.dratatra.likerro.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class ImageViewerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageViewerActivity target;

  private View closeButtonView;

  public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewerActivity_ViewBinding(final ImageViewerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", PhotoView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.image_viewer_preloader, "field 'mProgressView'");
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'close'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImageViewerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mProgressView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}

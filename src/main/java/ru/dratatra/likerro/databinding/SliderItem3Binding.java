/*
 * Binds the slider_item_3 layout, a RelativeLayout root, to a TextView and an ImageView. The
 * inflate overloads inflate the layout and pass the root to bind, which can also wrap an existing
 * root. It has the same fields and ids as SliderItem1Binding and SliderItem2Binding, but inflates
 * its own layout resource.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class SliderItem3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authSliderText;

  @NonNull
  public final ImageView slide;

  private SliderItem3Binding(@NonNull RelativeLayout rootView, @NonNull TextView authSliderText,
      @NonNull ImageView slide) {
    this.rootView = rootView;
    this.authSliderText = authSliderText;
    this.slide = slide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root fitting layout params; it is attached below if requested.
    View root = inflater.inflate(R.layout.slider_item_3, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderItem3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.auth_slider_text;
      // The ids are searched in order, auth_slider_text first, so if both are absent only this one
      // appears in the message.
      TextView authSliderText = ViewBindings.findChildViewById(rootView, id);
      if (authSliderText == null) {
        break missingId;
      }

      id = R.id.slide;
      // Reached only after the text view was found; a null here reports slide.
      ImageView slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout.
      return new SliderItem3Binding((RelativeLayout) rootView, authSliderText, slide);
    }
    // id is whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

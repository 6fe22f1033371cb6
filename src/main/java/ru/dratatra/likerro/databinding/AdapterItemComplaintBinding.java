/*
 * Wraps a list row whose whole layout is a single TextView, exposed both as the root and as text1.
 * bind needs no child lookups, only a cast of the root.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.likerro.R;

public final class AdapterItemComplaintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private AdapterItemComplaintBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemComplaintBinding bind(@NonNull View rootView) {
    // Gives a null root an explicit NullPointerException named rootView instead of a failure at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is text1, so getRoot() and text1 return the same object; a root that is not
    // a TextView throws ClassCastException here.
    TextView text1 = (TextView) rootView;

    // The same view is passed twice, once as the root and once as text1.
    return new AdapterItemComplaintBinding((TextView) rootView, text1);
  }
}

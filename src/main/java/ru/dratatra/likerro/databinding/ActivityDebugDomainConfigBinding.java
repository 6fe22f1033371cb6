/*
 * Binds the views of the activity_debug_domain_config layout to typed fields. The two inflate
 * overloads create the view tree and pass it to bind. bind finds seven required children in a
 * fixed order and records each ID before searching. If any child is missing, it throws a
 * NullPointerException that names the first absent resource. Otherwise it builds an instance whose
 * fields are all non-null. The root must be a ConstraintLayout, but this is checked only by the
 * cast made when the instance is built.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.likerro.R;

public final class ActivityDebugDomainConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The text field and its enclosing TextInputLayout are bound separately, so both IDs must be
   * present in the layout.
   */
  @NonNull
  public final AutoCompleteTextView backendDrop;

  @NonNull
  public final TextInputLayout backendDropLayout;

  @NonNull
  public final AutoCompleteTextView domainDrop;

  @NonNull
  public final TextInputLayout domainDropLayout;

  @NonNull
  public final Button saveBtn;

  /**
   * Typed as RelativeLayout, not as a toolbar widget; the view with ID toolbar in this layout must
   * be a RelativeLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout toolbar;

  private ActivityDebugDomainConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull AutoCompleteTextView backendDrop,
      @NonNull TextInputLayout backendDropLayout, @NonNull AutoCompleteTextView domainDrop,
      @NonNull TextInputLayout domainDropLayout, @NonNull Button saveBtn,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.backendDrop = backendDrop;
    this.backendDropLayout = backendDropLayout;
    this.domainDrop = domainDrop;
    this.domainDropLayout = domainDropLayout;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugDomainConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root receives no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugDomainConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment in every case and attaches manually below, so the inflater
    // returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_debug_domain_config, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugDomainConfigBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
      // Because the lookup result is typed generically, a view with this ID of the wrong class
      // causes ClassCastException here rather than a null result.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backend_drop;
      AutoCompleteTextView backendDrop = ViewBindings.findChildViewById(rootView, id);
      if (backendDrop == null) {
        break missingId;
      }

      id = R.id.backend_drop_layout;
      TextInputLayout backendDropLayout = ViewBindings.findChildViewById(rootView, id);
      if (backendDropLayout == null) {
        break missingId;
      }

      id = R.id.domain_drop;
      AutoCompleteTextView domainDrop = ViewBindings.findChildViewById(rootView, id);
      if (domainDrop == null) {
        break missingId;
      }

      id = R.id.domain_drop_layout;
      TextInputLayout domainDropLayout = ViewBindings.findChildViewById(rootView, id);
      if (domainDropLayout == null) {
        break missingId;
      }

      // This ID is spelled saveBtn, unlike the snake_case IDs around it. Renaming it in the layout
      // requires changing this constant as well.
      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only at this point. A root that is not a ConstraintLayout fails with
      // ClassCastException only after all seven lookups have succeeded.
      return new ActivityDebugDomainConfigBinding((ConstraintLayout) rootView, back, backendDrop,
          backendDropLayout, domainDrop, domainDropLayout, saveBtn, toolbar);
    }
    // id holds the last constant assigned before the break. For example, a missing domain_drop
    // leaves id as R.id.domain_drop, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the record-greeting dialog layout to typed final fields so callers can reach
 * them without repeated lookups. Both inflate methods build the view tree from the layout resource
 * and pass its root to bind. bind finds all seven required children by id, in a fixed order. It
 * throws a NullPointerException naming the first one it cannot find, or otherwise constructs the
 * binding. Callers can also pass bind a tree they inflated themselves, as long as its root is a
 * RelativeLayout. Each reference is set once in the private constructor and never changes.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class DialogRecordGreetingAfterUploadPhotoViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView recordDialogClose;

  @NonNull
  public final Button recordDialogDone;

  @NonNull
  public final ProgressBar recordDialogProgress;

  @NonNull
  public final ImageButton recordDialogRecordBtn;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View
   * methods on it.
   */
  @NonNull
  public final View recordDialogRecordBtnOutShape;

  @NonNull
  public final TextView recordDialogRecordLabel;

  @NonNull
  public final TextView recordDialogWelcomeText;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so the NonNull
   * annotations hold for each instance.
   */
  private DialogRecordGreetingAfterUploadPhotoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView recordDialogClose, @NonNull Button recordDialogDone,
      @NonNull ProgressBar recordDialogProgress, @NonNull ImageButton recordDialogRecordBtn,
      @NonNull View recordDialogRecordBtnOutShape, @NonNull TextView recordDialogRecordLabel,
      @NonNull TextView recordDialogWelcomeText) {
    this.rootView = rootView;
    this.recordDialogClose = recordDialogClose;
    this.recordDialogDone = recordDialogDone;
    this.recordDialogProgress = recordDialogProgress;
    this.recordDialogRecordBtn = recordDialogRecordBtn;
    this.recordDialogRecordBtnOutShape = recordDialogRecordBtnOutShape;
    this.recordDialogRecordLabel = recordDialogRecordLabel;
    this.recordDialogWelcomeText = recordDialogWelcomeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordGreetingAfterUploadPhotoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordGreetingAfterUploadPhotoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing true
    // here would make inflate return the parent instead of the layout root, and bind would then
    // search the wrong view. So attaching is done by the addView below. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_record_greeting_after_upload_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordGreetingAfterUploadPhotoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the error path. id is
    // declared outside the block so that path still knows which id was being tried. Lookups run in
    // the order written: if record_dialog_close and record_dialog_done are both absent, only
    // record_dialog_close is reported.
    missingId: {
      id = R.id.record_dialog_close;
      ImageView recordDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (recordDialogClose == null) {
        break missingId;
      }

      id = R.id.record_dialog_done;
      Button recordDialogDone = ViewBindings.findChildViewById(rootView, id);
      if (recordDialogDone == null) {
        break missingId;
      }

      id = R.id.record_dialog_progress;
      ProgressBar recordDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordDialogProgress == null) {
        break missingId;
      }

      id = R.id.record_dialog_recordBtn;
      ImageButton recordDialogRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordDialogRecordBtn == null) {
        break missingId;
      }

      id = R.id.record_dialog_record_btn_out_shape;
      View recordDialogRecordBtnOutShape = ViewBindings.findChildViewById(rootView, id);
      if (recordDialogRecordBtnOutShape == null) {
        break missingId;
      }

      id = R.id.record_dialog_record_label;
      TextView recordDialogRecordLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordDialogRecordLabel == null) {
        break missingId;
      }

      id = R.id.record_dialog_welcome_text;
      TextView recordDialogWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (recordDialogWelcomeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout, so bind suits only
      // trees whose top element is one.
      return new DialogRecordGreetingAfterUploadPhotoViewBinding((RelativeLayout) rootView,
          recordDialogClose, recordDialogDone, recordDialogProgress, recordDialogRecordBtn,
          recordDialogRecordBtnOutShape, recordDialogRecordLabel, recordDialogWelcomeText);
    }
    // getResourceName returns the package:type/entry form. A missing record_dialog_done therefore
    // produces a message ending in ":id/record_dialog_done".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a BaseMyProfileNewFragment to its layout by finding each view under source, casting it to
 * the field's type and storing it in the fragment; unbind() then clears those fields. It shares
 * the content view, photo indicator and Instagram lookups with the older profile binding but binds
 * no profile rows. The remaining fields belong to the voice section: start, record and play
 * containers with their controls, progress bars and peaks visualizer. No click listeners are
 * attached, so unbinding is only field clearing.
 */
package ru.dratatra.likerro.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.audio.AudioPeeksVisualizerBarView;

public class BaseMyProfileNewFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind(), which treats null here as a reason
   * to reject a second call.
   */
  private BaseMyProfileNewFragment target;

  public BaseMyProfileNewFragment_ViewBinding(BaseMyProfileNewFragment target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredView(source, R.id.my_profile_content_view, "field 'mContentView'");
    target.mPhotoIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_pager_indicator_text_view, "field 'mPhotoIndicatorTextView'", TextView.class);
    // Optional: each of these five becomes null when the layout lacks its id, instead of throwing
    // as the required lookups do.
    target.mInstagramConnectionWrapper = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_connection_wrapper, "field 'mInstagramConnectionWrapper'", RelativeLayout.class);
    target.mInstagramConnectTextView = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_connect_text_view, "field 'mInstagramConnectTextView'", TextView.class);
    target.mInstagramPhotoContainer = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photos, "field 'mInstagramPhotoContainer'", ViewGroup.class);
    target.mInstagramPhotoViewPager = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photo_view_pager, "field 'mInstagramPhotoViewPager'", ViewPager.class);
    target.mInstagramPagerIndicator = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photo_indicator, "field 'mInstagramPagerIndicator'", UnderlinePageIndicator.class);
    // findViewById performs no cast and raises no error, so these two fields are null when their
    // ids are missing.
    target.mInstagramPhotoPreLoader = source.findViewById(R.id.my_profile_instagram_photo_preloader);
    target.mInstagramErrorView = source.findViewById(R.id.my_profile_instagram_error_text_view);
    // From here on, every lookup is required and typed. A missing id, or a view of another class,
    // makes findRequiredViewAsType throw with the field name in its message.
    target.nv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'nv'", NestedScrollView.class);
    target.mStartContainer = Utils.findRequiredViewAsType(source, R.id.user_voice_start_container, "field 'mStartContainer'", RelativeLayout.class);
    target.mRecordContainer = Utils.findRequiredViewAsType(source, R.id.user_voice_record_container, "field 'mRecordContainer'", RelativeLayout.class);
    target.mPlayContainer = Utils.findRequiredViewAsType(source, R.id.user_voice_play_container, "field 'mPlayContainer'", RelativeLayout.class);
    target.mRecordTextHint = Utils.findRequiredViewAsType(source, R.id.user_voice_record_hint, "field 'mRecordTextHint'", TextView.class);
    target.mPlayControl = Utils.findRequiredViewAsType(source, R.id.user_voice_play_control, "field 'mPlayControl'", ImageButton.class);
    target.mRemoveBtn = Utils.findRequiredViewAsType(source, R.id.user_voice_remove_btn, "field 'mRemoveBtn'", ImageView.class);
    // Three separate progress bars are bound, for upload, play preparation and removal, each from
    // its own id.
    target.mUploadAudioBar = Utils.findRequiredViewAsType(source, R.id.user_voice_upload_progress, "field 'mUploadAudioBar'", ProgressBar.class);
    target.mPrepareAudioBar = Utils.findRequiredViewAsType(source, R.id.user_voice_prepare_play_bar, "field 'mPrepareAudioBar'", ProgressBar.class);
    target.mRemoveAudioBar = Utils.findRequiredViewAsType(source, R.id.user_voice_remove_bar, "field 'mRemoveAudioBar'", ProgressBar.class);
    target.mRecordControl = Utils.findRequiredViewAsType(source, R.id.user_voice_record_control, "field 'mRecordControl'", ImageButton.class);
    target.mPeeksVisualizer = Utils.findRequiredViewAsType(source, R.id.user_voice_visializer, "field 'mPeeksVisualizer'", AudioPeeksVisualizerBarView.class);
  }

  @Override
  public void unbind() {
    BaseMyProfileNewFragment target = this.target;
    // Throws when called again, since this.target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the fragment no longer keeps this layout's
    // views alive after unbinding.
    target.mContentView = null;
    target.mPhotoIndicatorTextView = null;
    target.mInstagramConnectionWrapper = null;
    target.mInstagramConnectTextView = null;
    target.mInstagramPhotoContainer = null;
    target.mInstagramPhotoViewPager = null;
    target.mInstagramPagerIndicator = null;
    target.mInstagramPhotoPreLoader = null;
    target.mInstagramErrorView = null;
    target.nv = null;
    target.mStartContainer = null;
    target.mRecordContainer = null;
    target.mPlayContainer = null;
    target.mRecordTextHint = null;
    target.mPlayControl = null;
    target.mRemoveBtn = null;
    target.mUploadAudioBar = null;
    target.mPrepareAudioBar = null;
    target.mRemoveAudioBar = null;
    target.mRecordControl = null;
    target.mPeeksVisualizer = null;
  }
}

/*
 * Connects the fragment's view fields to views found in the given root. second_frame and toolbar
 * are looked up as optional, so they may be null, while every other view is required. unbind
 * clears the fields again.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class BaseConversationsActivity_ViewBinding implements Unbinder {
  private BaseConversationsActivity target;

  public BaseConversationsActivity_ViewBinding(BaseConversationsActivity target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout lacks this view, which is how
    // single-pane layouts are detected.
    target.mSecondFrame = Utils.findOptionalViewAsType(source, R.id.second_frame, "field 'mSecondFrame'", ViewGroup.class);
    target.mPreloaderView = Utils.findRequiredView(source, R.id.preloader, "field 'mPreloaderView'");
    target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'mRetryButton'", Button.class);
    target.mFilterSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_nav, "field 'mFilterSpinner'", Spinner.class);
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseConversationsActivity target = this.target;
    // Unbinding can happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSecondFrame = null;
    target.mPreloaderView = null;
    target.mRequestErrorBlock = null;
    target.mRetryButton = null;
    target.mFilterSpinner = null;
    target.mToolbar = null;
  }
}

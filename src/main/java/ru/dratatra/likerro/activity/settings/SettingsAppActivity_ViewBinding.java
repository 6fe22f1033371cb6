/*
 * ButterKnife binder for SettingsAppActivity: it calls the base binder, then finds the
 * settings_app toolbar title TextView in the source view and assigns it; unbind nulls that field
 * and then unbinds the base.
 */
package ru.dratatra.likerro.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class SettingsAppActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsAppActivity target;

  public SettingsAppActivity_ViewBinding(SettingsAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsAppActivity_ViewBinding(SettingsAppActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife throws if the source view has no TextView with this id.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.settings_app_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsAppActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;

    super.unbind();
  }
}

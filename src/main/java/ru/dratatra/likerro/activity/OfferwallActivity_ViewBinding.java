/*
 * Butter Knife binding for OfferwallActivity. The constructor lets the base class bind first, then
 * finds the toolbar title view and assigns it to mTitleTextView. unbind clears that field and then
 * the base bindings.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class OfferwallActivity_ViewBinding extends BaseActivity_ViewBinding {
	private OfferwallActivity target;

	public OfferwallActivity_ViewBinding(OfferwallActivity target) {
		// Uses the window's decor view as the root for the view lookup.
		this(target, target.getWindow().getDecorView());
	}

	public OfferwallActivity_ViewBinding(OfferwallActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.offerwall_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		OfferwallActivity target = this.target;
		// target is nulled on the first unbind, so a second call throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mTitleTextView = null;

		super.unbind();
	}
}

/*
 * Looks up the feedback editor and the from-rating hint view in the inflated layout and assigns
 * them to the fragment's fields; the required lookups fail if either id is missing. unbind nulls
 * both fields and throws if it is called a second time on the same binding.
 */
package ru.dratatra.likerro.fragment.settings;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class SettingsFeedbackFragment_ViewBinding implements Unbinder {

    private SettingsFeedbackFragment target;


    public SettingsFeedbackFragment_ViewBinding(SettingsFeedbackFragment target, View source) {
        this.target = target;

        target.mFeedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedbackEditor, "field 'mFeedbackEditText'", EditText.class);
        target.mFeedbackFromRatingText = Utils.findRequiredView(source, R.id.feedbackFromRatingText, "field 'mFeedbackFromRatingText'");
    }

    @Override
    public void unbind() {
        SettingsFeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFeedbackEditText = null;
        target.mFeedbackFromRatingText = null;
    }
}

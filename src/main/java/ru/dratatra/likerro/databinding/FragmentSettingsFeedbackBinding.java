/*
 * Binds the settings feedback layout: inflate loads it, and bind finds the text editor and a
 * LinearLayout child beneath the LinearLayout root and wraps them, with the root, in an immutable
 * holder. A missing child makes bind throw a NullPointerException naming that ID.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentSettingsFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText feedbackEditor;

    @NonNull
    public final LinearLayout feedbackFromRatingText;

    private FragmentSettingsFeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull EditText feedbackEditor, @NonNull LinearLayout feedbackFromRatingText) {
        this.rootView = rootView;
        this.feedbackEditor = feedbackEditor;
        this.feedbackFromRatingText = feedbackFromRatingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_settings_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks feedbackEditor first, then feedbackFromRatingText. id tracks the current lookup, so
     * if both are absent the exception names feedbackEditor and the second view is never searched.
     */
    @NonNull
    public static FragmentSettingsFeedbackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.feedbackEditor;
            EditText feedbackEditor = ViewBindings.findChildViewById(rootView, id);
            if (feedbackEditor == null) {
                break missingId;
            }

            id = R.id.feedbackFromRatingText;
            LinearLayout feedbackFromRatingText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackFromRatingText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentSettingsFeedbackBinding((LinearLayout) rootView, feedbackEditor,
                    feedbackFromRatingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

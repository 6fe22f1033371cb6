/*
 * Binds SignInActivity's views: the constructor looks up each required view in the source view,
 * assigns it to the matching field, and gives the "next" button a debounced click listener that
 * calls onNextClick. unbind undoes this by clearing the fields and the listener, and can run only
 * once per binding. The BaseActivity_ViewBinding superclass binds the base class's views in the
 * constructor and releases them in unbind.
 */
package ru.dratatra.likerro.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class SignInActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SignInActivity target;

    private View viewNext;

    public SignInActivity_ViewBinding(SignInActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing view or one of the wrong type raises an error whose message names the field in
        // the quoted description.
        target.mEmailValueView = Utils.findRequiredViewAsType(source, R.id.email_value, "field 'mEmailValueView'", AppCompatEditText.class);
        target.mPasswordValueView = Utils.findRequiredViewAsType(source, R.id.password_value, "field 'mPasswordValueView'", AppCompatEditText.class);
        target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", TextInputLayout.class);
        target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", TextInputLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
        viewNext = view;
        // The debouncing listener drops extra taps that arrive in quick succession, which keeps a
        // double tap from sending two sign-in requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmailValueView = null;
        target.mPasswordValueView = null;
        target.mEmailLayout = null;
        target.mPasswordLayout = null;
        target.mToolbar = null;

        // Removing the listener stops the button from holding the activity through the anonymous
        // class.
        viewNext.setOnClickListener(null);
        viewNext = null;

        super.unbind();
    }
}

/*
 * Collects an email address and submits it with the user.changeUnconfirmedEmail request. The
 * mIsEmailChange flag, read from the arguments in onCreate, sets the title and the prompt text. It
 * also decides where a successful submit leads: back to the previous screen for a change, or
 * forward to the confirmation screen for a first entry. The confirm button is disabled while a
 * request runs. The callbacks reach the fragment through a weak reference and stop if it is no
 * longer added.
 */
package ru.dratatra.likerro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.fragment.settings.SettingsAppFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;

public class EmailInputFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEmailEditTExt;
    private View mConfirmButton;

    /**
     * Stays false when the argument is missing.
     */
    private boolean mIsEmailChange;

    private final static String PARAM_EMAIL_CHANGE = "EmailInputFragment.PARAM_EMAIL_CHANGE";


    public static EmailInputFragment newInstance(final boolean isEmailChange) {
        final Bundle args = new Bundle();

        args.putBoolean(PARAM_EMAIL_CHANGE, isEmailChange);
        final EmailInputFragment fragment = new EmailInputFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key check keeps the default false when the fragment was created without newInstance.
        if (getArguments() != null && getArguments().containsKey(PARAM_EMAIL_CHANGE)) {
            mIsEmailChange = getArguments().getBoolean(PARAM_EMAIL_CHANGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        int title = mIsEmailChange ? R.string.new_email_title : R.string.confirm_email_title;
        getActivity().setTitle(getResources().getString(title));
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mConfirmButton = view.findViewById(R.id.confirm_btn);
        mConfirmButton.setOnClickListener(this);
        mEmailEditTExt = (EditText) view.findViewById(R.id.inputEmail);

        // Prefills the stored address unless isDefaultEmail reports true, in which case the field
        // starts empty.
        UserModelCurrent currentUser = CurrentUserManager.getInstance().get();

        if (!currentUser.isDefaultEmail()) {
            mEmailEditTExt.setText(currentUser.getEmail());
        }

        ((TextView) view.findViewById(R.id.text)).setText(getResources().getString(mIsEmailChange ? R.string.input_new_email_to_exit : R.string.input_email_to_exit));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_email_input;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(PARAM_EMAIL_CHANGE, mIsEmailChange);

        super.onSaveInstanceState(outState);
    }

    /**
     * Hides the soft keyboard when the screen stops, using the view's window token, but only if
     * the view still exists.
     */
    @Override
    public void onStop() {

        if (getView() != null) {
            Utils.hideKeyboard(getActivity(), getView().getWindowToken());
        }

        super.onStop();
    }

    @Override
    public void onClick(View v) {

        Statistic.getInstance().clearOnScreen();

        if (v.getId() == R.id.confirm_btn) {
            final String email = mEmailEditTExt.getText().toString();

            if (email.length() < 5) {
                Toast.makeText(getActivity(), R.string.empty_field, Toast.LENGTH_SHORT).show();
                return;
            }

            // Disabled so that a second tap can't send a duplicate request. Both callbacks enable
            // it again once they reach the fragment.
            mConfirmButton.setEnabled(false);
            // The callback holds only a weak reference, so a pending request doesn't keep a closed
            // fragment alive. Each callback checks that the fragment is still added before it
            // touches any views.
            final WeakReference<EmailInputFragment> weakFragment = new WeakReference<>(this);

            OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            parameters.put("email", email);
            parameters.put("adv_id", "");
            parameters.put("v", 3);

            OapiRequest request = new OapiRequest("user.changeUnconfirmedEmail", parameters);

            request.send(new OapiRequest.OapiCallback() {

                @Override
                public void onSuccess(JsonElement response) {
                    final EmailInputFragment fragment = weakFragment.get();

                    if (fragment == null || !fragment.isAdded()) {
                        return;
                    }

                    // The response must be a JSON object with a boolean status and a string text.
                    // An address the server reports as already approved also counts as success.
                    boolean status = response.getAsJsonObject().get("status").getAsBoolean();
                    String text = response.getAsJsonObject().get("text").getAsString();

                    if (status || "email already approved".equals(text)) {
                        // Всё хорошо

                        final UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                        // Stores the new address on the current user and saves it back through the
                        // manager before navigating.
                        currentUser.setEmail(email);
                        CurrentUserManager.getInstance().set(currentUser);

                        // Change mode pops back to the screen that pushed this one. First-entry
                        // mode pushes the confirm screen.
                        if (mIsEmailChange) {
                            fragment.getActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            fragment.pushFragment(EmailConfirmFragment.newInstance(false));
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_email, Toast.LENGTH_SHORT).show();
                    }

                    // Enabled again in both branches, whether the submit succeeded or not.
                    fragment.mConfirmButton.setEnabled(true);
                }

                @Override
                public void onError(OapiRequest.OapiError error) {
                    EmailInputFragment fragment = weakFragment.get();

                    if (fragment == null || !fragment.isAdded()) {
                        return;
                    }

                    // When the server reports the address as approved, the user is marked approved
                    // locally and the flow moves on to settings instead of showing an error.
                    if (error != null && error.getMessage().equals("email is approved")) {
                        final UserModelCurrent userModel = CurrentUserManager.getInstance().get();
                        userModel.setEmailApproved(true);
                        CurrentUserManager.getInstance().set(userModel);

                        fragment.pushFragment(SettingsAppFragment.newInstance(true));
                    } else {
                        Toast.makeText(fragment.getActivity(), R.string.error_email, Toast.LENGTH_SHORT).show();
                    }

                    fragment.mConfirmButton.setEnabled(true);
                }

            });
        }
    }

    /**
     * Replaces the content frame and keeps this screen on the back stack, so Back returns here.
     */
    private void pushFragment(Fragment fragment) {

        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

}

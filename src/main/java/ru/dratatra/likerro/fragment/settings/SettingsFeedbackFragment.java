/*
 * Collects free-text feedback, sends it to the server's message method, then shows a confirmation
 * dialog that closes the hosting activity. The from-rate flag travels in the arguments, is read in
 * onCreate, and decides both whether a hint view is shown and whether the request is tagged. The
 * send action in the options menu is visible only while the editor holds text. The text watcher
 * and onCreateOptionsMenu both update that item, because either may run first. Unsent text
 * survives recreation through the saved state bundle.
 */
package ru.dratatra.likerro.fragment.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class SettingsFeedbackFragment extends BaseFragment {
    /**
     * Argument key for the from-rate flag; STATE_INPUT_TEXT below keys the unsent text in the
     * saved state.
     */
    private static final String PARAMS_FROM_RATE = "SettingsFeedbackFragment.PARAMS_FROM_RATE";
    private static final String STATE_INPUT_TEXT = "SettingsFeedbackFragment.STATE_INPUT_TEXT";

    @BindView(R.id.feedbackEditor)
    EditText mFeedbackEditText;

    @BindView(R.id.feedbackFromRatingText)
    View mFeedbackFromRatingText;

    /**
     * Kept from onCreateOptionsMenu so the text watcher can toggle the send item; it stays null
     * until the menu exists, which the watcher checks.
     */
    private Menu mMenu;
    private boolean mFromRate = false;


    public static SettingsFeedbackFragment newInstance(boolean fromRate) {
        Bundle args = new Bundle();
        args.putBoolean(PARAMS_FROM_RATE, fromRate);

        SettingsFeedbackFragment fragment = new SettingsFeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments or without this key, the flag stays false.
        if (getArguments() != null && getArguments().containsKey(PARAMS_FROM_RATE)) {
            mFromRate = getArguments().getBoolean(PARAMS_FROM_RATE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getActivity().setTitle(R.string.title_fragment_settings_feedback);
        // Without this, onCreateOptionsMenu is never called and the send action never appears.
        setHasOptionsMenu(true);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFeedbackFromRatingText.setVisibility(mFromRate ? View.VISIBLE : View.GONE);

        // Asks for the keyboard on the editor; focus is requested further down, after any saved
        // text is restored.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mFeedbackEditText, 0);

        // Text is restored before the watcher is attached, so for restored text the send item's
        // visibility comes from the length check in onCreateOptionsMenu.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_INPUT_TEXT)) {
            mFeedbackEditText.setText(savedInstanceState.getString(STATE_INPUT_TEXT));
        }

        mFeedbackEditText.requestFocus();
        mFeedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mMenu != null) {
                    // Item 0 of the inflated feedback menu shows for any non-empty text, while
                    // sending still requires at least three characters.
                    mMenu.getItem(0).setVisible(mFeedbackEditText.length() > 0);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_settings_feedback, menu);
        mMenu = menu;

        MenuItem menuItem = menu.getItem(0);
        // The editor may not be bound yet, hence the null check; otherwise visibility follows the
        // current text length.
        menuItem.setVisible(mFeedbackEditText != null && mFeedbackEditText.length() > 0);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() != R.id.action_send_feedback) {
            return super.onOptionsItemSelected(item);
        }

        // Texts of 0 to 2 characters get a toast and nothing is sent; for example "ok" is rejected
        // and "yes" goes through.
        if (mFeedbackEditText.getText().length() < 3) {
            Toast.makeText(getActivity(), getResources().getString(R.string.settings_feedback_empty_msg), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The body carries the support user id, the text, device info and v fixed at 2. fromRate
        // is added only when true, so otherwise the field is absent rather than false.
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", Likerro.getSupportUserId());
        params.put("text", mFeedbackEditText.getText().toString());
        params.put("info", Likerro.getDeviceInfo());
        params.put("v", 2);

        if (mFromRate) {
            params.put("fromRate", true);
        }

        OapiRequest request = new OapiRequest("messages.sendMessage", params);
        request.sendWithAppCheck(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                // The statistic is recorded even if the fragment has been detached meanwhile; only
                // the dialog depends on isAdded.
                StatisticsManager.getInstance().send("ACTIVITY_FEEDBACK", "message_sent");

                if (!isAdded()) {
                    return;
                }

                showFeedbackConfirmDialog(getActivity());
            }


            @Override
            public void onError(OapiRequest.OapiError error) {
                if (!isAdded()) {
                    return;
                }

                // Uses the application context rather than getActivity() to build the error toast.
                Toast.makeText(Likerro.getAppContext(), Likerro.getAppContext().getResources().getString(R.string.feedback_send_error), Toast.LENGTH_SHORT).show();
            }
        });

        // Returns true as soon as the request is started, before any response arrives.
        return true;
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings_feedback;
    }


    @Override
    public void onStop() {
        // The view may already be gone by onStop, and hiding the keyboard needs its window token.
        if (getView() != null) {
            Utils.hideKeyboard(getActivity(), getView().getWindowToken());
        }

        super.onStop();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Empty text is not stored, so onViewCreated finds no key and leaves the editor as
        // inflated.
        if (mFeedbackEditText.getText().length() > 0) {
            outState.putString(STATE_INPUT_TEXT, mFeedbackEditText.getText().toString());
        }

        super.onSaveInstanceState(outState);
    }


    /**
     * Reached only while the fragment is added; both the OK button and cancelling the dialog
     * finish the hosting activity, closing the feedback screen.
     */
    private void showFeedbackConfirmDialog(Context context) {
        AlertDialog.Builder popDialog = new AlertDialog.Builder(getContext(), R.style.RoundedAlertDialog)
                .setTitle(R.string.settings_feedback_sended_dialog_title)
                .setMessage(getString(R.string.settings_feedback_sended_text))
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        getActivity().finish();
                    }
                });

        AlertDialog alertDialog = popDialog.create();
        alertDialog.setCanceledOnTouchOutside(true);
        popDialog.show();
    }
}

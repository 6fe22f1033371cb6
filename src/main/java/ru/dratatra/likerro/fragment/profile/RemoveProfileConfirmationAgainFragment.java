/*
 * Shows the second step of profile removal, where the user is offered free VIP for the number of
 * days passed in the arguments. It can also hide the profile anyway. Each button sends a
 * statistics event and then starts one request. The request either hides the profile and logs out
 * ("user.hide"), or grants VIP and reopens the main activity on the cards screen
 * ("meeting.addVipOnRemove"). The progress view stays visible while a request is pending. Every
 * callback does nothing once the fragment is detached. Create the fragment through newInstance,
 * because onViewCreated reads the day count from its arguments.
 */
package ru.dratatra.likerro.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class RemoveProfileConfirmationAgainFragment extends BaseFragment {

    /**
     * Argument key that newInstance writes and onViewCreated reads back.
     */
    public static final String PARAM_DAY_COUNT = "RemoveProfileConfirmationAgainFragment.PARAM_DAY_COUNT";

    @BindView(R.id.profile_remove_confirm_again_progress_view)
    View mProgressView;

    /**
     * The only factory that fills the arguments. With the plain constructor, getArguments()
     * returns null and onViewCreated throws.
     */
    public static RemoveProfileConfirmationAgainFragment newInstance(int dayVipCount) {
        Bundle args = new Bundle();
        args.putInt(PARAM_DAY_COUNT, dayVipCount);
        RemoveProfileConfirmationAgainFragment fragment = new RemoveProfileConfirmationAgainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast unboxes the stored Integer. getQuantityString picks the plural form for
        // dayCount and also formats the same number into the text, so 3 gives the form for 3 with
        // "3" in it.
        int dayCount = (int) getArguments().get(PARAM_DAY_COUNT);
        ((TextView) view.findViewById(R.id.profile_remove_confirm_again_day_count_text_view)).setText(getActivity().getResources().getQuantityString(R.plurals.day_count, dayCount, dayCount));

        view.findViewById(R.id.profile_remove_confirm_again_remove_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "after_vip_remove");
                removeProfile();
            }
        });

        view.findViewById(R.id.profile_remove_confirm_again_get_vip_status_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "after_vip_get_free_vip");
                activateVipStatus();
            }
        });
    }

    private void removeProfile() {
        // The progress view is left visible on success, because logout follows and the screen is
        // left anyway.
        mProgressView.setVisibility(View.VISIBLE);
        new OapiRequest("user.hide").send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                // The response can arrive after the user has left. getActivity() would then be
                // null, so nothing is touched.
                if (!isAdded()) {
                    // Фрагмента больше нет. НИЧЕГО НЕ ДЕЛАЕМ
                    return;
                }

                // The toast is shown after logout, using the activity this fragment is still
                // attached to.
                Likerro.logout(getBaseActivity());

                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_profile_success_msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (!isAdded()) {
                    // Фрагмента больше нет. НИЧЕГО НЕ ДЕЛАЕМ
                    return;
                }

                // On failure the overlay is hidden so the user can press a button again.
                mProgressView.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_profile_error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void activateVipStatus() {
        mProgressView.setVisibility(View.VISIBLE);
        // No parameters are added; the request carries none.
        OapiRequest.Parameters oapiParams = new OapiRequest.Parameters();
        new OapiRequest("meeting.addVipOnRemove", oapiParams).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                if (!isAdded()) {
                    // Фрагмента больше нет. НИЧЕГО НЕ ДЕЛАЕМ
                    return;
                }

                // The cached user and counters are reloaded so the new VIP state shows up in the
                // rest of the app.
                CurrentUserManager.getInstance().refresh();
                CountersManager.getInstance().refresh();

                mProgressView.setVisibility(View.INVISIBLE);

                // The main activity is restarted with navigate=cards and flags that clear the
                // activities above it, so the removal screens are not left behind.
                Intent intent = new Intent(getActivity(), LikerroMainActivity.class);
                intent.putExtra("navigate", "cards");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivityWithReferrer(intent);

                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_get_vip_status_success_msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (!isAdded()) {
                    // Фрагмента больше нет. НИЧЕГО НЕ ДЕЛАЕМ
                    return;
                }

                mProgressView.setVisibility(View.INVISIBLE);
                // Any error is reported as a connection problem, whatever OapiError holds.
                Toast.makeText(getActivity(), R.string.error_check_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This layout must contain the progress view that the generated binding looks up.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_remove_profile_confirmation_again;
    }
}

/*
 * Shows the first step of profile removal: three radio options and a "next" button. The button
 * runs the action for whichever option is checked. The first option deletes messages and mutual
 * sympathies on the server and reopens the main activity on cards. The second turns off all four
 * push types in SharedPrefs and closes the activity. The third asks the server whether free VIP is
 * offered. If it is, RemoveProfileConfirmationAgainFragment replaces this screen with the offered
 * day count; if not, the profile is hidden and the user logged out. Network callbacks ignore
 * responses that arrive after the fragment is detached.
 */
package ru.dratatra.likerro.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.fragment.settings.SettingPushFragment;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class RemoveProfileConfirmationFragment extends BaseFragment {

    @BindView(R.id.profile_remove_confirm_progress_view)
    View mProgressView;

    /**
     * Needs no arguments.
     */
    public static RemoveProfileConfirmationFragment newInstance() {
        return new RemoveProfileConfirmationFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The buttons are final so the click listener can read their state at click time.
        final RadioButton firstRadioButton = (RadioButton) view.findViewById(R.id.profile_remove_confirm_first_item);
        final RadioButton secondRadioButton = (RadioButton) view.findViewById(R.id.profile_remove_confirm_second_item);
        final RadioButton thirdRadioButton = (RadioButton) view.findViewById(R.id.profile_remove_confirm_third_item);

        // The options are checked in order. If none is checked, the click does nothing.
        view.findViewById(R.id.profile_remove_confirm_next_step_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstRadioButton.isChecked()) {
                    removeAllMessagesAndMutual();
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "checked_radio_remove_msgs_and_sympathies");

                }
                else if (secondRadioButton.isChecked()) {
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "checked_radio_notice_off");
                    disableNotice();
                }
                else if (thirdRadioButton.isChecked()) {
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "checked_radio_remove_profile");
                    tryGiveVipStatus();
                }
            }
        });
    }


    /**
     * Удаление всех сообщений и взаимных симпатий
     */
    private void removeAllMessagesAndMutual() {
        // The overlay stays up on success, because the activity is replaced right after.
        mProgressView.setVisibility(View.VISIBLE);
        new OapiRequest("meeting.removeAllMsgAndMutual").send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                // A late response after leaving the screen is dropped, since getActivity() would
                // be null.
                if (!isAdded()) {
                    // Фрагмента больше нет. НИЧЕГО НЕ ДЕЛАЕМ
                    return;
                }

                CountersManager.getInstance().change(1, 0, false);

                // Reopens the main activity on the cards screen, clearing activities above it.
                Intent intent = new Intent(getActivity(), LikerroMainActivity.class);
                intent.putExtra("navigate", "cards");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivityWithReferrer(intent);

                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_messages_and_mutual_success_msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (!isAdded()) {
                    // Фрагмента больше нет. НИЧЕГО НЕ ДЕЛАЕМ
                    return;
                }

                // Hiding the overlay on failure lets the user pick an option again.
                mProgressView.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_messages_and_mutual_error_msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Отключение всех пушей
     */
    private void disableNotice() {
        // Only local settings are changed and no request is sent, so no progress view is shown.
        SharedPrefs.getInstance().set(SettingPushFragment.SettingsPushType.MUTUAL.key, false);
        SharedPrefs.getInstance().set(SettingPushFragment.SettingsPushType.MESSAGES.key, false);
        SharedPrefs.getInstance().set(SettingPushFragment.SettingsPushType.WWM.key, false);
        SharedPrefs.getInstance().set(SettingPushFragment.SettingsPushType.OTHER.key, false);

        // finish() does not detach the fragment at once, so getActivity() still works for the
        // toast.
        getActivity().finish();
        Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_notice_msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Проверка нужно ли давать вип статус
     */
    private void tryGiveVipStatus() {
        // This overlay is also what covers removeProfile, which does not show it again.
        mProgressView.setVisibility(View.VISIBLE);
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        new OapiRequest("meeting.addVipOnRemoveCheck", params).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                if (!isAdded()) {
                    // Фрагмента больше нет. НИЧЕГО НЕ ДЕЛАЕМ
                    return;
                }
                // The response must be a JSON object with a boolean "available". "days" is read
                // only when it is true.
                boolean available = response.getAsJsonObject().get("available").getAsBoolean();

                if (available) {
                    //Показать окно подтверждения
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "on_delete_with_free_vip");
                    mProgressView.setVisibility(View.INVISIBLE);
                    int dayCount = response.getAsJsonObject().get("days").getAsInt();
                    // The content frame is replaced and the step added to the back stack, so Back
                    // returns here. commitAllowingStateLoss lets the commit happen even if the
                    // response arrives after state was saved.
                    getBaseActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, RemoveProfileConfirmationAgainFragment.newInstance(dayCount))
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                } else {
                    //удалить профиль
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "on_delete_without_free_vip");
                    // The overlay shown at the start of the check stays visible through the
                    // removal request.
                    removeProfile();
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (!isAdded()) {
                    // Фрагмента больше нет. НИЧЕГО НЕ ДЕЛАЕМ
                    return;
                }

                // On error the overlay is hidden without any message, leaving the user on this
                // screen.
                mProgressView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Отключение профиля
     */
    private void removeProfile() {
        // Called only after tryGiveVipStatus, whose overlay is already visible, so it is not shown
        // again here.
        new OapiRequest("user.hide").send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                if (!isAdded()) {
                    // Фрагмента больше нет. НИЧЕГО НЕ ДЕЛАЕМ
                    return;
                }

                Likerro.logout(getBaseActivity());

                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_profile_success_msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (!isAdded()) {
                    // Фрагмента больше нет. НИЧЕГО НЕ ДЕЛАЕМ
                    return;
                }

                mProgressView.setVisibility(View.INVISIBLE);
                Toast.makeText(getActivity(), R.string.profile_remove_confirm_again_remove_profile_error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * This layout must contain the progress view bound by the generated binding.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_remove_profile_confirmation;
    }
}

/*
 * Builds the blocked-account screen. newInstance packs the current user model into the fragment
 * arguments, and onViewCreated unpacks it to fill in the avatar, ban description, name with age,
 * email and id. It also wires the rules, support and exit actions, each reported to
 * StatisticsManager under ACTIVITY_PROFILE_BANNED before it acts; exit logs the user out through
 * Likerro. The rules link and the exit redirect container are hidden when
 * Likerro.isInternational() is true. The avatar URL comes from PhotoManager, not from the user
 * model.
 */
package ru.dratatra.likerro.fragment.profile;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

/**
 * Фрагмент страницы со статусом блокировки
 */
public class ProfileBannedFragment extends BaseFragment {

    /**
     * The argument key under which newInstance stores the user parcelable and onViewCreated reads
     * it back.
     */
    public static final String PARAMS_USER = "ProfileBannedFragment.PARAMS_USER";

    /**
     * Создаем фрагмент
     * @param user - модель действующего пользователя
     */
    public static ProfileBannedFragment newInstance(UserModelCurrent user) {
        Bundle args = new Bundle();
        args.putParcelable(PARAMS_USER, user);
        final ProfileBannedFragment fragment = new ProfileBannedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile_banned;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatisticsManager.getInstance().send("ACTIVITY_PROFILE_BANNED", "on_start");

        // Arguments are restored along with the fragment, so reading the user from them here also
        // works after the fragment is recreated.
        final UserModelCurrent userModelCurrent = getArguments().getParcelable(PARAMS_USER);

        //заполнение активити информацией
        final SimpleDraweeView userAvatarImageView = (SimpleDraweeView) view.findViewById(R.id.profile_banned_user_avatar_image_view);
        final TextView descriptionTextView = (TextView) view.findViewById(R.id.profile_banned_description_text_view);
        final TextView userNameAndAgeTextView = (TextView) view.findViewById(R.id.profile_banned_user_name_and_age_text_view);
        final TextView userEmailTextView = (TextView) view.findViewById(R.id.profile_banned_user_email_text_view);
        final TextView userIdTextView = (TextView) view.findViewById(R.id.profile_banned_user_id_text_view);
        final TextView redirectRulesView = (TextView) view.findViewById(R.id.profile_banned_redirect_rules_view);

        // The rules and support views are looked up with a null check, so each one is wired only
        // when the layout contains it.
        if (redirectRulesView != null) {
            // When isInternational is true the rules link is hidden, and when it is false the link
            // is shown; the exit redirect container below follows the same rule.
            redirectRulesView.setVisibility(Likerro.isInternational() ? View.GONE : View.VISIBLE);
            redirectRulesView.setOnClickListener(v -> {
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE_BANNED", "click_rules");
                redirectToRules();
            });
        }

        FrameLayout redirectContainer = (FrameLayout) view.findViewById(R.id.profile_banned_exit_redirect_container);
        if (redirectContainer != null) {
            redirectContainer.setVisibility(Likerro.isInternational() ? View.GONE : View.VISIBLE);
        }

        final TextView redirectSupportView = (TextView) view.findViewById(R.id.profile_banned_redirect_to_support_view);
        if (redirectSupportView != null) {
            redirectSupportView.setOnClickListener(v -> {
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE_BANNED", "click_support");
                redirectToSupport();
            });
        }

        //Выйти
        final View exitButton = view.findViewById(R.id.profile_banned_exit_button);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE_BANNED", "click_exit");
                Likerro.logout(getBaseActivity());
            }
        });

        //Данные о пользователе
        String photoUrl = PhotoManager.getInstance().getAvatarUrl();

        if (photoUrl != null) {
            // The focus point (0.5, 0) is the horizontal center of the top edge, which steers
            // cropping toward the top of the photo. With no avatar URL, the view keeps whatever
            // the layout shows.
            userAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
            userAvatarImageView.setImageURI(Uri.parse(photoUrl));
        }

        // When there is a ban end time, it is formatted with the pattern yyyy-MM-dd and put into
        // profile_banned_title_text. A null end time shows the forever text instead.
        if (userModelCurrent.getBanTillTime() != null) {
            String sourceDate = new SimpleDateFormat("yyyy-MM-dd").format(userModelCurrent.getBanTillTime());
            descriptionTextView.setText(String.format(getActivity().getString(R.string.profile_banned_title_text), sourceDate));
        } else {
            descriptionTextView.setText(R.string.profile_banned_title_forever_text);
        }

        // Joins name and age with a comma; for example, a name N with age 25 shows as "N, 25".
        userNameAndAgeTextView.setText(String.format("%s, %s", userModelCurrent.getName(), userModelCurrent.getAge()));
        userEmailTextView.setText(userModelCurrent.getEmail());

        // Prefixes the id; for example, an id of 42 shows as "id: 42".
        userIdTextView.setText("id: " + userModelCurrent.getId());
    }

    private void redirectToRules() {
        // Opens the address from Likerro.getTermsUrl as an ACTION_VIEW intent, started through
        // startActivityWithReferrer.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Likerro.getTermsUrl()));
        startActivityWithReferrer(intent);
    }

    private void redirectToSupport() {
        // Opens a fixed support feedback page the same way as the rules link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example/support/feedback/ask/"));
        startActivityWithReferrer(intent);
    }
}

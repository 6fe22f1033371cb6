/*
 * Shows a reduced profile screen for the current user, with an avatar, a "name, age" line, an
 * email, a rules link and a logout button. The user is read from the fragment arguments that
 * newInstance sets, while the avatar URL comes separately from the PhotoManager singleton. Tapping
 * the rules view opens a web page through ACTION_VIEW, and the exit button passes the base
 * activity to Likerro.logout.
 */
package ru.dratatra.likerro.fragment.profile;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;

public class ProfileHiddenFragment extends BaseFragment {

    public static final String PARAMS_USER = "ProfileHiddenFragment.PARAMS_USER";

    /**
     * Create this fragment through this factory, because onViewCreated reads the user from the
     * arguments without a null check.
     */
    public static ProfileHiddenFragment newInstance(UserModelCurrent user) {
        Bundle args = new Bundle();
        args.putParcelable(PARAMS_USER, user);

        ProfileHiddenFragment fragment = new ProfileHiddenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile_hidden;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments from newInstance, getArguments() returns null and this line throws.
        UserModelCurrent user = getArguments().getParcelable(PARAMS_USER);

        SimpleDraweeView userAvatarView = (SimpleDraweeView) view.findViewById(R.id.profile_hidden_user_avatar_image_view);
        TextView userNameAndAgeView = (TextView) view.findViewById(R.id.profile_hidden_user_name_and_age_text_view);
        TextView userEmailView = (TextView) view.findViewById(R.id.profile_hidden_user_email_text_view);

        View redirectRules = view.findViewById(R.id.profile_hidden_redirect_rules_view);
        redirectRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToDratatra();
            }
        });

        View exitButton = view.findViewById(R.id.profile_hidden_exit_button);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Likerro.logout(getBaseActivity());
            }
        });

        // The image is set only when an avatar URL exists; otherwise the view is left unset.
        if (PhotoManager.getInstance().getAvatarUrl() != null) {
            // The focus point (0.5, 0) keeps any crop anchored at the horizontal centre and the
            // top edge of the picture.
            userAvatarView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.f));
            userAvatarView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }
        // For example, a name of "Ann" and an age of 30 give "Ann, 30".
        userNameAndAgeView.setText(String.format("%s, %s", user.getName(), user.getAge()));
        userEmailView.setText(user.getEmail());
    }

    private void redirectToDratatra() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.social.example/user/info/"));
        startActivityWithReferrer(intent);
    }
}

/*
 * Shows a full-screen dialog with no title, built from a user passed in the fragment arguments: a
 * title chosen by gender, the user's medium avatar, and an avatar and broken-heart image that
 * animate together. newInstance stores the user as a Parcelable argument, and onCreateView reads
 * it back, binds the views and logs a show event. The continue and close controls log a continue
 * event and dismiss. The change-mind button logs a change event, notifies the listener and
 * dismisses. onStart stretches the window to match its parent in both directions.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class MutualFullScreenDialog extends ReferrerDialogFragment {

    /**
     * Argument key under which newInstance stores the user and readArgs reads it back.
     */
    private static final String USER_MODEL = "user";

    /**
     * Filled by readArgs from the arguments, so it is restored on fragment re-creation as long as
     * the dialog came from newInstance.
     */
    private UserModel mUser;

    /**
     * Set only through setListener and not kept in the arguments, so a re-created dialog has no
     * listener until one is set again.
     */
    private OnMutualFullScreenDialogListener mListener;

    public MutualFullScreenDialog() {
    }

    public static MutualFullScreenDialog newInstance(UserModel user) {
        MutualFullScreenDialog dialog = new MutualFullScreenDialog();
        Bundle args = new Bundle();
        // The user must be non-null, because viewInit reads mUser without a check.
        args.putParcelable(USER_MODEL, user);
        dialog.setArguments(args);
        return dialog;
    }

    private void readArgs(Bundle args) {
        // With no arguments, mUser stays null.
        if (args != null) {
            mUser = args.getParcelable(USER_MODEL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is in onCreate.
        // FullScreenDialog supplies the theme and STYLE_NO_TITLE removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // The dialog window exists by onStart. Setting MATCH_PARENT here keeps the window from
        // wrapping its content, so the layout fills the screen.
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_last_chance_on_mutual_view, container, false);
        // Arguments are read before viewInit because viewInit dereferences mUser.
        readArgs(getArguments());
        viewInit(view);
        // Logged on every view creation, so a re-created view logs the show event again.
        StatisticsManager.getInstance().send("LAST_CHANCE_MUTUAL_DIALOG", "last_chance_mutual_dialog_show");
        return view;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private void viewInit(View view) {
        TextView title = view.findViewById(R.id.last_chance_mutual_welcome_text_title);
        // The title depends on the shown user's gender flag.
        title.setText(mUser.isMale()
                ? getString(R.string.last_chance_on_mutual_title_male_version)
                : getString(R.string.last_chance_on_mutual_title_female_version));

        SimpleDraweeView photoView = view.findViewById(R.id.last_chance_mutual_avatar);
        Button positiveButton = view.findViewById(R.id.last_chance_mutual_continue);
        Button negativeButton = view.findViewById(R.id.last_chance_mutual_change_mind);
        ImageView closeButton = view.findViewById(R.id.last_chance_mutual_close);
        ImageView brokenHeart = view.findViewById(R.id.last_chance_mutual_broken_heart);

        // Fresco's SimpleDraweeView fetches the image itself from the parsed medium avatar URL.
        photoView.setImageURI(Uri.parse(mUser.getAvatar().getMedium()));

        // The continue button goes to negativeClick, which logs the continue action and dismisses
        // without calling the listener.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                negativeClick();
            }
        });

        // Only the change-mind button reaches positiveClick and, through it, the listener.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positiveClick();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                negativeClick();
            }
        });

        Animation topFacaDown = AnimationUtils.loadAnimation(getContext(), R.anim.translate_up_to_down);
        Animation alpha = AnimationUtils.loadAnimation(getContext(), R.anim.alpha);
        // Passing false keeps each animation's own interpolator. The same set drives both views,
        // so the avatar and the broken-heart image slide down and fade in step.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(topFacaDown);
        animationSet.addAnimation(alpha);
        photoView.startAnimation(animationSet);
        brokenHeart.startAnimation(animationSet);
    }

    private void negativeClick() {
        StatisticsManager.getInstance().send("LAST_CHANCE_MUTUAL_DIALOG", "last_chance_mutual_dialog_continue_action");
        // Dismissing with state loss lets the click close the dialog even after the host has saved
        // its state.
        dismissAllowingStateLoss();
    }

    private void positiveClick() {
        StatisticsManager.getInstance().send("LAST_CHANCE_MUTUAL_DIALOG", "last_chance_mutual_dialog_change_action");
        // The listener is optional; without it the change action is only logged.
        if (mListener != null)
            mListener.onChangeDecition();
        dismissAllowingStateLoss();
    }

    /**
     * Must be set before the change-mind button is pressed for the listener to hear about it.
     */
    public void setListener(OnMutualFullScreenDialogListener listener) {
        mListener = listener;
    }
}

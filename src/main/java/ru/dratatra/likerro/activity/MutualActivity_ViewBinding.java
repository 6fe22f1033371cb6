/*
 * Binds MutualActivity's views into its fields and sends clicks on the gift button, the other
 * user's avatar and the write-message button to their handlers, using ButterKnife's internal
 * helpers; unbind reverses this. Every lookup is required, so a missing id or a view of the wrong
 * type fails while binding. The three clicked views are kept in fields only so unbind can detach
 * their listeners.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;
import ru.dratatra.likerro.widget.MediumTextView;

public class MutualActivity_ViewBinding
        extends BaseActivity_ViewBinding {
    private MutualActivity target;
    private View giftButtonView;
    private View mutualAvatarView;
    private View writeMessageButtonView;

    public MutualActivity_ViewBinding(MutualActivity mutualActivity) {
        this(mutualActivity, mutualActivity.getWindow().getDecorView());
    }

    public MutualActivity_ViewBinding(final MutualActivity mutualActivity, View view) {
        super(mutualActivity, view);
        target = mutualActivity;
        // The gift view serves both a field and a click method, so it is found once and cast to
        // MediumTextView for the field, and that same instance gets the listener. The avatar below
        // follows the same pattern with ImageView.
        View giftView = Utils.findRequiredView(view, R.id.button_gift, "field 'mGiftView' and method 'onSendGiftUser'");
        mutualActivity.mGiftView = Utils.castView(giftView, R.id.button_gift, "field 'mGiftView'", MediumTextView.class);
        giftButtonView = giftView;
        // The debouncing listener drops rapid repeat clicks, so a double tap cannot start two gift
        // screens.
        giftView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mutualActivity.onSendGiftUser();
            }
        });
        View avatarView = Utils.findRequiredView(view, R.id.mutual_avatar_other, "field 'mMutualAvatarImageView' and method 'onMutualAvatarClick'");
        mutualActivity.mMutualAvatarImageView = Utils.castView(avatarView, R.id.mutual_avatar_other, "field 'mMutualAvatarImageView'", ImageView.class);
        mutualAvatarView = avatarView;
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mutualActivity.onMutualAvatarClick();
            }
        });
        mutualActivity.mButtons = Utils.findRequiredView(view, R.id.buttons, "field 'mButtons'");
        mutualActivity.mAvatarMy = Utils.findRequiredViewAsType(view, R.id.mutual_avatar_my, "field 'mAvatarMy'", ImageView.class);
        mutualActivity.mTitles = Utils.findRequiredView(view, R.id.titles, "field 'mTitles'");
        mutualActivity.mBackArrow = Utils.findRequiredViewAsType(view, R.id.mutal_back, "field 'mBackArrow'", ImageView.class);
        mutualActivity.mMutualText = Utils.findRequiredViewAsType(view, R.id.mutual_activity_gender_text, "field 'mMutualText'", TextView.class);
        // The write-message button is bound only for its click and has no field on the activity.
        View writeMessageView = Utils.findRequiredView(view, R.id.button_write_msg, "method 'onWriteMessageClick'");
        writeMessageButtonView = writeMessageView;
        writeMessageView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mutualActivity.onWriteMessageClick();
            }
        });
    }

    public void unbind() {
        MutualActivity mutualActivity = target;
        // target is nulled first so that a second unbind throws. Fields are cleared before the
        // listeners are detached, and the base binding is released last.
        if (mutualActivity != null) {
            target = null;
            mutualActivity.mGiftView = null;
            mutualActivity.mMutualAvatarImageView = null;
            mutualActivity.mButtons = null;
            mutualActivity.mAvatarMy = null;
            mutualActivity.mTitles = null;
            mutualActivity.mBackArrow = null;
            mutualActivity.mMutualText = null;
            giftButtonView.setOnClickListener(null);
            giftButtonView = null;
            mutualAvatarView.setOnClickListener(null);
            mutualAvatarView = null;
            writeMessageButtonView.setOnClickListener(null);
            writeMessageButtonView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

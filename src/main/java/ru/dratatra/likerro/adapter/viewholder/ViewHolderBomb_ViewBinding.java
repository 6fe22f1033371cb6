/*
 * Connects ViewHolderBomb to its layout. The constructor looks up every required view under
 * source, stores it in the holder's fields, and routes the next and previous arrow clicks to the
 * holder's handlers. unbind reverses this by clearing the holder's fields and the two arrow
 * listeners, and it may be called only once per binding.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderBomb_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private ViewHolderBomb target;

    /**
     * The arrow views are kept here so unbind can remove their click listeners after the holder's
     * own fields are cleared.
     */
    private View viewNextMessage;

    private View viewPrevMessage;

    public ViewHolderBomb_ViewBinding(final ViewHolderBomb target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.mSendBombTitleView = Utils.findRequiredViewAsType(source, R.id.send_bomb_title, "field 'mSendBombTitleView'", TextView.class);
        target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageView'", TextView.class);
        target.mCoinsPrice = Utils.findRequiredViewAsType(source, R.id.coins_price, "field 'mCoinsPrice'", TextView.class);
        target.mButton = Utils.findRequiredView(source, R.id.button, "field 'mButton'");
        view = Utils.findRequiredView(source, R.id.next_message, "method 'onNextMessageClick'");
        viewNextMessage = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, posted
        // after each accepted click, has run on the main thread. A fast double tap therefore
        // advances the message once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextMessageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.prev_message, "method 'onPrevMessageClick'");
        viewPrevMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrevMessageClick();
            }
        });
        // listFilteringNull drops null entries. Each required lookup either returns a view or
        // throws, so a finished constructor leaves all five avatars in id order, which initViews
        // indexes 0 to 4.
        target.mAvatars = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'mAvatars'", SimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'mAvatars'", SimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.avatar_3, "field 'mAvatars'", SimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.avatar_4, "field 'mAvatars'", SimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.avatar_5, "field 'mAvatars'", SimpleDraweeView.class)
        );
        target.mUserNames = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.user_name_1, "field 'mUserNames'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.user_name_2, "field 'mUserNames'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.user_name_3, "field 'mUserNames'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.user_name_4, "field 'mUserNames'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.user_name_5, "field 'mUserNames'", TextView.class)
        );
    }

    @Override
    public void unbind() {
        ViewHolderBomb target = this.target;
        // A null target means unbind already ran, so a second call fails with
        // IllegalStateException instead of touching cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSendBombTitleView = null;
        target.mMessageView = null;
        target.mCoinsPrice = null;
        target.mButton = null;
        target.mAvatars = null;
        target.mUserNames = null;

        // Removing the listeners drops the arrow views' references, through the anonymous
        // listeners, to the holder.
        viewNextMessage.setOnClickListener(null);
        viewNextMessage = null;
        viewPrevMessage.setOnClickListener(null);
        viewPrevMessage = null;
    }
}

/*
 * Binds GuessWhoSuccessActivity's six view fields, for city, name, both avatars, the send button
 * and the back text, for Butterknife. Every lookup through Utils.findRequiredViewAsType throws
 * when the id is missing or the view has another type, so the success layout must contain all six.
 * unbind nulls the fields once; after that, another call throws.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class GuessWhoSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {

    private GuessWhoSuccessActivity target;

    public GuessWhoSuccessActivity_ViewBinding(GuessWhoSuccessActivity target) {
        // Without an explicit root, the window's decor view is searched, so this must run after
        // the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public GuessWhoSuccessActivity_ViewBinding(GuessWhoSuccessActivity target, View source) {
        // The base class binds its own views first; then the target is stored for unbind.
        super(target, source);

        this.target = target;

        target.mCityView = Utils.findRequiredViewAsType(source, R.id.guess_success_city, "field 'mCityView'", TextView.class);
        target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.guess_success_username, "field 'mUsernameView'", TextView.class);
        target.mMyAvatarView = Utils.findRequiredViewAsType(source, R.id.guess_success_my_avatar, "field 'mMyAvatarView'", ImageView.class);
        target.mOtherAvatar = Utils.findRequiredViewAsType(source, R.id.guess_success_guess_avatar, "field 'mOtherAvatar'", ImageView.class);
        target.mSendButton = Utils.findRequiredViewAsType(source, R.id.guess_success_send_message, "field 'mSendButton'", Button.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.guess_success_back, "field 'mBack'", TextView.class);

    }

    @Override
    public void unbind() {
        GuessWhoSuccessActivity target = this.target;
        // The target is nulled first, which makes a repeated unbind fail fast instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCityView = null;
        target.mUsernameView = null;
        target.mMyAvatarView = null;
        target.mOtherAvatar = null;
        target.mSendButton = null;
        target.mBack = null;

        // This class's fields are cleared before the base binding releases the rest.
        super.unbind();
    }

}

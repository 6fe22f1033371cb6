/*
 * Binds ResultsPopupActivity's view fields to the views in its layout and releases them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument one
 * lets the parent binding run first and then looks up each id. unbind nulls every field before
 * calling the parent's unbind.
 */
package ru.dratatra.likerro.activity.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class ResultsPopupActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; a second unbind finds it null and throws.
     */
    private ResultsPopupActivity target;

    public ResultsPopupActivity_ViewBinding(ResultsPopupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResultsPopupActivity_ViewBinding(ResultsPopupActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if an id is missing or of another type, and the quoted
        // string names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.results_title, "field 'mTitle'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.results_description, "field 'mDescription'", TextView.class);
        target.mAvatar1 = Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'mAvatar1'", SimpleDraweeView.class);
        target.mAvatar2 = Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'mAvatar2'", SimpleDraweeView.class);
        target.mMyAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_my, "field 'mMyAvatar'", SimpleDraweeView.class);
        target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", ImageView.class);
        target.mActionButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mActionButton'", TextView.class);
        target.mCoinsPrice = Utils.findRequiredViewAsType(source, R.id.coins_price, "field 'mCoinsPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        ResultsPopupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mDescription = null;
        target.mAvatar1 = null;
        target.mAvatar2 = null;
        target.mMyAvatar = null;
        target.mIconView = null;
        target.mActionButton = null;
        target.mCoinsPrice = null;

        // The parent's cleanup runs last, after this class has cleared its own fields.
        super.unbind();
    }
}

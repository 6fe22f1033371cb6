/*
 * Butterknife binding that assigns the my-profile toolbar title view to the activity's field,
 * searching under the window decor view by default, and clears it on unbind.
 */
package ru.dratatra.likerro.activity.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class MyProfileActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private MyProfileActivity target;

    public MyProfileActivity_ViewBinding(MyProfileActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public MyProfileActivity_ViewBinding(MyProfileActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a TextView.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        MyProfileActivity target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Target is cleared before the field, so any later unbind throws.
        this.target = null;

        target.mTitleTextView = null;

        super.unbind();
    }
}

/*
 * Butterknife binding that finds the gallery toolbar title view in the activity's view tree,
 * assigns it to the activity's field, and clears it again on unbind.
 */
package ru.dratatra.likerro.activity.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class GalleryProfileActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private GalleryProfileActivity target;

    public GalleryProfileActivity_ViewBinding(GalleryProfileActivity target)
    {
        // Without an explicit root view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public GalleryProfileActivity_ViewBinding(GalleryProfileActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.gallery_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        GalleryProfileActivity target = this.target;

        // A second unbind throws, because the first one already cleared target.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTitleTextView = null;

        super.unbind();
    }
}

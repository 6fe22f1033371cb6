/*
 * Binds the likes screen's views onto LikesActivity fields and clears them again on unbind,
 * letting the base binding handle its own views first.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class LikesActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields are filled; unbind sets it to null so that a second unbind can be
     * detected.
     */
    private LikesActivity target;

    /**
     * Uses the window's decor view as the root, so every id below is searched for in the whole
     * activity layout.
     */
    public LikesActivity_ViewBinding(LikesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The base constructor runs first, so inherited fields are bound before these ones. Each
     * lookup throws if its id is missing, and the typed lookups also throw if the view has another
     * class. The quoted string names the field in that error.
     */
    public LikesActivity_ViewBinding(LikesActivity target, View source) {
        super(target, source);

        this.target = target;

        target.requestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'requestErrorBlock'");
        target.listView = Utils.findRequiredViewAsType(source, R.id.likes_list, "field 'listView'", ListView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.likes_progress_view, "field 'progressView'", RelativeLayout.class);
        target.listEmpty = Utils.findRequiredViewAsType(source, R.id.likes_list_empty, "field 'listEmpty'", LinearLayout.class);
        target.listEmptyText = Utils.findRequiredViewAsType(source, R.id.likes_list_empty_text, "field 'listEmptyText'", TextView.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'buttonRetry'", Button.class);
        target.buttonGame = Utils.findRequiredViewAsType(source, R.id.likes_btn_game, "field 'buttonGame'", Button.class);
    }

    @Override
    public void unbind() {
        LikesActivity target = this.target;
        // A second call to unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.requestErrorBlock = null;
        target.listView = null;
        target.progressView = null;
        target.listEmpty = null;
        target.listEmptyText = null;
        target.buttonRetry = null;
        target.buttonGame = null;

        // Subclass fields are cleared before the base class clears its own, which reverses the
        // order the constructor used.
        super.unbind();
    }
}

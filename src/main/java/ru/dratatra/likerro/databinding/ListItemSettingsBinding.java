/*
 * Binds a list_item_settings view with a LinearLayout root, exposing an icon ImageView and two
 * text views for a title and a subtitle. inflate builds the views from the layout resource and
 * passes the root to bind. bind finds the three children by id in a fixed order and creates the
 * instance only when all three are present. Otherwise it throws a NullPointerException that names
 * the first id it cannot find.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

/**
 * View binding for the {@code list_item_settings} layout.
 */
public final class ListItemSettingsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Matches the id settingsIco in bind. These ids use camelCase rather than underscores, so the
     * field names equal the ids.
     */
    @NonNull
    public final ImageView settingsIco;

    @NonNull
    public final TextView settingsSubtitle;

    @NonNull
    public final TextView settingsTitle;

    private ListItemSettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView settingsIco,
            @NonNull TextView settingsSubtitle,
            @NonNull TextView settingsTitle) {
        this.rootView = rootView;
        this.settingsIco = settingsIco;
        this.settingsSubtitle = settingsSubtitle;
        this.settingsTitle = settingsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent provides only layout params, and attaching is done below with addView. A true
        // attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run icon, subtitle, title. id is set before each search, so a break leaves
            // it on the view that was absent.
            id = R.id.settingsIco;
            ImageView settingsIco = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingsIco == null) {
                break missingId;
            }

            id = R.id.settingsSubtitle;
            TextView settingsSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsSubtitle == null) {
                break missingId;
            }

            id = R.id.settingsTitle;
            TextView settingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsTitle == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
            return new ListItemSettingsBinding((LinearLayout) rootView, settingsIco,
                    settingsSubtitle, settingsTitle);
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the support chat info badge layout. bind looks up a single child, the closer view, by ID,
 * and uses the LinearLayout root as the wrapper. It then stores the root, the closer and the
 * wrapper in an immutable holder. inflate loads the layout and delegates to bind.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentSupportChatInfoBadgeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout supportChatInfoBadgeCloser;

    @NonNull
    public final LinearLayout supportChatInfoBadgeWrapper;

    private FragmentSupportChatInfoBadgeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout supportChatInfoBadgeCloser,
            @NonNull LinearLayout supportChatInfoBadgeWrapper) {
        this.rootView = rootView;
        this.supportChatInfoBadgeCloser = supportChatInfoBadgeCloser;
        this.supportChatInfoBadgeWrapper = supportChatInfoBadgeWrapper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSupportChatInfoBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSupportChatInfoBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_support_chat_info_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSupportChatInfoBadgeBinding bind(@NonNull View rootView) {
        // Only the closer needs a search. findChildViewById looks beneath rootView and never
        // matches rootView itself, so the wrapper could not be found this way.
        LinearLayout supportChatInfoBadgeCloser = ViewBindings.findChildViewById(rootView, R.id.support_chat_info_badge_closer);
        if (supportChatInfoBadgeCloser == null) {
            // With a single lookup, the ID is passed directly instead of being tracked in a shared
            // variable.
            String missingId = rootView.getResources().getResourceName(R.id.support_chat_info_badge_closer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root layout itself serves as the wrapper view.
        LinearLayout supportChatInfoBadgeWrapper = (LinearLayout) rootView;

        // rootView and supportChatInfoBadgeWrapper are the same LinearLayout, so any change made
        // through one field shows through the other.
        return new FragmentSupportChatInfoBadgeBinding((LinearLayout) rootView,
            supportChatInfoBadgeCloser, supportChatInfoBadgeWrapper);
    }
}

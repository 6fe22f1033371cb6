/*
 * Shows a closable support-chat info badge and, on tablets, narrows its content in landscape.
 * Closing saves a shared-preferences flag and then notifies the listener. The owner sets that
 * listener with setListener and drops it with removeFragment.
 */
package ru.dratatra.likerro.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.utils.SharedPrefs;

public class SupportChatInfoBoxFragment extends BaseFragment {

    @BindView(R.id.support_chat_info_badge_closer)
    LinearLayout mCloser;

    @BindView(R.id.support_chat_info_badge_wrapper)
    LinearLayout mHelperWrapper;

    Listener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_support_chat_info_badge;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The closer is bound as optional, so it may be absent from the layout.
        if (mCloser != null) {
            mCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        if (getBaseActivity().isTablet()) {
            // In landscape the wrapper takes 55% of the full display width, rounded up: 2000 px
            // gives ceil(1100.0) = 1100 px. In portrait it fills the parent, and in both cases it
            // is centred horizontally.
            int widthFromTablet = (int) Math.ceil(Resources.getSystem().getDisplayMetrics().widthPixels * 0.55);
            int widthInt = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? ViewGroup.LayoutParams.MATCH_PARENT : widthFromTablet;

            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(widthInt, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;

            mHelperWrapper.setLayoutParams(params);
        }
    }

    public void setListener(Listener listener) {
        // A null listener is ignored and the current one is kept; removeFragment is the way to
        // clear it.
        if (listener != null) {
            mListener = listener;
        }
    }

    private void close() {
        // The flag is saved before the callback, so it is recorded even when no listener is
        // attached.
        SharedPrefs.getInstance().set("isUserClosedSupportChatInfoBadgeBefore", true);
        if (mListener != null) {
            mListener.onCloseSupportChatInfoBadge();
        }
    }

    public void removeFragment() {
        mListener = null;
    }

    public interface Listener {
        void onCloseSupportChatInfoBadge();
    }
}

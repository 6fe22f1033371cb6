/*
 * Binds a BaseConversationsListFragment's list, error block, swipe-refresh layout, chat-request
 * row and assistant view from a root view, and clears them again. It uses the same one-shot
 * pattern as the other bindings: required lookups in the constructor, nulling in unbind().
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.AIAssistantView;

public class BaseConversationsListFragment_ViewBinding implements Unbinder
{
    private BaseConversationsListFragment target;

    public BaseConversationsListFragment_ViewBinding(BaseConversationsListFragment target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is missing or, for typed lookups, if the view has another
        // class, so the layout must define all six ids.
        target.mConversationsListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mConversationsListView'", ListView.class);
        target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mWantChatTitle = Utils.findRequiredViewAsType(source, R.id.want_chat_title, "field 'mWantChatTitle'", TextView.class);
        target.mRVWantChat = Utils.findRequiredViewAsType(source, R.id.want_chat_rv, "field 'mRVWantChat'", RecyclerView.class);
        target.aiAssistantView = Utils.findRequiredViewAsType(source, R.id.ai_assistant_view, "field 'aiAssistantView'", AIAssistantView.class);
    }

    @Override
    public void unbind()
    {
        BaseConversationsListFragment target = this.target;
        // A second unbind() finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConversationsListView = null;
        target.mRequestErrorBlock = null;
        target.mSwipeRefreshLayout = null;
        target.mWantChatTitle = null;
        target.mRVWantChat = null;
        target.aiAssistantView = null;
    }
}

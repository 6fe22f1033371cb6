/*
 * Binds a FrameLayout-rooted list screen with ten typed child views. These include a custom
 * AIAssistantView, a ListView, an empty-state ScrollView with its title and button, a
 * swipe-to-refresh container, and a RecyclerView with its title. Both inflate overloads send the
 * inflated root through bind. bind looks up the children in a fixed order and builds the binding
 * only if all ten are present. The first absent ID stops the search and is reported by name. After
 * construction, the instance holds only these final references.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.AIAssistantView;

public final class FragmentConversationsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field holds the project's own widget type. The layout must declare that exact class, or a
   * subclass of it, at this ID.
   */
  @NonNull
  public final AIAssistantView aiAssistantView;

  @NonNull
  public final ListView list;

  @NonNull
  public final ScrollView messagesListEmpty;

  @NonNull
  public final TextView messagesListEmptyTitle;

  @NonNull
  public final Button messagesListFindNew;

  @NonNull
  public final RelativeLayout recommendationsListContainer;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final RecyclerView wantChatRv;

  @NonNull
  public final TextView wantChatTitle;

  /**
   * Ten children plus the root are passed in the same order that bind finds them. bind is the only
   * caller, so the order of the arguments must match the order of the fields.
   */
  private FragmentConversationsListBinding(@NonNull FrameLayout rootView,
      @NonNull AIAssistantView aiAssistantView, @NonNull ListView list,
      @NonNull ScrollView messagesListEmpty, @NonNull TextView messagesListEmptyTitle,
      @NonNull Button messagesListFindNew, @NonNull RelativeLayout recommendationsListContainer,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull LinearLayout title,
      @NonNull RecyclerView wantChatRv, @NonNull TextView wantChatTitle) {
    this.rootView = rootView;
    this.aiAssistantView = aiAssistantView;
    this.list = list;
    this.messagesListEmpty = messagesListEmpty;
    this.messagesListEmptyTitle = messagesListEmptyTitle;
    this.messagesListFindNew = messagesListFindNew;
    this.recommendationsListContainer = recommendationsListContainer;
    this.swipeToRefresh = swipeToRefresh;
    this.title = title;
    this.wantChatRv = wantChatRv;
    this.wantChatTitle = wantChatTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only shapes the root's layout parameters. The root is
    // returned unattached, so bind sees the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_conversations_list, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A later child is looked up only after every earlier one has been found. This means an error
    // message names the earliest missing view in the order of the checks, even when several are
    // absent.
    missingId: {
      id = R.id.ai_assistant_view;
      // findChildViewById returns a generic view type, so assigning it to AIAssistantView casts
      // it. A view of another class at this ID throws ClassCastException rather than returning
      // null.
      AIAssistantView aiAssistantView = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantView == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.messages_list_empty;
      ScrollView messagesListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messagesListEmpty == null) {
        break missingId;
      }

      id = R.id.messages_list_empty_title;
      TextView messagesListEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagesListEmptyTitle == null) {
        break missingId;
      }

      id = R.id.messages_list_find_new;
      Button messagesListFindNew = ViewBindings.findChildViewById(rootView, id);
      if (messagesListFindNew == null) {
        break missingId;
      }

      id = R.id.recommendations_list_container;
      RelativeLayout recommendationsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsListContainer == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The ID named title refers to a LinearLayout here, not a TextView, so the field holds a
      // container.
      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.want_chat_rv;
      RecyclerView wantChatRv = ViewBindings.findChildViewById(rootView, id);
      if (wantChatRv == null) {
        break missingId;
      }

      id = R.id.want_chat_title;
      TextView wantChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (wantChatTitle == null) {
        break missingId;
      }

      // The root is cast without any lookup, so it must itself be a FrameLayout. None of the ten
      // children can stand in for it.
      return new FragmentConversationsListBinding((FrameLayout) rootView, aiAssistantView, list,
          messagesListEmpty, messagesListEmptyTitle, messagesListFindNew, recommendationsListContainer,
          swipeToRefresh, title, wantChatRv, wantChatTitle);
    }
    // id still holds the value assigned just before the failed lookup. For example, if list is
    // found but messages_list_empty is not, the thrown message names messages_list_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

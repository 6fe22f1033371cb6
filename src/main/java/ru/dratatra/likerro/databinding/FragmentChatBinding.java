/*
 * Binds the fragment_chat layout to 32 typed fields plus its root, for code that drives the chat
 * screen through them. inflate builds the tree and passes its root to bind. bind looks up each
 * required child by id in a fixed order, binds the chat_mutual_small subtree through
 * ListItemChatMutualBinding, and reuses the root itself as softKeyboardResponsiveLayout. The first
 * missing child ends binding with a NullPointerException naming its id. Only a complete set
 * produces an instance, so every public field is non-null once construction returns.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.AiAssistantInChat;
import ru.dratatra.likerro.widget.ChatSendPhotoForReward;
import ru.dratatra.likerro.widget.SoftKeyboardResponsiveRelativeLayout;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * The same object as softKeyboardResponsiveLayout, because bind passes the cast root for both.
   * getRoot returns it already typed as SoftKeyboardResponsiveRelativeLayout.
   */
  @NonNull
  private final SoftKeyboardResponsiveRelativeLayout rootView;

  @NonNull
  public final AiAssistantInChat aiAssistantInChat;

  @NonNull
  public final TextView bestWayToStartConversationDesc;

  @NonNull
  public final LinearLayout chatCanSendContainer;

  @NonNull
  public final TextView chatGiftMotivatorBubble;

  @NonNull
  public final FrameLayout chatInfoBadgeContainer;

  @NonNull
  public final LinearLayout chatMutual;

  @NonNull
  public final RoundedImageView chatMutualAvatar;

  @NonNull
  public final RoundedImageView chatMutualAvatarMy;

  @NonNull
  public final RelativeLayout chatMutualAvatarsContainer;

  /**
   * A nested binding object rather than a view. The views of the chat_mutual_small subtree are
   * reached through its own fields.
   */
  @NonNull
  public final ListItemChatMutualBinding chatMutualSmall;

  @NonNull
  public final TextView chatMutualText;

  @NonNull
  public final ChatSendPhotoForReward chatPhotoForReward;

  @NonNull
  public final Button chatUploadPhotoMotivatorAction;

  @NonNull
  public final RoundedImageView chatUploadPhotoMotivatorAvatar;

  @NonNull
  public final RelativeLayout chatUploadPhotoMotivatorContainer;

  @NonNull
  public final TextView chatUploadPhotoMotivatorDesc;

  @NonNull
  public final TextView chatUploadPhotoMotivatorUsername;

  @NonNull
  public final LinearLayout chatWannaTalk;

  /**
   * Declared as a plain View, so whatever view type the layout places under R.id.clickDetector
   * satisfies bind. Callers get only View methods without a cast.
   */
  @NonNull
  public final View clickDetector;

  @NonNull
  public final LinearLayout isReadMessageBlock;

  @NonNull
  public final FrameLayout layoutInputs;

  @NonNull
  public final LinearLayout layoutInputsBlacklist;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ListView listChat;

  @NonNull
  public final TextView motivatorText;

  /**
   * Here R.id.preloader is a LinearLayout, while the buy-screen bindings type the same id as
   * FrameLayout or ProgressBar. Each binding searches only its own root, so these do not clash.
   */
  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sendGiftArrow;

  /**
   * Never looked up by id. bind fills it with the root cast to this type, so it is identical to
   * what getRoot() returns.
   */
  @NonNull
  public final SoftKeyboardResponsiveRelativeLayout softKeyboardResponsiveLayout;

  @NonNull
  public final RelativeLayout tooltipPopupContainer;

  @NonNull
  public final SimpleDraweeView wannaTalkAvatar;

  @NonNull
  public final TextView wannaTalkTitle;

  /**
   * Private, so bind is the only way to build an instance. The argument order in bind must match
   * this list exactly, because adjacent parameters of the same type, such as the RoundedImageView
   * or TextView runs, would still compile if swapped but would bind the wrong views.
   */
  private FragmentChatBinding(
      @NonNull SoftKeyboardResponsiveRelativeLayout rootView,
      @NonNull AiAssistantInChat aiAssistantInChat,
      @NonNull TextView bestWayToStartConversationDesc,
      @NonNull LinearLayout chatCanSendContainer, @NonNull TextView chatGiftMotivatorBubble,
      @NonNull FrameLayout chatInfoBadgeContainer, @NonNull LinearLayout chatMutual,
      @NonNull RoundedImageView chatMutualAvatar, @NonNull RoundedImageView chatMutualAvatarMy,
      @NonNull RelativeLayout chatMutualAvatarsContainer,
      @NonNull ListItemChatMutualBinding chatMutualSmall, @NonNull TextView chatMutualText,
      @NonNull ChatSendPhotoForReward chatPhotoForReward,
      @NonNull Button chatUploadPhotoMotivatorAction,
      @NonNull RoundedImageView chatUploadPhotoMotivatorAvatar,
      @NonNull RelativeLayout chatUploadPhotoMotivatorContainer,
      @NonNull TextView chatUploadPhotoMotivatorDesc,
      @NonNull TextView chatUploadPhotoMotivatorUsername, @NonNull LinearLayout chatWannaTalk,
      @NonNull View clickDetector, @NonNull LinearLayout isReadMessageBlock,
      @NonNull FrameLayout layoutInputs, @NonNull LinearLayout layoutInputsBlacklist,
      @NonNull LinearLayout linearLayout, @NonNull ListView listChat,
      @NonNull TextView motivatorText, @NonNull LinearLayout preloader,
      @NonNull ProgressBar progressBar, @NonNull ImageView sendGiftArrow,
      @NonNull SoftKeyboardResponsiveRelativeLayout softKeyboardResponsiveLayout,
      @NonNull RelativeLayout tooltipPopupContainer, @NonNull SimpleDraweeView wannaTalkAvatar,
      @NonNull TextView wannaTalkTitle) {
    this.rootView = rootView;
    this.aiAssistantInChat = aiAssistantInChat;
    this.bestWayToStartConversationDesc = bestWayToStartConversationDesc;
    this.chatCanSendContainer = chatCanSendContainer;
    this.chatGiftMotivatorBubble = chatGiftMotivatorBubble;
    this.chatInfoBadgeContainer = chatInfoBadgeContainer;
    this.chatMutual = chatMutual;
    this.chatMutualAvatar = chatMutualAvatar;
    this.chatMutualAvatarMy = chatMutualAvatarMy;
    this.chatMutualAvatarsContainer = chatMutualAvatarsContainer;
    this.chatMutualSmall = chatMutualSmall;
    this.chatMutualText = chatMutualText;
    this.chatPhotoForReward = chatPhotoForReward;
    this.chatUploadPhotoMotivatorAction = chatUploadPhotoMotivatorAction;
    this.chatUploadPhotoMotivatorAvatar = chatUploadPhotoMotivatorAvatar;
    this.chatUploadPhotoMotivatorContainer = chatUploadPhotoMotivatorContainer;
    this.chatUploadPhotoMotivatorDesc = chatUploadPhotoMotivatorDesc;
    this.chatUploadPhotoMotivatorUsername = chatUploadPhotoMotivatorUsername;
    this.chatWannaTalk = chatWannaTalk;
    this.clickDetector = clickDetector;
    this.isReadMessageBlock = isReadMessageBlock;
    this.layoutInputs = layoutInputs;
    this.layoutInputsBlacklist = layoutInputsBlacklist;
    this.linearLayout = linearLayout;
    this.listChat = listChat;
    this.motivatorText = motivatorText;
    this.preloader = preloader;
    this.progressBar = progressBar;
    this.sendGiftArrow = sendGiftArrow;
    this.softKeyboardResponsiveLayout = softKeyboardResponsiveLayout;
    this.tooltipPopupContainer = tooltipPopupContainer;
    this.wannaTalkAvatar = wannaTalkAvatar;
    this.wannaTalkTitle = wannaTalkTitle;
  }

  @Override
  @NonNull
  public SoftKeyboardResponsiveRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent. The
    // parent only supplies layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Thirty-one lookups run in this order, and the first null one breaks out with id still set to
    // it. If several views are missing, only the earliest in this sequence is reported; for
    // example, aiAssistantInChat wins over wanna_talk_title.
    missingId: {
      id = R.id.aiAssistantInChat;
      // findChildViewById returns the view with the generic type of the assignment target. A view
      // of another class under this id throws ClassCastException here, not the missing-view error.
      AiAssistantInChat aiAssistantInChat = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantInChat == null) {
        break missingId;
      }

      id = R.id.best_way_to_start_conversation_desc;
      TextView bestWayToStartConversationDesc = ViewBindings.findChildViewById(rootView, id);
      if (bestWayToStartConversationDesc == null) {
        break missingId;
      }

      id = R.id.chat_can_send_container;
      LinearLayout chatCanSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatCanSendContainer == null) {
        break missingId;
      }

      id = R.id.chat_gift_motivator_bubble;
      TextView chatGiftMotivatorBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatGiftMotivatorBubble == null) {
        break missingId;
      }

      id = R.id.chat_info_badge_container;
      FrameLayout chatInfoBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoBadgeContainer == null) {
        break missingId;
      }

      id = R.id.chat_mutual;
      LinearLayout chatMutual = ViewBindings.findChildViewById(rootView, id);
      if (chatMutual == null) {
        break missingId;
      }

      id = R.id.chat_mutual_avatar;
      RoundedImageView chatMutualAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatMutualAvatar == null) {
        break missingId;
      }

      id = R.id.chat_mutual_avatar_my;
      RoundedImageView chatMutualAvatarMy = ViewBindings.findChildViewById(rootView, id);
      if (chatMutualAvatarMy == null) {
        break missingId;
      }

      id = R.id.chat_mutual_avatars_container;
      RelativeLayout chatMutualAvatarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMutualAvatarsContainer == null) {
        break missingId;
      }

      // Only the presence of the included chat_mutual_small root is checked here. It is fetched as
      // a plain View and then wrapped below.
      id = R.id.chat_mutual_small;
      View chatMutualSmall = ViewBindings.findChildViewById(rootView, id);
      if (chatMutualSmall == null) {
        break missingId;
      }
      // ListItemChatMutualBinding.bind resolves the children inside that subtree, so any exception
      // it throws propagates from this call instead of from the message at the end of this method.
      ListItemChatMutualBinding binding_chatMutualSmall = ListItemChatMutualBinding.bind(chatMutualSmall);

      id = R.id.chat_mutual_text;
      TextView chatMutualText = ViewBindings.findChildViewById(rootView, id);
      if (chatMutualText == null) {
        break missingId;
      }

      id = R.id.chatPhotoForReward;
      ChatSendPhotoForReward chatPhotoForReward = ViewBindings.findChildViewById(rootView, id);
      if (chatPhotoForReward == null) {
        break missingId;
      }

      id = R.id.chat_upload_photo_motivator_action;
      Button chatUploadPhotoMotivatorAction = ViewBindings.findChildViewById(rootView, id);
      if (chatUploadPhotoMotivatorAction == null) {
        break missingId;
      }

      id = R.id.chat_upload_photo_motivator_avatar;
      RoundedImageView chatUploadPhotoMotivatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatUploadPhotoMotivatorAvatar == null) {
        break missingId;
      }

      id = R.id.chat_upload_photo_motivator_container;
      RelativeLayout chatUploadPhotoMotivatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatUploadPhotoMotivatorContainer == null) {
        break missingId;
      }

      id = R.id.chat_upload_photo_motivator_desc;
      TextView chatUploadPhotoMotivatorDesc = ViewBindings.findChildViewById(rootView, id);
      if (chatUploadPhotoMotivatorDesc == null) {
        break missingId;
      }

      id = R.id.chat_upload_photo_motivator_username;
      TextView chatUploadPhotoMotivatorUsername = ViewBindings.findChildViewById(rootView, id);
      if (chatUploadPhotoMotivatorUsername == null) {
        break missingId;
      }

      id = R.id.chat_wanna_talk;
      LinearLayout chatWannaTalk = ViewBindings.findChildViewById(rootView, id);
      if (chatWannaTalk == null) {
        break missingId;
      }

      id = R.id.clickDetector;
      // Any view class is accepted for this id, so this check fails only when no view with
      // R.id.clickDetector exists under the root.
      View clickDetector = ViewBindings.findChildViewById(rootView, id);
      if (clickDetector == null) {
        break missingId;
      }

      id = R.id.is_read_message_block;
      LinearLayout isReadMessageBlock = ViewBindings.findChildViewById(rootView, id);
      if (isReadMessageBlock == null) {
        break missingId;
      }

      id = R.id.layoutInputs;
      FrameLayout layoutInputs = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputs == null) {
        break missingId;
      }

      id = R.id.layoutInputsBlacklist;
      LinearLayout layoutInputsBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputsBlacklist == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // A ListView with this id must exist under the root; an empty list still counts as present.
      id = R.id.listChat;
      ListView listChat = ViewBindings.findChildViewById(rootView, id);
      if (listChat == null) {
        break missingId;
      }

      id = R.id.motivator_text;
      TextView motivatorText = ViewBindings.findChildViewById(rootView, id);
      if (motivatorText == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_gift_arrow;
      ImageView sendGiftArrow = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftArrow == null) {
        break missingId;
      }

      // No lookup happens here and id is not updated. If the root is not this type, the cast
      // throws ClassCastException at this point, even when later views are also absent.
      SoftKeyboardResponsiveRelativeLayout softKeyboardResponsiveLayout = (SoftKeyboardResponsiveRelativeLayout) rootView;

      id = R.id.tooltip_popup_container;
      RelativeLayout tooltipPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPopupContainer == null) {
        break missingId;
      }

      id = R.id.wanna_talk_avatar;
      SimpleDraweeView wannaTalkAvatar = ViewBindings.findChildViewById(rootView, id);
      if (wannaTalkAvatar == null) {
        break missingId;
      }

      id = R.id.wanna_talk_title;
      TextView wannaTalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (wannaTalkTitle == null) {
        break missingId;
      }

      // rootView is cast once more for the root field, giving the same object as
      // softKeyboardResponsiveLayout. The included subtree is passed as binding_chatMutualSmall,
      // not as its raw View.
      return new FragmentChatBinding((SoftKeyboardResponsiveRelativeLayout) rootView,
          aiAssistantInChat, bestWayToStartConversationDesc, chatCanSendContainer,
          chatGiftMotivatorBubble, chatInfoBadgeContainer, chatMutual, chatMutualAvatar,
          chatMutualAvatarMy, chatMutualAvatarsContainer, binding_chatMutualSmall, chatMutualText,
          chatPhotoForReward, chatUploadPhotoMotivatorAction, chatUploadPhotoMotivatorAvatar,
          chatUploadPhotoMotivatorContainer, chatUploadPhotoMotivatorDesc,
          chatUploadPhotoMotivatorUsername, chatWannaTalk, clickDetector, isReadMessageBlock,
          layoutInputs, layoutInputsBlacklist, linearLayout, listChat, motivatorText, preloader,
          progressBar, sendGiftArrow, softKeyboardResponsiveLayout, tooltipPopupContainer,
          wannaTalkAvatar, wannaTalkTitle);
    }
    // id holds whichever lookup failed. For example, if only wanna_talk_title is absent, the
    // previous thirty lookups succeed and the message ends with
    // ru.dratatra.likerro:id/wanna_talk_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

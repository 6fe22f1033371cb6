/*
 * Defines the string keys for statistics events as public static final fields of one class,
 * arranged in sections by screen or subsystem. Many sections open with an upper-case constant
 * whose value repeats its own name, followed by lower-case snake_case values for single events.
 * The same lower-case value often recurs in several sections, for example on_start, so a value
 * alone does not tell which section it came from. Each static final field set from a literal is a
 * compile-time constant that Java copies into every class that reads it, so a changed value
 * reaches those classes only after they are recompiled.
 */
package ru.dratatra.likerro.utils.statistics;

/**
 * No constructor is declared, so the compiler adds a public no-argument one; every member is
 * static, so an instance would hold nothing of its own and the constants are read through the
 * class name.
 */
public class StatisticsConstants {

    //app start step by step tests flags
    public static final String APP_START_STEP_BY_STEP = "APP_START_STEP_BY_STEP";
    /**
     * Values with a two-digit suffix form a numbered chain from _01 to _08; because the numbers
     * are zero-padded, sorting these strings by their suffix as text gives the same order as
     * sorting by number, e.g. _04 before _05 before _06.
     */
    public static final String APP_START_WELCOME_ACTIVITY_STATED = "welcome_activity_started_01";
    /**
     * The value is create_notifications_channel_02, with no welcome_ in front even though the
     * constant name has WELCOME, so a match on a welcome prefix would not find it.
     */
    public static final String APP_START_WELCOME_CREATE_NOTIFICATIONS_CHANNEL = "create_notifications_channel_02";
    /**
     * send_get_config_request_03 differs from ACTIVITY_WELCOME_SEND_GET_CONFIG_REQUEST only by the
     * _03 suffix, so the two are distinct strings and equals between them is false.
     */
    public static final String APP_START_SEND_GET_CONFIG_REQUEST = "send_get_config_request_03";
    /**
     * The next number, _05, belongs to backend_change_reinit_config_05, declared further down, not
     * to the following line, so the chain here jumps from _04 to _06; giving a new step _05 would
     * reuse a suffix that is already taken.
     */
    public static final String APP_START_GET_CONFIG_RECEIVE_SUCCESS = "get_config_success_04";

    /**
     * get_config_read_success_06 and get_config_success_04 share only get_config_, since read_
     * comes in between, so neither is a prefix of the other.
     */
    public static final String APP_START_GET_CONFIG_READ_SUCCESS = "get_config_read_success_06";
    public static final String APP_START_SEND_USER_TO_AUTH_SCREEN = "send_user_to_auth_screen_07";

    /**
     * auth_screen_start_08 is the highest numbered step; the auth_screen_ values declared after it
     * have no suffix and stand outside the 01 to 08 ordering.
     */
    public static final String APP_START_AUTH_SCREEN_START = "auth_screen_start_08";

    /**
     * The missed and found values differ only in missed versus found; all four auth_screen_ values
     * in this group, as well as auth_screen_start_08, start with auth_screen_, so
     * startsWith("auth_screen_") matches all five.
     */
    public static final String APP_START_AUTH_SCREEN_MISSED_REDIRECT_FLAG = "auth_screen_missed_redirect_flag";
    public static final String APP_START_AUTH_SCREEN_FOUND_REDIRECT_FLAG = "auth_screen_found_redirect_flag";

    public static final String APP_START_AUTH_SCREEN_NULL_TOKEN_GO_WELCOME = "auth_screen_null_token";
    public static final String APP_START_AUTH_SCREEN_PREPARE_TO_SIGN_UP_SCREEN = "auth_screen_prepare_sign_up";

    /**
     * sign_up_screen_start has no numeric suffix, unlike auth_screen_start_08, so it does not
     * extend the numbered chain past 08.
     */
    public static final String APP_START_SIGN_UP_SCREEN_START = "sign_up_screen_start";
    /**
     * Its _05 suffix fills the slot between get_config_success_04 and get_config_read_success_06,
     * which are declared earlier, even though this value sits after the unnumbered auth-screen
     * values.
     */
    public static final String APP_START_CHANGE_BACKEND_REINIT_GET_CONFIG = "backend_change_reinit_config_05";

    /**
     * These three values share the welcome_activity_ prefix with welcome_activity_started_01, so a
     * prefix match on welcome_activity_ selects four values, and only one of them carries a
     * number.
     */
    public static final String APP_START_FOUND_TOKEN = "welcome_activity_found_token";
    public static final String APP_START_NAVIGATE_TO_GAME_SCREEN = "welcome_activity_navigate_game_scren";
    public static final String APP_START_NAVIGATE_TO_BANNED_SCREEN = "welcome_activity_navigate_banned_screen";

    /**
     * Прочее внутри сплеша
     */
    public static final String GET_GOOGLE_ID = "GET_GOOGLE_ID";
    /**
     * These two sub-values are the literal texts error and null; the second is a four-character
     * string, not a null reference, so "null".equals(x) is false when x is null. The text error is
     * also the value of ADS_ERROR in the ads section.
     */
    public static final String GET_GOOGLE_ID_ERROR = "error";
    public static final String GET_GOOGLE_ID_NULL = "null";
    /**
     * ВКЛЮЧЕНИЕ/ВЫКЛЮЧЕНИЕ A/B ТЕСТОВ
     */
    public static final String TESTS = "TESTS";
    /**
     * Unlike the constants around it, this field is not final, so it is not a compile-time
     * constant: readers fetch it from the class at run time instead of having the literal copied
     * in, and any code can assign it.
     */
    public static String TESTS_A_B = "TESTS_A_B";

    /**
     * СБОРКА РЕФЕРРЕРОВ
     */
    public static final String PROFILE_SOURCES = "PROFILE_SOURCES";

    /**
     * СТАТЫ ПО ТОКЕНУ
     */
    public static final String TOKEN = "TOKEN";
    /**
     * try_restore_with_rl is not a prefix of try_restore_without_rl; the two part right after
     * with, where one continues with an underscore and the other with out.
     */
    public static final String TOKEN_TRY_RESTORE_WITH_RL = "try_restore_with_rl";
    public static final String TOKEN_TRY_RESTORE_WITHOUT_RL = "try_restore_without_rl";
    public static final String TOKEN_CLEAN_RL_DATA = "clean_rl_data";
    /**
     * try_restore is a prefix of both the with_rl and without_rl values above, so
     * startsWith("try_restore") matches all three, while equals keeps them apart.
     */
    public static final String TOKEN_TRY_RESTORE = "try_restore";

    /**
     * СТАТЫ ПО САПУ
     */
    public static final String WAIT_GET_CONFIG = "WAITING_GET_CONFIG";
    /**
     * The section constant above these holds the text WAITING_GET_CONFIG, not its own field name,
     * so a text search for WAIT_GET_CONFIG finds the field but not the value; error_code and
     * status_code share the _code ending.
     */
    public static final String WAIT_GET_CONFIG_RESPONSE_NULL = "response_null";
    public static final String WAIT_GET_CONFIG_ERROR_CODE = "error_code";
    public static final String WAIT_GET_CONFIG_STATUS_CODE = "status_code";

    /**
     * STATS ACTIVITY ADD_COINS
     */
    public static final String ACTIVITY_ADD_COINS = "ACTIVITY_ADD_COINS";

    /**
     * on_start is also the value of the on-start constant in many other screen sections, such as
     * ACTIVITY_CHAT_ON_START and ACTIVITY_PROFILE_ON_START, so string equality alone cannot tell
     * those screens apart; the guess-who screens differ, their start values carrying an
     * activity_guess_who prefix.
     */
    public static final String ACTIVITY_ADD_COINS_ON_START = "on_start";
    public static final String ACTIVITY_ADD_COINS_CLICK_ITEM_PRODUCT = "click_item_product";
    public static final String ACTIVITY_ADD_COINS_CLICK_NEXT_BTN = "click_next_btn";
    /**
     * click_rate_btn here differs from click_rate under app settings; click_rate is a prefix of
     * click_rate_btn, so startsWith("click_rate") matches both buttons while equals separates
     * them.
     */
    public static final String ACTIVITY_ADD_COINS_CLICK_RATE_BTN = "click_rate_btn";
    public static final String ACTIVITY_ADD_COINS_BOX_CLICK = "box_click";

    /**
     * STATS ACTIVITY APP SETTINGS
     */
    public static final String ACTIVITY_APP_SETTINGS = "ACTIVITY_APP_SETTINGS";

    //Кнопки
    public static final String ACTIVITY_APP_SETTINGS_CLICK_MAIL = "click_mail";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_RATE = "click_rate";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_TERMS = "click_terms";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_POLICY = "click_policy";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_PUSH = "click_push";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_BLOCKED_LIST = "click_blocked_list";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_EXIT = "click_exit";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_REMOVE_PROFILE = "click_remove_profile";
    /**
     * The three exit variants each start with click_exit, the value of
     * ACTIVITY_APP_SETTINGS_CLICK_EXIT, and then split on approved, unconfirmed or null e-mail;
     * the text click_exit is also the value of ACTIVITY_PROFILE_BANNED_CLICK_EXIT.
     */
    public static final String ACTIVITY_APP_SETTINGS_CLICK_EXIT_EMAIL_APPROVED = "click_exit_email_approved";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_EXIT_EMAIL_UNCONFIRMED = "click_exit_email_unconfirmed";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_EXIT_EMAIL_NULL = "click_exit_email_null";


    public static final String ACTIVITY_APP_SETTINGS_ON_START = "on_start";
    public static final String ACTIVITY_APP_SETTINGS_CONFIRM_EMAIL = "confirm_email";
    /**
     * The credential values are one try value and three outcomes: error, generated and
     * not_generated; credentials_generated is not a prefix of credentials_not_generated because
     * not_ comes in between.
     */
    public static final String ACTIVITY_APP_SETTINGS_TRY_GENERATE_CREDENTIALS = "try_generate_credentials";
    public static final String ACTIVITY_APP_SETTINGS_CREDENTIALS_GENERATION_ERROR = "credentials_generation_error";
    public static final String ACTIVITY_APP_SETTINGS_CREDENTIALS_GENERATED = "credentials_generated";
    public static final String ACTIVITY_APP_SETTINGS_CREDENTIALS_NOT_GENERATED = "credentials_not_generated";

    /**
     * STATS ACTIVITY AUTH_MAIN
     */
    public static final String ACTIVITY_AUTH_MAIN = "ACTIVITY_AUTH_MAIN";

    //Кнопки
    public static final String ACTIVITY_AUTH_MAIN_CLICK_POLICY_ACCEPT = "click_policy_accept";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_POLICY_DISAGREE = "click_policy_disagree";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_START_MEETING = "click_start_meeting";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_ANOTHER_LOGIN = "click_another_login";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_HAS_ACCOUNT = "click_has_account";
    /**
     * Each social login button has its own value, built as click_social_ followed by a short tag,
     * so startsWith("click_social_") covers all five buttons while equals tells them apart.
     */
    public static final String ACTIVITY_AUTH_MAIN_CLICK_SOCIAL_VK = "click_social_vk";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_SOCIAL_OK = "click_social_ok";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_SOCIAL_FB = "click_social_fb";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_SOCIAL_FS = "click_social_fs";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_SOCIAL_MAIL_RU = "click_social_mail_ru";

    //Прочее
    public static final String ACTIVITY_AUTH_MAIN_ON_START = "on_start";
    /**
     * gender_click is also the value of ACTIVITY_SIGN_UP_GENDER_CLICK, so the text by itself does
     * not separate the gender choice here from the one on the sign-up screen.
     */
    public static final String ACTIVITY_AUTH_MAIN_GENDER_CLICK = "gender_click";

    /**
     * STATS ACTIVITY CHAT
     */
    public static final String ACTIVITY_CHAT = "ACTIVITY_CHAT";

    //Кнопки
    public static final String ACTIVITY_CHAT_CLICK_SEND = "click_send";
    public static final String ACTIVITY_CHAT_CLICK_GIFT = "click_gift";
    public static final String ACTIVITY_CHAT_CLICK_ATTACH = "click_attach";
    public static final String ACTIVITY_CHAT_CLICK_MESSAGE_COPY = "click_message_copy";
    public static final String ACTIVITY_CHAT_CLICK_MESSAGE_DELETE = "click_message_delete";
    public static final String ACTIVITY_CHAT_CLICK_MESSAGE_COMPLAIN = "click_message_complain";
    public static final String ACTIVITY_CHAT_CLICK_MENU_BLACKLIST = "click_menu_blacklist";
    public static final String ACTIVITY_CHAT_CLICK_MENU_PROFILE = "click_menu_profile";

    //Прочее
    public static final String ACTIVITY_CHAT_ON_START = "on_start";
    /**
     * empty_list is shared with the conversation and likes sections, while the events and
     * who-wanna-meet sections use list_empty, with the words reversed, so a check for one spelling
     * misses the other.
     */
    public static final String ACTIVITY_CHAT_EMPTY_LIST = "empty_list";
    public static final String ACTIVITY_CHAT_FROM_WANNA_TALK = "from_wanna_talk";
    public static final String ACTIVITY_CHAT_CANT_SEND = "cant_send";
    public static final String ACTIVITY_CHAT_IN_IGNORE = "in_ignore";
    public static final String ACTIVITY_CHAT_WITH_NOT_MUTUAL = "with_not_mutual";
    public static final String ACTIVITY_CHAT_WITH_MUTUAL = "with_mutual";
    /**
     * The empty-dialog photo-upload pair shares on_empty_dialog_photo_upload_ and differs only in
     * the final click versus success.
     */
    public static final String ACTIVITY_CHAT_EMPTY_DIALOG_PHOTO_UPLOAD_CLICK = "on_empty_dialog_photo_upload_click";
    public static final String ACTIVITY_CHAT_EMPTY_DIALOG_PHOTO_UPLOAD_SUCCESS = "on_empty_dialog_photo_upload_success";
    /**
     * The three tooltip values share hello_tooltip_; the close value ends in close_click, one word
     * longer than the constant name suggests, so the string is what has to be matched.
     */
    public static final String ACTIVITY_CHAT_HELLO_TOOLTIP_SHOW = "hello_tooltip_show";
    public static final String ACTIVITY_CHAT_HELLO_TOOLTIP_SEND_MESSAGE = "hello_tooltip_send_message";
    public static final String ACTIVITY_CHAT_HELLO_TOOLTIP_CLOSE = "hello_tooltip_close_click";
    /**
     * The delivery popup pair does not share a form: the shown value starts popup_message_delivery
     * and the click value starts on_popup_message_delivery, so no single prefix covers both.
     */
    public static final String ACTIVITY_CHAT_MESSAGE_DELIVERY_POPUP_SHOWN = "popup_message_delivery_shown";
    public static final String ACTIVITY_CHAT_MESSAGE_DELIVERY_POPUP_ACTION_CLICK = "on_popup_message_delivery_click";

    /**
     * STATS ACTIVITY CONVERSATION
     */
    public static final String ACTIVITY_CONVERSATION = "ACTIVITY_CONVERSATION";

    //Кнопки
    public static final String ACTIVITY_CONVERSATION_CLICK_ITEM_AVA = "click_on_item_ava";
    /**
     * The item-click values start with click_on_item_, unlike the banner and filter values below,
     * which start with click_banner_ and click_filter_.
     */
    public static final String ACTIVITY_CONVERSATION_CLICK_ITEM_COVER = "click_on_item_cover";
    public static final String ACTIVITY_CONVERSATION_CLICK_BANNER_BOOST = "click_banner_boost";
    public static final String ACTIVITY_CONVERSATION_CLICK_BANNER_WANT_HERE = "click_banner_want_here";
    public static final String ACTIVITY_CONVERSATION_CLICK_BANNER_VIP = "click_banner_vip";
    /**
     * The three filter values share click_filter_ and end in has_msgs, online or all.
     */
    public static final String ACTIVITY_CONVERSATION_CLICK_FILTER_HAS_MSGS = "click_filter_has_msgs";
    public static final String ACTIVITY_CONVERSATION_CLICK_FILTER_ONLINE = "click_filter_online";
    public static final String ACTIVITY_CONVERSATION_CLICK_FILTER_ALL = "click_filter_all";
    public static final String ACTIVITY_CONVERSATION_CLICK_MEETING_IN_EMPTY_BOX = "click_meeting_in_empty_box";

    //Прочее
    public static final String ACTIVITY_CONVERSATION_ON_START = "on_start";
    public static final String ACTIVITY_CONVERSATION_EMPTY_LIST = "empty_list";
    public static final String ACTIVITY_CONVERSATION_EVENT_DELETE_CHAT = "event_delete_chat";
    /**
     * want_chat_enable, want_chat_empty and want_chat_user_click share the want_chat_ prefix; the
     * empty value is want_chat_empty, shorter than the USER_LIST_EMPTY constant name.
     */
    public static final String ACTIVITY_CONVERSATION_CHAT_AUTO_OPEN = "chat_auto_open";
    public static final String ACTIVITY_CONVERSATION_WANT_CHAT_ENABLE = "want_chat_enable";
    public static final String ACTIVITY_CONVERSATION_WANT_CHAT_USER_LIST_EMPTY = "want_chat_empty";
    public static final String ACTIVITY_CONVERSATION_WANT_CHAT_USER_CLICK = "want_chat_user_click";


    /**
     * STATS ACTIVITY EVENTS
     */
    public static final String ACTIVITY_EVENTS = "ACTIVITY_EVENTS";

    //Кнопки
    public static final String ACTIVITY_EVENTS_CLICK_MOTIVATOR_BOOST = "click_motivator_boost";
    /**
     * click_motivator_game is also a value under ACTIVITY_LIKES and ACTIVITY_WHO_WANNA_MEET, and
     * click_motivator_boost recurs under who-wanna-meet, so these texts repeat across sections.
     */
    public static final String ACTIVITY_EVENTS_CLICK_MOTIVATOR_GAME = "click_motivator_game";
    public static final String ACTIVITY_EVENTS_CLICK_UPLOAD_PHOTO = "click_upload_photo";
    /**
     * Although SHOW is in the constant names, the values are event_btn_click and
     * event_avatar_click; they do not start with event_show and so fall outside the event_show
     * family declared below.
     */
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_BTN_CLICK = "event_btn_click";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_AVATAR_CLICK = "event_avatar_click";

    //Прочее
    public static final String ACTIVITY_EVENTS_ON_START = "on_start";
    /**
     * list_empty is a prefix of list_empty_has_avatar and list_empty_hasnt_avatar, but has_avatar
     * is not a prefix of hasnt_avatar, since n follows has; the same three values reappear in the
     * who-wanna-meet section.
     */
    public static final String ACTIVITY_EVENTS_LIST_EMPTY = "list_empty";
    public static final String ACTIVITY_EVENTS_LIST_EMPTY_HAS_AVATAR = "list_empty_has_avatar";
    public static final String ACTIVITY_EVENTS_LIST_EMPTY_HASNT_AVATAR = "list_empty_hasnt_avatar";

    //События в списке
    public static final String ACTIVITY_EVENTS_SHOW_EVENT = "event_show";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_UPDATE = "event_show_update";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_NEARBY = "event_show_nearby";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_GUEST = "event_show_guest";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_INTERESTING = "event_show_interesting";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_ONLINE = "event_show_online";

    /**
     * STATS ACTIVITY FEEDBACK
     */
    public static final String ACTIVITY_FEEDBACK = "ACTIVITY_FEEDBACK";

    //Прочее
    public static final String ACTIVITY_FEEDBACK_ON_START = "on_start";
    /**
     * message_sent and on_start are the only two event values in the feedback section.
     */
    public static final String ACTIVITY_FEEDBACK_MESSAGE_SENT = "message_sent";

    /**
     * STATS ACTIVITY GEO
     */
    public static final String ACTIVITY_GEO = "ACTIVITY_GEO";

    //Кнопки
    public static final String ACTIVITY_GEO_CLICK_ACCEPT = "click_accept";
    /**
     * click_accept and click_skip are the two geo button values and share click_ with button
     * values across most screens.
     */
    public static final String ACTIVITY_GEO_CLICK_SKIP = "click_skip";

    //Прочее
    public static final String ACTIVITY_GEO_ON_START = "on_start";
    /**
     * The permission values are permission_granted and permission_not_granted; the first is not a
     * prefix of the second, because not_ comes in between.
     */
    public static final String ACTIVITY_GEO_PERMISSION_GRUNTED = "permission_granted";
    public static final String ACTIVITY_GEO_PERMISSION_NOT_GRUNTED = "permission_not_granted";

    /**
     * STATS ACTIVITY GUESS_WHO
     */
    public static final String ACTIVITY_GUESS_WHO = "ACTIVITY_GUESS_WHO";

    //Кнопки
    public static final String ACTIVITY_GUESS_WHO_CLICK_SUCCESS = "activity_guess_who_click_success";
    /**
     * These click values start with activity_guess_who_click_, so startsWith on that prefix picks
     * success, miss and via_coins but not the reward click, whose value is
     * activity_guess_who_on_reward_click.
     */
    public static final String ACTIVITY_GUESS_WHO_CLICK_MISS = "activity_guess_who_click_miss";
    /**
     * Java field names are case-sensitive, so this field must be referenced with Activity in mixed
     * case exactly as declared, unlike its all-caps neighbours.
     */
    public static final String Activity_GUESS_WHO_CLICK_VIA_COINS = "activity_guess_who_click_via_coins";
    public static final String ACTIVITY_GUESS_WHO_ON_REWARD_CLICK = "activity_guess_who_on_reward_click";

    //Редирект
    public static final String ACTIVITY_GUESS_WHO_REDIRECT_TO_BUY_COINS = "activity_guess_who_redirect_coins";

    //Прочее
    public static final String ACTIVITY_GUESS_WHO_ON_START = "activity_guess_who_on_start";
    /**
     * The reward outcomes read on_reward_success_earned and on_reward_earn_failed, with their
     * words in different orders, so the longest prefix they share with the reward click above is
     * activity_guess_who_on_reward_.
     */
    public static final String ACTIVITY_GUESS_WHO_ON_REWARD_EARN_SUCCESS = "activity_guess_who_on_reward_success_earned";
    public static final String ACTIVITY_GUESS_WHO_ON_REWARD_EARN_FAILED = "activity_guess_who_on_reward_earn_failed";
    public static final String ACTIVITY_GUESS_WHO_BUY_COINS_SUCCESS = "activity_guess_who_buy_coins_success";
    /**
     * This is a prefix, not a complete value: it ends in an underscore so that text can be
     * appended to it. Appending the number 3, for instance, gives activity_guess_who_try_3.
     */
    public static final String ACTIVITY_GUESS_WHO_TRY_TEMPLATE = "activity_guess_who_try_";
    public static final String ACTIVITY_GUESS_WHO_EXIT = "actiity_guess_who_exit";


    /**
     * STATS ACTIVITY GUESS_WHO_SUCCESS
     */
    public static final String ACTIVITY_GUESS_WHO_SUCCESS = "ACTIVITY_GUESS_WHO_SUCCESS";

    //Кнопки
    public static final String ACTIVITY_GUESS_WHO_SUCCESS_EXIT = "activity_guess_who_success_exit";
    /**
     * The success-screen values start with activity_guess_who_success_, which itself begins with
     * activity_guess_who_, so a test for the shorter prefix also matches these three and the
     * success on_start value.
     */
    public static final String ACTIVITY_GUESS_WHO_SUCCESS_SEND_MESSAGE = "activity_guess_who_success_send_message";
    public static final String ACTIVITY_GUESS_WHO_SUCCESS_GUESS_CONTINUE = "activity_guess_who_success_guess_continue";

    //Прочее
    public static final String ACTIVITY_GUESS_WHO_SUCCESS_ON_START = "activity_guess_who_success_on_start";

    /**
     * STATS LIKES ACTIVITY
     */
    public static final String ACTIVITY_LIKES = "ACTIVITY_LIKES";

    //Кнопки
    public static final String ACTIVITY_LIKES_CLICK_GO_TO_CONVERSATION = "click_go_to_conversation";
    /**
     * click_go_to_conversation and click_go_to_profile share click_go_to_ and differ only in their
     * last word.
     */
    public static final String ACTIVITY_LIKES_CLICK_GO_TO_PROFILE = "click_go_to_profile";
    public static final String ACTIVITY_LIKES_CLICK_MOTIVATOR_GAME = "click_motivator_game";

    //Прочее
    public static final String ACTIVITY_LIKES_ON_START = "on_start";
    public static final String ACTIVITY_LIKES_EMPTY_LIST = "empty_list";

    /**
     * STATS MEETING
     */
    public static final String ACTIVITY_MEETING = "ACTIVITY_MEETING";

    //Кнопки
    public static final String ACTIVITY_MEETING_CLICK_USER_PHOTO = "click_user_photo";
    public static final String ACTIVITY_MEETING_CLICK_ICON_MESSAGE = "click_icon_message";
    public static final String ACTIVITY_MEETING_CLICK_UNDO = "click_undo";
    /**
     * The helper box close and open_dialog values share helper_upload_photo_box_.
     */
    public static final String ACTIVITY_MEETING_HELPER_UPLOAD_PHOTO_BOX_CLOSE = "helper_upload_photo_box_close";
    public static final String ACTIVITY_MEETING_HELPER_UPLOAD_PHOTO_BOX_OPEN_DIALOG = "helper_upload_photo_box_open_dialog";
    /**
     * Three my_profile_upload_dialog_ values end in close_click, photo_click and upload_click; the
     * matching show value is declared further down in the same section, after the reward values.
     */
    public static final String ACTIVITY_MEETING_MY_PROFILE_UPLOAD_DIALOG_CLOSE_CLICK = "my_profile_upload_dialog_close_click";
    public static final String ACTIVITY_MEETING_MY_PROFILE_UPLOAD_DIALOG_PHOTO_CLICK = "my_profile_upload_dialog_photo_click";
    public static final String ACTIVITY_MEETING_MY_PROFILE_UPLOAD_DIALOG_UPLOAD_CLICK = "my_profile_upload_dialog_upload_click";

    //Попап с мутаулом
    public static final String ACTIVITY_MEETING_DIALOG_DISMISS_WITHOUT_ACTION = "send_dialog_dismiss_without_action";
    /**
     * The mutual popup values share send_dialog_ and cover show, dismiss without action, go to
     * profile and message send; the show value is declared last.
     */
    public static final String ACTIVITY_MEETING_DIALOG_GO_TO_PROFILE = "send_dialog_go_to_profile";
    public static final String ACTIVITY_MEETING_DIALOG_SEND_MESSAGE = "send_dialog_message_send";
    public static final String ACTIVITY_MEETING_DIALOG_SHOW = "send_dialog_show";

    //Действия на карточке
    public static final String ACTIVITY_MEETING_CARD_UPLOAD_PHOTO_OPEN_UPLOADER = "card_upload_photo_click_open_uploader";
    /**
     * card_mutual, declared below, is a prefix of card_mutual_skip, card_mutual_go_to_profile and
     * card_mutual_send_message_action, so startsWith("card_mutual") finds four values;
     * card_user_show_mutual starts with card_user_ instead.
     */
    public static final String ACTIVITY_MEETING_CARD_MUTUAL_SKIP = "card_mutual_skip";
    public static final String ACTIVITY_MEETING_CARD_MUTUAL_GO_TO_PROFILE = "card_mutual_go_to_profile";
    public static final String ACTIVITY_MEETING_CARD_MUTUAL_SEND_MESSAGE_ACTION = "card_mutual_send_message_action";
    /**
     * card_user_no and card_user_yes share card_user_ with card_user_show_mutual, so
     * startsWith("card_user_") matches all three.
     */
    public static final String ACTIVITY_MEETING_CARD_USER_NO = "card_user_no";
    public static final String ACTIVITY_MEETING_CARD_USER_YES = "card_user_yes";
    public static final String ACTIVITY_MEETING_CARD_MUTUAL = "card_mutual";
    public static final String ACTIVITY_MEETING_CARD_USER_SHOW_MUTUAL = "card_user_show_mutual";

    //Прочее
    public static final String ACTIVITY_MEETING_ON_RESUME = "on_resume";
    /**
     * The meeting section has no on_start value, unlike many screens here; its lifecycle value,
     * just above, is on_resume, so a search for on_start does not reach it.
     */
    public static final String ACTIVITY_MEETING_GAME_CARDS_SEEN_COUNT = "cards_seen_count";
    public static final String ACTIVITY_MEETING_EMPTY_POOL = "empty_pool";
    public static final String ACTIVITY_MEETING_IS_KID = "is_kid";
    /**
     * The request-photo dialog values share on_request_photo_dialog_ and end in shown, close and
     * upload_click; the CLOSED constant holds close.
     */
    public static final String ACTIVITY_MEETING_REQUEST_PHOTO_DIALOG_SHOWN = "on_request_photo_dialog_shown";
    public static final String ACTIVITY_MEETING_REQUEST_PHOTO_DIALOG_CLOSED = "on_request_photo_dialog_close";
    public static final String ACTIVITY_MEETING_REQUEST_PHOTO_DIALOG_UPLOAD_CLICK = "on_request_photo_dialog_upload_click";
    /**
     * Only the started, complete and click reward values carry the on_ prefix; mutual_reward_shown
     * and mutual_reward_close do not, so no single prefix covers all five.
     */
    public static final String ACTIVITY_MEETING_MUTUAL_REWARD_START = "on_mutual_reward_started";
    public static final String ACTIVITY_MEETING_MUTUAL_REWARD_COMPLETE = "on_mutual_reward_complete";
    public static final String ACTIVITY_MEETING_MUTUAL_REWARD_CLICK = "on_mutual_reward_click";
    public static final String ACTIVITY_MEETING_MUTUAL_REWARD_SHOWN = "mutual_reward_shown";
    public static final String ACTIVITY_MEETING_MUTUAL_REWARD_CLOSED = "mutual_reward_close";

    /**
     * This show value belongs with the three my_profile_upload_dialog_ click values declared
     * earlier in the section; all four share my_profile_upload_dialog_.
     */
    public static final String ACTIVITY_MEETING_MY_PROFILE_UPLOAD_DIALOG_SHOW = "my_profile_upload_dialog_show";

    /**
     * STATS ACTIVITY MY_PROFILE
     */
    public static final String ACTIVITY_MY_PROFILE = "ACTIVITY_MY_PROFILE";

    //Кнопки
    public static final String ACTIVITY_MY_PROFILE_CLICK_VIP = "click_vip";
    /**
     * click_upload_photo_slider and click_upload_photo_icn share click_upload_photo_, as does
     * click_upload_photo_button under who-wanna-meet, and click_upload_photo under events is a
     * prefix of all three.
     */
    public static final String ACTIVITY_MY_PROFILE_CLICK_COINS = "click_coins";
    public static final String ACTIVITY_MY_PROFILE_CLICK_PHOTO = "click_photo";
    public static final String ACTIVITY_MY_PROFILE_CLICK_INSTAGRAMM_CONNECT = "click_instagramm_connect";
    public static final String ACTIVITY_MY_PROFILE_CLICK_UPLOAD_PHOTO_SLIDER = "click_upload_photo_slider";
    public static final String ACTIVITY_MY_PROFILE_CLICK_UPLOAD_PHOTO_ICN = "click_upload_photo_icn";

    //Прочее
    public static final String ACTIVITY_MY_PROFILE_ON_START = "on_start";

    /**
     * StATS MY_PROFILE_NEW
     */
    public static final String ACTIVITY_MY_PROFILE_NEW = "ACTIVITY_MY_PROFILE";
    /**
     * type_modern is the only value here naming a type, and it starts with neither click_ nor
     * extend_.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_TYPE = "type_modern";
    /**
     * click_vip and click_coins are the same texts as ACTIVITY_MY_PROFILE_CLICK_VIP and
     * ACTIVITY_MY_PROFILE_CLICK_COINS, and click_vip is also the value of
     * ACTIVITY_SETTINGS_CLICK_VIP.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_CLICK_VIP = "click_vip";
    public static final String ACTIVITY_MY_PROFILE_NEW_CLICK_COINS = "click_coins";
    /**
     * start_photo_upload and finish_photo_upload put the verb first, so they share the ending
     * _photo_upload, not a prefix.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_START_UPLOAD = "start_photo_upload";
    public static final String ACTIVITY_MY_PROFILE_NEW_FINISH_UPLOAD = "finish_photo_upload";
    /**
     * startsWith("extend_") matches the opened, value_changed, skip and back values here, both the
     * plain and the base_fields ones, and also extend_questions_close and extend_photo_close,
     * declared later in the section.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_OPENED = "extend_opened";
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_VALUE_CHANGED = "extend_value_changed";
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_SKIP_CLICKED = "extend_skip_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_BASE_OPENED = "extend_base_fields_opened";
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_BASE_VALUE_CHANGED = "extend_base_fields_value_changed";
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_BACK_CLICKED = "extend_back_clicked";
    /**
     * fill_profile_clicked, avatar_clicked and the other values here end with clicked, whereas the
     * onboarding button values below end with click, so endsWith("click") matches only those
     * below.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_FILL_PROFILE = "fill_profile_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_AVATAR_CLICKED = "avatar_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_PREVIEW_CLICKED = "preview_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_NEXT_RELATION = "next_relation_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_PERCENT_CLICKED = "percent_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_BEST_PRACTICE_CLICKED = "best_practice_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_ON_START = "on_start";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_CLOSE_BTN_CLICK = "onboarding_close_click";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_START_BTN_CLICK = "onboarding_start_click";

    /**
     * A String.format pattern with one %s slot: formatting it with interests gives
     * update_interests, the same text as ACTIVITY_MY_PROFILE_NEW_UPDATE_INTERESTS, and with about
     * gives update_about; a null argument is printed as null, giving update_null.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_UPDATE_VALUE = "update_%s";
    /**
     * These three fixed values equal what the pattern above yields for interests, about and
     * partnerage, so for those fields either form produces the same string.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_UPDATE_INTERESTS = "update_interests";
    public static final String ACTIVITY_MY_PROFILE_NEW_UPDATE_ABOUT = "update_about";
    public static final String ACTIVITY_MY_PROFILE_NEW_UPDATE_PARTNERAGE = "update_partnerage";

    /**
     * Two pairs below differ only in enable versus disable, one for vip and one for photo; the two
     * close values start with extend_, not onboarding_, although their constant names contain
     * ONBOARDING.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_START_SCREEN_SHOW = "onboarding_start_screen_show";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_QUESTION_SECTION_CLOSE = "extend_questions_close";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_PHOTO_SECTION_CLOSE = "extend_photo_close";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_VIP_ENABLE = "onboarding_vip_enable";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_VIP_DISABLE = "onboarding_vip_disable";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_PHOTO_ENABLE = "onboarding_photo_enable";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_PHOTO_DISABLE = "onboarding_photo_disable";

    /**
     * STATS ACTIVITY PROFILE
     */
    public static final String ACTIVITY_PROFILE = "ACTIVITY_PROFILE";

    //Кнопки
    public static final String ACTIVITY_PROFILE_CLICK_LIKE = "click_like";
    public static final String ACTIVITY_PROFILE_CLICK_DISLIKE = "click_dislike";
    /**
     * click_on_photo and click_on_upload_motivator share click_on_, while the message and gift
     * icon values end in _icn.
     */
    public static final String ACTIVITY_PROFILE_CLICK_ON_PHOTO = "click_on_photo";
    public static final String ACTIVITY_PROFILE_CLICK_ON_UPLOAD_MOTIVATOR = "click_on_upload_motivator";
    public static final String ACTIVITY_PROFILE_CLICK_MESSAGE_ICN = "click_message_icn";
    public static final String ACTIVITY_PROFILE_CLICK_GIFT_ICN = "click_gift_icn";
    public static final String ACTIVITY_PROFILE_CLICK_SEND_GIFT_FROM_SLIDER = "click_send_gift_from_slider";
    public static final String ACTIVITY_PROFILE_CLICK_MESSAGE_FROM_TOOLBAR = "click_message_from_toolbar";
    public static final String ACTIVITY_PROFILE_CLICK_SUBSCRIBE_FROM_TOOLBAR = "click_subscribe_from_toolbar";
    /**
     * These two values lack the click_ prefix of the nine button values above, so
     * startsWith("click_") does not match them; gallery_locked is not a prefix of gallery_unlocked
     * either, since the latter begins with un.
     */
    public static final String ACTIVITY_PROFILE_CLICK_GALLERY_UNLOCKED = "gallery_unlocked";
    public static final String ACTIVITY_PROFILE_CLICK_GALLERY_LOCKED = "gallery_locked";

    //Прочее
    public static final String ACTIVITY_PROFILE_ON_START = "on_start";
    /**
     * on_start_from_reward begins with on_start, so a prefix test on on_start matches it together
     * with the plain on_start value just above, while equals keeps them apart.
     */
    public static final String ACTIVITY_PROFILE_OPENED_FROM_REWARD = "on_start_from_reward";
    public static final String ACTIVITY_PROFILE_SHOW_ADVERT_ON_EXIT = "show_advert_on_exit";
    /**
     * show_message_btn and show_likes_group_btn both start with show_ and end with _btn, but only
     * the likes value includes group, although both constant names say GROUP.
     */
    public static final String ACTIVITY_PROFILE_SHOW_MESSAGE_GROUP_BTN = "show_message_btn";
    public static final String ACTIVITY_PROFILE_ALL_ACTIONS_HIDDEN = "all_actions_hidden";
    public static final String ACTIVITY_PROFILE_SHOW_LIKES_GROUP_BTN = "show_likes_group_btn";
    public static final String ACTIVITY_PROFILE_STRUCTURE = "profile_structure";

    /**
     * STATS ACTIVITY PROFILE BANNED
     */

    public static final String ACTIVITY_PROFILE_BANNED = "ACTIVITY_PROFILE_BANNED";

    //Кнопки
    public static final String ACTIVITY_PROFILE_BANNED_CLICK_EXIT = "click_exit";
    public static final String ACTIVITY_PROFILE_BANNED_CLICK_RULES = "click_rules";
    public static final String ACTIVITY_PROFILE_BANNED_CLICK_SUPPORT = "click_support";

    //Прочее
    public static final String ACTIVITY_PROFILE_BANNED_ON_START = "on_start";

    /**
     * STATS ACTIVITY PROFILE REMOVE
     */
    public static final String ACTIVITY_PROFILE_REMOVE = "ACTIVITY_PROFILE_REMOVE";

    //Чекбоксы
    public static final String ACTIVITY_PROFILE_REMOVE_CHECKED_RADIO_REMOVE_PROFILE = "checked_radio_remove_profile";
    /**
     * The three radio values share checked_radio_ and end in remove_profile,
     * remove_msgs_and_sympathies or notice_off.
     */
    public static final String ACTIVITY_PROFILE_REMOVE_CHECKED_RADIO_REMOVE_MSGS_AND_SYMPATIES = "checked_radio_remove_msgs_and_sympathies";
    public static final String ACTIVITY_PROFILE_REMOVE_CHECKED_RADIO_NOTICE_OFF = "checked_radio_notice_off";

    //Прочее
    public static final String ACTIVITY_PROFILE_REMOVE_ON_START = "on_start";
    /**
     * after_vip_get_free_vip and after_vip_remove share after_vip_; of the delete outcomes below,
     * on_delete_with_free_vip is not a prefix of on_delete_without_free_vip, since the two part at
     * out.
     */
    public static final String ACTIVITY_PROFILE_REMOVE_AFTER_VIP_GET_FREE_VIP = "after_vip_get_free_vip";
    public static final String ACTIVITY_PROFILE_REMOVE_AFTER_VIP_REMOVE = "after_vip_remove";
    public static final String ACTIVITY_PROFILE_REMOVE_ON_DELETE_WITHOUT_FREE_VIP = "on_delete_without_free_vip";
    public static final String ACTIVITY_PROFILE_REMOVE_ON_DELETE_WITH_FREE_VIP = "on_delete_with_free_vip";

    /**
     * STATS ACTIVITY RATE
     */
    public static final String ACTIVITY_RATE = "ACTIVITY_RATE";

    //Редирект
    public static final String ACTIVITY_RATE_GO_TO_SUPPORT = "got_to_support";
    /**
     * Both rate redirect values start with got_to_, as written in the strings, so a match on
     * go_to_ would miss them.
     */
    public static final String ACTIVITY_RATE_GO_TO_MARKET = "got_to_market";

    //Прочее
    public static final String ACTIVITY_RATE_ON_START = "on_start";

    /**
     * STATS ACTIVITY RESULTS
     */
    public static final String ACTIVITY_RESULTS = "ACTIVITY_RESULTS";

    //Кнопки
    public static final String ACTIVITY_RESULTS_CLICK_BOOST = "click_boost";
    /**
     * click_boost and click_want_here have the same endings as click_banner_boost and
     * click_banner_want_here in the conversation section, but are not equal to them.
     */
    public static final String ACTIVITY_RESULTS_CLICK_WANT_HERE = "click_want_here";

    //Прочее
    public static final String ACTIVITY_RESULTS_ON_START = "on_start";
    /**
     * on_start_type_boost and on_start_type_want_here begin with on_start, the value above, so
     * startsWith("on_start") matches all three values in this part of the results section.
     */
    public static final String ACTIVITY_RESULTS_ON_START_TYPE_BOOST = "on_start_type_boost";
    public static final String ACTIVITY_RESULTS_ON_START_TYPE_WANT_HERE = "on_start_type_want_here";

    /**
     * STATS ACTIVITY SETTINGS
     */

    public static final String ACTIVITY_SETTINGS = "ACTIVITY_SETTINGS";

    //Кнопки
    public static final String ACTIVITY_SETTINGS_CLICK_VIP = "click_vip";
    public static final String ACTIVITY_SETTINGS_CLICK_FILTER = "click_filter";
    public static final String ACTIVITY_SETTINGS_CLICK_FEEDBACK = "click_feedback";
    public static final String ACTIVITY_SETTINGS_CLICK_SETTINGS_APP = "click_settings_app";
    /**
     * on_manage_subscription_click and manage_subscription_show concern the same control, but only
     * the click value carries on_, so the text they have in common is manage_subscription.
     */
    public static final String ACTIVITY_SETTINGS_MANAGE_SUBSCRIPTION_CLICK = "on_manage_subscription_click";

    //Прочее
    public static final String ACTIVITY_SETTINGS_ON_START = "on_start";
    public static final String ACTIVITY_SETTINGS_MANAGE_SUBSCRIPTION_SHOW = "manage_subscription_show";

    /**
     * STATS ACTIVITY SIGN IN
     */

    public static final String ACTIVITY_SIGN_IN = "ACTIVITY_SIGN_IN";

    //Прочее
    public static final String ACTIVITY_SIGN_IN_ON_START = "on_start";
    /**
     * bad_email and bad_password share bad_ with the four bad_ values in the sign-up section, and
     * sent is also the value of ACTIVITY_SIGN_UP_SENT.
     */
    public static final String ACTIVITY_SIGN_IN_BAD_EMAIL = "bad_email";
    public static final String ACTIVITY_SIGN_IN_BAD_PASSWORD = "bad_password";
    public static final String ACTIVITY_SIGN_IN_LOGIN_SUCCESS = "login_success";
    public static final String ACTIVITY_SIGN_IN_SENT = "sent";

    /**
     * STATS ACTIVITY SIGN UP
     */
    public static final String ACTIVITY_SIGN_UP = "ACTIVITY_SIGN_UP";

    //Кнопки
    public static final String ACTIVITY_SIGN_UP_NAME_CLICK = "name_click";
    /**
     * The sign-up button values end with _click, whereas the button values of most other screens
     * begin with click_, so startsWith("click_") misses these.
     */
    public static final String ACTIVITY_SIGN_UP_GENDER_CLICK = "gender_click";
    public static final String ACTIVITY_SIGN_UP_BIRTHDAY_CLICK = "birthday_click";
    public static final String ACTIVITY_SIGN_UP_BACK_ARROW_CLICK = "back_arrow_click";
    public static final String ACTIVITY_SIGN_UP_SUBMIT_CLICK = "submit_click";

    //Прочее
    public static final String ACTIVITY_SIGN_UP_ON_START = "on_start";
    /**
     * The name and age steps each have a show value, on_name_show and on_age_show, and a valid
     * value, enter_valid_name and enter_valid_age; the ENTER_NAME and ENTER_AGE constants hold the
     * show texts.
     */
    public static final String ACTIVITY_SIGN_UP_ENTER_NAME = "on_name_show";
    public static final String ACTIVITY_SIGN_UP_ENTER_VALID_NAME = "enter_valid_name";
    public static final String ACTIVITY_SIGN_UP_ENTER_AGE = "on_age_show";
    public static final String ACTIVITY_SIGN_UP_ENTER_VALID_AGE = "enter_valid_age";
    /**
     * Four bad_ values cover agreement, gender, name and birthday, so startsWith("bad_") selects
     * them as a group.
     */
    public static final String ACTIVITY_SIGN_UP_BAD_AGREEMENT = "bad_agreement";
    public static final String ACTIVITY_SIGN_UP_BAD_GENDER = "bad_gender";
    public static final String ACTIVITY_SIGN_UP_BAD_NAME = "bad_name";
    public static final String ACTIVITY_SIGN_UP_BAD_BIRTHDAY = "bad_birthday";
    public static final String ACTIVITY_SIGN_UP_REGISTER_SUCCESS = "register_success";
    public static final String ACTIVITY_SIGN_UP_SENT = "sent";

    /**
     * STATS ACTIVITY VIP
     */
    public static final String ACTIVITY_VIP = "ACTIVITY_VIP";

    //Кнопки
    public static final String ACTIVITY_VIP_CLICK_ACTIVATION_BTN = "click_activation_btn";
    /**
     * click_radio_btn_free and click_radio_btn_money share click_radio_btn_ and differ only in the
     * last word.
     */
    public static final String ACTIVITY_VIP_CLICK_RADIO_BTN_FREE = "click_radio_btn_free";
    public static final String ACTIVITY_VIP_CLICK_RADIO_BTN_MONEY = "click_radio_btn_money";

    //Прочее
    public static final String ACTIVITY_VIP_ON_START = "on_start";
    /**
     * The resume values begin click_resume_on_ and end in hold, active_pause or inactive_pause;
     * active_pause is a suffix of inactive_pause, so endsWith("active_pause") matches both, while
     * click_recover_on_canceled does not start with click_resume.
     */
    public static final String ACTIVITY_VIP_RESUME_ON_HOLD = "click_resume_on_hold";
    public static final String ACTIVITY_VIP_RESUME_PAUSED_ACTIVE = "click_resume_on_active_pause";
    public static final String ACTIVITY_VIP_RESUME_PAUSED_NOT_ACTIVE = "click_resume_on_inactive_pause";
    /**
     * show_is_vip and show_is_not_vip share only show_is_, so neither is a prefix of the other.
     */
    public static final String ACTIVITY_VIP_SHOW_IS_VIP = "show_is_vip";
    public static final String ACTIVITY_VIP_SHOW_IS_NOT_VIP = "show_is_not_vip";
    public static final String ACTIVITY_VIP_RECOVER_BTN_CANCELED = "click_recover_on_canceled";

    /**
     * STATS ACTIVITY VIP_TRIAL
     */
    public static final String ACTIVITY_VIP_TRIAL = "ACTIVITY_VIP_TRIAL";

    //Кнопки
    public static final String ACTIVITY_VIP_TRIAL_CLICK_ACTIVATION_BTN = "click_try_btn";
    /**
     * click_close_btn is the same text as ADS_CLICK_CLOSE_BTN and ADS_NEW_CLICK_CLOSE_BTN; the
     * activation constant holds click_try_btn.
     */
    public static final String ACTIVITY_VIP_TRIAL_CLICK_CLOSE_BTN = "click_close_btn";

    //Прочее
    public static final String ACTIVITY_VIP_TRIAL_ON_START = "on_start";
    public static final String ACTIVITY_VIP_TRIAL_SUCCESS_ACTIVATE = "success_activate";

    /**
     * STATS ACTIVITY WELCOME
     */
    public static final String ACTIVITY_WELCOME = "ACTIVITY_WELCOME";

    //Кнопки

    public static final String ACTIVITY_WELCOME_CLICK_RETRY_REQUEST = "click_retry_request";

    //Прочее
    public static final String ACTIVITY_WELCOME_ON_START = "on_start";
    /**
     * get_config_ starts every get-config value here except send_get_config_request, whose verb
     * comes first; this success value has no _04 suffix, so it differs from
     * APP_START_GET_CONFIG_RECEIVE_SUCCESS.
     */
    public static final String ACTIVITY_WELCOME_GET_CONFIG_SUCCESS = "get_config_success";
    public static final String ACTIVITY_WELCOME_GET_CONFIG_ERROR = "get_config_error";
    public static final String ACTIVITY_WELCOME_NAVIGATE_TO_SIGN_UP = "navigate_to_sign_up";
    public static final String ACTIVITY_WELCOME_SEND_GET_CONFIG_REQUEST = "send_get_config_request";
    public static final String ACTIVITY_WELCOME_GET_CONFIG_SHOW_ERROR_PAGE = "get_config_show_error_page";
    /**
     * refresh_user_success and refresh_user_error share refresh_user_ and differ only in the
     * outcome word.
     */
    public static final String ACTIVITY_WELCOME_REFRESH_USER_SUCCESS = "refresh_user_success";
    public static final String ACTIVITY_WELCOME_REFRESH_USER_ERROR = "refresh_user_error";

    /**
     * STATS ACTIVITY WHO WANNA MEET
     */
    public static final String ACTIVITY_WHO_WANNA_MEET = "ACTIVITY_WHO_WANNA_MEET";

    //Кнопки
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_OPEN_PROFILE = "click_open_profile";
    /**
     * click_open_profile and click_open_by_coins share click_open_; the reward click value,
     * on_reward_click, lacks the click_ prefix of the other buttons.
     */
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_OPEN_BY_COINS = "click_open_by_coins";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_VIP_BUTTON = "click_vip_button";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_UPLOAD_PHOTO = "click_upload_photo_button";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_MOTIVATOR_BOOST = "click_motivator_boost";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_MOTIVATOR_GAME = "click_motivator_game";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_ON_REWARD = "on_reward_click";

    //Прочее
    public static final String ACTIVITY_WHO_WANNA_MEET_ON_START = "on_start";
    public static final String ACTIVITY_WHO_WANNA_MEET_LIST_EMPTY = "list_empty";
    public static final String ACTIVITY_WHO_WANNA_MEET_LIST_EMPTY_HAS_AVATAR = "list_empty_has_avatar";
    public static final String ACTIVITY_WHO_WANNA_MEET_LIST_EMPTY_HASNT_AVATAR = "list_empty_hasnt_avatar";
    /**
     * on_reward_started and on_reward_complete share on_reward_ with on_reward_click above, so
     * startsWith("on_reward_") picks all three.
     */
    public static final String ACTIVITY_WHO_WANNA_MEET_REWARD_START = "on_reward_started";
    public static final String ACTIVITY_WHO_WANNA_MEET_REWARD_COMPLETE = "on_reward_complete";


    /**
     * СТАТЫ ПО ОНБОРДИНГУ
     */

    public static final String ONBOARDING = "ONBOARDING";

    /**
     * onboarding_enabled and onboarding_disabled differ only by dis; onboarding_start_screen and
     * onboarding_start_click share onboarding_start_.
     */
    public static final String ONBOARDING_ENABLED = "onboarding_enabled";
    public static final String ONBOARDING_DISABLED = "onboarding_disabled";
    public static final String ONBOARDING_START = "onboarding_start_screen";
    /**
     * prefers_screen is a prefix of prefers_screen_skip and prefers_screen_canceled, but not of
     * answers, even though the constant names link answers to the same screen.
     */
    public static final String ONBOARDING_PREFERS_SCREEN = "prefers_screen";

    /**
     * onboarding_answer is a prefix of onboarding_answer_detail and onboarding_answer_position, so
     * startsWith("onboarding_answer") finds three values, while onboarding_skip and
     * onboarding_loaded_question stand apart.
     */
    public static final String ONBOARDING_SKIP_STEP = "onboarding_skip";
    public static final String ONBOARDING_LOAD_STEP = "onboarding_loaded_question";
    public static final String ONBOARDING_ANSWER_STEP = "onboarding_answer";
    public static final String ONBOARDING_ANSWER_DETAIL = "onboarding_answer_detail";
    public static final String ONBOARDING_ANSWER_POSTION = "onboarding_answer_position";

    public static final String ONBOARDING_FINISH = "onboarding_finish";
    public static final String ONBOARDING_START_CLICK = "onboarding_start_click";
    public static final String ONBOARDING_PREFERS_SCREEN_ANSWERS = "answers";
    public static final String ONBOARDING_PREFERS_SCREEN_SKIP = "prefers_screen_skip";
    public static final String ONBOARDING_PREFERS_SCREEN_CANCELED = "prefers_screen_canceled";

    /**
     * Four user_settings_ values cover show, answer, skip_clicked and section_close.
     */
    public static final String ONBOARDING_USER_SETTINGS_SHOW = "user_settings_show";
    public static final String ONBOARDING_USER_SETTINGS_ANSWER = "user_settings_answer";
    public static final String ONBOARDING_USER_SETTINGS_SKIP_CLICKED = "user_settings_skip_clicked";
    public static final String ONBOARDING_USER_SETTINGS_SECTION_CLOSE = "user_settings_section_close";

    /**
     * questions_section_close has the same _section_close ending as user_settings_section_close,
     * so endsWith("_section_close") matches both.
     */
    public static final String ONBOARDING_QUESTION_SECTION_CLOSE = "questions_section_close";

    /**
     * screen_section goes with the short values show and complete below; show is the same text as
     * ADVERT_FULLSCREEN_SHOW_OK at the end of the class.
     */
    public static final String ONBOARDING_SCREEN_SECTION = "screen_section";
    public static final String ONBOARDING_SCREEN_SECTION_SHOW = "show";
    public static final String ONBOARDING_SCREEN_SECTION_COMPLETE = "complete";

    /**
     * on_system_back_arrow_ begins all three back-arrow values, and the ignored value is not a
     * prefix of the not_ignored one; ON_SYSTEM_BACK further down holds the different text
     * on_back_arrow.
     */
    public static final String ONBOARDING_SYSTEM_BACK_ARROW_CLICK = "on_system_back_arrow_click";
    public static final String ONBOARDING_SYSTEM_BACK_ARROW_IGNORED = "on_system_back_arrow_ignored";
    public static final String ONBOARDING_SYSTEM_BACK_ARROW_NOT_IGNORED = "on_system_back_arrow_not_ignored";

    /**
     * The manifest and care screen values both begin with on_ and end with _next_click.
     */
    public static final String ONBOARDING_MANIFEST_SCREEN_NEXT_CLICK = "on_manifest_next_click";
    public static final String ONBOARDING_CARE_SCREEN_NEXT_CLICK = "on_care_screen_next_click";

    //Статы по фото верификации
    public static final String ONBOARDING_VERIFICATION_TAKE_PHOTO = "on_verification_take_photo";
    /**
     * Every verification value begins with on_verification_, so one startsWith test covers take,
     * retake, start camera, send and next.
     */
    public static final String ONBOARDING_VERIFICATION_RETAKE_PHOTO_CLICK = "on_verification_retake_photo_click";
    public static final String ONBOARDING_VERIFICATION_START_CAMERA = "on_verification_start_camera";
    public static final String ONBOARDING_VERIFICATION_SEND_PHOTO_CLICK = "on_verification_send_photo_click";
    public static final String ONBOARDING_VERIFICATION_NEXT = "on_verification_next_click";

    //Статы по загрузке фото
    public static final String ONBOARDING_PHOTO_START = "onboarding_photo_start_screen";
    /**
     * The photo values share onboarding_photo_, but only onboarding_photo_upload_click extends
     * onboarding_photo_upload; the skip, next, permission and gallery values continue straight
     * after onboarding_photo_.
     */
    public static final String ONBOARDING_PHOTO_ENABLED = "onboarding_photo_enabled";
    public static final String ONBOARDING_PHOTO_DISABLED = "onboarding_photo_disabled";
    public static final String ONBOARDING_PHOTO_UPLOAD = "onboarding_photo_upload";
    public static final String ONBOARDING_PHOTO_UPLOAD_SKIP = "onboarding_photo_skip_btn";
    public static final String ONBOARDING_PHOTO_UPLOAD_NEXT = "onboarding_photo_next_btn";
    /**
     * The three permission values share onboarding_photo_permissions_ and end in granted, deny or
     * check.
     */
    public static final String ONBOARDING_PHOTO_UPLOAD_PERMISSIONS_GRANTED = "onboarding_photo_permissions_granted";
    public static final String ONBOARDING_PHOTO_UPLOAD_PERMISSIONS_DENY = "onboarding_photo_permissions_deny";
    public static final String ONBOARDING_PHOTO_UPLOAD_PERMISSIONS_CHECK = "onboarding_photo_permissions_check";
    public static final String ONBOARDING_PHOTO_UPLOAD_CLICK = "onboarding_photo_upload_click";
    public static final String ONBOARDING_PHOTO_UPLOAD_GALLERY_SHOWN = "onboarding_photo_gallery_shown";
    public static final String ONBOARDING_PHOTO_UPLOAD_GALLERY_BACK = "onboarding_photo_gallery_back";

    //Статы по женскому онбоардингу
    public static final String ONBOARDING_FEMALE_MATCHING_POPUP = "onboarding_matching_popup";
    /**
     * onboarding_motivation_start_meet is a prefix of onboarding_motivation_start_meet_prepare,
     * while the matching popup value starts with onboarding_matching_ and the motivation popup
     * value with onboarding_motivation_.
     */
    public static final String ONBOARDING_FEMALE_MOTIVATION_START = "onboarding_motivation_popup";
    public static final String ONBOARDING_FEMALE_MOTIVATION_START_MEET = "onboarding_motivation_start_meet";
    public static final String ONBOARDING_FEMALE_MOTIVATION_START_MEET_PREPARE = "onboarding_motivation_start_meet_prepare";

    //Статы по VIP активации для мужского онбоардинга
    public static final String ONBOARDING_MALE_VIP_SHOW = "onboarding_male_vip_show";
    /**
     * onboarding_male_vip_activate is a prefix of the _prepare and _success values, and all but
     * onboarding_male_navigate_vip start with onboarding_male_vip_.
     */
    public static final String ONBOARDING_MALE_VIP_START = "onboarding_male_vip_start";
    public static final String ONBOARDING_MALE_VIP_ACTIVATE_PREPARE = "onboarding_male_vip_activate_prepare";
    public static final String ONBOARDING_MALE_VIP_ACTIVATE = "onboarding_male_vip_activate";
    public static final String ONBOARDING_MALE_VIP_ACTIVATE_SUCCESS = "onboarding_male_vip_activate_success";
    public static final String ONBOARDING_MALE_VIP_CLOSE = "onboarding_male_vip_close";
    public static final String ONBOARDING_MALE_NAVIGATE_TO_VIP = "onboarding_male_navigate_vip";

    /**
     * СТАТЫ ПО ЗАГРУЗКЕ ФОТО
     */
    public static final String PHOTO = "PHOTO";

    //Статы из VIEW_MODEL
    public static final String PHOTO_UPLOAD_STARTED = "upload_started";
    /**
     * upload_ begins all four view-model values, and the two failure values share upload_failed_.
     */
    public static final String PHOTO_UPLOAD_FAILED_REQUEST = "upload_failed_request";
    public static final String PHOTO_UPLOAD_FAILED_BAD_STATUS = "upload_failed_bad_status";
    public static final String PHOTO_UPLOAD_FINISHED_SUCCESSFUL = "upload_finished_successful";

    //Статы из FRAGMENT
    public static final String PHOTO_PROMO_UPLOAD_FRAGMENT_SHOW = "promo_upload_fragment_show";
    /**
     * call_picker and promo_upload_fragment_show share no prefix with the upload_ values above.
     */
    public static final String PHOTO_EVENT_CALL_PICKER = "call_picker";


    //Статы по пикеру
    public static final String PHOTO_PICKER_ON_START = "picker_camera_on_start";
    /**
     * The camera and external-storage permission values each come as a granted and refuse pair;
     * the picker-activity values below start with activity_permission_ instead, so
     * startsWith("permission_") misses them.
     */
    public static final String PHOTO_PERMISSION_CAMERA_GRANTED = "permission_camera_granted";
    public static final String PHOTO_PERMISSION_CAMERA_REFUSE = "permission_camera_refuse";
    public static final String PHOTO_PERMISSION_EXTERNAL_STORAGE_GRANTED = "permission_external_storage_granted";
    public static final String PHOTO_PERMISSION_EXTERNAL_STORAGE_REFUSE = "permission_external_storage_refuse";
    /**
     * The three click values share picker_click_ and end in vk, fb or image.
     */
    public static final String PHOTO_PICKER_CLICK_VK = "picker_click_vk";
    public static final String PHOTO_PICKER_CLICK_FB = "picker_click_fb";
    /**
     * The crop values share picker_crop_ and end in start, success or error.
     */
    public static final String PHOTO_PICKER_CROP_START = "picker_crop_start";
    public static final String PHOTO_PICKER_CROP_SUCCESS = "picker_crop_success";
    public static final String PHOTO_PICKER_CROP_ERROR = "picker_crop_error";
    public static final String PHOTO_PICKER_CLICK_IMAGE = "picker_click_image";

    //Статы по активити пикера
    public static final String PHOTO_ACTIVITY_PERMISSION_EXTERNAL_STORAGE_ON_START = "activity_permission_external_storage_on_start";
    /**
     * activity_permission_camera_on_start and the storage value above it share
     * activity_permission_ and end in _on_start.
     */
    public static final String PHOTO_ACTIVITY_PERMISSION_CAMERA_ON_START = "activity_permission_camera_on_start";

    /**
     * СТАТЫ ПО РЕКЛАМЕ
     */
    public static final String ADS = "ADS";

    //После первого получения попапа на вкладках
    public static final String ADS_TABS_SHOWN = "tabs_shown";

    //После первого получения попапа на странице профиля
    public static final String ADS_PROFILE_SHOWN = "profile_shown";

    //После первого полученного баннера
    public static final String ADS_MEETING_SHOWN = "meeting_shown";

    //После получения сообщения от юзера
    public static final String ADS_AFTER_MESSAGE_SHOWN = "after_message_shown";

    //Если после попытки скинуть попап на вкладках не получилось
    public static final String ADS_NEED_BUT_CANT = "need_but_cant";

    //Если после попытки скинуть попап на вкладках не получилось из-за логики загрузки (когда приходят одновременно)
    public static final String ADS_NEED_BUT_CANT_BECAUSE_LOADING = "need_but_cant_because_loading";

    //Если после попытки скинуть попап на вкладках не получилось из-за логики загрузки (когда нет в ожидании)
    public static final String ADS_NEED_BUT_CANT_BECAUSE_NOT_LOADING = "need_but_cant_because_not_loading";

    //После запуска загрузчика рекламы
    public static final String ADS_START_LOAD = "start_load";

    //после успешной загрузки
    public static final String ADS_LOADED = "loaded";

    //после показа
    public static final String ADS_SHOWN = "shown";

    //если попытка показа была и загрузилась, а показать не удалось
    public static final String ADS_TRY_SHOW = "try_show";
    /**
     * try_show is a prefix of each of these four values, so startsWith("try_show") matches five
     * values in all.
     */
    public static final String ADS_TRY_SHOW_TABS = "try_show_tabs";
    public static final String ADS_TRY_SHOW_MEETING = "try_show_meeting";
    public static final String ADS_TRY_SHOW_PROFILE = "try_show_profile";
    public static final String ADS_TRY_SHOW_CONVERSATION = "try_show_conversation";

    //при ошибке
    public static final String ADS_ERROR = "error";

    //если клик на кнопке закрытия
    public static final String ADS_CLICK_CLOSE_BTN = "click_close_btn";

    //если клик на кнопке перехода на VIP
    public static final String ADS_CLICK_VIP_BTN = "click_vip_btn";

    //если клик на рекламе
    public static final String ADS_ON_CLICK = "on_ad_click";
    /**
     * on_ad_click and on_ad_misclick share on_ad_; the new-logic values click_on_ad and misclick
     * are different texts, so the older and newer click values never match each other.
     */
    public static final String ADS_MISCLICK = "on_ad_misclick";

    //если список баннеров пуст
    public static final String ADS_BANNER_LIST_EMPTY = "banner_list_empty";

    //Новая логика показа рекламы
    public static final String ADS_NEW = "ADS_NEW";

    //Этап постановки в очередь на показ
    public static final String ADS_NEW_SHOW_TRY_TRIGGER = "show_try_trigger";

    //Успешная загрузка у провайдера
    public static final String ADS_NEW_PROVIDER_LOAD_OK = "provider_load_ok";

    //Этап загрузки на каждом этапе
    public static final String ADS_NEW_PROVIDER_LOAD_START = "provider_load_start";

    //Этап предзагрузки места показа
    public static final String ADS_NEW_PLACEMENT_PRELOAD = "placement_preload_start";

    //Этап успешной предзагрузки места показа
    public static final String ADS_NEW_PLACEMENT_OK = "placement_preload_ok";

    //ЭТап неудачной загрузки
    public static final String ADS_NEW_PLACEMENT_FAIL = "placement_preload_fail";

    //Этап начала попытки показать рекламу
    public static final String ADS_NEW_PLACEMENT_SHOW_TRY = "placement_show_try";

    //Попытка показа увенчалась успехом
    public static final String ADS_NEW_PLACEMENT_SHOW_OK = "placement_show_ok";

    /**
     * The two cannot-show values share placement_show_cant_because_ and end in loading or
     * not_loading, so endsWith("loading") matches both.
     */
    public static final String ADS_NEW_PLACEMENT_SHOW_CANT_BECAUASE_LOADING = "placement_show_cant_because_loading";

    public static final String ADS_NEW_PLACEMENT_SHOW_CANT_BECAUSE_NOT_LOADING = "placement_show_cant_because_not_loading";

    //Попытка показа провалилась
    public static final String ADS_NEW_PLACEMENT_SHOW_FAIL = "placement_show_fail";

    /**
     * provider_load_fail and provider_load_timeout share provider_load_ with provider_load_ok and
     * provider_load_start above, so that prefix matches four values here.
     */
    public static final String ADS_NEW_PROVIDER_LOAD_FAIL = "provider_load_fail";

    public static final String ADS_NEW_PROVIDER_LOAD_TIMEOUT = "provider_load_timeout";

    //клик по рекламе
    public static final String ADS_NEW_CLICK_ON_AD = "click_on_ad";

    //мисклик
    public static final String ADS_NEW_MISCLICK = "misclick";

    //клик на крестик
    public static final String ADS_NEW_CLICK_CLOSE_BTN = "click_close_btn";

    //клик на кнопке вип
    public static final String ADS_NEW_CLICK_VIP_BTN = "click_vip_btn";

    /**
     * The timing values share provider_load_time_on_, which also begins with provider_load_, so
     * startsWith("provider_load_") picks these two up with the ok, start, fail and timeout values,
     * six in all.
     */
    public static final String ADS_NEW_LOAD_AD_TIME_ON_SUCCESS = "provider_load_time_on_success";

    public static final String ADS_NEW_LOAD_AD_TIME_ON_FAIL = "provider_load_time_on_fail";

    /**
     * СТАТЫ ПО ИНЛАЙНУ В ИГРЕ
     */
    public static final String ADS_INLINE_GAME = "ADS_INLINE_GAME";

    //при начале загрузки
    public static final String ADS_INLINE_GAME_START_LOAD = "start_load";

    //при успешной загрузке
    public static final String ADS_INLINE_GAME_LOADED = "loaded";

    //при ошибке
    public static final String ADS_INLINE_GAME_LOAD_ERROR = "load_error";

    //при клике на инлайне
    public static final String ADS_INLINE_GAME_CLICKED = "clicked";

    /**
     * ОТЛАДОЧНЫЕ СТАТЫ ПО РЕКЛАМЕ
     */
    public static final String AD_DEBUG = "AD_DEBUG";

    public static final String AD_DEBUG_AD_UNIT_ZERO = "ad_unit_zero";

    /**
     * СТАТЫ ПРИВЯЗАННЫЕ К ДЕЙСТВИЮ НА РЕКЛАМЕ, ОТПРАВЛЯЮТСЯ С ЛЮБЫМ ДЕЙСТВИЕМ (правильным или не очень)
     */
    public static final String AD_REAL_INTENT = "AD_REAL_INTENT";

    //приходит событие интента в FullscreenAdister
    public static final String AD_REAL_INTENT_FULLSCREEN = "fullscreen_intent";

    //приходит событие интента в CardsAdister
    public static final String AD_REAL_INTENT_CARDS = "cards_intent";

    //приходит событие интента после проверки идентификатора
    public static final String AD_REAL_INTENT_EVENT = "perfect_intent";
    /**
     * СТАТЫ ПО РАБОТЕ ИНТЕНТА
     */
    public static final String AD_INTENT = "AD_INTENT";

    //если Главный FullscreenAdister запрашивал показ
    public static final String AD_INTENT_FULLSCREEN = "fullscreen_intent";

    //если главный CardAdister запрашивал показ
    public static final String AD_INTENT_CARDS = "cards_intent";

    //если рекламный переход сработал
    public static final String AD_INTENT_INLINE = "inline_intent";

    /**
     * СТАТЫ ПО РАБОТЕ ПОКАЗА
     */
    public static final String AD_SHOW = "AD_SHOW";

    //если сработал очередной показ фуллскрина
    public static final String AD_SHOW_FULLSCREEN = "fullscreen_show";

    //если сработал очередной показ в картах
    public static final String AD_SHOW_CARDS = "cards_show";

    //если сработал показ инлайна и мы пошли в игру
    public static final String AD_SHOW_INLINE = "inline_show";

    /**
     * СТАТЫ ПО СОГЛАСИЮ ADMOB
     */
    public static final String ADMOB_CONSENT = "ADMOB_CONSENT";
    /**
     * consent_form_available and consent_form_not_available share consent_form_; the other five
     * values start with consent_ but not consent_form_, so startsWith("consent_") covers all
     * seven.
     */
    public static final String ADMOB_CONSENT_AVAILABLE = "consent_form_available";
    public static final String ADMOB_CONSENT_NOT_AVAILABLE = "consent_form_not_available";
    /**
     * consent_not_required and consent_required share only consent_, since not_ comes first, so
     * neither is a prefix of the other.
     */
    public static final String ADMOB_CONSENT_NOT_REQUIRED = "consent_not_required";
    public static final String ADMOB_CONSENT_OBTAINED = "consent_obtained";
    public static final String ADMOB_CONSENT_REQUIRED = "consent_required";
    public static final String ADMOB_CONSENT_SHOW = "consent_show";
    public static final String ADMOB_CONSENT_UNKNOWN_STATUS = "consent_unknown_status";

    /**
     * СТАТЫ В РАМКАХ РАБОТЫ ГЕОЛОКАЦИИ
     */
    public static final String LOCATION = "LOCATION";

    //При запуске геолокации
    public static final String LOCATION_REQEST_START = "location_start";

    //При получении разрешений на работу с геолокацией
    public static final String LOCATION_REQUEST_PERMISSIONS = "permissions_request";
    /**
     * permissions_request, the value above, is a prefix of permissions_request_granted and
     * permissions_request_deny, so startsWith matches all three.
     */
    public static final String LOCATION_REQUEST_PERMISSIONS_GRANTED = "permissions_request_granted";
    public static final String LOCATION_REQUEST_PERMISSIONS_DENY = "permissions_request_deny";

    //При запросе к google services
    public static final String LOCATION_REQUEST_GEO_SERVICE = "request_geo_service";

    //При неудачном подключении к google services
    public static final String LOCATION_GEO_SERVICE_FAILED = "failed_geo_service_connect";

    //При неуспешной отправке на бэк
    public static final String LOCATION_FAILED_SEND_TO_BACKEND = "failed_backend";

    //При успешной получении данных по гео с бэка
    public static final String LOCATION_RECEIVED_USER_GEO_SUCCESS = "received_user_geo_success";

    //При корректном подключении геолоации
    public static final String LOCATION_CONNECT_GEO_SERVICE = "connect_geo_service";

    //При сохранении с геоданными
    public static final String LOCATION_SAVE_WITH_GEO = "save_with_geo";

    //При нормальном отключении геолоации
    public static final String LOCATION_DISCONNECT_GEO_SERVICE = "disconnect_geo_service";

    //При отключении геолоации из-за потери соединения
    public static final String LOCATION_GEO_SERVICE_SUSPEND = "suspend_geo_service_connect";

    /**
     * СТАТЫ ПО РАБОТЕ ЛОКАЛИЗАЦИИ
     */
    public static final String LOCALIZATION = "LOCALIZATION";

    //При получении строки возраста
    public static final String LOCALIZATION_AGE_LABEL = "age_label";

    /**
     * СТАТЫ ПО РАБОТЕ С ОТВЕТОМ ГЕТКОНФИГА "УСЛОВНО НОВЫЕ"
     */
    public static final String UPDATE_GET_CONFIG = "UPDATE_GET_CONFIG";

    //Успешный ответ с бэка
    public static final String UPDATE_GET_CONFIG_SUCCESS = "success";

    //Оттуда же изменения есть
    public static final String UPDATE_GET_CONFIG_CHANGES = "on_change";

    //А оттуда - изменений нет
    public static final String UPDATE_GET_CONFIG_FAILED_REASON = "no_change_reason";

    /**
     * СТАТЫ ПО ДИПЛИНКАМ
     */

    //Прочее
    public static final String DEEPLINKS = "DEEPLINKS";
    /**
     * open is the same text as MENU_OPEN, and the campaign value is singular.
     */
    public static final String DEEPLINKS_OPEN = "open";
    public static final String DEEPLINKS_CAMPAIGNS = "campaign";

    /**
     *  СТАТИСТИКА ПО РАБОТЕ БД
     */

    //при получении ошибки от БД
    public static final String DB_STATISTICS_ERROR = "db_statistics_error";

    //при получении ошибки от БД уведомлений
    public static final String DB_NOTIFICATIONS_ERROR = "db_notifications_error";

    /**
     * СТАТИСТИКА ПО РАБОТЕ УВЕДОМЛЕНИЙ
     */
    public static final String NOTIFICATIONS = "NOTIFICATIONS";

    //Если приходят гугл сервисы
    public static final String NOTIFICATIONS_GOOGLE_SERVICES_AVAILABLE = "google_services_available";

    //Если гугл сервисы не поддерживаются
    public static final String NOTIFICATIONS_GOOGLE_SERVICES_UNAVAILABLE = "google_services_unavailable";

    //Если токен получен успешно
    public static final String NOTIFICATIONS_RECIEVE_TOKEN_SUCCESS = "token_received_success";

    //Если токен получить не удалось
    public static final String NOTIFICATIONS_RECIEVE_TOKEN_FAILED = "token_received_failed";

    //Если токен пошел на запись на бэке
    public static final String NOTIFICATIONS_RECIEVE_TOKEN_REGISTER_BACKEND = "token_register_on_backend";

    //Если токен пошел на запись на бэке, но произошла ошибка
    public static final String NOTIFICATIONS_RECIEVE_TOKEN_REGISTER_BACKEND_FAILED = "token_register_on_backend_failed";

    //если приходят уведомления о входящем сообщении
    public static final String NOTIFICATIONS_INCOME_MESSAGE = "income_message";

    /**
     * СТАТИСТИКА ПО РЕЦЕПТАМ ПУШЕЙ
     */
    public static final String BOT = "BOT";
    /**
     * Each of the nine values begins with redirect_, so startsWith("redirect_") selects the whole
     * section.
     */
    public static final String BOT_REDIRECT_ADD_COINS_ACTIVITY = "redirect_add_coins_activity";
    public static final String BOT_REDIRECT_CARD_ACTIVITY = "redirect_card_activiry";
    public static final String BOT_REDIRECT_FEED_ACTIVITY = "redirect_feed_activity";
    public static final String BOT_REDIRECT_SETTINGS_ACTIVITY = "redirect_settings_activity";
    public static final String BOT_REDIRECT_SUPPORT_CHAT = "redirect_support_chat";
    public static final String BOT_REDIRECT_OIHER_PROFILE_ACTIVITY = "redirect_other_profile_activity";
    public static final String BOT_REDIRECT_MY_PROFILE_ACTIVITY = "redirect_my_profile_activity";
    public static final String BOT_REDIRECT_WANNA_MEET_ACTIVITY = "redirect_wanna_meet_activity";
    public static final String BOT_REDIRECT_LIKES_ACTIVITY = "redirect_likes_activity";

    /**
     * СТАТИСТИКА ПО РАБОТЕ VIP НОВОГО ОНБОРДИНГА
     */
    public static final String VIP = "VIP";
    /**
     * activate is the only event value under the VIP section key.
     */
    public static final String VIP_ACTIVATE = "activate";

    /**
     * СТАТИСТИКА ПО РАБОТЕ САЙД-МЕНЮ
     */
    public static final String MENU = "MENU";

    /**
     * open is the same text as DEEPLINKS_OPEN in the deep-link section.
     */
    public static final String MENU_OPEN = "open";

    /**
     * The two header values share header_ and the seven navigation values share nav_;
     * MENU_NAV_SUPPORT holds nav_help.
     */
    public static final String MENU_HEADER_MY_PROFILE = "header_my_profile";
    public static final String MENU_HEADER_UPLOAD_PHOTO = "header_upload_photo";

    public static final String MENU_NAV_MEETING = "nav_meeting";
    public static final String MENU_NAV_WHO_WANNA_MEET = "nav_who_wanna_meet";
    public static final String MENU_NAV_LIKES = "nav_likes";
    public static final String MENU_NAV_EVENTS = "nav_events";
    public static final String MENU_NAV_MESSAGES = "nav_messages";
    public static final String MENU_NAV_SETTINGS = "nav_settings";
    public static final String MENU_NAV_SUPPORT = "nav_help";

    /**
     * The three want_here_ values end in btn, user or plus; click_want_here under results is a
     * different text.
     */
    public static final String MENU_WANT_HERE_BTN = "want_here_btn";
    public static final String MENU_WANT_HERE_USER = "want_here_user";
    public static final String MENU_WANT_HERE_PLUS = "want_here_plus";

    /**
     * СТАТИСТИКА ПО РАБОТЕ КАРТОЧНЫХ В ФИДЕ
     */
    public static final String FEED_AD_CARD = "FEED_AD_CARD";

    //Каждый раз при открытии FEED
    public static final String FEED_AD_CARD_SHOW = "feed_ad_card_shown";
    /**
     * feed_ad_card_ begins all six values, yet feed_ad_card_click is not a prefix of
     * feed_ad_card_vip_btn_click, since vip_btn comes in between.
     */
    public static final String FEED_AD_CARD_CLICK = "feed_ad_card_click";

    public static final String FEED_AD_CARD_VIP_BUY_BTN_CLICK = "feed_ad_card_vip_btn_click";
    public static final String FEED_AD_CARD_CLOSED_ON_BUTTON = "feed_ad_card_closed_on_button";

    /**
     * The swipe values share feed_ad_card_swiped_ and differ only in right versus left.
     */
    public static final String FEED_AD_CARD_SWIPED_RIGHT = "feed_ad_card_swiped_right";
    public static final String FEED_AD_CARD_SWIPED_LEFT = "feed_ad_card_swiped_left";

    /**
     * СТАТИСТИКА ПО СИСТЕМНОЙ КНОПКЕ НАЗАД
     */

    //системная кнопка назад на вкладках без рекламы
    public static final String SYSTEM_BACK_ON_TABS = "SYSTEM_BACK_WITHOUT_TAB_ADS";

    //нажатие системной кнопки назад
    public static final String ON_SYSTEM_BACK = "on_back_arrow";

    /**
     * СТАТИСТИКА ПО ПОПАПУ ON HOLD
     */

    //если попап появился на экране
    public static final String POPUP_ON_HOLD_SHOWN = "on_hold_popup_shown";

    //если попап закрыт крестиком
    public static final String POPUP_ON_HOLD_CLOSE = "on_hold_popup_closed";

    //если нажата кнопка на попапе
    public static final String POPUP_ON_HOLD_CLICKED = "on_hold_popup_clicked";

    /**
     * СТАТИСТИКА ПО РАБОТЕ АУДИО ПРИВЕТСТВИЙ
     */

    public static final String AUDIO_GREETING = "AUDIO_GREETING";

    /**
     * Every audio value starts with audio_ and then one of my_profile, user_card, other_profile or
     * motivator, e.g. audio_my_profile_record, giving eleven values.
     */
    public static final String AUDIO_GREETING_MY_PROFILE_RECORD = "audio_my_profile_record";
    public static final String AUDIO_GREETING_MY_PROFILE_UPLOAD = "audio_my_profile_upload";
    public static final String AUDIO_GREETING_MY_PROFILE_SHOWN = "audio_my_profile_shown";

    public static final String AUDIO_GREETING_USER_CARD_SHOWN = "audio_user_card_shown";
    public static final String AUDIO_GREETING_USER_CARD_PLAYED = "audio_user_card_played";

    public static final String AUDIO_GREETING_OTHER_PROFILE_SHOWN = "audio_other_profile_shown";
    public static final String AUDIO_GREETING_OTHER_PROFILE_PLAYED = "audio_other_profile_played";

    /**
     * The motivator has four values, shown, upload, dismiss and record, all starting with
     * audio_motivator_.
     */
    public static final String AUDIO_GREETING_MOTIVATOR_SHOWN = "audio_motivator_shown";
    public static final String AUDIO_GREETING_MOTIVATOR_UPLOAD = "audio_motivator_upload";
    public static final String AUDIO_GREETING_MOTIVATOR_DISMISS = "audio_motivator_dismiss";
    public static final String AUDIO_GREETING_MOTIVATOR_RECORD = "audio_motivator_record";

    /**
     * СТАТЫ ПО ДИАЛОГУ ПОСЛЕДНЕГО ШАНСА НА ВЗАИМНОСТЬ
     */

    public static final String LAST_CHANCE_MUTUAL_DIALOG_SHOW = "last_chance_mutual_dialog_show";

    /**
     * The section key is declared after its show value; each of the three event values starts with
     * last_chance_mutual_dialog_, the lower-case form of this key plus an underscore.
     */
    public static final String LAST_CHANCE_MUTUAL_DIALOG = "LAST_CHANCE_MUTUAL_DIALOG";

    /**
     * The continue and change values share last_chance_mutual_dialog_ and both end in _action.
     */
    public static final String LAST_CHANCE_MUTUAL_DIALOG_CONTINUE_ACTION = "last_chance_mutual_dialog_continue_action";

    public static final String LAST_CHANCE_MUTUAL_DIALOG_CHANGE_ACTION = "last_chance_mutual_dialog_change_action";

    /**
     * СТАТЫ ПО ПОКАЗУ ПОЛНОЭКРАННОЙ РЕКЛАМЫ
     */

    public static final String ADVERT_FULLSCREEN_SHOW = "ADVERT_FULLSCREEN_SHOW";

    /**
     * show is the same text as ONBOARDING_SCREEN_SECTION_SHOW in the onboarding section.
     */
    public static final String ADVERT_FULLSCREEN_SHOW_OK = "show";
}

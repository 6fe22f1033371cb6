/*
 * Shows a pager of gifts from one gift group next to an editable message, and sends the selected
 * gift with that message to a user through a server request. Paging to another gift replaces the
 * message with that gift's default text, unless the user has typed a message of their own. The
 * last pager page is never treated as a gift: both paging and selection skip it. Subclasses decide
 * when to send, and sendGiftInner performs the request and updates the UI and the host activity
 * with the result.
 */
package ru.dratatra.likerro.fragment.gift;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.GiftActivity;
import ru.dratatra.likerro.activity.SendGiftActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.adapter.GiftPagerAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SoftKeyboardLayoutManager;
import ru.dratatra.likerro.utils.simple_classes.SimpleTextWatcher;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.widget.GiftPager;
import ru.dratatra.likerro.widget.SoftKeyboardResponsiveScrollView;

import timber.log.Timber;

public abstract class BaseSendGiftFragment extends BaseFragment implements SoftKeyboardLayoutManager.OnSoftKeyboardListener, ViewPager.OnPageChangeListener {

    /**
     * The user, gift group and gift must all be present in the arguments; onCreate and
     * onViewCreated read them without null checks.
     */
    protected static final String PARAM_USER = "SendGiftFragment.PARAM_USER";
    protected static final String PARAM_TEXT = "SendGiftFragment.PARAM_TEXT";
    protected static final String PARAM_GIFT = "SendGiftFragment.PARAM_GIFT";
    protected static final String PARAM_GIFT_GROUP = "SendGiftFragment.PARAM_GIFT_GROUP";

    @BindView(R.id.gifts)
    GiftPager mGiftsPager;
    @BindView(R.id.message)
    EditText mMessageEditText;
    @BindView(R.id.gift_send_btn)
    View mSendGiftButton;
    @BindView(R.id.gift_send_progress)
    View mSendProgressView;
    @BindView(R.id.arrowLeft)
    View mPreviousGiftButton;
    @BindView(R.id.arrowRight)
    View mNextGiftButton;
    private GiftPagerAdapter giftPagerAdapter;
    /**
     * True when the trimmed message is non-empty and differs from the selected gift's trimmed
     * text. While it is true, paging leaves the user's text alone.
     */
    private boolean isMessageChanged = false;

    private TextWatcher mMessageChangeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            setMessageChanged(editable.toString());
        }
    };

    protected UserModel mUser;
    protected GiftGroup mGiftGroup;
    protected Gift mGift;

    /** LifeCycle */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, otherwise these reads throw.
        mUser = getArguments().getParcelable(PARAM_USER);
        mGiftGroup = getArguments().getParcelable(PARAM_GIFT_GROUP);
        mGift = getArguments().getParcelable(PARAM_GIFT);
    }

    /** LifeCycle */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String text = getArguments().getString(PARAM_TEXT);

        ((SoftKeyboardResponsiveScrollView) view).setOnSoftKeyboardListener(this);
        // A passed-in text wins. Failing that, the gift's own text is used. Failing both, the
        // field stays as the layout inflated it.
        if (!TextUtils.isEmpty(text)) mMessageEditText.setText(text);
        else if (!TextUtils.isEmpty(mGift.text)) mMessageEditText.setText(mGift.text);
        // The watcher is added after the initial setText, so that text does not go through it. The
        // flag is set explicitly further down, once the adapter exists.
        mMessageEditText.addTextChangedListener(mMessageChangeWatcher);
        giftPagerAdapter = new GiftPagerAdapter(getContext(), mGiftGroup.gifts);
        mGiftsPager.setPageTransformer(false, new GiftPager.PageTransformer());
        mGiftsPager.setAdapter(giftPagerAdapter);
        mGiftsPager.setCurrentItem(mGift);
        mGiftsPager.addOnPageChangeListener(this);

        // This must come after the adapter is assigned. setMessageChanged treats a null adapter as
        // "not changed", so calling it earlier would always yield false.
        setMessageChanged(mMessageEditText.getText().toString());

        // Both arrows get the same Y rotation, read from a locale-dependent integer resource.
        mPreviousGiftButton.setRotationY(Likerro.getAppContext().getResources().getInteger(R.integer.locale_mirror_flip));
        mNextGiftButton.setRotationY(Likerro.getAppContext().getResources().getInteger(R.integer.locale_mirror_flip));

        mPreviousGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounds checks keep the arrows from paging below 0 or past the final page.
                if (mGiftsPager.getCurrentItem() > 0) mGiftsPager.setCurrentItem(mGiftsPager.getCurrentItem() - 1);
            }
        });
        mNextGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGiftsPager.getCurrentItem() < giftPagerAdapter.getCount() - 1) mGiftsPager.setCurrentItem(mGiftsPager.getCurrentItem() + 1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Once the view is gone, the null adapter makes onPageSelected return early and makes
        // setMessageChanged report "not changed".
        giftPagerAdapter = null;
        super.onDestroyView();
    }


    /** Methods */
    private void setMessageChanged(String message){
        // Example: "  Hi " is trimmed to "Hi". If the selected gift's text is also "Hi", the flag
        // becomes false. The selected gift's text must be non-null, or trim() throws.
        message = message.trim();
        isMessageChanged = message.length() > 0 && giftPagerAdapter != null && !message.equals(getSelectedGift().text.trim());
    }

    @OnClick(R.id.gift_send_btn)
    void onSendGiftClick() {
        sendGift();
    }

    @Override
    public void onSoftKeyboardShow(int keyboardSize, int relayout) {
        SoftKeyboardResponsiveScrollView view = (SoftKeyboardResponsiveScrollView) getView();
        // Posting defers the scroll until after the relayout caused by the keyboard, so it reaches
        // the real bottom.
        if (view != null) view.post(new Runnable() {
            @Override
            public void run() {
                view.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onSoftKeyboardHide(int keyboardSize, int relayout) {

    }

    @Override
    public void onPageSelected(int position) {
        // With 5 pages, positions 0 to 3 select a gift, and position 4 (the last page) is ignored
        // without touching the message or the selection.
        if (giftPagerAdapter == null || position >= giftPagerAdapter.getCount() - 1) {
            return;
        }
        if (!isMessageChanged) {
            mMessageEditText.setText(giftPagerAdapter.getItem(position).text);
        }
        mGift = giftPagerAdapter.getItem(position);


        BaseActivity activity = getBaseActivity();
        // The selection is reported only to a GiftActivity host; other hosts are not told.
        if (activity instanceof GiftActivity) {
            ((GiftActivity) activity).setSelectedGift(mGiftGroup, mGift);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public GiftGroup getGiftGroup() {
        return mGiftGroup;
    }

    public Gift getGift() {
        return mGift;
    }

    public void selectGift(Gift gift, GiftGroup giftGroup) {
        // The adapter is rebuilt only when the expensive flag differs between the groups.
        // Otherwise the current adapter, and its gift list, stays in place while the group and
        // gift fields are replaced.
        if (mGiftGroup.isExpensive != giftGroup.isExpensive) {

            mGiftGroup = giftGroup;
            mGift = gift;

            giftPagerAdapter = new GiftPagerAdapter(getContext(), giftGroup.gifts);
            mGiftsPager.setAdapter(giftPagerAdapter);
        } else {
            mGiftGroup = giftGroup;
            mGift = gift;
        }

        mGiftsPager.setCurrentItem(gift);
    }

    private Gift getSelectedGift() {
        int selectedPosition = mGiftsPager.getCurrentItem();
        // The last page has no gift of its own, so it resolves to the one before it. For example,
        // with 5 pages, position 4 returns item 3.
        if (selectedPosition == giftPagerAdapter.getCount() - 1) {
            selectedPosition -= 1;
        }
        return giftPagerAdapter.getItem(selectedPosition);
    }

    protected abstract void sendGift();

    protected void sendGiftInner() {
        String message = mMessageEditText.getText().toString().trim();
        // The button is disabled and the progress view shown before the request, so repeated taps
        // cannot send twice while it is in flight.
        if (mUser != null && getSelectedGift() != null) {
            mSendGiftButton.setEnabled(false);
            mSendProgressView.setVisibility(View.VISIBLE);
            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("user_id", mUser.getId());
            params.put("gift_id", getSelectedGift().id);
            params.put("message", message);

            new OapiRequest("meeting.presentGift", params, 2).send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(JsonObject bodyObject) {
                    // Callbacks can arrive after the fragment is detached; returning early avoids
                    // touching views and the activity.
                    if(!isAdded()){
                        return;
                    }

                    if (bodyObject.has("dialogStatus") && bodyObject.get("dialogStatus").isJsonObject()) {
                        JsonObject status = bodyObject.get("dialogStatus").getAsJsonObject();
                        String chatStatus = null;
                        if (status.has("status")) {
                            chatStatus = status.get("status").getAsString();
                        }
                        // When the response flags user_render_type_2, the analytics event uses
                        // "_system.cc" instead of the recipient's id.
                        String userId = status.has("user_render_type_2") && status.get("user_render_type_2").getAsBoolean() ? "_system.cc" : mUser.getId();

                        // The chat analytics event is skipped for support and sweety recipients.
                        if (!Likerro.isSupportUser(mUser.getId()) && !Likerro.isSweety(mUser.getId())) {
                            BIDashboardEvents biDashboardEvents = new BIDashboardEvents();
                            biDashboardEvents.sendApChatSendMessage(chatStatus, userId);
                        }
                    }

                    // A missing or false "result" goes through onError(null), so the user sees the
                    // same toast and button reset as for a transport failure.
                    if (bodyObject.has("result") && bodyObject.get("result").getAsBoolean()) {
                        Likerro.sIsGiftSentSuccessfully = true;
                        FragmentActivity activity = getActivity();

                        // The group's remaining count is decremented only while it is above zero,
                        // so it never goes negative.
                        if (getGiftGroup() != null && getGiftGroup().getRestCount() > 0) {
                            getGiftGroup().setRestCount(getGiftGroup().getRestCount() - 1);
                        }

                        // Only SendGiftActivity and GiftActivity hosts are notified; any other
                        // host gets no callback.
                        if (activity instanceof SendGiftActivity) {
                            ((SendGiftActivity) activity).onGiftPresented(mUser);
                        } else if (activity instanceof GiftActivity) {
                            ((GiftActivity) activity).onGiftPresented(mUser);
                        }
                    } else {
                        onError(null);
                    }
                }

                @Override
                public void onError(OapiRequest.OapiError error) {
                    if(!isAdded()){
                        return;
                    }

                    Toast.makeText(getActivity(), R.string.gift_send_error, Toast.LENGTH_SHORT).show();

                    // Reverses the in-flight state so the user can try again.
                    mSendGiftButton.setEnabled(true);
                    mSendGiftButton.setVisibility(View.VISIBLE);
                    mSendProgressView.setVisibility(View.GONE);
                }
            });
        } else {
            // Nothing is sent here. The user sees the error toast if an activity is attached, and
            // the condition is logged as an exception.
            if (getActivity() != null) Toast.makeText(getActivity(), R.string.gift_send_error, Toast.LENGTH_SHORT).show();
            Timber.e(new RuntimeException("sendGift() user == null || getSelectedGift() == null"));
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_send_gift;
    }
}

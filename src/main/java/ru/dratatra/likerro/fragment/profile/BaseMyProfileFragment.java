/*
 * Backs an editable "my profile" screen: onViewCreated takes the current user from
 * CurrentUserManager, fills the views and wires click handlers. Each editing dialog writes
 * straight into the shared mCurrentUser, and onPause saves it through CurrentUserManager.
 * Clickable fields carry an integer tag that keys into mSelectableViewMap, so
 * defaultBehaviorOnSelect can first clear every highlight and then highlight only the views of the
 * chosen field. Rx subscriptions to the user and photo observables refresh the views and end with
 * the view. The Instagram block switches between a connect state and a disconnect state, and
 * subclasses supply the accent colour, the lock checks, the motivator text and optional photo
 * hooks.
 */
package ru.dratatra.likerro.fragment.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.FindCityActivity;
import ru.dratatra.likerro.activity.ImageViewerActivity;
import ru.dratatra.likerro.activity.profile.GalleryProfileActivity;
import ru.dratatra.likerro.adapter.InstagrammPhotosAdapter;
import ru.dratatra.likerro.adapter.MyProfilePhotosPagerAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.fragment.popup.EditAboutDialogFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.Photo;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.social.Social;
import ru.dratatra.likerro.social.SocialInstagram;
import ru.dratatra.likerro.utils.LocationUtils;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.simple_classes.SimpleTextWatcher;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

public abstract class BaseMyProfileFragment extends BaseFragment implements MultipickerWrapper.OnPhotoSelectedListener {
    /**
     * Bundle key for mPhotoViewIndex. onSaveInstanceState writes it and onCreate reads it back
     * after recreation.
     */
    protected static final String PARAMS_SELECTED_PHOTO_INDEX = "BaseMyProfileFragment.PARAMS_SELECTED_PHOTO_INDEX";

    /**
     * These tags are set with setTag on clickable views and read back as Integer in
     * defaultBehaviorOnSelect. That code uses them as keys of mSelectableViewMap, so each value
     * must stay distinct.
     */
    protected static final int BIRTHDAY_TAG = 0;
    protected static final int GENDER_TAG = 1;
    protected static final int ABOUT_TAG = 2;
    protected static final int LOCATION_TAG = 3;
    protected static final int RELATIONS_TAG = 4;
    protected static final int CHILDREN_TAG = 5;
    protected static final int TARGET_TAG = 6;
    protected static final int SMOKING_TAG = 7;
    protected static final int ALCO_TAG = 8;

    /**
     * Number of photos that loadInstagramPhotos asks for from the Instagram user feed.
     */
    protected static final int INSTAGRAM_PHOTO_COUNT = 25;

    /**
     * Takes focus in behaviorForRemoveFocusEntryFields and onViewCreated, so the name field does
     * not keep focus or the keyboard.
     */
    @BindView(R.id.my_profile_content_view)
    View mContentView;

    @BindView(R.id.my_profile_pager_indicator_text_view)
    TextView mPhotoIndicatorTextView;

    @BindView(R.id.my_profile_user_name_edit_text)
    EditText mUserNameEditText;

    @BindView(R.id.my_profile_birthday_text_view)
    TextView mBirthdayTextView;

    @BindView(R.id.my_profile_gender_text_view)
    TextView mGenderTextView;

    @BindView(R.id.my_profile_about_text_view)
    TextView mAboutTextView;

    @BindView(R.id.my_profile_location_text_view)
    TextView mLocationTextView;

    @BindView(R.id.my_profile_relations_text_view)
    TextView mRelationsTextView;

    @BindView(R.id.my_profile_children_text_view)
    TextView mChildrenTextView;

    @BindView(R.id.my_profile_target_text_view)
    TextView mTargetTextView;

    @BindView(R.id.my_profile_smoking_text_view)
    TextView mSmokingTextView;

    @BindView(R.id.my_profile_alco_text_view)
    TextView mAlcoTextView;

    // Контейнеры заполняемости пользователем
    @BindView(R.id.my_profile_relations_container)
    View mContainerRelationsContainer;

    @BindView(R.id.my_profile_children_container)
    View mContainerChildrenContainer;

    @BindView(R.id.my_profile_purpose_container)
    View mContainerPurposeContainer;

    @BindView(R.id.my_profile_smoking_container)
    View mContainerSmokingContainer;

    @BindView(R.id.my_profile_alcohol_container)
    View mContainerAlcoholContainer;
    
    /**
     * Each of these view lists is the value for one tag in mSelectableViewMap, and setSelected is
     * toggled on the whole list at once.
     */
    @BindViews(R.id.my_profile_birthday_divider)
    List<View> mBirthdayViewList;

    @BindViews(
            {
                    R.id.my_profile_gender_divider,
                    R.id.my_profile_gender_indicator
            })
    List<View> mGenderViewList;

    @BindViews(
            {
                    R.id.my_profile_location_image_view,
                    R.id.my_profile_location_divider,
                    R.id.my_profile_location_text_view
            })
    List<View> mLocationViewList;

    @BindViews(R.id.my_profile_about_divider)
    List<View> mAboutViewList;

    @BindViews(
            {
                    R.id.my_profile_relations_image_view,
                    R.id.my_profile_relations_indicator,
                    R.id.my_profile_relations_divider
            })
    List<View> mRelationsViewList;

    @BindViews(
            {
                    R.id.my_profile_children_image_view,
                    R.id.my_profile_children_indicator,
                    R.id.my_profile_children_divider
            })
    List<View> mChildrenViewList;

    @BindViews(
            {
                    R.id.my_profile_target_image_view,
                    R.id.my_profile_target_indicator,
                    R.id.my_profile_target_divider
            })
    List<View> mTargetViewList;

    @BindViews(
            {
                    R.id.my_profile_smoking_image_view,
                    R.id.my_profile_smoking_indicator,
                    R.id.my_profile_smoking_divider
            })
    List<View> mSmokingViewList;

    @BindViews(
            {
                    R.id.my_profile_alco_image_view,
                    R.id.my_profile_alco_divider
            })
    List<View> mAlcoViewList;

    /**
     * Made visible while Instagram photos load, and hidden again by the always() helper in
     * loadInstagramPhotos.
     */
    @BindView(R.id.my_profile_instagram_photo_preloader)
    View mInstagramPhotoPreLoader;

    /**
     * Shown when loading Instagram photos fails or returns no photos. In connect mode, clicking it
     * opens the user's Instagram profile.
     */
    @BindView(R.id.my_profile_instagram_error_text_view)
    View mInstagramErrorView;

    /**
     * Single button whose text and click handler are replaced when the screen switches between
     * connect mode and disconnect mode.
     */
    @BindView(R.id.my_profile_instagram_connect_text_view)
    TextView mInstagramConnectTextView;

    @BindView(R.id.my_profile_instagram_connection_wrapper)
    RelativeLayout mInstagramConnectionWrapper;

    @BindView(R.id.my_profile_instagram_photos)
    ViewGroup mInstagramPhotoContainer;

    @BindView(R.id.my_profile_instagram_photo_view_pager)
    ViewPager mInstagramPhotoViewPager;

    @BindView(R.id.my_profile_instagram_photo_indicator)
    UnderlinePageIndicator mInstagramPagerIndicator;

    /**
     * Working copy of the user that every dialog edits. It is assigned in onViewCreated, replaced
     * on each userObs emission, and saved in onPause and after a city is chosen.
     */
    protected UserModelCurrent mCurrentUser;
    /**
     * Name captured in onStart. onPause restores it when the name field was left empty, so an
     * empty name is never saved.
     */
    protected String mLastUserName = "";

    protected MyProfilePhotosPagerAdapter mPhotosPagerAdapter;

    // Выбираемые элементы интерфейса пользовательских полей.
    // Ключ - тег поля, значение - соответствующие ему элементы интерфейса
    protected Map<Integer, List<View>> mSelectableViewMap = new HashMap<>();

    // Выбранная позиция из списка AlertDialog.Builder.setSingleChoiceItems
    protected int mAnswerSelectedItemPosition;

    /**
     * Saved to the instance state. The photo subscription sets it to the photo count, or to 0 when
     * there are no photos.
     */
    protected int mPhotoViewIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The index is restored only when the bundle holds the key. Otherwise it keeps its default
        // of 0.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(PARAMS_SELECTED_PHOTO_INDEX)) {
                mPhotoViewIndex = savedInstanceState.getInt(PARAMS_SELECTED_PHOTO_INDEX);
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Asks PhotoManager to refresh before the photo subscriptions at the end of this method
        // are made.
        PhotoManager.getInstance().refresh();
        // Must be assigned before any init method below, because they all read mCurrentUser.
        mCurrentUser = CurrentUserManager.getInstance().get();

        getActivity().setTitle(getRepresentUserNameAgeString(mCurrentUser.getName(), mCurrentUser.getAge()));
        // Gives focus to the content container so the name EditText does not grab focus and open
        // the keyboard when the screen appears.
        mContentView.requestFocus();

        // The photo container is resized before the photo pager is created and filled.
        calculatePhotoSize(view);

        initAddPhoto(view);
        initPhotoViewPager(view);
        initInstagramViews();

        // Инициализация пользовательских данных
        initBirthdayViews(view);
        // Tags must be set on the field views before initUserInfoSelectableItems registers their
        // view lists, since the tags are the map keys.
        initUserNameViews();
        initUserAboutViews();
        initLocationViews(view);
        initGenderViews();
        initUserInfoSelectableItems();

        // Each emission replaces mCurrentUser and rewrites every field through syncViewsByUser.
        subscribeOnUserChanged();

        subscribeOnUserPhotoChanged();
        subscribeOnUserPhotoRejected();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Taken at start, after the user was loaded in onViewCreated, so it holds the name as it
        // was before the user edits it.
        mLastUserName = mCurrentUser.getName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker's request code is handled. Any other result is passed to super
        // only.
        switch (requestCode) {
            case FindCityActivity.REQUEST_CODE:
                onFindCityResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // An empty name can come from the name watcher after the user clears the field. The saved
        // name is then put back before saving.
        if (TextUtils.isEmpty(mCurrentUser.getName())) {
            // Возвращение последнего ника в случае, если поле ввода ника пустое
            mCurrentUser.setFirstName(mLastUserName);
        }

        // сохранение полей
        CurrentUserManager.getInstance().save(mCurrentUser);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before super so that the index is part of the bundle the base class saves.
        outState.putInt(PARAMS_SELECTED_PHOTO_INDEX, mPhotoViewIndex);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Removes each loaded photo URI from Fresco's image cache when the view goes away. The
        // loop starts at index 1, so the entry at index 0 stays cached.
        if (mPhotosPagerAdapter != null && mPhotosPagerAdapter.getCount() > 0) {
            for (int i = 1; i < mPhotosPagerAdapter.getCount(); i++) {
                Fresco.getImagePipeline().evictFromCache(mPhotosPagerAdapter.getItem(i));
            }
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_profile;
    }

    /**
     * Получить цвет данного экрана для отображения диалогового окна.
     */
    protected abstract int getAccentColor();

    /**
     * Проверка на блокировку смены возраста пользователя.
     */
    protected abstract boolean isChangeBirthdayLock();

    /**
     * Проверка на блокировку смены гендера пользователя.
     */
    protected abstract boolean isChangeGenderLock();

    // Текст мотиватора загрузки фото
    protected abstract String getDescriptionForPhotoMotivator();

    /**
     * Applies only on portrait-only devices, and only when another screen stored a height under
     * the shared-prefs key. The missing-key default of -1 skips resizing. As an example, a stored
     * height of 1200 px with a 112 px action bar and a 48 px status bar gives a container height
     * of 1040 px.
     */
    protected void calculatePhotoSize(View view) {
        final View photoContainer = view.findViewById(R.id.my_profile_photo_container);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            int gameFragmentHeight = SharedPrefs.getInstance().getInt("GameFragment.KEY_PHOTOVIEW_SIZE", -1);
            if (gameFragmentHeight >= 0) {
                int height = gameFragmentHeight -
                        Utils.getThemeAttributeDimensionSize(getActivity(), android.R.attr.actionBarSize) -
                        Utils.getStatusBarHeight(getActivity());
                // Changes the layout params in place. forceLayout then marks the container for a
                // fresh layout pass.
                photoContainer.getLayoutParams().height = height;
                photoContainer.forceLayout();
            }
        }
    }

    /**
     * The add-photo icon sends a statistics event, then runs the same flow as the photo
     * placeholder click.
     */
    protected void initAddPhoto(View view) {
        view.findViewById(R.id.my_profile_add_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_upload_photo_icn");

                behaviorOnAddPhoto();
            }
        });
    }

    /**
     * Clears focus and highlights before opening the upload dialog. The fragment is passed as the
     * listener, and its onPhotosSelected is the interface implementation that receives the chosen
     * images.
     */
    protected void behaviorOnAddPhoto() {
        // Убираем фокус со всех полей
        behaviorForRemoveFocusEntryFields();

        // Снимаем выделение со всех полей для изменения данных профиля пользователя
        deselectAllSelectableViews();

        showUploadPhotoDialog(this);
    }

    /**
     * Empty hook called at the end of each photo-list emission with the URIs shown in the pager.
     * Subclasses may override it.
     */
    protected void onUserPhotoChanged(List<Uri> photos) {
    }

    /**
     * Empty hook called with the URLs of rejected photos after PhotoManager has cleared its
     * rejected list.
     */
    protected void onUserPhotoRejected(List<String> photos) {
    }

    /**
     * The page-change listener reads mPhotosPagerAdapter when it fires, so creating the adapter
     * after the listener is registered is fine. It updates the "position of total" text.
     */
    protected void initPhotoViewPager(View view) {
        ViewPager photoViewPager = (ViewPager) view.findViewById(R.id.my_profile_photo_view_pager);
        photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageTextIndicator(position, mPhotosPagerAdapter.getCount());
            }
        });

        mPhotosPagerAdapter = new MyProfilePhotosPagerAdapter();
        // A tap on a photo opens the full-screen gallery at that photo's pager position.
        mPhotosPagerAdapter.setOnItemClickListener(new MyProfilePhotosPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {

                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_photo");

                startGalleryProfileActivity(view.getContext(), position);
            }
        });
        photoViewPager.setAdapter(mPhotosPagerAdapter);
    }

    /**
     * Hides the photo area, the wrapper, the preloader and the error view, then turns the button
     * into a login button. A successful login goes through loadInstagramPhotos, which switches
     * back to disconnect mode once photos arrive.
     */
    protected void configureInstagramViewsForConnecting() {
        hideInstagramPhotoContainer();
        if (mInstagramConnectionWrapper != null) {
            mInstagramConnectionWrapper.setVisibility(View.GONE);
        }
        mInstagramPhotoPreLoader.setVisibility(View.GONE);
        mInstagramErrorView.setVisibility(View.GONE);

        mInstagramErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserInstagramProfile();
            }
        });

        mInstagramConnectTextView.setText(
                getActivity().getResources().getString(R.string.my_profile_instagram_connect_photo));
        mInstagramConnectTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_instagramm_connect");

                // The network is checked before login. Without a connection only a toast is shown
                // and no login starts.
                if (Utils.isNetworkAvailable(Likerro.getAppContext())) {
                    SocialInstagram instagram = (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getActivity());
                    instagram.login(new SocialInstagram.SocialLoginCallback() {
                        @Override
                        public void onSuccess(SocialInstagram.LoginData loginData) {
                            // The login callback can arrive after the fragment was detached. In
                            // that case it returns, so no views or activity are touched.
                            if (!isAdded()) {
                                return;
                            }

                            loadInstagramPhotos(loginData.userId, loginData.username);
                        }

                        @Override
                        public void onFail(Void aVoid) {
                            if (!isAdded()) {
                                return;
                            }

                            // On login failure the clicked button is set enabled again so the user
                            // can retry.
                            v.setEnabled(true);
                        }
                    });
                    // Counted each time a login is started, whatever its outcome.
                    Statistic.getInstance().increment(Statistic.FIELD_IG_CONNECT_CLICKS);
                } else {
                    Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }

    /**
     * Disconnect mode: a click removes the Instagram link and hides the photo area.
     * disconnectInstagram also puts the button back into connect mode.
     */
    protected void configureInstagramViewsForDisconnecting() {
        mInstagramConnectTextView.setText(
                getActivity().getResources().getString(R.string.my_profile_instagram_disconnect_photo));
        mInstagramConnectTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(Likerro.getAppContext())) {
                    disconnectInstagram();
                    hideInstagramPhotoContainer();
                } else {
                    Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }

    /**
     * When age and gender may not be changed, or the user is a kid, the gender indicator is dimmed
     * and the birthday view gets no click listener, so the birthday cannot be edited. The tag is
     * set either way.
     */
    protected void initBirthdayViews(View view) {
        mBirthdayTextView.setTag(BIRTHDAY_TAG);
        if (!mCurrentUser.canChangeAgeGender() || CurrentUserManager.getInstance().get().isKid()) {
            view.findViewById(R.id.my_profile_gender_indicator).setAlpha(0.3f);
            return;
        }
        mBirthdayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultBehaviorOnSelect(view);
                // isChangeBirthdayLock is asked on every click. When it returns true, a warning
                // dialog comes first and continues to the date picker.
                if (isChangeBirthdayLock()) {
                    showWarningCanChangeAgeOrGenderDialog(view.getContext(), true);
                } else {
                    showChangeBirthdayDialog(view.getContext());
                }
            }
        });
    }

    /**
     * Each edit is written to mCurrentUser and the title is rebuilt. The watcher also fires when
     * syncViewsByUser calls setText on this field.
     */
    protected void initUserNameViews() {
        mUserNameEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mCurrentUser.setFirstName(editable.toString());

                // Изменение заголовка в меню
                getActivity().setTitle(getRepresentUserNameAgeString(mCurrentUser.getName(), mCurrentUser.getAge()));
            }
        });
        // Gaining focus clears every field highlight. Losing focus changes nothing.
        mUserNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Снимаем выделение со всех полей для изменения данных профиля пользователя
                    deselectAllSelectableViews();
                }
            }
        });
    }

    /**
     * Opens the text dialog seeded with the current about text. The text is updated only on the
     * positive button.
     */
    protected void initUserAboutViews() {
        mAboutTextView.setTag(ABOUT_TAG);
        mAboutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultBehaviorOnSelect(view);
                showChangeUserAboutInfoDialog(mCurrentUser.getAbout());
            }
        });
    }

    /**
     * Only when age and gender are changeable does the gender view get its tag and its click
     * handler. The tag must be set before any click, because defaultBehaviorOnSelect casts it to
     * Integer.
     */
    protected void initGenderViews() {
        if (mCurrentUser.canChangeAgeGender()) {
            mGenderTextView.setTag(GENDER_TAG);
            mGenderTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    defaultBehaviorOnSelect(view);
                    if (isChangeGenderLock()) {
                        showWarningCanChangeAgeOrGenderDialog(view.getContext(), false);
                    } else {
                        showChangeGenderDialog(view.getContext());
                    }
                }
            });
        }
        mGenderTextView.setText(mCurrentUser.getGenderString());
    }

    /**
     * The tag and the listener sit on the whole location container, not on the text view. The
     * chosen city comes back through onActivityResult.
     */
    protected void initLocationViews(View view) {
        View locationContainer = view.findViewById(R.id.my_profile_location_container);
        locationContainer.setTag(LOCATION_TAG);
        locationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultBehaviorOnSelect(view);

                Intent findCityIntent = new Intent(view.getContext(), FindCityActivity.class);
                startActivityForResultWithReferrer(findCityIntent, FindCityActivity.REQUEST_CODE);
            }
        });
    }

    /**
     * Registers the four fixed fields at once. The preference groups come from the server: each
     * group id that has both a container and a text view here is made visible, tagged, made
     * clickable and registered in the map.
     */
    private void initUserInfoSelectableItems() {
        mSelectableViewMap.put(BIRTHDAY_TAG, mBirthdayViewList);
        mSelectableViewMap.put(GENDER_TAG, mGenderViewList);
        mSelectableViewMap.put(ABOUT_TAG, mAboutViewList);
        mSelectableViewMap.put(LOCATION_TAG, mLocationViewList);

        // Maps each server group id to the container that is shown when the server offers that
        // group.
        final Map<Integer, View> prefsContainersMap = new HashMap<>();
        prefsContainersMap.put(200, mContainerChildrenContainer);
        prefsContainersMap.put(300, mContainerPurposeContainer);
        prefsContainersMap.put(400, mContainerAlcoholContainer);
        prefsContainersMap.put(500, mContainerSmokingContainer);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        // Asks the server for the preference groups; no parameters are sent.
        OapiRequest request = new OapiRequest("user.getAvailablePreferences", params);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement element) {
                // Returns if the response comes after the fragment was detached, so no views are
                // touched.
                if (!isAdded()) {
                    return;
                }

                // The response is read as an array of objects. Each has an int "id" and a "values"
                // array, and each value has a "title" and an int "id".
                JsonArray prefsArray = element.getAsJsonArray();
                for (JsonElement prefElement : prefsArray) {
                    JsonObject prefObject = prefElement.getAsJsonObject();
                    final int prefGroupId = prefObject.get("id").getAsInt();
                    final TextView prefTextView = getPrefTextView(prefGroupId);
                    // Groups with ids outside 200, 300, 400 and 500 are skipped, so their
                    // containers keep the visibility the layout gives them.
                    if (prefsContainersMap.containsKey(prefGroupId) && prefTextView != null) {
                        final JsonArray values = prefObject.get("values").getAsJsonArray();
                        prefsContainersMap.get(prefGroupId).setVisibility(View.VISIBLE);
                        final int prefTag = getPrefTag(prefGroupId);
                        prefTextView.setTag(prefTag);

                        prefTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                defaultBehaviorOnSelect(view);

                                // The item and id arrays are rebuilt on every click from the
                                // captured values, in the same order. selectedId ends at the index
                                // of the last value the user holds, or -1 when none. For two
                                // values, a user holding the second one's id gets selectedId 1.
                                final String[] items = new String[values.size()];
                                final int[] prefIds = new int[values.size()];
                                int i = 0;
                                int selectedId = -1;
                                for (JsonElement valueElement : values) {
                                    items[i] = valueElement.getAsJsonObject().get("title").getAsString();
                                    prefIds[i] = valueElement.getAsJsonObject().get("id").getAsInt();
                                    if (mCurrentUser.hasPreference(valueElement.getAsJsonObject().get("id").getAsInt())) {
                                        selectedId = i;
                                    }
                                    i++;
                                }

                                showSelectMyInfoDialog(view.getContext(), getPrefTitleRes(prefGroupId), items, selectedId, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The dialog reports a list index, and prefIds turns that
                                        // index back into the server's value id.
                                        final int selectedPrefId = prefIds[which];
                                        final String prefTitle = items[which];
                                        mCurrentUser.setPref(selectedPrefId, prefTitle);
                                        prefTextView.setText(prefTitle);
                                    }
                                });
                            }
                        });

                        // Registered only after a successful response. Until then a click on this
                        // field could not find its tag in the map.
                        mSelectableViewMap.put(prefTag, getPrefViewList(prefGroupId));
                    }
                }
            }

            // Errors are ignored, so the preference containers keep their layout visibility and
            // get no click handlers.
            @Override
            public void onError(OapiRequest.OapiError error) {

            }
        });
    }


    /**
     * Стандартное поведение при выборе любого выбираемого пункта меню.
     */
    private void defaultBehaviorOnSelect(View view) {
        // Убираем фокус с текстовых полей
        behaviorForRemoveFocusEntryFields();

        // Снимаем выделение со всех полей
        deselectAllSelectableViews();

        // Устанавливаем статус полей, которые подлежат изменению
        setSelectSelectableViews((Integer) view.getTag());
    }

    /**
     * Убирает фокус со всех полей ввода.
     */
    protected void behaviorForRemoveFocusEntryFields() {
        // Clears focus from the name field, hides the soft keyboard using the field's window
        // token, then moves focus to the content container.
        mUserNameEditText.clearFocus();
        Utils.hideKeyboard(getActivity(), mUserNameEditText.getWindowToken());

        mContentView.requestFocus();
    }

    /**
     * Выключаем у всех пользовательских полей особенность выбора.
     */
    protected void deselectAllSelectableViews() {
        // Clears the selected state of every view in every registered list, whichever field was
        // highlighted before.
        for (Integer key: mSelectableViewMap.keySet()) {
            for (View view: mSelectableViewMap.get(key)) {
                view.setSelected(false);
            }
        }
    }

    /**
     * Переключение флагов выбираемых полей в выбранное состояние.
     *
     * @param key тег поля
     */
    private void setSelectSelectableViews(int key) {
        // The key must already be in the map. A tag with no entry makes get return null and the
        // loop throws.
        for (View view : mSelectableViewMap.get(key)) {
            view.setSelected(true);
        }
    }

    /**
     * Получить список выбираемых элементов интерфейса пользователя по ключу пользовательской характеристики.
     *
     * @param key предпочтение
     */
    private List<View> getPrefViewList(int key) {
        // Turns a server group id into the view list used for highlighting. Any other id returns
        // null, but callers only pass ids that passed the containsKey check.
        switch (key) {
            case 200:
                return mChildrenViewList;
            case 300:
                return mTargetViewList;
            case 400:
                return mAlcoViewList;
            case 500:
                return mSmokingViewList;
        }
        return null;
    }

    /**
     * Returns the text view for a group id, or null for other ids, and a null result makes the
     * response loop skip that group.
     */
    private TextView getPrefTextView(int key) {
        switch (key) {
            case 200:
                return mChildrenTextView;
            case 300:
                return mTargetTextView;
            case 400:
                return mAlcoTextView;
            case 500:
                return mSmokingTextView;
        }
        return null;
    }


    /**
     * Зaполнение полей пользователя из пользовательских данных.
     *
     * @param user объект с пользовательскими данными
     */
    protected void syncViewsByUser(UserModelCurrent user) {
        // Изменение заголовка в меню
        getActivity().setTitle(getRepresentUserNameAgeString(mCurrentUser.getName(), mCurrentUser.getAge()));

        // Setting the name also fires the name watcher, which writes the name back to mCurrentUser
        // and rebuilds the title.
        mUserNameEditText.setText(user.getName());
        mBirthdayTextView.setText(user.getBirthdayString());
        mAboutTextView.setText(user.getAbout());
        mLocationTextView.setText(user.getCity());
        mRelationsTextView.setText(user.getFamilyString());
        mChildrenTextView.setText(user.getChildrenString());
        mTargetTextView.setText(user.getAimString());
        mSmokingTextView.setText(user.getSmokingString());
        mAlcoTextView.setText(user.getAlcoholString());

        // When gender is editable, the text comes from the variants_gender array at index 1 for
        // female and index 0 otherwise. This matches showChangeGenderDialog, where the stored code
        // is the index plus one. Otherwise the model's own gender string is shown.
        if (user.canChangeAgeGender()) {
            String[] genderList = getResources().getStringArray(R.array.variants_gender);
            if (mCurrentUser.isFemale()) {
                mGenderTextView.setText(genderList[1]);
            } else {
                mGenderTextView.setText(genderList[0]);
            }
        } else {
            mGenderTextView.setText(user.getGenderString());
        }
    }


    /**
     * Обновление пользовательских фотографий.
     */
    private void subscribeOnUserPhotoChanged() {
        // Builds the pager list from the manager's entries. DISPLAY entries use the server URL,
        // and UPLOADING and UPLOADING_AVATAR entries use the local URI. Other statuses are
        // skipped.
        Subscription subscription = PhotoManager.getInstance().photosObs().subscribe(new Action1<List<PhotoManager.Entry>>() {
            @Override
            public void call(List<PhotoManager.Entry> entryList) {

                List<Uri> photos = new ArrayList<>();
                Uri uri = null;
                for (int index = 0; index < entryList.size(); ++index) {
                    if (entryList.get(index).status == PhotoManager.Status.DISPLAY) {
                        uri = Uri.parse(entryList.get(index).photo.getUrl());
                    } else if (entryList.get(index).status == PhotoManager.Status.UPLOADING ||
                            entryList.get(index).status == PhotoManager.Status.UPLOADING_AVATAR) {
                        uri = entryList.get(index).uri;
                    }
                    if (uri != null) {
                        photos.add(uri);
                        // Reset after each add so that an entry with a skipped status cannot reuse
                        // the previous entry's URI.
                        uri = null;
                    }
                }

                // The adapter's data is replaced and the indicator goes back to the first page.
                // With an empty list, updatePageTextIndicator hides the indicator that was just
                // made visible.
                mPhotosPagerAdapter.setDataSet(photos);

                mPhotoIndicatorTextView.setVisibility(View.VISIBLE);
                updatePageTextIndicator(0, photos.size());

                // getView must be non-null here. The subscription is tied to the view's lifetime
                // through unsubscribeOnDestroyView.
                View defaultPlaceholderView = getView().findViewById(R.id.my_profile_default_placeholder_view);
                TextView descriptionTextView = (TextView) defaultPlaceholderView.findViewById(R.id.my_profile_photo_motivator_description);
                descriptionTextView.setText(getDescriptionForPhotoMotivator());

                // The placeholder's click handler is set again on every emission. It runs the same
                // upload flow as the add-photo icon.
                defaultPlaceholderView.findViewById(R.id.my_profile_default_placeholder_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_upload_photo_slider");

                        behaviorOnAddPhoto();
                    }
                });

                View bottomShadowView = getView().findViewById(R.id.my_profile_bottom_shadow_view);

                // With photos, the placeholder is hidden and the shadow shown, and the index is
                // set to the count, for example 3 for three photos. With none, it is the other way
                // round and the index becomes 0.
                if (photos.size() > 0) {
                    // Запоминаем последнее отображаемое пользовательское фото
                    // и переключаем на него на карусели
                    mPhotoViewIndex = photos.size();

                    defaultPlaceholderView.setVisibility(View.INVISIBLE);
                    bottomShadowView.setVisibility(View.VISIBLE);
                } else {
                    mPhotoViewIndex = 0;

                    defaultPlaceholderView.setVisibility(View.VISIBLE);
                    bottomShadowView.setVisibility(View.INVISIBLE);
                }

                // Called last, after the pager, the indicator and the placeholder already match
                // the new list.
                onUserPhotoChanged(photos);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable);
            }
        });
        unsubscribeOnDestroyView(subscription);
    }

    private void subscribeOnUserPhotoRejected() {
        // Collects the URL of each rejected photo. The manager's rejected list is cleared before
        // the subclass hook receives the URLs.
        Subscription subscription = PhotoManager.getInstance().getRejectedObs().subscribe(new Action1<List<Photo>>() {
            @Override
            public void call(List<Photo> photos) {
                List<String> rejectedUrls = new ArrayList<String>(photos.size());
                for (int i = 0; i < photos.size(); i++) {
                    rejectedUrls.add(photos.get(i).getUrl());
                }
                PhotoManager.getInstance().clearRejected();
                onUserPhotoRejected(rejectedUrls);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable);
            }
        });
        unsubscribeOnDestroyView(subscription);
    }


    /**
     * Переход в активити для просмотра фотографий в полноэкранном режиме.
     *
     * @param context  активити
     * @param position индекс, который надо показать первым
     */
    private void startGalleryProfileActivity(Context context, int position) {
        // Просмотр фотографий пользователя
        Intent galleryProfileIntent = new Intent(context, GalleryProfileActivity.class);
        // The whole user object goes into the intent, which compiles only because the model is
        // Parcelable or Serializable. It is passed with the position the gallery opens at.
        galleryProfileIntent.putExtra("GalleryProfileActivity.PARAM_USER", mCurrentUser);
        galleryProfileIntent.putExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", position);
        getBaseActivity().goToActivity(galleryProfileIntent);
    }

    /**
     * Показать диалоговое окно для изменения описания пользователя.
     *
     * @param about текущее описание
     */
    private void showChangeUserAboutInfoDialog(String about) {
        // Dialog seeded with the accent colour and the current text. Only the positive button
        // changes mCurrentUser and the about view. The negative button does nothing.
        EditAboutDialogFragment editAboutDialog = EditAboutDialogFragment.newInstance();
        editAboutDialog.setColor(getAccentColor());
        editAboutDialog.setText(about);

        editAboutDialog.setOnDialogListener(new EditAboutDialogFragment.OnDialogListener() {
            @Override
            public void onDialogPositiveClick(EditAboutDialogFragment dialog) {
                mCurrentUser.setAbout(dialog.getText());
                mAboutTextView.setText(mCurrentUser.getAbout());

            }

            @Override
            public void onDialogNegativeClick(EditAboutDialogFragment dialog) {

            }
        });

        // Shown on the activity's support fragment manager with the tag "about".
        editAboutDialog.show(getActivity().getSupportFragmentManager(), "about");
    }

    /**
     * Строка заголовка вида "имя, возраст".
     */
    private String getRepresentUserNameAgeString(String name, int age) {
        // Plain concatenation, so a name N and an age of 25 give "N, 25". A null name becomes the
        // text "null".
        return name + ", " + String.valueOf(age);
    }

    private void onFindCityResult(int resultCode, Intent data) {
        // Only an OK result with a non-empty city id is applied. The country fields are copied as
        // they come, even when empty.
        if (resultCode == Activity.RESULT_OK) {
            String countryTitle = data.getStringExtra("country");
            String countryId = data.getStringExtra("country_id");
            String cityTitle = data.getStringExtra("city");
            String cityId = data.getStringExtra("city_id");
            if (!TextUtils.isEmpty(cityId)) {
                mCurrentUser.setCountryId(countryId);
                mCurrentUser.setCountry(countryTitle);
                mCurrentUser.setCityId(cityId);
                mCurrentUser.setCity(cityTitle);

                mLocationTextView.setText(mCurrentUser.getCity());

                // The city id is stored locally with the other two arguments null. The user is
                // saved at once instead of waiting for onPause.
                LocationUtils.saveLocation(mCurrentUser.getCityId(), null, null);
                CurrentUserManager.getInstance().save(mCurrentUser);
            }
        }
    }

    /**
     * The position is zero-based and shown one-based, so position 2 of 5 is formatted with 3 and
     * 5. A total of zero hides the view, and a non-zero total only sets the text, so the caller
     * must make the view visible again.
     */
    private void updatePageTextIndicator(int position, int total) {
        if (total != 0) {
            mPhotoIndicatorTextView.setText(String.format(getActivity().getString(R.string.profile_viewer_photo), position + 1, total));
        } else {
            mPhotoIndicatorTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Показать диалоговое окно с предупреждением о смене возраста/гендера.
     *
     * @param isBirthday режим выбора дня рождения
     */
    private void showWarningCanChangeAgeOrGenderDialog(final Context context, final boolean isBirthday) {

        // Cancelable warning. Continue opens the birthday picker or the gender list according to
        // isBirthday, and Cancel just closes it.
        final AlertDialog dialog = Utils.getBuilder(context)
                .setTitle(R.string.edit_base_info_change_age_gender_confirm_title)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(getString(R.string.edit_base_info_change_age_gender_confirm_text))
                .setCancelable(true)


                .setPositiveButton(R.string.btn_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isBirthday) {
                            showChangeBirthdayDialog(context);
                        } else {
                            showChangeGenderDialog(context);
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                }).create();

        // AlertDialog buttons can be fetched only once the dialog is shown, so the accent colour
        // is applied in the show listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), getAccentColor()));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), getAccentColor()));
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Показать диалоговое окно с выбором даты рождения.
     */
    private void showChangeBirthdayDialog(Context context) {
        // The picker range runs from now minus age_max years to now minus age_min years. If the
        // limits were 18 and 80 in year Y, births from Y−80 through Y−18 could be picked.
        int ageMin = getResources().getInteger(R.integer.age_min);
        int ageMax = getResources().getInteger(R.integer.age_max);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, -ageMax);
        Date ageRangeMin = calendar.getTime();

        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, -ageMin);
        Date ageRangeMax = calendar.getTime();

        // The calendar is reused to seed the picker with the current birthday. This must follow
        // the range calculation, which moved the same calendar.
        calendar.setTime(mCurrentUser.getBirthday());
        Context datePickerContext = context;
        // For devices flagged by Utils.isBrokenSamsungDevice, the picker is built with a Holo
        // light dialog theme wrapped around the activity.
        if (Utils.isBrokenSamsungDevice()) {
            datePickerContext = new ContextThemeWrapper(
                    getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }
        DatePickerDialog birthdayChooseDialog = new DatePickerDialog(datePickerContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Запоминаем новую дату рождения
                        Calendar calendar = Calendar.getInstance();
                        // The month is zero-based in both DatePicker and Calendar. The time of day
                        // is left at the moment the date was picked.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        mCurrentUser.setBirthday(calendar.getTime());

                        // Изменение отображаемой даты рождения
                        mBirthdayTextView.setText(mCurrentUser.getBirthdayString());
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        // Sets the limits in milliseconds on the picker widget, so dates outside the age range
        // cannot be chosen.
        birthdayChooseDialog.getDatePicker().setMinDate(ageRangeMin.getTime());
        birthdayChooseDialog.getDatePicker().setMaxDate(ageRangeMax.getTime());
        birthdayChooseDialog.show();
    }

    /**
     * Показать диалоговое меню выбора гендера пользователя.
     */
    private void showChangeGenderDialog(Context context) {
        // The gender code is the list index plus one. Code 2 preselects index 1, and choosing
        // index 0 stores code 1.
        final String[] genderList = getResources().getStringArray(R.array.variants_gender);

        this.showSelectMyInfoDialog(
                context,
                R.string.my_profile_edit_gender,
                genderList,
                mCurrentUser.getGender() - 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedId) {
                        // Код пола на единицу больше индекса в списке
                        mCurrentUser.setGender(selectedId + 1);

                        // Отображение выбранного гендера
                        mGenderTextView.setText(genderList[selectedId]);
                    }
                });
    }

    /**
     * Выбор пользовательских параметров.
     *
     * @param dialogTitleId номер тайтла
     * @param listValueArray массив для отображения
     * @param selectedId выбранный Id
     * @param eventListener обработчик события выбора параметра пользователя
     */
    private void showSelectMyInfoDialog(Context context, int dialogTitleId, final String[] listValueArray, int selectedId, final DialogInterface.OnClickListener eventListener) {
        //Работа с диалогом
        int layoutId = Utils.isLollipopAndHigher()
                ? R.layout.my_profile_dialog_checked_item : R.layout.my_profile_dialog_with_background_checked_item;
        // Each row uses the layout that matches the platform version, with android.R.id.text1
        // holding the text.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, layoutId, android.R.id.text1, listValueArray);
        // Reset so that a value tapped in an earlier list dialog does not carry over into this
        // one.
        mAnswerSelectedItemPosition = -1;

        AlertDialog.Builder listDialogBuilder = Utils.getBuilder(getActivity());
        // A title id of 0 gives an empty title, which happens when getPrefTitleRes does not know
        // the group.
        String title = dialogTitleId != 0 ? context.getString(dialogTitleId) : "";

        //Настройка диалога
        listDialogBuilder.setTitle(title)
                .setCancelable(true)
                .setSingleChoiceItems(adapter , selectedId, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mAnswerSelectedItemPosition = which;
                            }
                        }
                )
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int whichButton) {
                        // The caller's listener runs only when an item was tapped while this
                        // dialog was open, and it gets that item's index.
                        if (mAnswerSelectedItemPosition != AdapterView.INVALID_POSITION) {
                            eventListener.onClick(dialogInterface, mAnswerSelectedItemPosition);
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, null);

        final AlertDialog dialog = listDialogBuilder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), getAccentColor()));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), getAccentColor()));
            }
        });

        // Touching outside cancels the dialog like Cancel does, and no value is applied.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Подписки на обновления данных по пользователю.
     */
    private void subscribeOnUserChanged() {
        // Each emission goes through onUserChanged, which subclasses may override. The
        // subscription ends with the view.
        Subscription subscription = CurrentUserManager.getInstance().userObs().subscribe(new Action1<UserModelCurrent>() {
            @Override
            public void call(UserModelCurrent userModel) {
                onUserChanged(userModel);
            }
        });
        unsubscribeOnDestroyView(subscription);
    }

    /**
     * The new user replaces mCurrentUser before syncing. Edits not yet saved in the old object are
     * dropped from this screen.
     */
    protected void onUserChanged(UserModelCurrent user) {
        mCurrentUser = user;
        syncViewsByUser(user);
    }

    // INSTAGRAM

    /**
     * Настройка вьюх Инстаграма, если уже залогинен.
     * ) отобразить кнопку 'Отключить Instagram'
     * ) загрузить фото
     * Если не залогинен просто ждать нажатие на кнопку 'Подключить Instagram'
     */
    protected void initInstagramViews() {
        // Decided once in onViewCreated from the stored Instagram connection. A connected user
        // gets disconnect mode and loads photos at once.
        if (mCurrentUser.isInstagramConnected()) {
            configureInstagramViewsForDisconnecting();
            loadInstagramPhotos(mCurrentUser.getIgUserId(), mCurrentUser.getIgUsername());
        } else {
            configureInstagramViewsForConnecting();
        }
    }

    private void showInstagramPhotoContainer() {
        if (mInstagramPhotoContainer != null) {
            mInstagramPhotoContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideInstagramPhotoContainer() {
        if (mInstagramPhotoContainer != null) {
            mInstagramPhotoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the photo area and the preloader and hides the error view before the request. The same
     * anonymous callback handles both results, and always() runs on either path once the fragment
     * is still added.
     */
    private void loadInstagramPhotos(String userId, String username) {
        SocialInstagram instagram = (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getActivity());
        showInstagramPhotoContainer();
        mInstagramPhotoPreLoader.setVisibility(View.VISIBLE);
        mInstagramErrorView.setVisibility(View.GONE);

        instagram.getUserPhotos(userId, username, INSTAGRAM_PHOTO_COUNT, new Social.SocialCallback<Social.PhotoList, Void>() {
            @Override
            public void onSuccess(Social.PhotoList photoList) {
                if (!isAdded()) {
                    return;
                }

                // An empty photo list is handled as a failure through onFail(null), so the error
                // view is shown.
                if (photoList.size() > 0) {
                    InstagrammPhotosAdapter adapter;
                    // The pager's existing adapter is reused when present. The cast assumes only
                    // InstagrammPhotosAdapter is ever set on this pager.
                    if (mInstagramPhotoViewPager.getAdapter() == null) {
                        adapter = new InstagrammPhotosAdapter(getActivity());
                    } else {
                        adapter = (InstagrammPhotosAdapter) mInstagramPhotoViewPager.getAdapter();
                    }
                    adapter.setPhotos(photoList);
                    adapter.setOnInstagramPhotoClickListener(new InstagrammPhotosAdapter.OnInstagramPhotoClickListener() {
                        @Override
                        public void onInstagramMoreClick() {
                            openUserInstagramProfile();

                        }
                        @Override
                        public void onInstagramPhotoClick(Social.Photo photo) {
                            // A tap on a photo opens the image viewer with that photo's URL,
                            // obtained with Integer.MAX_VALUE as the size argument.
                            Intent intent = new Intent(getContext(), ImageViewerActivity.class);
                            intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", photo.getUrl(Integer.MAX_VALUE));
                            startActivityWithReferrer(intent);
                        }
                    });

                    mInstagramPhotoViewPager.setAdapter(adapter);
                    mInstagramPagerIndicator.setFades(false);
                    mInstagramPagerIndicator.setViewPager(mInstagramPhotoViewPager);
                    mInstagramPagerIndicator.setVisibility(View.VISIBLE);

                    // A successful load puts the button into disconnect mode, including right
                    // after a fresh login.
                    configureInstagramViewsForDisconnecting();
                    always();
                } else {
                    onFail(null);
                }
            }

            @Override
            public void onFail(Void aVoid) {
                if (!isAdded()) {
                    return;
                }

                always();
                mInstagramErrorView.setVisibility(View.VISIBLE);
            }

            // Shared ending for both results: enables the connect button and hides the preloader.
            private void always() {
                mInstagramConnectTextView.setEnabled(true);
                mInstagramPhotoPreLoader.setVisibility(View.GONE);
            }
        });
    }

    private void openUserInstagramProfile() {
        // Reads the user from the manager rather than from mCurrentUser, and opens the profile for
        // the stored Instagram username.
        UserModelCurrent user = CurrentUserManager.getInstance().get();
        SocialInstagram.openUserProfile(getContext(), user.getIgUsername());
    }

    private void disconnectInstagram() {
        SocialInstagram instagram = (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getContext());
        // After the network object disconnects, the button goes back to connect mode. The photo
        // area is hidden by that switch as well.
        instagram.disconnect();
        configureInstagramViewsForConnecting();
    }

    // MULTIPICKER

    @Override
    public void onPhotosSelected(List<Uri> uris) {
        // Logs entry, then hands the URIs to the inherited uploadPhotos with an anonymous listener
        // that overrides none of its methods.
        SMLogger.getInstance().sendLog("smPhotoUpload", "BaseMyProfileFragment#onFileSelected|enter");
        uploadPhotos(uris, new MultipickerWrapper.UploadImagesListener() {
        });
    }


    /**
     * Turns a server group id into the tag used on its text view and in the map. Any other id
     * gives 0, the same value as BIRTHDAY_TAG, but callers only pass the four known ids.
     */
    private int getPrefTag(int prefGroupId) {
        int tag =0;
        switch (prefGroupId) {
            case 200:
                tag = CHILDREN_TAG;
                break;
            case 300:
                tag = TARGET_TAG;
                break;
            case 400:
                tag = ALCO_TAG;
                break;
            case 500:
                tag = SMOKING_TAG;
                break;
        }

        return tag;
    }


    /**
     * Turns a server group id into the dialog title resource. Unknown ids give 0, which
     * showSelectMyInfoDialog shows as an empty title.
     */
    private int getPrefTitleRes(int prefGroupId) {
        int titleRes = 0;


        switch (prefGroupId) {

            case 200:
                titleRes = R.string.my_profile_edit_children;
                break;
            case 300:
                titleRes = R.string.my_profile_edit_aim;
                break;
            case 400:
                titleRes = R.string.my_profile_edit_alcohol;
                break;
            case 500:
                titleRes = R.string.my_profile_edit_smoking;
                break;
        }
        return titleRes;
    }

}

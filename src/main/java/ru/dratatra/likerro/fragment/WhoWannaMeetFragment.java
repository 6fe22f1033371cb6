/*
 * Shows the people who want to meet the current user and lets them be opened, deleted or chatted
 * with. Pages come from the "meeting.getWhoWannaMeet" request: loadList sends the next offset,
 * processingResponse appends the rows, and a scroll listener asks for more while mNextOffset is
 * positive and mIsLoading is false. A row's profile opens only if the user is VIP or the row is
 * already opened; rows can also be opened by a coin purchase or by watching a rewarded advert,
 * whose load state switches the adapter's reward button. A single-selection action mode deletes
 * one row. When nothing is loaded, the empty view shows a motivator chosen by avatar and boost
 * state.
 */
package ru.dratatra.likerro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.adapter.WhoWannaMeetAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.manager.content_mapping.WWMContentMappingPoint;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsRewardedMediation;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserModelWannameet;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.services.Coins;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.Notify;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.widget.motivators.BuyBoostAttentionMotivator;
import ru.dratatra.likerro.widget.motivators.FeedNeedGameMotivator;
import ru.dratatra.likerro.widget.motivators.FeedPhotoUploadMotivatorView;

public class WhoWannaMeetFragment extends BaseFragment implements View.OnClickListener, WhoWannaMeetAdapter.OnActionClickListener,
		MultipickerWrapper.OnPhotoSelectedListener, AbsListView.MultiChoiceModeListener,
		AdsRewardedMediation.IOnAdvertStateListener, WWMContentMappingPoint {

	/**
	 * Argument key for the coin price; newInstance writes it and onCreate reads it into mOpenCost.
	 */
	private static final String PARAM_COINS_COST = "WhoWannaMeetFragment.PARAM_COINS_COST";
	private Menu mMenu;
	/**
	 * Non-null only between onCreateActionMode and onDestroyActionMode; onStop uses it to close a
	 * selection that is still open.
	 */
	private ActionMode mActionMode;
	/**
	 * Adapter index of the single row chosen for deletion, or -1 when no row is chosen.
	 */
	private int mActionModePosition;

	@BindView(R.id.wwm_list)
	ListView mListView;
	@BindView(R.id.reveal_all)
	TextView mRevealAllBtn;

	@BindView(R.id.request_error)
	View requestErrorBlock;
	@BindView(R.id.button_retry)
	View mRetryButton;
	@BindView(R.id.wwm_header)
	LinearLayout mWWMHeaderView;
	@BindView(R.id.motivation_for_non_vip)
	LinearLayout mMotivationForNonVip;
	@BindView(R.id.vip_activation_btn)
	Button mVipActivationButton;

	private WhoWannaMeetAdapter mAdapter;
	/**
	 * Offset returned by the last response; 0 before the first load and once the server stops
	 * sending nextOffset, which halts scroll paging.
	 */
	private int mNextOffset;
	private View mLoadingFooterView;
	/**
	 * List header; when non-null it shifts list positions by one against adapter indexes.
	 */
	private View mHeaderView;
	/**
	 * Set when a request is sent and cleared on error or after a response is applied, so scrolling
	 * cannot send the same page twice.
	 */
	private boolean mIsLoading;
	private int mOpenCost;

	public WhoWannaMeetFragment() {
		super();
		mNextOffset = 0;
		mOpenCost = 0;
	}

	/**
	 * Use this factory: onCreate reads the cost from the arguments, so a fragment built without
	 * them fails there.
	 */
	public static WhoWannaMeetFragment newInstance(int coinsCost) {
		Bundle args = new Bundle();
		args.putInt(PARAM_COINS_COST, coinsCost);

		WhoWannaMeetFragment fragment = new WhoWannaMeetFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mOpenCost = getArguments().getInt(PARAM_COINS_COST);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.title_fragment_wannameet);

		// The footer is inflated against the list for its layout params but not attached;
		// addFooterView attaches it below.
		mLoadingFooterView = LayoutInflater.from(getContext()).inflate(R.layout.list_loader, mListView, false);
		mAdapter = new WhoWannaMeetAdapter();

		mAdapter.setOnActionClickListener(this);

		// The reward button starts enabled only if the advert is already loaded; registering this
		// fragment as listener lets onStartLoad and onSuccessLoad change it later, and onDestroy
		// unregisters it.
		if (AdvertSettingsProvider.getInstance().isShowRewardInWWM()) {
			AdsRewardedMediation advert = RewardedAdvertsLoaderProvider
					.getInstance()
					.getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD);
			advert.setOnAdvertStateListener(this);
			mAdapter.enableRewardButton(advert.isLoaded());
		}

		// The preloader serves as the empty view until the first response, and processingResponse
		// then replaces it.
		mListView.setEmptyView(view.findViewById(R.id.preloader));

		// The footer is added before setAdapter, the order that older platform versions require
		// for list footers.
		mListView.addFooterView(mLoadingFooterView);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// totalItemCount includes the footer. For example, with 50 items, 10 visible and
				// the first at index 40, the last item is on screen, so the next page loads if
				// mNextOffset > 0 and nothing is loading.
				if ((visibleItemCount > 0) && (firstVisibleItem + visibleItemCount == totalItemCount)) {
					if ((mNextOffset > 0) && !mIsLoading) {
						loadList(mNextOffset);
					}
				}
			}
		});

		// Multiple-modal mode gives the long-press action mode, but onItemCheckedStateChanged
		// keeps at most one row checked.
		mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		mListView.setMultiChoiceModeListener(this);

		mRetryButton.setOnClickListener(this);

		Notify.removeWithSubType(19, null);

		if (mRevealAllBtn != null) {
			mRevealAllBtn.setOnClickListener(v -> showVipScreen());
		}
		checkVipForViewVip();

		// Статистика
		HashMap<String, String> eventParams = new HashMap<>();
		eventParams.put("name", "enter");
		eventParams.put("place", "likes");
		Statistic.getInstance().incrementEvent(eventParams);
	}

	/**
	 * Opens the VIP screen with the referrer helper, unlike startVipStatusActivity, which also
	 * sets the redirect extra.
	 */
	private void showVipScreen() {
		Intent intent = new Intent(getContext(), VipStatusActivity.class);
		intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 1);
		startActivityWithReferrer(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with destroyPoint in onDestroy.
		resumePoint();
		// Убираем заголовок списка, если буст внимания уже есть
		if (SharedPrefs.getInstance().getBoolean("hasBoostAttention") && mHeaderView != null) {
			mListView.removeHeaderView(mHeaderView);
			mHeaderView = null;
		}

		if (mAdapter != null) mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first page is requested here, after onViewCreated has already built the adapter and
		// attached it to the list.
		loadList(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// The profile screen returns the user it shows; that user is taken out of the list.
			if ((requestCode == BaseProfileActivity.REQUEST_CODE) && (data != null)) {
				UserModelWannameet user = (UserModelWannameet) data.getParcelableExtra("ProfileActivity.PARAM_USER_MODEL");
				mAdapter.remove(user);
				mAdapter.notifyDataSetChanged();
			}

			// This result carries a list position as the text of its data Uri, so a non-numeric
			// value would throw in parseInt. The range check skips stale positions: for example,
			// "3" with 5 items marks item 3 opened and rebinds it.
			if ((requestCode == 1337) && (data != null) && (data.getData() != null)) {
				int position = Integer.parseInt(data.getData().toString());
				if ((position >= 0) && (position < mAdapter.getCount())) {
					UserModelWannameet user = mAdapter.getItem(position);
					user.setOpenedByCoins(true);
					mAdapter.setData(position, user);
				}
			}
		}
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Nothing in the action menu changes after creation, so it reports no update.
		return false;
	}

	@Override
	public int getLayoutResource() {
		return R.layout.fragment_who_wanna_meet;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closing the action mode on stop triggers onDestroyActionMode, which clears the mode and
		// the chosen position.
		if (mActionMode != null) {
			mActionMode.finish();
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mActionMode = mode;

		MenuInflater inflater = mActionMode.getMenuInflater();
		inflater.inflate(R.menu.menu_wwm_delete, menu);

		mActionMode.setTitle(R.string.wwm_select_to_del);

		mActionMode.setSubtitle("");

		// No row is chosen yet, so Delete shows a hint until a row is checked.
		mActionModePosition = -1;

		return true;
	}

	/**
	 * Click on menu item of action(toolbar)
	 */
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_delete: {
				// The request is sent without a callback, so the row is removed locally whatever
				// the server answers.
				if (mActionModePosition >= 0) {
					// Запрос на удаление пользователя из списка
					UserModelWannameet user = mAdapter.getItem(mActionModePosition);
					OapiRequest.Parameters parameters = new OapiRequest.Parameters();
					parameters.put("uId", user.getHashedId());
					parameters.put("answer", "1");
					OapiRequest request = new OapiRequest("meeting.click", parameters);
					request.send();

					GameFragment.invalidateCardsPool();

					// Удаляем объект из самого списка
					mAdapter.remove(mActionModePosition);

					// finish also runs onDestroyActionMode, which resets the same fields.
					mActionMode.finish();
					mActionModePosition = -1;
				} else {
					Toast.makeText(getActivity(), R.string.select_user_first, Toast.LENGTH_SHORT).show();
				}
				return true;
			}
			default:
				return false;
		}
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		mActionMode = null;
		mActionModePosition = -1;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
										  boolean checked) {
		// Only checks are handled. Unchecks, including those made by the loop below, leave the
		// chosen position unchanged. For example, if row 2 is checked and the user checks row 5,
		// row 2 is unchecked and row 5 becomes the one chosen.
		if (checked) {
			int countChecked = mListView != null ? mListView.getCheckedItemCount() : 0;

			if (countChecked > 1) {
				SparseBooleanArray array = mListView.getCheckedItemPositions();
				for (int i = 0; i < array.size(); i++) {
					if (array.valueAt(i)) {
						if (array.keyAt(i) != position) {
							mListView.setItemChecked(array.keyAt(i), false);
						}
					}
				}
			}

			// List positions count the header. For example, position 3 with a header present maps
			// to adapter index 2.
			int pos = mHeaderView != null ? 1 : 0;

			mActionModePosition = position - pos;
			mActionMode.setTitle(R.string.wwm_del);
		}
	}

	/**
	 * Click event
	 *
	 * @param v - view
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_retry: {
				// Retries from mNextOffset; after a failed first load this is still 0, so the
				// first page is requested again.
				loadList(mNextOffset);
				requestErrorBlock.setVisibility(View.GONE);
				break;
			}
			default: {
				break;
			}
		}
	}

	@Override
	public void openProfileItem(View view, int position, UserModelWannameet user) {
		openProfileItem(view, position, user, false);
	}

	public void openProfileItem(View view, int position, UserModelWannameet user, boolean showAdvertOnExit) {
		if (user == null) return;
		// VIP users may open any row; others only rows already opened by coins or a reward.
		if (user.isOpened() || isUserVip()) {
			StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_open_profile");
			// go to card
			Intent intent = new Intent(getActivity(), ProfileActivity.class);

			// The flag is set before the user is put into the intent so the profile screen
			// receives it.
			user.setMutualConfirmed();
			intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);

			// Показ рекламы при выходе из профиля, открытого за награду
			if (showAdvertOnExit) {
				intent.putExtra("ProfileActivity.PARAM_SHOW_ADVERT_ON_EXIT", true);
			}

			intent.putExtra("source", "wwm");
			startActivityWithReferrer(intent);

			BIDashboardEvents dashboardEvents = new BIDashboardEvents();
			dashboardEvents.sendApProfileView(BIDashboardProfileSourcesConst.WANNA_MEET);
		} else {
			Toast.makeText(getActivity(),
					R.string.wwm_on_click_unavailable_item,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void openReward(View view, int position, UserModelWannameet user) {
		AdsRewardedMediation advert = RewardedAdvertsLoaderProvider
				.getInstance()
				.getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD);

		// Without a loader for this place, nothing happens.
		if (advert == null) return;

		MediationPNDProvider
				.getInstance()
				.getOrCreate(advert.getPlaceId())
				.setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
				.setRequestedPlacementId(AdvertSettingsProvider
						.getInstance()
						.getPlacementIdByName(advert.getRealPlaceId()))
				.setAdGroup(advert.getCurrentAdUnit().getGroup())
				.setPlacementId(advert.getCurrentAdUnit().getPlacementId())
				.sendLogAdIntent();

		advert.setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
			@Override
			public void onRewardComplete() {
				StatisticsManager.getInstance().send(
						IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ACTIVITY_WHO_WANNA_MEET",
						"on_reward_complete");

				// The reward request is sent before the adapter check, so it goes out even if the
				// view is already gone.
				OapiRequest.Parameters parameters = new OapiRequest.Parameters();
				parameters.put("place", "wwm-reward");
				parameters.put("uid", user.getId());
				OapiRequest request = new OapiRequest("advert.reward", parameters);
				request.send();

				if (mAdapter == null) return;

				// The reward button is disabled after a reward; onSuccessLoad turns it back on
				// when another advert loads.
				mAdapter.enableRewardButton(false);

				// The profile opens with the show-advert-on-exit flag set.
				openProfileItem(view, position, user, true);
			}

			@Override
			public void onRewardDecline() {
				// nothing to do this events
			}
		});

		int result = advert.showAdvert();

		// The started statistic is sent only when showAdvert returns 1.
		if (result == 1) {
			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_WHO_WANNA_MEET",
					"on_reward_started");
		}
	}

	public void onOpenConversationClick(View v, UserModel user) {
		// Does nothing when the fragment is detached, since the host activity is needed to
		// navigate.
		if (!isAdded()) return;

		BaseActivity activity = getBaseActivity();
		Intent intent = new Intent(activity, LikerroMainActivity.class);
		intent.putExtra("navigate", "chat");
		// Clearing the task rebuilds the main activity straight into the chat with this user.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("ChatFragment.PARAM_USER_MODEL", user);
		intent.putExtra("ChatFragment.PARAM_USER_ID", user.getId());
		activity.goToActivity(intent, 12983);
	}

	@Override
	public void openByCoinsClick(View view, final int position, final UserModelWannameet user) {
		// The purchase runs on the server. Its callbacks arrive later, so each one first checks
		// that the fragment is still attached.
		if (!isAdded()) return;

		BaseActivity activity = getBaseActivity();
		OapiRequest.Parameters params = new OapiRequest.Parameters();
		params.put("product", 13);
		params.put("param", user.getId());
		Coins.buyThrowCoins(activity, params, new Coins.BuyCallbacksObject() {
			@Override
			public void onSuccess(JsonObject data) {
				if (!isAdded() || getActivity() == null) return;

				StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_open_by_coins");
				// The row at the given position is marked opened by coins and rebound.
				user.setOpenedByCoins(true);
				mAdapter.setData(position, user);
				Toast.makeText(getActivity(), R.string.wwm_success_sympathy_open, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(OapiRequest.OapiError error) {
				if (!isAdded() || getActivity() == null) return;

				Toast.makeText(getActivity(), "Произошла ошибка при загрузке", Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void onPhotosSelected(List<Uri> photoList) {
		// After upload, the main activity is restarted on this list with the task cleared, so it
		// reloads from the first page.
		SMLogger.getInstance().sendLog("smPhotoUpload", "WhoWannaMeetFragment#onFileSelected|enter");
		uploadPhotos(photoList, new MultipickerWrapper.UploadImagesListener() {
			@Override
			public void onEndUpload() {
				Intent intent = new Intent(getActivity(), LikerroMainActivity.class);
				intent.putExtra("navigate", "wwm");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				getBaseActivity().startActivityWithReferrer(intent);
			}
		});
	}

	/**
	 * Загрузка списка
	 *
	 * @param offset
	 */
	public void loadList(final int offset) {
		// The loading flag is set before sending; it is cleared in onError or at the end of
		// processingResponse.
		mIsLoading = true;
		OapiRequest.Parameters parameters = new OapiRequest.Parameters();
		parameters.put("offset", offset);
		parameters.put("appBuild", 336);
		OapiRequest request = new OapiRequest("meeting.getWhoWannaMeet", parameters, 2);

		request.send(new OapiRequest.OapiCallbackObject() {
			@Override
			public void onSuccess(JsonObject data) {
				if (!isAdded()) return;
				processingResponse(data);
			}

			@Override
			public void onError(OapiRequest.OapiError error) {
				// Errors show the retry block; mNextOffset is unchanged so retry asks for the same
				// page.
				if (!isAdded()) return;
				mIsLoading = false;

				requestErrorBlock.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Обработка ответа
	 *
	 * @param data
	 */
	private void processingResponse(JsonObject data) {
		// A missing nextOffset becomes 0, which ends paging and removes the loading footer below.
		mNextOffset = data.has("nextOffset") ? data.get("nextOffset").getAsInt() : 0;
		if ((mListView != null) && (mAdapter != null)) {
			// New rows are appended to the adapter's existing data.
			mAdapter.addData(data.getAsJsonArray("list"));

			updateContentMappingData(mAdapter.getData());

			setVisibilityMenu(!mAdapter.getData().isEmpty());

			if (mNextOffset == 0 && mListView != null) {
				mListView.removeFooterView(mLoadingFooterView);
			}

			// newCount is read unconditionally, so the response must contain it. Only positive
			// counts are passed to the adapter and may set the rate-app popup flag.
			int newCount = data.get("newCount").getAsInt();
			if (newCount > 0) {
				// Флаг показа попапа оценки приложения
				if (RateAppFragment.checkRatePopup()) {
					Likerro.setShowPopupFlag(2);
				}

				mAdapter.setNewCount(newCount);
			}

			// The open label is formatted with mOpenCost; for example, a cost of 30 fills the
			// resource's placeholder with 30.
			mAdapter.setCostOpen(getResources().getString(R.string.wwm_open_by_coins, mOpenCost));

			if (mListView == null) return;

			// The preloader is hidden and the motivator container becomes the empty view, which
			// the list shows only while the adapter has no rows.
			mListView.getEmptyView().setVisibility(View.GONE);
			setListEmptyView();

			mIsLoading = false;
		}
	}

	/**
	 * Пустой список
	 */
	private void setListEmptyView() {
		// Picks the empty container by avatar state: with an avatar, the game or boost motivator;
		// without one, the photo upload prompt.
		View v = getView();
		if (v != null) {
			StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "list_empty");
			ViewGroup emptyView;

			if (PhotoManager.getInstance().hasAvatar()) {
				StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "list_empty_has_avatar");
				emptyView = v.findViewById(R.id.wwm_list_empty);
				View needGameMotivator = getConfiguredNeedGameMotivator();
				emptyView.addView(needGameMotivator);
			} else {
				StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "list_empty_hasnt_avatar");
				emptyView = v.findViewById(R.id.wwm_list_empty_no_photo);
				FeedPhotoUploadMotivatorView photoUploadMotivator = getConfiguredPhotoUploadMotivator();
				emptyView.addView(photoUploadMotivator);
			}

			if (mListView != null) {
				mListView.setEmptyView(emptyView);
			}
		}
	}

	private void setVisibilityMenu(boolean visible) {
		if (mMenu != null) {
			mMenu.setGroupVisible(R.id.menu_wwm_group, visible);
		}
	}

	private void startVipStatusActivity(Context context) {
		Intent intent = new Intent(context, VipStatusActivity.class);
		intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 1);
		intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);

		getBaseActivity().goToActivity(intent);
	}

	private FeedPhotoUploadMotivatorView getConfiguredPhotoUploadMotivator() {
		return new FeedPhotoUploadMotivatorView.Builder(getActivity())
				.setTitle(getActivity().getString(R.string.feed_wwm_photo_upload_motivator_title_text_view))
				.setDescription(getActivity().getString(R.string.feed_wwm_photo_upload_motivator_description_text_view))
				.setActionButtonTitle(getActivity().getString(R.string.feed_wwm_photo_upload_motivator_action_button_text_view))
				.setActionClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_upload_photo_button");
						// The fragment itself receives the chosen photos through onPhotosSelected.
						WhoWannaMeetFragment.this.showUploadPhotoDialog(WhoWannaMeetFragment.this);
					}
				})
				.build();
	}

	/**
	 * With a boost already bought, the motivator sends the user to the cards; without one, it
	 * offers the boost and then opens the cards.
	 */
	private View getConfiguredNeedGameMotivator() {
		if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
			return new FeedNeedGameMotivator.Builder(getActivity())
					.setTitle(getActivity().getString(R.string.feed_wwm_need_game_motivator_title_text_view))
					.setDescription(getActivity().getString(R.string.feed_wwm_need_game_motivator_description_text_view))
					.setActionButtonTitle(getActivity().getString(R.string.feed_wwm_need_game_motivator_action_button_text_view))
					.setActionClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_motivator_game");
							startGameActivity(view.getContext());
						}
					})
					.build();
		}

		return new BuyBoostAttentionMotivator.Builder(getActivity())
				.setPostActionListener(new Runnable() {
					@Override
					public void run() {
						StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_motivator_boost");
						startGameActivity(getContext());
					}
				}).build();
	}

	/**
	 * Non-VIP users see the motivation block, whose button leads to the VIP screen; VIP users have
	 * it hidden.
	 */
	private void checkVipForViewVip() {
		if (!isUserVip()) {
			if (mMotivationForNonVip != null) mMotivationForNonVip.setVisibility(View.VISIBLE);

			if (mVipActivationButton != null) {
				mVipActivationButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_vip_button");
						startVipStatusActivity(view.getContext());
					}
				});
			}
		} else {
			if (mMotivationForNonVip != null) mMotivationForNonVip.setVisibility(View.GONE);
		}
	}

	private boolean isUserVip() {
		// False when no current user exists.
		return CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().isVip();
	}

	private void startGameActivity(Context context) {
		Intent newActivity = new Intent(context, LikerroMainActivity.class);
		newActivity.putExtra("navigate", "cards");
		// NEW_TASK with CLEAR_TASK replaces the whole task with the main activity on the cards
		// screen.
		newActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		getBaseActivity().goToActivity(newActivity);
	}

	@Override
	public void onStartLoad() {
		// Ad load callbacks can arrive before onViewCreated creates the adapter, hence the null
		// check.
		if (mAdapter == null) return;

		mAdapter.enableRewardButton(false);
	}

	@Override
	public void onSuccessLoad() {
		if (mAdapter == null) return;

		mAdapter.enableRewardButton(true);
	}

	@Override
	public void onFailedLoad() {
		// After a failed load, the loader is initialised again with the host activity.
		AdsRewardedMediation advert = RewardedAdvertsLoaderProvider
				.getInstance()
				.getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD);

		advert.init(getBaseActivity());
	}

	@Override
	public void onDestroy() {
		// Unregisters the listener set in onViewCreated so load events no longer reach this
		// fragment.
		RewardedAdvertsLoaderProvider
				.getInstance()
				.getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD)
				.removeOnAdvertStateListener(this);
		destroyPoint();
		super.onDestroy();
	}
}

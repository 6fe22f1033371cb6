package ru.dratatra.likerro.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.referrer.ReferrerActivity;

/**
 * Stand-in for Instagram connect on the profile screens: the Instagram sign-in service and its media
 * API are absent here, so a sign-in always ends cancelled and photo requests fail.
 */
public class SocialInstagram extends Social {

	private static final String SCOPE_PROFILE = "user_profile";
	private static final String SCOPE_MEDIA = "user_media";
	private static final int REQUEST_CODE_LOGIN = 1;

	public SocialInstagram(Context context) {
		super(context);
	}

	/**
	 * Login data of an Instagram account: its id and its username.
	 */
	public static class LoginData extends Social.LoginData {

		public final String username;

		public LoginData(String token, int expiresIn, String userId, String username) {
			super(token, expiresIn, userId);
			this.username = username;
		}
	}

	public interface SocialLoginCallback extends SocialCallback<LoginData, Void> {

	}

	@Override
	public SocialNetwork getSocialNetwork() {
		return SocialNetwork.INSTAGRAM;
	}

	@Override
	public boolean isLoggedIn(Scope... scopes) {
		return false;
	}

	@Override
	public Scope[] getRegistrationScopes() {
		return new Scope[] { Scope.PHOTOS };
	}

	@Override
	public String getScope(Scope scope) {
		return scope == Scope.PHOTOS ? SCOPE_MEDIA : SCOPE_PROFILE;
	}

	public void login(final SocialLoginCallback callback) {
		login(new Social.SocialLoginCallback() {
			@Override
			public void onSuccess(Social.LoginData result) {
				callback.onSuccess((LoginData) result);
			}

			@Override
			public void onFail(Void error) {
				callback.onFail(error);
			}
		}, getRegistrationScopes());
	}

	public void getUserPhotos(String userId, String username, int count, SocialCallback<PhotoList, Void> callback) {
		callback.onFail(null);
	}

	@Override
	protected void getPhotoAlbumsInner(SocialCallback<PhotoAlbumsList, Void> callback) {
		callback.onFail(null);
	}

	@Override
	protected void getPhotosInner(Object albumId, SocialCallback<PhotoList, Void> callback) {
		callback.onFail(null);
	}

	/**
	 * Unlinks the Instagram account from the current user.
	 */
	public void disconnect() {
		UserModelCurrent user = CurrentUserManager.getInstance().get();
		if (user != null) {
			user.setIgUserId(null);
			user.setIgUsername(null);
		}
	}

	public static void openUserProfile(Context context, String username) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + username));
		context.startActivity(intent);
	}

	public static class SocialAuthActivityController implements Social.SocialAuthActivityController {

		/**
		 * With no sign-in service the login page never opens, so the login comes back cancelled.
		 */
		@Override
		public void login(ReferrerActivity activity, String... scopes) {
			((SocialAuthActivity) activity).onActivityResult(REQUEST_CODE_LOGIN, Activity.RESULT_CANCELED, null);
		}

		@Override
		public boolean isLoggedIn(String... scopes) {
			return false;
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data, Social.SocialLoginCallback callback) {
			callback.onFail(null);
		}

		@Override
		public Social.LoginData getLoginData() {
			return null;
		}
	}
}

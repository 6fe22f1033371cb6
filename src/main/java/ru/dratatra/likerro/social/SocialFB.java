/*
 * Facebook implementation of Social built on the Facebook SDK's AccessToken, LoginManager and
 * GraphRequest. Login state is read from the SDK's current access token, checking that it is
 * unexpired and grants every requested permission string. The nested controller runs the SDK login
 * inside SocialAuthActivity and turns its result into LoginData. Album and photo fetches send
 * asynchronous Graph GET requests and parse the raw JSON "data" array into PhotoAlbumsList or
 * PhotoList. The parsed album and photo classes fall back to defaults when fields are missing.
 */
package ru.dratatra.likerro.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Locale;

import ru.dratatra.likerro.utils.referrer.ReferrerActivity;

public class SocialFB extends Social {

	/**
	 * OFFLINE maps to an empty string, which getScopesSet drops, so OFFLINE never adds a
	 * permission to a request or a check.
	 */
	private static final String SCOPE_OFFILNE = "";
	/**
	 * This scope is not required for registration
	 */
	private static final String SCOPE_PHOTOS = "user_photos";
	private static final String SCOPE_EMAIL = "email";
	private static final String SCOPE_BIRTHDAY = "user_birthday";
	private static final String SCOPE_GENDER = "user_gender";

	public SocialFB(Context context) {
		super(context);
	}

	@Override
	public SocialNetwork getSocialNetwork() {
		return SocialNetwork.FACEBOOK;
	}

	/**
	 * Shared by the Social instance and the auth controller. With no scopes, containsAll of an
	 * empty list is true, so only a present, unexpired token is required.
	 */
	private static boolean isLoggedInStatic(String... scopes) {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null && !accessToken.isExpired()
				&& accessToken.getPermissions().containsAll(Arrays.asList(scopes));
	}

	@Override
	public boolean isLoggedIn(Scope... scopes) {
		// For example, isLoggedIn(OFFLINE) becomes an empty string array, so it reduces to the
		// plain token check.
		return isLoggedInStatic(getScopes(scopes));
	}

	@Override
	public Scope[] getRegistrationScopes() {
		return new Scope[] { Scope.EMAIL, Scope.GENDER, Scope.BIRTHDAY };
	}

	private static String getScopeImpl(Scope scope) {
		switch (scope) {
			case OFFLINE:
				return SCOPE_OFFILNE;
			case EMAIL:
				return SCOPE_EMAIL;
			case GENDER:
				return SCOPE_GENDER;
			case BIRTHDAY:
				return SCOPE_BIRTHDAY;
			case PHOTOS:
				return SCOPE_PHOTOS;
		}
		return null;
	}

	@Override
	public String getScope(Scope scope) {
		return getScopeImpl(scope);
	}

    private static final String REQUEST_GET_ALBUMS = "/%s/albums";

    @Override
    protected void getPhotoAlbumsInner(final SocialCallback<Social.PhotoAlbumsList, Void> callback) {
        Bundle params = new Bundle();
        params.putString("fields", "id,name,description,count,picture");

        // Dereferences the current token, so this may only run once a token exists, which
        // getPhotoAlbums ensures by checking login or logging in first.
        String queryU = String.format(Locale.getDefault(), REQUEST_GET_ALBUMS, AccessToken.getCurrentAccessToken().getUserId());

        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                queryU,
                params,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        if (response.getError() == null) {
                            // Parses the raw body rather than the SDK's JSON object, then reads
                            // its "data" array.
                            JsonElement json = jsonParser.parse(response.getRawResponse());
                            callback.onSuccess(new PhotoAlbumsList(json.getAsJsonObject().getAsJsonArray("data")));
                        } else {
                            callback.onFail(null);
                        }
                    }
                }
        ).executeAsync();
    }

    /**
     * %1$d requires a Long, so getPhotosInner casts albumId; an albumId of any other type throws
     * ClassCastException.
     */
    private static final String REQUEST_GET_PHOTOS = "%1$d/photos";

    @Override
    protected void getPhotosInner(final Object albumId, final SocialCallback<Social.PhotoList, Void> callback) {
        Bundle params = new Bundle();
        params.putString("fields", "id,images");

        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                String.format(Locale.getDefault(), REQUEST_GET_PHOTOS, (long) albumId),
                params,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        if (response.getError() == null) {
                            JsonElement json = jsonParser.parse(response.getRawResponse());
                            callback.onSuccess(new PhotoList(json.getAsJsonObject().getAsJsonArray("data")));
                        } else {
                            callback.onFail(null);
                        }
                    }
                }
        ).executeAsync();
    }

    public static class SocialAuthActivityController implements Social.SocialAuthActivityController {

		/**
		 * Created per controller; the SDK callback registered in onActivityResult is tied to this
		 * manager.
		 */
		private CallbackManager callbackManager = CallbackManager.Factory.create();

		@Override
		public void login(ReferrerActivity activity, String... scopes) {
			LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(scopes));
		}

		@Override
		public boolean isLoggedIn(String... scopes) {
			return isLoggedInStatic(scopes);
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data, final SocialLoginCallback callback) {
			// The callback is registered before the result is handed to callbackManager, so the
			// SDK has a target when it dispatches it. Cancel and error both map to onFail(null).
			LoginManager.getInstance().registerCallback(callbackManager,
					new FacebookCallback<LoginResult>() {
						@Override
						public void onSuccess(LoginResult loginResult) {
							callback.onSuccess(getLoginData(loginResult.getAccessToken()));
						}

						@Override
						public void onCancel() {
							callback.onFail(null);
						}

						@Override
						public void onError(FacebookException error) {
							callback.onFail(null);
						}
					});
			//this is for FB SDK
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}

		@Override
		public LoginData getLoginData() {
			return getLoginData(AccessToken.getCurrentAccessToken());
		}

		private LoginData getLoginData(AccessToken accessToken) {
			// Goes through the Date constructor, so expiresIn is the seconds left on the token at
			// this moment.
			return new LoginData(accessToken.getToken(), accessToken.getExpires(), accessToken.getUserId());
		}

	}

	/**
	 * Album cover with one fixed URL. It ignores the requested width, reports id 0, and falls back
	 * to "" when the URL is missing.
	 */
	public static class PhotoAlbumCover implements Social.Photo {

		private String url;

		public PhotoAlbumCover(JsonObject jsonObject) {
			url = jsonObject.has("url") ? jsonObject.get("url").getAsString() : "";
		}

		@Override
		public long getId() {
			return 0;
		}

		@Override
		public String getUrl(int imagewWidth) {
			return url;
		}

	}

	public static class PhotoAlbum implements Social.PhotoAlbum {

		private long id;
		private String description;
		private String title;
		private PhotoAlbumCover cover;
		private int count;

		public PhotoAlbum(JsonObject jsonObject) {
			// Missing fields fall back to 0 or "", so albums with partial JSON still parse.
			id = jsonObject.has("id") ? jsonObject.get("id").getAsLong() : 0;
			title = jsonObject.has("name") ? jsonObject.get("name").getAsString() : "";
			description = jsonObject.has("description") ? jsonObject.get("description").getAsString() : "";
			count = jsonObject.has("count") ? jsonObject.get("count").getAsInt() : 0;
			// The cover URL sits at picture.data.url. A missing level becomes an empty object,
			// giving a cover URL of "".
			JsonObject pictureObject = jsonObject.has("picture") ? jsonObject.getAsJsonObject("picture") : new JsonObject();
			JsonObject jsonCoverData = pictureObject.has("data") ? pictureObject.getAsJsonObject("data") : new JsonObject();
			cover = new PhotoAlbumCover(jsonCoverData);
		}

		@Override
		public long getId() {
			return id;
		}

		@Override
		public String getDescription() {
			return description;
		}

		@Override
		public String getTitle() {
			return title;
		}

		@Override
		public String getCoverUrl(int desiedImageWidth) {
			return cover.getUrl(desiedImageWidth);
		}

		@Override
		public int getCount() {
			return count;
		}

	}

	public static class Photo extends PhotoBase {

		private long id;

		public Photo(JsonObject jsonObject) {
			this.id = jsonObject.has("id") ? jsonObject.get("id").getAsLong() : 0;
			JsonArray imagesArray = jsonObject.has("images") ? jsonObject.getAsJsonArray("images") : new JsonArray();
			for (int i = 0; i < imagesArray.size(); i++) {
				JsonObject imageObject = imagesArray.get(i).getAsJsonObject();
				int width = imageObject.has("width") ? imageObject.get("width").getAsInt() : 0;
				int height = imageObject.has("height") ? imageObject.get("height").getAsInt() : 0;
				String source = imageObject.has("source") ? imageObject.get("source").getAsString() : "";
				// Keys each image by its shorter side, e.g. 720x480 gives 480. Images with the
				// same shorter side overwrite earlier ones, and a missing width or height gives
				// key 0.
				int size = Math.min(width, height);
				putSizeUrl(size, source);
			}
		}

		@Override
		public long getId() {
			return id;
		}

	}

	public static class PhotoAlbumsList extends SocialList<Social.PhotoAlbum> implements Social.PhotoAlbumsList {

		public PhotoAlbumsList(JsonArray jsonArray) {
			super(jsonArray);
		}

		@Override
		protected PhotoAlbum createItem(JsonObject jsonObject) {
			return new PhotoAlbum(jsonObject);
		}

	}

	public static class PhotoList extends SocialList<Social.Photo> implements Social.PhotoList {

		public PhotoList(JsonArray jsonArray) {
			super(jsonArray);
		}

		@Override
		protected Photo createItem(JsonObject jsonObject) {
			return new Photo(jsonObject);
		}

	}

}

/*
 * Base for social network access: a static factory picks a network implementation, and login runs
 * through a helper activity. login stores the caller's callback in a static map under a new
 * request id. It then launches SocialAuthActivity with that id, the scope strings and the network.
 * The activity drives the network's controller, then invokes and removes the stored callback.
 * Album and photo requests check the PHOTOS scope first and log in when it is missing before
 * calling the subclass's inner fetch. Base types parse JSON arrays into lists and pick a photo URL
 * by requested width.
 */
package ru.dratatra.likerro.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.utils.referrer.ReferrerActivity;
import ru.dratatra.likerro.utils.referrer.ReferrerUtilsKt;

/**
 * Abstract class for encapsulation of operations with social networks
 *
 */
public abstract class Social {

	/**
	 * Pending login callbacks keyed by request id; shared by every Social instance and the auth
	 * activity, which looks an entry up by the id it receives in its Intent.
	 */
	private static final HashMap<Integer, SocialLoginCallback> loginCallbacks = new HashMap<Integer, SocialLoginCallback>();
	/**
	 * Incremented before use, so the first issued id is 1 and id 0 never maps to a callback.
	 */
	private static int loginRequestIdCounter = 0;
    protected static final JsonParser jsonParser = new JsonParser();

	/**
	 * Social networks
	 *
	 */
	public enum SocialNetwork {
		VKONTAKTE,
		FACEBOOK,
		INSTAGRAM
	}

	/**
	 * Encapsulates data returned by Social after login procedure
	 *
	 */
	public static class LoginData {

		public final String token;
		/**
		 * Seconds remaining until the token expires, relative to the moment the LoginData was
		 * built.
		 */
		public final int expiresIn;
		public final String userId;

		public LoginData(String token, int expiresIn, String userId) {
			this.token = token;
			this.expiresIn = expiresIn;
			this.userId = userId;
		}

		public LoginData(String token, Date expiresDate, String userId) {
			// Converts an absolute expiry into seconds from now, e.g. an expiry 90,000 ms ahead
			// gives 90; a past date gives a negative value.
			this(token, (int) ((expiresDate.getTime() - new Date().getTime()) / 1000), userId);
		}

	}

	/**
	 * Data required to fetch
	 *
	 */
	public enum Scope {
		OFFLINE,
		EMAIL,
		PHOTOS,
		GENDER,
		BIRTHDAY
	}

	public interface SocialAuthActivityController {

		void login(ReferrerActivity activity, String... scopes);

		boolean isLoggedIn(String... scopes);

		void onActivityResult(int requestCode, int resultCode, Intent data, SocialLoginCallback callback);

		LoginData getLoginData();
	}

	/**
	 * Activity that is used to handle login. Scopes are passed through Intent extras and the
	 * network-specific controller runs the login. The result is passed to onActivityResult()
	 * which runs the callback registered for the login request.
	 *
	 */
	public static class SocialAuthActivity extends BaseActivity {

		/**
		 * Extra keys written by Social.login and read back in onCreate; both sides must use the
		 * same names.
		 */
		public static final String INTENT_FIELD_ID = "loginRequestId";
		public static final String INTENT_FIELD_SCOPE = "scope";
		public static final String INTENT_FIELD_NETWORK = "socialNetwork";

		private SocialAuthActivityController loginController;

		@Override
		public int getLayoutResource() {
			return 0;
		}

		private int loginRequestId = 0;

		/**
		 * Bridges a controller result to the registered callback and always closes the activity,
		 * on success or failure.
		 */
		private SocialLoginCallback loginCallback = new SocialLoginCallback() {
			@Override
			public void onSuccess(LoginData result) {
				runLoginCallbackSuccess(result);
				finish();
			}

			@Override
			public void onFail(Void result) {
				runLoginCallbackFail();
				finish();
			}
		};

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Intent intent = getIntent();
			// Defaults to 0 when the extra is absent; since issued ids start at 1, no callback is
			// found and the result is dropped.
			loginRequestId = intent.getIntExtra(INTENT_FIELD_ID, 0);
			String[] scopes = intent.getStringArrayExtra(INTENT_FIELD_SCOPE);
			SocialNetwork socialNetwork = (SocialNetwork) intent.getSerializableExtra(INTENT_FIELD_NETWORK);
			loginController = getSocialAuthController(socialNetwork);
			// No controller exists for VKONTAKTE, so the login fails at once and the activity
			// finishes.
			if (loginController == null) {
				loginCallback.onFail(null);
				return;
			}
			if (loginController.isLoggedIn(scopes)) {
				//already logged in with the requested scopes
				loginCallback.onSuccess(loginController.getLoginData());
			} else {
				//ensure we don't run login again when the activity is recreated
				if (savedInstanceState == null) {
					login(scopes);
				}
			}
		}

		private void login(String[] scopes) {
			loginController.login(this, scopes);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// The controller owns the handling of the network's result and reports it through
			// loginCallback, which finishes the activity.
			loginController.onActivityResult(requestCode, resultCode, data, loginCallback);
		}

		/**
		 * Looks up the caller's callback by this activity's request id, runs it, then removes the
		 * entry, so each registered callback fires at most once.
		 */
		private void runLoginCallbackSuccess(LoginData result) {
			SocialLoginCallback loginCallback = getLoginCallback(loginRequestId);
			if (loginCallback != null) {
				loginCallback.onSuccess(result);
				loginCallbacks.remove(loginRequestId);
			}
		}

		private void runLoginCallbackFail() {
			SocialLoginCallback loginCallback = getLoginCallback(loginRequestId);
			if (loginCallback != null) {
				loginCallback.onFail(null);
				loginCallbacks.remove(loginRequestId);
			}
		}

	}

	public interface SocialCallback<S, F> {

		void onSuccess(S result);

		void onFail(F error);

	}

	public interface SocialLoginCallback extends SocialCallback<LoginData, Void> {

	}

	public interface PhotoAlbum {

		long getId();

		String getDescription();

		String getTitle();

		String getCoverUrl(int desiedImageWidth);

		int getCount();

	}

	public interface PhotoAlbumsList extends List<PhotoAlbum> {

	}

	public interface Photo extends Serializable {

		long getId();

        String getUrl(int imagewWidth);

	}

	public static abstract class PhotoBase implements Serializable, Photo {

		/**
		 * Maps a size key to its image URL; putting an existing size replaces the earlier URL.
		 */
		private final Map<Integer, String> sizeUrlMap = new HashMap<Integer, String>();
		private Integer[] sortedSizes = null;

		protected final void putSizeUrl(int size, String url) {
			sizeUrlMap.put(size, url);
			// Drops the cached sorted keys so the next getSortedSizes rebuilds them with the new
			// size.
			sortedSizes = null;
		}

		/**
		 * Lazily builds and caches the keys in ascending order; the cache stays valid until the
		 * next putSizeUrl.
		 */
		protected final Integer[] getSortedSizes() {
			if (sortedSizes == null) {
				sortedSizes = new Integer[sizeUrlMap.size()];
				sizeUrlMap.keySet().toArray(sortedSizes);
				Arrays.sort(sortedSizes);
			}
			return sortedSizes;
		}

		/**
		 * Picks the first stored size strictly greater than the request, else the largest. With
		 * sizes 50,100,200: size=100 gives 200, since 100 is not greater than 100; size=300 gives
		 * 200.
		 */
		private int getNeededSize(int size) {
			//if server returned 50,100,200, size=20 -> 50 
			int neededSize = 0;
			for (int sizeJ : getSortedSizes()) {
				neededSize = sizeJ;
				if (sizeJ > size) {
					break;
				}
			}
			return neededSize;
		}

        @Override
        public String getUrl(int imagewWidth) {
            // With no sizes stored, getNeededSize returns 0, so the lookup uses key 0.
            return sizeUrlMap.get(getNeededSize(imagewWidth));
        }

    }

	public interface PhotoList extends List<Photo> {

	}

	/**
	 * List built straight from a JSON array. Subclasses decide how each element becomes an item.
	 */
	public static abstract class SocialList<E> extends ArrayList<E> {

		/**
		 * Runs before the subclass constructor body, so createItem can rely only on its argument.
		 * Each array element must be a JSON object, otherwise Gson's getAsJsonObject throws.
		 */
		public SocialList(JsonArray jsonArray) {
			for (int i = 0; i < jsonArray.size(); i++) {
				JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
				E item = createItem(jsonObject);
				// A null item from createItem skips that element, so the list can be shorter than
				// the array.
				if (item != null) {
					add(item);
				}
			}
		}

		protected abstract E createItem(JsonObject jsonObject);

	}

	private static SocialLoginCallback getLoginCallback(int id) {
		return loginCallbacks.get(id);
	}

	/**
	 * Returns object that can be used to implement operations with social-network in application.
	 *
	 * @param socialNetwork Network for which we need to provide Social
	 * @param context		Context passed to the created Social
	 * @return Social for FB or Instagram, null for other networks
	 */
	public static Social getInstance(SocialNetwork socialNetwork, Context context) {
		// VKONTAKTE falls through to null, so callers must handle a null Social.
		Social socialObj = null;
		switch (socialNetwork) {
			case VKONTAKTE:
				break;
			case FACEBOOK:
				socialObj = new SocialFB(context);
				break;
			case INSTAGRAM:
				socialObj = new SocialInstagram(context);
				break;
		}
		return socialObj;
	}

	/**
	 * Mirrors getInstance: VKONTAKTE and any unmatched value give null, which SocialAuthActivity
	 * treats as a failed login.
	 */
	private static SocialAuthActivityController getSocialAuthController(SocialNetwork socialNetwork) {
		switch (socialNetwork) {
			case VKONTAKTE:
				return null;
			case FACEBOOK:
				return new SocialFB.SocialAuthActivityController();
			case INSTAGRAM:
				return new SocialInstagram.SocialAuthActivityController();
		}
		return null;
	}

	private Context context;

	protected Social(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

    public abstract SocialNetwork getSocialNetwork();

    public abstract boolean isLoggedIn(Scope... scopes);

	/**
	 * Scopes required for registration process
	 *
	 */
	public abstract Scope[] getRegistrationScopes();

	/**
	 * Converts Scope instance of Social class to scope String used by specific social
	 *
	 */
	public abstract String getScope(Scope scope);

	/**
	 * Login in specific social with required scopes
	 *
	 */
	public void login(final SocialLoginCallback callback, Scope... scopes) {
		// The callback is registered before the activity starts, so the activity can find it by id
		// in onCreate.
		int loginRequestId = getLoginRequestId();
		loginCallbacks.put(loginRequestId, callback);
		Intent intent = new Intent(context, SocialAuthActivity.class);
		intent.putExtra(SocialAuthActivity.INTENT_FIELD_ID, loginRequestId);
		// Scopes are converted to this network's strings here, so the activity only deals with
		// plain strings.
		intent.putExtra(SocialAuthActivity.INTENT_FIELD_SCOPE, getScopes(scopes));
		// The enum is Serializable, which is how SocialAuthActivity reads it back with
		// getSerializableExtra.
		intent.putExtra(SocialAuthActivity.INTENT_FIELD_NETWORK, getSocialNetwork());
		ReferrerUtilsKt.startActivityWithReferrer(context, "social_login", intent);
	}

	private int getLoginRequestId() {
		return ++loginRequestIdCounter;
	}

	/**
	 * Array order follows the HashSet and is not the order of the arguments.
	 */
	public String[] getScopes(Scope... scopes) {
		Set<String> scopesSet = getScopesSet(scopes);
		String[] scopesString = new String[scopesSet.size()];
		scopesSet.toArray(scopesString);
		return scopesString;
	}

	/**
	 * Converts scopes to this network's strings, removing duplicates.
	 */
	public Set<String> getScopesSet(Scope... scopes) {
		Set<String> scopesSet = new HashSet<String>(scopes.length);
		for (Scope scope : scopes) {
			String scopeString = getScope(scope);
			// Null or empty strings are skipped, so a scope a network maps to "" adds no
			// permission.
			if (scopeString != null && scopeString.length() > 0) {
				scopesSet.add(scopeString);
			}
		}
		return scopesSet;
	}

    public void getPhotoAlbums(final SocialCallback<PhotoAlbumsList, Void> callback) {
        // Fetches directly when PHOTOS is already granted; otherwise logs in for PHOTOS and
        // fetches only after a successful login.
        if (isLoggedIn(Scope.PHOTOS)) {
            getPhotoAlbumsInner(callback);
        } else {
            login(new SocialLoginCallback() {
                @Override
                public void onSuccess(LoginData result) {
                    getPhotoAlbumsInner(callback);
                }
                @Override
                public void onFail(Void error) {
                    // A failed or cancelled login is reported to the caller as a fetch failure
                    // with a null error.
                    callback.onFail(error);
                }
            }, Scope.PHOTOS);
        }
    }

    /**
	 * Get list of albums using Social.Scope#PHOTOS
	 *
	 */
    protected abstract void getPhotoAlbumsInner(final SocialCallback<PhotoAlbumsList, Void> callback);

    /**
     * albumId is passed through untouched, so its type must match what the subclass's
     * getPhotosInner expects.
     */
    public void getPhotos(final Object albumId, final SocialCallback<PhotoList, Void> callback) {
        if (isLoggedIn(Scope.PHOTOS)) {
            getPhotosInner(albumId, callback);
        } else {
            login(new SocialLoginCallback() {
                @Override
                public void onSuccess(LoginData result) {
                    getPhotosInner(albumId, callback);
                }
                @Override
                public void onFail(Void error) {
                    callback.onFail(error);
                }
            }, Scope.PHOTOS);
        }
    }

    /**
	 * Get photos of specific album using Social.Scope#PHOTOS
	 *
	 */
    protected abstract void getPhotosInner(final Object albumId, final SocialCallback<PhotoList, Void> callback);

}

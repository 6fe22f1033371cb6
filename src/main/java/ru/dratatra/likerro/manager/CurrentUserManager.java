package ru.dratatra.likerro.manager;

import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class CurrentUserManager {
    private static final String KEY_USER = "CurrentUserManager.KEY_USER";
    private static final String TAG = "CurrentUserManager";
    private static CurrentUserManager sInstance;
    private BehaviorSubject<UserModelCurrent> mCurrentUserSubject;

    private CurrentUserManager() {
        mCurrentUserSubject = BehaviorSubject.create();

        final Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();

        mCurrentUserSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserModelCurrent>() {
                    @Override
                    public void call(UserModelCurrent user) {
                        try {
                            SharedPrefs.getInstance().edit()
                                    .putString(KEY_USER, gson.toJson(user))
                                    .apply();
                        } catch (JsonSyntaxException e) {
                            Timber.e(e, "trying to save user to shared prefs");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        String savedUserJson = SharedPrefs.getInstance().getString(KEY_USER, null);
        if (!TextUtils.isEmpty(savedUserJson)) {
            try {
                UserModelCurrent user = gson.fromJson(savedUserJson, UserModelCurrent.class);

                mCurrentUserSubject.onNext(user);
            } catch (JsonSyntaxException e) {
                Timber.e(e, "trying to restore user from shared prefs");
            }
        }
    }

    public static synchronized CurrentUserManager getInstance() {
        if (sInstance == null) {
            sInstance = new CurrentUserManager();
        }

        return sInstance;
    }

    public boolean exists() {
        return mCurrentUserSubject.getValue() != null;
    }

    public UserModelCurrent get() {
        UserModelCurrent user = mCurrentUserSubject.getValue();

        return user == null ? null : new UserModelCurrent(user);
    }

    public void set(UserModelCurrent user) {
        mCurrentUserSubject.onNext(user);
    }

    public Observable<UserModelCurrent> userObs() {
        return mCurrentUserSubject.asObservable().observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserModelCurrent> refresh() {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("fields", "country,city,age,about_me,avatar,vip_end,gender,birthday,email_approved,"
                + "complainted,avatar_status,is_hidden,meeting_last_visit,register_time,"
                + "is_banned,ban_till_time,meeting_first_visit,payable,can_change_age_gender,"
                + "offers_enabled,video_enabled,ig_user_id,ig_username,vip_trial_ttl,preferences,"
                + "coins,coins_daily,coins_daily_progress_current,coins_daily_progress_maximum,"
                + "wanna_talk,actions,cardExtension,audioGreeting,audioVisualization");

        final BehaviorSubject<UserModelCurrent> outerSubj = BehaviorSubject.create();

        this.<JsonObject>apiRequest("user.getMyInfo", params)
                .map(new Func1<JsonObject, UserModelCurrent>() {
                    @Override
                    public UserModelCurrent call(JsonObject jsonObject) {
                        return new UserModelCurrent(jsonObject);
                    }
                })
                .doOnNext(new Action1<UserModelCurrent>() {
                    @Override
                    public void call(UserModelCurrent user) {
                        mCurrentUserSubject.onNext(user);
                    }
                })
                .subscribe(new Action1<UserModelCurrent>() {
                    @Override
                    public void call(UserModelCurrent user) {
                        outerSubj.onNext(user);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        outerSubj.onError(throwable);
                    }
                });

        return outerSubj.asObservable();
    }

    public Observable<Boolean> save(UserModelCurrent user) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("first_name", user.getFirstName());
        params.put("gender", user.getGender());

        Date birthday = user.getBirthday();
        if (birthday != null) {
            String birthdayString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday);
            params.put("birthday", birthdayString);
        }

        params.put("about", user.getAbout());

        if (!TextUtils.isEmpty(user.getCityId())) {
            params.put("city_id", user.getCityId());
        }
        if (!TextUtils.isEmpty(user.getCountryId())) {
            params.put("country_id", user.getCountryId());
        }

        params.put("prefs", user.getPrefsString());

        return saveRequest(user, "user.updateMyInfo", params, true)
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean status) {
                        GameFragment.invalidateCardsPool();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(Likerro.getAppContext(),
                                R.string.error_not_saved,
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    public Observable<Boolean> save(UserModelCurrent user, String prefsString) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("prefs", prefsString);

        return saveRequest(user, "meeting.UpdateMyInfo", params, true).doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean status) {
                        GameFragment.invalidateCardsPool();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(Likerro.getAppContext(),
                                R.string.error_not_saved,
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    public Observable<Boolean> saveRequest(final UserModelCurrent user, final String method,
                                           final OapiRequest.Parameters params, final boolean refresh) {
        final UserModelCurrent oldUser = mCurrentUserSubject.getValue();

        final BehaviorSubject<Boolean> saveSubj = BehaviorSubject.create();

        this.<JsonElement>apiRequest(method, params)
                .map(new Func1<JsonElement, Boolean>() {
                    @Override
                    public Boolean call(JsonElement jsonElement) {
                        return jsonElement.getAsJsonPrimitive().getAsBoolean();
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean status) {
                        return status
                                ? Observable.just(true)
                                : Observable.<Boolean>error(new RuntimeException("status == false"));
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean status) {
                        saveSubj.onNext(status);
                        mCurrentUserSubject.onNext(user);

                        if (refresh) {
                            refresh();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCurrentUserSubject.onNext(oldUser);
                        saveSubj.onError(throwable);
                    }
                });

        return saveSubj.asObservable();
    }

    public Observable<JsonObject> fetchIgInfo(String token) {
        final BehaviorSubject<JsonObject> requestSubj = BehaviorSubject.create();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("ig_token", token);

        this.<JsonObject>apiRequest("user.fetchIgInfo", params).flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(JsonObject jsonObject) {
                        if (jsonObject.has("result") && jsonObject.get("result").getAsBoolean()) {
                            JsonObject data = jsonObject.has("data")
                                    ? jsonObject.getAsJsonObject("data")
                                    : new JsonObject();

                            String id = data.has("id") ? data.get("id").getAsString() : null;
                            String username = data.has("username") ? data.get("username").getAsString() : null;

                            UserModelCurrent user = mCurrentUserSubject.getValue();
                            user.setIgUserId(id);
                            user.setIgUsername(username);
                            mCurrentUserSubject.onNext(user);

                            return Observable.just(data);
                        } else {
                            return Observable.error(new RuntimeException());
                        }
                    }
                }).subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject data) {
                        requestSubj.onNext(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        requestSubj.onError(throwable);
                    }
                });

        return requestSubj.asObservable();
    }

    private <T> Observable<T> apiRequest(final String method, final OapiRequest.Parameters params) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                new OapiRequest(method, params != null ? params : new OapiRequest.Parameters()).send(new OapiRequest.OapiCallback() {
                    @Override
                    public void onSuccess(JsonElement jse) {
                        if (jse.isJsonObject()) {
                            subscriber.onNext((T) jse.getAsJsonObject());
                        } else {
                            subscriber.onNext((T) jse);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(OapiRequest.OapiError oapiError) {
                        subscriber.onError(new RuntimeException(oapiError == null ? "" : oapiError.getMessage()));
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public static void setUserAvatarToView(SimpleDraweeView avatar) {
        if (PhotoManager.getInstance().hasAvatar()) {
            avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));

            avatar.setImageURI(
                    Uri.parse(PhotoManager.getInstance().getAvatarUrl())
            );
        }
    }
}

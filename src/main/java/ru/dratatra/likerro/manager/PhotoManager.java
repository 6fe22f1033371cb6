/*
 * Keeps the current user's photo grid and avatar in Rx subjects and syncs them with the server's
 * photo API. The grid is a list of Entry slots in mDataSubject. Reads go through getCurrentData,
 * which returns a sorted copy holding the same Entry objects as the subject, so methods change
 * entries in place and then push the list with onNext. Server calls go through apiRequest, which
 * works on a background pool and delivers on the main thread. Uploads, removals, main-photo
 * changes and moderation results update the grid, and a main-photo change also updates the avatar
 * subject, whose displayed value is persisted.
 */
package ru.dratatra.likerro.manager;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import cloud.pelnevan.api.PNDTracker;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.dratatra.likerro.models.Photo;
import ru.dratatra.likerro.models.response.PhotoUploadResponse;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiRequest.OapiCallback;
import ru.dratatra.likerro.oapi.OapiRequest.OapiError;
import ru.dratatra.likerro.oapi.OapiRequest.Parameters;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.conversion_events.ConversionEventsManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * A process-wide singleton obtained through getInstance, whose subjects are its only shared state.
 * The list reads are synchronized. Results from apiRequest arrive on the main thread, and the
 * callbacks that mutate entries run there.
 */
public class PhotoManager {
    private static final String TAG = "PhotoManager";
    /**
     * Number of slots in the grid; wrap pads a server list with EMPTY entries up to this size, so
     * 3 photos become 3 DISPLAY entries plus 5 EMPTY ones.
     */
    private static final int ENTRIES_COUNT = 8;
    /**
     * SharedPrefs keys holding the last displayed avatar so it can be restored on construction;
     * both are written together by the avatar subscription in the constructor.
     */
    private static final String KEY_AVATAR_URL = "PhotoManager.KEY_AVATAR_URL";
    private static final String KEY_AVATAR_ID = "PhotoManager.KEY_AVATAR_ID";

    private static PhotoManager sInstance;

    /**
     * Photos declined by moderation, waiting to be shown to the user; it starts with no value, so
     * getValue returns null until setDeclined adds one.
     */
    private BehaviorSubject<List<Photo>> mRejectedSubject = BehaviorSubject.create();
    /**
     * Current grid, seeded with ENTRIES_COUNT EMPTY entries so getValue is never null; clearData
     * replaces the whole subject.
     */
    private BehaviorSubject<List<Entry>> mDataSubject = BehaviorSubject.create(wrap(null));
    /**
     * Current avatar; it starts as an EMPTY entry so hasAvatar and getAvatarUrl can read getValue
     * without a null check.
     */
    private BehaviorSubject<Entry> mAvatarSubject = BehaviorSubject.create(new Entry());

    /**
     * Upload failures for screens that do not hold the per-call observable from uploadPhoto;
     * clearUploadError pushes null as a reset.
     */
    private PublishSubject<Throwable> mUploadErrorSubj = PublishSubject.create();

    /**
     * Slot lifecycle: EMPTY, then UPLOADING or UPLOADING_AVATAR while a request is in flight, then
     * DISPLAY once a Photo is attached.
     */
    public enum Status {
        EMPTY, UPLOADING_AVATAR, UPLOADING, DISPLAY
    }

    public static class Entry implements Comparable<Entry> {
        public Status status = Status.EMPTY;
        public Photo photo;
        /**
         * Set only by uploadPhoto; the upload callbacks find their slot by comparing this with the
         * uploaded Uri.
         */
        public Uri uri;

        public Entry() {
        }

        public Entry(Photo photo) {
            this.photo = photo;
            this.status = Status.DISPLAY;
        }

        @Override
        public String toString() {
            return "Entry{" +
                    "photo=" + photo +
                    ", status=" + status +
                    '}' + "\n";
        }

        /**
         * Orders slots for display. An avatar upload comes first; if both slots have photos,
         * Photo.compareTo decides; otherwise the status decides, with DISPLAY before UPLOADING
         * before EMPTY. For example, a DISPLAY entry against an EMPTY one returns -1, and two
         * EMPTY entries return 0.
         */
        @Override
        public int compareTo(Entry other) {
            if (status == Status.UPLOADING_AVATAR) {
                return -1;
            } else if (other.status == Status.UPLOADING_AVATAR) {
                return 1;
            }

            int cmpPhotos = comparePhotos(other);
            if (cmpPhotos != 0) {
                return cmpPhotos;
            }

            if (status == other.status) {
                return 0;
            } else if (status == Status.DISPLAY) {
                return -1;
            } else if (other.status == Status.DISPLAY) {
                return 1;
            } else if (status == Status.UPLOADING) {
                return -1;
            } else if (other.status == Status.UPLOADING) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * Returns 0 when either side has no photo, so the status rules decide for empty and
         * uploading slots.
         */
        private int comparePhotos(Entry other) {
            if (photo != null && other.photo != null) {
                return photo.compareTo(other.photo);
            }
            return 0;
        }
    }

    /**
     * Restores the persisted avatar before subscribing. BehaviorSubject replays its current value,
     * so the first value the subscription sees is the restored avatar or the EMPTY default.
     */
    private PhotoManager() {
        String avaUrl = SharedPrefs.getInstance().get(KEY_AVATAR_URL, null);
        if (!TextUtils.isEmpty(avaUrl)) {
            // The id is read only when a URL was stored, since both keys are always written
            // together.
            long id = SharedPrefs.getInstance().getLong(KEY_AVATAR_ID);
            Photo photo = new Photo(id, avaUrl);
            Entry entry = new Entry(photo);
            mAvatarSubject.onNext(entry);
        }
        // Persists each avatar that reaches DISPLAY; EMPTY or uploading avatars leave the stored
        // keys unchanged.
        mAvatarSubject.subscribe(new Action1<Entry>() {
            @Override
            public void call(Entry entry) {
                if (entry.status == Status.DISPLAY) {
                    SharedPrefs.getInstance().edit()
                            .putString(KEY_AVATAR_URL, entry.photo.getUrl())
                            .putLong(KEY_AVATAR_ID, entry.photo.getID())
                            .apply();
                }
            }
        });
    }

    /**
     * Lazily creates the single instance; synchronized so two first callers on different threads
     * cannot build two managers with separate subjects.
     */
    public synchronized static PhotoManager getInstance() {
        if (sInstance == null) {
            sInstance = new PhotoManager();
        }
        return sInstance;
    }

    /**
     * Emits the grid on every change, sorted with Entry.compareTo. The sort works on the list
     * object the subject holds, so it also reorders what later getValue calls return.
     */
    public Observable<List<Entry>> photosObs() {
        return mDataSubject.asObservable()
                .map(new Func1<List<Entry>, List<Entry>>() {
                    @Override
                    public List<Entry> call(List<Entry> entries) {
                        Collections.sort(entries);
                        return entries;
                    }
                });
    }

    /**
     * Emits true when at least one slot is not EMPTY, so uploads in flight count as well as
     * displayed photos; toList over the finite Observable.from gives one list per grid emission.
     */
    public Observable<Boolean> hasPhotosToDisplayObs() {
        return photosObs().flatMap(new Func1<List<Entry>, Observable<List<Entry>>>() {
            @Override
            public Observable<List<Entry>> call(List<Entry> entries) {
                return Observable.from(entries)
                        .filter(new Func1<Entry, Boolean>() {
                            @Override
                            public Boolean call(Entry entry) {
                                return entry.status != Status.EMPTY;
                            }
                        })
                        .toList();
            }
        }).map(new Func1<List<Entry>, Boolean>() {
            @Override
            public Boolean call(List<Entry> entries) {
                return !entries.isEmpty();
            }
        });
    }

    /**
     * Reloads the grid from meeting.myPhotos and pads the server list to ENTRIES_COUNT slots with
     * wrap.
     */
    public void refresh() {
        apiRequest("meeting.myPhotos", null, Photo[].class)
                .map(new Func1<Photo[], List<Entry>>() {
                    @Override
                    public List<Entry> call(Photo[] photos) {
                        return wrap(Arrays.asList(photos));
                    }
                })
                .filter(new Func1<List<Entry>, Boolean>() {
                    // Drops the server list while any slot is uploading. Replacing the grid then
                    // would discard the uploading entries whose uri the upload callbacks search
                    // for.
                    @Override
                    public Boolean call(List<Entry> entries) {
                        return !hasUploading();
                    }
                })
                .subscribe(new Action1<List<Entry>>() {
                               @Override
                               public void call(List<Entry> entries) {
                                   mDataSubject.onNext(entries);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                // Refresh errors are only logged, and the grid keeps its previous
                                // value.
                                Timber.e(error);
                            }
                        });
    }

    /**
     * Marks the first EMPTY slot as uploading, sends photo.upload and returns a per-call
     * observable that emits the new Photo or the error. The request starts here, and a
     * PublishSubject does not replay, so callers must subscribe right away to see the result.
     */
    public Observable<Photo> uploadPhoto(Uri uri, boolean isAvatar) {
        // The first photo is always uploaded as the avatar: with an all-EMPTY grid, isAvatar
        // becomes true whatever the caller passed.
        if (countNonEmpty(getCurrentData()) == 0) {
            isAvatar = true;
        }

        List<Entry> data = getCurrentData();
        // Slots are walked in sorted order, where EMPTY slots come last, so the first EMPTY one is
        // taken. If all slots are filled, none is marked but the request below is still sent.
        for (Entry e : data) {
            if (e.status == Status.EMPTY) {
                e.status = isAvatar ? Status.UPLOADING_AVATAR : Status.UPLOADING;
                e.uri = uri;
                if (isAvatar) {
                    // Publishing the uploading slot as the avatar lets avatar observers show it
                    // before the server answers.
                    mAvatarSubject.onNext(e);
                }
                break;
            }
        }
        // The slot was changed in place on the shared Entry object; onNext is what notifies
        // subscribers.
        mDataSubject.onNext(data);

        Parameters parameters = new Parameters();
        parameters.put("photo", uri);
        if (isAvatar) {
            parameters.put("is_avatar", true);
        }

        // Adds a flag parameter on the user's first day, with the value 3 instead of 1 when it is
        // also the first session.
        if (Statistic.getInstance().isFirstDay()) {
            int flag = 1;
            if (Statistic.getInstance().isFirstSession()) {
                flag = 3;
            }
            parameters.put("flag", flag);
        }

        // isAvatar is reassigned above, so the anonymous callbacks need a final copy.
        final boolean fIsAvatar = isAvatar;

        final PublishSubject<Photo> photoPublishSubject = PublishSubject.create();

        SMLogger.getInstance().sendLog("smPhotoUpload", "PhotoManager#uploadPhoto|start");

        StatisticsManager.getInstance().send("PHOTO", "upload_started");
        apiRequest("photo.upload", parameters, PhotoUploadResponse.class)
                .map(new Func1<PhotoUploadResponse, Photo>() {
                    @Override
                    public Photo call(PhotoUploadResponse uploadResponse) {
                        // A missing status object counts as success. Only an explicit false
                        // throws, which skips the next map and goes to the error handler below.
                        if (uploadResponse.status != null && !uploadResponse.status.status) {
                            SMLogger.getInstance().sendLog("smPhotoUpload", "PhotoManager#uploadPhoto|bad_status");
                            StatisticsManager.getInstance().send("PHOTO", "upload_failed_bad_status");
                            throw new RuntimeException("failed to upload, status = false");
                        }
                        return new Photo(uploadResponse.id, uploadResponse.url);
                    }
                })
                .map(new Func1<Photo, Photo>() {
                    @Override
                    public Photo call(Photo newPhoto) {
                        // Re-reads the grid rather than reusing the earlier list, since it may
                        // have been pushed again while the request ran; the slot is found by its
                        // uri.
                        List<Entry> data = getCurrentData();
                        Entry entry = null;
                        for (Entry e : data) {
                            if (isUploadingStatus(e) && e.uri.equals(uri)) {
                                entry = e;
                                break;
                            }
                        }

                        // No matching slot, as when no EMPTY slot was free: the photo still
                        // reaches the subscriber, but the grid is not changed.
                        if (entry == null) {
                            return newPhoto;
                        }

                        entry.status = Status.DISPLAY;
                        entry.photo = newPhoto;

                        // For an avatar upload, the main flag is first cleared on every displayed
                        // photo, so afterwards the new photo is the only displayed one marked
                        // main.
                        if (fIsAvatar) {
                            for (Entry e : data) {
                                if (e.status == Status.DISPLAY) {
                                    e.photo.setIsMain(false);
                                }
                            }
                            entry.photo.setIsMain(true);
                            // A new avatar still under moderation is recorded on the current user
                            // model, which is then stored back through CurrentUserManager.
                            if (entry.photo.isOnModeration()) {
                                UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                                currentUser.setAvatarOnModeration();
                                CurrentUserManager.getInstance().set(currentUser);
                            }

                            mAvatarSubject.onNext(entry);
                        }

                        mDataSubject.onNext(data);

                        return newPhoto;
                    }
                })
                .subscribe(new Action1<Photo>() {
                               // Success reporting runs after the grid update above, and the photo
                               // is then forwarded to this call's observable.
                               @Override
                               public void call(Photo newPhoto) {
                                   SMLogger.getInstance().sendLog("smPhotoUpload", "PhotoManager#uploadPhoto|success");
                                   StatisticsManager.getInstance().send("PHOTO", "upload_finished_successful");
                                   PNDTracker.getInstance().logEvent("ap_my_photo_upload");
                                   ConversionEventsManager.INSTANCE.logEvent("ap_my_photo_upload");
                                   photoPublishSubject.onNext(newPhoto);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                Timber.e(error, "error upload photo");
                                // Finds the slot this upload marked, again by uri, so it can be
                                // rolled back to EMPTY.
                                List<Entry> data = getCurrentData();
                                Entry entry = null;

                                for (Entry e : data) {
                                    if (isUploadingStatus(e) && e.uri.equals(uri)) {
                                        entry = e;
                                        break;
                                    }
                                }
                                // When no slot was marked, the handler returns here, before the
                                // logs and before either subject is given the error.
                                if (entry == null) {
                                    return;
                                }
                                boolean wasUploadingAvatar = entry.status == Status.UPLOADING_AVATAR;
                                entry.status = Status.EMPTY;
                                mDataSubject.onNext(data);

                                // If the failed upload was the avatar, the avatar falls back to
                                // the current main photo, or to the now EMPTY slot when there is
                                // no main photo.
                                if (wasUploadingAvatar) {
                                    Entry mainEntry = findMain();
                                    if (mainEntry != null) {
                                        mAvatarSubject.onNext(mainEntry);
                                    } else {
                                        mAvatarSubject.onNext(entry);
                                    }
                                }

                                SMLogger.getInstance().sendLog("smPhotoUpload", "PhotoManager#uploadPhoto|failed_request");
                                SMLogger.getInstance().sendLog("smPhotoUpload", "PhotoManager#uploadPhoto|err:" + error.getMessage());
                                StatisticsManager.getInstance().send("PHOTO", "upload_failed_request:" + error.getMessage());

                                // The error goes both to this call's observable and to the shared
                                // stream behind uploadPhotoObs.
                                photoPublishSubject.onError(error);
                                mUploadErrorSubj.onNext(error);
                            }
                        });

        return photoPublishSubject.asObservable();
    }

    /**
     * Returns the first displayed photo flagged main, in sorted order, or null.
     */
    private Entry findMain() {
        for (Entry entry : getCurrentData()) {
            if (entry.status == Status.DISPLAY && entry.photo.isMain()) {
                return entry;
            }
        }
        return null;
    }

    public Observable<Throwable> uploadPhotoObs() {
        return mUploadErrorSubj.asObservable();
    }

    /**
     * Pushes null, so uploadPhotoObs subscribers must treat null as no error.
     */
    public void clearUploadError() {
        mUploadErrorSubj.onNext(null);
    }

    /**
     * Removes a photo on the server, then locally, in a fixed order. checkForMainUpdate runs while
     * the photo is still in the grid, so it can read its main flag and promote another photo. Then
     * clearPhoto empties the slot, the grid is pushed, and checkForAvatarUpdate counts what is
     * left. A false server status is filtered out, so none of the later steps run and the returned
     * observable emits nothing.
     */
    public Observable<Boolean> remove(final long photoID) {
        Parameters parameters = new Parameters();
        parameters.put("photo_id", photoID);

        final PublishSubject<Boolean> removeSubj = PublishSubject.create();
        apiRequest("photo.remove", parameters, ru.dratatra.likerro.models.response.Status.class)
                .filter(new Func1<ru.dratatra.likerro.models.response.Status, Boolean>() {
                    @Override
                    public Boolean call(ru.dratatra.likerro.models.response.Status status) {
                        return status.status;
                    }
                })
                .flatMap(new Func1<ru.dratatra.likerro.models.response.Status, Observable<?>>() {
                    @Override
                    public Observable<?> call(ru.dratatra.likerro.models.response.Status ignored) {
                        return checkForMainUpdate(photoID);
                    }
                })
                .flatMap(new Func1<Object, Observable<List<Entry>>>() {
                    @Override
                    public Observable<List<Entry>> call(Object ignored) {
                        return clearPhoto(photoID);
                    }
                })
                .doOnNext(new Action1<List<Entry>>() {
                    @Override
                    public void call(List<Entry> entries) {
                        mDataSubject.onNext(entries);
                    }
                })
                .flatMap(new Func1<List<Entry>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<Entry> entries) {
                        return checkForAvatarUpdate();
                    }
                })
                .map(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        // Each step's value is ignored; reaching this point means every step
                        // passed.
                        return true;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                               @Override
                               public void call(Boolean success) {
                                   removeSubj.onNext(success);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                Timber.e(error, "error remove photo");
                                removeSubj.onError(error);
                            }
                        });

        // One subject per call, so an error ends only this removal's stream.
        return removeSubj.asObservable();
    }

    /**
     * Clears the avatar when no DISPLAY photo remains and otherwise leaves it as it is. It always
     * returns a single true so the remove chain reaches its end.
     */
    private Observable<Boolean> checkForAvatarUpdate() {
        int photos = 0;
        for (Entry e : getCurrentData()) {
            if (e.status == Status.DISPLAY) {
                photos++;
            }
        }

        if (photos == 0) {
            Entry entry = new Entry();
            entry.status = Status.EMPTY;
            mAvatarSubject.onNext(entry);
        }

        return Observable.just(true);
    }

    /**
     * When the removed photo is main, promotes a replacement through setMainRequest. It prefers
     * the first displayed photo not on moderation and falls back to any other displayed one; -1
     * means no candidate. For example, with main A, B on moderation and C accepted in sorted
     * order, removing A promotes C; with only A and B, B is promoted. It emits false with no
     * request when the photo is not main or nothing else is displayed.
     */
    private Observable<Boolean> checkForMainUpdate(final long removedID) {
        Photo photo = findPhotoByID(removedID);
        if (!photo.isMain()) {
            return Observable.just(false);
        }

        long newMainID = -1;
        List<Entry> data = getCurrentData();
        for (Entry entry : data) {
            if (entry.status == Status.DISPLAY) {
                if (entry.photo.getID() != removedID && !entry.photo.isOnModeration()) {
                    newMainID = entry.photo.getID();
                    break;
                }
            }
        }

        if (newMainID == -1) {
            for (Entry entry : data) {
                if (entry.status == Status.DISPLAY) {
                    if (entry.photo.getID() != removedID) {
                        newMainID = entry.photo.getID();
                        break;
                    }
                }
            }
        }

        if (newMainID != -1) {
            return setMainRequest(newMainID);
        } else {
            return Observable.just(false);
        }
    }

    /**
     * Makes the same choice as checkForMainUpdate but excludes no id: the first displayed photo
     * off moderation, else the first displayed photo, else null. setDeclined calls it after the
     * declined slot is already EMPTY.
     */
    private Photo findMainPhotoCandidateID() {
        List<PhotoManager.Entry> data = getCurrentData();
        Photo result = null;
        for (PhotoManager.Entry entry : data) {
            if (entry.status == PhotoManager.Status.DISPLAY) {
                if (!entry.photo.isOnModeration()) {
                    result = entry.photo;
                    break;
                }
            }
        }

        if (result == null) {
            for (PhotoManager.Entry entry : data) {
                if (entry.status == PhotoManager.Status.DISPLAY) {
                    result = entry.photo;
                    break;
                }
            }
        }
        return result;
    }


    /**
     * True when any displayed photo carries the main flag.
     */
    private boolean hasMain() {
        for (Entry entry : getCurrentData()) {
            if (entry.status == Status.DISPLAY && entry.photo.isMain()) {
                return true;
            }
        }
        return false;
    }

    public Observable<Boolean> setMain(final long photoID) {
        // One subject per call, so an error ends only this request's stream.
        final PublishSubject<Boolean> setMainSubj = PublishSubject.create();
        setMainRequest(photoID).subscribe(
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        setMainSubj.onNext(result);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Timber.e(error, "error setMain photo");
                        setMainSubj.onError(error);
                    }
                });

        return setMainSubj.asObservable();
    }

    /**
     * Sends photo.setMain. A TRUE response updates the local flags and the avatar through
     * updateMain before the flatMap, and any other answer becomes an error, so callers see a
     * failure rather than false.
     */
    private Observable<Boolean> setMainRequest(final long photoID) {
        Parameters parameters = new Parameters();
        parameters.put("photo_id", photoID);

        return apiRequest("photo.setMain", parameters, Boolean.class)
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (Boolean.TRUE.equals(aBoolean)) {
                            updateMain(photoID);
                        }
                    }
                })
                .flatMap(new Func1<Boolean, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Boolean success) {
                        if (success) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new RuntimeException("failed to set main photo"));
                        }
                    }
                });
    }

    /**
     * Sets the main flag on the displayed photo with this id, clears it on the others, moves that
     * slot to index 0 of the copied list, and publishes the avatar and the grid. If no displayed
     * photo matches, indexOfMainPhoto stays 0, the swap does nothing, and only the grid is pushed.
     */
    private void updateMain(long mainID) {
        List<Entry> data = getCurrentData();
        for (Entry entry : data) {
            if (entry.status == Status.DISPLAY) {
                entry.photo.setIsMain(entry.photo.getID() == mainID);
            }
        }

        Photo mainAvatar = null;
        int indexOfMainPhoto = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).status == Status.DISPLAY && data.get(i).photo.isMain()) {
                mainAvatar = data.get(i).photo;
                indexOfMainPhoto = i;
                break;
            }
        }

        // Puts the main photo first in the pushed list, though photosObs still re-sorts each
        // emission with Entry.compareTo.
        Collections.swap(data, indexOfMainPhoto, 0);

        if (mainAvatar != null) {
            mAvatarSubject.onNext(new Entry(mainAvatar));
        }
        mDataSubject.onNext(data);
    }

    /**
     * Clears the moderation flag on the accepted photo and pushes the grid; the work is scheduled
     * on the main thread, where apiRequest also delivers its results.
     */
    public void setAccepted(final long photoID) {
        Observable
                .create(new Observable.OnSubscribe<List<Entry>>() {
                    @Override
                    public void call(Subscriber<? super List<Entry>> subscriber) {
                        List<Entry> data = getCurrentData();
                        for (Entry entry : data) {
                            if (entry.status == Status.DISPLAY && entry.photo.getID() == photoID) {
                                entry.photo.setIsOnModeration(false);
                            }
                        }
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Entry>>() {
                    @Override
                    public void call(List<Entry> entries) {
                        mDataSubject.onNext(entries);
                    }
                });
    }

    /**
     * Moves a declined photo from the grid into the rejected list and empties its slot. If it was
     * the main photo, it picks a new main with findMainPhotoCandidateID, or clears the avatar when
     * no displayed photo is left.
     */
    public void setDeclined(final long photoID) {
        Observable
                .create(new Observable.OnSubscribe<List<Entry>>() {
                    @Override
                    public void call(Subscriber<? super List<Entry>> subscriber) {
                        List<Entry> data = getCurrentData();
                        Photo rejectedPhoto = null;
                        for (Entry entry : data) {
                            if (entry.status == Status.DISPLAY && entry.photo.getID() == photoID) {
                                // A new Photo is built from the slot's photo before the slot's
                                // reference is nulled, so the rejected list keeps the photo's
                                // data.
                                rejectedPhoto = new Photo(entry.photo);
                                entry.photo = null;
                                entry.status = Status.EMPTY;
                            }
                        }

                        if (rejectedPhoto != null) {
                            // getRejectedData returns a fresh list, so the held value does not
                            // change until onNext.
                            List<Photo> rejectedPhotos = getRejectedData();
                            rejectedPhotos.add(rejectedPhoto);
                            mRejectedSubject.onNext(rejectedPhotos);

                            if (rejectedPhoto.isMain()) {
                                final Photo candidateToMain = findMainPhotoCandidateID();
                                if (candidateToMain != null) {
                                    // setMain sends the request, and its result is not observed
                                    // here; the avatar is published at once instead of waiting for
                                    // updateMain.
                                    PhotoManager.this.setMain(candidateToMain.getID());
                                    mAvatarSubject.onNext(new Entry(candidateToMain));
                                } else {
                                    PhotoManager.Entry entry = new PhotoManager.Entry();
                                    entry.status = PhotoManager.Status.EMPTY;
                                    mAvatarSubject.onNext(entry);
                                }
                            }
                        }

                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Entry>>() {
                    @Override
                    public void call(List<Entry> entries) {
                        mDataSubject.onNext(entries);
                    }
                });
    }

    /**
     * Returns the photo of any non-EMPTY slot with this id, or null.
     */
    private Photo findPhotoByID(long photoID) {
        List<Entry> data = getCurrentData();
        for (Entry entry : data) {
            if (entry.status != Status.EMPTY && entry.photo != null && entry.photo.getID() == photoID) {
                return entry.photo;
            }
        }
        return null;
    }

    /**
     * True while any slot is UPLOADING or UPLOADING_AVATAR; refresh uses it so it does not
     * overwrite uploads in progress.
     */
    private boolean hasUploading() {
        List<Entry> data = getCurrentData();
        for (Entry entry : data) {
            if (isUploadingStatus(entry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deferred until subscription, so it reads the grid after checkForMainUpdate has finished. It
     * empties every slot holding the id, whatever its status, and emits the list for the caller to
     * push.
     */
    private Observable<List<Entry>> clearPhoto(final long photoID) {
        return Observable
                .create(new Observable.OnSubscribe<List<Entry>>() {
                    @Override
                    public void call(Subscriber<? super List<Entry>> subscriber) {
                        List<Entry> data = getCurrentData();
                        for (Entry entry : data) {
                            if (entry.photo != null && entry.photo.getID() == photoID) {
                                entry.status = Status.EMPTY;
                                entry.photo = null;
                            }
                        }
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
    }

    /**
     * Turns photos into DISPLAY entries in the given order and pads with EMPTY ones up to
     * ENTRIES_COUNT. Null gives ENTRIES_COUNT EMPTY entries, and with more than ENTRIES_COUNT
     * photos all are kept and nothing is padded.
     */
    private List<Entry> wrap(List<Photo> photos) {
        List<Entry> entries = new ArrayList<>();
        if (photos != null) {
            for (Photo photo : photos) {
                entries.add(new Entry(photo));
            }
        }
        for (int i = entries.size(); i < ENTRIES_COUNT; ++i) {
            entries.add(new Entry());
        }
        return entries;
    }

    /**
     * Wraps one OapiRequest as a cold Observable: nothing is sent until subscription, and each
     * subscription sends its own request with no retry. The response is parsed with Gson into
     * clazz. Parse and server errors both surface as a RuntimeException carrying the message,
     * which is empty when the error object is null. Work starts on the AsyncTask pool, and results
     * arrive on the main thread.
     */
    private <T> Observable<T> apiRequest(final String method, final Parameters params, final Class<T> clazz) {
        return Observable
                .create(new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(final Subscriber<? super T> subscriber) {
                        OapiRequest request = new OapiRequest(method,
                                params != null ? params : new Parameters());
                        request.setNoRetry();
                        request.send(new OapiCallback() {
                            @Override
                            public void onSuccess(JsonElement response) {
                                try {
                                    T t = new Gson().fromJson(response, clazz);
                                    subscriber.onNext(t);
                                } catch (JsonSyntaxException e) {
                                    subscriber.onError(new RuntimeException(e.getMessage()));
                                }
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(OapiError oapiError) {
                                subscriber.onError(new RuntimeException(oapiError == null ? "" : oapiError.getMessage()));
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Counts the slots that are not EMPTY, so uploads in flight count as used.
     */
    public static int countNonEmpty(List<Entry> entries) {
        int result = 0;
        for (Entry entry : entries) {
            if (entry.status != Status.EMPTY) {
                result++;
            }
        }
        return result;
    }

    /**
     * Sets the avatar from a JSON object with id and url fields; null clears it to an EMPTY entry.
     */
    public void setAvatar(JsonObject avatar) {
        if (avatar == null) {
            //нет фото
            Entry entry = new Entry();
            entry.status = Status.EMPTY;
            mAvatarSubject.onNext(entry);
        } else {
            long id = avatar.getAsJsonPrimitive("id").getAsLong();
            String url = avatar.getAsJsonPrimitive("url").getAsString();
            Photo photo = new Photo(id, url);
            Entry entry = new Entry(photo);
            mAvatarSubject.onNext(entry);
        }
    }

    public boolean hasAvatar() {
        Entry entry = mAvatarSubject.getValue();
        // Requires a positive id, so a DISPLAY entry built with id 0 counts as no avatar.
        return entry.status == Status.DISPLAY && entry.photo.getID() > 0;
    }

    public boolean hasNonRejectedPhotos() {
        List<Entry> result = getCurrentData();
        for (Entry e : result) {
            if (e.status == Status.DISPLAY) {
                return true;
            }
        }
        return false;
    }

    /**
     * observeOn delivers avatar updates on the main thread, even those pushed from another thread
     * such as uploadPhoto's caller.
     */
    public Observable<Entry> avatarObs() {
        return mAvatarSubject.asObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns null unless the avatar is DISPLAY, so uploading or EMPTY avatars give no URL.
     */
    public String getAvatarUrl() {
        Entry current = mAvatarSubject.getValue();
        String result = null;
        if (current.status == Status.DISPLAY) {
            result = current.photo.getUrl();
        }
        return result;
    }

    /**
     * Returns a sorted copy of the list, but the Entry objects inside are the ones the subject
     * holds. Changing an entry's fields changes the current grid, while reordering or swapping
     * affects only the copy until it is pushed with onNext.
     */
    private synchronized List<Entry> getCurrentData() {
        List<Entry> list = new ArrayList<>(mDataSubject.getValue());
        Collections.sort(list);
        return list;
    }

    /**
     * Returns a mutable copy, or an empty list when no value or a null value is held, so callers
     * can add or remove before pushing.
     */
    private synchronized List<Photo> getRejectedData() {
        List<Photo> holder = mRejectedSubject.getValue();
        if (holder == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(holder);
        }
    }

    /**
     * Drops null and empty lists, so clearRejected() with no argument produces no emission rather
     * than an empty list.
     */
    public Observable<List<Photo>> getRejectedObs() {
        return mRejectedSubject.asObservable()
                .filter(new Func1<List<Photo>, Boolean>() {
                    @Override
                    public Boolean call(List<Photo> photos) {
                        return photos != null && !photos.isEmpty();
                    }
                });
    }

    /**
     * Removes the photo by Photo equality from a copy and pushes the result, even when nothing
     * matched.
     */
    public void clearRejected(Photo photo) {
        List<Photo> rejectedPhotos = getRejectedData();
        rejectedPhotos.remove(photo);
        mRejectedSubject.onNext(rejectedPhotos);
    }

    public void clearRejected() {
        mRejectedSubject.onNext(null);
    }

    /**
     * Reads a slot by its position in sorted order; pos must be within the list size, 0 to 7 for a
     * padded grid, or get throws.
     */
    public Status getEntryStatus(int pos) {
        List<PhotoManager.Entry> entries = getCurrentData();
        return entries.get(pos).status;
    }

    /**
     * Completes the current subject, which ends existing photosObs subscriptions, and installs a
     * fresh grid of EMPTY slots; screens must call photosObs again to see later changes.
     */
    public void clearData() {
        mDataSubject.onCompleted();
        mDataSubject = BehaviorSubject.create(wrap(null));
    }

    /**
     * Treats both uploading states alike, so avatar and regular uploads are matched and rolled
     * back the same way.
     */
    private boolean isUploadingStatus(Entry entry) {
        return entry.status == Status.UPLOADING || entry.status == Status.UPLOADING_AVATAR;
    }
}

// Stand-in for com.tbruyelle.rxpermissions:rxpermissions 0.9.x, the RxJava 1 line (no registry serves it):
// asks the Activity for runtime permissions (through a headless fragment's permission request) and emits
// true when all of them are granted, false otherwise.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** For each item upstream (a click, say), asks for the permissions and emits the answer. */
    public <T> Observable.Transformer<T, Boolean> ensure(final String... permissions) {
        return trigger -> trigger.concatMap(item -> request(permissions));
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(subscriber -> {
            if (granted(permissions) || !(activity instanceof FragmentActivity)) {
                emit(subscriber, granted(permissions));
                return;
            }
            FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
            PermissionsFragment fragment = (PermissionsFragment) fragments.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                fragments.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.ask(permissions, result -> emit(subscriber, result));
        });
    }

    private boolean granted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void emit(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }

    /** Headless fragment that holds the permission request; answers go out in the order asked. */
    public static class PermissionsFragment extends Fragment {

        private final ArrayDeque<Action1<Boolean>> waiting = new ArrayDeque<>();
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    Action1<Boolean> answer = waiting.poll();
                    if (answer != null) {
                        answer.call(!result.isEmpty() && !result.containsValue(false));
                    }
                });

        void ask(String[] permissions, Action1<Boolean> answer) {
            waiting.add(answer);
            launcher.launch(permissions);
        }
    }
}

// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks the platform for permissions through a headless
// fragment and emits one Permission per name (granted ones at once, the others when the user has answered).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The system dialog is asked for when this is called, not on subscription as in the library,
     * and with no names the result is just empty, where the library throws
     * IllegalArgumentException.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<Observable<Permission>>();
        List<String> toAsk = new ArrayList<String>();
        final RequestFragment fragment = fragment();
        for (String name : permissions) {
            if (isGranted(name)) {
                answers.add(Observable.just(new Permission(name, true, false)));
            } else {
                PublishSubject<Permission> subject = fragment.subjects.get(name);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.subjects.put(name, subject);
                    toAsk.add(name);
                }
                answers.add(subject);
            }
        }
        if (!toAsk.isEmpty()) fragment.requestPermissions(toAsk.toArray(new String[0]), REQUEST_CODE);
        // merge gives answers as they come, granted names first, while the library keeps the order
        // of the names given.
        return Observable.merge(answers);
    }

    /** One answer for all the permissions: granted if each is, with a rationale if a refused one has it. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> answers) {
                StringBuilder names = new StringBuilder();
                boolean granted = true, rationale = false;
                for (Permission p : answers) {
                    names.append(names.length() == 0 ? "" : ", ").append(p.name);
                    granted &= p.granted;
                    rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
                }
                return new Permission(names.toString(), granted, rationale);
            }
        }).toObservable();
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        final java.util.Map<String, PublishSubject<Permission>> subjects = new java.util.HashMap<String, PublishSubject<Permission>>();

        public RequestFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) continue;
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}

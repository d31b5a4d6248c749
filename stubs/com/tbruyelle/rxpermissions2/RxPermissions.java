/*
 * Stub of RxPermissions (com.tbruyelle.rxpermissions2), which no registry here serves: asks
 * for runtime permissions through a fragment without a view and emits the answers.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks when subscribed; emits one Permission for each, then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // Each call asks the system again, even for permissions already granted, and an empty list
        // is passed on unchecked, unlike the library, which emits granted ones without asking and
        // throws IllegalArgumentException when no permission is given.
        return Observable.defer(() -> {
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment.request(permissions);
        });
    }

    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Permission> mSubject;

        Observable<Permission> request(String[] permissions) {
            // A second request before the first answer replaces mSubject, so the first Observable
            // never completes; the library keeps a separate subject for each permission.
            mSubject = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            return mSubject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                mSubject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(permissions[i])));
            }
            mSubject.onComplete();
        }
    }
}

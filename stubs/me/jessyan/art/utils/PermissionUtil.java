/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves: asks for the
 * permissions not granted yet through RxPermissions.
 */
package me.jessyan.art.utils;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * Success when all are granted; otherwise the denied ones, as "never ask again" when
     * any of them may not be asked for again.
     */
    public static void requestPermission(final RequestPermission requestPermission, RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }
        if (needRequest.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.requestEach(needRequest.toArray(new String[0])).toList().subscribe(results -> {
            List<String> denied = new ArrayList<>();
            List<String> neverAskAgain = new ArrayList<>();
            for (Permission permission : results) {
                if (!permission.granted) {
                    (permission.shouldShowRequestPermissionRationale ? denied : neverAskAgain).add(permission.name);
                }
            }
            if (!neverAskAgain.isEmpty()) {
                requestPermission.onRequestPermissionFailureWithAskNeverAgain(neverAskAgain);
            } else if (!denied.isEmpty()) {
                requestPermission.onRequestPermissionFailure(denied);
            } else {
                requestPermission.onRequestPermissionSuccess();
            }
        }, errorHandler::handleError);
    }
}

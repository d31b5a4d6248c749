/*
 * Stub of the CC component bus (com.billy.cc), which no registry here serves:
 * opens the activity of an action, handing it the call.
 */
package com.billy.cc.core.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.billy.cc.core.component.remote.RemoteCC;

public class CCUtil {
    public static final String EXTRA_KEY_REMOTE_CC = "cc_extra_remote_cc";
    public static final String EXTRA_KEY_CALL_ID = "cc_extra_call_id";

    private CCUtil() {
    }

    public static void navigateTo(CC cc, Class<? extends Activity> activityClass) {
        Context context = cc.getContext();
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_KEY_REMOTE_CC, new RemoteCC(cc));
        intent.putExtra(EXTRA_KEY_CALL_ID, cc.getCallId());
        context.startActivity(intent);
    }
}

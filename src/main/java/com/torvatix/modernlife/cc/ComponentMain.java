/*
 * CC component named "ComponentMain" that opens MainActivity on request, either by navigating from
 * the calling context or by starting it as a new task with the call carried in the Intent.
 * shouldActionRunOnMainThread returns true for every action.
 */
package com.torvatix.modernlife.cc;

import android.content.Context;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.billy.cc.core.component.IMainThread;
import com.billy.cc.core.component.remote.RemoteCC;
import com.torvatix.modernlife.MainActivity;

import me.jessyan.art.utils.LogUtils;

public class ComponentMain implements IComponent, IMainThread {

    @Override
    public boolean onCall(final CC cc) {
        LogUtils.debugLongInfo(getName(), Thread.currentThread().getName() + cc.toString());

        final Context context = cc.getContext();
        String actionName = cc.getActionName();

        // Unknown actions return false without sending a result; a null action name throws
        // NullPointerException in this string switch.
        switch (actionName) {
            case "OpenMainActivity": {
                // The success result is sent right after the activity is started, not when it
                // finishes.
                CCUtil.navigateTo(cc, MainActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                return false;
            }
            case "OpenMainApp": {
                Intent intent = new Intent(context, MainActivity.class);
                // NEW_TASK lets the start succeed from a non-Activity context; CLEAR_TOP removes
                // activities above an existing MainActivity in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //跨App情景需要将RemoteCC传进去（通过putExtra），在目标App会据此自动恢复成原始CC对象
                intent.putExtra("cc_extra_remote_cc", new RemoteCC(cc));
                intent.putExtra("cc_extra_call_id", cc.getCallId());
                context.startActivity(intent);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                return true;
            }
            default:
                return false;
        }

    }

    @Override
    public Boolean shouldActionRunOnMainThread(String actionName, CC cc) {
        return true;
    }

    @Override
    public String getName() {
        return "ComponentMain";
    }

}

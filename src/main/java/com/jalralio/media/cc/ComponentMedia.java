/*
 * Registers the media CC component; for PhotoCC it opens PhotoPickActivity and returns true, which
 * in CC means the result is sent later, from that Activity.
 */
package com.jalralio.media.cc;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.billy.cc.core.component.IMainThread;
import com.jalralio.media.PhotoPickActivity;

//相册模块
public class ComponentMedia implements IComponent, IMainThread {
    @Override
    public String getName() {
        return "ComponentMedia";
    }

    /**
     * PhotoCC：选一张图片，以 photos（文件路径列表，取消时为空）回复
     */
    @Override
    public boolean onCall(CC cc) {
        if ("PhotoCC".equals(cc.getActionName())) {
            CCUtil.navigateTo(cc, PhotoPickActivity.class);
            return true;
        }
        return false;
    }

    @Override
    public Boolean shouldActionRunOnMainThread(String actionName, CC cc) {
        // Main thread for every action, so navigateTo starts the Activity from the UI thread.
        return Boolean.TRUE;
    }
}

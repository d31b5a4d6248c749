/*
 * Application start-up hooks: installs MultiDex, then configures and starts the CC component
 * library and UMGlobalHelper.
 */
package com.torvatix.modernlife.art;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.billy.cc.core.component.CC;
import com.jalralio.umeng.UMGlobalHelper;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.utils.LogUtils;

public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
        // Must run in attachBaseContext, before any class from a secondary dex file is loaded.
        MultiDex.install(base);
    }

    @Override
    public void onCreate(@NonNull Application application) {
        LogUtils.setLog(false);

        // 初始化cc-组件库
        CC.enableVerboseLog(false);//关闭详细日志
        CC.enableDebug(false);//关闭 Debug 模式
        CC.enableRemoteCC(false);//是否开启远程调用
        // The CC flags above are set before init so they apply from the start.
        CC.init(application);
        UMGlobalHelper.getInstance(application, false);

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}

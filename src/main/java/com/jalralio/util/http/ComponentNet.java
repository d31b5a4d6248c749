/*
 * CC component for network actions: onCall looks up the HttpFunctionEnum entry for the action name
 * and lets it do the work and answer the call. It also offers a helper that copies an image file
 * into the system gallery.
 */
package com.jalralio.util.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponent;
import com.billy.cc.core.component.IMainThread;

import java.io.File;
import java.io.FileNotFoundException;

//网络模块
public class ComponentNet implements IComponent, IMainThread {
    @Override
    public String getName() {
        return "ComponentNet";
    }

    @Override
    public boolean onCall(CC cc) {
        // The entry's return value is passed through; in CC, true means the result is sent later.
        return HttpFunctionEnum.getValueByAction(cc.getActionName()).callbackJsData(cc);
    }

    //请求时显示对话框，需在主线程
    @Override
    public Boolean shouldActionRunOnMainThread(String actionName, CC cc) {
        return Boolean.TRUE;
    }

    /**
     * 把图片插入系统相册，并通知相册扫描
     */
    public static void insertImageToGallery(Context context, File file) {
        try {
            // Copies the image into MediaStore with the file name as title; a missing file is only
            // logged, and the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}

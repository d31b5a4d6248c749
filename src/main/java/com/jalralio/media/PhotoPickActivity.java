/*
 * Bridges a CC call and the system gallery: onCreate launches the pick, and onActivityResult turns
 * the chosen content Uri into a file path. It then answers the call id that CC navigation put into
 * the Intent and finishes.
 */
package com.jalralio.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 打开系统相册选图，把图片路径回复给 ComponentMedia 的调用方
 */
public class PhotoPickActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a recreated Activity does not open a second picker while the
        // first result is pending.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = UriUtils.uri2File(data.getData());
            if (file != null) {
                photos.add(file.getAbsolutePath());
            }
        }
        // Sent for every outcome, so a cancel or an unresolvable Uri still answers the caller,
        // with an empty photos list.
        CC.sendCCResult(getIntent().getStringExtra(CCUtil.EXTRA_KEY_CALL_ID), CCResult.success("photos", photos));
        finish();
    }
}

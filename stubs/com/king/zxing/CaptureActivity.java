/*
 * Stub of ZXingLite's scan screen (com.king.zxing), which no registry here serves. The camera
 * is a device and stands in here: it is opened through android.hardware.Camera (for its
 * torch) and the decoded Result is handed to onResult by whatever reads its frames.
 */
package com.king.zxing;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.zxing.camera.CameraManager;

public abstract class CaptureActivity extends AppCompatActivity {
    private BeepManager mBeepManager;
    private CameraManager mCameraManager;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mBeepManager = new BeepManager(this);
        mCameraManager = new CameraManager();
        mCameraManager.openDriver();
    }

    @Override
    protected void onDestroy() {
        mCameraManager.closeDriver();
        super.onDestroy();
    }

    /**
     * A code was read: beep, and stop the preview unless scanning goes on.
     */
    public void onResult(Result result) {
        mBeepManager.playBeepSoundAndVibrate();
        if (!isContinuousScan() || !isAutoRestartPreviewAndDecode()) {
            mCameraManager.stopPreview();
        }
    }

    public boolean isContinuousScan() {
        return false;
    }

    public boolean isAutoRestartPreviewAndDecode() {
        return true;
    }

    public BeepManager getBeepManager() {
        return mBeepManager;
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }
}

/*
 * Stub of ZXingLite (com.king.zxing), which no registry here serves: opens and releases the
 * device's camera (a stand-in device under the host).
 */
package com.king.zxing.camera;

import android.hardware.Camera;

import com.king.zxing.camera.open.OpenCamera;

public class CameraManager {
    private OpenCamera mOpenCamera;

    public synchronized void openDriver() {
        if (mOpenCamera == null) {
            Camera camera = Camera.open();
            camera.startPreview();
            mOpenCamera = new OpenCamera(camera);
        }
    }

    public synchronized void stopPreview() {
        if (mOpenCamera != null) {
            mOpenCamera.getCamera().stopPreview();
        }
    }

    public synchronized void closeDriver() {
        if (mOpenCamera != null) {
            mOpenCamera.getCamera().release();
            mOpenCamera = null;
        }
    }

    public OpenCamera getOpenCamera() {
        return mOpenCamera;
    }
}

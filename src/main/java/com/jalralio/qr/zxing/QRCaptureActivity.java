/*
 * Runs the camera scanning screen opened by the Scan action, on top of the library's
 * CaptureActivity. onCreate reads options from the RemoteCC in the launching intent, builds the
 * callback id and wires the title, album, flash and back controls. A result comes either from a
 * camera decode in onResult or from an album photo picked through another CC component and decoded
 * from its path. Both paths report through QrEventBusHelper.sendMessageFinish with 0 for success
 * or -1 for failure.
 */
package com.jalralio.qr.zxing;

import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.billy.cc.core.component.remote.RemoteCC;
import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.util.CodeUtils;
import com.jalralio.qr.QrEventBusHelper;
import com.jalralio.qr.R;

import java.util.List;
import java.util.Map;

/*
 *自定义扫码界面
 * */
public class QRCaptureActivity extends CaptureActivity {

    /**
     * Param keys read in onCreate; each value is converted with toString before it is tested.
     */
    public static final String KEY_NEED_ISCONTINUOUSSCAN = "isContinuousScan";
    public static final String KEY_NEED_EXPOSURE = "needExposure";
    public static final String KEY_NEED_PHOTO = "needPhoto";
    public static final String KEY_NEED_TITLE = "title";
    private TextView tvRight;
    private ImageView ivFlash;



    /**
     * The id results are sent under, for example "ComponentQR" + "Scan" = "ComponentQRScan", the
     * same form the enum handlers use.
     */
    private String mCallback;
    /**
     * Defaults used when the caller omits a key: this title, a single scan, the album button on
     * and the torch off. A title that is present but empty also keeps the default.
     */
    private String title="扫一扫" ;
    private boolean isContinuousScan;
    private boolean needPhoto=true;
    private boolean needExposure=false;
    @Override
    public int getLayoutId() {
        return R.layout.qr_capture_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.immersiveStatusBar(this, findViewById(R.id.toolbar), 0.2f);
        // The launching CC's params and names are read from the intent extras under this key.
        RemoteCC remoteCC = getIntent().getExtras().getParcelable("cc_extra_remote_cc");
        Map params = remoteCC.getParams();
        if(params.containsKey(KEY_NEED_TITLE)){
            if(!TextUtils.isEmpty(params.get(KEY_NEED_TITLE).toString()))
                title=params.get(KEY_NEED_TITLE).toString();
        }
        if(params.containsKey(KEY_NEED_ISCONTINUOUSSCAN)){
            // Boolean.parseBoolean returns true only for "true" in any letter case, so only that
            // value turns the option on.
            if(Boolean.parseBoolean(params.get(KEY_NEED_ISCONTINUOUSSCAN).toString())) {
                isContinuousScan=true;
            }
        }
        if(params.containsKey(KEY_NEED_EXPOSURE)){
            if(Boolean.parseBoolean(params.get(KEY_NEED_EXPOSURE).toString()))
                needExposure=true;
        }
        if(params.containsKey(KEY_NEED_PHOTO)){
            // The test is inverted here: any value that does not parse as true turns the album
            // off, so "false", "no" and "1" all set needPhoto to false.
            if(!Boolean.parseBoolean(params.get(KEY_NEED_PHOTO).toString())) {
                needPhoto=false;
            }
        }
        String actionName = remoteCC.getActionName();
        mCallback = remoteCC.getComponentName()+actionName;
        TextView tvTitle=findViewById(R.id.tvTitle);
        tvTitle.setText(this.title);

        tvRight = findViewById(R.id.tvRight);
        if(needPhoto) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(v -> callbackComponentMedia());
        }
        //初始化闪光灯
        ivFlash = findViewById(R.id.ivFlash);
        ivFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFlash(v);
            }
        });
        // Turning the torch on at start also selects the icon, so the first tap in clickFlash
        // turns it off.
        if(needExposure) {
            openFlash();
            ivFlash.setSelected(true);
        }
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getBeepManager().setPlayBeep(true);
        getBeepManager().setVibrate(true);
    }

    /**
     * 调用相册（ComponentMedia）
     */
    private void callbackComponentMedia() {
        // Asks the ComponentMedia component's PhotoCC action for photos, asynchronously and with
        // no params. Only the first path in "photos" is decoded, and an empty list sends nothing.
        CC.obtainBuilder("ComponentMedia")
                .setActionName("PhotoCC") // Media相册
                .setParams(null)
                .setContext(this)
                .build().callAsync(new IComponentCallback() {
            @Override
            public void onResult(CC cc, CCResult result) {
                List<String> dataItem = result.getDataItem("photos");
                if (dataItem.size() > 0) {
                    String photoPath = dataItem.get(0);
                    parsePhotoQrCode(photoPath);
                }
            }
        });
    }

    /**
     * 解析二维码
     *
     * @param photoPath
     */
    private void parsePhotoQrCode(String photoPath) {
        // An empty path returns without sending any result.
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        // Decodes straight from the file path. An empty result is sent as a failure and any other
        // text as a success, with this activity passed along each time.
        String parseCode = CodeUtils.parseCode(photoPath);
        if (TextUtils.isEmpty(parseCode)) {
            QrEventBusHelper.sendMessageFinish(mCallback, -1, "识别失败", "请检查二维码是否清晰", this);
        } else {
            QrEventBusHelper.sendMessageFinish(mCallback, 0, "识别成功", parseCode, this);
        }
    }

    /**
     * 定义闪关灯
     */
    //关闭闪光灯
    private void offFlash() {
        // Both flash methods read the camera's current parameters, change only the flash mode and
        // write them back. They need the camera manager to hold an open camera.
        Camera camera = getCameraManager().getOpenCamera().getCamera();
        Camera.Parameters parameter = camera.getParameters();
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameter);
    }

    /**
     * 开启闪光灯
     */
    public void openFlash() {
        Camera camera = getCameraManager().getOpenCamera().getCamera();
        Camera.Parameters parameter = camera.getParameters();
        // TORCH keeps the light on continuously instead of firing once per capture.
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameter);
    }

    @Override
    public void onResult(Result rawResult) {
        // The base class handles the raw result first, then the text goes to the caller: empty
        // text counts as a failure, anything else as a success with code 0.
        super.onResult(rawResult);
        if(TextUtils.isEmpty(rawResult.getText())){
            QrEventBusHelper.sendMessageFinish(mCallback, -1, "扫描失败", "请检查二维码是否清晰", this);
        }else {
            QrEventBusHelper.sendMessageFinish(mCallback, 0, "扫描成功", rawResult.getText(), this);
        }
    }

    //是否连续扫码
    @Override
    public boolean isContinuousScan() {
        // Passes the isContinuousScan param to the base class; it stays false unless the caller
        // sent "true".
        return isContinuousScan;
    }

    @Override
    public boolean isAutoRestartPreviewAndDecode() {
        return super.isAutoRestartPreviewAndDecode();
    }

    //闪光灯
    private void clickFlash(View v) {
        // The icon's selected state stands for the torch state, so each tap flips both together.
        if (v.isSelected()) {
            offFlash();
            v.setSelected(false);
        } else {
            openFlash();
            v.setSelected(true);
        }
    }

    //返回
    public void onClick(View view) {
        // Only the back icon id acts here. The flash id branch is empty because the listener set
        // in onCreate toggles the flash.
        int i = view.getId();
        if (i == R.id.ivLeft) {
            onBackPressed();

        } else if (i == R.id.ivFlash) {
        }
    }
}

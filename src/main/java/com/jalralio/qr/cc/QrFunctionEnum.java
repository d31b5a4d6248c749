/*
 * Maps each CC action name to a handler for one QR feature: opening the scanner screen, decoding a
 * Base64 image, or drawing a QR code or CODE_128 barcode as Base64. getValueByAction picks the
 * constant and callbackJsData runs it. Apart from Scan, which leaves reporting to the capture
 * screen, each handler reports through QrEventBusHelper under the id componentName + actionName,
 * with code 0 for success and -1 for failure. Every handler returns true.
 */
package com.jalralio.qr.cc;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.google.zxing.BarcodeFormat;
import com.king.zxing.util.CodeUtils;
import com.jalralio.qr.Base64BitmapUtil;
import com.jalralio.qr.QrEventBusHelper;
import com.jalralio.qr.zxing.QRCaptureActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public enum QrFunctionEnum {
    /**
     * 扫码
     */
    SCAN("Scan") {
        @Override
        public boolean callbackJsData(CC cc) {
            // No result is sent here; QRCaptureActivity reads this CC's params and reports under
            // the same callback id.
            CCUtil.navigateTo(cc, QRCaptureActivity.class);
            return true;
        }
    },
    /**
     * 解析二维码
     */
    PARSE("Parse") {
        @Override
        public boolean callbackJsData(CC cc) {
            // For example, component "ComponentQR" with action "Parse" gives "ComponentQRParse",
            // the id the result is sent under.
            String callbackId = cc.getComponentName() + cc.getActionName();
            Map params = cc.getParams();
            /**
             * base64 二维码的Base64字符串
             */
            if (QrEventBusHelper.checkKeys(callbackId, params, "base64")) {
                return true;
            }

            String base64 = params.get("base64").toString();
            String parseCode = Base64BitmapUtil.parseCode(Base64BitmapUtil.base64ToBitmap(base64));
            // An empty or null decoded text is reported as a failure with a hint, never as an
            // empty success.
            if (TextUtils.isEmpty(parseCode)) {
                QrEventBusHelper.sendMessage(callbackId, -1, "解析二维码失败", "检查二维码是否正常");
            } else {
                QrEventBusHelper.sendMessage(callbackId, 0, "解析二维码成功", parseCode);
            }
            return true;
        }
    },
    /**
     * 生成二维码
     */
    CREATE_QR_CODE("CreateQRCode") {
        @Override
        public boolean callbackJsData(CC cc) {
            String callbackId = cc.getComponentName() + cc.getActionName();
            Map params = cc.getParams();
            /**
             * content 字符串
             * height 高度
             * logoBase64 logo的Base64字符串
             */
            if (QrEventBusHelper.checkKeys(callbackId, params, "content", "height")) {
                return true;
            }

            String content = params.get("content").toString();
            // The height is parsed from its string form, so "300" and 300 both give 300, while a
            // non-numeric value throws NumberFormatException out of this method.
            int height = Integer.parseInt(params.get("height").toString());
            Bitmap logo = null;
            // The logo is optional and is decoded only when its key is present and non-empty;
            // otherwise null goes to createQRCode.
            if (params.containsKey("logoBase64")) {
                String logoBase64 = params.get("logoBase64").toString();
                if (!TextUtils.isEmpty(logoBase64)) {
                    logo = Base64BitmapUtil.base64ToBitmap(logoBase64);
                }
            }
            Bitmap createQRImage = CodeUtils.createQRCode(content, height, logo);
            if (createQRImage != null) {
                String bitmapToBase64 = Base64BitmapUtil.bitmapToBase64(createQRImage);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("imageBase64", bitmapToBase64);
                    // The prefix is sent apart from the data so the caller can join the two into a
                    // data URI.
                    jsonObject.put("imagePrefix", "data:image/png;base64,");
                    QrEventBusHelper.sendMessage(callbackId, 0, "生成二维码成功", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    QrEventBusHelper.sendMessage(callbackId, -1, "生成二维码异常", e);
                }
            } else {
                QrEventBusHelper.sendMessage(callbackId, -1, "生成二维码失败", "生成二维码失败 请检查参数");
            }
            return true;
        }
    },
    /**
     * 生成条形码
     */
    CREATE_BAR_CODE("CreateBarCode") {
        @Override
        public boolean callbackJsData(CC cc) {
            String callbackId = cc.getComponentName() + cc.getActionName();
            Map params = cc.getParams();
            /**
             * 生成条形码 CODE_128
             */
            if (QrEventBusHelper.checkKeys(callbackId, params, "content", "width", "height")) {
                return true;
            }

            String content = params.get("content").toString();
            int width = Integer.parseInt(params.get("width").toString());
            int height = Integer.parseInt(params.get("height").toString());
            // The format is fixed to CODE_128 and no logo is passed; for example, width "400" and
            // height "120" parse to 400 and 120.
            Bitmap createBarCode = CodeUtils.createBarCode(content, BarcodeFormat.CODE_128, width, height, null, true);
            if (createBarCode != null) {
                String bitmapToBase64 = Base64BitmapUtil.bitmapToBase64(createBarCode);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("imageBase64", bitmapToBase64);
                    jsonObject.put("imagePrefix", "data:image/png;base64,");
                    QrEventBusHelper.sendMessage(callbackId, 0, "生成条形码成功", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    QrEventBusHelper.sendMessage(callbackId, -1, "生成条形码异常", e);
                }
            } else {
                QrEventBusHelper.sendMessage(callbackId, -1, "生成条形码失败", "生成条形码失败 请检查参数");
            }
            return true;
        }
    },

    UNKNOWN("unknown") {
        @Override
        public boolean callbackJsData(CC cc) {
            // Reached for any action that has no match; the error payload is the literal string
            // "{}", not a JSON object.
            QrEventBusHelper.sendMessage(cc.getComponentName() + cc.getActionName(), -1, "unknown Action", "{}");
            return true;
        }
    },


    ;

    /**
     * The action name this constant answers to, compared exactly by getValueByAction.
     */
    private String mAction;

    QrFunctionEnum(String action) {
        this.mAction = action;
    }

    protected abstract boolean callbackJsData(CC cc);

    /**
     * Linear search with case-sensitive equals: "Scan" gives SCAN, while "scan" or a null action
     * falls through to UNKNOWN; the action "unknown" also matches UNKNOWN directly.
     */
    public static QrFunctionEnum getValueByAction(String action) {
        for (QrFunctionEnum tmp : QrFunctionEnum.values()) {
            if (tmp.mAction.equals(action)) {
                return tmp;
            }
        }
        return UNKNOWN;
    }
}

/*
 * Handles the app-level actions that web pages send through the CC component bus, with one enum
 * constant per action string. getValueByAction matches an incoming action name against each
 * constant's mAction and falls back to UNKNOWN, and the matched constant's callbackJsData does the
 * work. Handlers reply in one of two ways: CC.sendCCResult with the call id, or
 * EventBusHelper.sendMessage keyed by component name plus action name, with a numeric code, a text
 * and a payload. isInstalled is a package lookup shared by the map and open-app handlers.
 */
package com.jalralio.util.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalralio.util.CheckPermissionUtils;
import com.jalralio.util.R;
import com.jalralio.util.http.BitmapDialogCallback;
import com.jalralio.util.http.ComponentNet;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonres.xview.EventBusHelper;
import me.jessyan.armscomponent.commonres.xview.XViewSupportActivity;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.PermissionUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

/**
 * 应用相关功能处理类型
 */
public enum AppFunctionEnum {
  /**
   * Needs "url". "title" falls back to a single space when absent. The web fragment is started
   * only when the context is an XViewSupportActivity, yet success is reported either way once the
   * key check passes.
   */
  JUMP_WEB("JumpWeb") {
    @Override
    public boolean callbackJsData(CC cc) {
      // The message key is the component name joined to the action name, so "ComponentApp" and
      // "JumpWeb" give "ComponentAppJumpWeb". The other handlers build their keys the same way.
      String jsCallback = cc.getComponentName() + cc.getActionName();
      Map<String, Object> params = cc.getParams();
      // When checkKeys returns true the handler stops here, so params.get("url") below is only
      // read after this check.
      if (EventBusHelper.checkKeys(jsCallback, params, "url")) return true;
      Bundle bundle = new Bundle();
      bundle.putString("url_key", params.get("url").toString());
      if (params.containsKey("title")) {
        bundle.putString("title_key", params.get("title").toString());
      } else {
        bundle.putString("title_key", " ");
      }
      Context context = cc.getContext();
      if (context instanceof XViewSupportActivity) {
        ((XViewSupportActivity) context).start(WebViewFragment.newInstance(bundle));
      }
      CC.sendCCResult(cc.getCallId(), CCResult.success());
      return true;
    }
  },
  /**
   * The success result goes out before appExit is called, so the caller gets its reply before the
   * app shuts down.
   */
  EXIT("Exit") {
    @Override
    public boolean callbackJsData(CC cc) {
      CC.sendCCResult(cc.getCallId(), CCResult.success());
      AppManager.getAppManager().appExit();
      return true;
    }
  },
  HIDE("Hide") {
    @Override
    public boolean callbackJsData(CC cc) {
      Context context = cc.getContext();
      // moveTaskToBack(true) sends the whole task to the background. A non-Activity context skips
      // this step but still reports success.
      if (context instanceof Activity) ((Activity) context).moveTaskToBack(true);
      CC.sendCCResult(cc.getCallId(), CCResult.success());
      return true;
    }
  },
  CACHE_SIZE("CacheSize") {
    @Override
    public boolean callbackJsData(CC cc) {
      CacheDiskUtils cacheDiskUtils = CacheDiskUtils.getInstance();
      // The disk cache size from CacheDiskUtils is returned under the key "cacheSize".
      long cacheSize = cacheDiskUtils.getCacheSize();
      CC.sendCCResult(cc.getCallId(), CCResult.success("cacheSize", cacheSize));
      return true;
    }
  },
  CLEAR_CACHE("ClearCache") {
    @Override
    public boolean callbackJsData(CC cc) {
      CacheDiskUtils.getInstance().clear();
      CC.sendCCResult(cc.getCallId(), CCResult.success());
      return true;
    }
  },
  //应用相关的函数方法
  GET_STATUSBAR_HEIGHT("GetStatusBarHeight") {
    @Override
    public boolean callbackJsData(CC cc) {
      // The status bar height is read in pixels, converted to dp and returned as a float under
      // "statusBarHeight".
      float height = DeviceUtils.pixelsToDp(cc.getContext(), DeviceUtils.getStatusBarHeight(cc.getContext()));
      CC.sendCCResult(cc.getCallId(), CCResult.success("statusBarHeight", height));
      return true;
    }
  },
  SAVE_IMAGE("SaveImage") {
    @Override
    public boolean callbackJsData(CC cc) {
      String jsCallback = cc.getComponentName() + cc.getActionName();
      final Map<String, Object> ccParams = cc.getParams();
      if (EventBusHelper.checkKeys(jsCallback,ccParams, "url")) return true;
      final Context context = cc.getContext();
      final String urlImage = ccParams.get("url").toString();
      // The context is cast to Activity for the loading dialog callback, so this action requires
      // an Activity context. The request is tagged with the context.
      OkGo.<Bitmap>get(urlImage).tag(context).execute(new BitmapDialogCallback((Activity) context) {
        @Override
        public void onSuccess(Response<Bitmap> response) {
          if (response.body() != null) {
            Bitmap bitmap = response.body();
            //创建保存文件夹
            String dir = Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/image/";
            File dirfile = new File(dir);
            if (!dirfile.exists()) dirfile.mkdirs();
            //处理文件名
            String filename = urlImage.substring(urlImage.lastIndexOf("/") + 1, urlImage.length());
            String exsitName = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
            File file = new File(dir, filename);
            //处理水印问题
            if (ccParams.containsKey("text") && !TextUtils.isEmpty(ccParams.get("text").toString().trim())) {
              String text = ccParams.get("text").toString().trim();
              bitmap = ImageUtils.addTextWatermark(response.body(), text, 12, Color.WHITE, 5f, 10f);
            }
            //处理保存成功或失败
            if (bitmap == null) {
              EventBusHelper.sendMessage(jsCallback, -1, "保存图片到相册失败", file.getAbsolutePath());
              return;
            }
            boolean isSuccess = exsitName.toLowerCase().equals("png") ? ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG) : ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
            if (isSuccess) {
              //保存图片到相册
              ComponentNet.insertImageToGallery(context, file);
              EventBusHelper.sendMessage(jsCallback, 0, "保存图片到相册成功", file.getAbsolutePath());
            } else {
              EventBusHelper.sendMessage(jsCallback, -1, "保存图片到相册失败", "{}");
            }
          } else {
            EventBusHelper.sendMessage(jsCallback, -1, "保存图片到相册失败", "{}");
          }
          super.onSuccess(response);
        }

        @Override
        public void onError(Response<Bitmap> response) {
          EventBusHelper.sendMessage(jsCallback, -1, "保存图片到相册失败", "网路错误");
          super.onError(response);
        }
      });

      return true;
    }
  },
  /**
   * Returns false on every path. A missing "qqNumber" gives an error result before anything else
   * runs.
   */
  TALKQQ("TalkQQ") {
    @Override
    public boolean callbackJsData(CC cc) {
      Map<String, Object> params = cc.getParams();
      if (!params.containsKey("qqNumber")) {
        CC.sendCCResult(cc.getCallId(), CCResult.error("qq号不存在"));
        return false;
      }
      String qqNumber = params.get("qqNumber").toString();
      Context context = cc.getContext();
      if (isQQInstall(cc.getContext())) {
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;//uin是发送过去的qq号码
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
      } else {
        CC.sendCCResult(cc.getCallId(), CCResult.error("请安装QQ客户端"));
      }
      return false;
    }

    //判断QQ是否在手机上安装
    public boolean isQQInstall(Context context) {
      // Scans every installed package for one fixed package name and returns false when the list
      // is null.
      List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
      if (pinfo != null) {
        for (int i = 0; i < pinfo.size(); i++) {
          String packageName = pinfo.get(i).packageName;
          if (packageName.equals("com.tencent.mobileqq")) {
            return true;
          }
        }
      }
      return false;
    }
  },
  /**
   * Any connected network type other than Wi-Fi is reported as "MOBILE". In the connected branch
   * "state" is always true.
   */
  NET_STATUS("NetStatus") {
    @Override
    public boolean callbackJsData(CC cc) {
      String jsCallback = cc.getComponentName() + cc.getActionName();
      boolean isConnectNet = NetworkUtils.isConnected();
      if (isConnectNet) {
        String type = NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI ? "WIFI" : "MOBILE";
        JSONObject data = new JSONObject();
        try {
          data.put("state", isConnectNet);
          data.put("typeName", type);
          EventBusHelper.sendMessage(jsCallback, 0, "网络连接的时候有信息", data);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else {
        EventBusHelper.sendMessage(jsCallback, -1, "网络没有连接", "请检查网络");
      }
      return true;
    }
  },
  /**
   * Needs "url" and "mapType". "amap" sends a VIEW intent to one fixed package. "bmap" appends the
   * caller's package as a src parameter, so "x?y=1" becomes "x?y=1&src=<package>". Any other
   * mapType uses the URL unchanged. In the "bmap" and other cases the intent carries only the data
   * URI and no action. Success is sent before startActivity.
   */
  JUMP_MAP_APP("JumpMap") {
    @Override
    protected boolean callbackJsData(CC cc) {
      String jsCallback = cc.getComponentName() + cc.getActionName();
      final Map<String, Object> params = cc.getParams();
      if (EventBusHelper.checkKeys(jsCallback,params, "url", "mapType")) return true;
      Context context = cc.getContext();
      String url = params.get("url").toString();
      String mapType = params.get("mapType").toString();
      Intent intent = new Intent();
      if ("amap".equals(mapType)) {
        if (isInstalled("com.autonavi.minimap", context)) {
          intent.setAction("android.intent.action.VIEW");
          intent.addCategory("android.intent.category.DEFAULT");
          intent.setPackage("com.autonavi.minimap");
        } else {
          EventBusHelper.sendMessage(jsCallback, -1, "手机上没有安装高德地图,请到商店下载", "手机上没有安装高德地图,请到商店下载");
          return false;
        }
      } else if ("bmap".equals(mapType)) {
        if (isInstalled("com.baidu.BaiduMap", context)) {
          url = url + "&src=" + context.getPackageName();
        } else {
          EventBusHelper.sendMessage(jsCallback, -1, "手机上没有安装百度地图,请到商店下载", "手机上没有安装百度地图,请到商店下载");
          return false;
        }
      }
      if (!TextUtils.isEmpty(url)) {
        intent.setData(Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        context.startActivity(intent);
      } else {
        CC.sendCCResult(cc.getCallId(), CCResult.error("url 参数错误"));
      }
      return false;
    }

    final double pi = 3.14159265358979324;

    /**
     * GCJ-02 to BD-09
     * 高德 to 百度
     */
    void bd_encrypt(double lng, double lat, double z, double theta) {
      double z_t = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lng * pi);
      double theta_t = atan2(lng, lat) + 0.000003 * cos(lat * pi);
      lng = z_t * cos(theta_t) + 0.0065;
      lat = z_t * sin(theta_t) + 0.006;
    }

    /**
     * BD-09 to GCJ-02
     * 百度 to 高德
     */
    void bd_decrypt(double lng, double lat, double z, double theta) {
      double x = lng - 0.0065;
      double y = lat - 0.006;
      double z_t = sqrt(x * x + y * y) - 0.00002 * sin(y * pi);
      double theta_t = atan2(y, x) - 0.000003 * cos(x * pi);
      lng = z_t * cos(theta_t);
      lat = z_t * sin(theta_t);
    }

  },
  /**
   * Checks only that "packageName" is installed. The VIEW intent for "url" is not bound to that
   * package.
   */
  OPEN_APP("OpenApp") {
    @Override
    protected boolean callbackJsData(CC cc) {
      String jsCallback = cc.getComponentName() + cc.getActionName();
      final Map<String, Object> params = cc.getParams();
      if (EventBusHelper.checkKeys(jsCallback,params, "url", "packageName")) return true;
      Context context = cc.getContext();
      String url = params.get("url").toString();
      String packagename = params.get("packageName").toString();
      if (isInstalled(packagename, context)) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        context.startActivity(intent);
      } else {
        CC.sendCCResult(cc.getCallId(), CCResult.error("请下载安装后使用"));
      }
      return false;
    }
  },
  //权限相关的
  REQUEST_PERMISSION("RequestPermission") {
    @Override
    protected boolean callbackJsData(CC cc) {
      String jsCallback = cc.getComponentName() + cc.getActionName();
      Map<String, Object> params = cc.getParams();
      if (EventBusHelper.checkKeys(jsCallback, params, "permissions")) return true;
      final JSONArray permission = (JSONArray) params.get("permissions");
      if (permission != null) {
        String[] permissionNames = new String[permission.length()];
        for (int i = 0; i < permissionNames.length; i++) {
          permissionNames[i] = permission.optString(i);
        }
        Context context = cc.getContext();
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
          @Override
          public void onRequestPermissionSuccess() {
            EventBusHelper.sendMessage(jsCallback, 0, "获取权限成功", permission);
          }

          @Override
          public void onRequestPermissionFailure(List<String> permissions) {
            EventBusHelper.sendMessage(jsCallback, 1, "获取权限获取失败,请重新获取", permission);
          }

          @Override
          public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
            EventBusHelper.sendMessage(jsCallback, -1, "权限被拒绝", permission);
          }
        }, new RxPermissions((FragmentActivity) context),
          ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler(), permissionNames);
        return true;
      }
      return true;
    }
  },
  SET_PERMISSION("SetPermission") {
    @Override
    protected boolean callbackJsData(CC cc) {
      try {
        // Tries the permission settings screen first, then the app settings screen, and shows a
        // toast only if both throw. No CCResult is sent here.
        CheckPermissionUtils.toPermissionSetting(cc.getContext());
      } catch (Exception e) {
        try {
          CheckPermissionUtils.startAppSetting(cc.getContext());
        } catch (Exception e1) {
          ToastUtils.showLong(R.string.new_friend_no_permission_can_not_to_setting);
        }
      }
      return false;
    }
  },
  /**
   * Target for any action name that matches no constant. It replies with code -1 on the message
   * bus.
   */
  UNKNOWN("unknown") {
    @Override
    public boolean callbackJsData(CC cc) {
      EventBusHelper.sendMessage(cc.getComponentName() + cc.getActionName(), -1, "unknown Action", "{}");
      return true;
    }
  };

  /**
   * Compares each installed package name exactly, case included, against packagename. A null
   * package list gives false.
   */
  protected boolean isInstalled(String packagename, Context context) {
    List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
    if (pinfo != null) {
      for (PackageInfo packageInfo : pinfo) {
        String thisPackagename = packageInfo.packageName;
        if (thisPackagename.equals(packagename)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The action string this constant answers to, matched exactly in getValueByAction.
   */
  private String mAction;

  /**
   * The per-constant handler. Its boolean is handed back unchanged as ComponentApp.onCall's
   * result.
   */
  protected abstract boolean callbackJsData(CC cc);

  AppFunctionEnum(String mAction) {
    this.mAction = mAction;
  }

  /**
   * Checks values() in declaration order with case-sensitive equals. A null or unmatched action
   * returns UNKNOWN, so callers never get null.
   */
  public static AppFunctionEnum getValueByAction(String action) {
    for (AppFunctionEnum appFunctionEnum : AppFunctionEnum.values()) {
      if (appFunctionEnum.mAction.equals(action)) {
        return appFunctionEnum;
      }
    }
    return UNKNOWN;
  }
}

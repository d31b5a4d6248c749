/*
 * Robolectric tests of the ComponentApp actions, each sent through Shell.call as the page would
 * send it and read back from the first answer's JSON. They cover web pages opened in the shell,
 * task control, the disk cache, image saving, opening other apps by package, network state and
 * runtime permissions. Robolectric shadows install packages, fake network info and resolve
 * intents, and a MockWebServer serves the downloads. An answer's code is 0 on success and -1 on
 * failure, with 1 for a permission denied while a rationale may still be shown.
 */
package com.jalralio.util.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.torvatix.modernlife.MainActivity;
import com.torvatix.modernlife.Shell;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ComponentAppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MainActivity shell = Shell.open();

    private JSONObject call(String action, String params) {
        // Waits until one answer to this component and action has arrived, then returns the
        // latest.
        return Shell.call(shell, "ComponentApp", action, params).await(1);
    }

    @Test
    public void jumpWebOpensThePageAndBackGoesThroughItsHistory() {
        // JumpWeb pushes a fragment; the main looper is idled so the transaction runs before the
        // view is looked up.
        assertEquals(0, call("JumpWeb", "{\"url\":\"https://example.com/a\",\"title\":\"A\"}").optInt("code"));
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow inspects the platform WebView, so the X5 view is unwrapped with getView
        // before it is checked.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) shell.findViewById(com.jalralio.util.R.id.web_view)).getView();
        assertEquals("https://example.com/a", shadowOf(web).getLastLoadedUrl());
        // The zoom settings applied by WebViewFragment allow zoom but keep file URLs from reaching
        // other files or any origin.
        assertTrue(web.getSettings().supportZoom());
        assertTrue(!web.getSettings().getAllowFileAccessFromFileURLs() && !web.getSettings().getAllowUniversalAccessFromFileURLs());
        // With history, back goes back in the page once and the fragment stays. Without history,
        // back pops the fragment, and XViewFragment is on top again.
        shadowOf(web).setCanGoBack(true);
        shell.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        shell.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shell.getTopFragment() instanceof com.jalralio.webxview.XViewFragment);
    }

    @Test
    public void exitFinishesTheAppAndHideMovesItBack() {
        // Hide moves the task to the background without finishing it; Exit finishes the shell
        // activity.
        call("Hide", "{}");
        assertTrue(shadowOf(shell).isTaskMovedToBack());
        assertEquals(0, call("Exit", "{}").optInt("code"));
        assertTrue(shell.isFinishing());
    }

    @Test
    public void cacheSizeAndClearCacheAnswer() throws Exception {
        // A value is put in the disk cache so that CacheSize has something to count and ClearCache
        // can be seen to empty it.
        CacheDiskUtils.getInstance().put("key", "a cached value");
        assertTrue(call("CacheSize", "{}").getJSONObject("data").getLong("cacheSize") > 0);
        assertEquals(0, call("ClearCache", "{}").getInt("code"));
        assertEquals(0, CacheDiskUtils.getInstance().getCacheSize());
    }

    @Test
    public void saveImageDownloadsWatermarksAndAddsToTheGallery() throws Exception {
        MockWebServer server = new MockWebServer();
        // An all-black picture lets the watermark be found as any pixel that is not black in the
        // saved file.
        Bitmap black = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        black.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        // The second SaveImage call gets this queued 404 and must answer -1.
        server.enqueue(new MockResponse().setResponseCode(404));
        String url = server.url("/img/pic.png").toString();

        JSONObject saved = call("SaveImage", "{\"url\":\"" + url + "\",\"text\":\"mark\"}");
        assertEquals(0, saved.getInt("code"));
        // The file goes into the image folder under the package name on external storage, named
        // after the URL's last path segment, pic.png.
        String path = Environment.getExternalStorageDirectory() + "/" + app.getPackageName() + "/image/pic.png";
        assertEquals(path, saved.getString("data"));
        Bitmap file = BitmapFactory.decodeFile(path);
        int[] pixels = new int[80 * 40];
        file.getPixels(pixels, 0, 80, 0, 0, 80, 40);
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(pixel -> pixel != Color.BLACK));
        // Saving also inserts a row into the media store's external images and broadcasts a media
        // scan, so the gallery lists the file.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());

        assertEquals(-1, call("SaveImage", "{\"url\":\"" + url + "\"}").getInt("code"));
        server.shutdown();
    }

    @Test
    public void talkQQNeedsTheNumberAndQQ() throws Exception {
        // The answer is -1 without qqNumber, and -1 again while the app's package is not
        // installed. Once the package is installed, a chat URI with the number as uin is started.
        assertEquals(-1, call("TalkQQ", "{}").getInt("code"));
        assertEquals(-1, call("TalkQQ", "{\"qqNumber\":\"10001\"}").getInt("code"));
        Shell.installPackage("com.tencent.mobileqq");
        assertEquals(0, call("TalkQQ", "{\"qqNumber\":\"10001\"}").getInt("code"));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", shadowOf(shell).getNextStartedActivity().getDataString());
    }

    @Test
    public void netStatusAnswersTheConnection() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network must be answered with typeName WIFI; with no active network
        // the answer is -1.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JSONObject connected = call("NetStatus", "{}");
        assertEquals(0, connected.getInt("code"));
        assertEquals("WIFI", connected.getJSONObject("data").getString("typeName"));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(-1, call("NetStatus", "{}").getInt("code"));
    }

    @Test
    public void jumpMapOpensAnInstalledMapAppOrTheUrl() throws Exception {
        // JumpMap checks the package that matches mapType: amap answers -1 until that package is
        // installed, then opens the URL in that package.
        String amap = "{\"url\":\"amapuri://route\",\"mapType\":\"amap\"}";
        assertEquals(-1, call("JumpMap", amap).getInt("code"));
        Shell.installPackage("com.autonavi.minimap");
        assertEquals(0, call("JumpMap", amap).getInt("code"));
        Intent started = shadowOf(shell).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", started.getPackage());
        assertEquals("amapuri://route", started.getDataString());

        Shell.installPackage("com.baidu.BaiduMap");
        call("JumpMap", "{\"url\":\"baidumap://map?x=1\",\"mapType\":\"bmap\"}");
        // For bmap, the app's package name is appended to the URL as src. For web, the URL is
        // opened as given, and an empty URL answers -1.
        assertEquals("baidumap://map?x=1&src=" + app.getPackageName(), shadowOf(shell).getNextStartedActivity().getDataString());
        call("JumpMap", "{\"url\":\"https://map.example.com\",\"mapType\":\"web\"}");
        assertEquals("https://map.example.com", shadowOf(shell).getNextStartedActivity().getDataString());
        assertEquals(-1, call("JumpMap", "{\"url\":\"\",\"mapType\":\"web\"}").getInt("code"));
    }

    @Test
    public void openAppOnlyWhenInstalled() throws Exception {
        // OpenApp starts an ACTION_VIEW of url only when packageName is installed.
        String params = "{\"url\":\"other://open\",\"packageName\":\"com.example.other\"}";
        assertEquals(-1, call("OpenApp", params).getInt("code"));
        Shell.installPackage("com.example.other");
        assertEquals(0, call("OpenApp", params).getInt("code"));
        Intent started = shadowOf(shell).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("other://open", started.getDataString());
    }

    @Test
    public void requestPermissionAnswersGrantedDeniedOrDeniedForGood() throws Exception {
        String params = "{\"permissions\":[\"" + Manifest.permission.CAMERA + "\"]}";
        // A denial with no rationale to show answers -1, meaning denied for good. A denial while a
        // rationale would be shown answers 1, and an already granted permission answers 0.
        assertEquals(-1, askAndAnswer(params, false));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertEquals(1, askAndAnswer(params, true));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(0, call("RequestPermission", params).getInt("code"));
    }

    /**
     * Sends RequestPermission, takes the request the shell made, replies with a denial, and
     * returns the code of the answer.
     */
    private int askAndAnswer(String params, boolean rationale) throws Exception {
        Shell.Answers answers = Shell.call(shell, "ComponentApp", "RequestPermission", params);
        ShadowActivity.PermissionsRequest request = shadowOf(shell).getLastRequestedPermission();
        ReflectionHelpers.setField(shell, "mHasCurrentPermissionsRequest", false); // as the system's answer does
        shell.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        return answers.await(1).getInt("code");
    }

    @Test
    public void setPermissionFallsBackToAppSettingsThenToAToast() {
        // Until checkActivities(true), Robolectric records any started intent, so the first
        // choice, the MANAGE_APP_PERMISSIONS screen, is seen as started.
        Shell.call(shell, "ComponentApp", "SetPermission", "{}");
        assertEquals("android.intent.action.MANAGE_APP_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        // From here on, intents that resolve to nothing throw. That first screen now fails, so
        // SetPermission falls back to the app details settings, which is made resolvable below.
        shadowOf(app).checkActivities(true);
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", app.getPackageName(), null));
        ResolveInfo details = new ResolveInfo();
        details.activityInfo = new ActivityInfo();
        details.activityInfo.packageName = "com.android.settings";
        details.activityInfo.name = "AppDetails";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(settings, details);
        Shell.call(shell, "ComponentApp", "SetPermission", "{}");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Once the details screen cannot be resolved either, the last fallback is a toast with
        // that string resource.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(settings, "com.android.settings");
        Shell.call(shell, "ComponentApp", "SetPermission", "{}");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(app.getString(com.jalralio.util.R.string.new_friend_no_permission_can_not_to_setting), toast.getText());
    }
}

/*
 * Stores splash-screen settings (ad image URL, click link, countdown seconds, id) in the
 * SharedPreferences file "sp_app_data" through one lazily created instance. Setters write the
 * file, cache the value in a field and return this so calls can be chained. The link and image URL
 * getters prefer the cached field and fall back to the file, and isAdvertising is derived from the
 * image URL.
 */
package com.torvatix.modernlife;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * SharedPreference工具
 */
public class SplashSpInfo {
    public static final String SPLASH_ID = "splashId";
    public static final String SPLASH_APPLICATION_ID = "applicationId";
    public static final String SPLASH_TIME = "splashTime";
    public static final String SPLASH_LINK = "splashLink";
    public static final String SPLASH_IMAGE_URL = "splashImageUrl";
    private static SplashSpInfo mSplashInfo = null;

    private int splashId = 0;
    private int splashTime = 5;
    private String splashLink;
    private String splashImageUrl;

    /**
     * The second null check runs under the class lock, so concurrent first calls still create one
     * instance.
     */
    public static SplashSpInfo getInstance() {
        if (mSplashInfo == null) {
            synchronized (SplashSpInfo.class) {
                if (mSplashInfo == null)
                    mSplashInfo = new SplashSpInfo();
            }
        }
        return mSplashInfo;
    }

    private boolean isAdvertising = false;

    /**
     * True only while the image URL is non-empty, taken from the field first and then from the
     * file; the field is rewritten on every call.
     */
    public boolean isAdvertising() {
        if (!TextUtils.isEmpty(getSplashImageUrl())) {
            isAdvertising = true;
        } else {
            isAdvertising = false;
        }
        return isAdvertising;
    }

    //splash_id
    public int getSplashId() {
        splashId = SPUtils.getInstance("sp_app_data").getInt(SPLASH_ID);
        return splashId;
    }

    public SplashSpInfo setSplashId(int splashId) {
        SPUtils.getInstance("sp_app_data").put(SPLASH_ID, splashId);
        this.splashId = splashId;
        return this;
    }

    //skipTime
    public int getSplashTime() {
        // A missing key reads as -1, and any stored value below 3 gives way to the field, which is
        // 5 unless setSplashTime ran in this process.
        return SPUtils.getInstance("sp_app_data").getInt(SPLASH_TIME) < 3 ? splashTime :
                SPUtils.getInstance("sp_app_data").getInt(SPLASH_TIME);
    }

    public SplashSpInfo setSplashTime(int splashTime) {
        // Values below 3 are raised to 3, so setSplashTime(1) stores and caches 3; getSplashTime
        // therefore never returns less than 3.
        int temTime = splashTime < 3 ? 3 : splashTime;
        SPUtils.getInstance("sp_app_data").put(SPLASH_TIME, temTime);
        this.splashTime = temTime;
        return this;
    }

    //splash_link
    public String getSplashLink() {
        return TextUtils.isEmpty(splashLink) ? SPUtils.getInstance("sp_app_data").getString(SPLASH_LINK) :
                splashLink;
    }

    public SplashSpInfo setSplashLink(String splashLink) {
        SPUtils.getInstance("sp_app_data").put(SPLASH_LINK, splashLink);
        this.splashLink = splashLink;
        return this;
    }

    //splash_imgUrl
    public String getSplashImageUrl() {
        return TextUtils.isEmpty(splashImageUrl) ? SPUtils.getInstance("sp_app_data").getString(SPLASH_IMAGE_URL,"") :
                splashImageUrl;
    }

    public SplashSpInfo setSplashImageUrl(String splashImageUrl) {
        SPUtils.getInstance("sp_app_data").put(SPLASH_IMAGE_URL, splashImageUrl);
        this.splashImageUrl = splashImageUrl;
        return this;
    }

    /**
     * Empties the whole sp_app_data file, including keys written elsewhere such as the splash
     * image size; splashId is not reset because its getter rereads the file every time.
     */
    public void clear() {
        SPUtils.getInstance("sp_app_data").clear();
        splashTime = 5;
        splashLink = null;
        splashImageUrl = null;
    }

}

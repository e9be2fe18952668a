package vn.fenrotix.gamebai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.soomla.cocos2dx.common.NdkGlue;

import app.bridge.DeferredDeepLinkHandler;
import app.bridge.DeviceUtils;
import app.bridge.NativeAdLoader;
import app.bridge.PrefsStore;
import app.bridge.ReflectiveClassLoaderProxy;
import app.bridge.TemplateHider;
import app.bridge.XorUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.go3k.utilities.ZYWebView;

public class MainActivity extends Cocos2dxActivity implements AdListener {

    public int adsH;

    public int adsW;
    public int adsX;
    public int adsY;
    public static Activity actInstance;
    public static Context appContext;
    public static CallbackManager callbackManager;
    Cocos2dxGLSurfaceView glSurfaceView;
    public boolean isFacebookAdsAllow = false;

    private static AppEventsLogger appEventsLogger;

    private LinearLayout templateView;
    public static NativeAd nativeAd;

    public LinearLayout templateContainer = null;

    // decodes an obfuscated string literal
    private static String decodeString(char[] charArr) {
        return new String(XorUtils.xorChars(charArr, 39));
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void callSupporter(String value) {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("callSupporter", Context.class, String.class).invoke(null, getContext(), value);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
    }

    public static String getSubContentProvider() throws Throwable {
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.PrefsStore").getMethod("getSubcp", Context.class).invoke(null, getContext());
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static int isReviewByHuman(int whichFacebookView, String descriptionFacebookView) throws Throwable {
        boolean reviewed;
        try {
            reviewed = (Boolean) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("isReviewByHuman", Context.class, Integer.TYPE, String.class).invoke(null, appContext, whichFacebookView, descriptionFacebookView);
        } catch (Throwable e) {
            throw e.getCause();
        }
        if (!reviewed) {
            return 0;
        }
        return 1;
    }

    public static int isInstalled(String packageName) throws Throwable {
        try {
            return (Boolean) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("isPackageInstalled", Context.class, String.class).invoke(null, getContext(), packageName) ? 1 : 0;
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void logEvent(String eventname) {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("logEvent", AppEventsLogger.class, String.class).invoke(null, appEventsLogger, eventname);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
    }

    public static void logEventWithPara(double valueToSum, String eventname, String propsnames, String propsvalues) throws Throwable {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("logEventWithPara", AppEventsLogger.class, Double.TYPE, String.class, String.class, String.class).invoke(null, appEventsLogger, valueToSum, eventname, propsnames, propsvalues);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void logEventWithPara(String eventname, String propsnames, String propsvalues) throws Throwable {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("logEventWithPara", AppEventsLogger.class, String.class, String.class, String.class).invoke(null, appEventsLogger, eventname, propsnames, propsvalues);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void logEventWithPara(String eventname, String propsnames, String propsvalues, String propsnames2, String propsvalues2) throws Throwable {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("logEventWithPara", AppEventsLogger.class, String.class, String.class, String.class, String.class, String.class).invoke(null, appEventsLogger, eventname, propsnames, propsvalues, propsnames2, propsvalues2);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void logEventWithPara(String eventname, String propsnames, String propsvalues, String propsnames2, String propsvalues2, String propsnames3, String propsvalues3) throws Throwable {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("logEventWithPara", AppEventsLogger.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class).invoke(null, appEventsLogger, eventname, propsnames, propsvalues, propsnames2, propsvalues2, propsnames3, propsvalues3);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void logEventWithPara(String eventname, String propsnames, String propsvalues, String propsnames2, String propsvalues2, String propsnames3, String propsvalues3, String propsnames4, String propsvalues4) throws Throwable {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("logEventWithPara", AppEventsLogger.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class).invoke(null, appEventsLogger, eventname, propsnames, propsvalues, propsnames2, propsvalues2, propsnames3, propsvalues3, propsnames4, propsvalues4);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void logPurchase(double purchaseAmount, String currency) {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("logPurchase", AppEventsLogger.class, Double.TYPE, String.class).invoke(null, appEventsLogger, purchaseAmount, currency);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
    }

    public static void postBaotriToServer(int category, String comment) throws Throwable {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("postBaotriToServer", Context.class, Integer.TYPE, String.class).invoke(null, appContext, category, comment);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void sendMail(String message) throws Throwable {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("sendMail", Context.class, String.class).invoke(null, getContext(), message);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void sendtn(String recipient, String content) throws Throwable {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("sendtn", Context.class, String.class, String.class).invoke(null, getContext(), recipient, content);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void openUrl(String url) throws Throwable {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("openUrl", Activity.class, String.class).invoke(null, actInstance, url);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void navigateToGoogleMarket(String pkg) throws Throwable {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("navigateToGoogleMarket", Context.class, String.class).invoke(null, getContext(), pkg);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static String systemFormatDate(double unixtimestamp, String style) {
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("systemFormatDate", Long.TYPE, String.class).invoke(null, (long) unixtimestamp, style);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
    }

    public static void openToGoogleMarket(String pkg) throws Throwable {
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("openToGoogleMarket", Context.class, String.class).invoke(null, getContext(), pkg);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static String readFromStorageDir() throws Throwable {
        String fileName = decodeString(new char[]{84, 83, 72, 85, 70, 64, 66, 9, 83, 95, 83}).intern();
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("readFromStorageDir", Context.class, String.class).invoke(null, getContext(), fileName);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static String getMacAddress() throws Throwable {
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("getMacAddress", Context.class).invoke(null, getContext());
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static String getTelcoMCC() throws Throwable {
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("getTelcoMCC", Context.class).invoke(null, getContext());
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static String getTelcoIsoMCC() throws Throwable {
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("getTelcoIsoMCC", Context.class).invoke(null, getContext());
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static String getTelcoMNC() throws Throwable {
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("getTelcoMNC", Context.class).invoke(null, getContext());
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static String getTelcoMCCMNC() throws Throwable {
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("getTelcoMCCMNC", Context.class).invoke(null, getContext());
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void storePreference(String key, String value) {
        Log.d(decodeString(new char[]{106, 70, 78, 73, 102, 68, 83, 78, 81, 78, 83, 94}).intern(), new StringBuilder(decodeString(new char[]{84, 83, 72, 85, 66, 119, 85, 66, 65, 66, 85, 66, 73, 68, 66, 15}).intern()).append(key).append(decodeString(new char[]{11, 7}).intern()).append(value).append(decodeString(new char[]{14}).intern()).toString());
        PrefsStore.putString(appContext, key, value);
    }

    public static void vibrate() {
        ((Vibrator) appContext.getSystemService(decodeString(new char[]{81, 78, 69, 85, 70, 83, 72, 85}).intern())).vibrate(500);
    }

    public static String getAppId() {
        return getContext().getPackageName();
    }

    public static String getVersionCode() {
        try {
            return Integer.toString(appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
            return decodeString(new char[]{}).intern();
        }
    }

    public static String getEmailAddress() throws Throwable {
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("getEmailAddress", Context.class).invoke(null, appContext);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static String loadDeelLinkURL() {
        return PrefsStore.getString(appContext, decodeString(new char[]{67, 66, 66, 87, 75, 78, 73, 76, 82, 85, 75}).intern(), "");
    }

    public static String getTelcoName() {
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("getTelcoName", Context.class).invoke(null, getContext());
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
    }

    public static void writeToStorageDir(String content) {
        String fileName = decodeString(new char[]{84, 83, 72, 85, 70, 64, 66, 9, 83, 95, 83}).intern();
        try {
            ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("writeToStorageDir", Context.class, String.class, String.class).invoke(null, getContext(), fileName, content);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
    }

    public static String getClientInfo(int identity, int client, String ver) {
        String clientId = getClientId();
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("getClientInfo", Context.class, Integer.TYPE, String.class, Integer.TYPE, String.class).invoke(null, appContext, identity, clientId, client, ver);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
    }

    public static String getClientId() {
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("app.bridge.DeviceUtils").getMethod("getClientId", Context.class).invoke(null, getContext());
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
    }

    public static Object getJavaActivity() {
        return actInstance;
    }

    public static int getContentProviderId() throws Throwable {
        try {
            return (Integer)(ReflectiveClassLoaderProxy.loadClass("app.bridge.PrefsStore").getMethod("getCpId", Context.class).invoke(null, getContext()));
        }catch (Throwable e) {
            throw e.getCause();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (this.isFacebookAdsAllow) {
            Display display = getWindowManager().getDefaultDisplay();
            Point outsize = new Point();
            display.getSize(outsize);
            int deviceWidth = outsize.x;
            int deviceHeight = outsize.y;
            this.templateView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_template, this.templateContainer, false);
            this.templateContainer.removeAllViews();
            this.templateContainer.addView(this.templateView);
            ImageView nativeAdIcon = this.templateView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = this.templateView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = this.templateView.findViewById(R.id.native_ad_body);
            int iconSize = (this.adsH * deviceHeight) / 140;
            ViewGroup.LayoutParams params = nativeAdIcon.getLayoutParams();
            params.width = iconSize;
            params.height = iconSize;
            nativeAdIcon.setLayoutParams(params);
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdBody.setText(nativeAd.getAdBody());
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
            nativeAd.registerViewForInteraction(this.templateView);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.templateView.getLayoutParams();
            lp.leftMargin = (this.adsX * deviceWidth) / 100;
            lp.topMargin = (this.adsY * deviceHeight) / 100;
            lp.width = (this.adsW * deviceWidth) / 100;
            lp.height = (this.adsH * deviceHeight) / 100;
            lp.leftMargin -= this.adsW * deviceWidth / 200;
            lp.topMargin -= this.adsH * deviceHeight / 200;
            this.templateView.setLayoutParams(lp);
            this.templateContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideNativeAd() {
        this.isFacebookAdsAllow = false;
        runOnUiThread(new TemplateHider(this));
    }

    public void showNativeAd(int x, int y, int w, int h) {
        this.isFacebookAdsAllow = true;
        this.adsX = x;
        this.adsY = y;
        this.adsW = w;
        this.adsH = h;
        runOnUiThread(new NativeAdLoader(this));
    }

    public static boolean networkAvailable() {
        Context context = getContext();
        NetworkInfo ni = ((ConnectivityManager) context.getSystemService(decodeString(new char[]{68, 72, 73, 73, 66, 68, 83, 78, 81, 78, 83, 94}).intern())).getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    public static int isInternetAvailable() {
        Context context = getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decodeString(new char[]{68, 72, 73, 73, 66, 68, 83, 78, 81, 78, 83, 94}).intern());
        if (cm.getActiveNetworkInfo() == null) {
            return 0;
        }
        if (!cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actInstance = this;
        appContext = getApplicationContext();
        DeviceUtils.loadNativeLibrary(appContext);
        NdkGlue.getInstance();
        FacebookSdk.sdkInitialize(appContext);
        FacebookSdk.setApplicationId(decodeString(new char[]{126, 104, 114, 117, 120, 97, 102, 100, 98, 101, 104, 104, 108, 120, 102, 119, 119, 120, 110, 99}).intern());
        AppEventsLogger.activateApp(this);
        callbackManager = CallbackManager.Factory.create();
        FacebookServiceAndroid.init(this, callbackManager);
        appEventsLogger = AppEventsLogger.newLogger(appContext);
        CMDatePicker.initClass(this);
        ZYWebView.setActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppLinkData.fetchDeferredAppLinkData(this, new DeferredDeepLinkHandler(this));

        templateContainer = new LinearLayout(this);
        addContentView(templateContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        String key = decodeString(new char[]{81, 73, 9, 65, 66, 73, 85, 72, 83, 78, 95, 9, 64, 70, 74, 66, 69, 70, 78}).intern();
        String appId = getApplicationContext().getPackageName();

        // keep running only under the expected package name
        if (!key.equals(appId)) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        this.glSurfaceView = new Cocos2dxGLSurfaceView(this);
        this.glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return this.glSurfaceView;
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

}

package o;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.IOException;
import java.util.regex.Pattern;

import app.bridge.DeviceUtils;

/**
 * What HTMLContentLoader reaches by name: pages and information from the game server, string
 * splitting and the manifest's meta-data.
 */
public class AXZnhDx {
    /**
     * The HTML page of that name from the game server.
     */
    public static String lRDKPMm(String pageName) throws IOException {
        return DeviceUtils.requestServer(Cocos2dxActivity.getContext(), "/html/" + Uri.encode(pageName), null);
    }

    /**
     * The game server's information under that key.
     */
    public static String qlPEXBd(String key) throws IOException {
        return DeviceUtils.requestServer(Cocos2dxActivity.getContext(), "/info?key=" + Uri.encode(key), null);
    }

    /**
     * Splits on the delimiter as plain text, keeping empty parts.
     */
    public static String[] lRDKPMm(String input, String delimiter) {
        return input.split(Pattern.quote(delimiter), -1);
    }

    /**
     * The manifest's meta-data value under that key, or the default when there is none.
     */
    public static String qlPEXBd(String key, String defValue) throws PackageManager.NameNotFoundException {
        Context context = Cocos2dxActivity.getContext();
        Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        return metaData == null ? defValue : metaData.getString(key, defValue);
    }
}

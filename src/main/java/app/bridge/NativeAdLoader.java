/*
 * Registers test devices, stores a new NativeAd for the placement in the static
 * MainActivity.nativeAd, makes the activity its listener and starts loading. The load outcome
 * reaches the activity through its listener methods.
 */
package app.bridge;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;

import vn.fenrotix.gamebai.MainActivity;

public class NativeAdLoader implements Runnable{
    final MainActivity activity;
    public NativeAdLoader(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_3");
        MainActivity.nativeAd = new NativeAd(activity, "YOUR_PLACEMENT_ID");
        MainActivity.nativeAd.setAdListener(activity);
        MainActivity.nativeAd.loadAd();
        System.out.println("onloadad1");
    }
}

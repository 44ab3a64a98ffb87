/*
 * Application subclass whose onCreate fills static state shared across the app: the application
 * context, a LayoutInflater, the storage directories and a device id. Other static fields hold
 * downloads, sound flags and app state. The helpers classify the active network, find a download
 * by URL and start SoundService. Static fields read before onCreate still hold their initial
 * values, such as a null appContext.
 */
package ir.syvinix.GanjineyeVaghf.others;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;

import ir.syvinix.GanjineyeVaghf.downloadManiger.DownloadItem;
import ir.syvinix.GanjineyeVaghf.services.SoundService;

import java.io.File;
import java.util.ArrayList;

public class G extends Application {
    public static Context appContext = null;
    public static LayoutInflater inflater = null;
    public static SharedPreferences preferences = null;
    public static String deviceId;
    public static int screenWidth;
    /**
     * These are the return codes of getNetworkType; internetBroadcastNews compares the result
     * against 0 to detect no network.
     */
    public static int networkWifi = 1;
    public static int networkMobile = 2;
    public static int networkNone = 0;
    public static boolean syncEnabled = true;
    public static boolean notificationsEnabled = true;
    /**
     * Read once when the class loads; the sound and video directories start from here and get an
     * app folder appended in onCreate.
     */
    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String appStorageRoot = externalStorageRoot;
    public static String soundDir = appStorageRoot;
    public static String videoDir = appStorageRoot;
    public static final Handler mainHandler = new Handler();
    public static ArrayList downloads = new ArrayList();
    public static DownloadItem downloader = new DownloadItem();
    public static int downloadCounter = 0;
    public static AppState appState = new AppState();
    public static boolean soundEnabled = true;
    public static boolean isPlaying = false;

    public static int getNetworkType(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return networkWifi;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return networkMobile;
            }
        }
        return networkNone;
    }

    /**
     * Returns the index of the first download whose task URL contains address as a substring, or
     * -1 if none does. Every list element must be a DownloadItem.
     */
    public static int indexOfDownload(String address) {
        for (int i = 0; i < downloads.size(); i++) {
            if (((DownloadItem) downloads.get(i)).task.getUrl().indexOf(address) >= 0) {
                return i;
            }
        }
        return -1;
    }

    public static void startSoundService(Context context, String item, String name) {
        Intent intent = new Intent(context, SoundService.class);
        intent.putExtra("flag", false);
        intent.putExtra("file", item);
        intent.putExtra("title", name);
        intent.putExtra("dsc", "");
        intent.setAction("com.marothiatechs.customnotification.action.startforeground");
        context.startService(intent);
    }

    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        inflater = LayoutInflater.from(appContext);
        // Takes the last segment of the package name and capitalizes only its first letter: a
        // package ending in GanjineyeVaghf gives Ganjineyevaghf, so sounds go under
        // root/Ganjineyevaghf/sound.
        String appName = getPackageName().substring(getPackageName().lastIndexOf(".") + 1, getPackageName().length());
        appName = appName.substring(0, 1).toUpperCase() + appName.substring(1).toLowerCase();
        soundDir += "/" + appName + "/sound";
        videoDir += "/" + appName + "/video";
        new File(appStorageRoot).mkdirs();
        new File(soundDir).mkdirs();
        new File(videoDir).mkdirs();
        // The id is the build fingerprint, then the literal 110, then seven digits, each the
        // length of one Build field modulo 10; for example, a 12-character MODEL contributes 2.
        deviceId = "" + Build.FINGERPRINT + "110" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
    }
}

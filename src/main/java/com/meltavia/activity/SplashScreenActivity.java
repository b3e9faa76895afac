/*
 * Runs the launch screen: onCreate registers a NetworkMonitor with three listeners, starts the
 * Baidu navigation engine and starts SplashThread. The three loaders (user, home carousel and
 * prescription carousel) are private, and outside threads, listeners and callbacks reach them
 * through static bridges. Results come back through the public handler and loadCount and through
 * the static list, intent and bundle accessors. The monitor registered in onCreate is unregistered
 * in onDestroy.
 */
package com.meltavia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.baidu.navisdk.BaiduNaviManager;
import com.meltavia.R;
import com.meltavia.domain.Advertisingentity;
import com.meltavia.domain.AdvertisingentityTwo;
import com.meltavia.service.ApiService;

import java.util.List;

import unnamed.AdvertCallback;
import unnamed.AdvertTwoCallback;
import unnamed.CheckedListener;
import unnamed.ConnectedListener;
import unnamed.NaviInitListener;
import unnamed.NetworkMonitor;
import unnamed.NoNetworkListener;
import unnamed.PreferenceStore;
import unnamed.SplashHandler;
import unnamed.SplashThread;
import unnamed.UserInfoCallback;

/**
 * Launcher screen. It loads the user (a guest account is created when none is stored), the home
 * carousel and the prescription carousel, then SplashHandler opens MainActivity with both lists
 * as extras once all three loads have reported.
 */
public class SplashScreenActivity extends Activity {

    /**
     * Counts the finished loads; SplashHandler moves on at 3.
     */
    public int loadCount = 0;
    /**
     * The handler is built with this activity so it can call back into it; loadUserInfo posts
     * message 0 to it.
     */
    public Handler handler = new SplashHandler(this);

    /**
     * Set to this activity in onCreate and handed out by the static getContext bridge.
     */
    private Context context;
    /**
     * The intent and bundle are created once with the activity, and the static getters hand out
     * these same objects, so every caller fills the same two.
     */
    private Intent intent = new Intent();
    private Bundle bundle = new Bundle();
    private List<Advertisingentity> advertisingList;
    private List<AdvertisingentityTwo> advertisingTwoList;
    private boolean navigated = false;
    private NetworkMonitor networkMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        context = this;

        networkMonitor = new NetworkMonitor(this, new NoNetworkListener(this), new ConnectedListener(this), new CheckedListener(this));
        networkMonitor.register();

        // The engine is given the external storage path and reports through NaviInitListener.
        BaiduNaviManager.getInstance().initEngine(this, Environment.getExternalStorageDirectory().getPath(), new NaviInitListener(this));

        new SplashThread(this).start();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with register in onCreate, so the monitor does not outlive the
        // activity.
        networkMonitor.unregister();
        super.onDestroy();
    }

    /**
     * A stored user (signed in or guest) reports message 0 at once; otherwise a guest user is
     * requested, and UserInfoCallback saves it and calls this again.
     */
    private void loadUserInfo() {
        // For example, an id of null or an empty string takes the guest branch, and any other id
        // reports at once.
        String userId = PreferenceStore.getUser(this).getId();
        if (userId != null && !userId.isEmpty()) {
            handler.sendEmptyMessage(0);
        } else {
            ApiService.ApiServiceFactory.createService(getApplication()).createGuestUser(new UserInfoCallback(this));
        }
    }

    private void loadShufflingFigures() {
        ApiService.ApiServiceFactory.createService(getApplication()).homepageCarousel(new AdvertCallback(this));
    }

    private void loadPrescriptionPics() {
        ApiService.ApiServiceFactory.createService(getApplication()).prescriptionCarousel(new AdvertTwoCallback(this));
    }

    public static void loadUserInfo(SplashScreenActivity activity) {
        activity.loadUserInfo();
    }

    public static void loadShufflingFigures(SplashScreenActivity activity) {
        activity.loadShufflingFigures();
    }

    public static void loadPrescriptionPics(SplashScreenActivity activity) {
        activity.loadPrescriptionPics();
    }

    public static Bundle getBundle(SplashScreenActivity activity) {
        return activity.bundle;
    }

    /**
     * Overloads the framework getIntent() with one parameter and returns the private field, not
     * the intent that launched the activity.
     */
    public static Intent getIntent(SplashScreenActivity activity) {
        return activity.intent;
    }

    public static Context getContext(SplashScreenActivity activity) {
        return activity.context;
    }

    public static List<Advertisingentity> getAdvertisingList(SplashScreenActivity activity) {
        return activity.advertisingList;
    }

    public static void setAdvertisingList(SplashScreenActivity activity, List<Advertisingentity> list) {
        activity.advertisingList = list;
    }

    public static List<AdvertisingentityTwo> getAdvertisingTwoList(SplashScreenActivity activity) {
        return activity.advertisingTwoList;
    }

    public static void setAdvertisingTwoList(SplashScreenActivity activity, List<AdvertisingentityTwo> list) {
        activity.advertisingTwoList = list;
    }

    public static void setNavigated(SplashScreenActivity activity, boolean navigated) {
        activity.navigated = navigated;
    }
}

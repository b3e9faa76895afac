package com.baidu.navisdk;

import android.app.Activity;

/**
 * Stand-in for the Baidu navigation SDK's BaiduNaviManager: there is no navigation engine, so
 * initEngine reports a start and then a successful start to the listener at once.
 */
public class BaiduNaviManager {

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public void initEngine(Activity activity, String sdcardRootPath,
            BNaviEngineManager.NaviEngineInitListener listener) {
        listener.engineInitStart();
        listener.engineInitSuccess();
    }
}

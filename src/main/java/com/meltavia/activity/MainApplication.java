/*
 * Sets up the process before any activity runs: it forces Chinese as the locale, stores the
 * application context in a shared utility, and initializes the universal image loader singleton
 * with its default settings. All three happen once in onCreate, before any component can use them.
 */
package com.meltavia.activity;

import android.app.Application;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Locale;

import unnamed.AppUtils;

public class MainApplication extends Application {

    protected static final String className = MainApplication.class.getSimpleName(); 

   
    
    @Override
    public void onCreate() {

        super.onCreate();
        applyChineseLocale();
        AppUtils.setAppContext(getApplicationContext());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
    /**
     * The JVM default locale becomes language "zh" with no country, while the resource
     * configuration becomes Locale.SIMPLIFIED_CHINESE (zh_CN). updateConfiguration applies that
     * change to this Resources object.
     */
    public void applyChineseLocale() {
        Locale locale = new Locale("zh");
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.locale = Locale.SIMPLIFIED_CHINESE;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        getResources().updateConfiguration(config, dm);
    }

}

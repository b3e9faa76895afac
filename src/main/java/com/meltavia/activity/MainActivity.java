/*
 * Hosts the main three-tab screen. A bottom bar of wiki, prescription and me tabs drives a
 * MyViewPager filled by SectionPagerAdapter. Each tab click recolours every icon and label so only
 * the chosen tab is blue, then jumps the pager to that page. When the stored update-dialog flag is
 * unset, creation marks forceUpdate and asks the server for update info; UpdateCheckCallback can
 * read and change that flag through the static accessors. The back key opens an exit confirmation,
 * and a new intent carrying the "nine" marker switches to the me tab.
 */
package com.meltavia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;
import com.meltavia.customView.viewPager.MyViewPager;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ExitDialogListener;
import unnamed.UpdateCheckCallback;
import unnamed.SectionPagerAdapter;
import unnamed.AvatarLoader;
import unnamed.PreferenceStore;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Holds this activity; the exit dialog builder and its string lookups use it.
     */
    private Context context;
    private FragmentManager fragmentManager;

    private LinearLayout wikiLayout;
    private LinearLayout prescriptionLayout;
    private LinearLayout meLayout;

    private ImageView wikiIcon;
    private ImageView prescriptionIcon;
    private ImageView meIcon;

    private TextView wikiText;
    private TextView prescriptionText;
    private TextView meText;

    private MyViewPager pager;
    private String pageTitle;
    private ArrayList fragments = new ArrayList();

    private boolean forceUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        context = MainActivity.this;

        fragmentManager = getSupportFragmentManager();

        // initViews must run before the adapter is attached, because it is what assigns pager.
        initViews();

        // 设置适配器
        SectionPagerAdapter sectionAdapter = new SectionPagerAdapter(fragmentManager);
        pager.setAdapter(sectionAdapter);

        // forceUpdate is set before the request is sent, so the callback already sees true when it
        // runs. If the flag is already set, no check is made on this creation.
        if (!PreferenceStore.getUpdateDialogShown()) {
            forceUpdate = true;
            checkUpdate();
        }

    }

    private void initViews() {
        //底部选项布局
        wikiLayout = (LinearLayout) findViewById(R.id.layout_wiki);
        wikiIcon = (ImageView) findViewById(R.id.icon_wiki);
        wikiText = (TextView) findViewById(R.id.text_wiki);
        prescriptionLayout = (LinearLayout) findViewById(R.id.layout_prescription);
        prescriptionIcon = (ImageView) findViewById(R.id.icon_prescription);
        prescriptionText = (TextView) findViewById(R.id.text_prescription);
        meLayout = (LinearLayout) findViewById(R.id.layout_me);
        meIcon = (ImageView) findViewById(R.id.icon_me);
        meText = (TextView) findViewById(R.id.text_me);

        pager = (MyViewPager) findViewById(R.id.pager);// page模式

        // This starting state highlights the wiki tab, matching page 0, where a ViewPager starts
        // by default.
        wikiIcon.setImageDrawable(getResources().getDrawable(R.drawable.wiki_blue));
        prescriptionIcon.setImageDrawable(getResources().getDrawable(R.drawable.prescription));
        meIcon.setImageDrawable(getResources().getDrawable(R.drawable.me));
        wikiText.setTextColor(getResources().getColor(R.color.v1_blue));
        prescriptionText.setTextColor(getResources().getColor(R.color.v1_gray));
        meText.setTextColor(getResources().getColor(R.color.v1_gray));

        wikiLayout.setOnClickListener(this);
        prescriptionLayout.setOnClickListener(this);
        meLayout.setOnClickListener(this);
    }

    //按钮点击事件
    @Override
    public void onClick(View v) {
        // Every case resets all three icons and text colours, not just the old and new tab, so the
        // bar stays consistent whichever tab was active before. The page indexes follow the tabs:
        // wiki 0, prescription 1, me 2. Passing false as the smooth-scroll flag makes the pager
        // jump without animating.
        switch (v.getId()) {

            case R.id.layout_wiki:
                wikiIcon.setImageDrawable(getResources().getDrawable(R.drawable.wiki_blue));
                prescriptionIcon.setImageDrawable(getResources().getDrawable(R.drawable.prescription));
                meIcon.setImageDrawable(getResources().getDrawable(R.drawable.me));
                wikiText.setTextColor(getResources().getColor(R.color.v1_blue));
                prescriptionText.setTextColor(getResources().getColor(R.color.v1_gray));
                meText.setTextColor(getResources().getColor(R.color.v1_gray));
                pager.setCurrentItem(0, false);
                break;

            case R.id.layout_prescription:
                wikiIcon.setImageDrawable(getResources().getDrawable(R.drawable.wiki));
                prescriptionIcon.setImageDrawable(getResources().getDrawable(R.drawable.prescription_blue));
                meIcon.setImageDrawable(getResources().getDrawable(R.drawable.me));
                wikiText.setTextColor(getResources().getColor(R.color.v1_gray));
                prescriptionText.setTextColor(getResources().getColor(R.color.v1_blue));
                meText.setTextColor(getResources().getColor(R.color.v1_gray));
                pager.setCurrentItem(1, false);
                break;

            case R.id.layout_me:
                wikiIcon.setImageDrawable(getResources().getDrawable(R.drawable.wiki));
                prescriptionIcon.setImageDrawable(getResources().getDrawable(R.drawable.prescription));
                meIcon.setImageDrawable(getResources().getDrawable(R.drawable.me_blue));
                wikiText.setTextColor(getResources().getColor(R.color.v1_gray));
                prescriptionText.setTextColor(getResources().getColor(R.color.v1_gray));
                meText.setTextColor(getResources().getColor(R.color.v1_blue));
                pager.setCurrentItem(2, false);
                break;
        }
    }

    /**
     * 退出app系统
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The positive button hands this activity to ExitDialogListener. The negative button
            // has no listener, so it only closes the dialog.
            new AlertDialog.Builder(context).setTitle(context.getString(R.string.exit_confirm_title)).setMessage(context.getString(R.string.exit_confirm_prompt)).setPositiveButton(context.getString(R.string.ok), new ExitDialogListener(this)) // 退出
                    .setNegativeButton(context.getString(R.string.cancel), null).show();
        }
        // Returns false for every key, including back, and never calls super.onKeyDown, so the
        // base class's own key handling does not run.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Example: an intent with "nine" set to "nine" clicks the me layout, which recolours the
        // bar and moves the pager to page 2. If "nine" holds any other value, nothing happens,
        // even when the me extra is present, because the fallback only applies while string is
        // null.
        String string = intent.getStringExtra("nine");
        // The sign-in and password screens ask for the me tab with the R.string.me extra instead.
        if (string == null && intent.getStringExtra(getString(R.string.me)) != null) string = "nine";
        if (string != null) {
            if (string.equals("nine"))
                meLayout.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 检查版本
     */
    private void checkUpdate() {
        // Sends the device type and the app version reported by AvatarLoader.getAppVersion;
        // UpdateCheckCallback receives this activity to act on the reply.
        ApiService apiSerivce = ApiService.ApiServiceFactory.createService(this.getApplication());
        final Map<String, String> params = new HashMap<String, String>();
        params.put("device", "android");
        params.put("version", AvatarLoader.getAppVersion(this));
        apiSerivce.checkUpdateInfo(params, new UpdateCheckCallback(this));
    }

    public static boolean isForceUpdate(MainActivity mainActivity) {
        return mainActivity.forceUpdate;
    }

    /**
     * Returns the value it stores, so a caller can assign and test the flag in one expression.
     */
    public static boolean setForceUpdate(MainActivity mainActivity, boolean b) {
        mainActivity.forceUpdate = b;
        return b;
    }
}

/*
 * A dialog-like screen that lists drugs matching the "drugname" intent extra. onCreate builds a
 * DrugListAdapter from the stored user's token, attaches it and a TradeNameItemClickListener to
 * the list, and then calls loadDrugs to request the first page through ApiService with a
 * TradeNameSearchCallback bound to this activity. Static accessors hand the adapter, the list view
 * and the launch position to helper classes that receive this activity, and let them record a
 * selected index.
 */
package com.meltavia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Drug;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TradeNameItemClickListener;
import unnamed.DrugListAdapter;
import unnamed.TradeNameSearchCallback;
import unnamed.PreferenceStore;

public class TransparentDrugListInfoActivity extends Activity {
    protected static final String TAG = TransparentDrugListInfoActivity.class.getSimpleName();

    private ListView drugListView;


    private TextView titleView;
    private int selectedIndex;
    private int pageNumber;
    private int position;

    private List<Drug> drugs;
    private RelativeLayout rootLayout;
    private String token;
    private String drugName;
    private DrugListAdapter drugAdapter;

    /**
     * Returns the "position" intent extra, which is -1 when the launcher did not supply it.
     */
    public static int getPosition(TransparentDrugListInfoActivity activity) {
        return activity.position;
    }

    public static int setSelectedIndex(TransparentDrugListInfoActivity activity, int index) {
        activity.selectedIndex = index;
        return index;
    }

    public static DrugListAdapter getDrugAdapter(TransparentDrugListInfoActivity activity) {
        return activity.drugAdapter;
    }

    public static ListView getDrugListView(TransparentDrugListInfoActivity activity) {
        return activity.drugListView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.transparent_activity);


        drugListView = (ListView) findViewById(R.id.guide_list);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.prescription_drug_tadename);
        // PreferenceStore.getUser must return a stored user here, since getToken is called on it
        // without a check.
        token = PreferenceStore.getUser(this).getToken();
        drugName = this.getIntent().getStringExtra("drugname");
        position = this.getIntent().getIntExtra("position", -1);
        ArrayList<String> infoList = new ArrayList<String>();
        infoList = getIntent().getStringArrayListExtra("infoList");
        // The adapter is created and attached before loadDrugs, so getDrugAdapter already returns
        // it when the request is sent.
        drugAdapter = new DrugListAdapter(TransparentDrugListInfoActivity.this, token, drugs);
        drugListView.setAdapter(drugAdapter);
        loadDrugs();


        drugListView.setOnItemClickListener(new TradeNameItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void loadDrugs() {
        Map<String, String> params = new HashMap<String, String>();
        // Always asks for page 0 with 10 results, filtered by the drug name and limited to
        // drugType "manufactured"; no other page is requested in this class.
        params.put("page", "0");
        params.put("size", "10");
        params.put("nameFilter", drugName);
        params.put("drugType", "manufactured");
        ApiService.ApiServiceFactory
                .createService(getApplication())
                .DrugSearch(params, new TradeNameSearchCallback(this));
    }

    /**
     * The public void (View) signature matches what an android:onClick layout attribute needs; it
     * simply closes the screen.
     */
    public void btnCancle_click(View view) {
        finish();
    }

}

/*
 * A dialog-like screen that lists the strings passed in the "infoList" extra, titled according to
 * the "typeId" extra. Both values go straight to a DrugGuideAdapter; nothing is loaded from the
 * network.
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.DrugGuideAdapter;
import unnamed.PreferenceStore;

public class TransparentInfoActivity extends Activity {
    protected static final String TAG = TransparentInfoActivity.class.getSimpleName();

    private ListView listView;
    private TextView titleView;
    private int typeId;
    private RelativeLayout rootLayout;
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.transparent_activity);

        listView = (ListView) findViewById(R.id.guide_list);
        titleView = (TextView) findViewById(R.id.title);
        token = PreferenceStore.getUser(this).getToken();
        typeId = this.getIntent().getIntExtra("typeId", -1);
        // typeId 1, 2 and 3 select the three guide titles; any other value, including the default
        // -1, leaves the layout's own title.
        if (typeId == 1) {
            titleView.setText(R.string.prescription_drug_guid_ok);
        } else if (typeId == 2) {
            titleView.setText(R.string.prescription_drug_guid_ng);
        } else if (typeId == 3) {
            titleView.setText(R.string.prescription_drug_guid_question);
        }
        ArrayList<String> infoList = new ArrayList<String>();
        infoList = getIntent().getStringArrayListExtra("infoList");
        // The adapter receives the list exactly as read from the intent, which is null if the
        // extra is absent, along with typeId.
        DrugGuideAdapter drugInfoAdapter = new DrugGuideAdapter(TransparentInfoActivity.this, infoList, typeId);
        listView.setAdapter(drugInfoAdapter);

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

    /**
     * Closes the screen; the public (View) signature suits an android:onClick binding.
     */
    public void btnCancle_click(View view) {
        finish();
    }
}

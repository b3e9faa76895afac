/*
 * Shows an XListView backed by a DrugDetailsAdapter that is created with no data passed in. A back
 * button is wired to an outside listener built with this activity, and each onResume/onPause pair
 * opens and closes an analytics session.
 */
package com.meltavia.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;
import com.meltavia.customView.xlistView.XListView;
import com.umeng.analytics.MobclickAgent;

import unnamed.DrugDetailsAdapter;
import unnamed.DrugListStoreBackListener;

public class DrugListStoreActivity extends BaseFragmentActivity {
    private XListView listView;
    private RelativeLayout enshrineLayout;
    private DrugDetailsAdapter adapter;
    private ImageView backBtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_list);
        // initViews must run before the adapter is set, because listView is only assigned there.
        initViews();
        adapter = new DrugDetailsAdapter();
        listView.setAdapter(adapter);
    }

    private void initViews() {
        enshrineLayout = (RelativeLayout) findViewById(R.id.enshrine);
        backBtn = (ImageView) findViewById(R.id.iv_backing_out);
        backBtn.setOnClickListener(new DrugListStoreBackListener(this));
        listView = (XListView) findViewById(R.id.list);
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
}

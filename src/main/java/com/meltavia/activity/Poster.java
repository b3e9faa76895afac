/*
 * Shows the poster layout under a custom action bar titled with the detail string. That bar holds
 * a share button, made visible here, and a back button, each handled by a listener that receives
 * this activity.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavia.R;

import unnamed.PosterBackClickListener;
import unnamed.PosterShareClickListener;

public class Poster extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster);
        initActionBar();

    }

    private void initActionBar() {
        ActionBar ab = getActionBar();
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setCustomView(R.layout.actionbar_show);

        // The title, share and back views belong to the actionbar_show custom view, so they are
        // looked up only after setCustomView.
        TextView actionBartitle = (TextView) findViewById(R.id.title);
        actionBartitle.setText(R.string.detail);

        // 分享按钮
        TextView share = (TextView) findViewById(R.id.share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new PosterShareClickListener(this));

        // 返回按钮：
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new PosterBackClickListener(this));

    }
}

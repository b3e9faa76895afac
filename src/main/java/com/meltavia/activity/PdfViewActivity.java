/*
 * Shows the pdf_view layout under a custom action bar titled with the clause string and fitted
 * with a back button, and keeps a reference to its WebView. Umeng analytics is told of each resume
 * and pause.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavia.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.PdfBackClickListener;

public class PdfViewActivity extends Activity {
    protected static final String TAG = PdfViewActivity.class.getSimpleName();
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_view);
        initActionBar();
        webView = (WebView) findViewById(R.id.webView);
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

    private void initActionBar() {
        ActionBar ab = getActionBar();
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setCustomView(R.layout.actionbar_show);

        // The title and back views belong to the actionbar_show custom view, so they can only be
        // found after setCustomView above.
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.meltavia_clause_title);

        // 返回按钮：
        ImageView back = (ImageView) findViewById(R.id.back);
        // The back button's behaviour is handled by PdfBackClickListener, which receives this
        // activity.
        back.setOnClickListener(new PdfBackClickListener(this));
    }
}

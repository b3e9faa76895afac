package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;

import unnamed.SslCheckingWebViewClient;
import unnamed.WebViewCloseListener;

/**
 * Loads the "url" extra in a WebView and shows the "title" extra in a custom action bar.
 */
public class WebViewActivity extends Activity {

    private String url;
    private String title;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);

        webView = (WebView) findViewById(R.id.WebView);
        webView.getSettings().setSupportZoom(false);
        // JavaScript is enabled for every page this WebView loads, including pages reached through
        // links.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new SslCheckingWebViewClient(this));

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // The url comes straight from the intent with no check, so a missing extra passes null.
        webView.loadUrl(url);

        // The action bar is set up after setContentView, and findViewById then finds the custom
        // bar's views.
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_webview);


        ((LinearLayout) findViewById(R.id.dakucha)).setOnClickListener(new WebViewCloseListener(this));

        TextView textView = (TextView) findViewById(R.id.titlenear4);
        ((LinearLayout) findViewById(R.id.dakucha)).setOnClickListener(new WebViewCloseListener(this));
        // A missing "title" extra leaves null here.
        textView.setText(title);


    }

}

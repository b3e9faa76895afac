/*
 * Shows a guide screen without a title bar and stores the item id and type id passed in the
 * launching intent. Two public View-taking handlers scroll the guide to its bottom or close the
 * screen.
 */
package com.meltavia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;

import com.meltavia.R;
import com.umeng.analytics.MobclickAgent;

public class DetailGuideActivity extends Activity {
    private ScrollView scrollView;
    private int typeId;
    private String itemId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.detail_guide_activity);
        itemId = this.getIntent().getStringExtra("id");
        // typeId is -1 when the intent has no "typeId" extra.
        typeId = this.getIntent().getIntExtra("typeId", -1);
        scrollView = (ScrollView) this.findViewById(R.id.sl_view);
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

	public void btnNext_click(View view) {
        // Jumps straight to the end of the scroll content rather than paging down.
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    public void btnClose_click(View view) {
        this.onBackPressed();
    }
}

/*
 * Shows a three-page guide full screen without a title bar. onCreate inflates the three page
 * layouts, adds one indicator dot per page to the root view, sets that root as content, and
 * attaches a pager adapter that serves the prebuilt pages plus a listener that moves the black
 * dot. A tap on the last page's linearLayout1 goes to LastPageClickListener. showActionDialog
 * opens a dialog that cannot be cancelled, with capture, pick and cancel buttons whose listeners
 * receive this activity, and getActionDialog exposes that dialog to outside code.
 */
package com.meltavia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavia.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.DialogCancelClickListener;
import unnamed.ImageCaptureClickListener;
import unnamed.ImagePickClickListener;
import unnamed.LastPageClickListener;

/**
 * 功能：显示使用指南
 */
public class GetPictureGuideActivity extends Activity {

	private ViewGroup rootView;
	private ImageView guideImage;

	private ViewPager guidePager;
	private ViewGroup indicatorGroup;
	private ArrayList<View> pageViews;
	/**
	 * Holds one dot per page, at the same index as the page in pageViews.
	 */
	private ImageView indicatorDots[];
	private ImageView pictureImage;

	private ContentResolver contentResolver;
	private Dialog actionDialog;
	private AlertDialog chooseDialog;
	private LinearLayout finishLayout;

	public static Dialog getActionDialog(GetPictureGuideActivity activity) {
		return activity.actionDialog;
	}

	@SuppressLint("InflateParams") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentResolver = getContentResolver();
		final LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.picture_page01, null));
		pageViews.add(inflater.inflate(R.layout.picture_page02, null));
		pageViews.add(inflater.inflate(R.layout.picture_page03, null));

		// Index 2 is the third and last page, so this depends on exactly three pages being added
		// above.
		finishLayout = (LinearLayout) pageViews.get(2).findViewById(
				R.id.linearLayout1);
		finishLayout.setOnClickListener(new LastPageClickListener(this));

		// Sized from the page list, so adding a page layout also adds a dot.
		indicatorDots = new ImageView[pageViews.size()];
		rootView = (ViewGroup) inflater.inflate(R.layout.view_pics, null);
		indicatorGroup = (ViewGroup) rootView.findViewById(R.id.viewGroup);
		guidePager = (ViewPager) rootView.findViewById(R.id.guidePages);

		// 添加page指示点
		for (int i = 0; i < pageViews.size(); i++) {
			guideImage = new ImageView(GetPictureGuideActivity.this);

			// Each dot is 20 by 20 pixels, with 20 pixels of horizontal padding.
			guideImage.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			guideImage.setPadding(20, 0, 20, 0);

			indicatorDots[i] = guideImage;
			// The first dot starts black because the pager opens on page 0.
			if (i == 0) {
				indicatorDots[i].setBackgroundResource(R.drawable.black_point); 
			} else {
				indicatorDots[i].setBackgroundResource(R.drawable.gray_point); 
			}
			indicatorGroup.addView(indicatorDots[i]);
		}

		// This follows requestWindowFeature, since Android requires window features before content
		// is set. The dots are already in rootView by now.
		setContentView(rootView);

		guidePager.setAdapter(new GuidePagerAdapter());
		guidePager.setOnPageChangeListener(new PageIndicatorListener());

	}

	/**
	 * 显示功能对话框
	 */
	@SuppressLint("InflateParams")
	public void showActionDialog() {

		final RelativeLayout dialog = (RelativeLayout) LayoutInflater.from(
				this).inflate(R.layout.dialog_choose_action, null);

		actionDialog = new AlertDialog.Builder(this).create();
		// Back presses do not dismiss it, so it closes only through the buttons' listeners.
		actionDialog.setCancelable(false);
		actionDialog.show();
		// The custom layout is set on the window after show(), so it replaces the content
		// AlertDialog installs when first shown.
		actionDialog.getWindow().setContentView(dialog);

		((Button) dialog.findViewById(R.id.image_capture))
				.setOnClickListener(new ImageCaptureClickListener(this));
		((Button) dialog.findViewById(R.id.image_pick))
				.setOnClickListener(new ImagePickClickListener(this));
		((Button) dialog.findViewById(R.id.dialog_cancel))
				.setOnClickListener(new DialogCancelClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	// 指引页面Adapter
	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return v == obj;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			// The same prebuilt view is added and returned on each call; destroyItem removes it so
			// it can be added again later.
			return pageViews.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved, so the pager restores no adapter state.
			return null;
		}

	}

	// 指引页面更改事件监听器
	class PageIndicatorListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int id) {
			// The selected dot is set black and all others gray. For example, id 1 leaves dot 1
			// black and dots 0 and 2 gray.
			for (int i = 0; i < indicatorDots.length; i++) {
				indicatorDots[id].setBackgroundResource(R.drawable.black_point);
				if (id != i) {
					indicatorDots[i]
							.setBackgroundResource(R.drawable.gray_point);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

	}

}

/*
 * Displays one inspection's detail page and lets the signed-in user check, add or remove it as a
 * favorite. onCreate inflates the layout, reads the user's token and id, and installs a custom
 * action bar view. It then requests the inspection by the "id" and "name" extras through
 * InspectionDetailCallback. The favorite and detail methods are private and reached through static
 * wrappers that take the activity, which the callbacks are given. Every favorite request
 * identifies the record by user id, the reference type "inspection" and the reference id.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.Favorite;
import com.meltavia.domain.Inspection;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.CheckFavoriteCallback;
import unnamed.InspectionDetailCallback;
import unnamed.InspectionFavoriteCreateCallback;
import unnamed.InspectionFavoriteDeleteCallback;
import unnamed.InspectionShowBackListener;
import unnamed.InspectionShowClickListener;
import unnamed.PreferenceStore;

/**
 * 检验百科的详情页面
 */
public class InspectionShowActivity extends BaseActionBarActivity {
	/**
	 * 日志标签
	 */
	protected static final String TAG = InspectionShowActivity.class
			.getSimpleName();

	/**
	 * 收藏按钮
	 */
	private LinearLayout favoriteButton;

	/**
	 * 标记是否已收藏
	 */
	private boolean isFavorite;

	/**
	 * 收藏图片
	 */
	private ImageView favoriteImage;

	private Inspection inspection;

	private String token;

	private String userId;

	/**
	 * Returns null until checkFavorite has looked the view up; getFavoriteButton behaves the same
	 * way.
	 */
	public static ImageView getFavoriteImage(InspectionShowActivity activity) {
		return activity.favoriteImage;
	}

	public static Inspection setInspection(InspectionShowActivity activity,
			Inspection inspection) {
		activity.inspection = inspection;
		return inspection;
	}

	public static void deleteFavoriteOf(InspectionShowActivity activity,
			String referenceId, String title) {
		activity.deleteFavorite(referenceId, title);
	}

	public static boolean setFavorite(InspectionShowActivity activity,
			boolean isFavorite) {
		activity.isFavorite = isFavorite;
		return isFavorite;
	}

	public static void createFavoriteOf(InspectionShowActivity activity,
			String referenceId, String title) {
		activity.createFavorite(referenceId, title);
	}

	public static boolean isFavorite(InspectionShowActivity activity) {
		return activity.isFavorite;
	}

	public static LinearLayout getFavoriteButton(InspectionShowActivity activity) {
		return activity.favoriteButton;
	}

	public static void checkFavoriteOf(InspectionShowActivity activity,
			String referenceId, String title) {
		activity.checkFavorite(referenceId, title);
	}

	public static void showDetailsOf(InspectionShowActivity activity) {
		activity.showDetails();
	}

	public static Inspection getInspection(InspectionShowActivity activity) {
		return activity.inspection;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载页面
		setContentView(R.layout.inspection_show);
		token = PreferenceStore.getUser(this).getToken();
		userId = PreferenceStore.getUser(this).getId();

		// 初始化ActionBar
		ActionBar actionBar = getActionBar();
		// 16 即 DISPLAY_SHOW_CUSTOM，显示自定义视图
		actionBar.setDisplayOptions(16);
		actionBar.setCustomView(R.layout.actionbar_show);
		TextView titleView = (TextView) findViewById(R.id.title);

		// 设置标题
		titleView.setText(R.string.inspection_detail);

		// 设置点击监听器
		((LinearLayout) findViewById(R.id.dakucha))
				.setOnClickListener(new InspectionShowClickListener(this));

		// 加载检验
		loadInspection();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page's resume to the Umeng analytics agent; onPause below reports the
		// matching pause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Looks up the favorite views each time it runs, then asks the service whether this user has
	 * favorited the reference. CheckFavoriteCallback receives the id and title along with the
	 * activity.
	 */
	private void checkFavorite(String referenceId,
			String title) {
		// 收藏按钮
		this.favoriteButton = ((LinearLayout) findViewById(R.id.favorite_btn));
		//收藏img
		this.favoriteImage = ((ImageView) findViewById(R.id.favorite_img));
		//创建hashmap
		Map<String, String> map = new HashMap<>();
		// Identifies the favorite by user, type "inspection" and reference id. createFavorite and
		// deleteFavorite send the same three fields.
		map.put("userId", this.userId);
		map.put("referenceType", "inspection");
		map.put("referenceId", referenceId);
		ApiService.ApiServiceFactory.createService(getApplication()).checkFavorite(map,
				new CheckFavoriteCallback(this,
						referenceId, title));
	}

	private void createFavorite(String referenceId,
			String title) {

		// Unlike the check request, create and delete send a Favorite object that also carries the
		// title.
		Favorite favorite = new Favorite();
		favorite.setUserId(this.userId);
		favorite.setReferenceType("inspection");
		favorite.setReferenceId(referenceId);
		favorite.setTitle(title);
		ApiService.ApiServiceFactory.createService(getApplication()).createFavorite(favorite,
				new InspectionFavoriteCreateCallback(this));
	}

	private void deleteFavorite(String referenceId,String title) {
		Favorite favorite = new Favorite();
		favorite.setUserId(this.userId);
		favorite.setReferenceType("inspection");
		favorite.setReferenceId(referenceId);
		favorite.setTitle(title);
		ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(favorite,
				new InspectionFavoriteDeleteCallback(this));
	}

	private void loadInspection() {
		String id = getIntent().getStringExtra("id");
		String name = getIntent().getStringExtra("name");
		// Both keys are always put, even when an extra is missing, in which case HashMap stores a
		// null value.
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		map.put("name", name);
		ApiService.ApiServiceFactory.createService(getApplication()).getInspection(map,
				new InspectionDetailCallback(this));
	}

	/**
	 * Needs inspection to be set first, because the title comes from inspection.getName().
	 */
	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(16);
		actionBar.setCustomView(R.layout.actionbar_show);
		((TextView) findViewById(R.id.title)).setText(this.inspection.getName());
		((LinearLayout) findViewById(R.id.dakucha))
				.setOnClickListener(new InspectionShowBackListener(this));
	}

	/**
	 * Requires inspection to be non-null. The five headings are numbered by putting "1、" through
	 * "5、" in front of their current text, so a second call numbers them again, giving "1、1、".
	 */
	private void showDetails() {
		TextView titleView1 = (TextView) findViewById(R.id.title1);
		TextView titleView2 = (TextView) findViewById(R.id.title2);
		TextView titleView3 = (TextView) findViewById(R.id.title3);
		TextView titleView4 = (TextView) findViewById(R.id.title4);
		TextView titleView5 = (TextView) findViewById(R.id.title5);
		titleView1.setText("1、" + titleView1.getText());
		titleView2.setText("2、" + titleView2.getText());
		titleView3.setText("3、" + titleView3.getText());
		titleView4.setText("4、" + titleView4.getText());
		titleView5.setText("5、" + titleView5.getText());
		((TextView) findViewById(R.id.introduction)).setText(this.inspection
				.getIntroduction());
		((TextView) findViewById(R.id.normal_index)).setText(this.inspection
				.getNormalIndex());
		((TextView) findViewById(R.id.significance)).setText(this.inspection
				.getSignificance());
		((TextView) findViewById(R.id.precaution)).setText(this.inspection
				.getPrecaution());
		((TextView) findViewById(R.id.procedure)).setText(this.inspection
				.getProcedure());
	}
}

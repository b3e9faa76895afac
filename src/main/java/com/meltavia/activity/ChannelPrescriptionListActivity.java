/*
 * Paged list of prescription posts for one channel, with pull-to-refresh and load-more. The
 * channel id and name come from the Intent, while the user id and token come from the stored user.
 * loadPrescriptions posts page, size, user and channel, and hands the action string to
 * PrescriptionListCallback. The callback, handler and listeners reach paging state, the adapter,
 * the list view and finishLoading through the static accessors. finishLoading ends a load by
 * hiding the loading bar, restoring the last selected row and stopping both XListView indicators.
 */
package com.meltavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;
import com.meltavia.customView.xlistView.XListView;
import com.meltavia.domain.Postchannellist;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChannelHandler;
import unnamed.CloseClickListener;
import unnamed.PreferenceStore;
import unnamed.PrescriptionItemClickListener;
import unnamed.PrescriptionListCallback;
import unnamed.PrescriptionShareAdapter;
import unnamed.PrescriptionRefreshListener;

public class ChannelPrescriptionListActivity extends BaseFragmentActivity {

	private RelativeLayout titleLayout;
	private LinearLayout backLayout;
	private ImageView likeFIcon;
	private ImageView likeEIcon;
	private TextView titleText;

	/**
	 * page starts at 0 and is changed from outside through setPage; pageSize fixes each request at
	 * 10 rows.
	 */
	private Integer page = 0;
	private Integer pageSize = 10;
	private Integer pageOffset = 0;


	private XListView listView;
	private LinearLayout loadingBar;
	private XListView xListView;
	private PrescriptionShareAdapter adapter;
	private List<Postchannellist> prescriptionShareList = new ArrayList<Postchannellist>();
	private String userId;
	private String token;
	private String channelId;
	private String channelName;

	/**
	 * The handler is bound to this activity, and other classes reach it through getHandler.
	 */
	private Handler handler = new ChannelHandler(this);
	// last selected position
	private int selectedPosition = 0;
	public static int setSelectedPosition(ChannelPrescriptionListActivity context, int position) {
		context.selectedPosition = position;
		return position;
	}

	public static PrescriptionShareAdapter getAdapter(
			ChannelPrescriptionListActivity context) {
		return context.adapter;
	}

	public static Integer setPage(ChannelPrescriptionListActivity context,
			Integer page) {
		context.page = page;
		return page;
	}

	public static Integer setPageOffset(ChannelPrescriptionListActivity context,
								  Integer pageOffset) {
		context.pageOffset = pageOffset;
		return pageOffset;
	}

	public static String getUserId(ChannelPrescriptionListActivity context) {
		return context.userId;
	}

	public static Handler getHandler(ChannelPrescriptionListActivity context) {
		return context.handler;
	}

	public static LinearLayout getLoadingBar(ChannelPrescriptionListActivity context) {
		return context.loadingBar;
	}

	public static Integer getPageOffset(ChannelPrescriptionListActivity context) {
		return context.pageOffset;
	}

	public static Integer getPage(ChannelPrescriptionListActivity context) {
		return context.page;
	}

	public static XListView getXListView(ChannelPrescriptionListActivity context) {
		return context.xListView;
	}

	public static void invokeFinishLoading(ChannelPrescriptionListActivity context) {
		context.finishLoading();
	}

	public static int getSelectedPosition(ChannelPrescriptionListActivity context) {
		return context.selectedPosition;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel_prescription);

		Intent intent = getIntent();
		userId = intent.getStringExtra("userId");
		channelId = intent.getStringExtra("channelId");
		channelName = intent.getStringExtra("channelName");

		initViews();
		// Must follow initViews, because the title views it uses are assigned there.
		initTitle(channelName);

		// 获取用户信息
		userId = PreferenceStore.getUser(this).getId();
		token = PreferenceStore.getUser(this).getToken();

		if (userId != null && !userId.isEmpty()) {
			// The first page is requested only when a stored user id exists, with action
			// "refresh"; with no user, the list stays empty.
			loadPrescriptions("refresh");
		}

		// 处方列表
		xListView = (XListView) findViewById(R.id.list_share);
		// The adapter wraps prescriptionShareList itself, so rows added to that list show after
		// the adapter is notified.
		adapter = new PrescriptionShareAdapter(this, token, prescriptionShareList);
		xListView.setAdapter(adapter);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		// Both pull-to-refresh and load-more go through PrescriptionRefreshListener, which changes
		// page via the static setters.
		xListView.setXListViewListener(new PrescriptionRefreshListener(this));

		// 处方列表点击事件
		xListView
				.setOnItemClickListener(new PrescriptionItemClickListener(this));

	}


	/**
	 * Initializes the title bar
	 */
	private void initTitle(String channelName) {
		// The channel name from the Intent becomes the title, and both like icons are hidden on
		// this screen.
		titleText.setText(channelName);
		likeEIcon.setVisibility(View.GONE);
		likeFIcon.setVisibility(View.GONE);

		backLayout.setOnClickListener(new CloseClickListener(this));

	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.channel);
		backLayout = (LinearLayout) titleLayout.findViewById(R.id.title_ll_back);
		titleText  = (TextView) titleLayout.findViewById(R.id.details);
		likeEIcon = (ImageView) titleLayout.findViewById(R.id.like_e);
		likeFIcon = (ImageView) titleLayout.findViewById(R.id.like_f);
		listView = (XListView) titleLayout.findViewById(R.id.list);

		loadingBar = (LinearLayout) findViewById(R.id.bar);
	}

	/**
	 * loads prescriptions
	 */
	public void loadPrescriptions(String action) {
		// loading data from server
		Map<String, String> params = new HashMap<String, String>();
		// Paging values are sent as strings; the first request sends page "0" and size "10".
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(pageSize));
		params.put("userId", userId);
		params.put("channelId", channelId);
		// The action string is passed to the callback with the request, to tell a refresh from a
		// load-more.
		ApiService.ApiServiceFactory.createService(this).postChannel(
				params, new PrescriptionListCallback(this, action));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Finished the loading/progress bar.
	 */
	private void finishLoading() {
		loadingBar.setVisibility(View.GONE);
		// Jumps back to the last selected row, then stops whichever refresh or load-more indicator
		// is showing.
		xListView.setSelection(selectedPosition);
		xListView.stopRefresh();
		xListView.stopLoadMore();

	}

}

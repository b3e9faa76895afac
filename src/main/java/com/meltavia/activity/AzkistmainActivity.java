package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.MorePostchanneList;
import com.meltavia.myView.MySideBar;
import com.meltavia.myView.XListView;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PrescriptionGroupAdapter;
import unnamed.SideBarClickListener;
import unnamed.MoreChannelCallback;

/**
 * 更多频道
 */
public class AzkistmainActivity extends Activity {

	private TextView titleView;
	private Context context;
	private XListView listView;
	private MySideBar sideBar;

	private String userId;

	// 频道列表
	private List<MorePostchanneList> postChannels = new ArrayList<>();
	private PrescriptionGroupAdapter channelCall;

	/**
	 * Static accessors let outside code reach this activity's private state. Each setter returns
	 * the value it stored.
	 */
	public static PrescriptionGroupAdapter setChannelCall(AzkistmainActivity activity, PrescriptionGroupAdapter call) {
		activity.channelCall = call;
		return call;
	}

	public static List getPostChannels(AzkistmainActivity activity) {
		return activity.postChannels;
	}

	/**
	 * This replaces the list reference. Anyone holding the old list will not see later changes.
	 */
	public static List setPostChannels(AzkistmainActivity activity, List channels) {
		activity.postChannels = channels;
		return channels;
	}

	public static Context getActivityContext(AzkistmainActivity activity) {
		return activity.context;
	}

	public static PrescriptionGroupAdapter getChannelCall(AzkistmainActivity activity) {
		return activity.channelCall;
	}

	public static XListView getListView(AzkistmainActivity activity) {
		return activity.listView;
	}

	public static String getUserId(AzkistmainActivity activity) {
		return activity.userId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the activity itself, so anything keeping this context also keeps the activity
		// alive.
		context = this;
		setContentView(R.layout.azlist_maintwo);
		listView = (XListView) findViewById(R.id.my_listtwo);
		// 关闭下拉刷新
		listView.setPullRefreshEnable(false);
		// The value is null when the intent has no "userId" extra. It is still sent as a request
		// parameter.
		userId = AzkistmainActivity.this.getIntent().getStringExtra("userId");

		// 加载频道列表
		loadChannels();
		// 初始化ActionBar
		initActionBar();

	}

	private void initActionBar() {
		// 获取ActionBar对象
		ActionBar actionBar = getActionBar();
		// 显示自定义视图
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_two);
		// 获取标题控件
		TextView title = (TextView) findViewById(R.id.titlenear);
		title.setText("更多");

		// 侧边栏按钮点击事件
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.dakucha);
		leftBtn.setOnClickListener(new SideBarClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 加载频道列表
	 */
	public void loadChannels() {

		Map<String, String> paramsPost = new HashMap<>();
		paramsPost.put("userId", userId);
		// 请求回调
		MoreChannelCallback callback = new MoreChannelCallback(this);
		// 发送请求
		ApiService.ApiServiceFactory.createService(this).moreChannel(paramsPost, callback);
	}
}

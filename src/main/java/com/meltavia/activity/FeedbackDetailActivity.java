/*
 * Shows a feedback conversation as a chat-style list and keeps it in step with the feedback SDK's
 * default conversation. onCreate builds the views, takes the conversation, attaches a
 * ReplyAdapter, and starts a sync. The adapter keeps no copy of the replies and reads the
 * conversation's reply list on every call, so a change shows only after notifyDataSetChanged. Send
 * clicks, pull-to-refresh and sync results go to separate listener classes and a Handler, which
 * reach this activity's private state through the static accessors.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.FeedbackBackListener;
import unnamed.FeedbackHandler;
import unnamed.FeedbackRefreshListener;
import unnamed.FeedbackSendListener;
import unnamed.FeedbackSyncListener;

public class FeedbackDetailActivity extends BaseActionBarActivity {

	private Conversation conversation;
	private FeedbackAgent feedbackAgent;
	private ReplyAdapter adapter;
	private EditText sendContentEdit;
	private Context context;

	private ListView listView;
	private Button sendButton;
	private SwipeRefreshLayout refreshLayout;

	/**
	 * There are two row layouts, user and developer; the type ids 0 and 1 must stay below this
	 * count so the list recycles a row only into a position of the same type.
	 */
	private final int VIEW_TYPE_COUNT = 2;
	private final int TYPE_USER = 0;
	private final int TYPE_DEV = 1;
	protected static final String TAG = FeedbackDetailActivity.class
			.getSimpleName();

	/**
	 * These static accessors let the outside listener and handler classes read this activity's
	 * private fields and run its private sync method.
	 */
	public static ReplyAdapter getAdapter(FeedbackDetailActivity activity) {
		return activity.adapter;
	}

	public static EditText getSendContentEdit(FeedbackDetailActivity activity) {
		return activity.sendContentEdit;
	}

	public static Conversation getConversation(FeedbackDetailActivity activity) {
		return activity.conversation;
	}

	public static Handler getHandler(FeedbackDetailActivity activity) {
		return activity.handler;
	}

	public static void syncConversation(FeedbackDetailActivity activity) {
		activity.syncConversation();
	}

	public static SwipeRefreshLayout getRefreshLayout(
			FeedbackDetailActivity activity) {
		return activity.refreshLayout;
	}

	/**
	 * The handler is created while the fields are initialized, so it exists before onCreate runs
	 * and getHandler never sees it unset.
	 */
	private Handler handler = new FeedbackHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back_detail_activity);

		// 初始化ActionBar
		initActionBar();
		this.context = this;
		initViews();
		feedbackAgent = new FeedbackAgent(this);
		conversation = new FeedbackAgent(this).getDefaultConversation();

		// The adapter must exist before syncConversation, which calls notifyDataSetChanged on it,
		// and conversation must be set first because getCount reads it.
		adapter = new ReplyAdapter();
		listView.setAdapter(adapter);
		syncConversation();
	}

	/**
	 * UI组件初始化与事件绑定
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.fb_reply_list);
		sendButton = (Button) findViewById(R.id.fb_send_btn);
		sendContentEdit = (EditText) findViewById(R.id.fb_send_content);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fb_reply_refresh);
		sendButton.setOnClickListener(new FeedbackSendListener(this));
		refreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));
	}

	private void syncConversation() {
		// The list redraws at once from the replies already held, and the sync result is passed to
		// FeedbackSyncListener.
		conversation.sync(new FeedbackSyncListener(this));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public class ReplyAdapter extends BaseAdapter {
		class ReplyViewHolder {
			TextView contentView;
			ProgressBar progressBar;
			ImageView failedIcon;
			TextView dateView;
		}

		ReplyAdapter() {
		}

		@Override
		public int getCount() {
			return conversation.getReplyList().size();
		}

		@Override
		public Object getItem(int position) {
			return conversation.getReplyList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE_COUNT;
		}

		@Override
		public int getItemViewType(int position) {
			// A reply whose type is "dev_reply" gets TYPE_DEV, and every other value, null
			// included, gets TYPE_USER.
			Reply reply = (Reply) conversation.getReplyList().get(position);
			return "dev_reply".equals(reply.type) ? TYPE_DEV : TYPE_USER;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ReplyViewHolder holder = null;

			Reply reply = (Reply) conversation.getReplyList().get(position);
			// A recycled view only comes back for the same view type, so its layout already
			// matches this reply.
			if (view == null) {
				if ("dev_reply".equals(reply.type)) {
					view = LayoutInflater.from(FeedbackDetailActivity.this.context).inflate(
									R.layout.custom_fb_dev_reply, null);
				} else {
					view = LayoutInflater.from(FeedbackDetailActivity.this.context).inflate(
									R.layout.custom_fb_user_reply, null);
				}

				holder = new ReplyViewHolder();
				holder.contentView = (TextView) view
						.findViewById(R.id.fb_reply_content);
				holder.progressBar = (ProgressBar) view
						.findViewById(R.id.fb_reply_progressBar);
				holder.failedIcon = (ImageView) view
						.findViewById(R.id.fb_reply_state_failed);
				holder.dateView = (TextView) view
						.findViewById(R.id.fb_reply_date);

				view.setTag(holder);
			} else {
				holder = (ReplyViewHolder) view.getTag();
			}

			holder.contentView.setText(reply.content);

			// The indicators apply to user replies only: "not_sent" shows the failed icon,
			// "sending" shows the progress bar, and any other status hides both.
			if (!"dev_reply".equals(reply.type)) {
				if ("not_sent".equals(reply.status)) {
					holder.failedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.failedIcon.setVisibility(View.GONE);
				}

				if ("sending".equals(reply.status)) {
					holder.progressBar.setVisibility(View.VISIBLE);
				} else {
					holder.progressBar.setVisibility(View.GONE);
				}
			}

			// The date is hidden first because a recycled row may still show an earlier date. A
			// row shows its date when the next reply came over 100,000 ms later: at 1,000,000 and
			// 1,150,000 the gap is 150,000, so the date shows. The last reply never shows one.
			holder.dateView.setVisibility(View.GONE);
			if (position + 1 < conversation.getReplyList().size()) {
				Reply next = (Reply) conversation.getReplyList().get(
						position + 1);
				if (next.created_at - reply.created_at > 100000L) {
					Date time = new Date(reply.created_at);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String text = dateFormat.format(time);
					holder.dateView.setText(text);
					holder.dateView.setVisibility(View.VISIBLE);
				}
			}

			return view;
		}

	}

	/**
	 * 初始化ActionBar
	 */
	private void initActionBar() {
		// The standard bar is replaced by a custom layout, and the title and back button come from
		// that layout's views.
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_setting);
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(R.string.user_feedback);
		LinearLayout back = (LinearLayout) this.findViewById(R.id.back);
		back.setOnClickListener(new FeedbackBackListener(this));
	}

}

package com.meltavia.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;

/**
 * Title bar from titlebar: a back button on the left, the title in the middle, a "more" image
 * button on the right and a bottom line. Clicks go to the listener set with
 * setOnBtnClickListener: back to onLeftClick/onBackClick, more to onRightClick, title to
 * onExtraClick.
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {

	private Context						context;
	private View						rootView;
	private RelativeLayout				titleLayout;
	private LinearLayout				backLayout;
	private ImageView					backImage;
	private TextView					titleText;
	private LinearLayout				moreLayout;
	private ImageView					moreImage;
	private TextView					bottomLine;

	private OnTitleBarClickListener		titleBarClickListener;
	private OnTitleBarListener			titleBarListener;

	public interface OnTitleBarClickListener {
		void onLeftClick();

		void onRightClick();

		void onExtraClick();
	}

	public interface OnTitleBarListener {
		void onBackClick();

		void onRightClick();

		void onExtraClick();
	}

	public TitleBar(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.titlebar, this);

		titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_layout);
		backLayout = (LinearLayout) rootView.findViewById(R.id.back);
		backImage = (ImageView) rootView.findViewById(R.id.back_image);
		titleText = (TextView) rootView.findViewById(R.id.title);
		moreLayout = (LinearLayout) rootView.findViewById(R.id.more);
		moreImage = (ImageView) rootView.findViewById(R.id.more_image);
		bottomLine = (TextView) rootView.findViewById(R.id.bottom_line);

		backLayout.setOnClickListener(this);
		titleText.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
	}

	public void setOnBtnClickListener(OnTitleBarClickListener listener) {
		this.titleBarClickListener = listener;
	}

	public void setOnBtnClickListener(OnTitleBarListener listener) {
		this.titleBarListener = listener;
	}

	/**
	 * Height of the bar in pixels.
	 */
	public void setLayoutHeight(int height) {
		setLayoutHeight(null, height);
	}

	/**
	 * Sets height (pixels) on the given params and applies them to the bar; null means the bar's
	 * current params.
	 */
	public void setLayoutHeight(ViewGroup.LayoutParams params, int height) {
		if (params == null) {
			params = titleLayout.getLayoutParams();
		}
		params.height = height;
		titleLayout.setLayoutParams(params);
	}

	public void setBackImageResource(int resId) {
		backImage.setImageResource(resId);
	}

	public void setMoreImageResource(int resId) {
		moreImage.setImageResource(resId);
	}

	/**
	 * Shows or hides only the image; the right area stays and still takes clicks.
	 */
	public void setMoreImageVisiable(boolean b) {
		if (b) {
			moreImage.setVisibility(View.VISIBLE);
		} else {
			moreImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Shows or hides the whole right area, so a hidden one takes no clicks.
	 */
	public void setMoreVisible(boolean b) {
		if (b) {
			moreLayout.setVisibility(View.VISIBLE);
		} else {
			moreLayout.setVisibility(View.GONE);
		}
	}

	public void setLineVisible(boolean b) {
		if (b) {
			bottomLine.setVisibility(View.VISIBLE);
		} else {
			bottomLine.setVisibility(View.GONE);
		}
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	public void setTitleTextColor(int color) {
		titleText.setTextColor(color);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				if (titleBarClickListener != null) {
					titleBarClickListener.onLeftClick();
				}
				if (titleBarListener != null) {
					titleBarListener.onBackClick();
				}
				break;
			case R.id.more:
				if (titleBarClickListener != null) {
					titleBarClickListener.onRightClick();
				}
				if (titleBarListener != null) {
					titleBarListener.onRightClick();
				}
				break;
			case R.id.title:
				if (titleBarClickListener != null) {
					titleBarClickListener.onExtraClick();
				}
				if (titleBarListener != null) {
					titleBarListener.onExtraClick();
				}
				break;
		}
	}
}

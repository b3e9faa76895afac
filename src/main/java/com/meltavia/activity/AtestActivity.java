package com.meltavia.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.meltavia.R;

import unnamed.LeftImageClickListener;
import unnamed.RightImageClickListener;

/**
 * Test screen that shows a floating image window on top of other apps for as long as the activity
 * exists.
 */
public class AtestActivity extends Activity{
	/**
	 * 通常声明
	 */
	private WindowManager windowManager = null;
	private LayoutParams layoutParams = null;
	private ImageView iv = null;
	private ImageView iv2 = null;
	private int i=0;
	private boolean flag;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.az_main);
        
        initWindow();
	}
    private void initWindow(){
    	// The application context's window manager does not tie the window to this activity, so it
    	// stays on screen until removed in onDestroy.
    	windowManager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    	layoutParams = new LayoutParams();
    	// A phone-type window sits above other apps and needs the overlay permission.
    	layoutParams.type = LayoutParams.TYPE_PHONE;
    	layoutParams.format = PixelFormat.RGBA_4444;
    	// Touches outside the 200×200 window go to the windows behind it, and it never takes key
    	// focus.
    	layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
    	layoutParams.x = 0;
    	layoutParams.y = 0;
    	// Sizes are raw pixels, so the on-screen size changes with screen density.
    	layoutParams.width = 200;
    	layoutParams.height = 200;
    	addRightImage();
    }
    /**
     * 增加悬浮按钮
     */
    private void addLeftImage(){
    	iv = new ImageView(this);
    	iv.setImageResource(R.drawable.ic_launcher);
    	iv.setAlpha(0);
    	iv.setOnClickListener(new LeftImageClickListener(this));
    	layoutParams.gravity = Gravity.LEFT|Gravity.CENTER;
        windowManager.addView(iv, layoutParams);
    	
    
    }
    private void addRightImage(){
    	iv2 = new ImageView(this);
    	iv2.setImageResource(R.drawable.judge);
    	// An alpha of 0 (on a 0–255 scale) makes the image fully transparent, but it still
    	// receives clicks.
    	iv2.setAlpha(0);
    	iv2.setOnClickListener(new RightImageClickListener(this));
       layoutParams.gravity = Gravity.RIGHT;
        windowManager.addView(iv2, layoutParams);
        
    	
    }
	
    /**
	 * 在程序退出(Activity销毁）时销毁悬浮窗口
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 移除悬浮窗口（只移除已添加的）
		if (iv != null) {
			windowManager.removeView(iv);
		}
		// This removal is required because of the window manager used above.
		if (iv2 != null) {
			windowManager.removeView(iv2);
		}
	
	}
    
}

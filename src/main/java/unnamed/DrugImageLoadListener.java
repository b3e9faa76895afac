/*
 * Finishes the drug lookup started by DrugSearchCallback once the manufacturer photo load ends:
 * the failed, completed and cancelled callbacks all open the prepared DrugTradeShowActivity
 * intent, while onLoadingStarted does nothing. A failed or cancelled load shows a toast first and
 * opens the screen without a photo.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class DrugImageLoadListener implements ImageLoadingListener {
	final DrugSearchCallback parent;
	/**
	 * The intent already holds the drug id and name; parent.parent.activity reaches the activity
	 * through DrugSearchCallback and ConditionShowDrugSearchListener.
	 */
	final Intent intent;

	DrugImageLoadListener(DrugSearchCallback parent, Intent intent) {
		this.parent = parent;
		this.intent = intent;
	}

	@Override
	public void onLoadingStarted(String s, View view) {
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason reason) {
		ToastHelper.show(parent.parent.activity, "药品图片加载失败!");
		parent.parent.activity.startActivity(intent);
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// The photo is handed on through the loader's memory cache, as an intent holds only small
		// extras.
		ImageLoader.getInstance().getMemoryCache().put(s, bitmap);
		// The next screen gets the image URL under "photo", which is the key the bitmap was cached
		// under.
		intent.putExtra("photo", s);
		parent.parent.activity.startActivity(intent);
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
		ToastHelper.show(parent.parent.activity, "药品图片取消加载!");
		parent.parent.activity.startActivity(intent);
	}
}

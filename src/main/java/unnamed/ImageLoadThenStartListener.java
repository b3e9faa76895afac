/*
 * Opens the drug detail page once a manufacturer logo load ends, whatever the outcome. Failure and
 * cancellation start the intent unchanged. Completion first caches the bitmap and adds its URI as
 * "photo".
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

// 图片加载结束后打开详情页，加载成功时附带图片
class  ImageLoadThenStartListener implements ImageLoadingListener{

	private final DrugListItemClickListener listener;
	/**
	 * The Intent built by DrugListItemClickListener, carrying name, id and drugType.
	 * onLoadingComplete adds to it before starting.
	 */
	private final Intent intent;

	ImageLoadThenStartListener(DrugListItemClickListener listener ,Intent intent) {
		this.listener=listener;
		this.intent=intent;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		listener.activity.startActivity(intent);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Only this outcome hands on the loaded bitmap, through the loader's memory cache, as an
		// intent holds only small extras.
		ImageLoader.getInstance().getMemoryCache().put(imageUri, loadedImage);
		intent.putExtra("photo", imageUri);
		listener.activity.startActivity(intent);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		listener.activity.startActivity(intent);
	}
}

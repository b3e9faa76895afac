/*
 * Handles image-loader callbacks for one banner page. On success, the bitmap is stretched to fill
 * the page's ImageView, and a CacheSaveTask thread stores a copy in the disk cache. On failure,
 * the copy stored earlier under the same key is decoded and shown instead. The key joins the
 * adapter's type, "and" and the page position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BannerImageLoadListener implements ImageLoadingListener {

    public void onLoadingCancelled(String s, View view) {
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        (new Thread(new CacheSaveTask(this, bitmap))).start();
    }

    // On failure, fall back to the copy saved in the disk cache
    public void onLoadingFailed(String s, View view, FailReason failreason) {
        // Example: type 2 and position 1 look up the key "2and1".
        imageView.setImageBitmap(BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache().get((new StringBuilder()).append(owner.type).append("and").append(position).toString()).getPath()));
    }

    public void onLoadingStarted(String s, View view) {
    }

    final BannerPagerAdapter owner;
    final int position;
    final ImageView imageView;

    BannerImageLoadListener(final BannerPagerAdapter adapter,  int i,
            final ImageView imageview) {
        owner = adapter;
        position = i;
        imageView = imageview;
    }
}

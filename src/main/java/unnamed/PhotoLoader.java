package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;

/**
 * Shows a photo with Universal Image Loader and also saves it in the loader's disk cache under
 * cacheKey, where an offline screen finds it again (getDiskCache().get(cacheKey)).
 */
public class PhotoLoader {

    public static void loadPhoto(String url, ImageView imageView, final String cacheKey) {
        ImageLoader.getInstance().displayImage(url, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The disk cache recycles the bitmap it saves; the shown one must stay drawable.
                            ImageLoader.getInstance().getDiskCache().save(cacheKey, bitmap.copy(bitmap.getConfig(), false));
                        } catch (IOException e) {
                            // the photo is still shown; only the offline copy is missing
                        }
                    }
                }).start();
            }
        });
    }
}

package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;

class CacheSaveTask implements Runnable {

    public void run() {
        try {
            // Uses the same key as the lookup in BannerImageLoadListener. Any failure while saving
            // is ignored. The disk cache recycles the bitmap it saves, so it gets a copy: the shown
            // one stays drawable.
            ImageLoader.getInstance().getDiskCache().save((new StringBuilder()).append(owner.owner.type).append("and").append(owner.position).toString(), bitmap.copy(bitmap.getConfig(), false));
        } catch(Exception exception) { }
    }

    final BannerImageLoadListener owner;
    final Bitmap bitmap;

    CacheSaveTask( BannerImageLoadListener imageloadlistener,
             Bitmap bitmap1) {
        owner = imageloadlistener;
        bitmap = bitmap1;
    }
}

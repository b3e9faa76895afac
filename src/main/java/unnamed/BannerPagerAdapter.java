/*
 * Shows banner ads in a ViewPager that pages without end, loading each page's image from its url
 * and opening the linked screen when a page is clicked. The constructor copies the items into a
 * typed list chosen by type. instantiateItem wraps the pager position onto the real pages and
 * attaches a BannerImageLoadListener and an ItemClickListener. A click comes back through
 * openItem, which reads the ad's reference type, id, title and url and passes them to openLink.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.activity.SurgeryDetailShowActivity;
import com.meltavia.activity.WebViewActivity;
import com.meltavia.domain.Advertisingentity;
import com.meltavia.domain.AdvertisingentityTwo;
import com.meltavia.service.ApiService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 广告位图片管理
 * */
@SuppressWarnings("unchecked")
public class BannerPagerAdapter extends PagerAdapter { // 设置适配器
	private List<ImageView> imageViews;

	private List<String> urls;
	Context context;
	private List<Object> items;
	int type; // 1: Advertisingentity, 2: AdvertisingentityTwo
	private ImageView currentImage;
	private List<Advertisingentity> advertisements = new ArrayList<Advertisingentity>();
	private List<AdvertisingentityTwo> advertisementsTwo = new ArrayList<AdvertisingentityTwo>();
	private Bundle extras = new Bundle();
	Intent intent = new Intent();
	/**
	 * openLink sends message 291 here after setting the target class on the intent field; the
	 * handler is given only the code, and the intent and extras stay fields across calls.
	 */
	Handler handler = new PharmacyHandler(this);

	public BannerPagerAdapter( Context context, List<String> urls,
			List<ImageView> imageViews,  List<Object> items, int type) {
		this.imageViews = imageViews;
		this.urls = urls;
		this.context = context;
		this.items = items;
		this.type = type;

		// Each item is cast to the class for this type, so an item of another class throws
		// ClassCastException. A type other than 1 or 2 leaves both lists empty.
		if (type == 1) {
			for (Object ad : items) {
				advertisements.add(((Advertisingentity) ad));
			}
		} else if (type == 2) {
			for (Object ad : items) {
				advertisementsTwo.add(((AdvertisingentityTwo) ad));
			}
		}
	}

	@Override
	public int getCount() {

		// The huge count lets the pager scroll on without end; instantiateItem maps each position
		// back onto the real pages.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Wraps the pager position: with 3 images, position 7 gives index 1. urls must hold at
		// least as many entries as imageViews, and an empty imageViews list makes this throw
		// ArithmeticException.
		position %= imageViews.size();

		// A new ImageView is made on every call; currentImage only keeps the latest one.
		currentImage = new ImageView(context); // 手动实例化一个ImageView对象

		loadImage(urls.get(position), currentImage, position);

		container.addView(currentImage);

		// The listener gets the wrapped index, so it matches the indexes of the ad lists.
		currentImage.setOnClickListener(new ItemClickListener(this, position));

		return currentImage;// 将把这个ImageView对象返回回去.
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		position %= imageViews.size();
		container.removeView((View) (View) object);
	}

	private void loadImage(String url, final ImageView imageView,
			final int position) {

		// Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
		// pixel.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().loadImage(url, options,
				new BannerImageLoadListener(this, position,
						imageView));
	}

	/**
	 * Picks the target screen from referenceType; dataStr is only read for "url". Most branches
	 * set the class on the shared intent and send message 291 to the handler. "pharmacy" instead
	 * asks the API for the pharmacy and leaves the rest to PharmacyCallback, and "prescription"
	 * starts its screen at once with its own intent. An unknown type does nothing.
	 */
	private void openLink(String referenceType, String dataStr, String title,
			String id) {
		if (referenceType.equals("url")) {

			intent.putExtra("url", dataStr);
			intent.putExtra("title", title);
			intent.setClass(context, WebViewActivity.class);
			handler.sendEmptyMessage(291);
		} else if (referenceType.equals("disease")) {
			extras.putString("referenceType", referenceType);
			extras.putString("name", title);
			extras.putString("id", id);
			intent.putExtras(extras);
			intent.setClass(context, ConditionShowActivity.class);
			handler.sendEmptyMessage(291);
		} else if (referenceType.equals("symptom")) {
			extras.putString("referenceType", referenceType);
			extras.putString("name", title);
			extras.putString("id", id);
			intent.putExtras(extras);
			intent.setClass(context, ConditionShowActivity.class);
			handler.sendEmptyMessage(291);
		} else if (referenceType.equals("drug")) {

			extras.putString("name", title);
			extras.putString("id", id);
			intent.putExtras(extras);
			intent.setClass(context, DrugTradeShowActivity.class);
			handler.sendEmptyMessage(291);
		} else if (referenceType.equals("doctor")) {

			extras.putString(IntentKeys.KEY_NAME, title);
			intent.putExtras(extras);
			intent.setClass(context, DoctorDetailsActivity.class);
			handler.sendEmptyMessage(291);
		} else if (referenceType.equals("hospital")) {

		} else if (referenceType.equals("inspection")) {

			extras.putString("name", title);
			intent.putExtras(extras);
			intent.setClass(context, InspectionDetailActivity.class);
			handler.sendEmptyMessage(291);
		} else if (referenceType.equals("pharmacy")) {
			Map<String, String> params = new Hashtable<String, String>();

			params.put("id", id);

			ApiService.ApiServiceFactory.createService(context).getPharmacy(
					params, new PharmacyCallback(this));
		} else if (referenceType.equals("surgery")) {

			extras.putString("name", title);
			intent.putExtras(extras);
			intent.setClass(context, SurgeryDetailShowActivity.class);
			handler.sendEmptyMessage(291);
		} else if (referenceType.equals("prescription")) {
			Intent mIntent = new Intent(context,
					PrescriptionShowPicVer150Activity.class);
			mIntent.putExtra("id", id);
			mIntent.putExtra("typeId", 1);
			context.startActivity(mIntent);
		}

	}
	/**
	 * position is an index into the list for the current type; a type other than 1 or 2 does
	 * nothing.
	 */
	void openItem(final int position){
		if (type == 1) {
			String referenceType = advertisements.get(position).getReferenceType();
			String referenceId = advertisements.get(position).getReferenceId();
			String title = advertisements.get(position).getTitle();
			openLink(referenceType, advertisements.get(position).getUrl(),
					title, referenceId);
		} else if (type == 2) {
			String referenceType = advertisementsTwo.get(position)
					.getReferenceType();
			String referenceId = advertisementsTwo.get(position)
					.getReferenceId();
			String title = advertisementsTwo.get(position).getTitle();
			openLink(referenceType, advertisementsTwo.get(position).getUrl(),
					title, referenceId);
		}
	}
}

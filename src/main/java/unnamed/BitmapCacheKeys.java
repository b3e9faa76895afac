/*
 * Builds string keys of the form id, underscore, then the two values of an adf joined by "x", and
 * uses them to fetch, list or remove the bitmaps a BitmapStore holds for one id. Fetch and removal
 * share the strict isKeyFor match, while listing uses a plain prefix test.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class BitmapCacheKeys {

	private static final String SEPARATOR = "_";
	private static final String DIMENSION_SEPARATOR = "x";
	private BitmapCacheKeys(){}

	/**
	 * If targetImageSize.a() gives 100 and b() gives 80, the id "42" yields "42_100x80".
	 */
	public static String buildKey(String mmslid, adf targetImageSize) {
		return new StringBuilder(mmslid).append(SEPARATOR)
				.append(targetImageSize.a()).append(DIMENSION_SEPARATOR)
				.append(targetImageSize.b()).toString();
	}
	public static Comparator<String> keyComparator() {
		return new KeyComparator();
	}

	public static List<Bitmap> loadBitmaps(String mmslid, BitmapStore bitmapStore) {
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (String key : bitmapStore.keys()) {
			// Only keys made by buildKey for exactly this id are matched.
			if (isKeyFor(key, mmslid)) {
				bitmaps.add(bitmapStore.get(key));
			}
		}
		return bitmaps;
	}

	/**
	 * This uses a bare startsWith on the id, so for "42" it also returns keys such as
	 * "421_100x80".
	 */
	public static List<String> listKeys(String mmslid, BitmapStore bitmapStore) {
		List<String> keys = new ArrayList<String>();
		for (String key : bitmapStore.keys()) {
			if (key.startsWith(mmslid)) {
				keys.add(key);
			}
		}
		return keys;
	}

	public static void removeByPrefix(String mmslid, BitmapStore bitmapStore){
		List<String> keys = new ArrayList<String>();
		for (String key : bitmapStore.keys()) {
			if (isKeyFor(key, mmslid)) {
				keys.add(key);
			}
		}
		// Removal runs in a second pass, after the loop over keys() has finished, so the store is
		// not changed while it is being walked.
		for (String key : keys) {
			bitmapStore.remove(key);
		}
	}

	/**
	 * A key matches when it starts with the id plus "_" and has no further "_" after that; for
	 * "42", "42_100x80" matches but "421_100x80" and "42_1_100x80" do not.
	 */
	private static boolean isKeyFor(String key, String mmslid) {
		return key.startsWith(mmslid + SEPARATOR)
				&& key.indexOf(SEPARATOR, mmslid.length() + SEPARATOR.length()) < 0;
	}

}

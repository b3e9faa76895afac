/*
 * Blocking HTTP and JSON helpers. fetchResponse sends a GET, reads the whole body through
 * readAllBytes, and returns it as text or as a decoded Bitmap. toJson and parseWebServiceItems
 * convert between objects and JSON with Gson.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.meltavia.domain.WebServiceItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class NetworkUtils {
	public static Object fetchResponse(String url, Class<?> type) throws Exception {
		URL postUrl = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();
		connection.setConnectTimeout(5000);
		connection.setRequestMethod("GET");
		Object response = null;
		try {
			// Any status other than 200 returns null without reading the body, and the connection
			// is disconnected in every case.
			if (connection.getResponseCode() == 200) {
				InputStream inputStream = connection.getInputStream();
				// Only String.class gives text, decoded with the platform default charset, and
				// every other type is treated as image data.
				if (type == String.class) {
					byte[] data = readAllBytes(inputStream);
					response = new String(data);
				} else {
					byte[] buffer = readAllBytes(inputStream);
					response = BitmapFactory.decodeByteArray(buffer, 0,
							buffer.length);
				}
			}
		} finally {
			connection.disconnect();
		}
		return response;
	}

	private static byte[] readAllBytes(InputStream inputStream) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		try {
			while ((len = inputStream.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
		} finally {
			inputStream.close();
		}
		return baos.toByteArray();
	}
	
	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}
	
	@SuppressWarnings("unchecked")
	public static List<WebServiceItem> parseWebServiceItems(String json) throws Exception {
		// The TypeToken subclass carries the List<WebServiceItem> element type, which a plain
		// class literal would lose to erasure.
		return (List<WebServiceItem>) new Gson().fromJson(json, new WebServiceItemListType().getType());
	}
}

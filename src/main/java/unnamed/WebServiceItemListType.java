/*
 * A Gson type token for List<WebServiceItem>, which NetworkUtils uses to parse JSON arrays.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.meltavia.domain.WebServiceItem;

import java.util.List;

final class WebServiceItemListType extends TypeToken<List<WebServiceItem>> { }

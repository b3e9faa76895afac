/*
 * Looks up a tapped related item by general name through the API service and hands the result to
 * DrugMoreDrugSearchCallback.
 */
package unnamed;

import com.meltavia.activity.DrugMoreActivity;
import com.meltavia.myView.ItemRelated;
import com.meltavia.service.ApiService;

import java.util.Hashtable;
import java.util.Map;

public class DrugMoreItemRelatedSearchListener implements ItemRelated.OnItemClickListener {

	final DrugMoreActivity activity;

	public DrugMoreItemRelatedSearchListener(DrugMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(String itemName) {
		// Because Hashtable refuses null values, a null itemName throws before the request.
		Map<String, String> map = new Hashtable<>();
		map.put("generalName", itemName);
		ApiService.ApiServiceFactory.createService(activity.getApplication()).EsGetDrug(map, new DrugMoreDrugSearchCallback(this));
	}

}

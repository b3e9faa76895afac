/*
 * On a related-item tap, looks up a drug by its general name through the API service and lets
 * DrugMoreDrugCallback open its page.
 */
package unnamed;

import com.meltavia.activity.DrugMoreActivity;
import com.meltavia.myView.ItemRelated;
import com.meltavia.service.ApiService;

import java.util.Hashtable;
import java.util.Map;

public class DrugMoreItemRelatedListener implements ItemRelated.OnItemClickListener {

	final DrugMoreActivity activity;

	public DrugMoreItemRelatedListener(DrugMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(String itemName) {
		// Hashtable rejects null values, so a null itemName throws here before any request is
		// sent.
		Map<String, String> map = new Hashtable<>();
		map.put("generalName", itemName);
		ApiService.ApiServiceFactory.createService(activity.getApplication()).EsGetDrug(map, new DrugMoreDrugCallback(this));
	}

}

/*
 * Looks up a clicked drug name through ApiService.EsGetDrug. DrugLookupCallback then opens
 * DrugTradeShowActivity with the result and loads no photo.
 */
package unnamed;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.myView.ItemRelated;
import com.meltavia.service.ApiService;

import java.util.Hashtable;
import java.util.Map;

public class ConditionShowDrugNameListener implements ItemRelated.OnItemClickListener {
    final ConditionShowActivity activity;

    public ConditionShowDrugNameListener(ConditionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name) {
        // Hashtable rejects null values, so a null name throws NullPointerException here before
        // any request is sent.
        Map<String, String> options = new Hashtable<>();
        options.put("generalName", name);
        ApiService.ApiServiceFactory.createService(activity.getApplication()).EsGetDrug(options, new DrugLookupCallback(this));
    }
}

package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.DrugListActivity;
import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.domain.Drug;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Opens the detail page for a tapped drug. When the manufacturer has a logo, it waits for that
 * logo to load first.
 */
public class DrugListItemClickListener implements AdapterView.OnItemClickListener {

	final DrugListActivity activity;

	public DrugListItemClickListener(DrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Drug drug = (Drug) parent.getItemAtPosition(position);
		Intent intent= new Intent(activity.getApplicationContext(), DrugTradeShowActivity.class);
		intent.putExtra("name", drug.getName());
		// Only drugs with a non-empty id can be opened. Any other drug shows a failure toast
		// instead.
		if (drug.getId() != null && !drug.getId().isEmpty()) {
			intent.putExtra("id", drug.getId());
			intent.putExtra("drugType","manufactured");
			//预加载生产厂商的logo
			if(drug.getManufacturer().getPhoto()!=null && !drug.getManufacturer().getPhoto().isEmpty()){
				// The listener starts the activity from three of its four callbacks, so the page
				// opens once loading ends either way. Loaded without a view: the image loader drops
				// the task silently once a throwaway view has been garbage-collected.
				ImageLoader.getInstance().loadImage(drug.getManufacturer().getPhoto(), new ImageLoadThenStartListener(this,intent));
			}else{
				activity.startActivity(intent);
			}
		}else{
			Toast.makeText(activity.getApplicationContext(),R.string.fail,Toast.LENGTH_LONG).show();
		}

	}

}

/*
 * Handles the by-id inspection lookup for InspectionDetailActivity. On success it stores the
 * inspection and its name in the activity and adds one expandable section per non-empty text
 * field. It then expands the first section and swaps the progress layout for the detail layout. A
 * null body changes nothing, so the progress layout stays visible. On failure the progress layout
 * gets the no-data page for an exact "404 Not Found" message and the no-network page otherwise.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.domain.Inspection;
import com.meltavia.myView.ChildView;
import com.meltavia.myView.GroupView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fills InspectionDetailActivity after it was opened by id; the title bar stays hidden. onResume
 * already checks the favourite state for the id.
 */
public class InspectionDetailByIdCallback implements Callback<Inspection> {
	final InspectionDetailActivity activity;

	public InspectionDetailByIdCallback(InspectionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Inspection inspection, Response response) {
		if (inspection != null) {
			InspectionDetailActivity.setInspection(activity, inspection);
			InspectionDetailActivity.setName(activity, inspection.getName());
			// Reads back the stored inspection, so setInspection must come first.
			addItems(InspectionDetailActivity.getInspection(activity));
			// Guards the get(0) calls below when the group view list is empty.
			if (!InspectionDetailActivity.getGroupViews(activity).isEmpty()) {
				// The first row starts expanded.
				((ChildView) InspectionDetailActivity.getChildViews(activity).get(0)).setFatherVisible(true);
				((GroupView) InspectionDetailActivity.getGroupViews(activity).get(0)).setExpand(true);
				((GroupView) InspectionDetailActivity.getGroupViews(activity).get(0))
						.setIndexBackground(activity.getResources().getDrawable(R.drawable.ring));
			}
			// Shown only after the sections and the first expansion are set up.
			InspectionDetailActivity.getProgressLayout(activity).setVisibility(View.GONE);
			InspectionDetailActivity.getDetailLayout(activity).setVisibility(View.VISIBLE);

		}
	}

	private void addItems(Inspection inspection) {
		// Sections are added in a fixed order: introduction, normal index, significance,
		// precaution, procedure. A null or empty field gets no section. Each label comes from
		// string resources.
		if (inspection.getIntroduction() != null && !inspection.getIntroduction().isEmpty()) {
			InspectionDetailActivity.addItemOf(activity, activity.getResources().getString(R.string.inspection_introduction), inspection.getIntroduction());
		}
		if (inspection.getNormalIndex() != null && !inspection.getNormalIndex().isEmpty()) {
			InspectionDetailActivity.addItemOf(activity, activity.getResources().getString(R.string.inspection_normal_index), inspection.getNormalIndex());
		}
		if (inspection.getSignificance() != null && !inspection.getSignificance().isEmpty()) {
			InspectionDetailActivity.addItemOf(activity, activity.getResources().getString(R.string.inspection_significance), inspection.getSignificance());
		}
		if (inspection.getPrecaution() != null && !inspection.getPrecaution().isEmpty()) {
			InspectionDetailActivity.addItemOf(activity, activity.getResources().getString(R.string.inspection_precaution), inspection.getPrecaution());
		}
		if (inspection.getProcedure() != null && !inspection.getProcedure().isEmpty()) {
			InspectionDetailActivity.addItemOf(activity, activity.getResources().getString(R.string.inspection_procedure), inspection.getProcedure());
		}
	}

	@Override
	public void failure(RetrofitError error) {
		// Logs the error text under the tag "error" before choosing which page to show.
		Log.i("error", error.toString());
		// The no-data or no-network page takes the spinner's place, as on the by-name path.
		if ("404 Not Found".equals(error.getMessage())) {
			CommonUtils.showNoDataPage(activity.getApplicationContext(), InspectionDetailActivity.getProgressLayout(activity));
		} else {
			CommonUtils.showNoNetworkPage(activity.getApplicationContext(), InspectionDetailActivity.getProgressLayout(activity));
		}
	}
}

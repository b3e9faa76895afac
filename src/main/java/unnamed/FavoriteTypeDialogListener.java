/*
 * Dialog click handler on the favorites screen that deletes the favorite at the activity's last
 * selected row and then reloads one category in refresh mode. The category is fixed at
 * construction by position: 0 prescriptions, 1 doctors, 2 conditions, 3 hospitals, 4 drugs, 5
 * inspections, 6 surgeries. The dialog's own button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavia.activity.FavoriteVerTwoActivity;

public class FavoriteTypeDialogListener implements DialogInterface.OnClickListener {
	final FavoriteVerTwoActivity activity;
	/**
	 * Category index chosen when the dialog is built; values outside 0 to 6 make the click do
	 * nothing.
	 */
	final int position;

	public FavoriteTypeDialogListener(FavoriteVerTwoActivity activity, int position) {
		this.activity = activity;
		this.position = position;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no stored user id, nothing is deleted and no list reloads.
		final String userId = PreferenceStore.getUser(activity).getId();
		if (userId == null || userId.isEmpty()) {
			return;
		}
		if (position == 0) { // 删除处方收藏
			// Delete and reload are issued one after the other; for example, position 1 deletes
			// the doctor at the last selected row, then reloads doctors in refresh mode.
			FavoriteVerTwoActivity.deletePrescriptionFavorite(activity, FavoriteVerTwoActivity.getLastPosition(activity));
			FavoriteVerTwoActivity.loadPrescriptions(activity, "refresh");
		} else if (position == 1) { // 删除医生收藏
			FavoriteVerTwoActivity.deleteDoctorFavorite(activity, FavoriteVerTwoActivity.getLastPosition(activity));
			FavoriteVerTwoActivity.loadDoctors(activity, "refresh");
		} else if (position == 2) { // 删除疾病收藏
			FavoriteVerTwoActivity.deleteConditionFavorite(activity, FavoriteVerTwoActivity.getLastPosition(activity));
			FavoriteVerTwoActivity.loadConditions(activity, "refresh");
		} else if (position == 3) { // 删除医院收藏
			FavoriteVerTwoActivity.deleteHospitalFavorite(activity, FavoriteVerTwoActivity.getLastPosition(activity));
			FavoriteVerTwoActivity.loadHospitals(activity, "refresh");
		} else if (position == 4) { // 删除成药收藏
			FavoriteVerTwoActivity.deleteDrugFavorite(activity, FavoriteVerTwoActivity.getLastPosition(activity));
			FavoriteVerTwoActivity.loadDrugs(activity, "refresh");
		} else if (position == 5) { // 删除检查收藏
			FavoriteVerTwoActivity.deleteInspectionFavorite(activity, FavoriteVerTwoActivity.getLastPosition(activity));
			FavoriteVerTwoActivity.loadInspections(activity, "refresh");
		} else if (position == 6) { // 删除治疗收藏
			FavoriteVerTwoActivity.deleteSurgeryFavorite(activity, FavoriteVerTwoActivity.getLastPosition(activity));
			FavoriteVerTwoActivity.loadSurgeries(activity, "refresh");
		}
	}
}

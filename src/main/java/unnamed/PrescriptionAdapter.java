/*
 * Binds each Prescription in a list to a row of activity_prescription_list_item, taking view and
 * comment counts from two further lists indexed by the same position. getView first reads the
 * row's strings and the doctor level from the prescription. It then either inflates a new row and
 * caches its views in a ViewHolder tag, or reuses the tag of a recycled row. Finally it fills
 * text, toggles the divider, title, review and share date, and picks the avatar from a remote URL
 * or a bundled drawable. getCount counts only prescriptions, so both count lists need at least as
 * many entries as there are prescriptions.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Prescription;
import com.meltavia.myView.CircleImageView;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PrescriptionAdapter extends BaseListAdapter {
	private TextView viewCount, commentCount;
	private List<Prescription> prescriptions = new ArrayList<Prescription>();
	private LayoutInflater inflater;
	/**
	 * Scratch references that are overwritten each time a new row is inflated, so after binding
	 * they point at the most recently inflated row's views; only the ViewHolder copies are written
	 * to.
	 */
	private TextView doctorName, doctorLevel, hospitalName, drugName, conditionName,
			userName;
	private ImageView avatar, avatarVerified;
	/**
	 * Parallel to prescriptions: entry i holds the view or comment count shown on row i.
	 */
	private List<Integer> viewCounts, commentCounts;
	private Context context;

	/**
	 * Per-row cache stored with setTag so that a recycled row skips findViewById. avatar and
	 * avatarImage hold the same comment_user_img view, and avatarVerified and verifiedIcon hold
	 * the same comment_user_img_v view.
	 */
	private class ViewHolder {

		public ImageView avatar;
		public ImageView avatarVerified;
		public TextView userName;
		public TextView viewCount;
		public TextView commentCount;
		public TextView doctorName;
		public TextView doctorLevel;
		public TextView hospitalName;
		public TextView drugName;
		public TextView conditionName;
		public RelativeLayout relateCommentLayout;
		public TextView relateCommentText;
		public TextView updateTime;
		public CircleImageView avatarImage;
		public ImageView verifiedIcon;
		public TextView userTitle;
		public TextView dividerView;
	}

	/**
	 * Keeps the caller's list references as given, so later changes to those lists appear after
	 * notifyDataSetChanged. Note that the comment counts come before the view counts in the
	 * parameter order.
	 */
	public PrescriptionAdapter(Context context, List<Prescription> prescriptions,
			List<Integer> commentCount, List<Integer> viewCounts) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.prescriptions = prescriptions;
		this.viewCounts = viewCounts;
		this.commentCounts = commentCount;
		this.context = context;
	}

	private void init() {
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of throwing.
		return prescriptions == null ? 0 : prescriptions.size();
	}

	@Override
	public Object getItem(int position) {
		return prescriptions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// These reads dereference the doctor, user and hospital and take the first drug, so each
		// of them must be present and the drug list non-empty before the row can be bound.
		String avatar = prescriptions.get(position).getDoctor().getAvatar();
		String docName = prescriptions.get(position).getDoctor().getName();
		String docNickName = prescriptions.get(position).getUser().getNickname();
		String hospName = prescriptions.get(position).getHospital().getName();
		String drugName = prescriptions.get(position).getDrugs().get(0).getName();
		int viewCount = viewCounts.get(position);
		int commentCount = commentCounts.get(position);
		// -1 stands for no doctor detail; it falls to the default case below and yields an empty
		// title.
		int doctorLevel = -1;
		if (prescriptions.get(position).getUser() != null
				&& prescriptions.get(position).getUser().getIdentity() != null
				&& prescriptions.get(position).getUser().getIdentity().getDoctorDetail() != null) {
			doctorLevel = prescriptions.get(position).getUser().getIdentity()
					.getDoctorDetail().getMedicalLevel();
		}

		String title = "";
		// Levels 1 to 4 map to the matching doctor_title string; e.g. level 3 gives
		// doctor_title_3, while -1, 0 or 5 give an empty title, which later hides doctorLevel.
		switch (doctorLevel) {
			case 1:
				title = this.context.getResources().getString(
						R.string.doctor_title_1);
				break;
			case 2:
				title = this.context.getResources().getString(
						R.string.doctor_title_2);
				break;
			case 3:
				title = this.context.getResources().getString(
						R.string.doctor_title_3);
				break;
			case 4:
				title = this.context.getResources().getString(
						R.string.doctor_title_4);
				break;
			default:
				title = "";
				break;
		}
		// Only the first condition is shown, and the list must hold at least one.
		String condition = prescriptions.get(position).getConditions().get(0).getName();
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the layout root's layout parameters are not
			// applied.
			convertView = inflater.inflate(R.layout.activity_prescription_list_item, null);
			this.avatar = (CircleImageView) convertView.findViewById(R.id.comment_user_img);
			this.avatarVerified = (ImageView) convertView.findViewById(R.id.comment_user_img_v);
			this.userName = (TextView) convertView.findViewById(R.id.user_name);
			this.viewCount = (TextView) convertView.findViewById(R.id.liulan_txt2);
			this.commentCount = (TextView) convertView.findViewById(R.id.comment_num_txt2);
			this.doctorName = (TextView) convertView.findViewById(R.id.doctor_name);
			this.doctorLevel = (TextView) convertView.findViewById(R.id.doctor_level);
			this.hospitalName = (TextView) convertView.findViewById(R.id.hospital);
			this.conditionName = (TextView) convertView.findViewById(R.id.condition_name);
			this.drugName = (TextView) convertView.findViewById(R.id.drugs);

			holder.avatar = this.avatar;
			holder.avatarVerified = this.avatarVerified;
			holder.userName = this.userName;
			holder.viewCount = this.viewCount;
			holder.commentCount = this.commentCount;
			holder.doctorName = this.doctorName;
			holder.doctorLevel = this.doctorLevel;
			holder.hospitalName = this.hospitalName;
			holder.conditionName = this.conditionName;
			holder.drugName = this.drugName;
			holder.relateCommentLayout = (RelativeLayout) convertView.findViewById(R.id.rr_relatecomment_hint);
			holder.relateCommentText = (TextView) convertView.findViewById(R.id.tt_relatecomment);
			holder.updateTime = (TextView) convertView.findViewById(R.id.update_time);
			holder.avatarImage = (CircleImageView) convertView.findViewById(R.id.comment_user_img);
			holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.comment_user_img_v);
			holder.userTitle = (TextView) convertView.findViewById(R.id.user_zhicheng);
			holder.dividerView = (TextView) convertView.findViewById(R.id.divider_background);

			// The holder travels with the row view, so the else branch can recover it when the
			// list recycles this row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Prescription prescription = prescriptions.get(position);
		if (prescription != null) {
			// The last row hides its divider: with 5 prescriptions, position 4 gives 5 == 4 + 1,
			// and the divider goes GONE.
			if (prescriptions.size() == position + 1) {
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}

			holder.userName.setText(docNickName);
			holder.doctorName.setText(docName);
			holder.hospitalName.setText(hospName);
			holder.drugName.setText(drugName);
			holder.conditionName.setText(condition);
			// INVISIBLE keeps the title's space in the layout, unlike the GONE used elsewhere.
			if (title != null && !title.isEmpty()) {
				holder.doctorLevel.setVisibility(View.VISIBLE);
				holder.doctorLevel.setText(title);
			} else {
				holder.doctorLevel.setVisibility(View.INVISIBLE);
			}
			// Appending an empty string turns the int into text; passing the int alone would call
			// the setText overload that takes a string resource id.
			holder.viewCount.setText(viewCount + "");
			holder.commentCount.setText(commentCount + "");

			// The review block needs both a rating and its review text; otherwise both views are
			// hidden, so a recycled row does not keep another row's review.
			if (prescription.getRating() != null) {
				if (prescription.getRating().getReview() != null) {
					holder.relateCommentLayout.setVisibility(View.VISIBLE);
					holder.relateCommentText.setVisibility(View.VISIBLE);
					holder.relateCommentText.setText(prescription.getRating().getReview());
				} else {
					holder.relateCommentLayout.setVisibility(View.GONE);
					holder.relateCommentText.setVisibility(View.GONE);
				}
			} else {
				holder.relateCommentLayout.setVisibility(View.GONE);
				holder.relateCommentText.setVisibility(View.GONE);
			}

			// The share timestamp is parsed with the first pattern and reformatted to the
			// year-month-day part only, in the default locale and time zone. If parsing fails, the
			// exception is printed and updateTime keeps whatever text and visibility it had.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			SimpleDateFormat newSdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				if (prescription.getShareAt() != null) {
					String shareAt = newSdf.format(sdf.parse(prescription.getShareAt()));
					holder.updateTime.setText(shareAt);
					holder.updateTime.setVisibility(View.VISIBLE);
				} else {
					holder.updateTime.setVisibility(View.GONE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			CircleImageView imgAvatar = holder.avatarImage;
			if (prescription.getUser() != null) {
				// A recognised doctor identity with a doctor detail uses the doctor-detail avatar;
				// every other user uses their own avatar. Both fall back to a bundled drawable
				// chosen by id.
				if (prescription.getUser().getIdentity() != null
						&& prescription.getUser().getIdentity().getIsRecognised()
						&& prescription.getUser().getIdentity().getIdentityType().equals("doctor")
						&& prescription.getUser().getIdentity().getDoctorDetail() != null) {
					// A remote doctor-detail avatar is loaded into the row's circle image at 100
					// by 100.
					if (prescription.getUser().getIdentity().getDoctorDetail().getAvatar() != null) {
						AvatarLoader.loadDoctorAvatar(prescription.getUser().getIdentity()
								.getDoctorDetail().getAvatar(), context,
								holder.avatarImage, 100, 100);
					} else {
						// Only when there is no URL does the numeric avatar id select a bundled
						// drawable.
						if (prescription.getUser().getIdentity().getDoctorDetail().getAvatarId() != null) {
							// Look up the bundled avatar drawable by its field name
							String image = "user_avatars" + prescription.getUser().getIdentity()
									.getDoctorDetail().getAvatarId();
							Class draw = R2.Drawable.class;
							Field field;
							int id = 0;
							try {
								// The field name is user_avatars followed by the id, e.g. id 7
								// gives user_avatars7. getInt reads a static field, so its
								// argument is ignored; if the field is missing or unreadable, id
								// stays 0.
								field = draw.getField(image);
								id = field.getInt(field.getName());
							} catch (Exception e) {
								Log.e("ERROR", "PICTURE NOT　FOUND！");
							}

							holder.avatarImage.setImageResource(id);
						}
					}
				} else {
					// Users without a recognised doctor identity use their own avatar URL first,
					// then their avatar id, looked up the same way by field name.
					if (prescription.getUser().getAvatar() != null) {
						AvatarLoader.loadUserAvatar(prescription.getUser().getAvatar(), context,
								holder.avatarImage, 100, 100);
					} else if (prescription.getUser().getAvatarId() != null) {
						String image = "user_avatars" + prescription.getUser().getAvatarId();
						Class draw = R2.Drawable.class;
						Field field;
						int rId = 0;
						try {
							field = draw.getField(image);
							// As above, a missing field logs an error and leaves rId at 0 before
							// it is passed to setImageResource.
							rId = field.getInt(field.getName());
						} catch (Exception e) {
							Log.e("ERROR", "PICTURE NOT　FOUND！");
						}
						holder.avatarImage.setImageResource(rId);
					}
				}

				// Both views are reset to GONE before the identity checks, so a recycled row shows
				// neither unless this prescription's identity calls for it.
				holder.verifiedIcon.setVisibility(View.GONE);
				holder.userTitle.setVisibility(View.GONE);
				if (prescription.getUser().getIdentity() != null) {
					if (prescription.getUser().getIdentity().getIsRecognised()) {
						holder.verifiedIcon.setVisibility(View.VISIBLE);
					} else {
						holder.verifiedIcon.setVisibility(View.GONE);
					}

					if (prescription.getUser().getIdentity().getDoctorDetail() != null) {
						// Levels 1 to 4 show the matching doctor title. Other levels leave
						// userTitle hidden.
						if (prescription.getUser().getIdentity().getDoctorDetail().getMedicalLevel() == 4) {
							holder.userTitle.setVisibility(View.VISIBLE);
							holder.userTitle.setText(this.context.getResources().getString(R.string.doctor_title_4));
						} else if (prescription.getUser().getIdentity().getDoctorDetail().getMedicalLevel() == 3) {
							holder.userTitle.setText(this.context.getResources().getString(R.string.doctor_title_3));
							holder.userTitle.setVisibility(View.VISIBLE);
						} else if (prescription.getUser().getIdentity().getDoctorDetail().getMedicalLevel() == 2) {
							holder.userTitle.setText(this.context.getResources().getString(R.string.doctor_title_2));
							holder.userTitle.setVisibility(View.VISIBLE);
						} else if (prescription.getUser().getIdentity().getDoctorDetail().getMedicalLevel() == 1) {
							holder.userTitle.setVisibility(View.VISIBLE);
							holder.userTitle.setText(this.context.getResources().getString(R.string.doctor_title_1));
						}
					}
				}
			}
		} else {
			holder.doctorName = null;
			holder.hospitalName = null;
			holder.drugName = null;
			holder.conditionName = null;
		}
		return convertView;
	}

}

/*
 * Binds a list of shared prescriptions to rows showing the sharing user, date, doctor, hospital,
 * conditions, drugs and review. The list may be null until set; setPrescriptions and
 * addPrescriptions replace or extend it and redraw, while getCount and isEmpty treat null as
 * empty. getView inflates a row once and keeps its child views in a PrescriptionViewHolder tag. It
 * then resets the parts a recycled row may carry over and fills each field from the item's
 * reference source. shownFirst counts how often row zero is bound.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Conditions;
import com.meltavia.domain.Drugs;
import com.meltavia.domain.Postchannellist;
import com.meltavia.myView.CircleImageView;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("unchecked")
public class PrescriptionShareAdapter extends BaseAdapter {
	protected static final String TAG = PrescriptionAdapter.class.getSimpleName();
	private List<Postchannellist> prescriptions;
	private final LayoutInflater inflater; // 布局界面
	private TextView nameTxt;
	private TextView conditionTxt;
	private TextView drugTxt;
	private TextView hospitalTxt;
	private TextView departTxt;
	private ImageView bannerImg;
	private Context context;
	private TextView levelOneTxt;
	private RatingBar ratingBar;
	private TextView reviewTxt;
	private String source;
	private ProgressBar progressBar;
	private TextView commentCountTxt;
	private LinearLayout commentBarLayout;
	private LinearLayout contentLayout;
	private TextView userNameTxt;
	private TextView updateTimeTxt2;
	private ImageView star1Img;
	private ImageView star2Img;
	private ImageView star3Img;
	private ImageView star4Img;
	private ImageView star5Img;
	private TextView updateTimeTxt;
	private TextView doctorLevelTxt;
	private TextView hospitalNameTxt;
	private TextView doctorTitleTxt;
	private RelativeLayout commentLayout;
	private TextView commentTxt;
	private TextView dividerTxt;
	private TextView doctorNameTxt;
	private CircleImageView avatarImg;
	private RelativeLayout rootLayout;
	private LinearLayout innerLayout;
	private RelativeLayout bottomLayout;
	private int position = 0;
	private ImageView vipImg;
	private ImageView imgBar;
	private TextView relateCommentTxt;

	/**
	 * Returns the list element itself; position goes straight to the list.
	 */
	@Override
	public Object getItem(int position) {
		return getPrescription(position);
	}

	/**
	 * The list is kept as given, not copied, and may be null.
	 */
	public PrescriptionShareAdapter(final Context context, final String source, final List<Postchannellist> prescriptions) {
		this.prescriptions = prescriptions;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.source = source;
	}

	/**
	 * Returns the live list, so changes made through it also change what the adapter shows after
	 * the next notify.
	 */
	public List<Postchannellist> getPrescriptions() {
		return prescriptions;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view can be shown before data arrives.
		return prescriptions == null ? 0 : prescriptions.size();
	}

	/**
	 * Throws if prescriptions is null or position is out of range; getView calls this for each
	 * row.
	 */
	public Postchannellist getPrescription(final int position) {
		return prescriptions.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are just positions and do not follow an item when the list is replaced.
		return position;
	}

	/**
	 * Swaps in an empty list without calling notifyDataSetChanged, so rows already shown stay
	 * until the next notify.
	 */
	public void clearPrescriptions() {
		prescriptions = new ArrayList<Postchannellist>();
	}

	/**
	 * A null argument is ignored and the current list kept; otherwise the given list is stored as
	 * is and the view redrawn.
	 */
	public void setPrescriptions(final List<Postchannellist> prescriptions) {
		if (null != prescriptions) {
			this.prescriptions = prescriptions;
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends in place, so when the current list is one passed to the constructor or
	 * setPrescriptions, the caller's list grows too. A null current list is first replaced by a
	 * new one.
	 */
	public void addPrescriptions(final List<Postchannellist> prescriptions) {
		if (null != prescriptions) {
			if (this.prescriptions == null)
				this.prescriptions = new ArrayList<Postchannellist>();

			this.prescriptions.addAll(prescriptions);
			notifyDataSetChanged();
		}
	}

	@Override
	public boolean isEmpty() {
		// super.isEmpty relies on getCount, which is 0 for a null list; the null check makes that
		// case explicit.
		return prescriptions == null || super.isEmpty();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Binding runs in a fixed order: reset, divider and background, user block, date, review,
		// then doctor, hospital, condition and drug fields.
		Postchannellist listItem = getPrescription(position);
		PrescriptionViewHolder viewHolder;
		// Inflated with the parent but not attached, since the list attaches the row itself; each
		// child view is looked up once and kept in the holder set as the tag.
		if (convertView == null) {
			viewHolder = new PrescriptionViewHolder();
			convertView = inflater.inflate(R.layout.prescriptionshare_list_item, parent, false);
			viewHolder.vipImg = (ImageView) convertView.findViewById(R.id.comment_user_img_v);

			viewHolder.avatarImg = (CircleImageView) convertView.findViewById(R.id.comment_user_img);
			viewHolder.relateCommentTxt = (TextView) convertView.findViewById(R.id.tt_relatecomment);
			viewHolder.userNameTxt = (TextView) convertView.findViewById(R.id.user_name);
			viewHolder.updateTimeTxt = (TextView) convertView.findViewById(R.id.update_time);
			viewHolder.hospitalTxt = (TextView) convertView.findViewById(R.id.hospital_name);
			viewHolder.departTxt = (TextView) convertView.findViewById(R.id.depart_name);
			viewHolder.conditionTxt = (TextView) convertView.findViewById(R.id.condition_name);
			viewHolder.drugTxt = (TextView) convertView.findViewById(R.id.drugs);

			viewHolder.recommendRating = (RatingBar) convertView.findViewById(R.id.recommendLevel);

			viewHolder.dividerTxt = (TextView) convertView.findViewById(R.id.divider_background);
			viewHolder.backgroundTxt = (TextView) convertView.findViewById(R.id.backgr);
			viewHolder.doctorTitleTxt = (TextView) convertView.findViewById(R.id.doctor_level1);
			viewHolder.doctorLevelTxt = (TextView) convertView.findViewById(R.id.doctor_level);
			viewHolder.hospitalNameTxt = (TextView) convertView.findViewById(R.id.hospital);
			viewHolder.updateTimeTxt2 = (TextView) convertView.findViewById(R.id.updatetime_txt);

			viewHolder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.prescription_bottom);
			viewHolder.innerLayout = (LinearLayout) convertView.findViewById(R.id.prescription_inner);
			viewHolder.doctorNameTxt = (TextView) convertView.findViewById(R.id.doctor_name);

			viewHolder.expendsTxt = (TextView) convertView.findViewById(R.id.expends_txt);

			viewHolder.imgBar = (ImageView) convertView.findViewById(R.id.img_bar);
			viewHolder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.comment_Rl);

			viewHolder.commentTxt = (TextView) convertView.findViewById(R.id.comment_txt);

			viewHolder.shareBanner = (ImageView) convertView.findViewById(R.id.share_banner);

			viewHolder.oneStar = (ImageView) convertView.findViewById(R.id.one_start);

			viewHolder.twoStar = (ImageView) convertView.findViewById(R.id.two_start);
			viewHolder.threeStar = (ImageView) convertView.findViewById(R.id.three_start);
			viewHolder.fourStar = (ImageView) convertView.findViewById(R.id.four_start);
			viewHolder.fiveStar = (ImageView) convertView.findViewById(R.id.five_start);
			viewHolder.liulanTxt = (TextView) convertView.findViewById(R.id.liulan_txt);
			viewHolder.commentNumTxt = (TextView) convertView.findViewById(R.id.comment_num_txt);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (PrescriptionViewHolder) convertView.getTag();

		// A recycled row still shows the stars, badge and avatar of its last item, so they are
		// hidden or reset before binding. The stars are not shown again in this method.
		viewHolder.oneStar.setVisibility(View.GONE);
		viewHolder.twoStar.setVisibility(View.GONE);
		viewHolder.threeStar.setVisibility(View.GONE);
		viewHolder.fourStar.setVisibility(View.GONE);
		viewHolder.fiveStar.setVisibility(View.GONE);
		viewHolder.vipImg.setVisibility(View.GONE);
		viewHolder.avatarImg.setImageDrawable(context.getResources().getDrawable(R.drawable.default_user_img));
		// The last row drops its divider: with 5 items only position 4 hides it.
		if (position == prescriptions.size() - 1) {

			viewHolder.dividerTxt.setVisibility(View.GONE);
		} else {
			viewHolder.dividerTxt.setVisibility(View.VISIBLE);
		}

		// Only the row at position zero shows the background strip
		if (position == 0) {
			// Adds one each time row zero is bound, including rebinds after scrolling.
			shownFirst++;
			viewHolder.backgroundTxt.setVisibility(View.VISIBLE);
		} else {
			viewHolder.backgroundTxt.setVisibility(View.GONE);
		}

		if (null != listItem) {
			// The counts are prefixed with "" so the value is shown as text.
			viewHolder.liulanTxt.setText("" + listItem.getFootprint());
			viewHolder.commentNumTxt.setText("" + listItem.getCommentNum());

			// The nickname is the default name; a recognised doctor identity below may replace it.
			if (listItem.getReferenceSource() != null && listItem.getReferenceSource().getUser() != null) {
				viewHolder.userNameTxt.setText(listItem.getReferenceSource().getUser().getNickname());
			} else {
				viewHolder.userNameTxt.setText("");
			}

			// A recognised identity of type "doctor" shows the badge and prefers the doctor
			// detail's name and avatar. Otherwise the user's own avatar url, then avatar id, is
			// used.
			if (listItem.getReferenceSource() != null && listItem.getReferenceSource().getUser() != null
					&& listItem.getReferenceSource().getUser().getIdentity() != null && listItem.getReferenceSource().getUser().getIdentity().isRecognised()
					&& listItem.getReferenceSource().getUser().getIdentity().getIdentityType().equals("doctor")) {

				// The badge was hidden at the top of getView, so rows that skip this branch keep
				// it hidden.
				viewHolder.vipImg.setVisibility(View.VISIBLE);
				if (listItem.getReferenceSource().getUser().getIdentity() != null
						&& listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail() != null
						&& listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail().getName() != null) {
					viewHolder.userNameTxt.setText(listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail().getName());
				}
				if (listItem.getReferenceSource().getUser().getIdentity() != null
						&& listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail() != null
						&& listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail().getAvatar() != null) {
					// A url avatar wins over an avatar id.
					AvatarLoader.displayDoctorAvatar(listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail().getAvatar(), context, viewHolder.avatarImg, 100, 100);
				} else if (listItem.getReferenceSource().getUser().getIdentity() != null
						&& listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail() != null
						&& listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail().getAvatarId() != null) {
					// The id selects a static field by name. For example, avatarId 7 reads
					// R2.Drawable.user_avatars7. getInt ignores its argument for a
					// static field. If the field is missing, id stays 0.
					String avatarId = "user_avatars" + listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail().getAvatarId();
					int id = 0;
					try {
						// getField only sees public fields, and any exception here is logged
						// rather than thrown.
						Field field = R2.Drawable.class.getField(avatarId);
						id = field.getInt(field.getName());
					} catch (Exception e) {
						Log.e("ERROR", "PICTURE NOT　FOUND！");
					}
					// With id 0 the default avatar set at the top of getView stays.
					if (id != 0) viewHolder.avatarImg.setImageResource(id);
				}
			} else if (listItem.getReferenceSource() == null || listItem.getReferenceSource().getUser() == null) {
				// Without a user the default avatar stays.
			} else if (listItem.getReferenceSource().getUser().getAvatar() != null) {
				AvatarLoader.displayUserAvatar(listItem.getReferenceSource().getUser().getAvatar(), context, viewHolder.avatarImg, 100, 100);
			} else if (listItem.getReferenceSource().getUser().getAvatarId() != null) {
				// Same lookup as for doctors, here on the user's own id: avatarId 3 reads
				// R2.Drawable.user_avatars3.
				String avatarId = "user_avatars" + listItem.getReferenceSource().getUser().getAvatarId();
				int id = 0;
				try {
					Field field = R2.Drawable.class.getField(avatarId);
					id = field.getInt(field.getName());
				} catch (Exception e) {
					Log.e("ERROR", "PICTURE NOT　FOUND！");
				}
				if (id != 0) viewHolder.avatarImg.setImageResource(id);
			}

			// Without a reference source no date handling runs, so the date view keeps whatever
			// the recycled row had.
			if (listItem.getReferenceSource() != null) {

				// sharedAt is read as a timestamp without a zone and written back as
				// year-month-day only, dropping the time. A null value hides the date; a parse
				// failure clears the text but leaves the visibility from the last bind.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
				try {if (listItem.getReferenceSource().getSharedAt() != null) {
						String abc = sdf2.format(sdf.parse(listItem.getReferenceSource().getSharedAt()));
						viewHolder.updateTimeTxt.setText(abc);
						// Visibility is set again on each bind because a row hidden for a null
						// date may be recycled.
						viewHolder.updateTimeTxt.setVisibility(View.VISIBLE);
					}else {
						viewHolder.updateTimeTxt.setVisibility(View.GONE);
					}
				} catch (ParseException e) {
					e.printStackTrace();
					viewHolder.updateTimeTxt.setText("");
				}
			}

			// The review text shows only when isReviewed is true and a review exists; every other
			// case hides and clears it, so a recycled row does not keep an old review.
			if (listItem.getReferenceSource() != null && listItem.getReferenceSource().getRating() != null && listItem.getReferenceSource().getRating().getIsReviewed() != null
					&& listItem.getReferenceSource().getRating().getIsReviewed()) {

				if (listItem.getReferenceSource().getRating().getReview() != null) {
					viewHolder.relateCommentTxt.setVisibility(View.VISIBLE);
					viewHolder.relateCommentTxt.setText(listItem.getReferenceSource().getRating().getReview());
				} else {
					viewHolder.relateCommentTxt.setVisibility(View.GONE);
					viewHolder.relateCommentTxt.setText("");
				}
			} else {
				viewHolder.relateCommentTxt.setVisibility(View.GONE);
				viewHolder.relateCommentTxt.setText("");
			}
		}

		// Medical levels 1 to 4 map to doctor_title_1 to doctor_title_4. Any other level hides
		// the title.
		if (listItem.getReferenceSource().getUser() != null) {

			// Without an identity or doctor detail the title is hidden too.
			if (listItem.getReferenceSource().getUser().getIdentity() != null && listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail() != null) {
				if (listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail().getMedicalLevel() == 4) {

					viewHolder.doctorTitleTxt.setVisibility(View.VISIBLE);
					viewHolder.doctorTitleTxt.setText(context.getResources().getString(R.string.doctor_title_4));
				} else if (listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail().getMedicalLevel() == 3) {

					viewHolder.doctorTitleTxt.setText(context.getResources().getString(R.string.doctor_title_3));
					viewHolder.doctorTitleTxt.setVisibility(View.VISIBLE);
				} else if (listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail().getMedicalLevel() == 2) {

					viewHolder.doctorTitleTxt.setText(context.getResources().getString(R.string.doctor_title_2));
					viewHolder.doctorTitleTxt.setVisibility(View.VISIBLE);
				} else if (listItem.getReferenceSource().getUser().getIdentity().getDoctorDetail().getMedicalLevel() == 1) {
					viewHolder.doctorTitleTxt.setVisibility(View.VISIBLE);
					viewHolder.doctorTitleTxt.setText(context.getResources().getString(R.string.doctor_title_1));
				} else {
					viewHolder.doctorTitleTxt.setVisibility(View.GONE);
				}

			} else {
				viewHolder.doctorTitleTxt.setVisibility(View.GONE);
			}
		} else {
			viewHolder.doctorTitleTxt.setVisibility(View.GONE);
		}

		// The treating doctor's level uses the same mapping, but an unknown level or a missing
		// doctor makes the text INVISIBLE, so it keeps its space in the layout, unlike the GONE
		// title above.
		if (listItem.getReferenceSource().getDoctor() != null) {

			if (listItem.getReferenceSource().getDoctor().getMedicalLevel() == 4) {

				viewHolder.doctorLevelTxt.setVisibility(View.VISIBLE);
				viewHolder.doctorLevelTxt.setText(context.getResources().getString(R.string.doctor_title_4));
			} else if (listItem.getReferenceSource().getDoctor().getMedicalLevel() == 3) {

				viewHolder.doctorLevelTxt.setVisibility(View.VISIBLE);
				viewHolder.doctorLevelTxt.setText(context.getResources().getString(R.string.doctor_title_3));
			} else if (listItem.getReferenceSource().getDoctor().getMedicalLevel() == 2) {

				viewHolder.doctorLevelTxt.setVisibility(View.VISIBLE);
				viewHolder.doctorLevelTxt.setText(context.getResources().getString(R.string.doctor_title_2));
			} else if (listItem.getReferenceSource().getDoctor().getMedicalLevel() == 1) {
				viewHolder.doctorLevelTxt.setVisibility(View.VISIBLE);
				viewHolder.doctorLevelTxt.setText(context.getResources().getString(R.string.doctor_title_1));
			} else {
				viewHolder.doctorLevelTxt.setVisibility(View.INVISIBLE);
			}
		} else {
			viewHolder.doctorLevelTxt.setVisibility(View.INVISIBLE);
		}

		// hospitalNameTxt shows the bare name, while hospitalTxt below adds the prescription_title
		// string.
		if (listItem.getReferenceSource().getHospital() != null && listItem.getReferenceSource().getHospital().getName() != null) {
			viewHolder.hospitalNameTxt.setText(listItem.getReferenceSource().getHospital().getName());
		} else {
			viewHolder.hospitalNameTxt.setText("");
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		// The share banner is hidden on every bind and never shown in this adapter.
		viewHolder.shareBanner.setVisibility(View.GONE);

		// Condition names are joined with single spaces. A null or empty list clears the text.
		if (null != listItem.getReferenceSource().getConditions() && listItem.getReferenceSource().getConditions().size() > 0) {

			List<String> nameList = new ArrayList<String>();
			for (Conditions condition : listItem.getReferenceSource().getConditions()) {
				nameList.add(condition.getName());
			}

			viewHolder.conditionTxt.setText(StringUtils.join(nameList, " "));
		} else {
			viewHolder.conditionTxt.setText("");
		}

		// Drug names are joined like condition names: drugs A and B give "A B".
		if (null != listItem.getReferenceSource().getDrugs() && listItem.getReferenceSource().getDrugs().size() > 0) {

			List<String> nameList = new ArrayList<String>();
			for (Drugs drug : listItem.getReferenceSource().getDrugs()) {
				nameList.add(drug.getName());
			}

			viewHolder.drugTxt.setText(StringUtils.join(nameList, " "));
		} else {
			viewHolder.drugTxt.setText("");
		}

		if (listItem.getReferenceSource().getHospital() != null && listItem.getReferenceSource().getHospital().getName() != null) {
			viewHolder.hospitalTxt.setText(listItem.getReferenceSource().getHospital().getName() + context.getResources().getString(R.string.prescription_title));
			// Names longer than 10 characters hide imgBar: a 12-character name hides it, and a
			// 10-character one shows it.
			if (listItem.getReferenceSource().getHospital().getName().length() > 10) {
				viewHolder.imgBar.setVisibility(View.GONE);
			} else {
				viewHolder.imgBar.setVisibility(View.VISIBLE);
			}
		}

		// Both backgrounds are set on every bind, so each row gets the same frame whatever it
		// showed before.
		viewHolder.bottomLayout.setBackground(context.getResources().getDrawable(R.drawable.negative1));
		viewHolder.innerLayout.setBackground(context.getResources().getDrawable(R.drawable.boder));

		if (null != listItem.getReferenceSource().getConditions() && listItem.getReferenceSource().getConditions().size() > 0) {

			List<String> nameList = new ArrayList<String>();
			for (Conditions condition : listItem.getReferenceSource().getConditions()) {
				nameList.add(condition.getName());
			}

			viewHolder.conditionTxt.setText(StringUtils.join(nameList, " "));
		}

		// An empty string clears a doctor name left from a recycled row.
		if (listItem.getReferenceSource().getDoctor() != null && listItem.getReferenceSource().getDoctor().getName() != null) {
			viewHolder.doctorNameTxt.setText(listItem.getReferenceSource().getDoctor().getName());
		} else {
			viewHolder.doctorNameTxt.setText("");
		}

		return convertView;
	}

	/**
	 * Counts the views bound for position zero and is never reset, even when the data changes.
	 */
	int shownFirst = 0;

	/**
	 * Holds the child views found when a row is inflated; it is stored as the row's tag and reused
	 * for each later bind of that row.
	 */
	class PrescriptionViewHolder {
		ImageView vipImg;
		ImageView threeStar;
		ImageView fourStar;
		ImageView fiveStar;
		TextView liulanTxt;
		TextView commentNumTxt;
		CircleImageView avatarImg;
		TextView relateCommentTxt;
		TextView userNameTxt;
		TextView updateTimeTxt;
		TextView hospitalTxt;
		TextView departTxt;
		TextView conditionTxt;

		TextView drugTxt;
		RatingBar recommendRating;
		TextView dividerTxt;
		TextView backgroundTxt;
		TextView doctorTitleTxt;
		TextView doctorLevelTxt;
		TextView hospitalNameTxt;
		TextView updateTimeTxt2;
		RelativeLayout bottomLayout;
		LinearLayout innerLayout;
		TextView doctorNameTxt;
		TextView expendsTxt;
		ImageView imgBar;
		RelativeLayout commentLayout;
		TextView commentTxt;
		ImageView shareBanner;
		ImageView oneStar;
		ImageView twoStar;

	}

}

/*
 * Binds favourite-list entries, each wrapping a Prescription as its source, to
 * prescriptionmy_list_item rows and wires each row's delete and share buttons. getView looks up
 * the row's views on every call and fills in the doctor, hospital, date, review, conditions,
 * drugs, score and expense, then shows one of three status layouts. The delete listener calls
 * deleteItem with the bound position, which sends a request whose DeleteCallback reads the
 * package-visible items and context. sharePrescription sends an update marking the prescription
 * shared. setItems replaces the list, addItems appends to it, and reset swaps in an empty list
 * without notifying.
 */
package unnamed;

import android.content.Context;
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
import com.meltavia.domain.PageFavoriteItem;
import com.meltavia.domain.Prescription;
import com.meltavia.service.ApiService;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PrescriptionListAdapter extends BaseAdapter {
	final static protected String TAG = PrescriptionAdapter.class
			.getSimpleName();
	/**
	 * These view fields are reassigned on every getView call, so they refer to the most recently
	 * bound row rather than holding per-row state.
	 */
	private RelativeLayout commentLayout;
	private TextView commentText;
	/**
	 * Package-visible so that DeleteCallback can remove an entry; may be null until items are set
	 * or added.
	 */
	List<PageFavoriteItem<Prescription>> items;
	private final LayoutInflater inflater;
	/**
	 * Also read by DeleteCallback and ShareCallback to show their toasts.
	 */
	Context context;
	private ProgressBar progressBar;
	private ImageView imgBar;
	private int position = 0;
	private String tag;
	private RelativeLayout doneLayout;
	private LinearLayout waitLayout;
	private LinearLayout rejectLayout;
	private RatingBar recommendLevel;
	private ImageView starIcon;
	private ImageView shareIcon;
	private ImageView shareBanner;
	private ImageView deleteIcon;
	private LinearLayout prescriptionInner;
	private ImageView arrowIcon;
	private RelativeLayout prescriptionBottom;
	private TextView hospital;
	private TextView departName;
	private TextView conditionName;
	private TextView drugs;
	private TextView hospitalName;
	private TextView updateTime;
	private TextView doctorName;
	private TextView doctorLevel;
	private TextView expenses;
	private ImageView bannerIcon;

	/**
	 * Returns the live list, not a copy.
	 */
	public List<PageFavoriteItem<Prescription>> getItems() {
		return this.items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public PageFavoriteItem<Prescription> getItemAt(int position) {
		// No bounds check is made; a position outside the list throws.
		return items.get(position);
	}

	@Override
	public Object getItem(int item) {
		return getItemAt(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	/**
	 * Replaces the list without calling notifyDataSetChanged, so the view keeps showing the old
	 * rows until a later setItems, addItems or explicit notify.
	 */
	public void reset() {
		items = new ArrayList<PageFavoriteItem<Prescription>>();
	}

	/**
	 * A null argument is ignored and the current list is kept; otherwise the given list itself is
	 * stored.
	 */
	public void setItems(List<PageFavoriteItem<Prescription>> items) {
		if (items == null)
			return;
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Appends a page, creating the list first if needed; e.g. 20 shown items plus a page of 10
	 * leaves 30 rows.
	 */
	public void addItems(List<PageFavoriteItem<Prescription>> items) {
		if (items == null)
			return;
		if (this.items == null)
			this.items = new ArrayList<PageFavoriteItem<Prescription>>();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public PrescriptionListAdapter(Context context,
			String tag,
			List<PageFavoriteItem<Prescription>> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.tag = tag;
	}

	@Override
	public boolean isEmpty() {
		// A null list counts as empty; otherwise BaseAdapter decides from getCount.
		return this.items == null || super.isEmpty();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// An entry without a source gets a freshly inflated, unfilled row, and convertView is
		// ignored.
		PageFavoriteItem<Prescription> item = getItemAt(position);
		if (item.getSource() == null)
			return this.inflater.inflate(R.layout.prescriptionmy_list_item, parent, false);
		if (convertView == null)
			convertView = this.inflater.inflate(R.layout.prescriptionmy_list_item, parent, false);
		// No holder is used, so every bind repeats these lookups on the possibly recycled row.
		this.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
		this.departName = (TextView) convertView.findViewById(R.id.depart_name);
		this.conditionName = (TextView) convertView.findViewById(R.id.condition_name);
		this.drugs = (TextView) convertView.findViewById(R.id.drugs);
		this.recommendLevel = (RatingBar) convertView.findViewById(R.id.recommendLevel);
		this.doctorLevel = (TextView) convertView.findViewById(R.id.doctor_level);
		this.hospital = (TextView) convertView.findViewById(R.id.hospital);
		this.updateTime = (TextView) convertView.findViewById(R.id.updatetime_txt);
		prescriptionBottom = (RelativeLayout) convertView.findViewById(R.id.prescription_bottom);
		prescriptionInner = (LinearLayout) convertView.findViewById(R.id.prescription_inner);
		doctorName = (TextView) convertView.findViewById(R.id.doctor_name);
		expenses = (TextView) convertView.findViewById(R.id.expends_txt);
		imgBar = (ImageView) convertView.findViewById(R.id.img_bar);
		commentLayout = (RelativeLayout) convertView.findViewById(R.id.comment_Rl);
		commentText = (TextView) convertView.findViewById(R.id.comment_txt);
		shareBanner = (ImageView) convertView.findViewById(R.id.share_banner);

		// Medical levels 1 to 4 pick the matching doctor title; any other level, or a missing
		// doctor, leaves doctorLevel's text unchanged.
		if (item.getSource().getDoctor() != null
				&& item.getSource().getDoctor().getMedicalLevel() != null) {
			if (item.getSource().getDoctor().getMedicalLevel() == 4) {
				doctorLevel.setText(this.context.getResources().getString(R.string.doctor_title_4));
			} else if (item.getSource().getDoctor().getMedicalLevel() == 3) {
				doctorLevel.setText(this.context.getResources().getString(R.string.doctor_title_3));
			} else if (item.getSource().getDoctor().getMedicalLevel() == 2) {
				doctorLevel.setText(this.context.getResources().getString(R.string.doctor_title_2));
			} else if (item.getSource().getDoctor().getMedicalLevel() == 1) {
				doctorLevel.setText(this.context.getResources().getString(R.string.doctor_title_1));
			}
		}
		if (item.getSource().getHospital() != null &&
				item.getSource().getHospital().getName() != null) {
			hospital.setText(item.getSource().getHospital().getName());
		}

		// New listeners replace the old ones on every bind, so a recycled row's buttons act on its
		// current position.
		ImageView deleteBtn = (ImageView) convertView.findViewById(R.id.delete_btn);
		deleteBtn.setOnClickListener(new DeleteClickListener(this, position));

		ImageView shareBtn = (ImageView) convertView.findViewById(R.id.share_btn);
		shareBtn.setOnClickListener(new FavoritePrescriptionShareClickListener(this, position));

		if (item != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			try {
				// The share time is preferred, then the entry's creation time. Calendar.MONTH
				// counts from 0, hence the + 1 in the year/month/day text; the same view and date
				// are then passed to CommonUtils.setRelativeTime. A parse failure is printed and
				// leaves updateTime as it was.
				if (item.getSource().getShareAt() != null) {
					Date upgradetime = sdf.parse(item.getSource().getShareAt());
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(upgradetime);
					this.updateTime.setText(calendar.get(Calendar.YEAR) + "年"
							+ (calendar.get(Calendar.MONTH) + 1) + "月" +
							calendar.get(Calendar.DAY_OF_MONTH) + "日");
					CommonUtils.setRelativeTime(context, updateTime, upgradetime);
				} else {
					if (item.getCreateAt() != null) {
						Date upgradetime = sdf.parse(item.getCreateAt());
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(upgradetime);
						this.updateTime.setText(calendar.get(Calendar.YEAR) + "年"
								+ (calendar.get(Calendar.MONTH) + 1) + "月"
								+ calendar.get(Calendar.DAY_OF_MONTH) + "日");
						CommonUtils.setRelativeTime(context, updateTime, upgradetime);
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			// The share banner is hidden on every bound row.
			shareBanner.setVisibility(View.GONE);
			// The review block shows only when a rating with review text exists; otherwise it is
			// hidden and its text cleared.
			if (item.getSource().getRating() != null) {
				if (item.getSource().getRating().getReview() != null) {
					commentLayout.setVisibility(View.VISIBLE);
					commentText.setText(item.getSource().getRating().getReview());
				} else {
					commentLayout.setVisibility(View.GONE);
					commentText.setText("");
				}
			} else {
				commentLayout.setVisibility(View.GONE);
				commentText.setText("");
			}

			// Condition names are joined with single spaces, e.g. names A and B give "A B"; an
			// absent or empty list clears the text.
			if (item.getSource().getConditions() != null
					&& item.getSource().getConditions().size() > 0) {
				List<String> ss = new ArrayList<>();
				for (Prescription.PrescriptionCondition c : item.getSource().getConditions()) {
					ss.add(c.getName());
				}
				conditionName.setText(StringUtils.join(ss, " "));
			} else {
				conditionName.setText("");
			}

			if (item.getSource().getDrugs() != null
					&& item.getSource().getDrugs().size() > 0) {
				List<String> ss = new ArrayList<>();
				for (Prescription.PrescriptionDrug dr : item.getSource().getDrugs()) {
					ss.add(dr.getName());
				}
				drugs.setText(StringUtils.join(ss, " "));
			} else {
				drugs.setText("");
			}

			if (item.getSource().getScore() != null) {
				// A missing score shows zero stars.
				recommendLevel.setRating(Float.valueOf(item.getSource().getScore().getTotal()));
			} else {
				recommendLevel.setRating(0);
			}

			if (item.getSource().getHospital() != null
					&& item.getSource().getHospital().getName() != null) {
				hospitalName.setText(item.getSource().getHospital().getName()
						+ this.context.getResources().getString(R.string.prescription_title));
				// A hospital name over 10 characters hides imgBar: 12 characters hide it, while 10
				// or fewer show it.
				if (item.getSource().getHospital().getName().length() > 10) {
					imgBar.setVisibility(View.GONE);
				} else {
					imgBar.setVisibility(View.VISIBLE);
				}
			}

			prescriptionBottom.setBackground(this.context.getResources()
					.getDrawable(R.drawable.negative1));
			prescriptionInner.setBackground(this.context.getResources()
					.getDrawable(R.drawable.boder));

			if (item.getSource().getConditions() != null
					&& item.getSource().getConditions().size() > 0) {
				List<String> ss = new ArrayList<>();
				for (Prescription.PrescriptionCondition c : item.getSource().getConditions()) {
					ss.add(c.getName());
				}
				conditionName.setText(StringUtils.join(ss, " "));
			}

			if (item.getSource().getDoctor() != null
					&& item.getSource().getDoctor().getName() != null) {
				doctorName.setText(item.getSource().getDoctor().getName());
			}

			if (item.getSource().getExpense() != null) {
				// The expense is divided by 100 and printed with two decimals, e.g. 1250 shows
				// 12.50; a result of exactly 0 shows a dash instead.
				float d = item.getSource().getExpense().getExpenses() / 100.f;
				DecimalFormat df = new DecimalFormat("0.00");
				if (d != 0.f) {
					expenses.setText(df.format(d));
				} else {
					expenses.setText("-");
				}
			}
			// The process status must be present; its OCR text, when set, goes into reject_txt.
			if (item.getSource().getProcessStatus().getOcr() != null) {
				TextView reject = (TextView) convertView.findViewById(R.id.reject_txt);
				reject.setText(item.getSource().getProcessStatus().getOcr());
			}
		}

		doneLayout = (RelativeLayout) convertView.findViewById(R.id.rl_done);
		waitLayout = (LinearLayout) convertView.findViewById(R.id.ll_wait);
		rejectLayout = (LinearLayout) convertView.findViewById(R.id.ll_reject);
		// The status picks one of three layouts: "done" shows the done layout, "waiting" or
		// "draft" the wait layout, and anything else the reject layout. The status must not be
		// null.
		if (item.getSource().getStatus().equals("done")) {
			doneLayout.setVisibility(View.VISIBLE);
			waitLayout.setVisibility(View.GONE);
			rejectLayout.setVisibility(View.GONE);
		} else if (item.getSource().getStatus().equals("waiting")
				|| item.getSource().getStatus().equals("draft")) {
			doneLayout.setVisibility(View.GONE);
			waitLayout.setVisibility(View.VISIBLE);
			rejectLayout.setVisibility(View.GONE);
			progressBar = (ProgressBar) convertView.findViewById(R.id.roundProgressBar);
		} else {
			doneLayout.setVisibility(View.GONE);
			waitLayout.setVisibility(View.GONE);
			rejectLayout.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Sends a delete request carrying only the entry's prescription id. DeleteCallback captures
	 * the entry at this position now, so on success it removes that entry even if positions have
	 * shifted.
	 */
	void deleteItem(int position) {
		final Prescription p = new Prescription();
		p.setId(items.get(position).getSource().getId());

		ApiService.ApiServiceFactory.createService(this.context).deletePrescription(p,
				new DeleteCallback(this, position));
	}

	/**
	 * Sends an update carrying only the id with shared set to true; ShareCallback only toasts the
	 * result.
	 */
	final void sharePrescription(int position) {
		final Prescription p = new Prescription();
		p.setId(items.get(position).getSource().getId());
		p.setShared(true);

		ApiService.ApiServiceFactory.createService(this.context).updatePrescription(p,
				new ShareCallback(this));
	}
}

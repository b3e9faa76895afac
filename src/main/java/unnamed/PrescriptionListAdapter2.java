/*
 * Binds a list of prescriptions to list rows and turns each row's delete and share buttons into
 * server requests. getView inflates or reuses a row layout, looks up its child views into adapter
 * fields, and fills them from the prescription at that position: doctor title, hospital, date,
 * comment, conditions, drugs, score, expense and a status panel. The view fields are overwritten
 * on every getView call, so they point into the row bound last. Delete and share clicks go through
 * small listener classes back to deletePrescription and sharePrescription, whose callbacks show
 * toasts and, for delete, remove the item from the shared prescriptions list.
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

public class PrescriptionListAdapter2 extends BaseAdapter {

	protected static final String TAG = PrescriptionAdapter.class.getSimpleName();
	
	/**
	 * Backing list shared with DeletePrescriptionCallback, which removes entries from it; it may
	 * be null, and getCount and isEmpty treat null as empty.
	 */
	List<Prescription> prescriptions;

	private final LayoutInflater inflater;
	/**
	 * Package-visible so the callbacks can build their toasts from it.
	 */
	Context context;
	private TextView hospitalNameView;
	private TextView departNameView;
	private TextView conditionNameView;
	private TextView drugsView;
	private RatingBar recommendRatingBar;
	
	//处方状态的等待通过部分
	private RelativeLayout doneLayout;
	private LinearLayout waitLayout;
	private LinearLayout rejectLayout;
	private ProgressBar roundProgressBar;
	
	private String userId;
	
	//处方底部区域
	private TextView doctorLevelView;
	private TextView hospitalView;
	private TextView updateTimeView;
	//处方背后部分
	private RelativeLayout prescriptionBottomLayout;
	private LinearLayout prescriptionInnerLayout;
	private TextView doctorNameView;
	private TextView expensesView;
	private ImageView barImage;
	private RelativeLayout commentLayout;
	private TextView commentView;
	private ImageView shareBannerImage;
	
	private int position = 0;
	/**
	 * When false, the shared marker is hidden on every row, even for shared prescriptions; the
	 * three-argument constructor leaves it true.
	 */
	private boolean showShareBanner = true;
	
	/**
	 * Package-level entry point that DeleteClickListener2 uses to reach the private
	 * deletePrescription.
	 */
	static void access$2800(PrescriptionListAdapter2 adapter, int position)
	{
	  adapter.deletePrescription(position);
	}
	@Override
	public Object getItem(int position) {
		return getPrescription(position);
	}
	
	/**
	 * Create a populated adapter
	 *
	 * @param context
	 * @param prescriptions
	 */
	public PrescriptionListAdapter2(Context context, String userId, List<Prescription> prescriptions) {
		// The list is kept by reference, not copied, so later additions and removals also change
		// the caller's list.
		this.prescriptions = prescriptions;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.userId = userId;
	}

	/**
	 * Create a populated adapter
	 *
	 * @param context
	 * @param showShareBanner
	 */
	public PrescriptionListAdapter2(Context context, String userId, List<Prescription> prescriptions, boolean showShareBanner) {
		this.prescriptions = prescriptions;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.userId = userId;
		this.showShareBanner = showShareBanner;
	}
	
	public List<Prescription> getPrescriptions()
	{
		return prescriptions;
	}
	
	@Override
	public int getCount() {
		return prescriptions == null ? 0 : prescriptions.size();
	}

	/**
	 * @param position
	 *            position of Prescription to get
	 * @return Prescription
	 */
	public Prescription getPrescription(int position) {
		
		return this.prescriptions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when an earlier item is removed.
		return position;
	}

	/**
	 * 清空处方列表
	 */
	public void clear() {
		// Observers are not notified here; a visible list keeps its old rows until
		// notifyDataSetChanged is called.
		prescriptions = new ArrayList<Prescription>();
	}
	
	/**
	 * Replace the prescriptions in the list
	 */
	public void setPrescriptions(List<Prescription> prescriptions) {
		// A null argument is ignored, keeping the current list and skipping the refresh.
		if (prescriptions != null) {
			this.prescriptions = prescriptions;
			notifyDataSetChanged();
		}
	}

	public void addPrescriptions(List<Prescription> prescriptions) {
		if (prescriptions != null) {
			// A null backing list, possible after construction with null, becomes an empty
			// ArrayList before appending.
			if (this.prescriptions == null) {
				this.prescriptions = new ArrayList<Prescription>();
			}
			this.prescriptions.addAll(prescriptions);
			notifyDataSetChanged();
		}
	}

	@Override
	public boolean isEmpty() {
		// BaseAdapter.isEmpty checks getCount() == 0, which also covers the null case.
		return prescriptions == null || super.isEmpty();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Prescription prescription = getPrescription(position);

		View prescriptionView = convertView;

		// Check to see if we have a view to reuse, otherwise inflate one
		if (prescriptionView == null) {
			// attachToRoot is false because the ListView adds the row to the parent itself.
			prescriptionView = inflater.inflate(R.layout.prescriptionmy_list_item, parent, false);
		}
		// These lookups run on every call, new row or reused, and store into adapter fields shared
		// by all rows.
		hospitalNameView = (TextView)prescriptionView.findViewById(R.id.hospital_name);
		departNameView = (TextView)prescriptionView.findViewById(R.id.depart_name);
		conditionNameView = (TextView)prescriptionView.findViewById(R.id.condition_name);
		drugsView = (TextView)prescriptionView.findViewById(R.id.drugs);
		recommendRatingBar = (RatingBar)prescriptionView.findViewById(R.id.recommendLevel);
		
		
		

		doctorLevelView = (TextView)prescriptionView.findViewById(R.id.doctor_level);
		hospitalView = (TextView)prescriptionView.findViewById(R.id.hospital);
		updateTimeView = (TextView)prescriptionView.findViewById(R.id.updatetime_txt);
		
		prescriptionBottomLayout = (RelativeLayout)prescriptionView.findViewById(R.id.prescription_bottom);
		prescriptionInnerLayout = (LinearLayout)prescriptionView.findViewById(R.id.prescription_inner);
		doctorNameView = (TextView)prescriptionView.findViewById(R.id.doctor_name);
		expensesView = (TextView)prescriptionView.findViewById(R.id.expends_txt);
		barImage = (ImageView)prescriptionView.findViewById(R.id.img_bar);
		commentLayout = (RelativeLayout)prescriptionView.findViewById(R.id.comment_Rl);
		commentView = (TextView)prescriptionView.findViewById(R.id.comment_txt);
		shareBannerImage = (ImageView)prescriptionView.findViewById(R.id.share_banner);
		
		// Medical levels 1 to 4 map to title strings; any other level leaves whatever text a
		// reused row already had.
		if (prescription.getDoctor() != null && prescription.getDoctor().getMedicalLevel() != null)
		{
			if (prescription.getDoctor().getMedicalLevel() == 4)
			{
				doctorLevelView.setText(context.getResources().getString(R.string.doctor_title_4));
			} else if (prescription.getDoctor().getMedicalLevel() == 3)
			{
				doctorLevelView.setText(context.getResources().getString(R.string.doctor_title_3));
			} else if (prescription.getDoctor().getMedicalLevel() == 2)
			{
				doctorLevelView.setText(context.getResources().getString(R.string.doctor_title_2));
			} else if (prescription.getDoctor().getMedicalLevel() == 1)
			{
				doctorLevelView.setText(context.getResources().getString(R.string.doctor_title_1));
			}
		}
		
		if (prescription.getHospital() != null && prescription.getHospital().getName() != null)
		{
			hospitalView.setText(prescription.getHospital().getName());
		}
		
		//设置删除的事件
		ImageView deleteButton = (ImageView) prescriptionView.findViewById(R.id.delete_btn);
		// A fresh listener is attached on each bind, capturing this call's position, so a reused
		// row acts on the item it now shows.
		deleteButton.setOnClickListener(new DeleteClickListener2(this, position));
										 
		//设置分享的事件
		ImageView shareButton = (ImageView) prescriptionView.findViewById(R.id.share_btn);
		shareButton.setOnClickListener(new ShareClickListener3(this, position));

		if (prescription != null) {
			// Timestamps are parsed with this pattern and no time zone; the share time is used
			// when present, otherwise the creation time.
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			try {

				if (prescription.getShareAt() != null)
				{
					Date date = f.parse(prescription.getShareAt());
					Calendar cd = Calendar.getInstance();
		            cd.setTime( date );
		            // Calendar months start at zero, so March gives 2 and is shown as 3; after the
		            // absolute date is written, CommonUtils.setRelativeTime gets the same view and
		            // date.
		            updateTimeView.setText(cd.get(Calendar.YEAR) + "年" + (cd.get(Calendar.MONTH) + 1) + "月" + cd.get(Calendar.DAY_OF_MONTH) + "日");
		            CommonUtils.setRelativeTime(context, updateTimeView, date);
				} else if (prescription.getCreateAt() != null)
				{
					Date date = f.parse(prescription.getCreateAt());
					Calendar cd = Calendar.getInstance();
		            cd.setTime( date );
					updateTimeView.setText(cd.get(Calendar.YEAR) + "年" + (cd.get(Calendar.MONTH) + 1) + "月" + cd.get(Calendar.DAY_OF_MONTH) + "日");
					CommonUtils.setRelativeTime(context, updateTimeView, date);
				}
			
			} catch (ParseException e) {
				// An unparsable string is only printed, leaving the row's date text unchanged.
				e.printStackTrace();
			}
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			
			//如果是已分享的处方，则显示分享标记
			shareBannerImage.setVisibility(View.GONE);
			if ((prescription.getShared() != null && prescription.getShared() == true)) //已经分享过的
	         {
				shareBannerImage.setVisibility(View.VISIBLE);
				
	         }
			
			if (!showShareBanner)
				shareBannerImage.setVisibility(View.GONE);

			// A comment is shown only when a rating with review text exists; otherwise the layout
			// is hidden and the text cleared so a reused row shows nothing stale.
			if (prescription.getRating() != null)
			{
			   if (prescription.getRating().getReview() != null)
			   {
			     {
			    	 commentLayout.setVisibility(View.VISIBLE);
			         commentView.setText(prescription.getRating().getReview());
			     } 
			   }
			   else 
			   {
				 commentLayout.setVisibility(View.GONE);
			     commentView.setText("");
			   }
			 } 
			 else
			 {
				 commentLayout.setVisibility(View.GONE);
				 commentView.setText("");
			 }
			
			// Names are joined with single spaces, e.g. conditions A and B give "A B"; a null or
			// empty list clears the text.
			if (prescription.getConditions() != null && prescription.getConditions().size() > 0)
			{
				List<String> conditionNames = new ArrayList<String>();

				for (Prescription.PrescriptionCondition pc : prescription.getConditions()) {
					conditionNames.add(pc.getName());
				}
				conditionNameView.setText(StringUtils.join(conditionNames, " "));
			}
			else
			{
				conditionNameView.setText("");
			}

			if (prescription.getDrugs() != null && prescription.getDrugs().size() > 0)
			{
				List<String> drugNames = new ArrayList<String>();
				
				for (Prescription.PrescriptionDrug pc : prescription.getDrugs()) {
					drugNames.add(pc.getName());
				}
				drugsView.setText(StringUtils.join(drugNames, " "));
			}
			else
			{
				drugsView.setText("");
			}
			if (prescription.getScore() != null)
			{
			  // The score total becomes the star value; without a score the bar resets to 0.
			  recommendRatingBar.setRating(Float.valueOf(prescription.getScore().getTotal()));
			}
			else
			{
			  recommendRatingBar.setRating(0);
			}
			
			if (prescription.getHospital() != null && prescription.getHospital().getName() != null)
			{
			   hospitalNameView.setText(prescription.getHospital().getName() + context.getResources().getString(R.string.prescription_title));
			   // Names longer than 10 characters hide the bar image. Shorter names show it
			   // again.
			   if (prescription.getHospital().getName().length() > 10)
			   {
				   barImage.setVisibility(View.GONE);
			   }
			   else
			   {
				   barImage.setVisibility(View.VISIBLE);
			   }
			}
			
			// Backgrounds are set again on every bind, whatever the prescription holds.
			prescriptionBottomLayout.setBackground(context.getResources().getDrawable(R.drawable.negative1));
			prescriptionInnerLayout.setBackground(context.getResources().getDrawable(R.drawable.boder));
			
		

			if (prescription.getConditions() != null && prescription.getConditions().size() > 0)
			{
				List<String> conditionNames = new ArrayList<String>();

				for (Prescription.PrescriptionCondition pc : prescription.getConditions()) {
					conditionNames.add(pc.getName());
				}
				conditionNameView.setText(StringUtils.join(conditionNames, " "));
			}

            if (prescription.getDoctor() != null && prescription.getDoctor().getName() != null)
            	doctorNameView.setText(prescription.getDoctor().getName());
            else
            	doctorNameView.setText("");

            if (prescription.getExpense() != null)
			{
				// Expenses are stored in hundredths: 1234 becomes 12.34 and is shown as "12.34",
				// while 0 shows "-". Without an expense object the text is left as it was.
				float expense = (float) ((float)(prescription.getExpense().getExpenses()) / 100.0f);
				DecimalFormat df = new DecimalFormat("0.00");

				if (expense != 0)
					expensesView.setText(df.format(expense)+"");
				else
					expensesView.setText("-");
			}
									 
			// The reject panel shows the processing status's getOcr text when it is set.
			TextView rejectTextView = (TextView)prescriptionView.findViewById(R.id.reject_txt);
			if (prescription.getProcessStatus().getOcr() != null)
			{
				rejectTextView.setText(prescription.getProcessStatus().getOcr());
			}

		}

									 	
		//设置处方状态信息，
		doneLayout = (RelativeLayout)prescriptionView.findViewById(R.id.rl_done);
		// The three panels below are switched so exactly one is visible: "done", then "waiting" or
		// "draft", and any other status string falls to the reject panel.
		waitLayout = (LinearLayout)prescriptionView.findViewById(R.id.ll_wait);
		rejectLayout = (LinearLayout)prescriptionView.findViewById(R.id.ll_reject);

		//设置处方状态信息，
		
		if (prescription.getStatus().equals("done"))
		{
			doneLayout.setVisibility(View.VISIBLE);
			waitLayout.setVisibility(View.GONE);
			rejectLayout.setVisibility(View.GONE);
			
		} else if (prescription.getStatus().equals("waiting") || prescription.getStatus().equals("draft"))
		{
			doneLayout.setVisibility(View.GONE);
			waitLayout.setVisibility(View.VISIBLE);
			rejectLayout.setVisibility(View.GONE);
			roundProgressBar = (ProgressBar)prescriptionView.findViewById(R.id.roundProgressBar);
		} else
		{
			doneLayout.setVisibility(View.GONE);
			waitLayout.setVisibility(View.GONE);
			rejectLayout.setVisibility(View.VISIBLE);
		}
												 
		// Return the completed view to render on screen
		return prescriptionView;
	}
	
	
	/**
	 * Sends a delete request carrying only the id of the item at this position; the local removal
	 * waits for DeletePrescriptionCallback, which receives the same position.
	 */
	private void deletePrescription(int position) {
		Prescription prescription = new Prescription();
		prescription.setId(prescriptions.get(position).getId());
		
		
		ApiService.ApiServiceFactory.createService(context).deletePrescription(
				prescription, new DeletePrescriptionCallback(this, position));
	}
	
	/**
	 * Sends an update with only the id and the shared flag set; the local item is not modified,
	 * and the callback only shows a toast.
	 */
	final void sharePrescription(int position) {
		Prescription prescription = new Prescription();
		prescription.setId(prescriptions.get(position).getId());
		prescription.setShared(true);
		
		ApiService.ApiServiceFactory.createService(context).updatePrescription(
				prescription, new SharePrescriptionCallback(this));
		
	}
	
}

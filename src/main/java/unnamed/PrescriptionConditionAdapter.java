/*
 * Shows prescription conditions as rows with a name and an optional prompt whose text depends on
 * the condition's reference type. The list may be null, and count and isEmpty treat that as no
 * rows. setConditions replaces the list and addConditions appends to it, creating one if needed;
 * each then requests a redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Prescription;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionConditionAdapter extends BaseAdapter{
	
	private List<Prescription.PrescriptionCondition> conditions;
	private final LayoutInflater inflater;

	public PrescriptionConditionAdapter(Context context, List<Prescription.PrescriptionCondition> conditions) {
		this.conditions = conditions;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return conditions == null ? 0 : conditions.size();
	}

	@Override
	public Object getItem(int position) {
		return getCondition(position);
	}

	public Prescription.PrescriptionCondition getCondition(int position) {
		return conditions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null list is ignored rather than clearing the rows, and the given list is kept by
	 * reference.
	 */
	public void setConditions(List<Prescription.PrescriptionCondition> conditions) {
		if(conditions != null) {
			this.conditions = conditions;
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends into the held list itself, so a list passed to the constructor or to setConditions
	 * grows too.
	 */
	public void addConditions(List<Prescription.PrescriptionCondition> list) {
		if(list != null) {
			if (conditions == null) {
				conditions = new ArrayList<>();
			}
			conditions.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public boolean isEmpty() {
		// BaseAdapter's isEmpty checks getCount() == 0, so this returns true for a null list or
		// for one with no items.
		return conditions == null || super.isEmpty();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Prescription.PrescriptionCondition condition = getCondition(position);
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.prescription_list_illness_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.conditions)).setText(condition.getName());
		TextView promptUV=(TextView)convertView.findViewById(R.id.condition_prompt);
		// The prompt area is hidden only when both texts are null. Otherwise the reference type
		// picks which text shows, and a type other than "symptom" or "disease" leaves the prompt
		// text as the reused view held it.
		if(condition.getSymptomIntroduction()==null &&condition.getDiseasePrompt()==null){
			((LinearLayout)convertView.findViewById(R.id.ll_prompt)).setVisibility(View.GONE);
		}
		else{
			((LinearLayout)convertView.findViewById(R.id.ll_prompt)).setVisibility(View.VISIBLE);
			if(condition.getReferenceType().equals("symptom")){
				if(condition.getSymptomIntroduction()==null){
					promptUV.setText(null);
				}
				else if(condition.getSymptomIntroduction().length()>65){
					// Symptom text is cut to 65 characters, while disease text over 65 is cut to
					// 64, so a 70-character prompt shows 65 or 64 characters respectively.
					promptUV.setText(condition.getSymptomIntroduction().substring(0,65));
				}
				else{
					promptUV.setText(condition.getSymptomIntroduction());
				}
			}
			else if(condition.getReferenceType().equals("disease")){
				if(condition.getDiseasePrompt()==null){
					promptUV.setText(null);
				}
				else if(condition.getDiseasePrompt().length()>65){
					promptUV.setText(condition.getDiseasePrompt().substring(0,64));
				}
				else{
					promptUV.setText(condition.getDiseasePrompt());
				}
			}
		}
		return convertView;
		}
	}

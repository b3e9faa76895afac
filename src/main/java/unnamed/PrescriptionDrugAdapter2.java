/*
 * Lists prescription drugs, each row showing a name and a right/wrong result label, and recycles
 * row views. The drug list may be null until data arrives: getCount then reports 0 and isEmpty
 * reports true. setDrugs replaces the list and ignores null, while addDrugs appends and creates
 * the list first if needed; both request a redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Prescription;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionDrugAdapter2 extends BaseAdapter {

    private List<Prescription.PrescriptionDrug> drugs;
    private final LayoutInflater inflater;
    private Context context;

    public PrescriptionDrugAdapter2(Context context, List<Prescription.PrescriptionDrug> drugs) {
        this.context = context;
        this.drugs = drugs;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return drugs == null ? 0 : drugs.size();
    }

    @Override
    public Object getItem(int position) { return getDrug(position); }

    public Prescription.PrescriptionDrug getDrug(int position) {
        return drugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDrugs(List<Prescription.PrescriptionDrug> drugs) {
        // A null list is ignored, so this cannot clear the rows, and the list is kept by reference
        // rather than copied.
        if(drugs != null) {
            this.drugs = drugs;
            notifyDataSetChanged();
        }
    }

    public void addDrugs(List<Prescription.PrescriptionDrug> list) {
        if(list != null) {
            if (drugs == null) {
                drugs = new ArrayList<>();
            }
            // Appends into the held list object, so a list the caller passed earlier grows as
            // well.
            drugs.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        // BaseAdapter's isEmpty tests getCount() == 0, so both a null list and an empty list
        // report empty.
        return drugs == null || super.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Prescription.PrescriptionDrug drug = getDrug(position);
        // A non-null convertView is a recycled row still showing an earlier drug, which is why the
        // name and result label are always overwritten below.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.prescription_drug_list_item, parent, false);
        }
        String name = drug.getName();
        ((TextView) convertView.findViewById(R.id.name)).setText(name);
        TextView result = (TextView) convertView.findViewById(R.id.result);
        // Only exactly "right" or "wrong", case-sensitive, sets the label. Null or any other
        // value leaves it with no text and no background.
        result.setText("");
        result.setBackgroundResource(0);
        if(drug.getResult() != null) {
            if(drug.getResult().equals("right")){
                result.setText(R.string.drug_right);
                result.setBackgroundResource(R.drawable.label_solid_green);
            } else if(drug.getResult().equals("wrong")){
                result.setText(R.string.drug_wrong);
                result.setBackgroundResource(R.drawable.label_solid_red);
            }
        }
        return convertView;
    }
}

/*
 * Feeds an ExpandableListView with a disease's detail sections: one group per section, each with
 * exactly one child holding the section text. With a non-null DiseaseDetail, buildGroups fills
 * parallel title and text lists from the introduction and each non-null detail field. With a null
 * detail, the offline title and content lists from the constructor are used instead, indexed the
 * same way. Group rows show a two-digit number and the title, and child rows are inflated fresh on
 * every call. Observers are not stored, so the widget is never told of data changes after
 * construction.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Disease;

import java.util.ArrayList;
import java.util.List;

public class DiseaseDetailAdapter implements ExpandableListAdapter {

    /**
     * groupTitles and childTexts are parallel lists. Every branch in buildGroups adds to both
     * together, so index i in each belongs to group i.
     */
    private List<String> groupTitles = new ArrayList();
    private List<String> childTexts = new ArrayList();
    /**
     * Receives every view returned by getGroupView, in call order; getGroup indexes into this
     * list.
     */
    private List<View> groupViews = new ArrayList();
    private List<GroupViewHolder> groupHolders = new ArrayList();
    private Context context;
    private LayoutInflater inflater;
    private Disease.DiseaseDetail detail;
    private String introduction;
    private List<String> offlineTitles = new ArrayList<>();
    private List<String> offlineContents = new ArrayList<>();

    public DiseaseDetailAdapter(Context context, String introduction,
                                Disease.DiseaseDetail detail,
                                List<String> offlineTitles,
                                List<String> offlineContents) {
        this.context = context;
        this.detail = detail;
        this.introduction = introduction;
        this.offlineTitles = offlineTitles;
        this.offlineContents = offlineContents;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Groups are built only when detail is present. Otherwise both lists stay empty and every
        // lookup goes to the offline lists.
        if (detail != null)
            buildGroups();
    }

    private void buildGroups() {
        // The introduction is always group 0, even when it is null; TextView.setText(null) then
        // shows empty text.
        groupTitles.add(getResString(R.string.disease_introduction));
        childTexts.add(introduction);
        // A section is added only when its field is non-null, and an empty string still counts.
        // The order of these checks sets the numbering. For example, a detail with only diagnosis
        // and symptom gives 01 introduction, 02 diagnosis, 03 symptom.
        if (detail.getPathogenesis() != null) {
            groupTitles.add(getResString(R.string.disease_pathogenesis));
            childTexts.add(detail.getPathogenesis());
        }
        if (detail.getDiagnosis() != null) {
            groupTitles.add(getResString(R.string.disease_diagnosis));
            childTexts.add(detail.getDiagnosis());
        }
        if (detail.getSymptom() != null) {
            groupTitles.add(getResString(R.string.disease_symptom));
            childTexts.add(detail.getSymptom());
        }
        if (detail.getInspection() != null) {
            groupTitles.add(getResString(R.string.disease_inspection));
            childTexts.add(detail.getInspection());
        }
        if (detail.getComplication() != null) {
            groupTitles.add(getResString(R.string.disease_complication));
            childTexts.add(detail.getComplication());
        }
        if (detail.getTreatmentType() != null) {
            groupTitles.add(getResString(R.string.disease_treatment_type));
            childTexts.add(detail.getTreatmentType());
        }
        if (detail.getTreatmentCycle() != null) {
            groupTitles.add(getResString(R.string.disease_treatment_cycle));
            childTexts.add(detail.getTreatmentCycle());
        }
        if (detail.getTreatmentCost() != null) {
            groupTitles.add(getResString(R.string.disease_treatment_cost));
            childTexts.add(detail.getTreatmentCost());
        }
        if (detail.getTreatmentPlan() != null) {
            groupTitles.add(getResString(R.string.disease_treatment_plan));
            childTexts.add(detail.getTreatmentPlan());
        }
        if (detail.getNursing() != null) {
            groupTitles.add(getResString(R.string.disease_nursing));
            childTexts.add(detail.getNursing());
        }
        if (detail.getPrevention() != null) {
            groupTitles.add(getResString(R.string.disease_prevention));
            childTexts.add(detail.getPrevention());
        }
        if (detail.getMorbidity() != null) {
            groupTitles.add(getResString(R.string.disease_morbidity));
            childTexts.add(detail.getMorbidity());
        }
        if (detail.getCureRate() != null) {
            groupTitles.add(getResString(R.string.disease_cure_rate));
            childTexts.add(detail.getCureRate());
        }
        if (detail.getSusceptiblePopulation() != null) {
            groupTitles.add(getResString(R.string.disease_susceptible_population));
            childTexts.add(detail.getSusceptiblePopulation());
        }
        if (detail.getInfectionRoute() != null) {
            groupTitles.add(getResString(R.string.disease_infection_route));
            childTexts.add(detail.getInfectionRoute());
        }
        if (detail.getPrompt() != null) {
            groupTitles.add(getResString(R.string.disease_prompt));
            childTexts.add(detail.getPrompt());
        }
    }

    private String getResString(int resId) {
        return context.getResources().getString(resId);
    }

    public int getGroupCount() {
        // In offline mode the count comes from offlineTitles, so offlineContents needs at least
        // that many entries, because getChildView indexes it by group.
        return (detail != null ? groupTitles.size() : offlineTitles.size());
    }

    public int getChildrenCount(int i) {
        // Each group has one child, the section body.
        return 1;
    }

    public Object getGroup(int i) {
        return groupViews.get(i);
    }

    public Object getChild(int i, int i1) {
        return null;
    }

    public long getGroupId(int i) {
        return 0;
    }

    public long getChildId(int i, int i1) {
        return 0;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (view == null) {
            holder = new GroupViewHolder();
            view = inflater.inflate(R.layout.item_exlist_group, null);
            holder.iconView = (TextView) view.findViewById(R.id.icon);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.arrowView = (TextView) view.findViewById(R.id.i);
            holder.lineView = (TextView) view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        // Zero-padding: i from 0 to 8 shows "01" to "09", and i of 9 shows "10". The parentheses
        // add before concatenating; without them, i of 0 would give "001".
        if (i < 9) {
            holder.iconView.setText("0" + (i+1));
        } else {
            holder.iconView.setText("" + (i+1));
        }
        // The arrow gets the angle drawable but is kept invisible.
        holder.arrowView.setBackground(context.getResources().getDrawable(R.drawable.angle));
        holder.arrowView.setVisibility(View.INVISIBLE);
        if (detail != null) {
            holder.titleView.setText(groupTitles.get(i));
        } else {
            // In offline mode the group label comes from offlineTitles.
            holder.titleView.setText(offlineTitles.get(i));
        }
        holder.lineView.setVisibility(View.VISIBLE);
        // Each subview carries its group index as an Integer tag, so code holding any subview can
        // find the group it belongs to.
        holder.iconView.setTag(Integer.valueOf(i));
        holder.titleView.setTag(Integer.valueOf(i));
        holder.arrowView.setTag(Integer.valueOf(i));
        holder.lineView.setTag(Integer.valueOf(i));
        groupViews.add(view);
        return view;
    }

    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        // The passed view is not reused; a new child layout is inflated each time through a local
        // inflater.
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout content = (LinearLayout) inflater.inflate(R.layout.item_exlist_child, null);
        TextView desc = (TextView) content.findViewById(R.id.text);
        if (detail != null) {
            desc.setText(childTexts.get(i));
        } else {
            desc.setText(offlineContents.get(i));
        }
        return content;
    }

    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    public boolean areAllItemsEnabled() {
        return false;
    }

    public boolean isEmpty() {
        // Reports non-empty even when there are no groups.
        return false;
    }

    public void onGroupExpanded(int i) {
    }

    public void onGroupCollapsed(int i) {
    }

    public long getCombinedChildId(long l, long l1) {
        return 0;
    }

    public long getCombinedGroupId(long l) {
        return 0;
    }

    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    class GroupViewHolder {
        public TextView iconView;
        public TextView titleView;
        public TextView arrowView;
        public TextView lineView;
    }
}

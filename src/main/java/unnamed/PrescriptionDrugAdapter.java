/*
 * Shows each drug of a prescription as a row with its name, an indication snippet, a status icon
 * and up to three description lines, all driven by the drug's verification result. Clicking the
 * name opens drug details. Clicking the status mark opens a verification screen through one of
 * three listeners chosen by the result. Those listeners read this adapter's package-visible
 * context and prescription fields directly. The drug list can be replaced or appended to, with
 * views notified and null arguments ignored.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Prescription;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class PrescriptionDrugAdapter extends BaseAdapter {

    protected static final String TAG = PrescriptionAdapter.class.getSimpleName();
    private final LayoutInflater inflater;
    private List<Prescription.PrescriptionDrug> drugs;

    /**
     * Row views are held in fields and looked up again on every getView call, so they only point
     * at the row currently being bound.
     */
    private TextView nameView;
    private ImageView photoView;
    private ImageView clickMarkView;
    private TextView describe1View;
    private TextView describe2View;
    private TextView describe3View;
    private FlowLayout flowLayout;
    private LinearLayout conditionLayout;
    private TextView indicationView;
    private ImageView indicationArrow;

    Context context;
    private String source;
    Prescription prescription;

    @Override
    public Object getItem(int position) {
        return getDrug(position);
    }

    public PrescriptionDrugAdapter(Context context, String source, List<Prescription.PrescriptionDrug> drugs, Prescription prescription) {
        this.drugs = drugs;
        this.inflater = LayoutInflater.from(context);

        this.context = context;
        this.source = source;
        this.prescription = prescription;
    }


    @Override
    public int getCount() {
        return drugs == null ? 0 : drugs.size();
    }

    public Prescription.PrescriptionDrug getDrug(int position) {
        return drugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDrugs(List<Prescription.PrescriptionDrug> drugs) {
        if (drugs != null) {
            this.drugs = drugs;
            notifyDataSetChanged();
        }
    }

    /**
     * Creates a list when none exists; otherwise it appends into the list first passed in, which
     * must therefore accept additions.
     */
    public void addDrugs(List<Prescription.PrescriptionDrug> drugs) {
        if (drugs != null) {
            if (this.drugs == null) {
                this.drugs = new ArrayList<Prescription.PrescriptionDrug>();
            }
            this.drugs.addAll(drugs);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        return drugs == null || super.isEmpty();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        Prescription.PrescriptionDrug drug = getDrug(position);
        // Rows are recycled, so a property set for one drug stays on the view unless a later bind
        // sets it again; the background and visibilities are reset below for that reason.
        if (v == null) {
            v = inflater.inflate(R.layout.prescription_list_drugs_item_ver150, parent, false);
        }
        nameView = (TextView) v.findViewById(R.id.drug_name);
        photoView = (ImageView) v.findViewById(R.id.drug_photo);
        clickMarkView = (ImageView) v.findViewById(R.id.drug_click_mark);
        describe1View = (TextView) v.findViewById(R.id.drug_describe1);
        describe2View = (TextView) v.findViewById(R.id.drug_describe2);
        describe3View = (TextView) v.findViewById(R.id.drug_describe3);
        conditionLayout = (LinearLayout) v.findViewById(R.id.ll_condition);

        indicationView = (TextView) v.findViewById(R.id.drug_indication);
        indicationArrow = (ImageView) v.findViewById(R.id.drug_indication_arrow);

        // Cleared first so a recycled row does not show the previous drug's status icon when this
        // drug has no result.
        photoView.setBackground(null);

        if (drug != null) {
            nameView.setText(drug.getName());
            nameView.setOnClickListener(new DrugDetailClickListener(this, drug));

            if (drug.getIndication() != null) {
                String indication = drug.getIndication();
                indicationView.setVisibility(View.VISIBLE);
                indicationArrow.setVisibility(View.VISIBLE);
                // Long indications are cut to their first 63 characters with no ellipsis, so a
                // 100-character indication shows characters 0 to 62.
                if (indication.length() > 63) {
                    indicationView.setText(indication.substring(0, 63));
                }
                else {
                    indicationView.setText(indication);
                }
            }
            else {
                indicationView.setVisibility(View.GONE);
                indicationArrow.setVisibility(View.GONE);
            }
        }

        // With a null drug or null result, none of the status views are touched, so they keep
        // whatever state the row view already had.
        if (drug != null && drug.getResult() != null) {
            conditionLayout.setVisibility(View.VISIBLE);
            describe1View.setVisibility(View.VISIBLE);
            describe2View.setVisibility(View.VISIBLE);
            describe3View.setVisibility(View.VISIBLE);
            // These four results count as accepted: the row gets the correct icon, and the mark
            // opens treatment verification for this drug.
            if (drug.getResult().equals("right") || drug.getResult().equals("injection") || drug.getResult().equals("inspection") || drug.getResult().equals("duplicate")) {
                photoView.setBackground(context.getResources().getDrawable(R.drawable.correct));
                clickMarkView.setOnClickListener(new TreatmentVerifyClickListener(this, drug));

                if (drug.getDisease() != null && drug.getDisease().size() != 0) {
                    String info = null;
                    // Joins the disease names with the pause mark string between them; for
                    // example, diseases A, B and C give A, mark, B, mark, C.
                    for (int i = 0; i < drug.getDisease().size(); i++) {
                        if (i == 0) {
                            info = drug.getDisease().get(i);
                        } else {
                            info = info + context.getResources().getString(R.string.pause_mark) + drug.getDisease().get(i);
                        }
                    }

                    describe2View.setVisibility(View.GONE);
                    describe3View.setVisibility(View.GONE);

                    // Caps the joined text at 20 characters plus an ellipsis, so a 25-character
                    // string becomes its first 20 characters followed by "...", 23 in all.
                    if (info.length() > 20) {
                        info = info.substring(0, 20) + "...";
                    }
                    // The two fixed describe strings surround the disease list, each part in its
                    // own font color, and Html.fromHtml turns the font tags into styled text.
                    String textHtml = "<font color=\"#969696\">" + context.getResources().getString(R.string.drug_ok_describe1) + "</font>"
                            + "<font color=\"#507dad\">" + info + "</font>"
                            + "<font color=\"#969696\">" + context.getResources().getString(R.string.drug_ok_describe2) + "</font>";

                    // Only text of 10 characters or more sets end ellipsizing; shorter text leaves
                    // the view's existing ellipsize setting as it was.
                    if (info.length() < 10) {
                        describe1View.setText(Html.fromHtml(textHtml));
                    } else {
                        describe1View.setEllipsize(TextUtils.TruncateAt.END);
                        describe1View.setText(Html.fromHtml(textHtml));
                    }
                } else {
                    // Without diseases, injection and inspection results show a fixed hint after
                    // the first describe string. Right and duplicate results hide the whole
                    // condition area.
                    if (drug.getResult().equals("injection")) {
                        String textHtml = "<font color=\"#969696\">" + context.getResources().getString(R.string.drug_ok_describe1) + "</font>"
                                + "<font color=\"#969696\">" + context.getResources().getString(R.string.injection_hint) + "</font>";
                        describe1View.setText(Html.fromHtml(textHtml));
                        describe2View.setVisibility(View.GONE);
                        describe3View.setVisibility(View.GONE);
                    } else if (drug.getResult().equals("inspection")) {
                        String textHtml = "<font color=\"#969696\">" + context.getResources().getString(R.string.drug_ok_describe1) + "</font>"
                                + "<font color=\"#969696\">" + context.getResources().getString(R.string.inspection_hint) + "</font>";
                        describe1View.setText(Html.fromHtml(textHtml));
                        describe2View.setVisibility(View.GONE);
                        describe3View.setVisibility(View.GONE);
                    }
                    else {
                        conditionLayout.setVisibility(View.GONE);
                    }
                }


            } else if (drug.getResult().equals("wrong")) {
                // A wrong result shows the error icon and hides all three description lines. Its
                // mark opens condition verification for the whole prescription rather than for
                // this drug.
                photoView.setBackground(context.getResources().getDrawable(R.drawable.error));
                clickMarkView.setOnClickListener(new ConditionVerifyClickListener(this));
                describe1View.setVisibility(View.GONE);
                describe2View.setVisibility(View.GONE);
                describe3View.setVisibility(View.GONE);
            } else {
                // Any other non-null result, such as adjuvant, shows the query icon, and its mark
                // opens result-based verification.
                photoView.setBackground(context.getResources().getDrawable(R.drawable.query));
                clickMarkView.setOnClickListener(new DrugResultVerifyClickListener(this, drug));

                describe1View.setText(context.getResources().getString(R.string.drug_ok_describe1));

                // Only adjuvant sets text on the second line; for other results that line stays
                // visible with its existing text.
                if (drug.getResult().equals("adjuvant")) {
                    describe2View.setText(context.getResources().getString(R.string.drug_ancillary));
                }

                describe3View.setVisibility(View.GONE);
            }
        }

        return v;
    }

    /**
     * Loads a remote image into the current photo view with Picasso, resized to 140 by 120 pixels
     * and center cropped, with a placeholder shown while loading and on error. It must run after
     * getView has assigned photoView for the row.
     */
    private void loadImage(String avatarUrl) {
        String query = "filename=" + avatarUrl;
        Picasso
                .with(context)
                .load("http://api.app.example/storage/read?"
                        + query + "&inline=true")
                .placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                .resize(140, 120).centerCrop().into(photoView);
    }

}

/*
 * Shows one disease's reference page. onCreate takes the disease name from the launching intent
 * and requests the record from ApiService, passing a DiseaseCallback bound to this activity. The
 * static setDisease and showDisease let code outside the class store a fetched Disease and then
 * draw it. showDisease builds the custom action bar and fills the text views from the stored
 * record, so setDisease has to run first. The favourite menu item only changes its icon colour.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.Disease;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.DiseaseBackClickListener;
import unnamed.DiseaseCallback;

public class DiseaseShowActivity extends BaseActionBarActivity {
    protected static final String TAG = DiseaseShowActivity.class.getSimpleName();

    /**
     * Comes from the "name" intent extra. It is the only request parameter and also the action bar
     * title, so the title shows the requested name rather than the name in the returned record.
     */
    private String diseaseName;
    private Disease disease;

    /**
     * Static so that code outside the activity can hand over a record. It returns its argument
     * unchanged so the caller can chain on it.
     */
    public static Disease setDisease(DiseaseShowActivity activity, Disease disease) {
        activity.disease = disease;
        return disease;
    }

    /**
     * Order matters here. bindDiseaseViews dereferences the disease field and its detail, so it
     * throws unless setDisease has first stored a record whose getDetail() is non-null.
     */
    public static void showDisease(DiseaseShowActivity activity) {
        activity.setupActionBar();
        activity.bindDiseaseViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_show);
        this.diseaseName  = this.getIntent().getStringExtra("name");
        fetchDisease();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the Umeng analytics SDK can time this screen;
        // the two calls must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        // setDisplayOptions replaces every display flag, so DISPLAY_SHOW_CUSTOM alone hides the
        // standard title and home views and leaves only the custom layout inflated next.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_show);
        // The custom view is attached to the window, so the activity's findViewById reaches its
        // title and back views. These lookups must come after setCustomView.
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(diseaseName);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new DiseaseBackClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wiki_show_actions, menu);
        // The favourite heart starts white. onOptionsItemSelected recolours it green.
        MenuItem favoriteItem = menu.findItem(R.id.favorite_add);
        favoriteItem.setIcon(new IconDrawable(this, Iconify.IconValue.fa_heart).colorRes(R.color.white).sizeRes(R.dimen.text_large));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Recolours the heart green and returns true to mark the event handled. Nothing in
            // this class turns it white again or sends any request.
            case R.id.favorite_add:
                item.setIcon(new IconDrawable(this, Iconify.IconValue.fa_heart).colorRes(R.color.green).sizeRes(R.dimen.text_large));
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void fetchDisease() {
        // The name is the only query parameter. A missing extra still puts a null value into the
        // HashMap, which accepts nulls.
        Map<String, String> options = new HashMap<>();
        options.put("name", this.diseaseName);

        ApiService.ApiServiceFactory.createService(this.getApplication()).getDisease(options, new DiseaseCallback(this));
    }

    /**
     * The four related collections are written only when non-null and non-empty, each as its own
     * toString(); otherwise the view keeps whatever the layout gave it. The introduction and every
     * detail field are set unconditionally, so getDetail() must be non-null, while a null string
     * just shows as empty text.
     */
    private void bindDiseaseViews() {
        ((TextView)this.findViewById(R.id.name)).setText(disease.getName());
        // related symptoms
        if (null != disease.getRelatedSymptoms() && !disease.getRelatedSymptoms().isEmpty()) {
            ((TextView)this.findViewById(R.id.related_symptoms)).setText(disease.getRelatedSymptoms().toString());
        }
        // related diseases
        if (null != disease.getRelatedDiseases() && !disease.getRelatedDiseases().isEmpty()) {
            ((TextView)this.findViewById(R.id.related_diseases)).setText(disease.getRelatedDiseases().toString());
        }
        // related inspection
        if (null != disease.getRelatedInspections() && !disease.getRelatedInspections().isEmpty()) {
            ((TextView)this.findViewById(R.id.related_inspections)).setText(disease.getRelatedInspections().toString());
        }
        //related drug
        if (null != disease.getRelatedDrugs() && !disease.getRelatedDrugs().isEmpty()) {
            ((TextView)this.findViewById(R.id.related_drugs)).setText(disease.getRelatedDrugs().toString());
        }

        // intro
        ((TextView)this.findViewById(R.id.introduction)).setText(disease.getIntroduction());

        // 提示
        ((TextView)this.findViewById(R.id.prompt)).setText(disease.getDetail().getPrompt());
        // 流行病学
        ((TextView)this.findViewById(R.id.morbidity)).setText(disease.getDetail().getMorbidity());
        // 易感染人群
        ((TextView)this.findViewById(R.id.susceptible_population)).setText(disease.getDetail().getSusceptiblePopulation());
        // 传播途径
        ((TextView)this.findViewById(R.id.infection_route)).setText(disease.getDetail().getInfectionRoute());
        // 病因
        ((TextView)this.findViewById(R.id.pathogenesis)).setText(disease.getDetail().getPathogenesis());
        // 预防
        ((TextView)this.findViewById(R.id.prevention)).setText(disease.getDetail().getPrevention());
        // 并发症
        ((TextView)this.findViewById(R.id.complication)).setText(disease.getDetail().getComplication());
        // 症状
        ((TextView)this.findViewById(R.id.symptom)).setText(disease.getDetail().getSymptom());
        // 检查
        ((TextView)this.findViewById(R.id.inspection)).setText(disease.getDetail().getInspection());
        // 诊断
        ((TextView)this.findViewById(R.id.diagnosis)).setText(disease.getDetail().getDiagnosis());
        // 治疗的类型
        ((TextView)this.findViewById(R.id.treatment_type)).setText(disease.getDetail().getTreatmentType());
        // 治疗周期
        ((TextView)this.findViewById(R.id.treatment_cycle)).setText(disease.getDetail().getTreatmentCycle());
        // 治愈率
        ((TextView)this.findViewById(R.id.cure_rate)).setText(disease.getDetail().getCureRate());
        // 治疗费用
        ((TextView)this.findViewById(R.id.treatment_cost)).setText(disease.getDetail().getTreatmentCost());
        // 治疗方案
        ((TextView)this.findViewById(R.id.treatment_plan)).setText(disease.getDetail().getTreatmentPlan());
        // 护理
        ((TextView)this.findViewById(R.id.nursing)).setText(disease.getDetail().getNursing());
    }
}

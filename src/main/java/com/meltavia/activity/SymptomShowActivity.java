/*
 * Shows the details of one symptom named by the launching intent's "name" extra. onCreate sets the
 * custom action bar title and calls loadSymptom, which sends that name through ApiService together
 * with a SymptomCallback bound to this activity. The stored Symptom reaches the screen only when
 * outside code calls setSymptom and then refresh. A heart favourite item turns green when tapped,
 * and resume and pause are reported to Umeng analytics.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.meltavia.R;
import com.meltavia.domain.Symptom;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.SymptomCallback;

public class SymptomShowActivity extends Activity {

    protected static final String TAG = SymptomShowActivity.class.getSimpleName();

    /**
     * Null until setSymptom runs; fillViews reads it without a check.
     */
    private Symptom symptom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptom_show);

        ActionBar actionBar = getActionBar();
        // The custom action bar layout is set before the title lookup, so the title view it
        // inflates can be found in the window.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar);
        TextView textView = ((TextView) findViewById(R.id.title));
        textView.setText(R.string.symptom_info);

        loadSymptom();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wiki_show_actions, menu);
        MenuItem favorChange = menu.findItem(R.id.favorite_add);
        // The favourite item starts as a white heart at text_large size.
        favorChange.setIcon(new IconDrawable(this, Iconify.IconValue.fa_heart)
                .colorRes(R.color.white)
                .sizeRes(R.dimen.text_large));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favorite_add:
                // Only recolours the heart green and consumes the event; no state is kept and
                // nothing resets the colour.
                item.setIcon(new IconDrawable(this, Iconify.IconValue.fa_heart)
                        .colorRes(R.color.green)
                        .sizeRes(R.dimen.text_large));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadSymptom() {
        // The name is read here rather than in onCreate; it is null when the extra is missing and
        // is sent as is.
        String symptomName = getIntent().getStringExtra("name");
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", symptomName);
        // No view is updated here; the screen stays as the layout defines until setSymptom and
        // refresh are called.
        ApiService.ApiServiceFactory
                .createService(getApplication())
                .getSymptom(params, new SymptomCallback(this));
    }

    /**
     * Static setter for code holding this activity; it returns the symptom it stores.
     */
    public static Symptom setSymptom(SymptomShowActivity activity, Symptom s) {
        activity.symptom = s;
        return s;
    }

    /**
     * Must follow setSymptom, because fillViews dereferences the stored symptom.
     */
    public static void refresh(SymptomShowActivity activity) {
        activity.fillViews();
    }

    /**
     * Name and body part are always written, the four related lists only conditionally, and the
     * five descriptive sections last, each passed straight to setText.
     */
    private void fillViews() {
        ((TextView) findViewById(R.id.name)).setText(symptom.getName());
        ((TextView) findViewById(R.id.body_part)).setText(symptom.getBodyPart());
        // Each related list is shown only when non-null and non-empty; otherwise the layout's text
        // remains.
        if (symptom.getRelatedSymptoms() != null && !symptom.getRelatedSymptoms().isEmpty())
            ((TextView) findViewById(R.id.related_symptoms)).setText(symptom.getRelatedSymptoms().toString());
        if (symptom.getRelatedDiseases() != null && !symptom.getRelatedDiseases().isEmpty())
            ((TextView) findViewById(R.id.related_diseases)).setText(symptom.getRelatedDiseases().toString());
        if (symptom.getRelatedInspections() != null && !symptom.getRelatedInspections().isEmpty())
            ((TextView) findViewById(R.id.related_inspections)).setText(symptom.getRelatedInspections().toString());
        if (symptom.getRelatedDrugs() != null && !symptom.getRelatedDrugs().isEmpty())
            ((TextView) findViewById(R.id.related_drugs)).setText(symptom.getRelatedDrugs().toString());
        ((TextView) findViewById(R.id.introduction)).setText(symptom.getIntroduction());
        ((TextView) findViewById(R.id.pathogenesis)).setText(symptom.getPathogenesis());
        ((TextView) findViewById(R.id.inspection)).setText(symptom.getInspection());
        ((TextView) findViewById(R.id.diagnosis)).setText(symptom.getDiagnosis());
        ((TextView) findViewById(R.id.relief)).setText(symptom.getRelief());
    }

}

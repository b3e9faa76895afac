/*
 * Shows the details of one surgery, looked up by the "name" string extra of the launching intent.
 * onCreate sets up a custom action bar title and then calls loadSurgery, which sends that name
 * through ApiService along with a SurgeryCallback bound to this activity. The views are filled
 * only when code outside the class calls setSurgery and then refresh, which writes each field of
 * the stored Surgery into its TextView. The action bar also carries a heart menu item that turns
 * green when tapped, and resume and pause are reported to Umeng analytics.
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
import com.meltavia.domain.Surgery;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.SurgeryCallback;

public class SurgeryShowActivity extends Activity {

    protected static final String TAG = SurgeryShowActivity.class.getSimpleName();

    /**
     * Stays null until setSurgery runs; fillViews reads it without a check, so refresh must never
     * come before setSurgery.
     */
    private Surgery surgery;
    private String surgeryName;

    /**
     * Static entry point that lets code holding this activity store the loaded surgery; it returns
     * the same object it stores.
     */
    public static Surgery setSurgery(SurgeryShowActivity activity, Surgery surgery) {
        activity.surgery = surgery;
        return surgery;
    }

    /**
     * Redraws every view from the stored surgery, so setSurgery has to be called first.
     */
    public static void refresh(SurgeryShowActivity activity) {
        activity.fillViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surgery_show);

        // DISPLAY_SHOW_CUSTOM swaps the standard title for the inflated actionbar layout; the
        // title view is looked up after setCustomView so that layout is already in the window.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar);
        TextView textView = ((TextView) findViewById(R.id.title));
        textView.setText(R.string.surgery_info);

        // Read before loadSurgery because that method puts this value into the request; it is null
        // when the intent carries no "name" extra.
        surgeryName = getIntent().getStringExtra("name");
        loadSurgery();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call so the analytics library can time each visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wiki_show_actions, menu);
        MenuItem favorChange = menu.findItem(R.id.favorite_add);
        // The favourite item starts as a white heart, sized by text_large.
        favorChange.setIcon(new IconDrawable(this, Iconify.IconValue.fa_heart)
                .colorRes(R.color.white)
                .sizeRes(R.dimen.text_large));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favorite_add:
                // A tap only recolours the heart green and returns true to mark the event handled;
                // nothing here turns it back to white or stores the choice.
                item.setIcon(new IconDrawable(this, Iconify.IconValue.fa_heart)
                        .colorRes(R.color.green)
                        .sizeRes(R.dimen.text_large));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadSurgery() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", surgeryName);
        // fillViews is not called here; the views keep their layout text until setSurgery and
        // refresh are called.
        ApiService.ApiServiceFactory
                .createService(getApplication())
                .getSurgery(params, new SurgeryCallback(this));
    }

    /**
     * Most fields go through String.valueOf, so a null field shows as the text "null" and
     * non-string values appear in their toString form; only the name is passed directly.
     */
    private void fillViews() {
        ((TextView) findViewById(R.id.name)).setText(surgery.getName());
        ((TextView) findViewById(R.id.site)).setText(String.valueOf(surgery.getSite()));
        ((TextView) findViewById(R.id.anesthesia)).setText(String.valueOf(surgery.getAnesthesia()));
        ((TextView) findViewById(R.id.department)).setText(String.valueOf(surgery.getDepartment()));
        ((TextView) findViewById(R.id.duration)).setText(String.valueOf(surgery.getDuration()));
        ((TextView) findViewById(R.id.introduction)).setText(String.valueOf(surgery.getIntroduction()));
        ((TextView) findViewById(R.id.indication)).setText(String.valueOf(surgery.getIndication()));
        ((TextView) findViewById(R.id.unsuitable_population)).setText(String.valueOf(surgery.getUnsuitablePopulation()));
        ((TextView) findViewById(R.id.precaution)).setText(String.valueOf(surgery.getPrecaution()));
        ((TextView) findViewById(R.id.preparation)).setText(String.valueOf(surgery.getPreparation()));
        ((TextView) findViewById(R.id.procedure)).setText(String.valueOf(surgery.getProcedure()));
        ((TextView) findViewById(R.id.complication)).setText(String.valueOf(surgery.getComplication()));
        ((TextView) findViewById(R.id.nursing)).setText(String.valueOf(surgery.getNursing()));
        // The related lists are written only when present and non-empty; otherwise the layout's
        // own text stays in place.
        if (surgery.getRelatedSymptoms() != null && !surgery.getRelatedSymptoms().isEmpty())
            ((TextView) findViewById(R.id.related_symptoms)).setText(surgery.getRelatedSymptoms().toString());
        if (surgery.getRelatedDiseases() != null && !surgery.getRelatedDiseases().isEmpty())
            ((TextView) findViewById(R.id.related_diseases)).setText(surgery.getRelatedDiseases().toString());
    }

}

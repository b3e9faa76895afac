/*
 * Shows one drug's details. onCreate sets a custom action bar title, reads the name, id, drugType
 * and companyName extras from the launching intent, and then asks the API service for the drug,
 * passing a DrugShowCallback built on this activity. Two static hooks, setDrug and refreshViews,
 * let code outside the class store the fetched drug and redraw the screen. bindViews copies fields
 * from the drug, its manufacturer and its detail into the layout's TextViews, so it must run only
 * after a drug has been stored. The options menu has a heart item that turns green when tapped.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.meltavia.R;
import com.meltavia.domain.Drug;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.DrugShowCallback;

public class DrugShowActivity extends Activity {
	protected static final String TAG = DrugShowActivity.class.getSimpleName();

	/**
	 * Null until setDrug stores a value; bindViews reads it and its getManufacturer() and
	 * getDetail() results without null checks.
	 */
	private Drug drug;

	private String drugName;
	private String drugId;
	private String drugType;
	private String companyName;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug_show);
		
		ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.actionbar);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.drug_info);

        Intent intent = getIntent();
        // The extras are read under the keys "name", "id", "drugType" and "companyName"; a missing
        // key leaves the field null.
        drugName = intent.getStringExtra("name");
        drugId = intent.getStringExtra("id");
        drugType = intent.getStringExtra("drugType");
        companyName = intent.getStringExtra("companyName");
        
        // Runs after the extras are read, because loadDrug builds its query from drugName and
        // drugId.
        loadDrug();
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
        MenuItem favoriteAdd = menu.findItem(R.id.favorite_add);
        // The heart starts white each time the menu is created, drawn from an Iconify font icon at
        // the text_large size.
        favoriteAdd.setIcon(new IconDrawable(this, Iconify.IconValue.fa_heart).colorRes(R.color.white).sizeRes(R.dimen.text_large));
        return super.onCreateOptionsMenu(menu);
    }
	
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True marks the click as handled; only favorite_add is handled here and every other item
        // goes to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.favorite_add:
                // The tap only recolours the heart green in place; nothing else is changed.
                item.setIcon(new IconDrawable(this, Iconify.IconValue.fa_heart).colorRes(R.color.green).sizeRes(R.dimen.text_large));
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
	
	private void loadDrug(){
		// generalName is always put, even when null, while id is added only when present. For
		// example, name "X" with no id gives {generalName=X}.
		Map<String, String> condition = new HashMap<String, String>();
        condition.put("generalName", drugName);
        if(drugId != null)
        condition.put("id", drugId);


        // The query map goes to EsGetDrug together with a DrugShowCallback that holds this
        // activity.
        ApiService.ApiServiceFactory.createService(getApplication()).EsGetDrug(condition, new DrugShowCallback(this));
	}
	
	/**
	 * Returns the value just stored, so a caller can use it in the same expression.
	 */
	public static Drug setDrug(DrugShowActivity activity, Drug drug) {
		activity.drug = drug;
		return activity.drug;
	}

	/**
	 * Static so code outside this class can trigger the private bindViews on a given activity.
	 */
	public static void refreshViews(DrugShowActivity activity) {
		activity.bindViews();
	}
	
	/**
	 * Each view is looked up by id on every call, so repeated calls simply overwrite the text with
	 * the current drug.
	 */
	private void bindViews(){
		TextView tv_name = (TextView) findViewById(R.id.name);
		tv_name.setText(drug.getName());
		
		TextView tv_english_name = (TextView) findViewById(R.id.english_name);
		tv_english_name.setText(drug.getEnglishName());
		
		TextView tv_ingredient = (TextView) findViewById(R.id.ingredient);
		tv_ingredient.setText(drug.getIngredient());
		
		TextView tv_form = (TextView) findViewById(R.id.form);
		tv_form.setText(drug.getForm());
		
		TextView tv_ingredient_type = (TextView) findViewById(R.id.ingredient_type);
		tv_ingredient_type.setText(drug.getIngredientType());
		
		// "rx" and "otc" map to localized strings, and any other non-empty value clears the view.
		// Null or empty leaves the view as it was.
		String regulationType = drug.getRegulationType();
		if (regulationType != null && !regulationType.isEmpty()) {
			String regulationText = "";
			if (regulationType.equals("rx")) {
				regulationText = getString(R.string.drug_regulation_type_rx);
			} else if (regulationType.equals("otc")) {
				regulationText = getString(R.string.drug_regulation_type_otc);
			}
			TextView tv_regulation_type = (TextView) findViewById(R.id.regulation_type);
			tv_regulation_type.setText(regulationText);
		}
		
		TextView tv_trade_name = (TextView) findViewById(R.id.trade_name);
		// From here on, getManufacturer() must be non-null or this throws.
		tv_trade_name.setText(drug.getManufacturer().getTradeName());
		
		TextView tv_english_trade_name = (TextView) findViewById(R.id.english_trade_name);
		tv_english_trade_name.setText(drug.getManufacturer().getEnglishTradeName());
		
		TextView tv_company_name = (TextView) findViewById(R.id.company_name);
		tv_company_name.setText(drug.getManufacturer().getCompanyName());
		
		TextView tv_company_address = (TextView) findViewById(R.id.company_address);
		tv_company_address.setText(drug.getManufacturer().getCompanyAddress());
		
		
		TextView tv_country = (TextView) findViewById(R.id.country);
		tv_country.setText(drug.getManufacturer().getCountry());
		
		
		// The same mapping pattern: "imported" and "domestic" get localized text, other values
		// blank the view, and null or empty skips it.
		String countryType = drug.getManufacturer().getCountryType();
		if (countryType != null && !countryType.isEmpty()) {
			String countryTypeText = "";
			if (countryType.equals("imported")) {
				countryTypeText = getString(R.string.drug_country_type_imported);
			} else if (countryType.equals("domestic")) {
				countryTypeText = getString(R.string.drug_country_type_domestic);
			}
			TextView tv_country_type = (TextView) findViewById(R.id.country_type);
			tv_country_type.setText(countryTypeText);
		}
		
		TextView tv_spec = (TextView) findViewById(R.id.spec);
		tv_spec.setText(drug.getManufacturer().getSpec());
		
		TextView tv_pack = (TextView) findViewById(R.id.pack);
		tv_pack.setText(drug.getManufacturer().getPack());
		
		TextView tv_dosage = (TextView) findViewById(R.id.dosage);
		tv_dosage.setText(drug.getManufacturer().getDosage());
		
		TextView tv_storage = (TextView) findViewById(R.id.storage);
		tv_storage.setText(drug.getManufacturer().getStorage());
		
		TextView tv_license_number = (TextView) findViewById(R.id.license_number);
		tv_license_number.setText(drug.getManufacturer().getLicenseNumber());
		
		TextView tv_code = (TextView) findViewById(R.id.code);
		tv_code.setText(drug.getManufacturer().getCode());
		
		TextView tv_indication = (TextView) findViewById(R.id.indication);
		// The fields below come from getDetail(), which must also be non-null.
		tv_indication.setText(drug.getDetail().getIndication());
		
		TextView tv_adverse_reaction = (TextView) findViewById(R.id.adverse_reaction);
		tv_adverse_reaction.setText(drug.getDetail().getAdverseReaction());
		
		TextView tv_contraindication = (TextView) findViewById(R.id.contraindication);
		tv_contraindication.setText(drug.getDetail().getContraindication());
		
		TextView tv_precaution = (TextView) findViewById(R.id.precaution);
		tv_precaution.setText(drug.getDetail().getPrecaution());
		
		TextView tv_specific_population = (TextView) findViewById(R.id.specific_population);
		tv_specific_population.setText(drug.getDetail().getSpecificPopulation());
		
		TextView tv_interaction = (TextView) findViewById(R.id.interaction);
		tv_interaction.setText(drug.getDetail().getInteraction());
		
		TextView tv_mechanism = (TextView) findViewById(R.id.mechanism);
		tv_mechanism.setText(drug.getDetail().getMechanism());
		
		TextView tv_pharmacokinetics = (TextView) findViewById(R.id.pharmacokinetics);
		tv_pharmacokinetics.setText(drug.getDetail().getPharmacokinetics());
	}
}

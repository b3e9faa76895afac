/*
 * Shows one hospital's basic details. onCreate reads the hospital name from the "hospital"
 * argument. onCreateView wires the text views and shows that name at once. onActivityCreated then
 * asks ApiService for the hospital whose "name" matches. HospitalInfoCallback writes the reply
 * into the same views, or puts a no-data or no-network page into layout, so the views must be set
 * in onCreateView, which runs before onActivityCreated.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.service.ApiService;

import java.util.HashMap;
import java.util.Map;

/**
 * Basic information of one hospital, looked up by the "hospital" name argument.
 */
public class HospitalBasicInfoFragment extends BaseFragment {

    private View rootView;
    /**
     * Package-visible so HospitalInfoCallback can fill these views and layout from the server
     * reply.
     */
    LinearLayout layout;
    TextView nameText, addressText, phoneText, introductionText;

    String hospitalName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hospitalName = getArguments().getString("hospital");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hospital_information, null);
        layout = (LinearLayout) rootView.findViewById(R.id.layout);
        nameText = (TextView) rootView.findViewById(R.id.hospital_name);
        addressText = (TextView) rootView.findViewById(R.id.detail);
        phoneText = (TextView) rootView.findViewById(R.id.telephone);
        introductionText = (TextView) rootView.findViewById(R.id.introduction);
        // This name stays on screen until the reply arrives, and it remains if the request fails.
        nameText.setText(hospitalName);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("name", hospitalName);
        ApiService.ApiServiceFactory.createService(getActivity().getApplication())
                .getHospital(condition, new HospitalInfoCallback(this));
    }
}

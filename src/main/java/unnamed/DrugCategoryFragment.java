/*
 * Shows the drug catalogue as expandable groups, one per system, each with a child row per
 * first-level category. onCreateView inflates the layout and finds the views, and
 * onActivityCreated starts the request. DrugCategoryCallback then fills categories, posts 291 so
 * DrugCategoryHandler hides the loading bar, and calls buildGroupViews. The expand listener reads
 * groupViews, and each child listener opens the drug list for its own category.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.meltavia.R;
import com.meltavia.domain.Drug;
import com.meltavia.myView.GroupView;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品目录
 */
public class DrugCategoryFragment extends BaseFragment {

    private LinearLayout container;
    private ScrollView scrollView;

    private View contentView;
    LinearLayout loadingBar;
    /**
     * Starts as an empty list in onActivityCreated; the callback replaces it with the parsed
     * result before buildGroupViews reads it.
     */
    List<Drug.DrugGroupCategory> categories;
    /**
     * Rebuilt by each buildGroupViews call; DrugCategoryExpandListener walks it to collapse the
     * other groups.
     */
    List<GroupView> groupViews;
    /**
     * Created with the Looper of the thread that constructs the fragment, so message 291 is
     * handled there.
     */
    Handler handler = new DrugCategoryHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      contentView = inflater.inflate(R.layout.fragment_drug_category, null);
      initViews();
      return contentView;
    }

    private void initViews() {
        loadingBar = (LinearLayout) contentView.findViewById(R.id.bar);
        container = (LinearLayout) contentView.findViewById(R.id.layout);
        scrollView = (ScrollView) contentView.findViewById(R.id.scroll_layout);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        categories = new ArrayList<Drug.DrugGroupCategory>();
        loadCategories();
    }

    private void loadCategories() {
        // The request runs asynchronously; its result or failure arrives in DrugCategoryCallback.
        ApiService.ApiServiceFactory.createService(getActivity().getApplication())
                .EsListDrugCategory(new DrugCategoryCallback(this));
    }

    /**
     * Adds one collapsed group per category to container. Each call appends, and views already in
     * container are kept. A fragment that has left its activity builds nothing.
     */
    final void buildGroupViews() {
        if (getActivity() == null) {
            return;
        }
        // 药品分类
        groupViews = new ArrayList<GroupView>();
        int i = 0;
        for(Drug.DrugGroupCategory category : categories) {
            String title = category.getSystem();
            final GroupView groupView = new GroupView(getActivity());
            // Numbers groups from 0 in the order they are added to groupViews, which is the index
            // DrugCategoryExpandListener compares.
            groupView.setAnInt(i++);
            groupView.setIndexBackground(getResources().getDrawable(R.drawable.drug_a));
            groupView.setContentNameText(title);
            groupView.setIndexText("");
            // Groups start collapsed, with the drug_a icon that the expand listener also uses for
            // the closed state.
            groupView.setChildVisible(false);
            groupView.setFatherClickListener(new DrugCategoryExpandListener(this, groupView));


            // Each first-level category becomes a child row with its own listener, which opens the
            // drug list for that name.
            for(String firstLevelCategory : category.getFirstLevelCategories()) {
                final GroupView child = new GroupView(getActivity());
                child.setContentNameText(firstLevelCategory);
                child.setIndexInvisible();
                child.setLineVisible(false);
                child.setFatherBackground(-1);
                child.setGoVisiable(true);
                child.setFatherClickListener(
                        new DrugCategoryChildClickListener(this, firstLevelCategory));
                groupView.addChildView(child);
            }
            groupViews.add(groupView);
            container.addView(groupView);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

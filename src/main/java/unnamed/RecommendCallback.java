package unnamed;

import com.meltavia.domain.Commendation;
import com.meltavia.domain.CommendationList;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fills the three recommendation panels: index 0 goes to famousDoctor, 1 to hot and 2 to newest.
 * Each panel shows a name and a synopsis.
 */
class RecommendCallback implements Callback {
    final PrescriptionFragment fragment;

    RecommendCallback(PrescriptionFragment prescriptionFragment) {
        this.fragment = prescriptionFragment;
    }

    public void success(Object object, Response response) {
        showRecommendations((CommendationList) object, response);
    }

    /**
     * A null result or one with fewer than three items leaves the kept recommendations, the
     * panels, the cache and the click listeners untouched.
     */
    public void showRecommendations(CommendationList commendationList, Response response) {
        // Indexes 0 to 2 are read below and by the click listeners, so a shorter list is not kept.
        if ((commendationList.getItems() != null) && (commendationList.getItems().size() >= 3)) {
            this.fragment.commendations = commendationList.getItems();
            this.fragment.famousDoctor1.setText(((Commendation) commendationList.getItems().get(0)).getName());
            this.fragment.famousDoctor2.setText(((Commendation) commendationList.getItems().get(0)).getSynopsis());
            this.fragment.hot1.setText(((Commendation) commendationList.getItems().get(1)).getName());
            this.fragment.hot2.setText(((Commendation) commendationList.getItems().get(1)).getSynopsis());
            this.fragment.newest1.setText(((Commendation) commendationList.getItems().get(2)).getName());
            this.fragment.newest2.setText(((Commendation) commendationList.getItems().get(2)).getSynopsis());
            // Cache the sections so that a failed request can fall back to them
            CacheStore.put("recommendSectionsCount", "" + this.fragment.commendations.size());
            for (int i = 0; ; i++) {
                if (i >= this.fragment.commendations.size()) {
                    this.fragment.setChannelClickListeners(this.fragment.commendations);
                    return;
                }
                CacheStore.put("recommendSections" + i, this.fragment.commendations.get(i));
            }
        }
    }

    /**
     * Without a count cached by an earlier successful load the panels are left untouched; that count must be at least three.
     * The panels read indexes 0 to 2 without a size check.
     */
    public void failure(RetrofitError retrofitError) {
        // Rebuild the recommended sections from the cached entries
        int i;
        try {
            i = Integer.valueOf(CacheStore.getString("recommendSectionsCount")).intValue();
        } catch (NumberFormatException e) {
            return;
        }
        this.fragment.commendations = new ArrayList();
        for (int j = 0; ; j++) {
            if (j >= i) {
                this.fragment.famousDoctor1.setText(((Commendation) this.fragment.commendations.get(0)).getName());
                this.fragment.famousDoctor2.setText(((Commendation) this.fragment.commendations.get(0)).getSynopsis());
                this.fragment.hot1.setText(((Commendation) this.fragment.commendations.get(1)).getName());
                this.fragment.hot2.setText(((Commendation) this.fragment.commendations.get(1)).getSynopsis());
                this.fragment.newest1.setText(((Commendation) this.fragment.commendations.get(2)).getName());
                this.fragment.newest2.setText(((Commendation) this.fragment.commendations.get(2)).getSynopsis());
                this.fragment.setChannelClickListeners(this.fragment.commendations);
                return;
            }
            this.fragment.commendations.add((Commendation) CacheStore.get("recommendSections" + j, Commendation.class));
        }
    }
}

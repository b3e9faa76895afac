/*
 * Runs the ranking load, the layout lookup and the row building off the UI thread, in that order,
 * because buildViews reads the names that loadRankings stores.
 */
package unnamed;

import android.os.AsyncTask;

class ComprehensiveRankingLoadTask extends AsyncTask<Void, Void, Void> {
    final ComprehensiveRankingFragment fragment;

    ComprehensiveRankingLoadTask(ComprehensiveRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        fragment.loadRankings();
        fragment.bindViews();
        fragment.buildViews();

        return null;
    }
}

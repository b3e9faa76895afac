/*
 * Loads the department rankings and looks up the layouts on a worker thread, then builds the rows
 * on the UI thread once loading has finished.
 */
package unnamed;

import android.os.AsyncTask;

class DepartmentRankingLoadTask extends AsyncTask<Void, Void, Void> {
    final DepartmentRankingFragment fragment;

    DepartmentRankingLoadTask(DepartmentRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        fragment.loadDepartments();
        fragment.bindViews();

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // If the fragment was detached during loading, no rows are built and message 291 is never
        // sent.
        if (fragment.isAdded()) {
            fragment.buildViews();
        }
    }
}

/*
 * Finishes the drug list load when message 291 arrives. It builds a LetterIndexAdapter over
 * sortedDrugs and initialLetters, computes letterPositions, hides the loading bar, gives the bar
 * its letters and shows the list and the bar; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DrugSymptomaticHandler extends Handler {
    final DrugSymptomaticFragment fragment;
    DrugSymptomaticHandler(DrugSymptomaticFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 291:
                // If the fragment has left its activity before the load thread finished,
                // getActivity is null and all of this is skipped.
                if(fragment.getActivity() != null) {
                    LetterIndexAdapter conida =
                            new LetterIndexAdapter(fragment.getActivity(), fragment.sortedDrugs, fragment.initialLetters);
                    fragment.listView.setAdapter(conida);
                    fragment.letterPositions = fragment.computeLetterPositions();
                    fragment.loadingBar.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.rightBar.setIndexLetter(fragment.letters);
                    fragment.rightBar.setVisibility(View.VISIBLE);
                }
                break;
                default:
                    break;
        }
    }
}

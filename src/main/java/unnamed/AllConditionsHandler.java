/*
 * Finishes the condition list load when message 291 arrives. It wraps the loaded conditions in a
 * ConditionIndexAdapter, computes the group start positions, hides the loading bar and shows the
 * list and the letter bar; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AllConditionsHandler extends Handler {
    final AllConditionsFragment fragment;
    AllConditionsHandler(AllConditionsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 291:
                // The load thread may finish after the fragment has left its activity; getActivity
                // is then null and nothing is shown.
                if(fragment.getActivity() != null) {
                    ConditionIndexAdapter conida =
                            new ConditionIndexAdapter(fragment.getActivity(), fragment.conditions);
                    fragment.listView.setAdapter(conida);
                    fragment.letterPositions = fragment.computeLetterPositions();
                    fragment.loadingBar.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.rightBar.setVisibility(View.VISIBLE);
                    fragment.rightBar.setIndexLetter(fragment.letters);
                }
                break;
                default:
                    break;
        }
    }
}

/*
 * Runs on the worker thread: loads and orders the drugs, binds the bar and row listeners, then
 * posts 291 so the handler fills the list.
 */
package unnamed;

class DrugSymptomaticLoadTask implements Runnable {
    final DrugSymptomaticFragment fragment;
    DrugSymptomaticLoadTask(DrugSymptomaticFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.loadData();
        fragment.bindRightBar();
        fragment.bindItemClick();
        fragment.handler.sendEmptyMessage(291);
    }
}
;

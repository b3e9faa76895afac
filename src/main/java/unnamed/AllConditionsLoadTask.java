/*
 * Runs on the worker thread: loads the data, binds the bar and row listeners, then posts 291 so
 * the handler fills the list.
 */
package unnamed;

class AllConditionsLoadTask implements Runnable {
    final AllConditionsFragment fragment;
    AllConditionsLoadTask(AllConditionsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.loadData();
        fragment.bindRightBar();
        fragment.bindItemClick();
        fragment.handler.sendEmptyMessage(291);
    }
};

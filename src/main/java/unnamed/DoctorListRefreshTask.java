/*
 * Runs on a worker thread. After a two-second pause it posts a hospital-only reload to the
 * fragment's handler, then sends message 291 to record the refresh time and stop the refresh
 * indicator.
 */
package unnamed;

class DoctorListRefreshTask implements Runnable {
    final DoctorListRefreshListener listener;

    DoctorListRefreshTask(DoctorListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            listener.callback.fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    // A list whose screen has gone in the meantime is not reloaded.
                    if (listener.callback.fragment.getActivity() == null) {
                        return;
                    }
                    // Emptying the list and resetting to page 0 makes the reload start from a
                    // blank list, because the callback appends.
                    listener.callback.fragment.doctors.clear();
                    listener.callback.fragment.adapter.notifyDataSetChanged();
                    listener.callback.fragment.pageIndex = 0;
                    listener.callback.fragment.loadByHospital();
                }
            });
            // Queued behind the posted reload on the same handler, so the reload request is sent
            // before the time is recorded.
            listener.callback.fragment.handler.sendEmptyMessage(291);
        } catch (Exception e) {
        }
    }
}

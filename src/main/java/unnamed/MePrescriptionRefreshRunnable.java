package unnamed;

class MePrescriptionRefreshRunnable implements Runnable {
    final PullRefreshListener listener;

    MePrescriptionRefreshRunnable(PullRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Refresh restarts from page 0 and turns loading more back on, which an earlier "no more"
        // may have turned off.
        listener.fragment.pageNumber = 0;
        listener.fragment.scrollPosition = 0;
        listener.fragment.prescriptionList.setPullLoadEnable(true);
        // The reset happens even without a user id. Only the request is skipped.
        if (listener.fragment.userId != null && !listener.fragment.userId.isEmpty()) {
            listener.fragment.loadPrescriptions("refresh");
        }
    }
}

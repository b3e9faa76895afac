package unnamed;

import com.meltavia.R;

class MePrescriptionLoadMoreRunnable implements Runnable {
    final PullRefreshListener listener;

    MePrescriptionLoadMoreRunnable(PullRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Another page is requested only while the adapter holds fewer items than totalCount.
        // Otherwise loading more is switched off and a "no more" toast shown.
        if (listener.fragment.prescriptionAdapter.getPrescriptions().size() < listener.fragment.totalCount) {
            if (listener.fragment.userId != null && !listener.fragment.userId.isEmpty()) {
                listener.fragment.pageNumber++;
                listener.fragment.loadPrescriptions("more");
            } else {
                listener.fragment.finishLoading();
            }
        } else {
            ToastHelper.show(listener.fragment.getActivity().getApplicationContext(), com.meltavia.R.string.no_more);
            listener.fragment.prescriptionList.setPullLoadEnable(false);
            listener.fragment.finishLoading();
        }
    }
}

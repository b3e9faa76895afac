/*
 * Handles the drug list's UI messages, on the looper of the thread that created the handler. Code
 * 0 ends a refresh and records its time. Code 291 ends a refresh without a timestamp. Codes 292
 * and 293 end a load-more for the plain and FD lists and scroll to where the new rows begin.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.domain.Drug;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DrugListHandler extends Handler {

    final DrugListActivity activity;

    public DrugListHandler(DrugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 气泡信息的 进度正在转圈的条形框 刷新
            case 0:
                // The same local-time string is both saved in the preferences and shown as the
                // list's refresh time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                String currenttime = format.format(date);
                // 记录本次刷新时间
                if (DrugListActivity.getFindDrug(activity) != null) {
                    //当前显示的一级分类
                    DrugListActivity.getPrefsEditor(activity).putString(((Drug.FDCategory) DrugListActivity.getFindDrug(activity).getFirstCategory().get(0)).getFirstCategory() + DrugListActivity.getFindDrug(activity).getFirstCategory().size(), currenttime);
                    // The key is the first category of the found drug's first entry with that
                    // list's size appended, e.g. "X" with 3 entries gives "X3". Without a found
                    // drug, the first-level category name is the key.
                    DrugListActivity.getPrefsEditor(activity).commit();
                } else {
                    DrugListActivity.getPrefsEditor(activity).putString(DrugListActivity.getFirstLevelCategory(activity), currenttime);
                    DrugListActivity.getPrefsEditor(activity).commit();
                }
                DrugListActivity.getListView(activity).setRefreshTime(currenttime);
                DrugListActivity.getBar(activity).setVisibility(View.GONE);
                DrugListActivity.getListView(activity).stopRefresh();
                break;
            case 291:
                DrugListActivity.getListView(activity).stopRefresh();
                DrugListActivity.getBar(activity).setVisibility(View.GONE);
                break;
            case 292:
                DrugListActivity.getListView(activity).stopLoadMore();
                // Selects the first row of the newest page, e.g. page 2 with page size 10 selects
                // row 20.
                DrugListActivity.getListView(activity).setSelection(DrugListActivity.getPage(activity) * DrugListActivity.getPageSize(activity));
                DrugListActivity.getBar1(activity).setVisibility(View.GONE);
                break;
            case 293:
                DrugListActivity.getListView(activity).stopLoadMore();
                // loadCount is the index where the last batch began, as set by
                // DrugListSearchCallback.
                DrugListActivity.getListView(activity).setSelection(DrugListActivity.getLoadCount(activity));
                DrugListActivity.getBar1(activity).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}

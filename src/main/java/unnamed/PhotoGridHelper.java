package unnamed;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * Lays views out in the table's rows, the given number per row, in order.
 */
public class PhotoGridHelper {
    private final TableLayout table;
    private final int columns;
    private final TableRow[] rows;
    private int count;

    public PhotoGridHelper(TableLayout table, int columns, TableRow... rows) {
        this.table = table;
        this.columns = columns;
        this.rows = rows;
    }

    public void addView(View view) {
        rows[count / columns].addView(view);
        count++;
    }

    public void clear() {
        for (TableRow row : rows) {
            row.removeAllViews();
        }
        count = 0;
    }
}

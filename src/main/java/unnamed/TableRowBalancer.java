/*
 * Spreads views over three fixed table rows, filling row one and then row two up to columnsPerRow
 * each, and putting every later view in row three. The views list records insertion order, which
 * removeView and removeLastView use to work out which row holds a view. After a removal from the
 * middle, clearRows places the remaining views again so that earlier rows fill back up.
 */
package unnamed;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.LinkedList;
import java.util.List;

public class TableRowBalancer  {
	private TableLayout table;
	private int layoutMode;
	private int columnsPerRow;
	private TableRow rowOne;
	private TableRow rowTwo;
	private TableRow rowThree;
	private TableRow spareRowOne;
	private TableRow spareRowTwo;
	private TableRow spareRowThree;
	private List<View> views = new LinkedList<View>();
	
	public TableRowBalancer(TableLayout table, int columnsPerRow, TableRow rowOne, TableRow rowTwo, TableRow rowThree) {
		this.table = table;
		this.columnsPerRow = columnsPerRow;
		this.rowOne = rowOne;
		this.rowTwo = rowTwo;
		this.rowThree = rowThree;
		this.layoutMode = 3;
	}
	
	public void addView(View view) {
		views.add(view);
		switch (layoutMode) {
			case 3:
				placeView(view);
			break;
		}
	}

	private void placeView(View view) {
		if(rowOne.getChildCount() < columnsPerRow) {
			rowOne.addView(view);
		} else {
			if(rowTwo.getChildCount() < columnsPerRow) {
				rowTwo.addView(view);
			}else {
				rowThree.addView(view);
			}
		}
	}
	
	public int removeView(View view) {
		int index = views.indexOf(view);
		int rowIndex = index / columnsPerRow;
		if(rowIndex < 1) {
			rowOne.removeView(view);
		} else if(rowIndex < 2) {
			rowTwo.removeView(view);
		} else {
			rowThree.removeView(view);
		}
		views.remove(view);
		return index;
	}

	public int removeLastView() {
		int oldIndex = views.size()-1;
		int oldRowIndex = oldIndex / columnsPerRow;
		// An empty list gives -1 and removes nothing.
		if(oldIndex > -1) {
			if(oldRowIndex < 1) {
				rowOne.removeViewAt(oldIndex % columnsPerRow);
			} else if(oldRowIndex < 2) {
				rowTwo.removeViewAt(oldIndex % columnsPerRow);
			} else {
				// Row three has no cap, so the position is the offset past the first two rows:
				// with 4 views per row and 10 views, index 9 is child 1.
				rowThree.removeViewAt(oldIndex - 2 * columnsPerRow);
			}
			views.remove(oldIndex);
		}
		return oldIndex;
	}
	
	public void clearRows() {
		rowOne.removeAllViews();
		rowTwo.removeAllViews();
		rowThree.removeAllViews();
		
		for(View view : views) {
			placeView(view);
		}
	}

	
}

/*
 * A plain list row holding a surgery's display name and the sort key that SurgeryListAdapter2
 * groups rows by.
 */
package unnamed;

/**
 * @desc 手术列表 item
 */
public class SurgeryItem {
	private String name;
	private String sortKey;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
}

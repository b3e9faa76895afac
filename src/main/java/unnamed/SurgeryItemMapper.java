/*
 * Converts Surgery models into list rows, copying each name and deriving each sort key.
 */
package unnamed;

import com.meltavia.domain.Surgery;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 手术 model 到 item 的映射逻辑
 */
public class SurgeryItemMapper {
	public static List<SurgeryItem> toItems(List<Surgery> surgeries) {
		List<SurgeryItem> items = new ArrayList<SurgeryItem>();
		for (Surgery surgery : surgeries) {
			SurgeryItem item = new SurgeryItem();
			item.setName(surgery.getName());
			// The key is the uppercased first character of the pinyin, so "zhuang" gives "Z", and
			// empty pinyin throws.
			item.setSortKey(surgery.getNamePinyin().substring(0,1).toUpperCase());
			items.add(item);
		}
		return items;
	}
}

package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Hanzi to Hanyu Pinyin via pinyin4j.
 */
public class PinyinConverter {
    private static final PinyinConverter INSTANCE = new PinyinConverter();

    public static PinyinConverter getInstance() {
        return INSTANCE;
    }

    /** All readings of one character, with tone numbers (e.g. "zhang3"); null for a non-Hanzi. */
    public static String[] toPinyinArray(char c) {
        return PinyinHelper.toHanyuPinyinStringArray(c);
    }

    /**
     * Lower-case pinyin without tones, first reading of each Hanzi, other characters kept:
     * "感冒" gives "ganmao".
     */
    public static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reached with this format
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

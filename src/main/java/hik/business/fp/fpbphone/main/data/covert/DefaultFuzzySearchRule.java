/*
 * Tests whether an item matches a search constraint, first by case-insensitive substring on the
 * item text, then against the initials of its pinyin words; the constraint must be non-null
 * because its toString is called.
 */
package hik.business.fp.fpbphone.main.data.covert;

import android.text.TextUtils;

import hik.business.fp.fpbphone.main.interfaces.IFuzzySearchRule;

import java.util.List;

public class DefaultFuzzySearchRule implements IFuzzySearchRule {

    @Override
    public boolean accept(CharSequence constraint, String itemSource, List<String> itemPinYinList) {

        // 中文模糊查询
        if (itemSource != null) {
            if (itemSource.toLowerCase().contains(constraint.toString().toLowerCase())) {
                return true;
            }
        }

        // 拼音首字母模糊查询
        if (itemPinYinList != null && !itemPinYinList.isEmpty()) {
            StringBuilder sb = null;
            for (String word : itemPinYinList) {
                if (!TextUtils.isEmpty(word)) {
                    if (sb == null) {
                        // Empty or null words are skipped, so ["bei", "", "jing"] still yields
                        // "bj".
                        sb = new StringBuilder(word.substring(0, 1));
                    } else {
                        sb.append(word.substring(0, 1));
                    }
                }
            }

            // Constraint "BJ" lowercases to "bj" and matches; if every word was empty, sb stays
            // null and this returns false.
            return sb != null && sb.toString().toLowerCase().contains(constraint.toString().toLowerCase());
        }

        return false;
    }

}

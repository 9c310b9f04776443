/*
 * Installs input filters on an EditText: an emoji filter, a length limit and, optionally, a
 * decimal-format filter. setFilters replaces any filters the view already had.
 */
package hik.business.fp.fpbphone.main.common.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input limits for edit texts: a maximum length, no emoji, and optionally a decimal format.
 */
public class InputUtil {

    private InputUtil() {
    }

    public static void setEditTextFilter(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Filters run in array order, so emoji are dropped before the length and decimal checks see
     * the text.
     */
    public static void setEditTextFilter(EditText editText, int maxLength, LimitDecimalsUtil decimals) {
        editText.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(maxLength), decimals});
    }

    /**
     * Drops surrogate pairs and symbol characters (emoji) from the typed text.
     */
    static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // A surrogate half marks a character outside the basic plane; OTHER_SYMBOL catches
                // symbol characters inside it.
                boolean emoji = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
                // The builder is made only at the first dropped character, seeded with the text
                // before it: for "ab😀c" it starts as "ab" and later gets "c".
                if (emoji && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (!emoji && kept != null) {
                    kept.append(c);
                }
            }
            // Null accepts the input unchanged; otherwise the kept text replaces what was typed.
            return kept == null ? null : kept.toString();
        }
    }
}

package hik.common.fp.basekit.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Input limits of edit texts.
 */
public class InputUtil {

    /**
     * Limits the text to maxLength characters.
     */
    public static void setEditTextFilter(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}

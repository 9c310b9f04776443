package hik.business.fp.fpbphone.main.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for decimal numbers: a leading minus, digits and at most digits places after the
 * point. Two places unless setDigits changes it.
 */
public class LimitDecimalsUtil implements InputFilter {
    private int digits = 2;

    public void setDigits(int digits) {
        this.digits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length()).toString();
        if (result.isEmpty() || result.matches("-?\\d*(\\.\\d{0," + digits + "})?")) {
            return null;
        }
        return "";
    }
}

/*
 * Base list adapter for alphabetically grouped items: each IAZItem reports its sort letters, and
 * these helpers find group boundaries by comparing those letters. A side index can use the first
 * position of a letter, and a list can use the next position where the letter changes.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.main.interfaces.IAZItem;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public abstract class AZBaseAdapter<DATA extends IAZItem> extends BaseQuickAdapter<DATA, BaseViewHolder> {


    @Override
    public int getItemCount() {
        // A null data list is counted as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * There is no bounds check; only a null or empty list returns null, and an out-of-range
     * position throws.
     */
    public String getSortLetters(int position) {
        if (mData == null || mData.isEmpty()) {
            return null;
        }
        return mData.get(position).getSortLetters();
    }

    /**
     * Scans from the top and returns the first index whose letters equal the argument, or -1 if
     * none match or the list is empty.
     */
    public int getSortLettersFirstPosition(String sortLetters) {
        if (mData == null || mData.isEmpty()) {
            return -1;
        }
        int letterPosition = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getSortLetters().equals(sortLetters)) {
                letterPosition = i;
                break;
            }
        }
        return letterPosition;
    }

    /**
     * Returns the first index after position whose letters differ from those at position. For
     * letters A, A, B, position 0 gives 2. It returns -1 when position is the last row or no later
     * letter differs.
     */
    public int getNextSortLetterPosition(int position) {
        if (mData == null || mData.isEmpty() || mData.size() <= position + 1) {
            return -1;
        }
        int nextLetterPosition = -1;
        for (int i = (position + 1); i < mData.size(); i++) {
            if (!mData.get(position).getSortLetters().equals(mData.get(i).getSortLetters())) {
                nextLetterPosition = i;
                break;
            }
        }
        return nextLetterPosition;
    }


    public AZBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

}

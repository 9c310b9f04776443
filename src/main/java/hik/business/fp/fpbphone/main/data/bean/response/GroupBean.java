/*
 * A named group with an int id. It satisfies IAZItem and IFuzzySearchItem by returning its sort
 * letters, its fuzzy key list and its name.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;
import hik.business.fp.fpbphone.main.interfaces.IAZItem;
import hik.business.fp.fpbphone.main.interfaces.IFuzzySearchItem;

import java.util.List;

public class GroupBean extends BaseEntity implements IAZItem, IFuzzySearchItem {
    private int id;
    private String name;
    /**
     * No code in this class assigns the sort letters or the fuzzy key list, so both getters return
     * null until something outside sets them.
     */
    private String mSortLetters;
    private List<String> mFuzzySearchKey;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getSortLetters() {
        return mSortLetters;
    }
    
    @Override
    public List<String> getFuzzyKey() {
        return mFuzzySearchKey;
    }
    
    /**
     * Returns the name itself, so it always equals getName().
     */
    @Override
    public String getSourceKey() {
        return name;
    }
}

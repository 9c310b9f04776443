/*
 * A user with an id and a name that can also serve as an item in A–Z sorted lists and fuzzy-search
 * lists. The sort letters, fuzzy keys and source value are set through the setters and read back
 * through the interface getters. Until they are set, all three are null.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;
import hik.business.fp.fpbphone.main.interfaces.IAZItem;
import hik.business.fp.fpbphone.main.interfaces.IFuzzySearchItem;

import java.util.List;

public class UserResponse extends BaseEntity implements IAZItem, IFuzzySearchItem {
    private String id;
    private String name;
    private List<String> mFuzzySearchKey;
    private String mSortLetters;
    private String mValue;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setmFuzzySearchKey(List<String> mFuzzySearchKey) {
        this.mFuzzySearchKey = mFuzzySearchKey;
    }

    public void setmSortLetters(String mSortLetters) {
        this.mSortLetters = mSortLetters;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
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
     * FuzzySearchBaseAdapter matches on this value, not on name, so mValue and the fuzzy keys must
     * be set before the list is filtered.
     */
    @Override
    public String getSourceKey() {
        return mValue;
    }
}

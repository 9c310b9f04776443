package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;
import hik.business.fp.fpbphone.main.interfaces.IAZItem;
import hik.business.fp.fpbphone.main.interfaces.IFuzzySearchItem;

import java.util.List;

public class GroupBean extends BaseEntity implements IAZItem, IFuzzySearchItem {
    private int id;
    private String name;
    private String mSortLetters;
    private List<String> mFuzzySearchKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getmSortLetters() {
        return mSortLetters;
    }

    public void setmSortLetters(String mSortLetters) {
        this.mSortLetters = mSortLetters;
    }

    public List<String> getmFuzzySearchKey() {
        return mFuzzySearchKey;
    }

    public void setmFuzzySearchKey(List<String> mFuzzySearchKey) {
        this.mFuzzySearchKey = mFuzzySearchKey;
    }

    @Override
    public String getSortLetters() {
        return mSortLetters;
    }
    
    @Override
    public List<String> getFuzzyKey() {
        return mFuzzySearchKey;
    }
    
    @Override
    public String getSourceKey() {
        return name;
    }
}

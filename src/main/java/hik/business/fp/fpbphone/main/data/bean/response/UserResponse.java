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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getmFuzzySearchKey() {
        return mFuzzySearchKey;
    }

    public void setmFuzzySearchKey(List<String> mFuzzySearchKey) {
        this.mFuzzySearchKey = mFuzzySearchKey;
    }

    public String getmSortLetters() {
        return mSortLetters;
    }

    public void setmSortLetters(String mSortLetters) {
        this.mSortLetters = mSortLetters;
    }

    public String getmValue() {
        return mValue;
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
    
    @Override
    public String getSourceKey() {
        return mValue;
    }
}

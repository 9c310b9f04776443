/*
 * Gives the keys a fuzzy search matches and the item's source key.
 */
package hik.business.fp.fpbphone.main.interfaces;

import java.util.List;

/**
 * 描述：模糊搜索接口
 */
public interface IFuzzySearchItem {

    public List<String> getFuzzyKey();

    public String getSourceKey();
}

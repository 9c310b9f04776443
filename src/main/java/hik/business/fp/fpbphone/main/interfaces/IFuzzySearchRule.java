package hik.business.fp.fpbphone.main.interfaces;

import java.util.List;

/**
 * 描述：模糊搜索规则接口
 */
public interface IFuzzySearchRule {
    /**
     *
     * @param chars 搜索的字符
     * @param dataType 数据类型（中文、拼音）
     * @param datastr 需要匹配的数据内容
     */
    public boolean accept(CharSequence chars,String dataType,List<String> datastr);



}

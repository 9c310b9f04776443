/*
 * Holds a palette of '#'-prefixed hex color strings that HuiCommonSDK persists as Gson JSON. Each
 * base color takes its starting value from ConstantColorValue when the object is built, and its
 * getter returns the current default whenever the field is null or blank. The disable and neutral1
 * to neutral9 values are recomputed on every get: percentToARGB puts an alpha byte, computed from
 * a percentage, in front of the brand or neutral color, and the stored field is ignored.
 */
package com.dalsabex.huicommon.color;

import android.util.Log;

import com.dalsabex.huicommon.CommonUtils;

import java.io.Serializable;

public class ColorObject implements Serializable {
    private static final long serialVersionUID = 1L;

    //If color is empty initialize access default color
    private String brand = ConstantColorValue.DEFAULT_BRAND;
    /**
     * Defaults are copied when the object is built, so an instance created before
     * HuiCommonSDK.init keeps the hardcoded literals, while later ones get the resource colors.
     */
    private String brandPre = ConstantColorValue.DEFAULT_BRANDPRE;
    private String urgent = ConstantColorValue.DEFAULT_URGENT;
    private String warning = ConstantColorValue.DEFAULT_WARNING;
    private String remind = ConstantColorValue.DEFAULT_REMIND;
    private String sucess = ConstantColorValue.DEFAULT_SUCESS;
    private String info = ConstantColorValue.DEFAULT_INFO;
    private String link = ConstantColorValue.DEFAULT_LINK;

    //disable 与 neutral1~neutral9 每次都根据基础色重新计算
    private String disable, neutral1, neutral2, neutral3, neutral4, neutral5, neutral6, neutral7, neutral8, neutral9;
    /**
     * Base color for every neutral1 to neutral9 value.
     */
    private String neutral = ConstantColorValue.DEFAULT_NEUTRAL;
    private String neutralf = ConstantColorValue.DEFAULT_NEUTRAL_F;


    /**
     * Whitespace-only values count as empty and fall back to the default; the two log lines run on
     * every call.
     */
    public String getBrand() {
        Log.e("color", "getBrand: " + ConstantColorValue.DEFAULT_BRAND);

        Log.e("color", "brand: " + brand);
        return CommonUtils.isEmpty(brand) ? ConstantColorValue.DEFAULT_BRAND : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }


    public String getUrgent() {
        return CommonUtils.isEmpty(urgent) ? ConstantColorValue.DEFAULT_URGENT : urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getWarning() {
        return CommonUtils.isEmpty(warning) ? ConstantColorValue.DEFAULT_WARNING : warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getRemind() {
        return CommonUtils.isEmpty(remind) ? ConstantColorValue.DEFAULT_REMIND : remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getSucess() {
        return CommonUtils.isEmpty(sucess) ? ConstantColorValue.DEFAULT_SUCESS : sucess;
    }

    public void setSucess(String sucess) {
        this.sucess = sucess;
    }

    public String getInfo() {
        return CommonUtils.isEmpty(info) ? ConstantColorValue.DEFAULT_INFO : info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getNeutral() {
        return CommonUtils.isEmpty(neutral) ? ConstantColorValue.DEFAULT_NEUTRAL : neutral;
    }

    public void setNeutral(String neutral) {
        this.neutral = neutral;
    }

    public String getBrandPre() {
        return CommonUtils.isEmpty(brandPre) ? ConstantColorValue.DEFAULT_BRANDPRE : brandPre;
    }

    public void setBrandPre(String brandPre) {
        this.brandPre = brandPre;
    }


    /**
     * Applies 40% alpha to the brand color, e.g. 40 gives 102, hex "66", so the default brand
     * becomes "#66E62428"; the disable field plays no part.
     */
    public String getDisable() {
        return percentToARGB(40, CommonUtils.isEmpty(this.brand) ? ConstantColorValue.DEFAULT_BRAND : this.brand, this.disable);
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }


    public String getLink() {
        return CommonUtils.isEmpty(link) ? ConstantColorValue.DEFAULT_LINK : link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * 90% gives 0.9 * 255 = 229.5, truncated to 229, hex "e5", so the default neutral yields
     * "#e5000000".
     */
    public String getNeutral1() {
        return percentToARGB(90, getNeutral(), this.neutral1);
    }


    public String getNeutral2() {
        return percentToARGB(70, getNeutral(), this.neutral2);

    }

    public String getNeutral3() {
        return percentToARGB(40, getNeutral(), this.neutral3);

    }

    public String getNeutral4() {
        return percentToARGB(30, getNeutral(), this.neutral4);

    }

    public String getNeutral5() {
        return percentToARGB(20, getNeutral(), this.neutral5);
    }

    public String getNeutral6() {
        return percentToARGB(12, getNeutral(), this.neutral6);

    }

    public String getNeutral7() {
        return percentToARGB(8, getNeutral(), this.neutral7);

    }

    public String getNeutral8() {
        return percentToARGB(6, getNeutral(), this.neutral8);

    }

    /**
     * 4% gives 10.2, truncated to 10, hex "a", which is padded to "0a", so the default neutral
     * yields "#0a000000".
     */
    public String getNeutral9() {
        return percentToARGB(4, getNeutral(), this.neutral9);
    }

    public String getNeutralf() {
        return CommonUtils.isEmpty(neutralf) ? ConstantColorValue.DEFAULT_NEUTRAL_F : neutralf;
    }

    public void setNeutralf(String neutralf) {
        this.neutralf = neutralf;
    }

    /**
     * 按百分比透明度把基础色转换为 #AARRGGBB
     *
     * @param arg         透明度百分比，如 40、90
     * @param neutral00   The base color in #RRGGBB form
     * @param neutralRGB  The stored value of the field, not used in the calculation
     * @return
     */
    private String percentToARGB(int arg, String neutral00, String neutralRGB) {
        String result;
        double d = (double) arg;
        d = d * 0.01;
        double value = d * 255;
        int aInt = (int) value;
        String hexString = Integer.toHexString(aInt);
        if (hexString.length() == 2) {
            result = "#" + hexString + neutral00.split("#")[1];
        } else {
            result = "#0" + hexString + neutral00.split("#")[1];
        }
        Log.d("HuiCommonSDK", "percentToARGB: " + result);
        return result;
    }

}

/*
 * Keeps one shared holder of the color, font and margin style objects and persists each one as
 * Gson JSON in SharedPreferences through CommonUtils. init(application) builds the holder: it
 * first overwrites the static defaults in ConstantMarginValue, ConstantFontValue and
 * ConstantColorValue from app resources, then loads each stored object. Without init, getInstance
 * gives a holder whose objects are all null, so every getter returns a fresh default object.
 * saveObject picks a save method by runtime type, copies values into the held object and stores
 * the passed object's JSON. Once an object is held, its getter returns a new copy re-read from
 * storage each time.
 */
package com.dalsabex.huicommon;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalsabex.huicommon.color.ColorObject;
import com.dalsabex.huicommon.color.ConstantColorValue;
import com.dalsabex.huicommon.font.ConstantFontValue;
import com.dalsabex.huicommon.font.FontObject;
import com.dalsabex.huicommon.margin.ConstantMarginValue;
import com.dalsabex.huicommon.margin.MarginObject;

/**
 * 该类用来负责整体SDK的初始化
 * 【注】如果没有初始化sdk 则获取的是 默认配置 GX注意
 */

public class HuiCommonSDK {

    /**
     * Shared instance; each init call replaces it, and getInstance creates an empty one only when
     * none exists.
     */
    private static HuiCommonSDK huiCommonSDK;
    private Context mContext = null;
    private ColorObject colorObject;
    private FontObject fontObject;
    private MarginObject marginObject;
    private static boolean hasInit = false;
    /**
     * Keys under which each object's JSON is stored in the "huiCommonSDK" preferences file that
     * CommonUtils reads and writes.
     */
    public static final String COLOR_OBJECT = "colorObject";
    public static final String FONT_OBJECT = "fontObject";
    public static final String MARGIN_OBJECT = "marginObject";
    private String TAG = "HuiCommonSDK";

    private HuiCommonSDK() {

    }

    /**
     * Resource defaults are set before the reads so that any ColorObject built afterwards, by Gson
     * or by the getters, starts from the resource colors rather than the hardcoded literals.
     */
    private HuiCommonSDK(Application application) {
        //如果是GX 初始化一次 会默认初始化 你也可以去修改成你自己的 这样就不用去重新赋值
        //如果赋值后应该重新 执行init(xx)跟后续赋值
        initDefaltForGX(application);

        // Each read returns null when nothing is stored under its key, because Gson yields null
        // for the empty-string fallback; the getters then return default objects.
        mContext = application.getApplicationContext();
        //get the ColorObject from SharePreferences
        colorObject = readColorBoject(application);

        //get the FontObject from SharePreferences
        fontObject = readFontObject(application);

        //get the MarginObject from SharePreferences
        marginObject = readMarginObject(application);
    }


    /**
     * 获取hui相关色值信息及字体大小信息及边距
     */
    private void initDefaltForGX(Application application) {
        //margin
        ConstantMarginValue.MARGIN = application.getResources().getDimension(R.dimen.hui_margin);
        //font size
        ConstantFontValue.LARGE_TITLE = application.getResources().getDimension(R.dimen.hui_large_title_size);
        // getDimension returns each size already converted to pixels for the current display.
        ConstantFontValue.MIDDLE_TITLE = application.getResources().getDimension(R.dimen.hui_middle_title_size);
        ConstantFontValue.SMALL_TITLE = application.getResources().getDimension(R.dimen.hui_small_title_size);
        ConstantFontValue.IMPORTANT_INFO_TITLE = application.getResources().getDimension(R.dimen.hui_important_info_size);
        ConstantFontValue.MAJOR_TEXT_TITLE = application.getResources().getDimension(R.dimen.hui_major_info_size);
        ConstantFontValue.MINOR_TEXT_TITLE = application.getResources().getDimension(R.dimen.hui_minor_info_size);
        ConstantFontValue.HELP_INFO_TITLE = application.getResources().getDimension(R.dimen.hui_support_info_size);
        ConstantFontValue.TIP_INFO_TITLE = application.getResources().getDimension(R.dimen.hui_tip_info_size);

        //colors
        ConstantColorValue.DEFAULT_BRAND = "#" + Integer.toHexString(application.getResources().getColor(R.color.hui_brand)).substring(2, 8);
        // Integer.toHexString of an opaque color gives eight digits with the alpha pair first;
        // substring(2, 8) keeps RRGGBB, e.g. 0xFFE62428 gives "ffe62428" and then "#e62428", the
        // '#' form that ColorObject.percentToARGB needs.
        ConstantColorValue.DEFAULT_BRANDPRE = "#" + Integer.toHexString(application.getResources().getColor(R.color.hui_brand_pre)).substring(2, 8);
        ConstantColorValue.DEFAULT_URGENT = "#" + Integer.toHexString(application.getResources().getColor(R.color.hui_urgent)).substring(2, 8);
        ConstantColorValue.DEFAULT_WARNING = "#" + Integer.toHexString(application.getResources().getColor(R.color.hui_warning)).substring(2, 8);
        ConstantColorValue.DEFAULT_REMIND = "#" + Integer.toHexString(application.getResources().getColor(R.color.hui_remind)).substring(2, 8);
        ConstantColorValue.DEFAULT_SUCESS = "#" + Integer.toHexString(application.getResources().getColor(R.color.hui_success)).substring(2, 8);
        ConstantColorValue.DEFAULT_INFO = "#" + Integer.toHexString(application.getResources().getColor(R.color.hui_info)).substring(2, 8);
        ConstantColorValue.DEFAULT_LINK = "#" + Integer.toHexString(application.getResources().getColor(R.color.hui_link)).substring(2, 8);
        ConstantColorValue.DEFAULT_NEUTRAL = "#" + Integer.toHexString(application.getResources().getColor(R.color.hui_neutral_100)).substring(2, 8);
        ConstantColorValue.DEFAULT_NEUTRAL_F = "#" + Integer.toHexString(application.getResources().getColor(R.color.hui_neutral_f)).substring(2, 8);
    }


    /**
     * Returns the existing instance; if init never ran, this builds one through the empty
     * constructor, leaving mContext and all three style objects null.
     */
    public static HuiCommonSDK getInstance() {
        if (huiCommonSDK == null) {
            //GX can be not run
            huiCommonSDK = new HuiCommonSDK();
        }
        return huiCommonSDK;
    }

    /**
     * init model the HuiCommonSDK
     *
     * @param application
     */
    public static void init(@NonNull Application application) {
        // Always passes false, so each call builds a new instance and re-reads every stored
        // object.
        init(application, false);
    }

    /**
     * The hasInit parameter shadows the static field of the same name; only the parameter is
     * tested here.
     */
    private static void init(@NonNull Application application, boolean hasInit) {
        if (!hasInit) {
            huiCommonSDK = new HuiCommonSDK(application);
        }
    }

    /**
     * get currently ColorObject
     *
     * @param context
     */
    public ColorObject getColorObject(Context context) {
        // A null held object means nothing was loaded or saved yet, so an unsaved default is
        // returned; otherwise the stored JSON is parsed again, giving a new instance, so edits to
        // it are kept only by passing it back to saveObject.
        if (colorObject == null) {
            Log.d(TAG, "getColorObject: now is null");
            return new ColorObject();
        } else {
            Log.d(TAG, "getColorObject: already exist");
            return readColorBoject(context);
        }
    }

    /**
     * get currently MarginObject
     *
     * @param context
     */
    public MarginObject getMarginObject(Context context) {
        // Same scheme as getColorObject: a default object when none is held, otherwise a fresh
        // copy read from storage.
        if (marginObject == null) {
            Log.d(TAG, "getMarginObject: now is null");
            return new MarginObject();
        } else {
            Log.d(TAG, "getMarginObject: already exist");
            return readMarginObject(context);
        }
    }

    /**
     * get currently FontObject
     *
     * @param context
     */
    public FontObject getFontObject(Context context) {
        if (fontObject == null) {
            Log.d(TAG, "getFontObject: now is null");
            return new FontObject();
        } else {
            Log.d(TAG, "getFontObject: already exist");
            return readFontObject(context);
        }
    }


    /**
     * * @param context
     * * @param object only one of ColorObject or FontObject or MarginObject
     */
    public void saveObject(Context context, Object object) {
        // Dispatches on the runtime type; any other object, including null, is ignored without
        // error.
        Log.d(TAG, "saveObject: " + (object instanceof ColorObject));
        if (object instanceof ColorObject) {
            saveColorObject(context, (ColorObject) object);
        } else if (object instanceof FontObject) {
            saveFontObject(context, (FontObject) object);
        } else if (object instanceof MarginObject) {
            saveMarginObject(context, (MarginObject) object);
        }
    }

    /**
     * * @param context
     * * @param object the ColorObject to save
     */
    private void saveColorObject(Context context, ColorObject object) {
        // Both branches copy into the held object; the else branch creates it first, so later
        // getColorObject calls read from storage instead of returning defaults.
        if (colorObject != null) {
            resetColorObject(object);
        } else {
            //new object
            colorObject = new ColorObject();
            resetColorObject(object);
        }
        //convert the object to the json
        Gson gson = new Gson();
        // The passed object is serialized, not the held one, so the stored JSON keeps every field
        // it has, including those resetColorObject does not copy.
        String json = gson.toJson(object);
        //save the json to the user's SharePreferences
        CommonUtils.putSharedPreferenceValue(context, COLOR_OBJECT, json);

        Log.d(TAG, "saveColorObject:json " + json);
    }

    /**
     * * @param context
     * * @param object the FontObject to save
     */
    private void saveFontObject(Context context, FontObject object) {
        // Same order as saveColorObject: make sure fontObject exists, copy into it, then store the
        // passed object's JSON under FONT_OBJECT.
        if (fontObject != null)
            resetFontObject(object);
        else {
            //new object
            fontObject = new FontObject();
            resetFontObject(object);
        }
        //convert the object to the json
        Gson gson = new Gson();
        String json = gson.toJson(object);
        //save the json to the user's SharePreferences
        CommonUtils.putSharedPreferenceValue(context, FONT_OBJECT, json);

        Log.d(TAG, "saveFontObject:json " + json);
    }

    /**
     * * @param context
     * * @param object the MarginObject to save
     */
    private void saveMarginObject(Context context, MarginObject object) {
        // Same order as saveColorObject, stored under MARGIN_OBJECT.
        if (marginObject != null) {
            resetMarginObject(object);
        } else {
            //new object
            marginObject = new MarginObject();
            resetMarginObject(object);
        }
        //convert the object to the json
        Gson gson = new Gson();
        String json = gson.toJson(object);
        //save the json to the user's SharePreferences
        CommonUtils.putSharedPreferenceValue(context, MARGIN_OBJECT, json);
        Log.d(TAG, "saveMarginObject:json " + json);
    }

    /**
     * Copies through the source's getters, so a blank source field arrives as its current default;
     * only these seven colors are copied, not info, link or neutralf.
     */
    private void resetColorObject(ColorObject object) {
        Log.e("color", "resetColorObject: " + object.getBrand());
        colorObject.setBrand(object.getBrand());
        colorObject.setBrandPre(object.getBrandPre());
        colorObject.setSucess(object.getSucess());
        colorObject.setNeutral(object.getNeutral());
        colorObject.setRemind(object.getRemind());
        colorObject.setUrgent(object.getUrgent());
        colorObject.setWarning(object.getWarning());
    }

    /**
     * Copies the eight size values named by the FontObject accessors into the held object.
     */
    private void resetFontObject(FontObject object) {
        fontObject.setLargeTitle(object.getLargeTitle());
        fontObject.setMiddleTitle(object.getMiddleTitle());
        fontObject.setSnallTitle(object.getSnallTitle());
        fontObject.setImportInfoTitle(object.getImportInfoTitle());
        fontObject.setMajorTextTitle(object.getMajorTextTitle());
        fontObject.setMinorTextTitle(object.getMinorTextTitle());
        fontObject.setHelpTextTitle(object.getHelpTextTitle());
        fontObject.setTipInfoTitle(object.getTipInfoTitle());
    }

    private void resetMarginObject(MarginObject object) {
        marginObject.setMargin(object.getMargin());
    }

    /**
     * Falls back to an empty string when the key is missing, which Gson turns into null; both the
     * constructor and getColorObject rely on this.
     */
    private ColorObject readColorBoject(Context context) {
        //convert the json to the object
        Gson gson = new Gson();
        String json = CommonUtils.getSharedPreferenceValue(context, COLOR_OBJECT, "");
        Log.d(TAG, "json:readColorObject " + json);
        return gson.fromJson(json, ColorObject.class);
    }

    private FontObject readFontObject(Context context) {
        //convert the json to the object
        Gson gson = new Gson();
        String json = CommonUtils.getSharedPreferenceValue(context, FONT_OBJECT, "");
        Log.d(TAG, "json:readFontObject " + json);
        return gson.fromJson(json, FontObject.class);
    }

    private MarginObject readMarginObject(Context context) {
        //convert the json to the object
        Gson gson = new Gson();
        String json = CommonUtils.getSharedPreferenceValue(context, MARGIN_OBJECT, "");
        Log.d(TAG, "json:readMarginObject " + json);
        return gson.fromJson(json, MarginObject.class);
    }

    public static String getVersion() {
        return "0.0.4";
    }
}

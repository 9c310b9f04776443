/*
 * Pairs a prefix with an ordered list of RecordSegment items read from JSON, and carries a token,
 * privilege and validate code that callers set. The list is declared as a LinkedList, so Gson
 * builds that concrete type. getSegmentList hands back the stored list itself, so changes made
 * through it change this object.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

/**
 * 录像回放及下载参数
 */
@Keep
public class RecordParam {
    @SerializedName("prefix")
    private String mPrefix;

    @SerializedName("list")
    private LinkedList<RecordSegment> mSegmentList;

    /**
     * This has no serialized name, so it would appear in JSON under mToken.
     */
    private String mToken;

    @Nullable
    private ResourcePrivilege resourcePrivilege;

    @Nullable
    private String validateCode;

    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    public LinkedList<RecordSegment> getSegmentList() {
        return mSegmentList;
    }

    public void setSegmentList(LinkedList<RecordSegment> segmentList) {
        mSegmentList = segmentList;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    @Nullable
    public ResourcePrivilege getResourcePrivilege() {
        return resourcePrivilege;
    }

    public void setResourcePrivilege(@Nullable ResourcePrivilege resourcePrivilege) {
        this.resourcePrivilege = resourcePrivilege;
    }

    @Nullable
    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(@Nullable String validateCode) {
        this.validateCode = validateCode;
    }
}

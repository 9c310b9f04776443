/*
 * Carries one player state report: a status from ISMSPlayerCallback plus three separate integer
 * codes, each set through its own setter. The two-argument constructor fills only the status and
 * the error code. The request and extra codes stay 0 until they are set.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import hik.common.isms.player.ISMSPlayerCallback;

@Keep
public class ISMSState {
    public static final int PLAYBACK_SEEK_SUCCESS = 1;   /* 播放快进快退成功 */
    private ISMSPlayerCallback.Status mStatus;

    private int mErrorCode;

    private int mQuestErrorCode;

    //提供更多错误信息
    private int extraCode;

    /**
     * This leaves the status null and every code at 0, and callers fill them in with the setters.
     */
    public ISMSState() {
    }

    public ISMSState(ISMSPlayerCallback.Status status, int errorCode) {
        mStatus = status;
        mErrorCode = errorCode;
    }

    public ISMSPlayerCallback.Status getStatus() {
        return mStatus;
    }

    public void setStatus(ISMSPlayerCallback.Status mStatus) {
        this.mStatus = mStatus;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    /**
     * 公共启流错误码
     */
    public int getQuestErrorCode() {
        return mQuestErrorCode;
    }

    public void setQuestErrorCode(int mQuestErrorCode) {
        this.mQuestErrorCode = mQuestErrorCode;
    }

    /**
     * 获取附加错误码
     */
    public int getExtraCode() {
        return extraCode;
    }

    public void setExtraCode(int extraCode) {
        this.extraCode = extraCode;
    }
}

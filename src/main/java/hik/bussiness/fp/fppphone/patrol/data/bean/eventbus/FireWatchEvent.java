/*
 * Adds a finished flag to the code and message of BaseEvent. The flag is false unless the boolean
 * constructor or the setter sets it.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.eventbus;

public class FireWatchEvent extends BaseEvent {



    private boolean mIsFinish;

    public FireWatchEvent(int code) {
        super(code);
    }

    public FireWatchEvent(String messgae, int code) {
        super(messgae, code);
    }

    public FireWatchEvent(boolean isFinish, int code) {
        super(code);
        mIsFinish = isFinish;
    }

    public boolean ismIsFinish() {
        return mIsFinish;
    }

    public void setmIsFinish(boolean mIsFinish) {
        this.mIsFinish = mIsFinish;
    }
}

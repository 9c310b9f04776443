/*
 * Process-wide registry of IErrorAction handlers, filled by addAction and walked in insertion
 * order by RxErrorHandler.dealErrorAction.
 */
package hik.common.fp.basekit.rx;

import java.util.ArrayList;
import java.util.List;

public class RxErrorActions {
    private static RxErrorActions mInstance;

    /**
     * Created on the first addAction, so getActions returns null until then; isEmpty covers both
     * the null and the empty case.
     */
    private List<IErrorAction> mActions;

    private RxErrorActions() {

    }

    public static RxErrorActions getInstance() {

        if (mInstance == null) {
            synchronized (RxErrorActions.class) {
                if (mInstance == null) {
                    mInstance = new RxErrorActions();
                }
            }
        }

        return mInstance;
    }

    public void addAction(IErrorAction action) {
        if (mActions == null) {
            mActions = new ArrayList<>();
        }

        mActions.add(action);
    }

    public List<IErrorAction> getActions() {
        return mActions;
    }

    public boolean isEmpty() {
        return mActions == null || mActions.size() == 0;
    }
}

package hik.bussiness.isms.elsphone.center.filter;

import hik.bussiness.isms.elsphone.data.bean.EventRulesAndLevels;

/**
 * The filter screen and the presenter that loads its rules and levels.
 */
public interface MessageFilterContract {

    interface View {
        void showEventLevelAndRules(EventRulesAndLevels eventLevelAndRules);

        void showFailed(int errorCode, String message);

        /** False once the screen is paused; results that arrive then are dropped. */
        boolean isActive();

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void getEventLevelAndRules();
    }
}

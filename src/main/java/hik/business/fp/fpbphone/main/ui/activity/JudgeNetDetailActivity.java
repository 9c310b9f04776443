/*
 * Shows activity_judge_net_detail and nothing more: init does no setup and setupActivityComponent
 * performs no injection.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;

public class JudgeNetDetailActivity extends BaseMVPDaggerActivity {


    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_judge_net_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}

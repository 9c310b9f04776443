/*
 * Fragment that supplies only its layout resource, fp_fpbphone_fragment_judge_energy; it builds no
 * Dagger component and binds no views.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.view.View;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;

/**
 * 消防能量评定主页
 */
public class JudgeEnergyFragment extends BaseMVPDaggerFragment {
    /**
     * Declared to return the base type, so callers get a BaseMVPDaggerFragment.
     */
    public static BaseMVPDaggerFragment newInstance(){
        return new JudgeEnergyFragment();
    }

    /**
     * Left empty, so nothing is injected and the raw base type has no typed presenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_judge_energy;
    }

    @Override
    protected void init(View view) {

    }
}

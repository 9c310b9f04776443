/*
 * Shows the enterprise rows returned for a brigade id, loaded in a single request. newInstance
 * stores the id and an implement flag in the arguments, init copies them back into fields, and
 * initView builds the list and asks the injected presenter for data. The presenter answers through
 * getEntListByBrigadeSuccess, which fills the adapter. When implement is 1, tapping a row's child
 * view opens FireTaskDetailActivity for that row. setupActivityComponent must have injected
 * mPresenter before init runs, because initView calls it.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskEntListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerFireTaskEntListComponent;
import hik.business.fp.fpbphone.main.di.module.FireTaskEntListModule;
import hik.business.fp.fpbphone.main.presenter.FireTaskEntListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskEntListContract;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskDetailActivity;
import hik.business.fp.fpbphone.main.ui.adapter.FireTaskEntListAdapter;
import hik.business.fp.fpbphone.main.ui.widget.RecycleViewDivider;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * 企业列表
 */
public class FireTaskEntListFragment extends BaseMVPDaggerFragment<FireTaskEntListPresenter> implements IFireTaskEntListContract.IFireTaskEntListView, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView mRecycler;
    Button mBtnAdd;

    private FireTaskEntListAdapter mAdapter;
    private int mPageIndex = 1;
    /**
     * Brigade id passed unchanged to getEntListByBrigade.
     */
    private String mId;
    /**
     * Passed to both the adapter and the presenter; only the value 1 makes rows clickable.
     */
    private int mImplement;

    /**
     * These keys are shared by newInstance, which writes the Bundle, and init, which reads it
     * back; they must stay in step.
     */
    private static final String ARG_ID = "id";
    private static final String ARG_IMPLEMENT = "implement";

    /**
     * Arguments are kept in a Bundle and copied into fields. id selects the list to load, and
     * implement sets the adapter mode and whether rows open a detail page.
     */
    public static FireTaskEntListFragment newInstance(String id, int implement) {
        // The private constructor fills the fields at once, and the Bundle lets init restore the
        // same values after the fragment is recreated through the public no-arg constructor.
        FireTaskEntListFragment fragment = new FireTaskEntListFragment(id, implement);
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putInt(ARG_IMPLEMENT, implement);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments with this constructor, so the fields start empty and are
     * refilled from the arguments in init.
     */
    public FireTaskEntListFragment() {
    }

    private FireTaskEntListFragment(String id, int implement) {
        this.mId = id;
        this.mImplement = implement;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger graph with a module that holds this view and injects this fragment,
        // which sets the mPresenter used by initView.
        DaggerFireTaskEntListComponent.builder()
                .appComponent(appComponent)
                .fireTaskEntListModule(new FireTaskEntListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_firetask_entlist;
    }

    @Override
    protected void init(View view) {
        // Argument values overwrite whatever the private constructor set; with no arguments, the
        // constructor values or defaults (null, 0) stay.
        Bundle args = getArguments();
        if (args != null) {
            mId = args.getString(ARG_ID);
            mImplement = args.getInt(ARG_IMPLEMENT);
        }
        initView(view);
    }

    private void initView(View view) {
        mRecycler = ViewUtil.findViewById(view, R.id.fp_fpbphone_rv_entlist);
        mAdapter = new FireTaskEntListAdapter(mImplement);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        mRecycler.setAdapter(mAdapter);
        // With mImplement 1, a child click on row 0 puts mode 2 and item 0's entTaskId in a Bundle
        // and opens the detail screen; other values add no listener.
        if(mImplement ==1){
            mRecycler.addOnItemTouchListener(new OnItemChildClickListener(){
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle b = new Bundle();
                    b.putInt(FireTaskDetailActivity.INTENT_MODE,2);
                    // position indexes the adapter's current data, so it refers to the rows set by
                    // the last successful response.
                    b.putString(FireTaskDetailActivity.INTENT_ID,mAdapter.getItem(position).getEntTaskId());
                    JumpUtil.overlay(getActivity(), FireTaskDetailActivity.class,b);
                }
            });
        }

        // The whole list is requested once here; no page number is sent.
        mPresenter.getEntListByBrigade(mId, mImplement);
    }

    /**
     * Requests no further pages; the list holds only what the single response delivered.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void getEntListByBrigadeSuccess(FireTaskEntListResponse response) {
        // A null or empty list returns early, so rows already shown stay on screen and load-more
        // state is not touched.
        if (response.getEntList() == null || response.getEntList().size() == 0) {
            return;
        }
        // Replaces any earlier rows with the new list, then redraws and ends the adapter's loading
        // indicator.
        mAdapter.setNewData(response.getEntList());
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
    }


}

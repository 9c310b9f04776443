/*
 * Builds the search screen: it creates a SearchView, links it to a new SearchPresenter, passes the
 * launching intent's resource type and multi-select flag to the presenter, then shows the view.
 */
package hik.bussiness.isms.vmsphone.search;

import android.os.Bundle;

import hik.common.isms.basic.base.BaseActivity;

public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SearchView view = new SearchView(this);
        SearchContract.Presenter mPresenter = new SearchPresenter(view);
        // A missing type extra gives null, which replaces the presenter's default type.
        if (getIntent() != null) {
            mPresenter.setResourceType(getIntent().getStringExtra("args_fragment_resource_type"));
            mPresenter.setMultiResource(getIntent().getBooleanExtra("args_fragment_multi_select", false));
        }
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

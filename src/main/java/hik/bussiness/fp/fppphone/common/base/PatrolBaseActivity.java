/*
 * Base activity that injects a presenter of type T and provides toolbar helpers. preInit passes
 * the application component to setupActivityComponent, where subclasses wire injection. onDestroy
 * forwards destruction to the presenter if one was injected.
 */
package hik.bussiness.fp.fppphone.common.base;

import android.view.View;
import android.widget.TextView;

import hik.bussiness.fp.fppphone.R;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.utils.StringUtil;

import javax.inject.Inject;

public abstract class PatrolBaseActivity<T extends BasePresenter> extends BaseActivity {

    @Inject
    protected T mPresenter;

    @Override
    protected void preInit() {
        setupActivityComponent(AppDaggerHelper.getInstance().getAppComponent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when a subclass injects nothing, so this check is needed.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * 初始化标题栏
     */
    protected void initToolbar(String title) {
        View toolbar = findViewById(R.id.fp_fppphone_layout_toolbar);
        // Layouts without the toolbar skip all toolbar setup.
        if (toolbar == null) {
            return;
        }
        // A null title hides the toolbar and any other value shows it. The back button is wired
        // either way, so it must exist whenever the toolbar does.
        if (title == null) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.fp_fppphone_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setToolbarTitle(title);
    }

    /**
     * 设置titleBar标题
     */
    protected void setToolbarTitle(String title) {
        // An empty title leaves the current text unchanged.
        if (!StringUtil.isEmpty(title)) {
            ((TextView) findViewById(R.id.fp_fppphone_toolbar_title)).setText(title);
        }
    }

    /**
     * 设置最右侧按钮文案
     */
    protected void setToolbarRight(String title) {
        TextView textView = (TextView) findViewById(R.id.fp_fppphone_toolbar_right);
        // Always made visible; an empty title keeps the existing text.
        textView.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(title)) {
            textView.setText(title);
        }
    }

    /**
     * 设置最右侧按钮是否可点击
     */
    protected void setToolbarRightClickable(boolean clickable) {
        TextView textView = (TextView) findViewById(R.id.fp_fppphone_toolbar_right);
        // The disabled state uses a faded colour resource and also stops clicks, so look and
        // behaviour stay in step.
        if (clickable) {
            textView.setTextColor(getResources().getColor(R.color.fp_fppphone_white));
        } else {
            textView.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_20_white));
        }
        textView.setClickable(clickable);
    }

    /**
     * Activity绑定 Module组件，在preInit中调用
     */
    protected abstract void setupActivityComponent(AppComponent appComponent);
}

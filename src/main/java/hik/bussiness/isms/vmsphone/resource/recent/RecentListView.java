/*
 * Horizontal RecyclerView showing up to 20 recently viewed resources through a RecentListAdapter
 * and a presenter it creates in init, which registers back through setPresenter. Loading runs only
 * while the view is attached: the first attach asks for local data, and the first result triggers
 * a second, non-local request whose results, like all later ones, go to the
 * OnResourceChangeListener. Tapping a row posts a VideoPlayEvent on the default EventBus with the
 * current resource type. Touch interception claims horizontal drags so a parent does not take
 * them. The presenter has no resource type until setResourceType is called.
 */
package hik.bussiness.isms.vmsphone.resource.recent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.event.VideoPlayEvent;
import hik.bussiness.isms.vmsphone.resource.VideoResourceContract;
import hik.bussiness.isms.vmsphone.resource.collect.CollectResourceView;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 最近查看资源
 **/
@SuppressLint("ViewConstructor")
public class RecentListView extends RecyclerView implements RecentListContract.View {

    /**
     * Cap on rows kept in mLastResourceList and shown.
     */
    private static final int RESOURCE_COUNT_MAX = 20;
    private RecentListAdapter mAdapter;
    private RecentListContract.Presenter mPresenter;
    private String mResourceType = "preview";
    /**
     * True until the first result arrives; while true, every load is forced local-only.
     */
    private boolean mIsFirstLoad = true;
    /**
     * When false, attaching does not trigger the initial load.
     */
    private boolean mIsLoadData = true;
    private OnResourceChangeListener mOnResourceChangeListener;
    /**
     * May be the very list the presenter delivered when it had 20 or fewer entries;
     * updateRecentViewLoading edits it in place.
     */
    private List<ResourceBean> mLastResourceList;
    private float mDownX;// X 轴坐标
    private float mDownY;// Y 轴坐标
    /**
     * Set on attach and cleared on detach; getRecentResource and the presenter callbacks check it,
     * so results arriving while detached are dropped.
     */
    private boolean mActive;
    private float minTouchSlop;



    public RecentListView(Context context) {
        super(context);
        init();
    }

    public RecentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecentListView(@NonNull Context context, VideoResourceContract.Presenter presenter) {
        super(context);
        init();
    }


    private void init() {
        minTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setFocusableInTouchMode(false);
        clearFocus();
        setBackgroundResource(R.color.hui_neutral_f);
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        mAdapter = new RecentListAdapter(getContext(), new ArrayList<ResourceBean>());
        setAdapter(mAdapter);
        final SpaceDecoration itemDecoration = new SpaceDecoration((int) getResources().getDimension(R.dimen.isms_size_9dp));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        addItemDecoration(itemDecoration);
        mAdapter.setOnItemClickListener(new RecentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ResourceBean resourceBean) {
                VideoPlayEvent event = new VideoPlayEvent();
                event.setResourceType(mResourceType);
                event.setEventId(CollectResourceView.GLOBAL_START_PREVIEW);
                event.setResource(resourceBean);
                EventBus.getDefault().post(event);

            }
        });
        // The presenter's constructor calls setPresenter on this view, which is how mPresenter
        // gets assigned.
        new RecenterListPresenter(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // super runs first so RecyclerView keeps tracking the gesture; its answer is then
        // adjusted.
        boolean firstSuper = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:  // 按下
                mDownX = e.getX();
                mDownY = e.getY();

                break;
            case MotionEvent.ACTION_UP:
                // Release is never intercepted, so a tap reaches the row.
                firstSuper = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = e.getX();
                float moveY = e.getY();
                float slopX = Math.abs(moveX - mDownX);
                float slopY = Math.abs(moveY - mDownY);
                //touchSlop 为常量值, 为系统可识别的最小滑动距离
                if (slopX < minTouchSlop && slopY  < minTouchSlop ){
                    //滑动距离小于系统识别距离,系统默认为点击事件,不拦截
                    return false;
                }
                // Drags with slopX >= slopY are intercepted and parents are told not to steal
                // them; with an 8px slop, a move of 20px across and 5px down is intercepted, while
                // mostly vertical drags keep super's answer.
                if (slopX >= slopY){
                    //水平方向滑动距离长,则拦截事件
                    requestDisallowInterceptTouchEvent(true);
                    firstSuper = true;
                }
                break;
            default:
        }
        return firstSuper;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mActive = true;
        // mActive is set first because getRecentResource does nothing while inactive.
        if (mIsFirstLoad && mIsLoadData) {
            getRecentResource(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mActive = false;
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void showRecentResources(List<ResourceBean> resources) {
        mLastResourceList = subResourceList(resources);
        mAdapter.addAll(mLastResourceList);
        mAdapter.notifyDataSetChanged();
        scrollToPosition(0);
        // mIsFirstLoad is cleared before the second call so getRecentResource honours false and
        // fetches beyond local data; the listener is not told about the first, local-only result.
        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            getRecentResource(false);
        } else {
            if (mOnResourceChangeListener != null) {
                mOnResourceChangeListener.onResourceChange(resources, true);
            }
        }

    }

    private List<ResourceBean> subResourceList(List<ResourceBean> newResourceList) {
        if (newResourceList == null){
           return new ArrayList<>();
        }else if (newResourceList.size() <= RESOURCE_COUNT_MAX){
            return  newResourceList;
        }else {
            List<ResourceBean> subResourceList = new ArrayList<>();
            // Longer lists keep their last 20 entries in reverse order: with 25 entries, i runs
            // from 25 down to 6, adding indices 24 to 5. Lists of 20 or fewer are returned as the
            // same instance, unreversed.
            for (int i = newResourceList.size(); i > newResourceList.size() - RESOURCE_COUNT_MAX; i--) {
                subResourceList.add(newResourceList.get(i-1));
            }
            return subResourceList;
        }
    }


    public void onMenuClick() {
        // Clears stored recents for the current type, then empties the adapter at once without
        // waiting for a reload.
        mPresenter.clearRecentResources();
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();

    }

    public void getRecentResource(boolean onlyFromLocal) {
        if (mPresenter!=null&& mActive) {
            if (mIsFirstLoad) {
                // 首次加载只读取本地数据
                mPresenter.getRecentResources(true);
            } else {
                mPresenter.getRecentResources(onlyFromLocal);
            }
        }
    }

    public void setResourceType(String resourceType) {
        mResourceType = resourceType;
        if (mPresenter!=null){
            mPresenter.setResourceType(resourceType);
        }
        mAdapter.setResourceType(resourceType);
    }

    public void updateRecentViewedPlayStatus(HashMap<String, ? extends WindowItemView> viewHashMap, boolean shouldReLoadResource) {
        mAdapter.updateRecentViewedPlayStatus(viewHashMap);
        // With a reload, the redraw comes when the result arrives in showRecentResources;
        // otherwise the stored map is applied by redrawing now.
        if (shouldReLoadResource) {
            getRecentResource(true);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void updateRecentViewImage(HashMap<String, String> hashMap) {
        mAdapter.updateRecentViewImage(hashMap);
    }

    public void updateRecentViewLoading(HashMap<String, ? extends WindowItemView> viewHashMap, ResourceBean resourceBean) {
        // Nothing is inserted until a list has been shown. A resource not yet present by index
        // code goes to the front, and since at most one is added per call, removing index 20 keeps
        // the cap; an existing entry keeps its place.
        if (mLastResourceList!=null){
            if (contains(resourceBean)==null){
                mLastResourceList.add(0,resourceBean);
            }
            if (mLastResourceList.size()> RESOURCE_COUNT_MAX){
               mLastResourceList.remove(RESOURCE_COUNT_MAX);
            }
            mAdapter.addAll(mLastResourceList);
            if (mOnResourceChangeListener != null) {
                // The listener gets isRefresh false here, against true from showRecentResources.
                mOnResourceChangeListener.onResourceChange(mLastResourceList, false);
            }
        }
        mAdapter.updateRecentViewedPlayStatus(viewHashMap);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the last bean with the same index code, or null when none match, the argument is
     * null or nothing has been shown.
     */
    private ResourceBean contains(ResourceBean resource){
        if (resource==null)return null;
        if (mLastResourceList == null||mLastResourceList.isEmpty())return null;

        ResourceBean result = null;
        for (ResourceBean resourceBean : mLastResourceList) {
            if (resourceBean != null && TextUtils.equals(resourceBean.getIndexCode(), resource.getIndexCode())) {
                result = resourceBean;
            }
        }
        return result;
    }

    public void setLoadData(boolean loadData) {
        this.mIsLoadData = loadData;
    }

    @Override
    public void setPresenter(RecentListContract.Presenter presenter) {
        mPresenter = presenter;
    }


    public interface OnResourceChangeListener {
        void onResourceChange(List<ResourceBean> resources, boolean isRefresh);
    }

    public void setOnResourceChangeListener(RecentListView.OnResourceChangeListener onResourceChangeListener) {
        this.mOnResourceChangeListener = onResourceChangeListener;
    }
}

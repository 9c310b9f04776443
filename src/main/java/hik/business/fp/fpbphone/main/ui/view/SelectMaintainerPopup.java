/*
 * Shows a full-screen popup listing users grouped under an A–Z index and reports the chosen user's
 * id. Construction inflates the layout, wires the views and listeners, and immediately requests
 * the user list. When the list arrives, each user gets a sort letter from the first pinyin
 * syllable of its name, then users and distinct letters are sorted and handed to the adapter and
 * the index view. Touching a letter in the index scrolls the list to that letter's first user, and
 * the confirm button passes the adapter's selected user id to the registered listener.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsabex.hui.zaindex.HuiAzIndexView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.response.UserResponse;
import hik.business.fp.fpbphone.main.data.covert.LettersComparator;
import hik.business.fp.fpbphone.main.ui.adapter.MaintenancerAdapter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.PinyinUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述：选择维护人弹出框
 */
public class SelectMaintainerPopup extends PopupWindow {
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private RecyclerView mRecycler;
    private Context mContext;
    /**
     * Holds the user list from the last reply; onNext replaces the whole list instead of filling
     * it in place.
     */
    private List<UserResponse> mDatas;
    private MaintenancerAdapter mAdapter;
    private OnItemSelectedRegionener mOnItemClickListener;
    private boolean isRequestCallback = true;
    private HuiAzIndexView mAzIndexView;
    //A-Z list; stays empty when the user list comes back empty
    private List<Object> mLetters = new ArrayList<>();

    public SelectMaintainerPopup(Context context) {
        super(context);
        mContext = context;
        mDatas = new ArrayList<>();
        init();
    }

    /**
     * Runs once from the constructor; findView must come before initListener, because the
     * listeners are attached to the views it looks up.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_pop_select_maintainer, null);
        findView(view);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation);
        update();
        // A transparent background, together with outside-touchable and focusable, lets a touch
        // outside the popup or the back key dismiss it.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        initListener();
        //call the  HTTP interface to get data
        getData();
    }

    /**
     * Unified data processing
     */
    public void getData() {
        // Requests users for a fixed group identifier with a null second argument;
        // ErrorHandleObserver handles failures, so on error the list and index keep their previous
        // contents.
        MainRepositoryManager.getInstance().getmApiService().getUserList("usergroup000",null)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<UserResponse>>(mContext) {
                    @Override
                    public void onNext(List<UserResponse> bean) {
                        // dealData reads mDatas, so the field is assigned first; dealData then
                        // stamps each user with its sort letter, display value and fuzzy-search
                        // key before the list is sorted and shown.
                        mDatas = bean;
                        // handle the A-Z list data
                        dealData();
                        // sort
                        Collections.sort(bean, new LettersComparator());
                        // Letters are ordered by character code ignoring case, so "#" (below 'A')
                        // lands first: [W, #, L] becomes [#, L, W]. The index view receives this
                        // order, which the index touch listener relies on through
                        // mLetters.get(position).
                        Collections.sort(mLetters, new Comparator<Object>() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return ((String) o1).compareToIgnoreCase((String) o2);
                            }
                        });
                        mAzIndexView.setDataList(mLetters);

                        mAdapter.setNewData(bean);
                    }
        });
    }

    /**
     * find view
     *
     * @param layout layout
     */
    private void findView(View layout) {
        mTvConfirm = (TextView) ViewUtil.findViewById(layout, R.id.fp_fpbphone_pop_confirm);
        mTvCancel = (TextView) ViewUtil.findViewById(layout, R.id.fp_fpbphone_pop_cancel);
        mAzIndexView = (HuiAzIndexView) ViewUtil.findViewById(layout, R.id.fp_fpbphone_pop_azindexview);
        mRecycler = (RecyclerView) ViewUtil.findViewById(layout, R.id.fp_fpbphone_pop_recycler);

        mAdapter = new MaintenancerAdapter();
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(mContext)));//添加字母分组标题
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * 处理数据，转换为AZ list
     */
    private void dealData() {
        // A null or empty reply leaves mLetters as it was, so the index keeps whatever letters it
        // already had.
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }

        // A fresh list on each call, so letters from an earlier reply don't linger.
        mLetters = new ArrayList<>();

        for (UserResponse groupBean : mDatas) {
            List<String> pinYinList = PinyinUtil.getPinYinList(groupBean.getName());
            String sortString = "#";
            if (pinYinList != null && !pinYinList.isEmpty()) {
                // Only the first character of the first pinyin entry counts. A first entry of
                // "wang" yields "W", while one beginning with a digit fails the A–Z match and
                // leaves the user under "#".
                String pinYin = pinYinList.get(0).substring(0, 1).toUpperCase();
                if (pinYin.matches("[A-Z]")) {
                    sortString = pinYin.toUpperCase();
                }
            }

            groupBean.setmValue(groupBean.getName());
            groupBean.setmSortLetters(sortString);
            groupBean.setmFuzzySearchKey(pinYinList);
            // The contains check keeps each letter once; since sortString is only A–Z or "#", the
            // list holds at most 27 entries.
            if (!mLetters.contains(sortString)) {
                mLetters.add(sortString);
            }
        }
    }

    /**
     * initialization listener
     */
    private void initListener() {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is reported without a selected user, and confirm never dismisses the
                // popup itself.
                if (mAdapter != null) {
                    UserResponse selcetItem = mAdapter.getSelcetItem();
                    if (selcetItem != null) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(selcetItem.getId());
                        }
                    }
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAzIndexView.setOnIndexTouchListener(new HuiAzIndexView.OnIndexTouchListener() {
            @Override
            public void onIndexTouch(int position) {
                // position indexes mLetters, so the index view must hold the same letters in the
                // same order. getSortLettersFirstPosition returns -1 when no user has that letter,
                // and then nothing scrolls.
                String word = (String) mLetters.get(position);
                int index = mAdapter.getSortLettersFirstPosition(word);
                // scrollToPositionWithOffset with offset 0 pins the letter's first user to the
                // top, whereas the generic scrollToPosition fallback only scrolls until the item
                // is visible.
                if (index != -1) {
                    //滚动到该字母的第一项
                    if (mRecycler.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) mRecycler.getLayoutManager()).scrollToPositionWithOffset(index, 0);
                    } else {
                        mRecycler.getLayoutManager().scrollToPosition(index);
                    }
                }
            }
        });

    }


    /**
     * set item select listener
     *
     * @param onItemClickListener the listener
     */
    public void setOnItemSelectedRegionener(OnItemSelectedRegionener onItemClickListener) {
        // Only one listener is kept; a later call replaces it.
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * click item return value to activity
     */
    public interface OnItemSelectedRegionener {
        /**
         * Receives the id of the confirmed user.
         */
        void onClick(String mSelectedId);
    }
}

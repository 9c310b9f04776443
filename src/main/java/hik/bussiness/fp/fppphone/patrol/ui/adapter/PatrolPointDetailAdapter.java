/*
 * Binds each scanned device of a patrol point into a list row, either as an editable check or as a
 * read-only record of an earlier result. When the point status passed to the constructor is 2, the
 * row offers normal and exception toggles that write handleStatus into the item. Choosing
 * exception opens a fault area with a description box and a horizontal list of photos, with an
 * add-photo footer while fewer than 3 are attached. Otherwise showDeviceStatus draws the stored
 * lastState with any saved fault text and picture URLs. Each toggle and each description change
 * calls the listener's deviceStatusClick. Tapping a photo or the add-photo footer records the row
 * position and image adapter in shared fields, which getImageIndex and getCurImageAdapter report
 * afterwards.
 */
package hik.bussiness.fp.fppphone.patrol.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.util.TakePictureUtil;
import hik.bussiness.fp.fppphone.common.util.TimeUtil;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointDetailResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.utils.InputUtil;
import hik.common.fp.basekit.utils.StringUtil;

import java.util.ArrayList;

/**
 * @description ：巡更详情扫描的点位适配器
 */
public class PatrolPointDetailAdapter extends BaseQuickAdapter<PatrolPointDetailResponse.RowsBean, BaseViewHolder> {
    /**
     * Told after each status toggle and after each change to the fault description.
     */
    private DeviceStatusHandleListener mDeviceStatusListener;
    /**
     * Chooses the layout mode for every row: 2 shows the editable normal and exception toggles,
     * and any other value shows the read-only status from the item's lastState.
     */
    private int mPointStatus;
    /**
     * Adapter position of the row whose photo or add-photo footer was last tapped, read through
     * getImageIndex.
     */
    private int mImageIndex;
    /**
     * Image adapter of that same row, set together with mImageIndex and read through
     * getCurImageAdapter.
     */
    private ImageListAdapter mCurImageAdapter;
    /**
     * Used to inflate footers, to start the picture viewer and the camera helper, and to read
     * string resources.
     */
    private Activity mActivity;
    public PatrolPointDetailAdapter(int status, Activity activity, DeviceStatusHandleListener listener) {
        super(R.layout.fp_fppphone_item_patrol_point_detail);
        this.mPointStatus = status;
        this.mActivity = activity;
        this.mDeviceStatusListener = listener;
    }

    /**
     * Fills one device row in a fixed order: the title, then the editable or read-only status
     * block chosen by mPointStatus, then the judgment text and remark, which are shown in both
     * modes.
     */
    @Override
    protected void convert(BaseViewHolder helper, PatrolPointDetailResponse.RowsBean item) {
        helper.setText(R.id.tv_fp_fppphone_item_patrol_point_detail_title, item.getDeviceName());
        LinearLayout llmIsEdit = helper.getView(R.id.ll_fp_fppphone_item_patrol_point_detail_isedit);
        LinearLayout llDeviceStatus = helper.getView(R.id.ll_fp_fppphone_item_patrol_point_detail_status);
        TextView tvDeviceContent = helper.getView(R.id.tv_fp_fppphone_item_patrol_point_detail_content);
        TextView tvDeviceRemark = helper.getView(R.id.tv_fp_fppphone_item_patrol_point_detail_remark);
        LinearLayout llException = helper.getView(R.id.ll_fp_fppphone_item_patrol_point_detail_exception);
        // Editable mode: the status summary is hidden and two toggles let the user mark the device
        // normal (handleStatus 1) or exception (handleStatus 2).
        if (mPointStatus == 2) {
            llmIsEdit.setVisibility(View.VISIBLE);
            llDeviceStatus.setVisibility(View.GONE);
            FrameLayout flException = helper.getView(R.id.fl_fp_fppphone_item_patrol_point_detail_no);
            FrameLayout flNormal = helper.getView(R.id.fl_fp_fppphone_item_patrol_point_detail_ok);
            TextView tvException = helper.getView(R.id.tv_fp_fppphone_item_patrol_point_detail_no);
            TextView tvNormal = helper.getView(R.id.tv_fp_fppphone_item_patrol_point_detail_ok);
            ImageView ivException = helper.getView(R.id.iv_fp_fppphone_item_patrol_point_detail_no_icon);
            ImageView ivNormal = helper.getView(R.id.iv_fp_fppphone_item_patrol_point_detail_ok_icon);
            // Switching to exception first resets the normal toggle's look if it was selected. It
            // then stores status 2, notifies the listener, reveals the fault area and binds its
            // photo list and description box through setTakePicture.
            View.OnClickListener exceptionListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvException.requestFocus();
                    if (item.getHandleStatus() == 1) {
                        flNormal.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
                        tvNormal.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
                        ivNormal.setVisibility(View.GONE);
                    }
                    item.setHandleStatus(2);
                    mDeviceStatusListener.deviceStatusClick();
                    llException.setVisibility(View.VISIBLE);
                    flException.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_fa3239_radius_4));
                    tvException.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_urgent));
                    ivException.setVisibility(View.VISIBLE);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.fp_fppphone_detail_exception_right);
                    tvException.setCompoundDrawables(drawable, null, null, null);
                    setTakePicture(helper, item);
                }
            };
            flException.setOnClickListener(exceptionListener);
            // Mirror of the exception click: it clears the exception styling if it was set, stores
            // status 1, notifies the listener and hides the fault area. Photos and description
            // already on the item are left as they are.
            View.OnClickListener normalListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvNormal.requestFocus();
                    if (item.getHandleStatus() == 2) {
                        flException.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
                        tvException.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
                        ivException.setVisibility(View.GONE);
                    }
                    item.setHandleStatus(1);
                    mDeviceStatusListener.deviceStatusClick();
                    llException.setVisibility(View.GONE);
                    flNormal.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_02bf0f_radius_4));
                    tvNormal.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_success));
                    ivNormal.setVisibility(View.VISIBLE);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.fp_fppphone_detail_normal_right);
                    tvNormal.setCompoundDrawables(drawable, null, null, null);
                }
            };
            flNormal.setOnClickListener(normalListener);
            // Restores all styling from the item's stored handleStatus, since a recycled view may
            // still show another row's state. A status that is neither 1 nor 2 leaves both toggles
            // grey and the fault area hidden.
            boolean isException = item.getHandleStatus() == 2;
            boolean isNormal = item.getHandleStatus() == 1;
            flException.setBackground(mContext.getResources().getDrawable(isException ? R.drawable.fp_fppphone_stroke_1_fa3239_radius_4 : R.drawable.fp_fppphone_stroke_1_a20_radius_4));
            tvException.setTextColor(mContext.getResources().getColor(isException ? R.color.fp_fppphone_color_urgent : R.color.fp_fppphone_color_alpha_70_black));
            ivException.setVisibility(isException ? View.VISIBLE : View.GONE);
            flNormal.setBackground(mContext.getResources().getDrawable(isNormal ? R.drawable.fp_fppphone_stroke_1_02bf0f_radius_4 : R.drawable.fp_fppphone_stroke_1_a20_radius_4));
            tvNormal.setTextColor(mContext.getResources().getColor(isNormal ? R.color.fp_fppphone_color_success : R.color.fp_fppphone_color_alpha_70_black));
            ivNormal.setVisibility(isNormal ? View.VISIBLE : View.GONE);
            llException.setVisibility(isException ? View.VISIBLE : View.GONE);
            // Only an item already marked as exception has its photo list and description bound
            // here; for the others setTakePicture first runs on the exception click.
            if (isException) {
                setTakePicture(helper, item);
            }
        }else {
            llmIsEdit.setVisibility(View.GONE);
            showDeviceStatus(helper, item);
        }
        // Builds the check-item text from the ';'-separated judgment. When an expiration date
        // exists, the production and expiration dates are appended as one more numbered entry.
        if (!StringUtil.isEmpty(item.getDeviceJudgment())) {
            String judgment = item.getDeviceJudgment();
            if (!StringUtil.isEmpty(item.getExpirationDate())) {
                String temp = mActivity.getString(R.string.fp_fppphone_patrol_point_detail_device_product_time) + TimeUtil.getPatrolDate(item.getProductionDate()) +
                        "\n\t " + mActivity.getString(R.string.fp_fppphone_patrol_point_detail_device_expire_time) + TimeUtil.getPatrolDate(item.getExpirationDate());
                // Example: judgment "A" splits into one part, giving "1.A;2.<dates>"; judgment
                // "1.A;2.B" splits into two, giving "1.A;2.B;3.<dates>".
                String[] judgments = item.getDeviceJudgment().split(";");
                if (judgments.length <= 1) {
                    String tempStr = "1." + item.getDeviceJudgment() + ";" + "2." + temp;
                    judgment = tempStr;
                } else {
                    String tempStr = item.getDeviceJudgment() + ";" + (judgments.length + 1) + "." + temp;
                    judgment = tempStr;
                }
            }

            // Each ';' becomes a line break, so every numbered entry shows on its own line.
            String devcieContent = judgment.replace(";", "\n");
            tvDeviceContent.setText(devcieContent);
        } else {
            // Cleared explicitly so a recycled row does not keep another device's text.
            tvDeviceContent.setText("");
        }
        // The remark is shown, after its label, only when one exists; otherwise the line is
        // hidden.
        if (!StringUtil.isEmpty(item.getRemark())) {
            tvDeviceRemark.setVisibility(View.VISIBLE);
            tvDeviceRemark.setText(mContext.getString(R.string.fp_fppphone_patrol_point_detail_device_remark) + item.getRemark());
        } else {
            tvDeviceRemark.setVisibility(View.GONE);
        }
    }

    /**
     * 通过后台返回状态显示正常和异常状态
     *
     * @param helper
     * @param item
     */
    private void showDeviceStatus(BaseViewHolder helper, PatrolPointDetailResponse.RowsBean item) {
        // lastState 2 shows a red dot with the exception label, the saved fault description if
        // there is one, and the saved fault pictures. lastState 1 shows a green dot with the
        // normal label, and any other value hides the status line.
        if (item.getLastState() == 2) {
            helper.getView(R.id.ll_fp_fppphone_item_patrol_point_detail_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_fp_fppphone_item_patrol_point_detail_status).setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_shape_circle_bg_fa3239));
            helper.setText(R.id.tv_fp_fppphone_item_patrol_point_detail_status, mContext.getString(R.string.fp_fppphone_exception));
            if (!TextUtils.isEmpty(item.getFaultDescription())) {
                EditText etDesc = (EditText) helper.getView(R.id.et_fp_fppphone_item_patrol_point_detail_description);
                helper.getView(R.id.ll_fp_fppphone_item_patrol_point_detail_exception).setVisibility(View.VISIBLE);
                etDesc.setText(item.getFaultDescription());
                // The saved description is read-only: with both focus flags off the box cannot be
                // focused or edited.
                etDesc.setFocusable(false);
                etDesc.setFocusableInTouchMode(false);
            }
            showFaultImage(helper, item);
        } else if (item.getLastState() == 1) {
            helper.getView(R.id.ll_fp_fppphone_item_patrol_point_detail_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_fp_fppphone_item_patrol_point_detail_status).setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_shape_circle_bg_02bf0f));
            helper.setText(R.id.tv_fp_fppphone_item_patrol_point_detail_status, mContext.getString(R.string.fp_fppphone_normal));
        } else {
            helper.getView(R.id.ll_fp_fppphone_item_patrol_point_detail_status).setVisibility(View.GONE);
        }
    }

    /**
     * Binds the editable fault area: a new deletable image adapter over the item's own image list,
     * laid out horizontally, plus the description box whose text is copied into the item. It runs
     * from convert and from the exception click, so it must cope with being repeated on the same
     * views.
     */
    private void setTakePicture(BaseViewHolder holder, PatrolPointDetailResponse.RowsBean item) {
        //初始化图片
        RecyclerView rvImage = holder.getView(R.id.rv_fp_fppphone_patrol_point_detail_image);
        EditText etDesc = (EditText) holder.getView(R.id.et_fp_fppphone_item_patrol_point_detail_description);
        ImageListAdapter mImageAdapter = new ImageListAdapter(true);
        // The add-photo footer is offered only while fewer than 3 pictures are attached; with 3 or
        // more the footers are removed.
        if (item.getImages().size() < 3) {
            addFootView(mImageAdapter, holder);
        } else {
            mImageAdapter.removeAllFooterView();
        }
        mImageAdapter.setNewData(item.getImages());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvImage.setLayoutManager(linearLayoutManager);
        rvImage.setAdapter(mImageAdapter);
        // Tapping a picture records this row's position and adapter, then opens the full-screen
        // viewer on that picture. Tapping the delete icon removes the picture from the item's own
        // list.
        mImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_fp_fppphone_item_image) {
                    mCurImageAdapter = (ImageListAdapter) adapter;
                    mImageIndex = holder.getAdapterPosition();
                    PictureActivity.start(mActivity, view, mImageAdapter.getItem(position), "");
                } else if (id == R.id.iv_fp_fppphone_item_image_del) {
                    // The size check ignores a delete tap whose position is no longer inside the
                    // list. After a removal the footer is added whenever 2 or more images remain,
                    // e.g. deleting one of 3 leaves 2 and the add button returns.
                    if (item.getImages().size() > position) {
                        item.getImages().remove(position);
                        if (item.getImages().size() >= 2) {
                            addFootView(mImageAdapter, holder);
                        }
                        mImageAdapter.setDataChange();
                    }
                }
            }
        });
        // Caps the description length with the shared limit from Cons.
        InputUtil.setEditTextFilter(etDesc, Cons.EDITTEXT_MAX_LENGTH_200);
        // The watcher from the previous binding is kept as a tag keyed by this view's id. Removing
        // it first stops a recycled box from writing its text into the item it showed before, and
        // stops watchers from piling up on the same view.
        Object oldWatcher = etDesc.getTag(R.id.et_fp_fppphone_item_patrol_point_detail_description);
        if (oldWatcher instanceof TextWatcher) {
            etDesc.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change copies the whole text into the item's desc and then notifies the
                // listener.
                item.setDesc(editable.toString());
                mDeviceStatusListener.deviceStatusClick();
            }
        };
        etDesc.setTag(R.id.et_fp_fppphone_item_patrol_point_detail_description, descWatcher);
        etDesc.addTextChangedListener(descWatcher);
    }

    /**
     * Inflates the single-image layout as a footer that acts as the add-photo button. A tap asks
     * TakePictureUtil to check permissions for taking a photo and records this row's position and
     * adapter, so the getters point at the row whose button was tapped.
     */
    private void addFootView(ImageListAdapter mImageAdapter, BaseViewHolder holder) {
        View footerView = mActivity.getLayoutInflater().inflate(R.layout.fp_fppphone_item_image, null);
        mImageAdapter.addFooterView(footerView, -1, 0);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用拍照功能
                TakePictureUtil.getInstance()
                        .setActivity(mActivity)
                        .checkAllPermission();
                mImageIndex = holder.getAdapterPosition();
                mCurImageAdapter = mImageAdapter;
            }
        });
    }

    /**
     * Shows the stored fault pictures in a horizontal image list without delete. Nothing is bound
     * when picUrlLst is null or empty.
     */
    private void showFaultImage(BaseViewHolder holder, PatrolPointDetailResponse.RowsBean item) {
        //初始化图片
        RecyclerView rvImage = holder.getView(R.id.rv_fp_fppphone_patrol_point_detail_image);
        ImageListAdapter mImageAdapter = new ImageListAdapter(false);
        if (item.getPicUrlLst() != null && item.getPicUrlLst().size() > 0) {
            mImageAdapter.setNewData(item.getPicUrlLst());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvImage.setLayoutManager(linearLayoutManager);
            rvImage.setAdapter(mImageAdapter);
            // As with the description watcher, the touch listener from the previous binding is
            // kept as a tag and removed before a new one is added, since RecyclerView keeps every
            // listener added to it.
            Object oldTouch = rvImage.getTag(R.id.rv_fp_fppphone_patrol_point_detail_image);
            if (oldTouch instanceof RecyclerView.OnItemTouchListener) {
                rvImage.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldTouch);
            }
            RecyclerView.OnItemTouchListener touchListener = new hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                    // A tap records the row and adapter the same way as the editable list, then
                    // opens the viewer on the URL at the tapped position.
                    mCurImageAdapter = (ImageListAdapter) adapter;
                    mImageIndex = holder.getPosition();
                    ArrayList<String> urls = new ArrayList<>();
                    PictureActivity.start(mActivity, view, item.getPicUrlLst().get(position), "");
                }
            };
            rvImage.setTag(R.id.rv_fp_fppphone_patrol_point_detail_image, touchListener);
            rvImage.addOnItemTouchListener(touchListener);
        }
    }

    /**
     * Callback for any change the user makes to a device's status or description.
     */
    public interface DeviceStatusHandleListener {
        void deviceStatusClick();
    }

    /**
     * Image adapter of the row last tapped for viewing or adding a picture; null until the first
     * such tap.
     */
    public ImageListAdapter getCurImageAdapter() {
        return mCurImageAdapter;
    }

    /**
     * Row position recorded with that adapter; 0 until the first tap.
     */
    public int getImageIndex() {
        return mImageIndex;
    }
}

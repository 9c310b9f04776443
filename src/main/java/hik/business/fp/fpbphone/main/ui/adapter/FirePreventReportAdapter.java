/*
 * Binds each facility row of a fire-prevention report to a pair of "no problem" and "problem"
 * buttons, storing the choice in the item's handle status (1 normal, 2 exception, any other value
 * unset) and redrawing the row to match. convert wires both buttons and calls showDeviceStatus,
 * which replays the stored status through showNormal or showException. showException opens the
 * exception panel and calls setTakePicture, which builds a horizontal image list with a camera
 * footer while the item has fewer than three images and binds the description box to the item.
 * Status changes and description edits call the listener's deviceStatusClick. The image adapter
 * and row position of the last view or camera tap are kept in mCurImageAdapter and mImageIndex,
 * read back through the two getters.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.TakePictureUtil;
import hik.business.fp.fpbphone.main.data.bean.response.FacilityTypeResponse;
import hik.bussiness.fp.fppphone.patrol.ui.view.ExtendedEditText;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.utils.InputUtil;
import hik.common.fp.basekit.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FirePreventReportAdapter extends
    BaseQuickAdapter<FacilityTypeResponse, BaseViewHolder> {

  private Activity mActivity;
  /**
   * Set only when a thumbnail or the camera footer is tapped, so getCurImageAdapter returns null
   * before the first such tap.
   */
  private ImageListAdapter mCurImageAdapter; // 当前使用的图片Adapter（用于拍照、查看大图、添加ImageList）
  /**
   * Taken from the tapped row's holder at tap time and exposed through getImageIndex, so a newly
   * taken photo can be matched to the item it belongs to.
   */
  private int mImageIndex; // 当前图片位置（用于新增图片传值）

  /**
   * Called directly without a null check in showException, showNormal and the description watcher,
   * so the listener passed to the constructor must not be null.
   */
  private DeviceStatusHandleListener mDeviceStatusListener;

  /**
   * The activity is used to inflate the camera footer, to start PictureActivity and to run the
   * permission check before taking a picture.
   */
  public FirePreventReportAdapter(Activity activity,DeviceStatusHandleListener listener) {
    super(R.layout.fp_fppphone_item_fireprevent_report);
    mActivity = activity;
    mDeviceStatusListener=listener;
  }

  @Override
  protected void convert(final BaseViewHolder helper,
      final FacilityTypeResponse item) {
    // With recycling off, each row keeps its own views, so the click listeners, image adapters and
    // text watchers attached below stay with this item instead of being handed to another row.
    helper.setIsRecyclable(false);//去掉item刷新时动画效果 设置setIsRecyclable(false)
    helper.setText(R.id.tv_fp_fppphone_item_fireprevent_detail_title,
        DisplayUtil.getFacilityType(mContext, item.getType()));
    //没问题 有问题
    LinearLayout llIsEdit = helper.getView(
        R.id.ll_fp_fppphone_item_fireprevent_detail_isedit);
    LinearLayout llStatus = helper.getView(
        R.id.ll_fp_fppphone_item_fireprevent_detail_status);
    LinearLayout llException = helper.getView(
        R.id.ll_fp_fppphone_item_fireprevent_exception);
    FrameLayout flException = helper
        .getView(R.id.fl_fp_fppphone_item_fireprevent_detail_no);
    FrameLayout flNormal = helper
        .getView(R.id.fl_fp_fppphone_item_fireprevent_detail_ok);
    // The edit area is shown for every row regardless of status.
    llIsEdit.setVisibility(View.VISIBLE);

    flException.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A tap on the button that is already selected does nothing; repeating showException would
        // otherwise rebuild the image list and add another text watcher to the description box.
        if(item.getHandleStatus()!=2) {
          showException(helper, item);
        }
      }
    });
    flNormal.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(item.getHandleStatus()!=1) {
          showNormal(helper, item);
        }
      }
    });

    // Replays the stored choice on every bind, so a row keeps its selection after scrolling or a
    // data refresh.
    showDeviceStatus(helper,item);

  }

  /**
   * Status 2 goes to showException and 1 to showNormal, which also write the same status back and
   * notify the listener; any other value, such as 0 for an unanswered item, leaves the row in the
   * neutral state below.
   */
  private void showDeviceStatus(BaseViewHolder helper,FacilityTypeResponse item){
    if(item.getHandleStatus()==2){
      showException(helper,item);
    }else if(item.getHandleStatus()==1){
      showNormal(helper,item);
    }else{
      // Neutral state: both tick icons hidden, both labels in the 70% black colour, both buttons
      // with the grey outline and the exception panel hidden.
      helper.getView(R.id.iv_fp_fppphone_item_fireprevent_detail_no_icon)
          .setVisibility(View.GONE);
      helper.getView(R.id.iv_fp_fppphone_item_fireprevent_detail_ok_icon)
          .setVisibility(View.GONE);
      helper.setTextColor(R.id.tv_fp_fppphone_item_fireprevent_detail_no,
          mContext.getResources()
              .getColor(R.color.fp_fpbphone_color_alpha_70_black));
      helper.setTextColor(R.id.tv_fp_fppphone_item_fireprevent_detail_ok,
          mContext.getResources()
              .getColor(R.color.fp_fpbphone_color_alpha_70_black));
      helper.getView(R.id.fl_fp_fppphone_item_fireprevent_detail_no)
          .setBackground(
              mContext.getResources().getDrawable(
                  R.drawable.fp_fpbphone_stroke_1_a20_radius_4));
      helper.getView(R.id.fl_fp_fppphone_item_fireprevent_detail_ok)
          .setBackground(
              mContext.getResources().getDrawable(
                  R.drawable.fp_fpbphone_stroke_1_a20_radius_4));
      helper.getView(R.id.ll_fp_fppphone_item_fireprevent_exception)
          .setVisibility(View.GONE);
    }
  }
  /**
   * 显示异常
   */
  private void showException(BaseViewHolder helper,
      FacilityTypeResponse item) {
    // Selects "problem": the normal button is reset to grey first, then the status is set to 2,
    // the listener notified, and the exception button turned red with its icon while the exception
    // panel is shown.
    FrameLayout flException = helper
        .getView(R.id.fl_fp_fppphone_item_fireprevent_detail_no);
    FrameLayout flNormal = helper
        .getView(R.id.fl_fp_fppphone_item_fireprevent_detail_ok);
    TextView tvException = helper
        .getView(R.id.tv_fp_fppphone_item_fireprevent_detail_no);
    TextView tvNormal = helper
        .getView(R.id.tv_fp_fppphone_item_fireprevent_detail_ok);
    ImageView ivException = helper
        .getView(R.id.iv_fp_fppphone_item_fireprevent_detail_no_icon);
    ImageView ivNormal = helper
        .getView(R.id.iv_fp_fppphone_item_fireprevent_detail_ok_icon);
    LinearLayout llException = helper
        .getView(R.id.ll_fp_fppphone_item_fireprevent_exception);
    tvException.requestFocus();

    flNormal.setBackground(
        mContext.getResources().getDrawable(
            R.drawable.fp_fpbphone_stroke_1_a20_radius_4));
    tvNormal.setTextColor(
        mContext.getResources()
            .getColor(
                R.color.fp_fpbphone_color_alpha_70_black));
    ivNormal.setVisibility(View.GONE);

    // The status is written before the listener is called, so the listener already sees the new
    // value.
    item.setHandleStatus(2);
    mDeviceStatusListener.deviceStatusClick();
    llException.setVisibility(View.VISIBLE);
    flException.setBackground(
        mContext.getResources().getDrawable(
            R.drawable.fp_fpbphone_stroke_1_fa3239_radius_4));
    tvException.setTextColor(
        mContext.getResources()
            .getColor(R.color.fp_fpbphone_color_urgent));
    ivException.setVisibility(View.VISIBLE);
    Drawable drawable1 = mContext.getResources()
        .getDrawable(
            R.drawable.fp_fpbphone_detail_exception_right);
    tvException.setCompoundDrawables(drawable1, null, null, null);

    // The image list and description box are bound only in the exception state; the item's images
    // and description are left as they are.
    setTakePicture(helper, item);
  }

  /**
   * 显示正常
   */
  private void showNormal(BaseViewHolder helper,
      FacilityTypeResponse item) {
    // Mirror of showException for "no problem": greys the exception button, sets status 1,
    // notifies the listener, hides the exception panel and colours the normal button green.
    FrameLayout flException = helper
        .getView(R.id.fl_fp_fppphone_item_fireprevent_detail_no);
    FrameLayout flNormal = helper
        .getView(R.id.fl_fp_fppphone_item_fireprevent_detail_ok);
    TextView tvException = helper
        .getView(R.id.tv_fp_fppphone_item_fireprevent_detail_no);
    TextView tvNormal = helper
        .getView(R.id.tv_fp_fppphone_item_fireprevent_detail_ok);
    ImageView ivException = helper
        .getView(R.id.iv_fp_fppphone_item_fireprevent_detail_no_icon);
    ImageView ivNormal = helper
        .getView(R.id.iv_fp_fppphone_item_fireprevent_detail_ok_icon);
    LinearLayout llException = helper
        .getView(R.id.ll_fp_fppphone_item_fireprevent_exception);
    tvNormal.requestFocus();

    flException.setBackground(
        mContext.getResources().getDrawable(
            R.drawable.fp_fpbphone_stroke_1_a20_radius_4));
    tvException.setTextColor(
        mContext.getResources()
            .getColor(
                R.color.fp_fpbphone_color_alpha_70_black));
    ivException.setVisibility(View.GONE);

    item.setHandleStatus(1);
    mDeviceStatusListener.deviceStatusClick();
    // Hiding the panel does not clear the item's images or description, so switching back to
    // "problem" shows them again.
    llException.setVisibility(View.GONE);
    flNormal.setBackground(
        mContext.getResources().getDrawable(
            R.drawable.fp_fpbphone_stroke_1_02bf0f_radius_4));
    tvNormal.setTextColor(
        mContext.getResources()
            .getColor(R.color.fp_fpbphone_color_success));
    ivNormal.setVisibility(View.VISIBLE);
    Drawable drawable1 = mContext.getResources()
        .getDrawable(
            R.drawable.fp_fpbphone_detail_normal_right);
    tvNormal.setCompoundDrawables(drawable1, null, null, null);

  }

  /**
   * 显示故障图片
   */
  private void showFaultImage(final BaseViewHolder holder,
      final FacilityTypeResponse item) {
    // Read-only image list: the adapter is built with false and no camera footer is added.
    RecyclerView rvImage = holder
        .getView(R.id.rv_fp_fppphone_fireprevent_detail_image);
    final ImageListAdapter mImageAdapter = new ImageListAdapter(false);
    // A null or empty image list leaves the RecyclerView untouched.
    if (item.getImages() != null && item.getImages().size() > 0) {
      mImageAdapter.setNewData(item.getImages());
      LinearLayoutManager tempLinearLayoutManager = new LinearLayoutManager(
          mContext);
      tempLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      rvImage.setLayoutManager(tempLinearLayoutManager);
      rvImage.setAdapter(mImageAdapter);
      rvImage.addOnItemTouchListener(new hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view,
            int position) {
          // A tap on a thumbnail records this adapter and row, then opens the full-size picture at
          // the tapped position.
          mCurImageAdapter = (ImageListAdapter) adapter;
          mImageIndex = holder.getPosition(); // 新增图片所用的索引更新
          List<String> images = new ArrayList<>();
          PictureActivity.start(mActivity, view, item.getImages().get(position),
              "");
        }
      });
    }
  }

  /**
   * 添加故障图片
   */
  private void setTakePicture(final BaseViewHolder helper,
      final FacilityTypeResponse item) {
    RecyclerView rvImage = helper
        .getView(R.id.rv_fp_fppphone_fireprevent_detail_image);
    // A new editable adapter is created on each call and replaces whatever adapter the
    // RecyclerView held.
    final ImageListAdapter mImageAdapter = new ImageListAdapter(true);
    // Unlike showFaultImage, getImages is used here without a null check, so it must be non-null.
    // With fewer than three images the camera footer is added; with three or more it is removed,
    // e.g. 2 images show the footer and 3 do not.
    if (item.getImages().size() < 3) {
      addFootView(mImageAdapter, helper);
    } else {
      mImageAdapter.removeAllFooterView();
    }
    // The adapter is given the item's own image list, which the delete branch below edits in place
    // before calling setDataChange.
    mImageAdapter.setNewData(item.getImages());

    LinearLayoutManager tempLinearLayoutManager = new LinearLayoutManager(
        mContext);
    tempLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvImage.setLayoutManager(tempLinearLayoutManager);
    rvImage.setAdapter(mImageAdapter);

    mImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view,
          int position) {
        int clickId = view.getId();
        // Viewing a picture also records the adapter and row, like the camera footer does.
        if (clickId == R.id.iv_fp_fpbphone_item_image) { // 查看大图
          mCurImageAdapter = (ImageListAdapter) baseQuickAdapter;
          mImageIndex = helper.getAdapterPosition(); // 新增图片所用的索引更新
          // 点击图片查看大图
          PictureActivity
              .start(mActivity, view, mImageAdapter.getItem(position), "");
        } else if (clickId == R.id.iv_fp_fpbphone_item_image_del) { // 删除图片
          // The size check ignores a delete tap whose position is no longer inside the list.
          if (item.getImages().size() > position) {
            item.getImages().remove(position);
            // Re-adds the footer when removal leaves at least two images, e.g. 3 images with no
            // footer minus one gives 2 and the footer comes back.
            if (item.getImages().size() >= 2) {
              addFootView(mImageAdapter, helper);
            }
            mImageAdapter.setDataChange();
          }
        }
      }
    });

    // EditText异常信息
    ExtendedEditText etDesc = helper
        .getView(R.id.et_fp_fppphone_item_fireprevent_detail_description);
    // The stored description is filled in before this call's watcher is added, so filling it in
    // does not trigger that watcher.
    etDesc.setText(item.getDesc());
    // Caps the description at Cons.EDITTEXT_MAX_LENGTH_200 characters.
    InputUtil.setEditTextFilter(etDesc, Cons.EDITTEXT_MAX_LENGTH_200);

    etDesc.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1,
          int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1,
          int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Every edit writes the full text back to the item and then notifies the listener, so the
        // item always holds the current description.
        item.setDesc(editable.toString());
        LogUtil.d("desc:" + item.getDesc() + "/edit:" + editable.toString());
        mDeviceStatusListener.deviceStatusClick();
      }
    });
  }

  /**
   * 添加图片FootView（用于拍照）
   */
  private void addFootView(final ImageListAdapter mImageAdapter,
      final BaseViewHolder holder) {
    // Inflates the image item layout as the camera footer and appends it horizontally to the given
    // adapter.
    View footerView = mActivity.getLayoutInflater()
        .inflate(R.layout.fp_fpbphone_item_image, null);
    mImageAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
    footerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // 拍照检查相机权限和存储权限
        TakePictureUtil.getInstance().setActivity(mActivity)
            .checkAllPermission();
        // Stored so that getCurImageAdapter and getImageIndex point at this row once the picture
        // comes back.
        mImageIndex = holder.getAdapterPosition();
        mCurImageAdapter = mImageAdapter;
      }
    });
  }

  public ImageListAdapter getCurImageAdapter() {
    return mCurImageAdapter;
  }

  public int getImageIndex() {
    return mImageIndex;
  }

  /**
   * The callback has no arguments; the receiver reads the changed status or description from the
   * items itself.
   */
  public interface DeviceStatusHandleListener {
    void deviceStatusClick();
  }

}

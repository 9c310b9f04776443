/*
 * Lets the user write a feedback description, add a contact phone and attach camera photos, then
 * sends everything by email. The toolbar's submit action first checks the text and the network. A
 * background thread then compresses any photos into their own paths and hands text and paths to
 * SendMailUtil. The transport callbacks may arrive on another thread, so each one posts its UI
 * work to the main thread; only a delivered message closes the screen. Photos come from
 * TakePictureUtil after a permission check and are kept as paths in mImageBeans, the list handed
 * to the adapter.
 */
package hik.business.fp.settingphone.main.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.business.fp.settingphone.R;
import hik.business.fp.settingphone.main.mail.SendMailUtil;
import hik.business.fp.settingphone.main.util.BitmapUtils;
import hik.business.fp.settingphone.main.util.TakePictureUtil;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.InputUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.toast.HuiToast;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.event.TransportEvent;
import javax.mail.event.TransportListener;

/**
 * description：意见反馈
 */
public class FeedbackActivity extends BaseMVPDaggerActivity implements TransportListener {

    /**
     * onActivityResult takes a photo path only when the result carries this request code and
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 200;

    /**
     * Optional contact field. Its text is appended to the mail body on a new line.
     */
    EditText mEtPhone;
    EditText mEtDesc;
    private ImageListAdapter mAdapter;
    private RecyclerView mRvImageList;
    /**
     * Paths of the photos taken, in display order. Adapter positions in the click callbacks index
     * into this list.
     */
    private List<String> mImageBeans;
    private Disposable subscribe;
    private boolean isNeedCancel = true;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_settingphone_activity_feedback;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void init() {

        ToolBarOption option = new ToolBarOption()
                .setNeedNavigation(true)
                .setTitle(getString(R.string.fp_settingphone_feedback_title))
                .setRightText(getString(R.string.fp_settingphone_feedback_submit))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The description is the only required field. Empty text stops here with a
                        // toast, before any loading is shown.
                        if (TextUtils.isEmpty(mEtDesc.getText())) {
                            HuiToast.showToast(FeedbackActivity.this, getString(R.string.fp_settingphone_feedback_content_not_empty));
                        } else {
                            // Loading is shown before the network check, so each exit must dismiss
                            // it. The offline branch does so itself, and the mail callbacks do it
                            // later.
                            showLoading();

                            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            // getActiveNetworkInfo returns null when no network is active, so null
                            // counts as offline, as does an unavailable network.
                            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                            if (networkInfo == null || !networkInfo.isAvailable()) {
                                dismissLoading();
                                HuiToast.showToast(FeedbackActivity.this, getString(R.string.fp_settingphone_feedback_false_check_network));
                                return;
                            }

                            new Thread(new Runnable() { // 网络请求要在子线程中进行
                                @Override
                                public void run() {
                                    // Both edit fields are read on this worker thread, not on the
                                    // main thread.
                                    String content = mEtDesc.getText().toString();
                                    // The contact text always follows a newline, even when it is
                                    // empty. For example, "broken" with contact "123" gives
                                    // "broken\n123".
                                    content += "\n" + mEtPhone.getText();
                                    // With no photos, the plain-text overload of send is used.
                                    if (mImageBeans == null || mImageBeans.size() == 0) {
                                        SendMailUtil.send(content, FeedbackActivity.this);
                                    } else {
                                        // 先压缩图片
                                        for (String path : mImageBeans) {
                                            // Each photo's compressed output goes to the same path
                                            // it was read from, with a size argument of 345600.
                                            // The list of paths sent afterwards is unchanged.
                                            BitmapUtils.compressToSize(path, new File(path), 345600);
                                        }
                                        // This activity is passed along and implements
                                        // TransportListener. Its callbacks below end the loading
                                        // state.
                                        SendMailUtil.send(mImageBeans, content, FeedbackActivity.this);
                                    }
                                }
                            }).start();
                        }
                    }
                });

        setToolBar(option);

        // Must run before the steps below, which use the bound fields.
        bindView();

        // Caps the description through InputUtil with a limit of 200.
        InputUtil.setEditTextFilter(mEtDesc, 200);

        // True shows a delete badge on every photo cell.
        mAdapter = new ImageListAdapter(true);

        mImageBeans = new ArrayList<>();
        mAdapter.setNewData(mImageBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImageList.setLayoutManager(manager);
        // The footer acts as the "add photo" tile. It is present while fewer than three photos
        // exist. It is inflated against the list, which needs its layout manager by then.
        addFooterView();
        mRvImageList.setAdapter(mAdapter);

        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Tapping a photo opens it full size from its stored path.
                if (id == R.id.fp_settingphone_item_image) {
                    String imageItem = mImageBeans.get(position);
                    PictureActivity.start(FeedbackActivity.this, view, imageItem, "");
                } else if (id == R.id.fp_settingphone_item_image_del) {
                    // Ignores a position that is past the end of the list.
                    if (mImageBeans.size() > position) {
                        mImageBeans.remove(position);
                        // Only a drop from three photos leaves two, and at three setDataChange had
                        // removed the add tile. For example, going from 3 to 2 re-adds the tile,
                        // while going from 2 to 1 does not, because the tile is still there.
                        if (mImageBeans.size() >= 2) {
                            addFooterView();
                        }
                        // Refreshes the list and removes the footer again only if three or more
                        // photos remain.
                        mAdapter.setDataChange();
                    }
                }
            }
        });
    }

    private void bindView() {
        mRvImageList = (RecyclerView) ViewUtil.findViewById(this, R.id.rv_fp_patrolphone_feedback_image);
        mEtDesc = (EditText) ViewUtil.findViewById(this, R.id.fp_settingphone_feedback_edit);
        mEtPhone = (EditText) ViewUtil.findViewById(this, R.id.et_fp_settingphone_feedback_contact_phone);
    }

    /**
     * Inflates the photo cell layout as the add tile. Each call appends another footer view, which
     * is why the delete path adds one only when the count falls from three.
     */
    private void addFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.fp_settingphone_item_image, mRvImageList, false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permission checks go through TakePictureUtil. A grant comes back to
                // onRequestPermissionsResult, which then opens the camera.
                TakePictureUtil.getInstance().setActivity(FeedbackActivity.this).checkAllPermission();
            }
        });
        mAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked before the camera opens.
        if (requestCode == PermissionUtil.REQUEST_PERMISSION_ALL && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            TakePictureUtil.getInstance().useCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture adds nothing. The path is the one TakePictureUtil holds for the last
        // capture.
        if (REQUEST_CODE_TAKE_PICTURE == requestCode && resultCode == RESULT_OK) {
            String path = TakePictureUtil.getInstance().getPath();
            mImageBeans.add(path);
            // Once the third photo arrives, setDataChange removes the add tile.
            mAdapter.setDataChange();
        }
    }

    /**
     * 检查是否是正确的手机号
     *
     * @param phoneNo 参数
     * @return true是 false不是
     */
    public static boolean isPhoneNumber(CharSequence phoneNo) {
        if (TextUtils.isEmpty(phoneNo)) {
            return false;
        }
        // Only 11-character input gets further. For example, "13812345678" reaches the pattern,
        // while "+8613812345678" fails here.
        if (phoneNo.length() != 11) {
            return false;
        }
        for (int i = 0; i < 11; i++) {
            if (!PhoneNumberUtils.isISODigit(phoneNo.charAt(i))) {
                return false;
            }
        }
        //China's phone number rule
        String expression = "^((13[^4,\\D])|(134[^9,\\D])|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}$";
        // The pattern checks the prefix and then exactly eight more digits. For example,
        // "13812345678" matches through 13[^4,\D] followed by 12345678.
        Pattern p = Pattern.compile(expression);
        Matcher m = p.matcher(phoneNo.toString());
        return m.matches();
    }

    /**
     * The toast, dismissal and finish run on the main thread. Success is the only outcome that
     * closes the screen.
     */
    @Override
    public void messageDelivered(final TransportEvent e) {
        LogUtil.d(TAG, "messageDelivered" + Thread.currentThread().getName());
        isNeedCancel = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                HuiToast.showToast(FeedbackActivity.this, getString(R.string.fp_settingphone_feedback_success));
                finish();
            }
        });
    }

    /**
     * Failure dismisses loading and shows a toast but keeps the screen open, so the user can
     * submit again.
     */
    @Override
    public void messageNotDelivered(final TransportEvent e) {
        LogUtil.d(TAG, "messageNotDelivered");
        isNeedCancel = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                HuiToast.showToast(FeedbackActivity.this, getString(R.string.fp_settingphone_feedback_false));
            }
        });
    }

    /**
     * A partial delivery only dismisses loading. No toast is shown and the screen stays open.
     */
    @Override
    public void messagePartiallyDelivered(TransportEvent e) {
        LogUtil.d(TAG, "messagePartiallyDelivered");
        isNeedCancel = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}

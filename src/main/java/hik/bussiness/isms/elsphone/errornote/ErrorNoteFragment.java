/*
 * Shows a video-stream error note with the error code, camera name, camera index code, stream
 * query URL and trace id. These are taken in that order from a string list given to newInstance.
 * Before display, the URL has every IPv4 address followed by a colon partly masked by
 * hideIpAndPort and replaceAction. The back button removes the fragment stored under the
 * resource-type tag, with a slide animation.
 */
package hik.bussiness.isms.elsphone.errornote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.bussiness.isms.elsphone.R;
import hik.common.isms.basic.base.BaseFragment;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ErrorNoteFragment extends BaseFragment implements View.OnClickListener{

    private static final String ARGS_FRAGMENT_ERROR_NOTES = "args_fragment_error_notes";

    private static final String ARGS_FRAGMENT_RESOURCE_TYPE = "args_fragment_resource_type";

    private ArrayList<String> mErrorNoteContents;

    private String mResourceType;

    /**
     * Values go into the arguments Bundle, so they are available again in onCreate after the
     * fragment is recreated. For the back button to work, the caller must add the fragment using
     * resourceType as its tag.
     */
    public static ErrorNoteFragment newInstance(ArrayList<String> errorNoteContents, String resourceType) {
        ErrorNoteFragment fragment = new ErrorNoteFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARGS_FRAGMENT_ERROR_NOTES, errorNoteContents);
        args.putString(ARGS_FRAGMENT_RESOURCE_TYPE, resourceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mErrorNoteContents = bundle.getStringArrayList(ARGS_FRAGMENT_ERROR_NOTES);
            // getArguments() returns the same Bundle already held in bundle. A null Bundle leaves
            // both fields null.
            mResourceType = getArguments().getString(ARGS_FRAGMENT_RESOURCE_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.elsphone_fragment_error_note, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * Expects mErrorNoteContents to be non-null with at least five entries, indexed 0 to 4. A null
     * or shorter list throws here while the view is being created.
     */
    private void initView(View rootView) {
        rootView.findViewById(R.id.back_button).setOnClickListener(this);
        TextView tvErrorCode = rootView.findViewById(R.id.isms_video_stream_error_code);
        tvErrorCode.setText(mErrorNoteContents.get(0));

        TextView tvCameraName = rootView.findViewById(R.id.isms_video_camera_name);
        tvCameraName.setText(mErrorNoteContents.get(1));

        TextView tvCameraIndexCode = rootView.findViewById(R.id.isms_video_camera_index_code);
        tvCameraIndexCode.setText(mErrorNoteContents.get(2));

        TextView tvQueryStreamUrl = rootView.findViewById(R.id.isms_video_query_stream_url);
        tvQueryStreamUrl.setText(hideIpAndPort(mErrorNoteContents.get(3)));

        TextView tvTraceId = rootView.findViewById(R.id.isms_video_trace_id);
        tvTraceId.setText(mErrorNoteContents.get(4));
    }

    /**
     * 隐藏 url中的IP和端口号
     */
    private String hideIpAndPort(String url) {
        // Matches a dotted four-number host followed by a colon and up to five digits. Because the
        // colon group is required, an IP with no port is left unmasked, while "host:" with an
        // empty port still matches.
        String pattern = "(2(5[0-5]{1}|[0-4]\\d{1})|[0-1]?\\d{1,2})"
                        + "(\\.(2(5[0-5]{1}|[0-4]\\d{1})|[0-1]?\\d{1,2})){3}"
                        + "(:\\d{0,5})";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(url);
        StringBuffer sb = new StringBuffer();
        // Each match is replaced by its masked form, and appendTail then copies the text after the
        // last match. A URL with no match comes back unchanged.
        while (m.find()) {
            String target = m.group();
            m.appendReplacement(sb,  replaceAction(target));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private String replaceAction(String target) {
        if (TextUtils.isEmpty(target)) {
            return "***********";
        }
        int pointCount = 0;
        int portIndex = 0;
        char[] targetCharList = target.toCharArray();
        StringBuilder targetBuilder = new StringBuilder();
        int len = targetCharList.length;
        for (int i = 0; i < len; i++) {
            if (targetCharList[i] == '.') {
                pointCount++;
                targetBuilder.append(".");
            } else if (pointCount >= 1 && pointCount < 3) {
                targetBuilder.append("*");
            } else if (targetCharList[i] == ':') {
                portIndex = i;
                targetBuilder.append(":");
            } else if (portIndex > 0 && i > (portIndex + 1) && i < len - 1) {
                targetBuilder.append("*");
            } else {
                targetBuilder.append(targetCharList[i]);
            }
        }
        return targetBuilder.toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            onBackPress();
        }
    }

    /**
     * Returns silently when there is no FragmentManager or no fragment under the mResourceType
     * tag, for example a null tag or a different one. commitAllowingStateLoss lets the removal run
     * even after state has been saved, accepting that it may be lost on restore.
     */
    private void onBackPress() {
        FragmentManager fragmentManager = getFragmentManager();
        if (null == fragmentManager) {
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(mResourceType);
        if (null == fragment) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // setCustomAnimations applies only to operations added after it in the transaction, so it
        // must come before remove.
        transaction.setCustomAnimations(R.animator.isms_isecure_fragment_slide_right_enter,
                R.animator.isms_isecure_fragment_slide_right_exit);
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();

    }
}

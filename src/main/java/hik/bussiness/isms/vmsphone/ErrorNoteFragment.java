/*
 * Shows a read-only error report built from a list of five strings and a resource type passed as
 * fragment arguments. newInstance stores both in the argument Bundle, and onCreate reads them back
 * into fields. onCreateView inflates the layout and fills it through initView. The fourth string,
 * a URL, goes through hideIpAndPort before display, which masks parts of an IPv4 address or a
 * host's port. A listener set by the host receives clicks on the title bar's left view.
 */
package hik.bussiness.isms.vmsphone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.isms.basic.base.BaseFragment;
import hik.common.isms.basic.utils.HuiSDKUtils;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ErrorNoteFragment extends BaseFragment {
	private ArrayList<String> mErrorNoteContents;
	private OnBackPressClickListener mOnBackPressClickListener;
	private String mErrorNoteResourceType;

	public interface OnBackPressClickListener {
		void onBackPress(View view);
	}

	/**
	 * Fragment arguments are kept when the system recreates the fragment, which is why onCreate
	 * reads the data back from them. The list must hold at least five entries, because initView
	 * reads indices 0 to 4.
	 */
	public static ErrorNoteFragment newInstance(final ArrayList<String> errorNoteContents, String resourceType) {
		ErrorNoteFragment fragment = new ErrorNoteFragment();
		Bundle args = new Bundle();
		args.putStringArrayList("args_fragment_error_notes", errorNoteContents);
		args.putString("args_fragment_resource_type", resourceType);
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments both fields stay null, so the fragment has to be created through
		// newInstance.
		Bundle bundle = getArguments();
		if (null != bundle) {
			mErrorNoteContents = bundle.getStringArrayList("args_fragment_error_notes");
			mErrorNoteResourceType = bundle.getString("args_fragment_resource_type");
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.vmsphone_fragment_error_note, container, false);
		initView(contentView);
		return contentView;
	}

	private void initView(View view) {
		IsmsCommonTitleBar ismsCommonTitleBar = view.findViewById(R.id.toolbar_title);
		ismsCommonTitleBar.setLeftViewOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored until setOnBackPressClickListener has been called.
				if (null != mOnBackPressClickListener) {
					mOnBackPressClickListener.onBackPress(v);
				}
			}
		});
		int textColor = HuiSDKUtils.getNeutral2_70();
		TextView errorCodeTipView = view.findViewById(R.id.isms_video_stream_error_code_tip);
		errorCodeTipView.setTextColor(textColor);
		TextView errorCodeView = view.findViewById(R.id.isms_video_stream_error_code);
		errorCodeView.setTextColor(textColor);
		// Indices are positional, matching the view ids: 0 error code, 1 camera name, 2 camera
		// index code, 3 URL, 4 trace id.
		errorCodeView.setText(mErrorNoteContents.get(0));

		TextView cameraNameTipView = view.findViewById(R.id.isms_video_camera_name_tip);
		cameraNameTipView.setTextColor(textColor);
		TextView cameraNameView = view.findViewById(R.id.isms_video_camera_name);
		cameraNameView.setText(mErrorNoteContents.get(1));
		cameraNameView.setTextColor(textColor);

		TextView cameraIndexCodeTipView = view.findViewById(R.id.isms_video_camera_index_code_tip);
		cameraIndexCodeTipView.setTextColor(textColor);
		TextView cameraIndexCodeView = view.findViewById(R.id.isms_video_camera_index_code);
		cameraIndexCodeView.setText(mErrorNoteContents.get(2));
		cameraIndexCodeView.setTextColor(textColor);

		TextView queryStreamUrlTipView = view.findViewById(R.id.isms_video_query_stream_url_tip);
		queryStreamUrlTipView.setTextColor(textColor);
		// Only the exact value "error_fragment_talk" switches the URL label to the talk wording.
		// Any other value, null included, uses the stream URL label.
		if ("error_fragment_talk".equals(mErrorNoteResourceType)) {
			queryStreamUrlTipView.setText(R.string.vmsphone_error_note_view_talk_url);
		} else {
			queryStreamUrlTipView.setText(R.string.vmsphone_error_note_view_query_stream_url);
		}
		TextView queryStreamUrlView = view.findViewById(R.id.isms_video_query_stream_url);
		queryStreamUrlView.setText(hideIpAndPort(mErrorNoteContents.get(3)));
		queryStreamUrlView.setTextColor(textColor);

		TextView traceIdTipView = view.findViewById(R.id.isms_video_trace_id_tip);
		traceIdTipView.setTextColor(textColor);
		TextView traceIdView = view.findViewById(R.id.isms_video_trace_id);
		traceIdView.setTextColor(textColor);
		traceIdView.setText(mErrorNoteContents.get(4));
	}

	/**
	 * Returns a fixed asterisk string for null or empty input. Otherwise every IPv4-with-port
	 * match is rewritten by replaceAction. Only if there is no such match does it try host names
	 * ending in a listed suffix plus a port, rewritten by replaceOnlyPortAction. Text outside the
	 * matches is copied unchanged.
	 */
	private String hideIpAndPort(String url) {
		if (TextUtils.isEmpty(url)) {
			return "***********";
		}
		// Matches four dot-separated numbers from 0 to 255, then a colon and up to five digits.
		// The colon group is required, so an address with no ':' does not match here.
		String pattern = "(2(5[0-5]{1}|[0-4]\\d{1})|[0-1]?\\d{1,2})(\\.(2(5[0-5]{1}|[0-4]\\d{1})|[0-1]?\\d{1,2})){3}(:\\d{0,5})";
		// 创建 Pattern 对象
		Pattern r = Pattern.compile(pattern);

		// 现在创建 matcher 对象
		Matcher matcher = r.matcher(url);
		boolean isIpAndPort = false;
		StringBuffer stringBuffer = new StringBuffer();
		while(matcher.find()) {
			isIpAndPort = true;
			String ipAndPort = matcher.group();
			matcher.appendReplacement(stringBuffer, replaceAction(ipAndPort));
		}
		if (!isIpAndPort) {//域名
			matcher = Pattern.compile("[^//]*?\\.(com|cn|net|org|biz|info|cc|tv)(:\\d{0,5})").matcher(url);
			while(matcher.find()) {
				String hostAndPort = matcher.group();
				matcher.appendReplacement(stringBuffer, replaceOnlyPortAction(hostAndPort));
			}
		}
		// The tail is taken from whichever matcher ran last. It copies the rest after the final
		// match, or the whole URL when nothing matched.
		matcher.appendTail(stringBuffer);
		return stringBuffer.toString();
	}

	/**
	 * Keeps the host, the colon, and the first and last port digits, and masks the digits between
	 * them. For example, "abc.com:4433" becomes "abc.com:4**3". A port of one or two digits is
	 * left as it is.
	 */
	private String replaceOnlyPortAction(String hostAndPort) {
		if (TextUtils.isEmpty(hostAndPort)) {
			return "***********";
		}
		char[] chars = hostAndPort.toCharArray();
		StringBuilder stringBuilder = new StringBuilder();
		int portIndex = 0;//：的坐标
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			if (chars[i] == ':') {
				portIndex = i;
				stringBuilder.append(":");
			} else if (portIndex > 0 && i > (portIndex + 1) &&
					i < (length - 1)) {
				stringBuilder.append("*");
			} else {
				stringBuilder.append(chars[i]);
			}
		}
		return stringBuilder.toString();
	}

	private String replaceAction(String ipAndPort) {
		if (TextUtils.isEmpty(ipAndPort)) {
			return "***********";
		}
		char[] chars = ipAndPort.toCharArray();
		StringBuilder stringBuilder = new StringBuilder();
		int pointNum = 0;//点的数量
		int portIndex = 0;//：的坐标
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			if (chars[i] == '.') {
				pointNum += 1;
				stringBuilder.append(".");
			} else if (pointNum >= 1 && pointNum < 3) {
				stringBuilder.append("*");
			} else if (chars[i] == ':') {
				portIndex = i;
				stringBuilder.append(":");
			} else if (portIndex > 0 && i > (portIndex + 1) &&
					i < (length - 1)) {
				stringBuilder.append("*");
			} else {
				stringBuilder.append(chars[i]);
			}
		}
		return stringBuilder.toString();
	}

	public void setOnBackPressClickListener(OnBackPressClickListener onBackPressClickListener) {
		this.mOnBackPressClickListener = onBackPressClickListener;
	}
}

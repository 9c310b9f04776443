/*
 * Keeps one process-wide selection of ResourceBean items, with a temporary list and a final list
 * each for preview and playback. The type string picks the pair: "preview" allows up to 16 entries
 * and "playback" up to 4. Any other type gets an empty list, 0, null or ADD_OBJECT_FAIL. Entries
 * are matched by getIndexCode, and re-adding a code removes the old entry and appends the new one
 * at the end. The getters return the live lists, so callers read and change the shared state
 * directly.
 */
package hik.bussiness.isms.vmsphone;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:
 * 维护预览、回放中选中的resourceBean的内容
 */
public class SelectedResourceList {
	/**
	 * Created when the class is loaded; getIns returns this same instance every time.
	 */
	private static final SelectedResourceList ourInstance = new SelectedResourceList();

	public static SelectedResourceList getIns() {
		return ourInstance;
	}

	private List<ResourceBean> mTempPreviewResourceList = new ArrayList<>(16);
	private List<ResourceBean> mTempPlaybackResourceList = new ArrayList<>(4);
	private List<ResourceBean> mFinalPreviewResourceList = new ArrayList<>(16);
	private List<ResourceBean> mFinalPlaybackResourceList = new ArrayList<>(4);

	private SelectedResourceList() {
	}

	public static final int ADD_OBJECT_FAIL = -1;

	/**
	 * For an unknown type, Collections.emptyList() is returned, and it throws
	 * UnsupportedOperationException on add.
	 */
	public List<ResourceBean> finalList(String resourceType) {
		if (TextUtils.equals(resourceType, "preview")) {
			return mFinalPreviewResourceList;
		}
		if (TextUtils.equals(resourceType, "playback")) {
			return mFinalPlaybackResourceList;
		}
		return Collections.emptyList();
	}

	public ResourceBean removeFromFinal(String resourceType, String source) {
		if (TextUtils.equals(resourceType, "preview")) {
			return removeOfList(source, mFinalPreviewResourceList);
		}
		if (TextUtils.equals(resourceType, "playback")) {
			return removeOfList(source, mFinalPlaybackResourceList);
		}
		return null;
	}

	/**
	 * Works like add but on the final list, and shows no toast when full. The size check runs
	 * before de-duplication, so re-adding an existing code to a full list also fails.
	 */
	public int addToFinal(String resourceType, @NonNull ResourceBean object) {
		if (TextUtils.equals(resourceType, "preview")) {
			if (mFinalPreviewResourceList.size() >= 16) {
				return ADD_OBJECT_FAIL;
			}
			addAfterRemoveDuplication(object, mFinalPreviewResourceList);
			return mFinalPreviewResourceList.indexOf(object);
		}
		if (TextUtils.equals(resourceType, "playback")) {
			if (mFinalPlaybackResourceList.size() >= 4) {
				return ADD_OBJECT_FAIL;
			}
			addAfterRemoveDuplication(object, mFinalPlaybackResourceList);
			return mFinalPlaybackResourceList.indexOf(object);
		}
		return ADD_OBJECT_FAIL;
	}

	public List<ResourceBean> tempList(String resourceType) {
		if (TextUtils.equals(resourceType, "preview")) {
			return mTempPreviewResourceList;
		}
		if (TextUtils.equals(resourceType, "playback")) {
			return mTempPlaybackResourceList;
		}
		return Collections.emptyList();
	}

	/**
	 * Counts only the temporary list; the final list's size has to be read through finalList.
	 */
	public int size(String resourceType) {
		if (TextUtils.equals(resourceType, "preview")) {
			return mTempPreviewResourceList.size();
		}
		if (TextUtils.equals(resourceType, "playback")) {
			return mTempPlaybackResourceList.size();
		}
		return 0;
	}

	/**
	 * 查找对象
	 *
	 * @param source
	 * @return -1: 对象不在列表中, 其他：已经在列表中
	 */
	public int contain(String resourceType, String source) {
		if (TextUtils.equals(resourceType, "preview")) {
			return containOfList(source, mTempPreviewResourceList);
		}
		if (TextUtils.equals(resourceType, "playback")) {
			return containOfList(source, mTempPlaybackResourceList);
		}
		return ADD_OBJECT_FAIL;
	}

	public ResourceBean remove(String resourceType, String source) {
		if (TextUtils.equals(resourceType, "preview")) {
			return removeOfList(source, mTempPreviewResourceList);
		}
		if (TextUtils.equals(resourceType, "playback")) {
			return removeOfList(source, mTempPlaybackResourceList);
		}
		return null;
	}

	/**
	 * 往列表尾部添加内容,若已在列表里,会先删除原位置的对象
	 *
	 * @param object
	 * @return -1： 加入失败 其他：对象在列表中的位置
	 */
	public int add(String resourceType, @NonNull ResourceBean object) {
		if (TextUtils.equals(resourceType, "preview")) {
			if (mTempPreviewResourceList.size() >= 16) {
				ToastUtils.showShort(ISMSUtils.getString(R.string.vmsphone_reach_selected_max_num));
				return ADD_OBJECT_FAIL;
			}
			addAfterRemoveDuplication(object, mTempPreviewResourceList);
			// The re-added bean is always last. For example, [A, B, C] plus B2, which shares B's
			// code, becomes [A, C, B2].
			return mTempPreviewResourceList.indexOf(object);
		}
		if (TextUtils.equals(resourceType, "playback")) {
			if (mTempPlaybackResourceList.size() >= 4) {
				ToastUtils.showShort(ISMSUtils.getString(R.string.vmsphone_reach_selected_max_num));
				return ADD_OBJECT_FAIL;
			}
			addAfterRemoveDuplication(object, mTempPlaybackResourceList);
			return mTempPlaybackResourceList.indexOf(object);
		}
		return ADD_OBJECT_FAIL;
	}

	/**
	 * Returns the position of the first entry whose code equals source, or -1. TextUtils.equals
	 * treats two nulls as equal, so a null source matches an entry whose code is null.
	 */
	private int containOfList(String source, @NonNull List<ResourceBean> list) {
		int index = -1;
		for (ResourceBean object : list) {
			if (TextUtils.equals(source, object.getIndexCode())) {
				index = list.indexOf(object);
				break;
			}
		}
		return index;
	}

	private int addAfterRemoveDuplication(ResourceBean object, @NonNull List<ResourceBean> list) {
		// A null object adds nothing, and since no null is ever stored, the caller's indexOf then
		// returns -1.
		if (object == null) {
			return ADD_OBJECT_FAIL;
		}
		String item = object.getIndexCode();
		if (containOfList(item, list) == ADD_OBJECT_FAIL) {
			list.add(object);
		} else {
			int index = -1;
			for (ResourceBean it : list) {
				if (TextUtils.equals(item, it.getIndexCode())) {
					index = list.indexOf(it);
					break;
				}
			}
			// index is never -1 here, because containOfList has just matched the same code using
			// the same test.
			list.remove(index);
			list.add(object);
		}
		return list.size();
	}

	private ResourceBean removeOfList(String source, @NonNull List<ResourceBean> list) {
		int index = -1;
		for (ResourceBean object : list) {
			if (TextUtils.equals(source, object.getIndexCode())) {
				index = list.indexOf(object);
				break;
			}
		}
		if (index >= 0) {
			return list.remove(index);
		}
		return null;
	}

	/**
	 * Empties the temporary and final preview selections together.
	 */
	public void clearPreviewList() {
		mTempPreviewResourceList.clear();
		mFinalPreviewResourceList.clear();
	}

	public void clearPlaybackList() {
		mTempPlaybackResourceList.clear();
		mFinalPlaybackResourceList.clear();
	}
}

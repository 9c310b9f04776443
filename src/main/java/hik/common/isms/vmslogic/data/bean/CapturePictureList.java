/*
 * Holds one page of capture-picture results that Gson fills from the keys total, pageNo, pageSize
 * and list, each mapped onto an m-prefixed field. Plain setters let callers build or change a page
 * after parsing.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CapturePictureList {
	@SerializedName("total")
	private int mTotal;

	@SerializedName("pageNo")
	private int mPageNo;

	@SerializedName("pageSize")
	private int mPageSize;

	/**
	 * Has no SerializedName, so Gson matches it under its own field name.
	 */
	private String cameraIndexCode;

	@SerializedName("list")
	private List<CapturePictureBean> mList;

	public List<CapturePictureBean> getList() {
		return mList;
	}

	public void setList(List<CapturePictureBean> list) {
		mList = list;
	}

	public int getTotal() {
		return mTotal;
	}

	public void setTotal(int total) {
		mTotal = total;
	}

	public int getPageNo() {
		return mPageNo;
	}

	public void setPageNo(int pageNo) {
		mPageNo = pageNo;
	}

	public int getPageSize() {
		return mPageSize;
	}

	public void setPageSize(int pageSize) {
		mPageSize = pageSize;
	}

	public String getCameraIndexCode() {
		return cameraIndexCode;
	}

	public void setCameraIndexCode(String cameraIndexCode) {
		this.cameraIndexCode = cameraIndexCode;
	}
}

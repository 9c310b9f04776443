/*
 * Pairs a date string with the pictures grouped under it; the loader's comparator sorts groups by
 * that date.
 */
package hik.bussiness.isms.filemanager.data.bean;

import java.util.List;

/**
 * 按日期组织好的图片list group
 */
public class PictureGroup {
    private String mDateInfo;
    private List<LocalPicture> mThumbnailList;

    public PictureGroup(String dateInfo,List<LocalPicture> thumbnailList) {
        mDateInfo = dateInfo;
        // The list is kept by reference, so later changes to it show up through the getters.
        mThumbnailList = thumbnailList;
    }

    public String getDateInfo() {
        return mDateInfo;
    }

    public List<LocalPicture> getThumbnailList() {
        return mThumbnailList;
    }

    //一个组的size
    public int getGroupSize() {
        // Throws NullPointerException if the group was built with a null list.
        return mThumbnailList.size();
    }

}

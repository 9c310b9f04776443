/*
 * Feeds a pager with one FileImagesFragment per LocalPicture, giving each page its picture, its
 * position and the total count; setList swaps in a new list and refreshes the pages.
 */
package hik.bussiness.isms.filemanager.image;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import hik.bussiness.isms.filemanager.data.bean.LocalPicture;

import java.util.List;

public class ImageAdapter extends FragmentStatePagerAdapter {

    private List<LocalPicture> imageList ;

    public ImageAdapter(FragmentManager fm , List<LocalPicture> imageList) {
        super(fm);
        this.imageList = imageList;
    }

    @Override
    public Fragment getItem(int position) {
        return FileImagesFragment.getInstance(imageList.get(position) , position , getCount());
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as gone after
     * notifyDataSetChanged, so all pages are rebuilt from the new list rather than reused.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    public void setList(List<LocalPicture> list) {
        this.imageList = list;
        this.notifyDataSetChanged();
    }
}

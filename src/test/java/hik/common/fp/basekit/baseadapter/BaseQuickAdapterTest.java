package hik.common.fp.basekit.baseadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The paging and row-click rules of the list screens' adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    static class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        Adapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item).addOnClickListener(android.R.id.text1);
        }
    }

    private static void layout(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lastRowAsksForTheNextPageUntilTheEndAndChildClicksReachTheListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        Adapter adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        List<String> requests = new ArrayList<>();
        adapter.setOnLoadMoreListener(() -> requests.add("page"), recyclerView);

        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        layout(recyclerView);
        assertEquals(1, requests.size());
        // no second request while the page is loading
        layout(recyclerView);
        assertEquals(1, requests.size());

        adapter.addData(Arrays.asList("c", "d"));
        adapter.loadMoreComplete();
        layout(recyclerView);
        assertEquals(2, requests.size());

        adapter.loadMoreEnd();
        layout(recyclerView);
        assertEquals(2, requests.size());
        assertEquals(5, adapter.getItemCount());

        List<String> clicks = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.add("adapter " + position));
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("touch " + a.getItem(position));
            }
        });
        recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(android.R.id.text1).performClick();
        assertEquals(Arrays.asList("adapter 2", "touch c"), clicks);
    }
}

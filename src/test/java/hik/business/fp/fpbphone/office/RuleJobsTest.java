/*
 * Checks the rule-and-duty file screens and the leadership records, with ShadowPdfRenderer
 * standing in for the platform's PdfRenderer so PDF pages can be counted. Two tests read the
 * per-type counts of RulerDutyCountActivity before and after the filter popup, comparing them in
 * list order. The first then follows one type into its file list and opens a file in the PDF
 * pager. The leadership test opens records by menu key: one attachment shows as PDF pages, the
 * other as a picture list on the same file screen.
 */
package hik.business.fp.fpbphone.office;

import static hik.business.fp.fpbphone.office.OfficeApp.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyCountResponse;
import hik.business.fp.fpbphone.main.ui.activity.LeadershipActivity;
import hik.business.fp.fpbphone.main.ui.activity.LeadershipFileActivity;
import hik.business.fp.fpbphone.main.ui.activity.RulerDutyCountActivity;
import hik.business.fp.fpbphone.main.ui.activity.RulerDutyListActivity;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.fp.baseline.port.module.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rule and duty files counted, listed and opened (a PDF in the pager); leadership records and their files. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class RuleJobsTest {
    @Rule
    public final OfficeApp s = new OfficeApp();

    // Collects each row's message, which the count screen shows as the number for its type.
    // Keeping list order makes list equality also check the order of the four types.
    private static List<String> counts(RecyclerView list) {
        List<String> counts = new ArrayList<>();
        for (Object row : rows(list)) {
            counts.add(((RulerDutyCountResponse) row).getMessage());
        }
        return counts;
    }

    /** The PDF pager the file screen shows once the file is downloaded. */
    private ViewPager pdfPager(LeadershipFileActivity file) {
        // Polls until the pager is in the view tree, then looks it up again to return it.
        s.await("the PDF pager", () -> file.findViewById(R.id.fp_fpbphone_pdfviewpager) != null);
        return file.findViewById(R.id.fp_fpbphone_pdfviewpager);
    }

    @Test
    public void aUnitsRuleFilesAreCountedByTypeAndOneOpensAsAPdf() {
        s.openTile(R.id.fp_baseline_port_menu_ruleduty);
        RulerDutyCountActivity count = s.screen(RulerDutyCountActivity.class);
        RecyclerView types = count.findViewById(R.id.fp_fpbphone_recyclerview);
        // With no filter the four types count 2, 1, 1 and 0 files.
        s.await("the counts", () -> counts(types).equals(java.util.Arrays.asList("2", "1", "1", "0")));

        s.app.click(R.id.fp_fpbphone_imageview);
        // The filter opens as a PopupWindow, read as the latest one the application's shadow
        // recorded.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        s.app.tap(filter.findViewById(R.id.fp_fpbphone_tv_unit));
        // Tapping the unit field opens a second popup. The await waits for the latest content view
        // to stop being the filter, while the filter view kept above stays reachable for the
        // confirm tap.
        s.await("the units", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != filter);
        RecyclerView units = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_fp_fpbphone_pop_list);
        s.await("the unit list", () -> rows(units).size() == 2);
        s.app.tap(s.row(units, 0, R.id.tv_fp_fpbphone_pop_item_content));
        s.app.tap(filter.findViewById(R.id.fp_fpbphone_tv_confirm));
        // With the first unit chosen, the first type drops from 2 to 1 and the others stay, so its
        // other file belongs to another unit.
        s.await("the unit's counts", () -> counts(types).equals(java.util.Arrays.asList("1", "1", "1", "0")));

        s.app.tap(s.row(types, 0, R.id.fp_fpbphone_fl_container));
        RulerDutyListActivity files = s.screen(RulerDutyListActivity.class);
        RecyclerView list = files.findViewById(R.id.fp_fpbphone_recyclerview);
        // The file list keeps the unit filter: one rule, matching the filtered count of 1.
        s.await("the unit's rules", () -> rows(list).size() == 1);
        s.app.tap(s.row(list, 0, R.id.fp_fpbphone_tv_preview));
        LeadershipFileActivity file = s.screen(LeadershipFileActivity.class);
        // the PDF's two pages (the platform's renderer stands in: Robolectric cannot run it)
        assertEquals(2, pdfPager(file).getAdapter().getCount());
    }

    @Test
    public void theFilterConfirmedWithNoUnitCountsEveryUnit() {
        // Confirming the filter with nothing chosen gives the same four counts as the unfiltered
        // start.
        s.openTile(R.id.fp_baseline_port_menu_ruleduty);
        RecyclerView types = s.screen(RulerDutyCountActivity.class).findViewById(R.id.fp_fpbphone_recyclerview);
        s.await("the counts", () -> counts(types).size() == 4);
        s.app.click(R.id.fp_fpbphone_imageview);
        s.app.tap(OfficeApp.popup().findViewById(R.id.fp_fpbphone_tv_confirm));
        s.await("the counts again", () -> counts(types).equals(java.util.Arrays.asList("2", "1", "1", "0")));
    }

    @Test
    public void leadershipRecordsOpenTheirFiles() {
        MainActivity main = s.signIn("admin", "Admin#2024");
        // no tile has this key: the module's menu opens it as the key asks
        HiMenuManager.getInstance().startMenuActivity(main, "fpphone_leaderresumption");
        // Two records come back, each with its own kind of attachment.
        LeadershipActivity records = s.screen(LeadershipActivity.class);
        RecyclerView list = records.findViewById(R.id.fp_fpbphone_rv_leadershiplist);
        s.await("the records", () -> rows(list).size() == 2);
        s.app.tap(s.row(list, 0, R.id.fp_fpbphone_tv_leadership_annex));
        LeadershipFileActivity pdf = s.screen(LeadershipFileActivity.class);
        // The first record's attachment is a one-page PDF.
        assertEquals(1, pdfPager(pdf).getAdapter().getCount());
        pdf.finish();

        s.screen(LeadershipActivity.class);
        // The second record's attachment shows in the picture list rather than the pager.
        s.app.tap(s.row(list, 1, R.id.fp_fpbphone_tv_leadership_annex));
        LeadershipFileActivity picture = s.screen(LeadershipFileActivity.class);
        RecyclerView pictures = picture.findViewById(R.id.fp_fpbphone_rv);
        s.await("the record's picture", () -> rows(pictures).size() == 1);
    }
}

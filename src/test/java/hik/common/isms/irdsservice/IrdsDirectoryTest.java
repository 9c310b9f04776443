package hik.common.isms.irdsservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.isms.irdsservice.bean.RegionBean;
import hik.common.isms.vmslogic.VMSLogicInjection;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.bean.RegionList;
import standin.StandInServer;

/** The region directory as the video module reads it. */
@RunWith(RobolectricTestRunner.class)
public class IrdsDirectoryTest {

    private StandInServer server;

    private void signIn(String user) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        server = StandInServer.start("127.0.0.1", 0);
        HiAccount account = new HiAccount();
        account.setCTGT(server.sessions().open(user).ctgt);
        account.setCoreAddress("http://127.0.0.1:" + server.port());
        account.setPlatformAddress("http://127.0.0.1:" + server.port());
        account.setUserIndexCode(user);
        account.setAccountName(user);
        HiCoreServerClient.getInstance().setAccountInfo(account);
    }

    private List<String> rootRegionNames() throws InterruptedException {
        List<String> names = new ArrayList<>();
        VMSLogicInjection.provideRemoteDataSource().getRootRegions("preview", new InfoCallback<RegionList>() {
            @Override
            public void onSuccess(RegionList result) {
                result.getList().forEach(region -> names.add(region.getName()));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                names.add("error " + errorCode);
            }
        });
        for (int i = 0; i < 200 && names.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return names;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void adminSeesTheTreeAndSearchFillsPathNames() throws Exception {
        signIn("admin");
        assertEquals("[总部]", rootRegionNames().toString());

        List<RegionBean> found = IRDSServiceDataSourceInjection.provideIRDSDataSource()
                .searchRegionByKeyword("层").blockingGet().getList();
        assertEquals(2, found.size());
        assertEquals("总部/A栋/A栋2层/", found.get(1).getRegionPathName());
        assertEquals("127.0.0.1", IRDSServiceDataSourceInjection.provideIRDSDataSource()
                .getDeviceDetails(new String[]{"dev-nvr-a"}).blockingGet()[0].getIp());
    }
}

package com.elmelix.basestore;

import static org.junit.Assert.assertEquals;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.dao.EmployerInfoDao;
import com.elmelix.basestore.microservice.MicroServiceDbHelper;
import com.elmelix.basestore.microservice.dao.AwsmTaskDao;
import com.elmelix.basestore.offlinerecordinfo.OfflineRecordInfoDbHelper;
import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordReportDao;
import com.elmelix.basestore.pluginstorge.PluginStoreInnerDbHelper;
import com.elmelix.basestore.rdms.EmpInfoStoreHelper;
import com.elmelix.basestore.recordinfo.RecordInfoDbHelper;
import com.elmelix.basestore.rnpackagestorge.RNStoreInnerDbHelper;
import com.elmelix.basestore.rnpackagestorge.dao.RNStoreDao;
import com.elmelix.basestore.tables.AwsmTaskBean;
import com.elmelix.basestore.tables.EmployerInfoBean;
import com.elmelix.basestore.tables.PluginDBInfoBean;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.basestore.tables.RecordInfoDbBean;
import com.elmelix.basestore.tables.RecordReportBean;
import com.elmelix.basestore.tables.ReportPhoneIdleBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** One test a database, each through the helper its callers use. */
@RunWith(RobolectricTestRunner.class)
public class BaseStoreDatabasesJobTest {

    @Before
    public void setUp() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void microServiceTasksCountUnprocessedPerEmployee() {
        AwsmTaskDao dao = MicroServiceDbHelper.getInstance().getRoomDB().getAwsmTaskDao();
        dao.updateOrInserts(Arrays.asList(task("t1", "2"), task("t2", "2"), task("t3", "1")));
        dao.updateOrInsert(task("t2", "1"));
        assertEquals(1, dao.queryUnProceedAswmTaskCountSync("e1"));
        dao.deleteAll();
        assertEquals(0, dao.queryUnProceedAswmTaskCountSync("e1"));
    }

    @Test
    public void offlineCallReportsQueueUntilUploaded() {
        OfflineRecordReportDao reports = OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportDao();
        RecordReportBean report = new RecordReportBean();
        report.empId = "e1";
        report.orderNo = "o1";
        report.phoneNumber = "138";
        reports.insertItem(report);
        RecordReportBean stored = reports.queryAllByIsUpload("e1", "0").get(0);
        stored.isUpload = "1";
        assertEquals(1, reports.updateItem(stored));
        assertEquals(0, reports.queryAllByIsUpload("e1", "0").size());
        assertEquals("o1", reports.queryByPhoneNumber("138", "e1").get(0).orderNo);

        ReportPhoneIdleBean idle = new ReportPhoneIdleBean();
        idle.userName = "e1";
        OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportIdleDao().insertItem(idle);
        assertEquals(1, OfflineRecordInfoDbHelper.getInstance().getOfflineRecordReportIdleDao().queryAllByIsUpload("e1", "0").size());
    }

    @Test
    public void pluginCatalogueRowsByName() {
        PluginStoreInnerDbHelper helper = PluginStoreInnerDbHelper.getInstance();
        PluginDBInfoBean bean = new PluginDBInfoBean("idss", "Idss", 3, "http://x/idss.jar", "m", "1", "d", "/p/idss.jar", "c");
        helper.getPluginDao().insertItem(bean);
        List<PluginDBInfoBean> rows = helper.getPluginDao().queryListByName("idss");
        assertEquals(3, rows.get(0).pluginVersion);
        assertEquals(1, helper.getPluginDao().deleteItem(rows.get(0)));
        assertEquals(0, helper.getPluginDao().queryAll().size());
    }

    @Test
    public void reactNativeBundleRowsByNameAndId() {
        RNStoreDao dao = RNStoreInnerDbHelper.getInstance().getRNStoreDao();
        RNDBInfoBean bean = new RNDBInfoBean();
        bean.rnName = "pd";
        bean.rnVersion = "1.0.0";
        long id = dao.insertItem(bean);
        RNDBInfoBean stored = dao.queryListById((int) id).get(0);
        stored.rnVersion = "1.0.1";
        assertEquals(1, dao.updateItem(stored));
        assertEquals("1.0.1", dao.queryListByName("pd").get(0).rnVersion);
    }

    @Test
    public void employeeDirectoryKeepsOneRowPerUser() {
        EmployerInfoDao dao = EmpInfoStoreHelper.getInstance().getRoomDB().getEmployerInfoDao();
        dao.InsertList(Arrays.asList(employee("u1", "Ann"), employee("u2", "Bo")));
        dao.InsertList(Arrays.asList(employee("u1", "Anna")));
        assertEquals(2, dao.queryEmployer("d1").size());
        assertEquals("u1", dao.queryEmployerCode("d1", "Anna").get(0).userName);
        assertEquals(0, dao.queryEmployerCode("d1", "Ann").size());
    }

    @Test
    public void contactCacheFindsNewestByPhone() {
        RecordInfoDbHelper helper = RecordInfoDbHelper.getInstance();
        helper.getRecordStoreDao().Insert(contact("old"));
        helper.getRecordStoreDao().Insert(contact("new"));
        assertEquals("new", helper.getRecordStoreDao().queryPhoneNum("139", "e1").get(0).name);
        helper.getRecordStoreDao().deleteAll();
        assertEquals(0, helper.getRecordStoreDao().queryPhoneNum("139", "e1").size());
    }

    private static AwsmTaskBean task(String taskId, String isProceed) {
        AwsmTaskBean bean = new AwsmTaskBean();
        bean.taskId = taskId;
        bean.isProceed = isProceed;
        bean.empNum = "e1";
        return bean;
    }

    private static EmployerInfoBean employee(String userName, String fullName) {
        EmployerInfoBean bean = new EmployerInfoBean();
        bean.userName = userName;
        bean.fullName = fullName;
        bean.deptCode = "d1";
        return bean;
    }

    private static RecordInfoDbBean contact(String name) {
        RecordInfoDbBean bean = new RecordInfoDbBean();
        bean.name = name;
        bean.phoneNum = "139";
        bean.empId = "e1";
        return bean;
    }
}

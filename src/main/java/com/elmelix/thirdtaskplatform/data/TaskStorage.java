/*
 * Process-wide cache of third-party tasks, reached through getInstance, that routes each request
 * to one of four TaskDataStorage instances: executing, unaccepted, completed and resident tasks.
 * Callers name a TabType; for the unaccepted tab, the tab's first-level type chooses between the
 * normal unaccepted store and the resident store, and the TaskFirstType overloads make that choice
 * directly. It also drives navigation red dots: every status read or change posts a Bundle on
 * redDotLiveData with the tab ordinal and a show or hide value. Push handling in
 * ThirdTaskPlatformAction feeds it through setNewDataStatus and removeTaskFromList.
 */
package com.elmelix.thirdtaskplatform.data;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.elmelix.thirdtaskplatform.TaskConstant;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.artemis.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：第三方任务数据缓存
 */
public class TaskStorage {
    //任务列表信息缓存
    private TaskDataStorage doingTaskList = new TaskDataStorage();//执行中
    private TaskDataStorage unAcceptTaskList = new TaskDataStorage();//待接取
    private TaskDataStorage completeTaskList = new TaskDataStorage();//已完结
    private TaskDataStorage residentTaskList = new TaskDataStorage();//常驻任务缓存信息
    //小红点缓存LiveData
    private SingleLiveEvent<Bundle> redDotLiveData = new SingleLiveEvent<>();

    /**
     * init does nothing, so construction only builds the four stores and the red-dot LiveData.
     */
    private TaskStorage() {
        init();
    }

    /**
     * The holder class creates the instance on first access, and class initialization makes that
     * creation happen once.
     */
    public static TaskStorage getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void init() {

    }

    /**
     * Observers receive one Bundle per red-dot change from any tab, so they must read TASK_TYPE to
     * tell which tab it concerns.
     */
    public SingleLiveEvent<Bundle> getRedDotLiveData() {
        return redDotLiveData;
    }

    public LiveData<TaskEvent> getStoreLiveData(TaskConstant.TabType taskType){
        // An unmatched tab gets a new, separate LiveData that this class never posts to; the
        // resident store is not reachable here and has its own getter below.
        LiveData<TaskEvent> liveData = new SingleLiveEvent<>();
        switch (taskType) {
            case TAB_DOINGTASK:
                liveData = doingTaskList.getStoreLiveData();
                break;
            case TAB_UNACCEPTASK:
                liveData = unAcceptTaskList.getStoreLiveData();
                break;
            case TAB_COMPLETETASK:
                liveData = completeTaskList.getStoreLiveData();
                break;
            default:
                break;
        }
        return liveData;
    }

    /**
     * The resident store's event stream; getStoreLiveData never returns it.
     */
    public LiveData<TaskEvent> getStoreLiveDataForResident(){
        return residentTaskList.getStoreLiveData();
    }
    public List<ThirdTaskBean> getTaskList(TaskConstant.TabType taskType) {
        // The unaccepted tab returns the normal or the resident list depending on its first-level
        // type; unmatched tabs get an empty list.
        List<ThirdTaskBean> mList = new ArrayList<>();
        switch (taskType) {
            case TAB_DOINGTASK:
                mList = doingTaskList.getTaskList();
                break;
            case TAB_UNACCEPTASK://根据一级任务类型处理缓存
                if (taskType.getTaskType() == TaskConstant.TaskFirstType.TASK_NORMAL) {
                    mList = unAcceptTaskList.getTaskList();
                } else {
                    mList = residentTaskList.getTaskList();
                }
                break;
            case TAB_COMPLETETASK:
                mList = completeTaskList.getTaskList();
                break;
            default:
                break;
        }
        return mList;
    }

    /**
     * 合并单个任务到缓存，根据任务状态缓存显示
     */
    public void mergeThirdTaskForMsg(ThirdTaskBean thirdTaskBean) {
        if (thirdTaskBean == null) {
            return;
        }
        // Moves a pushed task between the executing and completed stores. If its status equals
        // EXECUTING, it is removed from completed (when present) and merged into executing;
        // otherwise the reverse happens. Each store posts its own REMOVE and LOAD_MORE events.
        if (thirdTaskBean.getStatus().equals(ThirdTaskBean.TaskStatus.EXECUTING)) {
            completeTaskList.removeTaskBean(thirdTaskBean);
            doingTaskList.mergeThirdTaskBean(thirdTaskBean);
        } else {
            doingTaskList.removeTaskBean(thirdTaskBean);
            completeTaskList.mergeThirdTaskBean(thirdTaskBean);
        }
    }


    /**
     * 加载更多，数据缓存
     */
    public void mergeThirdTask(List<ThirdTaskBean> thirdTaskBeanList,String searchKey,TaskConstant.TabType taskType) {
        // An empty batch returns before any store is touched, so the page number does not advance
        // and no event is posted.
        if (thirdTaskBeanList == null || thirdTaskBeanList.size() == 0) return;
        switch (taskType) {
            case TAB_DOINGTASK:
                // The status argument only matters for TOBEACCEPTED, where the store rewrites each
                // bean's status; EXECUTING and COMPLETED leave the beans as received.
                doingTaskList.loadThirdTaskList(thirdTaskBeanList,searchKey, ThirdTaskBean.TaskStatus.EXECUTING);
                break;
            case TAB_UNACCEPTASK://根据一级任务类型处理缓存
                if (taskType.getTaskType() == TaskConstant.TaskFirstType.TASK_NORMAL) {
                    unAcceptTaskList.loadThirdTaskList(thirdTaskBeanList, searchKey,ThirdTaskBean.TaskStatus.TOBEACCEPTED);
                } else {
                    residentTaskList.loadThirdTaskList(thirdTaskBeanList,searchKey,ThirdTaskBean.TaskStatus.TOBEACCEPTED);
                }
                break;
            case TAB_COMPLETETASK:
                completeTaskList.loadThirdTaskList(thirdTaskBeanList,searchKey,ThirdTaskBean.TaskStatus.COMPLETED);
                break;
            default:
                break;
        }
    }

    /**
     * 待接取任务-加载更多，数据缓存
     * @param searchKey   用于搜索
     * @param taskType 任务一级类型
     */
    public void mergeThirdTask(List<ThirdTaskBean> thirdTaskBeanList,String searchKey,TaskConstant.TaskFirstType taskType) {
        if (thirdTaskBeanList == null || thirdTaskBeanList.size() == 0) return;

        if (taskType == TaskConstant.TaskFirstType.TASK_NORMAL) {
            // Same routing as the unaccepted branch of the TabType version, but chosen by the
            // TaskFirstType argument directly.
            unAcceptTaskList.loadThirdTaskList(thirdTaskBeanList, searchKey,ThirdTaskBean.TaskStatus.TOBEACCEPTED);
        } else {
            residentTaskList.loadThirdTaskList(thirdTaskBeanList, searchKey,ThirdTaskBean.TaskStatus.TOBEACCEPTED);
        }
    }

    /**
     * 待接取任务-首页数据刷新，数据缓存
     * @param searchKey   用于搜索
     * @param taskType 任务一级类型
     */
    public void updateThirdTask(List<ThirdTaskBean> thirdTaskBeanList,String searchKey, TaskConstant.TaskFirstType taskType) {
        // Unlike the load-more path, an empty list is still applied: the store is cleared, the
        // page number becomes 1, and an UPDATE event with no tasks is posted.
        if (thirdTaskBeanList == null) return;

        if (taskType == TaskConstant.TaskFirstType.TASK_NORMAL) {
            unAcceptTaskList.updateThirdTaskList(thirdTaskBeanList, searchKey,ThirdTaskBean.TaskStatus.TOBEACCEPTED);
        } else {
            residentTaskList.updateThirdTaskList(thirdTaskBeanList, searchKey,ThirdTaskBean.TaskStatus.TOBEACCEPTED);
        }
    }


    /**
     * 首页数据刷新，数据缓存
     */
    public void updateThirdTask(List<ThirdTaskBean> thirdTaskBeanList,String searchKey,TaskConstant.TabType taskType) {
        if (thirdTaskBeanList == null) return;
        switch (taskType) {
            case TAB_DOINGTASK:
                doingTaskList.updateThirdTaskList(thirdTaskBeanList, searchKey,ThirdTaskBean.TaskStatus.EXECUTING);
                break;
            case TAB_UNACCEPTASK://根据一级任务类型处理缓存
                if (taskType.getTaskType() == TaskConstant.TaskFirstType.TASK_NORMAL) {
                    unAcceptTaskList.updateThirdTaskList(thirdTaskBeanList, searchKey, ThirdTaskBean.TaskStatus.TOBEACCEPTED);
                } else {
                    residentTaskList.updateThirdTaskList(thirdTaskBeanList, searchKey,ThirdTaskBean.TaskStatus.TOBEACCEPTED);
                }
                break;
            case TAB_COMPLETETASK:
                completeTaskList.updateThirdTaskList(thirdTaskBeanList, searchKey,ThirdTaskBean.TaskStatus.COMPLETED);
                break;
            default:
                break;
        }
    }

    /**
     * 获取缓存状态，用于导航tab的新数据红点显示
     * @param type 类型
     * @return 是否显示红点
     */
    public boolean getNewDataStatus(TaskConstant.TabType type) {
        // Reading the status also posts a red-dot bundle for the tab, so observers are refreshed
        // on every call. The unaccepted tab reports only the normal store's flag.
        boolean status = false;
        switch (type) {
            case TAB_DOINGTASK:
                status = doingTaskList.getNewDataStatus();
                break;
            case TAB_UNACCEPTASK:
                status = unAcceptTaskList.getNewDataStatus();
                break;
            case TAB_COMPLETETASK:
                status = completeTaskList.getNewDataStatus();
                break;
            default:
                break;
        }
        setRedDotStatus(type, status);
        return status;
    }

    /**
     * 将任务加入新任务缓存并显示红点
     * @param type 类型
     * @param taskId id
     */
    public void setNewDataStatus(TaskConstant.TabType type, String taskId) {
        switch (type) {
            case TAB_DOINGTASK:
                doingTaskList.setTaskToCache(taskId);
                break;
            case TAB_UNACCEPTASK:
                unAcceptTaskList.setTaskToCache(taskId);
                break;
            case TAB_COMPLETETASK:
                completeTaskList.setTaskToCache(taskId);
                break;
            default:
                break;
        }
        // The show bundle is posted even for a tab that matched no store.
        setRedDotStatus(type, true);
    }

    /**
     * 清除红点缓存信息
     * @param type 类型
     */
    public void clearNewDataStatus(TaskConstant.TabType type) {
        switch (type) {
            case TAB_DOINGTASK:
                doingTaskList.clearTaskCache();
                break;
            case TAB_UNACCEPTASK://根据一级任务类型处理缓存
                // For a non-normal first-level type no cache is cleared here, yet the hide bundle
                // below is still posted.
                if (type.getTaskType() == TaskConstant.TaskFirstType.TASK_NORMAL) {
                    unAcceptTaskList.clearTaskCache();
                }
                break;
            case TAB_COMPLETETASK:
                completeTaskList.clearTaskCache();
                break;
            default:
                break;
        }
        setRedDotStatus(type, false);
    }

    /**
     * 职责：从缓存中移除任务
     */
    public void removeTaskFromList(TaskConstant.TabType type, String taskId) {
        switch (type) {
            case TAB_DOINGTASK:
                // Goes through the id-based removal, which posts REMOVE only when the id is
                // cached.
                doingTaskList.removeTaskBean(taskId);
                break;
            case TAB_UNACCEPTASK:
                unAcceptTaskList.removeTaskBean(taskId);
                break;
            case TAB_COMPLETETASK:
                completeTaskList.removeTaskBean(taskId);
                break;
            default:
                break;
        }
    }

    /**
     * 职责：获取执行中任务数量与新任务缓存数量之和
     */
    public int getNewThirdTaskNumber() {
        // Counts only the executing store: for example, 2 new-task ids in its cache plus 5 cached
        // tasks gives 7. An id present in both is counted twice.
        return doingTaskList.getTaskListCacheSize() + doingTaskList.getTaskListSize();
    }

    public void postStorageChange(){
        // The bundle carries neither TASK_TYPE nor VALUE, so reading either with Bundle.getInt
        // yields 0.
        Bundle mBundle = new Bundle();
        redDotLiveData.postValue(mBundle);
    }
    /**
     * 职责：清除第三方任务缓存数据
     */
    public void clearThirdTask() {
        // clearAll on each store resets its list, cache and page and posts CLEAR_ALL; no red-dot
        // bundles are posted.
        doingTaskList.clearAll();
        unAcceptTaskList.clearAll();
        completeTaskList.clearAll();
        residentTaskList.clearAll();
    }

    /**
     * 职责：常驻任务缓存为搜索结果时清除常驻任务
     */
    public void cleanResidentTask() {
        // Clears the resident store only when its first task carries a non-empty search key,
        // meaning the cached list came from a search; an unfiltered resident list is kept.
        if (residentTaskList != null
                &&residentTaskList.getTaskList() != null
                && !residentTaskList.getTaskList().isEmpty()
                && !StringUtil.isEmpty(residentTaskList.getTaskList().get(0).getSearchKey())){
            residentTaskList.clearAll();
        }

    }
    /**
     * 职责：清除第一层一级任务下所有二级任务数据
     * @param type 一级任务类型
     */
    public void clearThirdTask(TaskConstant.TabType type) {
        switch (type) {
            case TAB_DOINGTASK:
                doingTaskList.clearAll();
                break;
            case TAB_UNACCEPTASK://根据一级任务类型处理缓存
                // Same first-level split as the other unaccepted-tab routes.
                if (type.getTaskType() == TaskConstant.TaskFirstType.TASK_NORMAL) {
                    unAcceptTaskList.clearAll();
                } else {
                    residentTaskList.clearAll();
                }
                break;
            case TAB_COMPLETETASK:
                completeTaskList.clearAll();
                break;
            default:
                break;
        }
    }

    public int getPageNumber(TaskConstant.TabType type) {
        // Tabs matching no store report page 0.
        int pageNumber = 0;
        switch (type) {
            case TAB_DOINGTASK:
                pageNumber = doingTaskList.getPageNumber();
                break;
            case TAB_UNACCEPTASK:
                if (type.getTaskType() == TaskConstant.TaskFirstType.TASK_NORMAL) {
                    pageNumber = unAcceptTaskList.getPageNumber();
                } else {
                    pageNumber = residentTaskList.getPageNumber();
                }
                break;
            case TAB_COMPLETETASK:
                pageNumber = completeTaskList.getPageNumber();
                break;
            default:
                break;
        }
        return pageNumber;
    }

    /**
     * Called by getNewDataStatus, setNewDataStatus and clearNewDataStatus; it posts whether or not
     * the value changed.
     */
    public void setRedDotStatus(TaskConstant.TabType type, boolean isShow) {
        Bundle mBundle = new Bundle();
        // Example: showing the dot for a tab with ordinal 1 posts {task_type: 1, value: 1}; hiding
        // it posts value 0.
        mBundle.putInt(TASK_TYPE, type.ordinal());
        if (isShow) {
            mBundle.putInt(VALUE, SHOW_DOT);
        } else {
            mBundle.putInt(VALUE, HIDDEN_DOT);
        }
        redDotLiveData.postValue(mBundle);
    }

    /**
     * Keys and values of the red-dot bundle built in setRedDotStatus.
     */
    public static final String TASK_TYPE = "task_type";
    public static final String VALUE = "value";
    public static final int HIDDEN_DOT = 0;
    public static final int SHOW_DOT = 1;

    private static class SingletonHolder {
        private static final TaskStorage INSTANCE = new TaskStorage();
    }
}

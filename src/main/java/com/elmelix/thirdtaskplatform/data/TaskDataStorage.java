/*
 * Holds one tab's cached task list keyed by task id, a set of new-task ids that drives a red dot,
 * and a page counter. List changes are announced as TaskEvent values on a LiveData. Full refreshes
 * clear everything and restart paging at 1, while load-more calls add to the map and advance the
 * page. Single merges or removals post LOAD_MORE or REMOVE events carrying just that task. The
 * synchronized blocks lock on the class object, so every instance shares one lock.
 */
package com.elmelix.thirdtaskplatform.data;

import androidx.lifecycle.LiveData;

import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.updatemodule.store.BaseObjectForMemoryMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：任务列表的缓存，新数据红点显示的缓存
 */
public class TaskDataStorage {
    //缓存
    private BaseObjectForMemoryMap<String, ThirdTaskBean> taskList = new BaseObjectForMemoryMap<>();

    /**
     * Holds each id at most once; its size feeds the new-task count, and adding a new id sets
     * newDataStatus.
     */
    private List<String> taskListCache = new ArrayList<>();//新任务缓存
    private boolean newDataStatus = false;//新数据，false-红点隐藏，true-红点显示

    /**
     * Counts pages loaded since the last clear: after one update and two load-more calls it is 3.
     */
    private int pageNumber = 0;
    private SingleLiveEvent<TaskEvent> storeLiveData = new SingleLiveEvent<>();

    public List<ThirdTaskBean> getTaskList() {
        return taskList.getValueList();
    }

    public int getTaskListSize() {
        synchronized (TaskDataStorage.class) {
            return taskList.size();
        }
    }

    /**
     * 加载更多的数据
     */
    public void loadThirdTaskList(List<ThirdTaskBean> thirdTaskBeanList, String searchKey, ThirdTaskBean.TaskStatus mTaskStatus) {
        incPageNumber();
        for (ThirdTaskBean bean : thirdTaskBeanList) {
            //待接取任务下没有区分待接取和取消接取的状态，只是区分任务关闭
            if (mTaskStatus == ThirdTaskBean.TaskStatus.TOBEACCEPTED) {
                bean.setStatus(ThirdTaskBean.TaskStatus.TOBEACCEPTED.name());
            }
            String taskId = bean.getTaskid();
            bean.setSearchKey(searchKey);
            // A task id already present is overwritten, so reloading a page replaces beans instead
            // of duplicating them.
            taskList.put(taskId, bean);
        }
        TaskEvent taskEvent = new TaskEvent(TaskEvent.LOAD_MORE,thirdTaskBeanList);
        // The event carries the incoming batch, not the whole map.
        storeLiveData.postValue(taskEvent);
    }

    /**
     * 第一页数据更新
     */
    public void updateThirdTaskList(List<ThirdTaskBean> thirdTaskBeanList,String searchKey, ThirdTaskBean.TaskStatus mTaskStatus) {
        // Clearing resets pageNumber to 0 before the increment, so a refresh always leaves it at
        // 1. It also drops the new-task cache and resets the dot state.
        clearTaskDataStorage();//先清空缓存，刷新数据
        incPageNumber();
        for (ThirdTaskBean bean : thirdTaskBeanList) {
            //待接取任务下没有区分待接取和取消接取的状态，只是区分任务关闭
            if (mTaskStatus == ThirdTaskBean.TaskStatus.TOBEACCEPTED) {
                bean.setStatus(ThirdTaskBean.TaskStatus.TOBEACCEPTED.name());
            }
            String taskId = bean.getTaskid();
            bean.setSearchKey(searchKey);
            taskList.put(taskId, bean);
        }
        TaskEvent taskEvent = new TaskEvent(TaskEvent.UPDATE,thirdTaskBeanList);
        storeLiveData.postValue(taskEvent);
    }

    public void mergeThirdTaskBean(ThirdTaskBean thirdTaskBean) {
        String taskId = thirdTaskBean.getTaskid();
        taskList.put(taskId, thirdTaskBean);
        // A single merged bean is announced as LOAD_MORE, the same event used for a page append.
        TaskEvent taskEvent = new TaskEvent(TaskEvent.LOAD_MORE,thirdTaskBean);
        storeLiveData.postValue(taskEvent);
    }

    public void removeTaskBean(String taskId) {
        if (taskList.containsKey(taskId)) {
            ThirdTaskBean thirdTaskBean = taskList.get(taskId);
            // The REMOVE event is posted before the map entry goes; an id that is not cached posts
            // nothing.
            TaskEvent taskEvent = new TaskEvent(TaskEvent.REMOVE,thirdTaskBean);
            storeLiveData.postValue(taskEvent);
            taskList.remove(taskId);
        }
    }
    /**
     * 移除任务
     * @param bean 任务信息
     */
    public void removeTaskBean(ThirdTaskBean bean) {
        if (taskList.containsKey(bean.getTaskid())) {
            TaskEvent taskEvent = new TaskEvent(TaskEvent.REMOVE,bean);
            storeLiveData.postValue(taskEvent);
            taskList.remove(bean.getTaskid());
        }

    }

    public boolean getNewDataStatus() {
        return newDataStatus;
    }

    public void setTaskToCache(String taskId) {
        synchronized (TaskDataStorage.class) {
            //避免集合中重复添加
            if (!taskListCache.contains(taskId)) {
                taskListCache.add(taskId);
                newDataStatus = true;
            }
        }

    }

    /**
     * Resets the red-dot state for this tab without touching the task map or the page count.
     */
    public void clearTaskCache() {
        synchronized (TaskDataStorage.class) {
            taskListCache.clear();
            newDataStatus = false;
        }
    }

    public int getTaskListCacheSize() {
        synchronized (TaskDataStorage.class) {
            return taskListCache.size();
        }
    }

    public void clearAll() {
        clearTaskDataStorage();
        TaskEvent taskEvent = new TaskEvent(TaskEvent.CLEAR_ALL);
        storeLiveData.postValue(taskEvent);
    }

    private void clearTaskDataStorage() {
        synchronized (TaskDataStorage.class) {
            taskList.clear();
            taskListCache.clear();
            newDataStatus = false;
            pageNumber = 0;
        }

    }

    public LiveData<TaskEvent> getStoreLiveData() {
        return storeLiveData;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    private void incPageNumber(){
        ++pageNumber;
    }

}

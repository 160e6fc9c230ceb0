/*
 * Holds the shared request paths, extra-key names and host addresses for the task screens, plus
 * two enums. TabType names each list tab with a text type and carries a changeable first-level
 * category. TaskFirstType lists the two categories. ThirdTaskActivity uses the TabType ordinals as
 * page and tab positions.
 */
package com.elmelix.thirdtaskplatform;

public class TaskConstant {
    public static final String PLATFORM_GET_MESSAGE_BANNER_LIST = "/gsp/applicationServer/bannerList";
    public static final String PLATFORM_BANNER_OPEN_URL = "platform_banner_open_url";
    public static final String PLATFORM_GET_MESSAGE_DETAIL = "/gsp/applicationServer/msgDetail/";
    public static final String PLATFORM_MESSAGE_ID = "platform_message_id";
    public static final String PLATFORM_MESSAGE_TIME = "platform_message_time";
    public static final String PLATFORM_QUERY_ACCEPT_WILL = "/gsp/apiService/queryAcceptWill";
    public static final String PLATFORM_ACCEPT_WEILL_UPLOAD = "/gsp/apiService/acceptWillUpload";

    public static final String PLATFORM_HOST_MESSAGE_IP = "http://10.203.120.102:8931";
    //测试地址
    public static final String PLATFORM_HOST_MESSAGE_TEST = "http://gateway-test.example:1080";
    /**
     * This is the four-letter literal text null, not a Java null reference.
     */
    public static final String BACK_NULL = "null";


    public static final String URL_GETBILL = "/gsp/taskMarketRestService/claimTask";
    public static final String URL_GETTASKDETAIL = "/gsp/taskRestService/task/detail";
    public static final String URL_TASKDETAILBYSTATUS = "/gsp/taskRestService/task/getDetailByStatus";
    public static final String URL_EXECUTEINGANDCOMPLETE = "/gsp/taskRestService/task/getDetailByCourier";
    //市场任务传/gsp/taskMarketRestService/getClaimableTasks
    //固定传/gsp/fixedTaskService/pullTaskList
    public static final String FIRST_TYPE_NORMAL_URL_UNACCEPTTASK = "/gsp/taskMarketRestService/getClaimableTasks";
    public static final String FIRST_TYPE_RESIDENT_URL_UNACCEPTTASK = "/gsp/fixedTaskService/pullTaskList";


    /**
     * Declaration order is part of the contract: the ordinals 0, 1 and 2 become the processing,
     * waiting-assign and completed page positions. TAB_DEFAULT gets ordinal 3, which lies outside
     * those three pages.
     */
    public enum TabType {
        //待处理
        TAB_DOINGTASK("processing"),
        //待接单
        TAB_UNACCEPTASK("waiting_assign"),
        //已完成
        TAB_COMPLETETASK("completed"),

        //缺省值
        TAB_DEFAULT("default");

        private String type;

        /**
         * Each enum constant is a single shared instance, so this field is process-wide state. A
         * setTaskType call on a constant is seen by every holder of that constant. It starts as
         * TASK_NORMAL.
         */
        private TaskFirstType taskType = TaskFirstType.TASK_NORMAL;

        TabType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setTaskType(TaskFirstType taskType) {
            this.taskType = taskType;
        }

        public TaskFirstType getTaskType() {
            return taskType;
        }
    }


    /**
     * 一级分类
     */
    public enum TaskFirstType {
        //市场
        TASK_NORMAL,
        //固定
        TASK_RESIDENT,
    }
}

/*
 * Groups the feedback module's shared constants into nested interfaces by topic, plus the TabType
 * enum that pairs each tab with its status code.
 */
package com.elmelix.unite.feedback.config;

public class ComConstants {
    /**
     * Fields of an interface are implicitly public, static and final, so each nested group here
     * only serves as a namespace.
     */
    public interface mine {
        String KEY_SOURCE = "key_source";
        String VALUE_SOURCE = "my_area";
        String SELECTOR_RELATED_CAUSES = "selector_related_causes";
    }

    public interface picturePreview {
        String PICTURE_PREVIEW_OF_BITMAP = "picture_preview_of_bitmap";
        String PICTURE_PREVIEW_PATH_OF_BITMAP = "picture_preview_path_of_bitmap";
        String ITEM_POSITION = "item_position";
        String WAYBILL_NO = "waybill_no";
        String PIC_IS_DELETED = "pic_is_deleted";
        /**
         * The value differs from the constant name, so search for "pic_is_allow_delete" when
         * tracing where this key is read.
         */
        String PIC_SHOW_DELETE = "pic_is_allow_delete";
    }

    public interface feedback {
        String FEED_ANSWER_SOURCEID = "feed_anser_source_id";
        String FEED_ANSWER_DETAIL = "feed_anser_detail";
    }

    /**
     * Image type codes are Strings, so they have to be compared with equals rather than ==.
     */
    public interface imageType {
        /**
         * 1 揽派网点收货
         */
        String img_type_ocr_collect = "1";
        /**
         * 103 法律意见反馈 身份证正面
         */
        String img_type_id_positive = "103";
        /**
         * 104 法律意见反馈 身份证反面
         */
        String img_type_id_opposite = "104";
        /**
         * 105 问题件
         */
        String img_type_exception = "105";
        /**
         * 106 客户反馈
         */
        String img_type_feedback = "106";

    }

    /**
     * Each format includes its leading dot, so it can be appended directly to a base file name.
     */
    public interface imageFormat {
        String img_jpg = ".jpg";
        String img_tif = ".tif";
    }

    /**
     * The class names are plain strings, so renaming or moving those classes does not update them.
     */
    public interface ComBridgeModuleName {
        /**
         * 消息详情和系统消息列表
         */
        String KEY_SYSTEM_MSG_BEAN = "key_system_msg_bean";

        /**
         * 系统消息列表
         */
        String SYSTEM_MESSAGE_NAME = "com.elmelix.unite.uc.activity.SystemMessageActivity";
        /**
         * 系统消息/我的
         */
        String MINE_MESSAGE_NAME = "com.elmelix.unite.uc.fragment.MineMainFragment";
    }

    /**
     * ALL works out to -1 through UNREAD - 1, apart from the read values 1 and 0; changing UNREAD
     * moves ALL with it.
     */
    public interface messageType {
        /**
         * read status
         */
        int READ = 1;
        /**
         * unread status
         */
        int UNREAD = 0;

        /**
         * all status
         */
        int ALL = UNREAD - 1;
    }

    /**
     * Every push type is a three-digit String, and no value repeats, so a code matches at most one
     * constant.
     */
    public interface PushMessageType {
        /**
         * 捡件通知
         */
        String DDS_COLLECTION = "912";

        /**
         * 新开单   派件制单  派件制单状态改变
         */
        String DDS_DELIVERY_TASK = "996";

        /**
         * 交班完毕
         */
        String DDS_DELIVERY_TURNTASK = "960";
        /**
         * 干线到件
         */
        String DDS_NEWHUB_TASK = "920";
        /**
         * 派件请求支援
         */
        String DDS_REQUEST_EMERGENCY = "919";
        /**
         * 接受外场转运交接
         */
        String DDS_TRANSHIP_NOTIFY = "909";

        /**
         * 接受转运交接
         */
        String DDS_TURN_PICKUP_TASK = "910";
        /**
         * 干线未同步到件
         */
        String DDS_UNSYNC_PICKUPED = "923";
        /**
         * 票货对比未通过
         */
        String DDS_PICKUP_MARKUP = "985";

        /**
         * 转运交接废止 DDS-PICKUP-TRANSHIP-REJECT
         */
        String DDS_OTHER_TRANSHIP = "975";

        /**
         *  收到车门状态改变推送信息 车辆关门/开门推送
         */
        String DDS_CAR_STATE = "970";

    }

    /**
     * The two tabs of "my feedback": processing first, then complete (the order gives the tab position).
     */
    public enum TabType {
        /**
         * TAB_PROCESSING is ordinal 0 and TAB_COMPLETE ordinal 1; reordering the constants moves
         * the tabs, while the codes "1001" and "1002" stay with them.
         */
        TAB_PROCESSING("1001"),
        TAB_COMPLETE("1002");

        /** The task status code of the tab's feedback, as the list service and the list events name it. */
        private final String type;

        TabType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}

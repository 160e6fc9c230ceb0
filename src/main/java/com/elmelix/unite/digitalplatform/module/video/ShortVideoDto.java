/*
 * Holds one page of a short-video listing: a total count, a last count and a list of items. Each
 * item carries a title, cover image URL, video URL, status, fabulousCount and creation time. Only
 * the isPlaying flag can be changed after the object is built, because it is the one field with a
 * setter.
 */
package com.elmelix.unite.digitalplatform.module.video;

import java.util.List;

public class ShortVideoDto {

    private int totalRecords;
    private List<DatasItem> datas;
    private int lastRecords;

    public int getTotalRecords() {
        return totalRecords;
    }

    public List<DatasItem> getDatas() {
        return datas;
    }

    public int getLastRecords() {
        return lastRecords;
    }

    public static class DatasItem {

        private int id;
        private String title;
        private String imgUrl;
        private String videoUrl;
        private int videoStatus;
        private int fabulousCount;
        private long createTime;
        /**
         * VideoAdapter sets this flag to mark the one item whose row shows the playing animation.
         */
        private boolean isPlaying;

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getFabulousCount() {
            return fabulousCount;
        }

        public int getVideoStatus() {
            return videoStatus;
        }
    }
}

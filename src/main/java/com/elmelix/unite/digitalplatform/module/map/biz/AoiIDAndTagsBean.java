/*
 * Collects the tags for one AOI: an id, a type_and_level tag, three single tags and a general
 * list. Each tag is an AoiTagAndDescBean that pairs a tag label with its description, and both
 * classes implement Serializable.
 */
package com.elmelix.unite.digitalplatform.module.map.biz;

import java.io.Serializable;
import java.util.List;

public class AoiIDAndTagsBean implements Serializable {
    private String aoiId;
    //分级分类标签
    private AoiTagAndDescBean type_and_level;
    private AoiTagAndDescBean standardTag;
    private AoiTagAndDescBean exampleTag;
    private AoiTagAndDescBean alarmTag;
    /**
     * Independent of the three single tag fields: a tag set on standardTag, exampleTag or alarmTag
     * is not added here, and the list is null until set.
     */
    private List<AoiTagAndDescBean> aoiTagAndDescBeanList;

    public AoiTagAndDescBean getAlarmTag() {
        return alarmTag;
    }

    public void setAlarmTag(AoiTagAndDescBean alarmTag) {
        this.alarmTag = alarmTag;
    }

    public AoiTagAndDescBean getStandardTag() {
        return standardTag;
    }

    public void setStandardTag(AoiTagAndDescBean standardTag) {
        this.standardTag = standardTag;
    }

    public AoiTagAndDescBean getExampleTag() {
        return exampleTag;
    }

    public void setExampleTag(AoiTagAndDescBean exampleTag) {
        this.exampleTag = exampleTag;
    }

    public List<AoiTagAndDescBean> getAoiTagAndDescBeanList() {
        return aoiTagAndDescBeanList;
    }

    public void setAoiTagAndDescBeanList(List<AoiTagAndDescBean> aoiTagAndDescBeanList) {
        this.aoiTagAndDescBeanList = aoiTagAndDescBeanList;
    }

    /**
     * Its fields start with a capital letter, so the constructors and setters assign them without
     * this., and the JavaBeans properties are aoiTag and aoiTagDesc.
     */
    public static class AoiTagAndDescBean implements Serializable {
        private String AoiTag;
        private String AoiTagDesc;

        public AoiTagAndDescBean() {
        }

        /**
         * Both values are stored as given; null is accepted and prints as null in toString.
         */
        public AoiTagAndDescBean(String aoiTag, String aoiTagDesc) {
            AoiTag = aoiTag;
            AoiTagDesc = aoiTagDesc;
        }

        public String getAoiTag() {
            return AoiTag;
        }

        public void setAoiTag(String aoiTag) {
            AoiTag = aoiTag;
        }

        public String getAoiTagDesc() {
            return AoiTagDesc;
        }

        public void setAoiTagDesc(String aoiTagDesc) {
            AoiTagDesc = aoiTagDesc;
        }

        @Override
        public String toString() {
            return "AoiTagAndDescBean{" +
                    "AoiTag='" + AoiTag + '\'' +
                    ", AoiTagDesc='" + AoiTagDesc + '\'' +
                    '}';
        }
    }

    public String getAoiId() {
        return aoiId;
    }

    public void setAoiId(String aoiId) {
        this.aoiId = aoiId;
    }

    public AoiTagAndDescBean getType_and_level() {
        return type_and_level;
    }

    public void setType_and_level(AoiTagAndDescBean type_and_level) {
        this.type_and_level = type_and_level;
    }

    @Override
    public String toString() {
        // Prints only aoiId, type_and_level and the list; standardTag, exampleTag and alarmTag do
        // not appear, and the nested bean's own toString is wrapped in quotes.
        return "AoiIDAndTagsBean{" +
                "aoiId='" + aoiId + '\'' +
                ", type_and_level='" + type_and_level + '\'' +
                ", aoiTagAndDescBeanList=" + aoiTagAndDescBeanList +
                '}';
    }
}

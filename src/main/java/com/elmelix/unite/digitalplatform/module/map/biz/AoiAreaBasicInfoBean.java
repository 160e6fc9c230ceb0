/*
 * Models a response that carries AOI area data: an envelope with status fields wraps a DataDTO,
 * which holds lists of area ids, monthly allowance entries, per-area AOI lists, per-area tag
 * values and tag descriptions. Each Aoi_area_aoi_list pairs an area id with its AOI ids, a map of
 * per-AOI metrics (Aoi_list_info) and one set of area-level totals (Aoi_area_list_info). All types
 * are plain getter/setter beans with no validation, so every value is kept exactly as set. Area
 * records relate to each other only through the aoi_area_id string they carry.
 */
package com.elmelix.unite.digitalplatform.module.map.biz;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Not Serializable itself, unlike several of its nested types; its envelope fields use wrapper
 * types, so any of them may be null when never set.
 */
public class AoiAreaBasicInfoBean {

    /**
     * Holds the payload; getData returns this reference as stored, so callers must handle null
     * before reading the nested lists.
     */
    private DataDTO data;
    /**
     * st and errno are Integer, so unboxing an unset value into an int throws
     * NullPointerException; compare with equals or check for null first.
     */
    private Integer st;
    private Integer errno;
    /**
     * lid and errmsg are free-form Strings passed through unchanged, with no defaults.
     */
    private String lid;
    private String errmsg;

    public Integer getSt() {
        return st;
    }

    public void setSt(Integer st) {
        this.st = st;
    }

    public Integer getErrno() {
        return errno;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Every list here is returned by reference, so a caller that adds or removes items changes
     * this bean; none of the lists is defaulted, so each getter returns null until its setter
     * runs.
     */
    public static class DataDTO {
        /**
         * Plain area ids; nothing here keeps them in step with the aoi_area_id values in
         * aoi_area_aoi_list or aoi_area_tags.
         */
        private List<String> aoi_area_ids;
        /**
         * One entry per month and amount, kept in the order the list was built.
         */
        private List<AllowanceSettlementInfoDTO> allowance_settlement_info;
        /**
         * Per-area AOI groupings; match an area's entry by its aoi_area_id rather than assuming it
         * sits at the same index as in aoi_area_tags.
         */
        private List<Aoi_area_aoi_list> aoi_area_aoi_list;
        /**
         * Tag values, each AoiAreaTagsDTO naming its own area id.
         */
        private List<AoiAreaTagsDTO> aoi_area_tags;
        /**
         * Tag descriptions as key, name and text; nothing in these types links a Desc entry to a
         * particular tag field.
         */
        private List<Desc> desc;

        public void setDesc(List<Desc> desc) {
            this.desc = desc;
        }

        public List<Desc> getDesc() {
            return desc;
        }

        public List<Aoi_area_aoi_list> getAoi_area_aoi_list() {
            return aoi_area_aoi_list;
        }

        /**
         * Stores the list reference as given, so a later change to the caller's list shows up
         * here.
         */
        public void setAoi_area_aoi_list( List<Aoi_area_aoi_list> aoi_area_aoi_list) {
            this.aoi_area_aoi_list = aoi_area_aoi_list;
        }

        public List<AllowanceSettlementInfoDTO> getAllowance_settlement_info() {
            return allowance_settlement_info;
        }

        public void setAllowance_settlement_info(List<AllowanceSettlementInfoDTO> allowance_settlement_info) {
            this.allowance_settlement_info = allowance_settlement_info;
        }

        public List<String> getAoi_area_ids() {
            return aoi_area_ids;
        }

        public void setAoi_area_ids(List<String> aoi_area_ids) {
            this.aoi_area_ids = aoi_area_ids;
        }

        public List<AoiAreaTagsDTO> getAoi_area_tags() {
            return aoi_area_tags;
        }

        public void setAoi_area_tags(List<AoiAreaTagsDTO> aoi_area_tags) {
            this.aoi_area_tags = aoi_area_tags;
        }

        /**
         * Implements Serializable, unlike its enclosing DataDTO, so instances can be serialized on
         * their own.
         */
        public static class AllowanceSettlementInfoDTO implements Serializable {
            /**
             * month is kept as free text with no format parsed or checked, so comparing two months
             * compares strings.
             */
            private String month;
            /**
             * Double rather than double, so an absent amount stays null instead of 0.0; unboxing
             * null throws.
             */
            private Double amount;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public Double getAmount() {
                return amount;
            }

            public void setAmount(Double amount) {
                this.amount = amount;
            }
        }

        /**
         * Four independent String fields with no defaults or checks; the accessors are spelled
         * after the fields, including quanrant_name, so renaming either side changes the bean
         * property.
         */
        public static class Desc {
            private String tag_desc;
            private String tag_key;
            private String tag_name;
            private String quanrant_name;

            public String getQuanrant_name() {
                return quanrant_name;
            }

            public void setQuanrant_name(String quanrant_name) {
                this.quanrant_name = quanrant_name;
            }

            public void setTag_desc(String tag_desc) {
                this.tag_desc = tag_desc;
            }

            public String getTag_desc() {
                return tag_desc;
            }

            public void setTag_key(String tag_key) {
                this.tag_key = tag_key;
            }

            public String getTag_key() {
                return tag_key;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getTag_name() {
                return tag_name;
            }
        }

        /**
         * Holds one String per tag, under the same eight keys as the Integer fields of
         * AoiAreaTagsDTO (standard through areaMerge), without type_and_level.
         */
        public static class DescDTO {
            private String standard;
            private String example;
            private String slow;
            private String risky;
            private String complaint;
            private String alarm;
            private String courier;
            private String areaMerge;

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public String getSlow() {
                return slow;
            }

            public void setSlow(String slow) {
                this.slow = slow;
            }

            public String getComplaint() {
                return complaint;
            }

            public void setComplaint(String complaint) {
                this.complaint = complaint;
            }

            public String getCourier() {
                return courier;
            }

            public void setCourier(String courier) {
                this.courier = courier;
            }

            public String getAreaMerge() {
                return areaMerge;
            }

            public void setAreaMerge(String areaMerge) {
                this.areaMerge = areaMerge;
            }

            public String getAlarm() {
                return alarm;
            }

            public void setAlarm(String alarm) {
                this.alarm = alarm;
            }

            public String getRisky() {
                return risky;
            }

            public void setRisky(String risky) {
                this.risky = risky;
            }

            public String getExample() {
                return example;
            }

            public void setExample(String example) {
                this.example = example;
            }
        }

        /**
         * Tag values for one area: eight Integer fields, one per AreaManagerBiz.AreaTag label,
         * plus type_and_level as a String; Integer lets an unset tag stay null, distinct from 0.
         */
        public static class AoiAreaTagsDTO {
            private String aoi_area_id;
            private Integer standard;
            private Integer example;
            private Integer slow;// 业务迟缓
            private Integer risky;// 时效差
            private Integer complaint;// 高催件
            private Integer alarm;// 预警
            private Integer courier;// 换人
            private Integer areaMerge;// 区域整合
            private String type_and_level;// 分级分类标签

            public Integer getStandard() {
                return standard;
            }

            public void setStandard(Integer standard) {
                this.standard = standard;
            }

            public Integer getSlow() {
                return slow;
            }

            public void setSlow(Integer slow) {
                this.slow = slow;
            }

            public Integer getComplaint() {
                return complaint;
            }

            public void setComplaint(Integer complaint) {
                this.complaint = complaint;
            }

            public Integer getCourier() {
                return courier;
            }

            public void setCourier(Integer courier) {
                this.courier = courier;
            }

            public Integer getAreaMerge() {
                return areaMerge;
            }

            public void setAreaMerge(Integer areaMerge) {
                this.areaMerge = areaMerge;
            }

            public Integer getAlarm() {
                return alarm;
            }

            public void setAlarm(Integer alarm) {
                this.alarm = alarm;
            }

            /**
             * type_and_level is the only String among the tag values, so it is compared with
             * equals rather than by number.
             */
            public String getType_and_level() {
                return type_and_level;
            }

            public void setType_and_level(String type_and_level) {
                this.type_and_level = type_and_level;
            }

            public String getAoi_area_id() {
                return aoi_area_id;
            }

            public void setAoi_area_id(String aoi_area_id) {
                this.aoi_area_id = aoi_area_id;
            }

            public Integer getRisky() {
                return risky;
            }

            public void setRisky(Integer risky) {
                this.risky = risky;
            }

            public Integer getExample() {
                return example;
            }

            public void setExample(Integer example) {
                this.example = example;
            }
        }
    }

    /**
     * Groups one area's AOI data: its id, the AOI id list, per-AOI metrics in aoi_list_info and
     * area totals in aoi_area_list_info; it sits at the top level of the outer class, not inside
     * DataDTO, and is not Serializable.
     */
    public static class Aoi_area_aoi_list {
        private String aoi_area_id;
        /**
         * AOI ids in list order; duplicates are not rejected.
         */
        private List<String> aoi_list;
        /**
         * Keyed by a String; no code here requires its keys to match aoi_list or the aoi_id inside
         * each value, and Map.get returns null for a missing key.
         */
        private Map<String, Aoi_list_info> aoi_list_info;
        /**
         * A single totals object for the whole area, separate from the per-AOI map.
         */
        private Aoi_area_list_info aoi_area_list_info;

        public void setAoi_area_id(String aoi_area_id) {
            this.aoi_area_id = aoi_area_id;
        }

        public String getAoi_area_id() {
            return aoi_area_id;
        }

        public void setAoi_list(List<String> aoi_list) {
            this.aoi_list = aoi_list;
        }

        public List<String> getAoi_list() {
            return aoi_list;
        }

        /**
         * Returns the stored map itself, so edits through it change this bean.
         */
        public Map<String, Aoi_list_info> getAoi_list_info() {
            return aoi_list_info;
        }

        public void setAoi_list_info(Map<String, Aoi_list_info> aoi_list_info) {
            this.aoi_list_info = aoi_list_info;
        }

        public Aoi_area_list_info getAoi_area_list_info() {
            return aoi_area_list_info;
        }

        public void setAoi_area_list_info(Aoi_area_list_info aoi_area_list_info) {
            this.aoi_area_list_info = aoi_area_list_info;
        }
    }

    /**
     * Area-level metric totals. The numeric fields are primitives, so an unset count reads as 0
     * and an unset rate as 0.0, indistinguishable from a real zero.
     */
    public static class Aoi_area_list_info implements Serializable{
        /**
         * Field names start with a capital letter, so a field-based mapper sees QuantityOfDispatch
         * while the JavaBeans property from getQuantityOfDispatch is quantityOfDispatch; keep both
         * spellings in mind when renaming.
         */
        private int QuantityOfDispatch;
        private int QuantityOfReceipt;
        private int QuantityOfAllWaybill;
        private int QuantityOfCustomerIndividualDispatch;
        /**
         * A double, like the two Percentage fields below, so fractional values are kept; the other
         * metrics are ints.
         */
        private double QuantityOfGrowthRateIndividualReceipt;
        /**
         * No scale is enforced, so the field may hold 0.5 or 50 for the same share; check which
         * convention the data uses before formatting it.
         */
        private double PercentageOfPickUpIn1Hour;
        private double PercentageOfDispatchIn2Hours;
        /**
         * The seven counts from here down exist only at area level; Aoi_list_info repeats just the
         * seven metrics above.
         */
        private int QuantityOfPickupComplaint;
        private int QuantityOfDelayInDispatch;
        private int QuantityOfOrdersWithoutActions;
        private int QuantityOfDispatchWithoutNotifications;
        private int QuantityOfSenderCheckReceive;
        private int QuantityOfReceiverCheckReceive;
        private int QuantityOfNotGetDoor;
        /**
         * Area id stored alongside the totals; it is not checked against the id of the enclosing
         * Aoi_area_aoi_list.
         */
        private String aoi_area_id;

        public String getAoi_area_id() {
            return aoi_area_id;
        }

        public void setAoi_area_id(String aoi_area_id) {
            this.aoi_area_id = aoi_area_id;
        }

        public int getQuantityOfDispatch() {
            return QuantityOfDispatch;
        }

        public void setQuantityOfDispatch(int QuantityOfDispatch) {
            this.QuantityOfDispatch = QuantityOfDispatch;
        }

        public int getQuantityOfReceipt() {
            return QuantityOfReceipt;
        }

        public void setQuantityOfReceipt(int QuantityOfReceipt) {
            this.QuantityOfReceipt = QuantityOfReceipt;
        }

        public int getQuantityOfAllWaybill() {
            return QuantityOfAllWaybill;
        }

        public void setQuantityOfAllWaybill(int QuantityOfAllWaybill) {
            this.QuantityOfAllWaybill = QuantityOfAllWaybill;
        }

        public int getQuantityOfCustomerIndividualDispatch() {
            return QuantityOfCustomerIndividualDispatch;
        }

        public void setQuantityOfCustomerIndividualDispatch(int QuantityOfCustomerIndividualDispatch) {
            this.QuantityOfCustomerIndividualDispatch = QuantityOfCustomerIndividualDispatch;
        }

        public double getQuantityOfGrowthRateIndividualReceipt() {
            return QuantityOfGrowthRateIndividualReceipt;
        }

        public void setQuantityOfGrowthRateIndividualReceipt(double QuantityOfGrowthRateIndividualReceipt) {
            this.QuantityOfGrowthRateIndividualReceipt = QuantityOfGrowthRateIndividualReceipt;
        }

        public double getPercentageOfPickUpIn1Hour() {
            return PercentageOfPickUpIn1Hour;
        }

        public void setPercentageOfPickUpIn1Hour(double PercentageOfPickUpIn1Hour) {
            this.PercentageOfPickUpIn1Hour = PercentageOfPickUpIn1Hour;
        }

        public double getPercentageOfDispatchIn2Hours() {
            return PercentageOfDispatchIn2Hours;
        }

        public void setPercentageOfDispatchIn2Hours(double PercentageOfDispatchIn2Hours) {
            this.PercentageOfDispatchIn2Hours = PercentageOfDispatchIn2Hours;
        }

        public int getQuantityOfPickupComplaint() {
            return QuantityOfPickupComplaint;
        }

        public void setQuantityOfPickupComplaint(int QuantityOfPickupComplaint) {
            this.QuantityOfPickupComplaint = QuantityOfPickupComplaint;
        }

        public int getQuantityOfDelayInDispatch() {
            return QuantityOfDelayInDispatch;
        }

        public void setQuantityOfDelayInDispatch(int QuantityOfDelayInDispatch) {
            this.QuantityOfDelayInDispatch = QuantityOfDelayInDispatch;
        }

        public int getQuantityOfOrdersWithoutActions() {
            return QuantityOfOrdersWithoutActions;
        }

        public void setQuantityOfOrdersWithoutActions(int QuantityOfOrdersWithoutActions) {
            this.QuantityOfOrdersWithoutActions = QuantityOfOrdersWithoutActions;
        }

        public int getQuantityOfDispatchWithoutNotifications() {
            return QuantityOfDispatchWithoutNotifications;
        }

        public void setQuantityOfDispatchWithoutNotifications(int QuantityOfDispatchWithoutNotifications) {
            this.QuantityOfDispatchWithoutNotifications = QuantityOfDispatchWithoutNotifications;
        }

        public int getQuantityOfSenderCheckReceive() {
            return QuantityOfSenderCheckReceive;
        }

        public void setQuantityOfSenderCheckReceive(int QuantityOfSenderCheckReceive) {
            this.QuantityOfSenderCheckReceive = QuantityOfSenderCheckReceive;
        }

        public int getQuantityOfReceiverCheckReceive() {
            return QuantityOfReceiverCheckReceive;
        }

        public void setQuantityOfReceiverCheckReceive(int QuantityOfReceiverCheckReceive) {
            this.QuantityOfReceiverCheckReceive = QuantityOfReceiverCheckReceive;
        }

        public int getQuantityOfNotGetDoor() {
            return QuantityOfNotGetDoor;
        }

        public void setQuantityOfNotGetDoor(int QuantityOfNotGetDoor) {
            this.QuantityOfNotGetDoor = QuantityOfNotGetDoor;
        }
    }

    /**
     * Per-AOI metrics: id, name and type, two breakdown lists, and the same first seven metrics as
     * Aoi_area_list_info, with the same primitive defaults of 0 and 0.0.
     */
    public static class Aoi_list_info implements Serializable{
        private String aoi_id;
        private String aoi_name;
        private String aoi_type;
        /**
         * A second AOI id kept beside aoi_id; nothing here sets it from aoi_id, so it stays null
         * until setClickAoiId is called.
         */
        private String clickAoiId;
        /**
         * first_classify and weight_segment share the First_classify element type, so each entry
         * is a name with a String percent.
         */
        private List<First_classify> first_classify;
        private List<First_classify> weight_segment;
        /**
         * Same names as in Aoi_area_list_info, with the same capital-letter spelling, so the two
         * types line up when values are copied field by field.
         */
        private int QuantityOfDispatch;
        private int QuantityOfReceipt;
        private int QuantityOfAllWaybill;
        private int QuantityOfCustomerIndividualDispatch;
        private double QuantityOfGrowthRateIndividualReceipt;
        private double PercentageOfPickUpIn1Hour;
        private double PercentageOfDispatchIn2Hours;

        public String getClickAoiId() {
            return clickAoiId;
        }

        public void setClickAoiId(String clickAoiId) {
            this.clickAoiId = clickAoiId;
        }

        /**
         * Returns the stored list or null; no empty list is substituted.
         */
        public List<First_classify> getWeight_segment() {
            return weight_segment;
        }

        public void setWeight_segment(List<First_classify> weight_segment) {
            this.weight_segment = weight_segment;
        }

        public String getAoi_name() {
            return aoi_name;
        }

        public void setAoi_name(String aoi_name) {
            this.aoi_name = aoi_name;
        }

        public String getAoi_type() {
            return aoi_type;
        }

        public void setAoi_type(String aoi_type) {
            this.aoi_type = aoi_type;
        }

        public List<First_classify> getFirst_classify() {
            return first_classify;
        }

        public void setFirst_classify(List<First_classify> first_classify) {
            this.first_classify = first_classify;
        }

        public String getAoi_id() {
            return aoi_id;
        }

        public void setAoi_id(String aoi_id) {
            this.aoi_id = aoi_id;
        }

        public int getQuantityOfDispatch() {
            return QuantityOfDispatch;
        }

        public void setQuantityOfDispatch(int QuantityOfDispatch) {
            this.QuantityOfDispatch = QuantityOfDispatch;
        }

        public int getQuantityOfReceipt() {
            return QuantityOfReceipt;
        }

        public void setQuantityOfReceipt(int QuantityOfReceipt) {
            this.QuantityOfReceipt = QuantityOfReceipt;
        }

        public int getQuantityOfAllWaybill() {
            return QuantityOfAllWaybill;
        }

        public void setQuantityOfAllWaybill(int QuantityOfAllWaybill) {
            this.QuantityOfAllWaybill = QuantityOfAllWaybill;
        }

        public int getQuantityOfCustomerIndividualDispatch() {
            return QuantityOfCustomerIndividualDispatch;
        }

        public void setQuantityOfCustomerIndividualDispatch(int QuantityOfCustomerIndividualDispatch) {
            this.QuantityOfCustomerIndividualDispatch = QuantityOfCustomerIndividualDispatch;
        }

        public double getQuantityOfGrowthRateIndividualReceipt() {
            return QuantityOfGrowthRateIndividualReceipt;
        }

        public void setQuantityOfGrowthRateIndividualReceipt(double QuantityOfGrowthRateIndividualReceipt) {
            this.QuantityOfGrowthRateIndividualReceipt = QuantityOfGrowthRateIndividualReceipt;
        }

        public double getPercentageOfPickUpIn1Hour() {
            return PercentageOfPickUpIn1Hour;
        }

        public void setPercentageOfPickUpIn1Hour(double PercentageOfPickUpIn1Hour) {
            this.PercentageOfPickUpIn1Hour = PercentageOfPickUpIn1Hour;
        }

        public double getPercentageOfDispatchIn2Hours() {
            return PercentageOfDispatchIn2Hours;
        }

        public void setPercentageOfDispatchIn2Hours(double PercentageOfDispatchIn2Hours) {
            this.PercentageOfDispatchIn2Hours = PercentageOfDispatchIn2Hours;
        }
    }

    /**
     * A name and percentage pair used for both breakdown lists of Aoi_list_info.
     */
    public static class First_classify implements Serializable {
        private String name;
        /**
         * Kept as a String, so it may carry a suffix or any text; parse it before arithmetic, and
         * expect NumberFormatException from Double.parseDouble on non-numeric text.
         */
        private String percent;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }
}

/*
 * Maps two-character RFID type codes to descriptive names. get() turns a code string back into its
 * constant. Codes mix digits and letters, as in "0A" or "C0".
 */
package com.sf.shiva.oms.csm.utils.common.enumtype;

/**
 * <p>RFID枚举</p> 
 */
public enum RFIDEnum {
    /**原丰驰布标或者丰驰RFID编织袋*/
    RFID_01("01","原丰驰布标或者丰驰RFID编织袋"),
    /**台湾一次性RFID编织袋*/
    RFID_04("04","台湾一次性RFID编织袋"),
    /**RFID夹子*/
    RFID_05("05","RFID夹子"),
    /**RFID夹子*/
    RFID_06("06","RFID夹子"),
    /**RFID卡片*/
    RFID_07("07","RFID卡片"),
    /**新RFID编织袋*/
    RFID_08("08","新RFID编织袋"),
    /**方底PE一体式编织袋*/
    RFID_09("09","方底PE一体式编织袋"),
    /**一字底PE一体式编袋*/
    RFID_10("10","一字底PE一体式编袋"),
    /**防水循环编织袋*/
    RFID_11("11","防水循环编织袋"),
    /**极效前置编织袋(蓝色)*/
    RFID_0A("0A","极效前置编织袋(蓝色)"),
    /**极效前置编织袋(绿色)*/
    RFID_0B("0B","极效前置编织袋(绿色)"),
    /**极效前置编织袋(黄色)*/
    RFID_0C("0C","极效前置编织袋(黄色)"),
    /**大号编织袋*/
    RFID_0D("0D","大号编织袋"),
    /**极效前置编织袋（绿色一体式）*/
    RFID_0E("0E","极效前置编织袋（绿色一体式）"),
    /**透明编织袋（魔术贴款）*/
    RFID_0F("0F","透明编织袋（魔术贴款）"),
    /**PE拉链袋测试标签*/
    RFID_C0("C0","PE拉链袋测试标签"),
    /**PP拉链袋测试标签*/
    RFID_C1("C1","PP拉链袋测试标签"),
    /**台湾自动化场地RFID托盘*/
    RFID_E0("E0","台湾自动化场地RFID托盘");
    
    private String  typeCode;
    private String  typeName;
    
    private RFIDEnum(String typeCode,String typeName){
        this.typeCode=typeCode;
        this.typeName=typeName;
    }
    public String getTypeCode() {
        return typeCode;
    }
    public String getTypeName() {
        return typeName;
    }
    
    /**
     * Linear scan over values() using exact, case-sensitive equals, so "0a" does not find RFID_0A.
     * A null or unknown code matches nothing and returns null rather than throwing.
     */
    public static RFIDEnum get(String typeCode){
        for(RFIDEnum RFIDEnum : values()){
            // Codes are unique, so the first match is the only one. RFID_05 and RFID_06 share the
            // name "RFID夹子", so a type cannot be found by name.
            if(RFIDEnum.getTypeCode().equals(typeCode)){
                return RFIDEnum;
            }
        }
        return null;
    }

}

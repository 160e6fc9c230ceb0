/*
 * Maps two-digit codes for loop-line assets to constants and marks a subset of them as large
 * containers. get() turns a raw code string into a constant, and isLargeCircleContainer() then
 * tests that constant against largeCircleContainerSet. Callers holding a code string therefore go
 * through get() first. An unknown code gives null from get(), which the check turns into false.
 */
package com.sf.shiva.oms.csm.utils.common.enumtype;

import java.util.EnumSet;

/**
 * <p>上海环线资产类型CODE</p> 
 */
public enum SHCircleAssetTypeEnum {
    
    /**
     * PAI_BOX 01
     */
	PAI_BOX("01","PAI_BOX"),
    
    /**
     * HC_BOX  09
     */
    HC_BOX("09","HC_BOX"),
    
    /**
     * 空调防损毯  10
     */
    ADB_AC("10","空调-防损毯"),
    
    /**
     * 洗衣机防损毯 11
     */
    ADB_WM("11","洗衣机-防损毯"),
    
    /**
     * 冰箱防损毯 12
     */
    ADB_FRIDGE("12","冰箱-防损毯"),
    
    /**
     * 床垫袋 13
     */
    MATTRESS_BAG("13","床垫袋"),
    
    /**
     * 托盘围板 14
     */
    PALLET_HC("14","托盘围板"),
    
    /**
     * PALLET 托盘 80
     */
    PALLET("80","PALLET"),
    
    /**
     * BB_UP 90
     */
    BB_UP("90","BB_UP"),
    
    /**
     * BB_WALL 91
     */
    BB_WALL("91","BB_WALL"),
    
    /**
     * BB_BOTTOM 92
     */
    BB_BOTTOM("92","BB_BOTTOM"),
    
    /**
     * LARGE_15 15
     */
    LARGE_15("15","LARGE_15"),
    /**
     * LARGE_16 16
     */
    LARGE_16("16","LARGE_16"),
    
    /**
     * LARGE_17 17
     */
    LARGE_17("17","LARGE_17"),
    
    /**
     * LARGE_18 18
     */
    LARGE_18("18","LARGE_18"),
    
    /**
     * LARGE_19 19
     */
    LARGE_19("19","LARGE_19"),
    
    /**
     * LARGE_20 20
     */
    LARGE_20("20","LARGE_20"),
    
    /**
     * LARGE_21 21
     */
    LARGE_21("21","LARGE_21"),
    
    /**
     * LARGE_22 22
     */
    LARGE_22("22","LARGE_22"),
    
    /**
     * LARGE_23 23
     */
    LARGE_23("23","LARGE_23"),
    
    /**
     * LARGE_24 24
     */
    LARGE_24("24","LARGE_24"),
    
    /**
     * LARGE_25 25
     */
    LARGE_25("25","LARGE_25"),
    
    /**
     * LARGE_26 26
     */
    LARGE_26("26","LARGE_26"),
    
    /**
     * LARGE_27 27
     */
    LARGE_27("27","LARGE_27"),
    
    /**
     * LARGE_28 28
     */
    LARGE_28("28","LARGE_28"),
    
    /**
     * LARGE_29 29
     */
    LARGE_29("29","LARGE_29"),
    
    /**
     * LARGE_30 30
     */
    LARGE_30("30","LARGE_30")
    ;
    
	
	/**
	 * 大件容器集合
	 */
	static EnumSet<SHCircleAssetTypeEnum> largeCircleContainerSet = EnumSet.of(ADB_AC,
			ADB_WM,
			ADB_FRIDGE,
			MATTRESS_BAG,
			PALLET_HC,
			PALLET,
			BB_UP,
			BB_WALL,
			BB_BOTTOM,
	        LARGE_15,
	        LARGE_16,
	        LARGE_17,
	        LARGE_18,
	        LARGE_19,
	        LARGE_20,
	        LARGE_21,
	        LARGE_22,
	        LARGE_23,
	        LARGE_24,
	        LARGE_25,
	        LARGE_26,
	        LARGE_27,
	        LARGE_28,
	        LARGE_29,
	        LARGE_30
	
	);
	
    /**
     * A newly added constant is not treated as large unless it is also listed in
     * largeCircleContainerSet.
     */
    private final String  typeCode;
    private final String  typeName;
    
    private SHCircleAssetTypeEnum(String typeCode,String typeName){
        this.typeCode = typeCode;
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }
    public String getTypeName() {
        return typeName;
    }
    
    /**
     * 	通过typeCode获取
     */
    public static SHCircleAssetTypeEnum get(String typeCode){
    	// Case-sensitive equals over values(). "9" finds nothing while "09" finds HC_BOX, and null
    	// or unknown input returns null.
    	for(SHCircleAssetTypeEnum e : values()){
    		if(e.getTypeCode().equals(typeCode)){
    			return e;
    		}
    	}
    	return null;
    }
    
    /**
     * 	判断是否是大件容器
     */
    public static boolean isLargeCircleContainer(SHCircleAssetTypeEnum typeCode){
        // Null, as returned by get() for an unknown code, yields false. PAI_BOX and HC_BOX are the
        // only constants left out of the set. So get("09") leads to false, while get("80")
        // (PALLET) and get("15") (LARGE_15) lead to true.
        if (typeCode != null) {
            return largeCircleContainerSet.contains(typeCode);
        }
        return false;
    }
}

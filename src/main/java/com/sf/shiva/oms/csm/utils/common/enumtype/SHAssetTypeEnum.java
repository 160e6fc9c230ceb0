/*
 * Maps two-digit warehouse asset type codes to constants whose typeName repeats the constant name.
 * get() resolves a code string to its constant.
 */
package com.sf.shiva.oms.csm.utils.common.enumtype;

/**
 * <p>上海仓库资产类型CODE</p> 
 */
public enum SHAssetTypeEnum {
    
    /**
     * J-BOX  8
     */
    J_BOX("08","J_BOX"),
    
    /**
     * W-BOX  40
     */
    W_BOX("40","W_BOX"),
    
    /**
     * C-BAG  50
     */
    C_BAG("50","C_BAG"),
    
    /**
     * C-BOX  10
     */
    C_BOX("10","C_BOX"),
    
    /**
     * E-BOX  20
     */
    E_BOX("20","E_BOX"),
    
    /**
     * MI-BOX 11
     */
    MI_BOX("11","MI_BOX"),
    
    /**
     * B-BOX 60
     */
    B_BOX("60","B_BOX"),
    
    /**
     * HC-BOX 70
     */
    HC_BOX("70","HC_BOX"),
    
    /**
     * PALLET 80
     */
    PALLET("80","PALLET"),
    
    /**
     * X-BAG 81
     */
    X_BAG("81","X_BAG"),
    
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
     * T_BAG 07
     */
	T_BAG("07","T_BAG"),
	
    /**
     * Y_BOX 12
     */
	Y_BOX("12","Y_BOX"),
	
    /**
     * FS-BOARD 15
     */
	FS_BOARD("15","FS_BOARD"),
	
    /**
     * CT_BOX 24
     */
	CT_BOX("24","CT_BOX")
	;
    
    /**
     * Codes keep their leading zero, so J_BOX is "08", not "8".
     */
    private final String  typeCode;
    private final String  typeName;
    
    private SHAssetTypeEnum(String typeCode,String typeName){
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
    public static SHAssetTypeEnum get(String typeCode){
    	// Exact string comparison, so "8" finds nothing while "08" finds J_BOX. A null or unknown
    	// code falls through to null, so callers must check the result. Some codes recur in
    	// SHCircleAssetTypeEnum with another meaning: "24" is CT_BOX here but LARGE_24 there. The
    	// code alone therefore does not say which enum applies.
    	for(SHAssetTypeEnum e : values()){
    		if(e.getTypeCode().equals(typeCode)){
    			return e;
    		}
    	}
    	return null;
    }

}

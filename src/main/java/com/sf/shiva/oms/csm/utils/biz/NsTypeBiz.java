package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

import java.util.List;

/** Tests of a configuration's type code against a type, a list of types or a type category. */
public class NsTypeBiz {

    private NsTypeBiz() {
    }

    public static boolean startsWithNsType(NsCfgBo nsCfgBo, NsTypePrefixEnum prefix) {
        return nsCfgBo != null && nsCfgBo.getNsTypeCode() != null && prefix != null
                && nsCfgBo.getNsTypeCode().startsWith(prefix.getCode());
    }

    public static boolean equalsNsType(NsCfgBo nsCfgBo, NsTypeEnum nsTypeEnum) {
        return nsCfgBo != null && nsTypeEnum != null && nsTypeEnum.getCode().equals(nsCfgBo.getNsTypeCode());
    }

    public static boolean equalsNsType(NsCfgBo nsCfgBo, List<NsTypeEnum> nsTypeEnums) {
        return matchNsType(nsCfgBo, nsTypeEnums);
    }

    /** Whether the type is one of the list. */
    public static boolean matchNsType(NsCfgBo nsCfgBo, List<NsTypeEnum> nsTypeEnums) {
        if (nsTypeEnums == null) {
            return false;
        }
        for (NsTypeEnum nsTypeEnum : nsTypeEnums) {
            if (equalsNsType(nsCfgBo, nsTypeEnum)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Fills the print-data map with fixed placeholder entries for icons and logos. Each value equals
 * its key, except zhuanshuIcon, whose value is 'zhuanshu'. commandType is 'ZPL' when the token's
 * command type is '2' and 'CPCL' otherwise, including null. COD and POD icons are added only when
 * their flags read 'true' in any letter case. The same map is modified and returned.
 */
package com.elmelix.feature.pretreatment;

import android.text.TextUtils;

import com.elmelix.common.data.AbsDataProvider;
import com.elmelix.feature.BizDataToken;

import java.util.Map;

import org.json.JSONException;

public class FuncAddReservedFiled implements Function<Map<String,Object>,Map<String,Object>> {
    private final BizDataToken bizDataToken;
    private AbsDataProvider dataProvider;

    public FuncAddReservedFiled(BizDataToken bizDataToken, AbsDataProvider dataProvider) {
        this.bizDataToken = bizDataToken;
        this.dataProvider = dataProvider;
    }

    @Override
    public Map<String, Object> apply(Map<String, Object> maps) throws JSONException {
        maps.put("shouIcon", "shouIcon");
        maps.put("jiIcon", "jiIcon");
        maps.put("ziIcon", "ziIcon");
        maps.put("muIcon", "muIcon");
        maps.put("hotTelIcon", "hotTelIcon");
        maps.put("samsung1Icon", "samsung1Icon");
        maps.put("samsung2Icon", "samsung2Icon");
        maps.put("logoTelMo", "logoTelMo");
        maps.put("zhuanshuIcon", "zhuanshu");

       // 判断commandType是CPCL还是ZPL
        maps.put("commandType",TextUtils.equals(bizDataToken.getCommandType(),"2")?"ZPL":"CPCL");
        // A non-string isCod or isPod value throws ClassCastException on the cast.
        if (maps.containsKey("isCod") && "true".equalsIgnoreCase( (String) maps.get("isCod"))) {
            maps.put("codIcon", "codIcon");
        }
        if (maps.containsKey("isPod") && "true".equalsIgnoreCase ((String) maps.get("isPod"))) {
            maps.put("podIcon", "podIcon");
        }
        maps.put("toNameLength", getToNameLen(bizDataToken) + "");

        return maps;
    }

    /**
     * The length comes from the token's common data, not from this map. A missing toName gives 0,
     * and 'abc' gives 3, stored as the string '3'.
     */
    private int getToNameLen(BizDataToken bizDataToken) throws JSONException {
        Object toName = bizDataToken.getCommonDataMap().get("toName");

        return toName==null?0:((String) toName).length();
    }

}

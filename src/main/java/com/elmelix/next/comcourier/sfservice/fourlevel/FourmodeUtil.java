package com.elmelix.next.comcourier.sfservice.fourlevel;

import com.elmelix.next.comcourier.sfservice.h6.InfoDatabaseHelper;
import com.elmelix.next.comcourier.sfservice.h6.domain.Location;
import com.elmelix.next.comcourier.sfservice.h6.domain.LocationType;

import java.util.List;

/**
 * 二四级模式的地址转换：智能填充（把一段地址拆成四级地址和详细地址）、网点所在的四级地址、区域编号和国家代码。
 */
public class FourmodeUtil {

    private FourmodeUtil() {
    }

    /**
     * 拆分地址。needProvince 为 true 时结果为 [省, 市, 区县, 乡镇街道, 详细地址]，否则为 [市, 区县, 乡镇街道, 详细地址]；
     * 未识别的级别为空串，什么都没识别到时整段地址都是详细地址。
     */
    public static String[] smartFillGetAddress(String address, boolean needProvince) {
        String text = address == null ? "" : address.trim();
        FourlevelAddressUtil.Match match = FourlevelAddressUtil.match(text);
        List<String> parts = FourlevelAddressUtil.names(match,
                needProvince ? FourlevelAddressUtil.Match.PROVINCE : FourlevelAddressUtil.Match.CITY,
                FourlevelAddressUtil.Match.TOWN);
        parts.add(text.substring(match.end));
        return parts.toArray(new String[0]);
    }

    /**
     * 网点名称里的四级地址 [省, 市, 区县, 乡镇街道]，未识别的级别为空串。
     */
    public static String[] getDeptFourLevelAddress(String deptName) {
        FourlevelAddressUtil.Match match = FourlevelAddressUtil.match(deptName);
        return FourlevelAddressUtil.names(match, FourlevelAddressUtil.Match.PROVINCE, FourlevelAddressUtil.Match.TOWN)
                .toArray(new String[0]);
    }

    /**
     * 省、市、区（名称，可为简称）在地址库中的编号 [省, 市, 区]，查不到的为空串。
     */
    public static String[] smartQueryAreaId(String province, String city, String district) {
        FourlevelAddressUtil.Match match = FourlevelAddressUtil.match(
                (province == null ? "" : province.trim()) + (city == null ? "" : city.trim()) + (district == null ? "" : district.trim()));
        return new String[]{match.id(FourlevelAddressUtil.Match.PROVINCE), match.id(FourlevelAddressUtil.Match.CITY),
                match.id(FourlevelAddressUtil.Match.COUNTY)};
    }

    /**
     * 城市代码所在国家（或港澳台地区）的代码，如 "755" 为 "CN"；查不到时为空串。
     */
    public static String getCountryCodeByCityCode(String cityCode) {
        InfoDatabaseHelper helper = InfoDatabaseHelper.infoDatabaseHelper();
        Location location = helper.loadCityLocationByCityCode(cityCode);
        while (location != Location.EMPTY && location.getType() != LocationType.COUNTRY && location.getParent() != 0L) {
            location = helper.loadLocationById(location.getParent());
        }
        return location.getType() == LocationType.COUNTRY && location.getCityCode() != null ? location.getCityCode() : "";
    }
}

package com.elmelix.next.comcourier.sfservice.fourlevel;

import android.util.Log;

import com.elmelix.next.comcourier.sfservice.h6.InfoDatabaseHelper;
import com.elmelix.next.comcourier.sfservice.h6.domain.Location;
import com.elmelix.next.comcourier.sfservice.h6.domain.LocationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 四级地址（省、市、区县、乡镇街道）：把地址库读进内存，按名称从文本开头逐级识别地址。
 * 名称可写全称，也可写去掉“省、市、区、县、街道”等后缀的简称；识别不到上一级时，由识别到的下一级补出上级。
 */
public class FourlevelAddressUtil {
    private static final String TAG = "FourlevelAddressUtil";

    /** 可省略的行政区后缀，长的在前。 */
    private static final String[] SUFFIXES = {"维吾尔自治区", "壮族自治区", "回族自治区", "特别行政区", "自治区", "自治州",
            "街道", "新区", "省", "市", "区", "县", "镇", "乡"};

    private static volatile Map<Long, Location> sLocations;

    private FourlevelAddressUtil() {
    }

    /**
     * 读入地址库；地址库更新后再调用一次即换成新的数据。
     */
    public static void initAddress() {
        Map<Long, Location> locations = new HashMap<>();
        for (Location location : InfoDatabaseHelper.infoDatabaseHelper().loadAllLocations()) {
            locations.put(location.getId(), location);
        }
        sLocations = locations;
        Log.i(TAG, "address loaded: " + locations.size());
    }

    static Map<Long, Location> locations() {
        if (sLocations == null) {
            initAddress();
        }
        return sLocations;
    }

    /**
     * 城市代码对应的城市名称，查不到时为空串。
     */
    public static String queryCityNameByCityCode(String cityCode) {
        Location location = InfoDatabaseHelper.infoDatabaseHelper().loadCityLocationByCityCode(cityCode);
        return location == Location.EMPTY || location.getName() == null ? "" : location.getName();
    }

    /**
     * 按省、市、区的名称（可为简称）查出区的城市代码；区查不到时为市的城市代码，都查不到时为空串。
     */
    public static String splitAddressFuzzy1(List addressList) {
        StringBuilder text = new StringBuilder();
        for (Object part : addressList) {
            text.append(part == null ? "" : part.toString().trim());
        }
        Match match = match(text.toString());
        for (int level = Match.COUNTY; level >= Match.CITY; level--) {
            Location location = match.levels[level];
            if (location != null && !StringUtils.isEmpty(location.getCityCode())) {
                return location.getCityCode();
            }
        }
        return "";
    }

    /**
     * 从文本开头识别出的省、市、区县、乡镇（未识别的级别为 null），end 为地址之后的第一个字符。
     */
    static final class Match {
        static final int PROVINCE = 0;
        static final int CITY = 1;
        static final int COUNTY = 2;
        static final int TOWN = 3;

        final Location[] levels = new Location[4];
        int end;

        String name(int level) {
            Location location = levels[level];
            return location == null || location.getName() == null ? "" : location.getName();
        }

        String id(int level) {
            return levels[level] == null ? "" : String.valueOf(levels[level].getId());
        }
    }

    static Match match(String text) {
        Match match = new Match();
        if (text == null) {
            return match;
        }
        Map<Long, Location> locations = locations();
        Location last = null;
        int pos = skipSeparators(text, 0);
        while (last == null || last.getType() != LocationType.TOWN) {
            Location best = null;
            int bestLength = 0;
            for (Location location : locations.values()) {
                if (location.getType() == null || location.getType().ordinal() < LocationType.PROVINCE.ordinal()
                        || (last != null && !isBelow(locations, location, last))) {
                    continue;
                }
                int length = matchLength(text, pos, location.getName());
                if (length > bestLength || (length > 0 && length == bestLength
                        && location.getType().ordinal() < best.getType().ordinal())) {
                    best = location;
                    bestLength = length;
                }
            }
            if (best == null) {
                break;
            }
            last = best;
            pos = skipSeparators(text, pos + bestLength);
            match.end = pos;
        }
        for (Location location = last; location != null; location = locations.get(location.getParent())) {
            int level = location.getType().ordinal() - LocationType.PROVINCE.ordinal();
            if (level >= 0 && level < match.levels.length && match.levels[level] == null) {
                match.levels[level] = location;
            }
            if (location.getParent() == 0L) {
                break;
            }
        }
        return match;
    }

    private static boolean isBelow(Map<Long, Location> locations, Location location, Location ancestor) {
        for (Location parent = locations.get(location.getParent()); parent != null; parent = locations.get(parent.getParent())) {
            if (parent.getId() == ancestor.getId()) {
                return true;
            }
            if (parent.getParent() == 0L) {
                break;
            }
        }
        return false;
    }

    /** 全称或简称在 pos 处出现时的长度，都不出现时为 0。 */
    private static int matchLength(String text, int pos, String name) {
        if (StringUtils.isEmpty(name)) {
            return 0;
        }
        if (text.startsWith(name, pos)) {
            return name.length();
        }
        for (String suffix : SUFFIXES) {
            if (name.endsWith(suffix) && name.length() - suffix.length() >= 2) {
                String shortName = name.substring(0, name.length() - suffix.length());
                return text.startsWith(shortName, pos) ? shortName.length() : 0;
            }
        }
        return 0;
    }

    private static int skipSeparators(String text, int pos) {
        while (pos < text.length() && (Character.isWhitespace(text.charAt(pos)) || ",，".indexOf(text.charAt(pos)) >= 0)) {
            pos++;
        }
        return pos;
    }

    static List<String> names(Match match, int from, int to) {
        List<String> names = new ArrayList<>();
        for (int level = from; level <= to; level++) {
            names.add(match.name(level));
        }
        return names;
    }
}

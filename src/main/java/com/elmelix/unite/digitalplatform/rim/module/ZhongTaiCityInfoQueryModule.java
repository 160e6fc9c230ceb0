/*
 * Answers address and location lookups from JavaScript against a local location store. The address
 * path collects province, city and area into a list and resolves the code string that
 * `FourlevelAddressUtil` returns for it. The city path runs two fuzzy queries, filters the
 * country-level results and appends the city results. The country path follows parent ids until it
 * reaches a country. Each lookup runs on the RxJava io scheduler and settles the promise from the
 * observer: JSON or a string on success, "" when nothing is found, and rejection with code "ERROR"
 * on failure.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Bundle;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elmelix.next.comcourier.sfservice.fourlevel.FourlevelAddressUtil;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.next.comcourier.sfservice.h6.InfoDatabaseHelper;
import com.elmelix.next.comcourier.sfservice.h6.domain.Location;
import com.elmelix.next.comcourier.sfservice.h6.domain.LocationType;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.digitalplatform.rim.module.utils.NativeModuleUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * desc : 获取查询框架代码
 */
public class ZhongTaiCityInfoQueryModule extends ReactContextBaseJavaModule {

    public ZhongTaiCityInfoQueryModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiCityInfoQueryModule";
    }

    /**
     * desc：查询三层代码 根据国家地区名称查询
     *
     * @param params
     * @param promise
     */
    @ReactMethod
    public void questAddressCodeForThirdlevel(ReadableMap params, final Promise promise) {

        DigitalplatformLogUtils.d("questAddressCodeForThirdlevel");
        // The ReadableMap is converted to a Bundle so each part can be read with an empty-string
        // default when its key is absent.
        final Bundle bundle = NativeModuleUtils.transformBundle(params);
        final LinkedList addressList = new LinkedList() {
        };

        String province = bundle.getString("PROVINCE", "");
        if (!StringUtil.isEmpty(province)) {
            DigitalplatformLogUtils.d("province %s", province);
            addressList.add(province);
        }
        String city = bundle.getString("CITY", "");
        if (!StringUtil.isEmpty(city)) {
            DigitalplatformLogUtils.d("city %s", city);
            addressList.add(city);
        }
        String area = bundle.getString("AREA", "");
        if (!StringUtil.isEmpty(area)) {
            DigitalplatformLogUtils.d("area %s", area);
            addressList.add(area);
        }

        // The size reaches 3 only when `PROVINCE`, `CITY` and `AREA` are all non-empty. For
        // example, province and city without an area give size 2, and the promise is rejected with
        // "error address".
        if (addressList.size() == 3) {

            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    DigitalplatformLogUtils.d("questAddressCodeForThirdlevel subscribe");
                    // The list is passed in province, city, area order, matching the order in
                    // which it was filled above.
                    String address = FourlevelAddressUtil.splitAddressFuzzy1(addressList);
                    emitter.onNext(address);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<String>() {
                // The disposable is not stored, so the lookup cannot be cancelled from this
                // module.
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    DigitalplatformLogUtils.d("address %s", s);
                    promise.resolve(s);
                }

                @Override
                public void onError(Throwable e) {
                    DigitalplatformLogUtils.e(e);
                    promise.reject("ERROR", e);
                }

                @Override
                public void onComplete() {

                }
            });

        } else {
            promise.reject("ERROR", "error address");
        }
    }

    /**
     * desc：根据 code 或者 名称模糊查询城市
     *
     * @param condition
     * @param promise
     */
    @ReactMethod
    public void questAddressCodeForCityOrCode(final String condition, final Promise promise) {
        DigitalplatformLogUtils.d("questAddressCodeForCityOrCode %s", condition);
        Observable.create(new ObservableOnSubscribe<List<Location>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Location>> emitter) throws Exception {
                // The start time is taken before both queries, so the cost logged below covers
                // both of them plus the filtering of the country results.
                long startTime = System.currentTimeMillis();
                List<Location> cityLocList = new ArrayList<>();
                List<Location> countryList = InfoDatabaseHelper.infoDatabaseHelper().queryCountryAreaByCodeOrNameFuzzily(condition);
                List<Location> cityInfoList = InfoDatabaseHelper.infoDatabaseHelper().queryCityByCodeOrNameFuzzily(condition);

                if (!CollectionUtils.isEmpty(countryList)) {
                    // Only the country/area results are filtered here; the city results below are
                    // added after them, minus `Location.EMPTY`.
                    for (Location city : countryList) {
                        //定义一个判断条件 代表数据库里存的 是不是香港 , 澳门 , 台湾
                        boolean isTrip=false;
                        // `isTrip` is set only for a numeric code equal to one of 852, 853 or 886.
                        if (StringUtils.isNumber(city.getCityCode())
                                &&("852".equals(city.getCityCode())
                                ||"853".equals(city.getCityCode())
                                ||"886".equals(city.getCityCode()))){
                            isTrip=true;
                        }
                        // An entry is kept if it is not `EMPTY`, its trimmed code is not "CN", and
                        // its code is either non-numeric or flagged by `isTrip`. For example, "US"
                        // is kept, "852" is kept, "86" is dropped as numeric and unflagged, and
                        // "CN" is dropped.
                        if (city != Location.EMPTY && !"CN".equals(city.getCityCode().trim())&&(!StringUtils.isNumber(city.getCityCode())||isTrip)) {
                            cityLocList.add(city);
                        }
                    }
                }
                long costTime = System.currentTimeMillis() - startTime;
                DigitalplatformLogUtils.d("查询城市代码需要的的时间 %s ms", costTime);

                if (!CollectionUtils.isEmpty(cityInfoList)) {
                    for (Location city : cityInfoList) {
                        if (city != Location.EMPTY) {
                            cityLocList.add(city);
                        }
                    }
                }
                emitter.onNext(cityLocList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<List<Location>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Location> locations) {
                // An empty result resolves as "" rather than "[]", so JavaScript has to treat both
                // as "no match".
                String result = "";
                if (!CollectionUtils.isEmpty(locations)) {
                    // The TypeToken keeps the generic `List<Location>` type so Gson serializes
                    // every element as a `Location`.
                    Type fType = new TypeToken<List<Location>>() {
                    }.getType();
                    Gson gson = new Gson();
                    result = gson.toJson(locations, fType);
                }
                DigitalplatformLogUtils.d("questAddressCodeForCityOrCode result %s", result);
                promise.resolve(result);
            }

            @Override
            public void onError(Throwable e) {
                DigitalplatformLogUtils.e(e);
                promise.reject("ERROR", e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * desc：根据城市代码 查询 国家二字码
     *
     * @param condition
     * @param promise
     */
    @ReactMethod
    public void questCountryCodeByCityCodeFromCity(final String condition, final Promise promise) {
        DigitalplatformLogUtils.d("questCountryCodeByCityCodeFromCity %s", condition);
        Observable.create(new ObservableOnSubscribe<Location>() {
            @Override
            public void subscribe(ObservableEmitter<Location> emitter) throws Exception {
                long startTime = System.currentTimeMillis();
                Location cityLoc = InfoDatabaseHelper.infoDatabaseHelper().loadCityLocationByCityCode(condition);

                //定义一个判断条件 代表数据库里存的 是不是香港 , 澳门 , 台湾
                boolean isTrip=false;
                // A city code of 852, 853 or 886 makes the city record itself the answer, with no
                // walk up the parents.
                if ("852".equals(cityLoc.getCityCode())
                        ||"853".equals(cityLoc.getCityCode())
                        ||"886".equals(cityLoc.getCityCode())){
                    isTrip=true;
                }

                // `EMPTY` stays the answer when the city is not found, and it resolves as "".
                Location countryLoc=Location.EMPTY;

                // Order of checks: flagged codes first, then a missing city, then a record that is
                // already a root (parent 0) or a `COUNTRY`, and otherwise a walk up from its
                // parent id.
                if (isTrip){
                    countryLoc=cityLoc;
                }else if (cityLoc == null || cityLoc == Location.EMPTY) {
                    //未查到城市 返回 EMPTY
                } else if (cityLoc.getParent() == 0L || cityLoc.getType().equals(LocationType.COUNTRY)) {
                    countryLoc=cityLoc;
                } else {
                    countryLoc= getCountryLocationById(cityLoc.getParent());
                }
                long costTime = System.currentTimeMillis() - startTime;
                DigitalplatformLogUtils.d("通过城市代码查询国家二字码的时间 %s ms", costTime);
                emitter.onNext(countryLoc);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<Location>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Location location) {
                String result = "";
                // Null and `EMPTY` both resolve as "", so a missing country looks the same as no
                // match.
                if (location != null && location != Location.EMPTY) {
                    Type fType = new TypeToken<Location>() {
                    }.getType();
                    Gson gson = new Gson();
                    result = gson.toJson(location, fType);
                }
                DigitalplatformLogUtils.d("questCountryCodeByCityCodeFromCity result %s", result);
                promise.resolve(result);
            }

            @Override
            public void onError(Throwable e) {
                DigitalplatformLogUtils.e(e);
                promise.reject("ERROR", e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * desc：返回国家的 Location
     * @param id
     * @return
     */
    private Location getCountryLocationById(long id) {
        // Each step loads one record and stops at a root (parent 0) or a `COUNTRY`, or returns
        // `EMPTY` if a load fails or the type is null. For example, a district with parent 12
        // loads 12, a city with parent 3, then loads 3, a `COUNTRY`, which is returned.
        Location location = InfoDatabaseHelper.infoDatabaseHelper().loadLocationById(id);
        if (location == null || location == Location.EMPTY || location.getType() == null) {
            return Location.EMPTY;
        }
        if (location.getParent() == 0L || location.getType().equals(LocationType.COUNTRY)) {
            return location;
        }
        return getCountryLocationById(location.getParent());
    }

}

package com.sf.lbs.api.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.sf.lbs.api.bean.Wifi;
import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.location.MapLocationClientOption;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiAndCellUtil {

    private static final String TAG = "WifiAndCellUtil";
    private static WifiAndCellUtil instance = null;

    private Application mContext;

    private TelephonyManager mTelephonyManager;
    private MyPhoneStateListener mPhoneStateListener;
    private int mSignalStrengths;

    private final WifiManager mWifiManager;
    private BroadcastReceiver mWifiReceiver;

    private Timer mTimer;
    private volatile long lastScanReceivedTime;

    private String mCurrentTime;
    private ConnectivityManager mConnectivityManager;

    private final String   JSONkEY_TYPE                         = "type";
    private final String   JSONkEY_MCC                          = "mcc";
    private final String   JSONkEY_MNC                          = "mnc";
    private final String   JSONkEY_LAC                          = "lac";
    private final String   JSONkEY_CID                          = "cid";
    private final String   JSONkEY_TAC                          = "tac";
    private final String   JSONkEY_CI                           = "ci";
    private final String   JSONkEY_PCI                          = "pci";
    private final String   JSONkEY_PSC                          = "psc";
    private final String   JSONkEY_SID                          = "sid";
    private final String   JSONkEY_NID                          = "nid";
    private final String   JSONkEY_BID                          = "bid";
    private final String   JSONkEY_DBM                          = "dBm";
    private final String   JSONkEY_ASU_LEVEL                    = "asuLevel";
    private final String   JSONkEY_LEVEL                        = "level";
    private final String   JSONkEY_TIME_STAMP                   = "timestamp";
    private final String   JSONkEY_REGISTER                     = "register";
    private final String   JSONkEY_STATION_TYPE                 = "baseStationType";
    private final String   JSONkEY_EAR_FCN                      = "earfcn";
    private final String   JSONkEY_BAND_WIDTH                   = "bandWidth";
    private final String   JSONkEY_AR_FCN                       = "arfcn";
    private final String   JSONkEY_AR_BSIC                      = "bsic";
    private final String   JSONkEY_UAR_FCN                      = "uarfcn";
    private final String   JSONkEY_RS_RP                        = "rsrp";
    private final String   JSONkEY_RS_RQ                        = "rsrq";
    private final String   JSONkEY_RSS_NR                       = "rssnr";
    private final String   JSONkEY_CQI                          = "cqi";
    private final String   JSONkEY_TIME_ADVANCE                 = "timingAdvance";
    private final String   JSONkEY_CSI_RS_RP                    = "csiRsrp";
    private final String   JSONkEY_CSI_RS_RQ                    = "csiRsrq";
    private final String   JSONkEY_CSI_SI_NR                    = "csiSinr";
    private final String   JSONkEY_SS_RS_RP                     = "ssRsrp";
    private final String   JSONkEY_SS_RS_RQ                     = "ssRsrq";
    private final String   JSONkEY_SS_SI_NR                     = "ssSinr";
    private final String   JSONkEY_NCI                          = "nci";
    private final String   JSONkEY_NR_AR_FCN                    = "nrarfcn";
    private final String   JSONkEY_BIT_ERROR_RATE               = "bitErrorRate";
    private final String   JSONkEY_CDMA_DBM                     = "mCdmaDbm";
    private final String   JSONkEY_CDMA_ECIO                    = "mCdmaEcio";
    private final String   JSONkEY_EVDO_DBM                     = "mEvdoDbm";
    private final String   JSONkEY_EVDO_ECIO                    = "mEvdoEcio";
    private final String   JSONkEY_EVDO_SNR                     = "mEvdoSnr";
    private final String   JSONkEY_WCDMA_SIGNAL_STRENGTH        = "wcdmaSignalStrength";
    private final String   JSONkEY_WCDMA_RSCP_ASU               = "wcdmaRscpAsu ";
    private final String   JSONkEY_WCDMA_RSCP_DBM               = "wcdmaRscpDbm ";
    private final String   JSONkEY_CARRIER_NAME                 = "carrierName";
    private final String   JSONkEY_SIM_SLOT_INDEX               = "simSlotIndex";
    private final String   JSONkEY_WIFI_BSSID                   = "bssid";
    private final String   JSONkEY_WIFI_RSSI                    = "rssi";
    private final String   JSONkEY_WIFI_SSID                    = "ssid";
    private final String   JSONkEY_WIFI_CONNECT_STATE           = "connectState";
    private final String   JSONkEY_WIFI_CONNECT_TIME_STAMP      = "timeStamp";
    private final String   JSONkEY_WIFI_CONNECT_BAND            = "band";
    private final String   JSONkEY_WIFI_CONNECT_CHANNEL         = "channel";
    private final String   JSONkEY_WIFI_STANDARD                = "standard";

    // wifi及cell数据上传间隔
    private int mUploadWifiDataInterval = 300000;

    // wifi扫描更新限制时间间隔（单位：毫秒）
    private int     mRefreshWifiDataInterval    = 180000;
    private boolean mCollectWifi                = true;
    private boolean mIsWifiApiGet               = false;
    // 当前手机是否获取到过wifi扫描结果
    private boolean wifiScanResultObtained      = false;

    private JSONArray mWifiArray = new JSONArray();

    private WifiAndCellUtil(Context context) {
        mContext = (Application) context.getApplicationContext();

        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (mPhoneStateListener == null) {
            mPhoneStateListener = new MyPhoneStateListener();
        }
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        // 注册接收 WiFi 扫描结果的广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // 注册广播接收器
        initWifiReceiver();
        mContext.registerReceiver(mWifiReceiver, filter);
    }

    public synchronized void collect() {
        // 如果配置不采集Wi-Fi，则直接返回
        if (!mCollectWifi) {
            log("线上配置不采集WiFi信息");
            return;
        }

        mIsWifiApiGet = false;
        // 启动WIFI扫描
        mWifiManager.startScan();

        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // 初始化一个定时器来定时发送（wifi，cell）数据到服务器
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    sendAllInfo();
                } catch (Exception e) {
                    log("异常-wifi上传：" + CommUtil.getStackTrace(e));
                }
            }
        }, mUploadWifiDataInterval, mUploadWifiDataInterval);
    }

    public synchronized static WifiAndCellUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WifiAndCellUtil(context);
        }
        return instance;
    }

    /**
     * 添加app获取的wifi数据到缓存
     *
     * @param wifiList
     */
    public void addIntoWifiCache(List<Wifi> wifiList) {
        // 如果配置不采集Wi-Fi，则直接返回
        if (!mCollectWifi || (wifiList == null) || (wifiList.size() == 0)) {
            return;
        }
        log("来自app的wifi刷新，数据大小是：" + wifiList.size());
        for (Wifi wifi : wifiList) {
            try {
                if (wifi.getRssi() < -80) {
                    continue;
                }
                JSONObject wifiObject = new JSONObject();
                wifiObject.put(JSONkEY_WIFI_BSSID, wifi.getBssid());
                wifiObject.put(JSONkEY_WIFI_RSSI, wifi.getRssi());
                wifiObject.put(JSONkEY_WIFI_SSID, wifi.getSsid());
                wifiObject.put(JSONkEY_WIFI_CONNECT_STATE, wifi.getConnectState());
                wifiObject.put(JSONkEY_WIFI_CONNECT_TIME_STAMP, wifi.getTimeStamp());
                wifiObject.put(JSONkEY_WIFI_CONNECT_BAND, wifi.getBand());
                wifiObject.put(JSONkEY_WIFI_CONNECT_CHANNEL, wifi.getChannel());
                mWifiArray.put(wifiObject);
            } catch (JSONException e) {
                log("异常-app获取wifi列表缓存时：" + CommUtil.getStackTrace(e));
            }
        }
    }

    /**
     * 获取WifiManager
     * @return
     */
    public WifiManager getWifiManager() {
        return mWifiManager;
    }

    /**
     * 设置是否已获取过WIFI API数据
     * @param isWifiApiGet
     */
    public void setIsWifiApiGet(boolean isWifiApiGet) {
        this.mIsWifiApiGet = isWifiApiGet;
    }

    /**
     * 获取是否已经获取从WiFi API获取的数据
     * @return
     */
    public boolean getIsWifiApiGet() {
        return this.mIsWifiApiGet;
    }

    private void initWifiReceiver() {

        if (mWifiReceiver != null) {
            return;
        }

        mWifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    // 判断接收到的广播消息是WIFI扫描结果
                    if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action) && !mIsWifiApiGet) {
                        // 获取扫描结果
                        List<ScanResult> scanList = mWifiManager.getScanResults();
                        if (scanList.size() > 0) {
                            wifiScanResultObtained = true;
                            if (System.currentTimeMillis() - lastScanReceivedTime < mRefreshWifiDataInterval) {
                                log("距上一波wifi采集间隔过短：" + mRefreshWifiDataInterval);
                                return;
                            } else {
                                lastScanReceivedTime = System.currentTimeMillis();
                            }
                        }

                        // 获取已经连接的网络
                        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                        for (ScanResult scanResult : scanList) {
                            // 获取网络信号强度
                            int wifi_level = scanResult.level;
                            // 排除RSSI小于-80dBm的网络
                            if (wifi_level < -80) {
                                continue;
                            }
                            // 获取网络MAC地址
                            String wifi_mac = scanResult.BSSID;
                            // 判断是否是已经连接的网络
                            int wifi_connectState = 0;
                            if (wifi_mac.equals(wifiInfo.getBSSID())) {
                                wifi_connectState = 1;
                            }
                            // 获取网络名
                            String wifi_ssid = scanResult.SSID;
                            // 获取网络频率
                            int wifi_frequency = scanResult.frequency;
                            JSONObject wifi = new JSONObject();
                            wifi.put(JSONkEY_WIFI_BSSID, wifi_mac);
                            wifi.put(JSONkEY_WIFI_RSSI, wifi_level);
                            wifi.put(JSONkEY_WIFI_SSID, wifi_ssid);
                            wifi.put(JSONkEY_WIFI_CONNECT_STATE, wifi_connectState);
                            mCurrentTime = getCurrentTime();
                            wifi.put(JSONkEY_WIFI_CONNECT_TIME_STAMP, mCurrentTime);

                            int band;
                            if (wifi_frequency >= 4900 && wifi_frequency <= 5900) {
                                band = 2;
                            } else {
                                band = 1;
                            }
                            wifi.put(JSONkEY_WIFI_CONNECT_BAND, band);

                            int wifi_channel = 0;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                wifi_channel = -1;
                                switch (scanResult.channelWidth) {
                                    case 0:
                                        wifi_channel = 20;
                                        break;
                                    case 1:
                                        wifi_channel = 40;
                                        break;
                                    case 2:
                                        wifi_channel = 80;
                                        break;
                                    case 3:
                                        wifi_channel = 160;
                                        break;
                                    case 4:
                                        wifi_channel = 161;
                                }
                            }
                            wifi.put(JSONkEY_WIFI_CONNECT_CHANNEL, wifi_channel);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                wifi.put(JSONkEY_WIFI_STANDARD, scanResult.getWifiStandard());
                            }
                            mWifiArray.put(wifi);
                        }
                        log("wifi采集大小为：" + mWifiArray.length());
                    }
                } catch (Exception e) {
                    log("异常-mWifiReceiver-onReceive：" + CommUtil.getStackTrace(e));
                }
            }
        };
    }

    public boolean isWifiScanResultObtained() {
        long timeElapsed = System.currentTimeMillis() - lastScanReceivedTime;
        // 查看当前手机是否获取到过wifi扫描结果，且采集到的数据没过期
        return wifiScanResultObtained && timeElapsed < TimeUnit.HOURS.toMillis(24);
    }

    public boolean isWifiScanEnabled() {
        return mWifiManager != null && mWifiManager.isScanAlwaysAvailable();
    }

    public void destroy() {
        try {
            log("destroy");
            instance = null;
            lastScanReceivedTime = 0; // Reset the last scan received time
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mWifiReceiver != null) {
                mContext.unregisterReceiver(mWifiReceiver);
                mWifiReceiver = null;
            }
            if (mPhoneStateListener != null) {
                mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
                mPhoneStateListener = null;
            }
        } catch (Exception e) {
            log("异常-destroy：" + CommUtil.getStackTrace(e));
        }
    }

    public void setOption(MapLocationClientOption option) {
        setUploadWifiDataInterval(option.getUploadWifiDataInterval());
        setRefreshWifiDataInterval(option.getRefreshWifiDataInterval());
        setCollectWifi(option.getCollectWifi());
    }

    /**
     * 设置wifi及cell数据上传间隔
     * @param interval
     */
    private void setUploadWifiDataInterval(int interval) {
        log("线上配置wifi的上传频率是：" + interval);
        this.mUploadWifiDataInterval = interval;
    }

    /**
     * 设置wifi扫描更新限制时间间隔
     * @param interval
     */
    private void setRefreshWifiDataInterval(int interval) {
        log("线上配置wifi的采集频率是：" + interval);
        this.mRefreshWifiDataInterval = interval;
    }

    /**
     * 设置是否需要采集WiFi数据
     * @param collectWifi
     */
    private void setCollectWifi(boolean collectWifi) {
        this.mCollectWifi = collectWifi;
    }

    /**
     * 获取是否采集wifi的配置
     * @return
     */
    public boolean isCollectWifi() {
        return mCollectWifi;
    }

    /**
     * 采集基站信息
     *
     * @return cell JSONArray
     * @throws Exception
     */
    private JSONArray getCellData() throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return collectCellInfoInOldDevice();
        } else {
            return collectCellInfoAboveJellyBeanMr1();
        }
    }

    /**
     * API >= 17 时采集基站信息
     * @return
     */
    private JSONArray collectCellInfoAboveJellyBeanMr1() {
        JSONArray out = new JSONArray();
        List<CellInfo> cellInfos = mTelephonyManager.getAllCellInfo();
        if (cellInfos != null) {
            for (CellInfo cellInfo : cellInfos) {
                addCellInfo(cellInfo, out);
            }
        }
        return out;
    }

    /**
     * Adds cell information to the output JSON array.
     *
     * @param cellInfo The cell information.
     * @param out      The output JSON array.
     */
    private void addCellInfo(CellInfo cellInfo, JSONArray out) {
        if (cellInfo instanceof CellInfoLte) {
            addCellInfoLte((CellInfoLte) cellInfo, out);
        } else if (cellInfo instanceof CellInfoGsm) {
            addCellInfoGsm((CellInfoGsm) cellInfo, out);
        } else if (cellInfo instanceof CellInfoCdma) {
            addCellInfoCdma((CellInfoCdma) cellInfo, out);
        } else if (cellInfo instanceof CellInfoWcdma) {
            addCellInfoWcdma((CellInfoWcdma) cellInfo, out);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo instanceof CellInfoNr) {
            addCellInfoNr((CellInfoNr) cellInfo, out);
        }
    }

    /**
     * 3G WCDMA
     *
     * @param cellInfo
     * @param out
     */
    private void addCellInfoWcdma(CellInfoWcdma cellInfo, JSONArray out) {
        CellIdentityWcdma cellIdentity = cellInfo.getCellIdentity();
        if (cellIdentity == null || cellIdentity.getMnc() == CellInfo.UNAVAILABLE) {
            return;
        }

        CellSignalStrengthWcdma signalStrength = cellInfo.getCellSignalStrength();
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject cell = new JSONObject();
        try {
            cell.put(JSONkEY_TYPE, "WCDMA");
            cell.put(JSONkEY_MCC, cellIdentity.getMcc());
            cell.put(JSONkEY_MNC, cellIdentity.getMnc());
            cell.put(JSONkEY_LAC, cellIdentity.getLac());
            cell.put(JSONkEY_CID, cellIdentity.getCid());
            cell.put(JSONkEY_PSC, cellIdentity.getPsc());
            cell.put(JSONkEY_DBM, signalStrength.getDbm());
            cell.put(JSONkEY_ASU_LEVEL, signalStrength.getAsuLevel());
            cell.put(JSONkEY_LEVEL, signalStrength.getLevel());
            cell.put(JSONkEY_TIME_STAMP, getCurrentTime());
            cell.put(JSONkEY_REGISTER, TextUtils.isEmpty(telephonyManager.getNetworkOperator()) ? 0 : 1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cell.put(JSONkEY_UAR_FCN, cellIdentity.getUarfcn());
            }
            cell.put(JSONkEY_CARRIER_NAME, getCarrierName(mTelephonyManager.getSimOperator()));
            out.put(cell);
        } catch (JSONException e) {
            log("异常-addCellInfoWcdma：" + CommUtil.getStackTrace(e));
        }
    }

    /**
     * 3G
     *
     * @param cellInfo
     * @param out
     */
    private void addCellInfoCdma(CellInfoCdma cellInfo, JSONArray out) {
        CellIdentityCdma cellIdentity = cellInfo.getCellIdentity();
        if (cellIdentity == null) {
            return;
        }
        CellSignalStrengthCdma signalStrength = cellInfo.getCellSignalStrength();
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject cell = new JSONObject();
        try {
            cell.put(JSONkEY_TYPE, "CDMA");
            cell.put(JSONkEY_SID, cellIdentity.getSystemId());
            cell.put(JSONkEY_NID, cellIdentity.getNetworkId());
            cell.put(JSONkEY_BID, cellIdentity.getBasestationId());
            cell.put(JSONkEY_DBM, signalStrength.getDbm());
            cell.put(JSONkEY_ASU_LEVEL, signalStrength.getAsuLevel());
            cell.put(JSONkEY_LEVEL, signalStrength.getLevel());
            cell.put(JSONkEY_CDMA_DBM, signalStrength.getCdmaDbm());
            cell.put(JSONkEY_CDMA_ECIO, signalStrength.getCdmaEcio());
            cell.put(JSONkEY_EVDO_DBM, signalStrength.getEvdoDbm());
            cell.put(JSONkEY_EVDO_ECIO, signalStrength.getEvdoEcio());
            cell.put(JSONkEY_EVDO_SNR, signalStrength.getEvdoSnr());
            cell.put(JSONkEY_TIME_STAMP, getCurrentTime());
            cell.put(JSONkEY_REGISTER, TextUtils.isEmpty(telephonyManager.getNetworkOperator()) ? 0 : 1);
            cell.put(JSONkEY_CARRIER_NAME, getCarrierName(mTelephonyManager.getSimOperator()));
            out.put(cell);
        } catch (JSONException e) {
            log("异常-addCellInfoCdma：" + CommUtil.getStackTrace(e));
        }
    }

    /**
     * 2G GSM
     *
     * @param cellInfo
     * @param out
     */
    private void addCellInfoGsm(CellInfoGsm cellInfo, JSONArray out) {
        CellIdentityGsm cellIdentity = cellInfo.getCellIdentity();
        if (cellIdentity == null || cellIdentity.getMnc() == CellInfo.UNAVAILABLE) {
            return;
        }
        CellSignalStrengthGsm signalStrength = cellInfo.getCellSignalStrength();
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject cell = new JSONObject();
        try {
            cell.put(JSONkEY_TYPE, "GSM");
            cell.put(JSONkEY_MCC, cellIdentity.getMcc());
            cell.put(JSONkEY_MNC, cellIdentity.getMnc());
            cell.put(JSONkEY_LAC, cellIdentity.getLac());
            cell.put(JSONkEY_CID, cellIdentity.getCid());
            cell.put(JSONkEY_DBM, signalStrength.getDbm());
            cell.put(JSONkEY_ASU_LEVEL, signalStrength.getAsuLevel());
            cell.put(JSONkEY_LEVEL, signalStrength.getLevel());
            cell.put(JSONkEY_TIME_STAMP, getCurrentTime());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cell.put(JSONkEY_BIT_ERROR_RATE, signalStrength.getBitErrorRate());
            }
            cell.put(JSONkEY_REGISTER, TextUtils.isEmpty(telephonyManager.getNetworkOperator()) ? 0 : 1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cell.put(JSONkEY_AR_FCN, cellIdentity.getArfcn());
                cell.put(JSONkEY_AR_BSIC, cellIdentity.getBsic());
            }
            cell.put(JSONkEY_CARRIER_NAME, getCarrierName(mTelephonyManager.getSimOperator()));
            out.put(cell);
        } catch (JSONException e) {
            log("异常-addCellInfoGsm：" + CommUtil.getStackTrace(e));
        }
    }

    /**
     * 4G
     * @param cellInfo
     * @param out
     */
    private void addCellInfoLte(CellInfoLte cellInfo, JSONArray out) {
        CellIdentityLte cellIdentity = cellInfo.getCellIdentity();
        if (cellIdentity == null || cellIdentity.getMnc() == CellInfo.UNAVAILABLE) {
            return;
        }
        CellSignalStrengthLte signalStrength = cellInfo.getCellSignalStrength();
        JSONObject cell = new JSONObject();
        try {
            cell.put(JSONkEY_TYPE, "LTE");
            cell.put(JSONkEY_MCC, cellIdentity.getMcc());
            cell.put(JSONkEY_MNC, cellIdentity.getMnc());
            cell.put(JSONkEY_TAC, cellIdentity.getTac());
            cell.put(JSONkEY_CI, cellIdentity.getCi());
            cell.put(JSONkEY_PCI, cellIdentity.getPci());
            cell.put(JSONkEY_DBM, signalStrength.getDbm());
            cell.put(JSONkEY_ASU_LEVEL, signalStrength.getAsuLevel());
            cell.put(JSONkEY_LEVEL, signalStrength.getLevel());
            cell.put(JSONkEY_TIME_STAMP, getCurrentTime());
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            cell.put(JSONkEY_REGISTER, TextUtils.isEmpty(telephonyManager.getNetworkOperator()) ? 0 : 1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cell.put(JSONkEY_EAR_FCN, cellIdentity.getEarfcn());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cell.put(JSONkEY_BAND_WIDTH, cellIdentity.getBandwidth());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cell.put(JSONkEY_RS_RP, signalStrength.getRsrp());
                cell.put(JSONkEY_RS_RQ, signalStrength.getRsrq());
                cell.put(JSONkEY_RSS_NR, signalStrength.getRssnr());
                cell.put(JSONkEY_CQI, signalStrength.getCqi());
            }
            cell.put(JSONkEY_CARRIER_NAME, getCarrierName(mTelephonyManager.getSimOperator()));
            out.put(cell);
        } catch (JSONException e) {
            log("异常-addCellInfoLte：" + CommUtil.getStackTrace(e));
        }
    }

    /**
     * 5G
     *
     * @param cellInfo
     * @param out
     */
    private void addCellInfoNr(CellInfoNr cellInfo, JSONArray out) {
        CellIdentityNr cellIdentity = (CellIdentityNr) cellInfo.getCellIdentity();
        CellSignalStrengthNr signalStrength = (CellSignalStrengthNr) cellInfo.getCellSignalStrength();
        JSONObject cell = new JSONObject();
        try {
            cell.put(JSONkEY_TYPE, "NR");
            cell.put(JSONkEY_MCC, cellIdentity.getMccString());
            cell.put(JSONkEY_MNC, cellIdentity.getMncString());
            cell.put(JSONkEY_TAC, cellIdentity.getTac());
            cell.put(JSONkEY_PCI, cellIdentity.getPci());
            cell.put(JSONkEY_DBM, signalStrength.getDbm());
            cell.put(JSONkEY_ASU_LEVEL, signalStrength.getAsuLevel());
            cell.put(JSONkEY_LEVEL, signalStrength.getLevel());
            cell.put(JSONkEY_CSI_RS_RP, signalStrength.getCsiRsrp());
            cell.put(JSONkEY_CSI_RS_RQ, signalStrength.getCsiRsrq());
            cell.put(JSONkEY_CSI_SI_NR, signalStrength.getCsiSinr());
            cell.put(JSONkEY_SS_RS_RP, signalStrength.getSsRsrp());
            cell.put(JSONkEY_SS_RS_RQ, signalStrength.getSsRsrq());
            cell.put(JSONkEY_SS_SI_NR, signalStrength.getSsSinr());
            cell.put(JSONkEY_NCI, cellIdentity.getNci());
            cell.put(JSONkEY_NR_AR_FCN, cellIdentity.getNrarfcn());
            cell.put(JSONkEY_TIME_STAMP, getCurrentTime());
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            cell.put(JSONkEY_REGISTER, TextUtils.isEmpty(telephonyManager.getNetworkOperator()) ? 0 : 1);
            cell.put(JSONkEY_CARRIER_NAME, getCarrierName(mTelephonyManager.getSimOperator()));
            out.put(cell);
        } catch (JSONException e) {
            log("异常-addCellInfoNr：" + CommUtil.getStackTrace(e));
        }
    }

    /**
     * API < 17 时采集基站信息
     *
     * @return cell JSONArray
     * @throws JSONException
     */
    private JSONArray collectCellInfoInOldDevice() throws JSONException {
        JSONArray out = new JSONArray();
        CellLocation cellLocation = mTelephonyManager.getCellLocation();
        if (cellLocation instanceof GsmCellLocation) {
            String operator = mTelephonyManager.getNetworkOperator();
            int mcc = Integer.parseInt(operator.substring(0, 3));
            int mnc = Integer.parseInt(operator.substring(3));
            GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
            int lac = gsmCellLocation.getLac();
            int cellid = gsmCellLocation.getCid();
            int bsss = mSignalStrengths;
            int nt = getCurrentNetType();

            JSONObject cell = new JSONObject();
            cell.put("ct", "gsm");
            cell.put("ss", bsss);
            cell.put("cid", cellid);
            cell.put("lac", lac);
            cell.put("mcc", mcc);
            cell.put("mnc", mnc);
            cell.put("nt", nt);
            out.put(cell);
        } else if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
            JSONObject cell = new JSONObject();
            cell.put("ct", "cdma");
            cell.put("bid", cdmaCellLocation.getBaseStationId());
            cell.put("lat", cdmaCellLocation.getBaseStationLatitude());
            cell.put("lng", cdmaCellLocation.getBaseStationLongitude());
            cell.put("nid", cdmaCellLocation.getNetworkId());
            cell.put("sid", cdmaCellLocation.getSystemId());
            out.put(cell);
        }
        return out;
    }

    private synchronized void sendAllInfo()
            throws Exception {
        JSONArray listCell = getCellData();

        JSONObject collInfo = new JSONObject();
        JSONObject devInfo = new JSONObject();
        // 设备标识
        devInfo.put("id", CommUtil.getImei(mContext));
        // 设备操作系统
        devInfo.put("os", Build.DISPLAY);
        // 设备型号
        devInfo.put("m", Build.MODEL);
        // 系统版本
        devInfo.put("v", Build.VERSION.RELEASE);
        // 应用名称
        devInfo.put("app", SharedPreferencesUtil.getInstance(mContext).getString("appName"));
        devInfo.put("un", SharedPreferencesUtil.getInstance(mContext).getString("username"));
        devInfo.put("tm", System.currentTimeMillis() / 1000);
        collInfo.put("wifi", mWifiArray);
        collInfo.put("cell", listCell);
        collInfo.put("dev", devInfo);
        String url = "http://" + Config.getInstance(mContext).getWifiServerIP() + "/gis-track/track/col?";

        Map<String, Object> mapPara = new HashMap<>();
        mapPara.put("args", collInfo.toString());
        log("上传WiFi大小：" + mWifiArray.length());
        HttpRequest httpRequest = new HttpRequest(url, mapPara, "post");
        httpRequest.setCompress(true);
        httpRequest.setListener(new HttpRequest.OnHttpRequestedListener() {
            @Override
            public void onRequestSuccessed(String strContent) {
                log("Upload wifi and cell data successfully.");
                mWifiArray = new JSONArray();
            }

            @Override
            public void onRequestFailed(String strError) {
                log("Upload wifi and cell data error， message: " + strError);
                // 上传失败也清空缓存数据
                mWifiArray = new JSONArray();
            }
        });

        TaskManager.runTask(httpRequest);
    }

    private class MyPhoneStateListener extends PhoneStateListener {

        public MyPhoneStateListener() {
            super();
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            mSignalStrengths = signalStrength.getGsmSignalStrength();
        }
    }


    private void log(String msg) {
        CommUtil.d(mContext, TAG, msg);
    }

    private int getCurrentNetType() {
        int type = -1;
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();

        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            type = info.getSubtype();
        }
        log("getSubtype : " + type);

        return type;
    }

    //获取运营商名称
    private String getCarrierName(String operatorCode) {
        switch (operatorCode) {
            case "46000":
                return "中国移动";
            case "46001":
                return "中国联通";
            case "46003":
                return "中国电信";
            default:
                return operatorCode;
        }
    }

    public String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return formatter.format(date);
    }

}

package com.elmelix.next.opsconfig.past.bean;

/**
 * The legacy OPS switch flags, parsed by Gson from the server's JSON: 1 turns a feature on, any other value
 * (0 when absent) leaves it off.
 */
public class SwitchConfigBean {
    private int addServiceOnline;
    private int addressUnclear;
    private int autoOpenOrderWarning;
    private int batchBigPickUpPrint;
    private int batchCustomer;
    private int batchDeliveryChange;
    private int batchDestCity;
    private int batchPickup;
    private int batchPickupAuthoptimize;
    private int batchPickupForSFPad;
    private int batchWechatOrder;
    private int bigCustomerArea;
    private int bigCustomerDeliverAuthArea;
    private int billDeliveryArea;
    private int blacklistProhibition;
    private int bleCheckOpenArea;
    private int bleRulerflag;
    private int blockCannaryZone;
    private int blueToothInit;
    private int boxMeasureTestStaff;
    private int bspSpecialProductLimit;
    private int busyArea;
    private int cannotModifyStore;
    private int checkCustAddChange;
    private int checkMobile;
    private int childParentCollect;
    private int circlePromotion;
    private int circlePromotionSecond;
    private int conveniencePayOnline;
    private int crashOpenZone;
    private int cumulativeWeight;
    private int dangerousRoads;
    private int dataBindingUpdateDB;
    private int dataCollectionEntry;
    private int dbOnline;
    private int dbUpdateWay4;
    private int dbUpgradeOnline;
    private int ddsHandoverArea;
    private int ddsVehicle;
    private int deliveryServiceFee;
    private int deliveryWithoutDetail;
    private int disableGetAddrFromCX;
    private int disableSendTelephone;
    private int doNotUseVirtualNumber;
    private int doubleManDeliver;
    private int dpPrinterSwitchMaterial;
    private int editWrittenInfoDialog;
    private int electronicSignZone;
    private int enableApplePay;
    private int enableInvestPage;
    private int enableNewPayGw;
    private int enableSMSTemplate;
    private int entrustedQuantityVideo;
    private int exceptionLimit;
    private int expressSort;
    private int externalMaterialSelect;
    private int feeDetailOrForwardReturnArea;
    private int fengXiaoGeMessageArea;
    private int forbidModifyValueInsure;
    private int forbidRealNameAuthForCustomer;
    private int forceResetWhenProductNotMatch;
    private int forceVolumeWeight;
    private int forwardNewAddress;
    private int freightOnline;
    private int freshAndCarbArea;
    private int freshAndQuickMatching;
    private int freshServiceCheckOnline;
    private int freshnessPreference;
    private int freshnessReceivePay;
    private int gisTaskArea;
    private int groupSMSAssistantNewTemplate;
    private int handoverToStore;
    private int heavyCarEntry;
    private int heavyPrintCity;
    private int hht5Show;
    private int hidePaperWaybillTakeNoPhoto;
    private int hidePickupArea;
    private int hidePickupViewArea;
    private int hideSkipIDSSOption;
    private int hightClaimComplain;
    private int historyNew;
    private int historyViewRefreshArea;
    private int homePageBanner;
    private int hotlineImgCity;
    private int iddsCache;
    private int identityCity;
    private int idssPlugin;
    private int imgUploadNearstSupport;
    private int increasePushDetailArea;
    private int isAddPositionName;
    private int isCallUseVirtualNumExceptHHT;
    private int isClearTimeTask;
    private int isEnableNewNFCCacheFollow;
    private int isHideStub;
    private int isOpenPlatformMessageCentor;
    private int isPrintIntUnite;
    private int isRequestVirtualNum;
    private int isTaskMapCityArea;
    private int isUserPortrayalFromH5;
    private int itlServiceFeeCall;
    private int largeSizeHouseHold;
    private int limitProduct;
    private int loginZone;
    private int materialScanOnline;
    private int messageAssistantArea;
    private int midBigCarton;
    private int mobilePhoneCollectionArea;
    private int monthCache;
    private int multiLauncherZone;
    private int newChinaToIntel;
    private int newChoiceOfConsignment;
    private int newEleCheckImgUpload;
    private int newEnableSMSTemplate;
    private int newEppBox;
    private int newHistoryList;
    private int newMainLandToIntel;
    private int newMaterialScanActivity;
    private int newMedicinePhotoCodeCollect;
    private int newMedicinePhotoUpload;
    private int newMessageUi;
    private int newMonthCardVerify1;
    private int newMonthVerifyCode;
    private int newOrderWarning;
    private int newPriceModule;
    private int newPrintSettingArea;
    private int newPriorityDeliveryRule;
    private int newSfCoupon;
    private int newSignImgUpload;
    private int newTicketInsure;
    private int noDetailWaybillNoPhoto;
    private int noPasswordPay;
    private int notInputOtherFeeRemark;
    private int ocrNewModel;
    private int openAllWaybillCheck;
    private int openBoxNew;
    private int openBoxPictureCity;
    private int openDirectCall;
    private int openNetWorkSpeedWindow;
    private int openNewIdssArea;
    private int openOutGoingCall;
    private int openPerformanceSdk;
    private int openSFThunder;
    private int openSendBatchEntry;
    private int openSqlUpdate;
    private int otherFeeArea;
    private int outOfScopeTaskLimit;
    private int overLongHeavyDisable;
    private int packageZoneCodes;
    private int packagingMaterialBatchPickup;
    private int paperPayNonCash;
    private int payDiscountFeeZero;
    private int payMethodArea;
    private int payScanEnable;
    private int performPickupWhenPrint;
    private int pickupSyncInterface;
    private int platformWeexPage;
    private int portQueryGuarantee;
    private int preDownloadDetail;
    private int preferProductZone;
    private int preferentialMergeArea;
    private int preferentialOnline;
    private int pwdSignAddServiceArea;
    private int pwdSingArea;
    private int queryControlStrategyArea;
    private int queryEarnEntrance;
    private int queryNew;
    private int queryProductServiceArea;
    private int receiverBankCardPay;
    private int recordUser;
    private int recycleFengBox;
    private int remoteAreaCharge;
    private int retentionReasons;
    private int sameCityTransfer;
    private int scanMePickupGetQrcodeByWxApp;
    private int scanWaybillForbid;
    private int schedulingArea;
    private int schoolBill;
    private int selfSendPickNewArea;
    private int sendDetailPre;
    private int sendPayScanEnable;
    private int serviceDBUpdateArea;
    private int sfGatherManager;
    private int shouldHandle1ShouFaOrder;
    private int simpleDb;
    private int skipInputTel;
    private int smallTicketArea;
    private int someZeroNeedTakePhoto;
    private int specialIntoWarehouseNew;
    private int specialPartProcess;
    private int specialSecurityInsureDeclare;
    private int specialSourceTipArea;
    private int specialWarehouse;
    private int subWaybillForWeightAreaNew;
    private int supportCTHSendCash;
    private int supportFengBox;
    private int supportPayPlatform;
    private int supportResetWeight;
    private int switchNetCode;
    private int syncPostInfo;
    private int syncPushAndDetail;
    private int taskTimeOutNotify;
    private int timeCheck;
    private int transferBroadcast;
    private int turnInArea;
    private int unchangeableAfterPrint;
    private int unifyPickupEntry;
    private int upgradeIDDSHint;
    private int uploadAllAppDataEnable;
    private int uploadInternetStatusNew;
    private int uploadPostInfoEnable;
    private int useServerFreightArea;
    private int userSafetyMonitorArea;
    private int userSuggestion;
    private int v2JointPointUrl;
    private int valueInsured;
    private int warehouseOnline;
    private int wechatOrderOnline;
    private int welfareLottery;
    private int wifiEnableConnect;
    private int woodPackagingArea;

    public int getAddServiceOnline() {
        return addServiceOnline;
    }

    public int getAddressUnclear() {
        return addressUnclear;
    }

    public int getAutoOpenOrderWarning() {
        return autoOpenOrderWarning;
    }

    public int getBatchBigPickUpPrint() {
        return batchBigPickUpPrint;
    }

    public int getBatchCustomer() {
        return batchCustomer;
    }

    public int getBatchDeliveryChange() {
        return batchDeliveryChange;
    }

    public int getBatchDestCity() {
        return batchDestCity;
    }

    public int getBatchPickup() {
        return batchPickup;
    }

    public int getBatchPickupAuthoptimize() {
        return batchPickupAuthoptimize;
    }

    public int getBatchPickupForSFPad() {
        return batchPickupForSFPad;
    }

    public int getBatchWechatOrder() {
        return batchWechatOrder;
    }

    public int getBigCustomerArea() {
        return bigCustomerArea;
    }

    public int getBigCustomerDeliverAuthArea() {
        return bigCustomerDeliverAuthArea;
    }

    public int getBillDeliveryArea() {
        return billDeliveryArea;
    }

    public int getBlacklistProhibition() {
        return blacklistProhibition;
    }

    public int getBleCheckOpenArea() {
        return bleCheckOpenArea;
    }

    public int getBleRulerflag() {
        return bleRulerflag;
    }

    public int getBlockCannaryZone() {
        return blockCannaryZone;
    }

    public int getBlueToothInit() {
        return blueToothInit;
    }

    public int getBoxMeasureTestStaff() {
        return boxMeasureTestStaff;
    }

    public int getBspSpecialProductLimit() {
        return bspSpecialProductLimit;
    }

    public int getBusyArea() {
        return busyArea;
    }

    public int getCannotModifyStore() {
        return cannotModifyStore;
    }

    public int getCheckCustAddChange() {
        return checkCustAddChange;
    }

    public int getCheckMobile() {
        return checkMobile;
    }

    public int getChildParentCollect() {
        return childParentCollect;
    }

    public int getCirclePromotion() {
        return circlePromotion;
    }

    public int getCirclePromotionSecond() {
        return circlePromotionSecond;
    }

    public int getConveniencePayOnline() {
        return conveniencePayOnline;
    }

    public int getCrashOpenZone() {
        return crashOpenZone;
    }

    public int getCumulativeWeight() {
        return cumulativeWeight;
    }

    public int getDangerousRoads() {
        return dangerousRoads;
    }

    public int getDataBindingUpdateDB() {
        return dataBindingUpdateDB;
    }

    public int getDataCollectionEntry() {
        return dataCollectionEntry;
    }

    public int getDbOnline() {
        return dbOnline;
    }

    public int getDbUpdateWay4() {
        return dbUpdateWay4;
    }

    public int getDbUpgradeOnline() {
        return dbUpgradeOnline;
    }

    public int getDdsHandoverArea() {
        return ddsHandoverArea;
    }

    public int getDdsVehicle() {
        return ddsVehicle;
    }

    public int getDeliveryServiceFee() {
        return deliveryServiceFee;
    }

    public int getDeliveryWithoutDetail() {
        return deliveryWithoutDetail;
    }

    public int getDisableGetAddrFromCX() {
        return disableGetAddrFromCX;
    }

    public int getDisableSendTelephone() {
        return disableSendTelephone;
    }

    public int getDoNotUseVirtualNumber() {
        return doNotUseVirtualNumber;
    }

    public int getDoubleManDeliver() {
        return doubleManDeliver;
    }

    public int getDpPrinterSwitchMaterial() {
        return dpPrinterSwitchMaterial;
    }

    public int getEditWrittenInfoDialog() {
        return editWrittenInfoDialog;
    }

    public int getElectronicSignZone() {
        return electronicSignZone;
    }

    public int getEnableApplePay() {
        return enableApplePay;
    }

    public int getEnableInvestPage() {
        return enableInvestPage;
    }

    public int getEnableNewPayGw() {
        return enableNewPayGw;
    }

    public int getEnableSMSTemplate() {
        return enableSMSTemplate;
    }

    public int getEntrustedQuantityVideo() {
        return entrustedQuantityVideo;
    }

    public int getExceptionLimit() {
        return exceptionLimit;
    }

    public int getExpressSort() {
        return expressSort;
    }

    public int getExternalMaterialSelect() {
        return externalMaterialSelect;
    }

    public int getFeeDetailOrForwardReturnArea() {
        return feeDetailOrForwardReturnArea;
    }

    public int getFengXiaoGeMessageArea() {
        return fengXiaoGeMessageArea;
    }

    public int getForbidModifyValueInsure() {
        return forbidModifyValueInsure;
    }

    public int getForbidRealNameAuthForCustomer() {
        return forbidRealNameAuthForCustomer;
    }

    public int getForceResetWhenProductNotMatch() {
        return forceResetWhenProductNotMatch;
    }

    public int getForceVolumeWeight() {
        return forceVolumeWeight;
    }

    public int getForwardNewAddress() {
        return forwardNewAddress;
    }

    public int getFreightOnline() {
        return freightOnline;
    }

    public int getFreshAndCarbArea() {
        return freshAndCarbArea;
    }

    public int getFreshAndQuickMatching() {
        return freshAndQuickMatching;
    }

    public int getFreshServiceCheckOnline() {
        return freshServiceCheckOnline;
    }

    public int getFreshnessPreference() {
        return freshnessPreference;
    }

    public int getFreshnessReceivePay() {
        return freshnessReceivePay;
    }

    public int getGisTaskArea() {
        return gisTaskArea;
    }

    public int getGroupSMSAssistantNewTemplate() {
        return groupSMSAssistantNewTemplate;
    }

    public int getHandoverToStore() {
        return handoverToStore;
    }

    public int getHeavyCarEntry() {
        return heavyCarEntry;
    }

    public int getHeavyPrintCity() {
        return heavyPrintCity;
    }

    public int getHht5Show() {
        return hht5Show;
    }

    public int getHidePaperWaybillTakeNoPhoto() {
        return hidePaperWaybillTakeNoPhoto;
    }

    public int getHidePickupArea() {
        return hidePickupArea;
    }

    public int getHidePickupViewArea() {
        return hidePickupViewArea;
    }

    public int getHideSkipIDSSOption() {
        return hideSkipIDSSOption;
    }

    public int getHightClaimComplain() {
        return hightClaimComplain;
    }

    public int getHistoryNew() {
        return historyNew;
    }

    public int getHistoryViewRefreshArea() {
        return historyViewRefreshArea;
    }

    public int getHomePageBanner() {
        return homePageBanner;
    }

    public int getHotlineImgCity() {
        return hotlineImgCity;
    }

    public int getIddsCache() {
        return iddsCache;
    }

    public int getIdentityCity() {
        return identityCity;
    }

    public int getIdssPlugin() {
        return idssPlugin;
    }

    public int getImgUploadNearstSupport() {
        return imgUploadNearstSupport;
    }

    public int getIncreasePushDetailArea() {
        return increasePushDetailArea;
    }

    public int getIsAddPositionName() {
        return isAddPositionName;
    }

    public int getIsCallUseVirtualNumExceptHHT() {
        return isCallUseVirtualNumExceptHHT;
    }

    public int getIsClearTimeTask() {
        return isClearTimeTask;
    }

    public int getIsEnableNewNFCCacheFollow() {
        return isEnableNewNFCCacheFollow;
    }

    public int getIsHideStub() {
        return isHideStub;
    }

    public int getIsOpenPlatformMessageCentor() {
        return isOpenPlatformMessageCentor;
    }

    public int getIsPrintIntUnite() {
        return isPrintIntUnite;
    }

    public int getIsRequestVirtualNum() {
        return isRequestVirtualNum;
    }

    public int getIsTaskMapCityArea() {
        return isTaskMapCityArea;
    }

    public int getIsUserPortrayalFromH5() {
        return isUserPortrayalFromH5;
    }

    public int getItlServiceFeeCall() {
        return itlServiceFeeCall;
    }

    public int getLargeSizeHouseHold() {
        return largeSizeHouseHold;
    }

    public int getLimitProduct() {
        return limitProduct;
    }

    public int getLoginZone() {
        return loginZone;
    }

    public int getMaterialScanOnline() {
        return materialScanOnline;
    }

    public int getMessageAssistantArea() {
        return messageAssistantArea;
    }

    public int getMidBigCarton() {
        return midBigCarton;
    }

    public int getMobilePhoneCollectionArea() {
        return mobilePhoneCollectionArea;
    }

    public int getMonthCache() {
        return monthCache;
    }

    public int getMultiLauncherZone() {
        return multiLauncherZone;
    }

    public int getNewChinaToIntel() {
        return newChinaToIntel;
    }

    public int getNewChoiceOfConsignment() {
        return newChoiceOfConsignment;
    }

    public int getNewEleCheckImgUpload() {
        return newEleCheckImgUpload;
    }

    public int getNewEnableSMSTemplate() {
        return newEnableSMSTemplate;
    }

    public int getNewEppBox() {
        return newEppBox;
    }

    public int getNewHistoryList() {
        return newHistoryList;
    }

    public int getNewMainLandToIntel() {
        return newMainLandToIntel;
    }

    public int getNewMaterialScanActivity() {
        return newMaterialScanActivity;
    }

    public int getNewMedicinePhotoCodeCollect() {
        return newMedicinePhotoCodeCollect;
    }

    public int getNewMedicinePhotoUpload() {
        return newMedicinePhotoUpload;
    }

    public int getNewMessageUi() {
        return newMessageUi;
    }

    public int getNewMonthCardVerify1() {
        return newMonthCardVerify1;
    }

    public int getNewMonthVerifyCode() {
        return newMonthVerifyCode;
    }

    public int getNewOrderWarning() {
        return newOrderWarning;
    }

    public int getNewPriceModule() {
        return newPriceModule;
    }

    public int getNewPrintSettingArea() {
        return newPrintSettingArea;
    }

    public int getNewPriorityDeliveryRule() {
        return newPriorityDeliveryRule;
    }

    public int getNewSfCoupon() {
        return newSfCoupon;
    }

    public int getNewSignImgUpload() {
        return newSignImgUpload;
    }

    public int getNewTicketInsure() {
        return newTicketInsure;
    }

    public int getNoDetailWaybillNoPhoto() {
        return noDetailWaybillNoPhoto;
    }

    public int getNoPasswordPay() {
        return noPasswordPay;
    }

    public int getNotInputOtherFeeRemark() {
        return notInputOtherFeeRemark;
    }

    public int getOcrNewModel() {
        return ocrNewModel;
    }

    public int getOpenAllWaybillCheck() {
        return openAllWaybillCheck;
    }

    public int getOpenBoxNew() {
        return openBoxNew;
    }

    public int getOpenBoxPictureCity() {
        return openBoxPictureCity;
    }

    public int getOpenDirectCall() {
        return openDirectCall;
    }

    public int getOpenNetWorkSpeedWindow() {
        return openNetWorkSpeedWindow;
    }

    public int getOpenNewIdssArea() {
        return openNewIdssArea;
    }

    public int getOpenOutGoingCall() {
        return openOutGoingCall;
    }

    public int getOpenPerformanceSdk() {
        return openPerformanceSdk;
    }

    public int getOpenSFThunder() {
        return openSFThunder;
    }

    public int getOpenSendBatchEntry() {
        return openSendBatchEntry;
    }

    public int getOpenSqlUpdate() {
        return openSqlUpdate;
    }

    public int getOtherFeeArea() {
        return otherFeeArea;
    }

    public int getOutOfScopeTaskLimit() {
        return outOfScopeTaskLimit;
    }

    public int getOverLongHeavyDisable() {
        return overLongHeavyDisable;
    }

    public int getPackageZoneCodes() {
        return packageZoneCodes;
    }

    public int getPackagingMaterialBatchPickup() {
        return packagingMaterialBatchPickup;
    }

    public int getPaperPayNonCash() {
        return paperPayNonCash;
    }

    public int getPayDiscountFeeZero() {
        return payDiscountFeeZero;
    }

    public int getPayMethodArea() {
        return payMethodArea;
    }

    public int getPayScanEnable() {
        return payScanEnable;
    }

    public int getPerformPickupWhenPrint() {
        return performPickupWhenPrint;
    }

    public int getPickupSyncInterface() {
        return pickupSyncInterface;
    }

    public int getPlatformWeexPage() {
        return platformWeexPage;
    }

    public int getPortQueryGuarantee() {
        return portQueryGuarantee;
    }

    public int getPreDownloadDetail() {
        return preDownloadDetail;
    }

    public int getPreferProductZone() {
        return preferProductZone;
    }

    public int getPreferentialMergeArea() {
        return preferentialMergeArea;
    }

    public int getPreferentialOnline() {
        return preferentialOnline;
    }

    public int getPwdSignAddServiceArea() {
        return pwdSignAddServiceArea;
    }

    public int getPwdSingArea() {
        return pwdSingArea;
    }

    public int getQueryControlStrategyArea() {
        return queryControlStrategyArea;
    }

    public int getQueryEarnEntrance() {
        return queryEarnEntrance;
    }

    public int getQueryNew() {
        return queryNew;
    }

    public int getQueryProductServiceArea() {
        return queryProductServiceArea;
    }

    public int getReceiverBankCardPay() {
        return receiverBankCardPay;
    }

    public int getRecordUser() {
        return recordUser;
    }

    public int getRecycleFengBox() {
        return recycleFengBox;
    }

    public int getRemoteAreaCharge() {
        return remoteAreaCharge;
    }

    public int getRetentionReasons() {
        return retentionReasons;
    }

    public int getSameCityTransfer() {
        return sameCityTransfer;
    }

    public int getScanMePickupGetQrcodeByWxApp() {
        return scanMePickupGetQrcodeByWxApp;
    }

    public int getScanWaybillForbid() {
        return scanWaybillForbid;
    }

    public int getSchedulingArea() {
        return schedulingArea;
    }

    public int getSchoolBill() {
        return schoolBill;
    }

    public int getSelfSendPickNewArea() {
        return selfSendPickNewArea;
    }

    public int getSendDetailPre() {
        return sendDetailPre;
    }

    public int getSendPayScanEnable() {
        return sendPayScanEnable;
    }

    public int getServiceDBUpdateArea() {
        return serviceDBUpdateArea;
    }

    public int getSfGatherManager() {
        return sfGatherManager;
    }

    public int getShouldHandle1ShouFaOrder() {
        return shouldHandle1ShouFaOrder;
    }

    public int getSimpleDb() {
        return simpleDb;
    }

    public int getSkipInputTel() {
        return skipInputTel;
    }

    public int getSmallTicketArea() {
        return smallTicketArea;
    }

    public int getSomeZeroNeedTakePhoto() {
        return someZeroNeedTakePhoto;
    }

    public int getSpecialIntoWarehouseNew() {
        return specialIntoWarehouseNew;
    }

    public int getSpecialPartProcess() {
        return specialPartProcess;
    }

    public int getSpecialSecurityInsureDeclare() {
        return specialSecurityInsureDeclare;
    }

    public int getSpecialSourceTipArea() {
        return specialSourceTipArea;
    }

    public int getSpecialWarehouse() {
        return specialWarehouse;
    }

    public int getSubWaybillForWeightAreaNew() {
        return subWaybillForWeightAreaNew;
    }

    public int getSupportCTHSendCash() {
        return supportCTHSendCash;
    }

    public int getSupportFengBox() {
        return supportFengBox;
    }

    public int getSupportPayPlatform() {
        return supportPayPlatform;
    }

    public int getSupportResetWeight() {
        return supportResetWeight;
    }

    public int getSwitchNetCode() {
        return switchNetCode;
    }

    public int getSyncPostInfo() {
        return syncPostInfo;
    }

    public int getSyncPushAndDetail() {
        return syncPushAndDetail;
    }

    public int getTaskTimeOutNotify() {
        return taskTimeOutNotify;
    }

    public int getTimeCheck() {
        return timeCheck;
    }

    public int getTransferBroadcast() {
        return transferBroadcast;
    }

    public int getTurnInArea() {
        return turnInArea;
    }

    public int getUnchangeableAfterPrint() {
        return unchangeableAfterPrint;
    }

    public int getUnifyPickupEntry() {
        return unifyPickupEntry;
    }

    public int getUpgradeIDDSHint() {
        return upgradeIDDSHint;
    }

    public int getUploadAllAppDataEnable() {
        return uploadAllAppDataEnable;
    }

    public int getUploadInternetStatusNew() {
        return uploadInternetStatusNew;
    }

    public int getUploadPostInfoEnable() {
        return uploadPostInfoEnable;
    }

    public int getUseServerFreightArea() {
        return useServerFreightArea;
    }

    public int getUserSafetyMonitorArea() {
        return userSafetyMonitorArea;
    }

    public int getUserSuggestion() {
        return userSuggestion;
    }

    public int getV2JointPointUrl() {
        return v2JointPointUrl;
    }

    public int getValueInsured() {
        return valueInsured;
    }

    public int getWarehouseOnline() {
        return warehouseOnline;
    }

    public int getWechatOrderOnline() {
        return wechatOrderOnline;
    }

    public int getWelfareLottery() {
        return welfareLottery;
    }

    public int getWifiEnableConnect() {
        return wifiEnableConnect;
    }

    public int getWoodPackagingArea() {
        return woodPackagingArea;
    }
}

/*
 * Holds the data needed to print a pickup label: sender and consignee details, package weight and
 * fees, waybill and sub-waybill numbers, template choices, printer identity and many boolean print
 * switches. Callers fill it through setters and read values back through getters, and almost all
 * getters pass fields through unchanged. A few getters derive values: getWaybillNo trims the
 * stored number, and getCurrencyName swaps one currency code for a localized string using the
 * context from TemplateFactory. Predicate methods near the end combine fields such as secret,
 * pickupType, printTemplateType, addServiceDetail and the destination codes into yes/no answers.
 * clone yields a field-by-field copy that shares every referenced object with the original.
 */
package com.elmelix.printer.template.bean;

import android.text.TextUtils;

import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Serializable allows default Java serialization, which succeeds only if every non-transient
 * object held here, such as the nested beans and lists, is itself serializable. Cloneable is what
 * lets the clone override below call Object.clone without it throwing CloneNotSupportedException.
 */
public class PrintPickupBean implements Serializable, Cloneable {
    /**
     * Compared against pickupType in isPickupType17 with this constant as the receiver of equals,
     * so a null pickupType yields false instead of an exception.
     */
    public static final String PICKUP_TYPE_SHUNXINJI = "17"; // 顺心寄
    public static final String TYPE_SECRET_HIDE_ADDRESS = "1";
    /**
     * Matched against the int secret field by isGProjectOrder. A secret of 2 makes that method
     * return true; any other value, including the unset default 0, returns false.
     */
    public static final int TYPE_SECRET_G = 2;
    private String xPic;
    /**
     * Starts false explicitly, so a bean whose setter was never called reports no consignee
     * address change.
     */
    private boolean isModifyConsigneeAddr = false;
    /**
     * Plain int with no range check; an unset bean reports 0.
     */
    private int taskState;
    private String orderId;
    private String couponsNo;
    private String couponsVerifyCode;
    private String productType;
    private String zoneCode;
    private String specialCode;
    private String cvsCode;
    /**
     * Starts false; like the other boolean switches it is only stored and returned, and nothing in
     * this class reads it to change another value.
     */
    private boolean switchEWaybill = false;
    private String addresseePostCode;
    private String outside;
    private String cargoList;
    private String cargoPkgContent;
    private String proName;
    /**
     * orderType is stored and returned as given; no method here interprets its values.
     */
    private int orderType;
    private String deliveryTel;
    private String deliveryMobile;
    private String deliveryContact;
    private String deliveryAddr;
    private String deliveryCompany;
    private String consigneeTel;
    private String consigneeMobile;
    private String consigneeContact;
    private String consigneeAddr;
    private String consigneeCompany;
    private String pkgName;
    private String pkgNumber;
    /**
     * The BigDecimal weights and amounts have no initial value, so they stay null until set and
     * readers must handle null. The double amounts such as destPkgFreight and totalFee start at
     * 0.0 instead, so an unset value reads the same as a real zero.
     */
    private BigDecimal pkgWeight;
    private BigDecimal pkgFreight;
    //目标国家结算币币种的总运费
    private double destPkgFreight;
    private BigDecimal realWeight;
    private BigDecimal insuranceAmount;
    /**
     * Scanned by isHasCollectReceiverRemoteServiceFee and isHasCollectReceiverHouseServiceFee,
     * which look for fixed service type codes among these entries. A null or empty list makes both
     * of them return false.
     */
    private List<PrintAddServiceVoReq> addServiceDetail;
    private String payMethod;
    private String custId;
    private String customerDep;
    private String orderCityCode;
    private String deliveryCityCode;
    private String destCityCode;
    private BigDecimal couponsAmount;
    private String productName;
    private String productCode;
    /**
     * Kept exactly as set, including any surrounding whitespace. Only getWaybillNo trims it, and
     * toString prints this raw value.
     */
    private String waybillNo;
    /**
     * Three separate number lists exist: subWaybillNos, allSubWaybillNos and
     * printChildWaybillNoList further down. No method here keeps them consistent with each other,
     * so each must be set on its own.
     */
    private List<String> subWaybillNos; //子单号
    private List<String> allSubWaybillNos; //所有子单号
    /**
     * Defaults to true, so unless setPrintMomNumber(false) is called the bean reports that the
     * parent number should be printed.
     */
    private boolean isPrintMomNumber = true;//是否打印母单号
    private List<String> type;
    private double totalFee;//总费用
    /**
     * Read by isGProjectOrder, where only the value 2 (TYPE_SECRET_G) returns true.
     */
    private int secret;//保密类型
    private String codAmount;
    private String codNo;
    private String destDeptCode;
    private String destTeamId;
    private String hint;
    private String shippingMark;
    private String signedBackWaybillNo;
    /**
     * May be null. isEmptyGisResult treats null and a result that reports itself empty the same
     * way.
     */
    private PrintGisResult gisResult;
    private boolean selfSendFlg;
    private boolean selfPickFlag;
    private boolean elecSignFlag;
    private boolean isClientStub;
    private long completeTime;
    private String taskId;
    private String taskType;
    private String destTransCode;
    private String printSeries; //打印序列
    /**
     * isSameCityPrintType returns true only when this equals 2.
     */
    private int printTemplateType; //模板类型
    /**
     * Separate from the WhetherToNewTemplate flag declared further down. Each has its own
     * accessors, and nothing in this class links the two.
     */
    private boolean isPrintNewTemplate;
    private List<PrintWlRel> wlRel;
    private String cityPieceTaskId;
    private String printTimes; //打印次数
    /**
     * Both template lists keep the caller's list references rather than copies, so later changes
     * to those lists show through getTemplateList and getTemplateListOld.
     */
    private List<Integer> TemplateList;//新模板列表
    private List<Integer> TemplateListOld;//旧模板列表
    //目标国家结算币币种的总费用
    private double destTotalFee;
    //币种名称
    private String currencyName;
    //目标国家结算币币种名称
    private String destCurrencyName;
    //目标国家结算币币种编码
    private String destCurrencyCode;

    /**
     * firmwareVersion, printerModel and printerMacAddr describe the printer. They are plain
     * strings, stored and returned unchanged, and toString includes all three.
     */
    private String firmwareVersion;
    private String printerModel;
    //是否打印自寄面单
    private boolean isPrintSelfSendPage;

    private String printerMacAddr;
    private String remark;
    // 验视字段
    private boolean isInspection;
    // 当前登录用户的所属机构或快递员代理点编码
    private String mCurrentUserDeptCode;
    private boolean firePropagandaFlag;
    // 材料类型
    private String materialType;
    // 二维码域名
    private String printQRDomain;
    // 长宽高
    private String LengthWidthAndHeight;
    // 国际件子母单标识
    private boolean isInterWaybill;
    // 标识是大陆件运转到国际
    private boolean isMainlandToIntel;
    /**
     * Separate from destCityCode. Only destCityCode takes part in the isToTw check; this value is
     * only stored and printed.
     */
    private String receiverCityCode;
    private PrintInterEleBean printInterEleBean;
    private String enProductName;

    /**
     * packageCode and packageType are plain strings. Nothing here checks them against the
     * isPrintPkg or isPrintPkgOnly flags.
     */
    private String packageCode;//套装产品编码
    private String packageType; //套装产品属性
    private boolean isPrintPkgOnly;

    /**
     * Stored as given. No method in this class reads it to hide anything.
     */
    private String stubHideStandard;
    //是否按城市类型打印快递面单
    private boolean isCityTypeTemplate;
    //到件城市类型
    private int toCityType;
    //是否为港澳台件
    private boolean isHmt;
    //港澳台件申报币种
    private String declareCurrency;
    //申报价值
    private double hmtDeclareValue;
    //海关清单信息
    private List<PrintHmtCargoInfo> hmtCargoList;
    /**
     * pluginId and pluginIconName are stored strings, and neither appears in toString output.
     */
    private String pluginId;
    private String pluginIconName;
    private boolean tsGuardExpressFlag;

    /**
     * Returns the array held by this bean, not a copy. Writing into the returned array changes
     * this bean and every clone made from it.
     */
    public String[] getPrintEmbraceCustId() {
        return printEmbraceCustId;
    }

    /**
     * Keeps the caller's array reference, so the caller's later edits to that array are visible
     * through the bean.
     */
    public void setPrintEmbraceCustId(String[] printEmbraceCustId) {
        this.printEmbraceCustId = printEmbraceCustId;
    }

    /**
     * Declared after its accessors, which Java permits; field order in this class has no effect on
     * behavior. toString does not include it.
     */
    private String[] printEmbraceCustId;

    public boolean isPrintSelfSendPage() {
        return isPrintSelfSendPage;
    }

    public void setPrintSelfSendPage(boolean printSelfSendPage) {
        isPrintSelfSendPage = printSelfSendPage;
    }

    /**
     * Holds SelfSendingCodeBean entries exactly as set; null until setCodeBeans is called.
     * toString does not include it.
     */
    private List<SelfSendingCodeBean> codeBeans;

    public List<SelfSendingCodeBean> getCodeBeans() {
        return codeBeans;
    }

    public void setCodeBeans(List<SelfSendingCodeBean> codeBeans) {
        this.codeBeans = codeBeans;
    }

    public boolean isTsGuardExpressFlag() {
        return tsGuardExpressFlag;
    }

    public void setTsGuardExpressFlag(boolean tsGuardExpressFlag) {
        this.tsGuardExpressFlag = tsGuardExpressFlag;
    }

    public boolean isHideStubPrintFee() {
        return isHideStubPrintFee;
    }

    public void setHideStubPrintFee(boolean hideStubPrintFee) {
        isHideStubPrintFee = hideStubPrintFee;
    }

    /**
     * isHideStubPrintFee and isCheckDestCode both start false and are only stored and returned.
     */
    private boolean isHideStubPrintFee;
    private boolean isCheckDestCode;//是否校验目的地编码

    public boolean isCheckDestCode() {
        return isCheckDestCode;
    }

    public void setCheckDestCode(boolean checkDestCode) {
        isCheckDestCode = checkDestCode;
    }


    public HideUserInfo getHideUserInfo() {
        return hideUserInfo;
    }

    public void setHideUserInfo(HideUserInfo hideUserInfo) {
        this.hideUserInfo = hideUserInfo;
    }

    /**
     * Null until set. The getter returns whatever reference was stored, and toString leaves this
     * field out.
     */
    private HideUserInfo hideUserInfo;

    public boolean isVipOrder() {
        return isVipOrder;
    }

    public void setVipOrder(boolean vipOrder) {
        isVipOrder = vipOrder;
    }

    private boolean isVipOrder;


    public String getPluginIconName() {
        return pluginIconName;
    }

    public void setPluginIconName(String pluginIconName) {
        this.pluginIconName = pluginIconName;
    }


    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getDeclareType() {
        return declareType;
    }

    public void setDeclareType(String declareType) {
        this.declareType = declareType;
    }

    private String declareType;
    /**
     * The list printBarcodes and the flag isPrintBarcodes share the setter name setPrintBarcodes.
     * Java picks the overload by argument type: setPrintBarcodes(true) sets the flag, and
     * setPrintBarcodes(list) or setPrintBarcodes(null) sets the list, because a boolean cannot
     * take null.
     */
    private List<String> printBarcodes; //二维码/条形码
    private boolean isPrintBarcodes;


    public List<String> getPrintBarcodes() {
        return printBarcodes;
    }

    public void setPrintBarcodes(List<String> printBarcodes) {
        this.printBarcodes = printBarcodes;
    }


    public boolean isIBS() {
        return isIBS;
    }

    public void setIBS(boolean IBS) {
        isIBS = IBS;
    }

    private boolean isIBS;//渠道是否为IBS

    public String getxPic() {
        return xPic;
    }

    public void setxPic(String xPic) {
        this.xPic = xPic;
    }

    /**
     * Returns the stored country exactly. isToVN compares this value with "VN", ignoring case.
     */
    public String getDestCountry() {
        return destCountry;
    }

    public void setDestCountry(String destCountry) {
        this.destCountry = destCountry;
    }

    //目的国家及英文信息
    private String destCountry;
    private String englishDeliveryContact;
    private String englishDeliveryAddr;
    private String englishDeliveryCompany;

    public String getEnglishDeliveryContact() {
        return englishDeliveryContact;
    }

    public void setEnglishDeliveryContact(String englishDeliveryContact) {
        this.englishDeliveryContact = englishDeliveryContact;
    }

    public String getEnglishDeliveryAddr() {
        return englishDeliveryAddr;
    }

    public void setEnglishDeliveryAddr(String englishDeliveryAddr) {
        this.englishDeliveryAddr = englishDeliveryAddr;
    }

    public String getEnglishDeliveryCompany() {
        return englishDeliveryCompany;
    }

    public void setEnglishDeliveryCompany(String englishDeliveryCompany) {
        this.englishDeliveryCompany = englishDeliveryCompany;
    }

    /**
     * externalSysOrderNo is stored and returned as given, and toString does not print it.
     */
    public String getExternalSysOrderNo() {
        return externalSysOrderNo;
    }

    public void setExternalSysOrderNo(String externalSysOrderNo) {
        this.externalSysOrderNo = externalSysOrderNo;
    }

    //外部订单号
    private String externalSysOrderNo;

    public boolean isInterWaybill() {
        return isInterWaybill;
    }

    public void setInterWaybill(boolean interWaybill) {
        isInterWaybill = interWaybill;
    }

    /**
     * Acts as the first condition of isToVN. When this is false, isToVN is false whatever
     * destCountry holds.
     */
    public boolean isMainlandToIntel() {
        return isMainlandToIntel;
    }

    public void setMainlandToIntel(boolean mainlandToIntel) {
        isMainlandToIntel = mainlandToIntel;
    }

    public String getReceiverCityCode() {
        return receiverCityCode;
    }

    public void setReceiverCityCode(String receiverCityCode) {
        this.receiverCityCode = receiverCityCode;
    }


    public PrintInterEleBean getPrintInterEleBean() {
        return printInterEleBean;
    }

    public void setPrintInterEleBean(PrintInterEleBean printInterEleBean) {
        this.printInterEleBean = printInterEleBean;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getDeliveryTel() {
        return deliveryTel;
    }

    public void setDeliveryTel(String deliveryTel) {
        this.deliveryTel = deliveryTel;
    }

    public String getDeliveryMobile() {
        return deliveryMobile;
    }

    public void setDeliveryMobile(String deliveryMobile) {
        this.deliveryMobile = deliveryMobile;
    }

    public String getDeliveryContact() {
        return deliveryContact;
    }

    public void setDeliveryContact(String deliveryContact) {
        this.deliveryContact = deliveryContact;
    }

    public boolean isPrintBarcodes() {
        return isPrintBarcodes;
    }

    public void setPrintBarcodes(boolean printBarcodes) {
        isPrintBarcodes = printBarcodes;
    }

    public String getDeliveryAddr() {
        return deliveryAddr;
    }

    public void setDeliveryAddr(String deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public String getConsigneeContact() {
        return consigneeContact;
    }

    public void setConsigneeContact(String consigneeContact) {
        this.consigneeContact = consigneeContact;
    }

    public String getConsigneeAddr() {
        return consigneeAddr;
    }

    public void setConsigneeAddr(String consigneeAddr) {
        this.consigneeAddr = consigneeAddr;
    }

    public String getConsigneeCompany() {
        return consigneeCompany;
    }

    public void setConsigneeCompany(String consigneeCompany) {
        this.consigneeCompany = consigneeCompany;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgNumber() {
        return pkgNumber;
    }

    public void setPkgNumber(String pkgNumber) {
        this.pkgNumber = pkgNumber;
    }

    /**
     * Returns null when no weight was set, because the BigDecimal field has no default.
     */
    public BigDecimal getPkgWeight() {
        return pkgWeight;
    }

    public void setPkgWeight(BigDecimal pkgWeight) {
        this.pkgWeight = pkgWeight;
    }

    /**
     * Returns the stored BigDecimal, which may be null, unlike getDestPkgFreight, which always
     * returns a double and gives 0.0 when unset.
     */
    public BigDecimal getPkgFreight() {
        return pkgFreight;
    }

    public void setPkgFreight(BigDecimal pkgFreight) {
        this.pkgFreight = pkgFreight;
    }

    public double getDestPkgFreight() {
        return destPkgFreight;
    }

    public void setDestPkgFreight(double destPkgFreight) {
        this.destPkgFreight = destPkgFreight;
    }

    /**
     * Returns the stored list reference; the two fee checks below read the same list.
     */
    public List<PrintAddServiceVoReq> getAddServiceDetail() {
        return addServiceDetail;
    }

    public void setAddServiceDetail(List<PrintAddServiceVoReq> addServiceDetail) {
        this.addServiceDetail = addServiceDetail;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustomerDep() {
        return customerDep;
    }

    public void setCustomerDep(String customerDep) {
        this.customerDep = customerDep;
    }

    public String getOrderCityCode() {
        return orderCityCode;
    }

    public void setOrderCityCode(String orderCityCode) {
        this.orderCityCode = orderCityCode;
    }

    public String getDeliveryCityCode() {
        return deliveryCityCode;
    }

    public void setDeliveryCityCode(String deliveryCityCode) {
        this.deliveryCityCode = deliveryCityCode;
    }

    /**
     * Returns the code untrimmed. isToTw matches it against "886" ignoring case, so a value with
     * surrounding spaces does not match.
     */
    public String getDestCityCode() {
        return destCityCode;
    }

    public void setDestCityCode(String destCityCode) {
        this.destCityCode = destCityCode;
    }

    public BigDecimal getCouponsAmount() {
        return couponsAmount;
    }

    public void setCouponsAmount(BigDecimal couponsAmount) {
        this.couponsAmount = couponsAmount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns null or an empty string unchanged, because TextUtils.isEmpty is true for both. Any
     * other value is trimmed: " 1234 " gives "1234", and a value made only of spaces, which is not
     * empty, gives "".
     */
    public String getWaybillNo() {
        return TextUtils.isEmpty(waybillNo) ? waybillNo : waybillNo.trim();
    }

    /**
     * Stores the value untrimmed, so trimming happens on every read in getWaybillNo rather than
     * once here.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public List<String> getSubWaybillNos() {
        return subWaybillNos;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setSubWaybillNos(List<String> subWaybillNos) {
        this.subWaybillNos = subWaybillNos;
    }

    public List<String> getAllSubWaybillNos() {
        return allSubWaybillNos;
    }

    public void setAllSubWaybillNos(List<String> allSubWaybillNos) {
        this.allSubWaybillNos = allSubWaybillNos;
    }

    /**
     * Reports true for a new bean because the field starts true.
     */
    public boolean isPrintMomNumber() {
        return isPrintMomNumber;
    }

    public void setPrintMomNumber(boolean printMomNumber) {
        isPrintMomNumber = printMomNumber;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    /**
     * Total fee as a double; 0.0 both when unset and when truly zero.
     */
    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public int getSecret() {
        return secret;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public String getDestDeptCode() {
        return destDeptCode;
    }

    public void setDestDeptCode(String destDeptCode) {
        this.destDeptCode = destDeptCode;
    }

    public String getDestTeamId() {
        return destTeamId;
    }

    public void setDestTeamId(String destTeamId) {
        this.destTeamId = destTeamId;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getSignedBackWaybillNo() {
        return signedBackWaybillNo;
    }

    public void setSignedBackWaybillNo(String signedBackWaybillNo) {
        this.signedBackWaybillNo = signedBackWaybillNo;
    }

    public PrintGisResult getGisResult() {
        return gisResult;
    }

    public void setGisResult(PrintGisResult gisResult) {
        this.gisResult = gisResult;
    }

    public boolean isEmptyGisResult() {
        return gisResult == null || gisResult.isEmpty();
    }

    public boolean isModifyConsigneeAddr() {
        return isModifyConsigneeAddr;
    }

    public void setModifyConsigneeAddr(boolean modifyConsigneeAddr) {
        isModifyConsigneeAddr = modifyConsigneeAddr;
    }

    public boolean isSelfSendFlg() {
        return selfSendFlg;
    }

    public void setSelfSendFlg(boolean selfSendFlg) {
        this.selfSendFlg = selfSendFlg;
    }


    public boolean isElecSignFlag() {
        return elecSignFlag;
    }

    public void setElecSignFlag(boolean elecSignFlag) {
        this.elecSignFlag = elecSignFlag;
    }

    public boolean isClientStub() {
        return isClientStub;
    }

    public void setClientStub(boolean clientStub) {
        isClientStub = clientStub;
    }

    /**
     * Plain long, 0 until set; nothing here converts or formats it.
     */
    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCouponsNo() {
        return couponsNo;
    }

    public void setCouponsNo(String couponsNo) {
        this.couponsNo = couponsNo;
    }

    public String getCouponsVerifyCode() {
        return couponsVerifyCode;
    }

    public void setCouponsVerifyCode(String couponsVerifyCode) {
        this.couponsVerifyCode = couponsVerifyCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getSpecialCode() {
        return specialCode;
    }

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public String getCvsCode() {
        return cvsCode;
    }

    public void setCvsCode(String cvsCode) {
        this.cvsCode = cvsCode;
    }

    public boolean isSwitchEWaybill() {
        return switchEWaybill;
    }

    public void setSwitchEWaybill(boolean switchEWaybill) {
        this.switchEWaybill = switchEWaybill;
    }

    public String getAddresseePostCode() {
        return addresseePostCode;
    }

    public void setAddresseePostCode(String addresseePostCode) {
        this.addresseePostCode = addresseePostCode;
    }

    public String getOutside() {
        return outside;
    }

    public void setOutside(String outside) {
        this.outside = outside;
    }

    public String getCargoList() {
        return cargoList;
    }

    public void setCargoList(String cargoList) {
        this.cargoList = cargoList;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getDestTransCode() {
        return destTransCode;
    }

    public void setDestTransCode(String destTransCode) {
        this.destTransCode = destTransCode;
    }

    public String getPrintSeries() {
        return printSeries;
    }

    public void setPrintSeries(String printSeries) {
        this.printSeries = printSeries;
    }

    public BigDecimal getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(BigDecimal insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    /**
     * The amount is kept as a String, so no numeric parsing or rounding happens in this bean.
     */
    public String getCodAmount() {
        return codAmount;
    }

    public void setCodAmount(String codAmount) {
        this.codAmount = codAmount;
    }

    public String getCodNo() {
        return codNo;
    }

    public void setCodNo(String codNo) {
        this.codNo = codNo;
    }

    /**
     * Reads pickupType, which is declared further down. isPickupType17 and isHideAddressOrder both
     * go through this getter.
     */
    public String getPickupType() {
        return pickupType;
    }

    public void setPickupType(String pickupType) {
        this.pickupType = pickupType;
    }

    /**
     * isSameCityPrintType calls this getter and tests for 2; other values are only stored.
     */
    public int getPrintTemplateType() {
        return printTemplateType;
    }

    public void setPrintTemplateType(int printTemplateType) {
        this.printTemplateType = printTemplateType;
    }

    public String getCityPieceTaskId() {
        return cityPieceTaskId;
    }

    public void setCityPieceTaskId(String cityPieceTaskId) {
        this.cityPieceTaskId = cityPieceTaskId;
    }

    /**
     * Kept as a String, so the count is not parsed or incremented here.
     */
    public String getPrintTimes() {
        return printTimes;
    }

    public void setPrintTimes(String printTimes) {
        this.printTimes = printTimes;
    }

    public BigDecimal getRealWeight() {
        return realWeight;
    }

    public void setRealWeight(BigDecimal realWeight) {
        this.realWeight = realWeight;
    }

    public boolean isSelfPickFlag() {
        return selfPickFlag;
    }

    public void setSelfPickFlag(boolean selfPickFlag) {
        this.selfPickFlag = selfPickFlag;
    }

    /**
     * Backed by the capitalized field WhetherToNewTemplate, a flag independent of
     * isPrintNewTemplate.
     */
    public boolean isWhetherToNewTemplate() {
        return WhetherToNewTemplate;
    }

    public void setWhetherToNewTemplate(boolean whetherToNewTemplate) {
        WhetherToNewTemplate = whetherToNewTemplate;
    }

    /**
     * Returns the stored list reference, or null until setTemplateList is called.
     */
    public List<Integer> getTemplateList() {
        return TemplateList;
    }

    public void setTemplateList(List<Integer> templateList) {
        TemplateList = templateList;
    }

    private String pickupType;
    private boolean WhetherToNewTemplate;

    public double getDestTotalFee() {
        return destTotalFee;
    }

    public void setDestTotalFee(double destTotalFee) {
        this.destTotalFee = destTotalFee;
    }

    /**
     * Translates only one currency name. When the stored name is "CNY" in any letter case, it
     * returns the localized print_yuan string from resources; any other value, including null,
     * comes back unchanged. For example, "cny" yields the resource text and "USD" yields "USD".
     */
    public String getCurrencyName() {
        // Calling equalsIgnoreCase on the literal keeps a null currencyName from throwing.
        if ("CNY".equalsIgnoreCase(currencyName)) {
            // Depends on TemplateFactory.getContext() supplying a usable context whenever the name
            // matches. The string is looked up on each call rather than cached, so it follows that
            // context's current resources.
            return TemplateFactory.getContext().getString(R.string.print_yuan);
        }
        return currencyName;
    }

    /**
     * Stores the raw code. toString prints this raw value, not the localized text from
     * getCurrencyName.
     */
    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     * Unlike getCurrencyName, this getter returns the stored name with no translation.
     */
    public String getDestCurrencyName() {
        return destCurrencyName;
    }

    public void setDestCurrencyName(String destCurrencyName) {
        this.destCurrencyName = destCurrencyName;
    }

    public String getDestCurrencyCode() {
        return destCurrencyCode;
    }

    public void setDestCurrencyCode(String destCurrencyCode) {
        this.destCurrencyCode = destCurrencyCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getShippingMark() {
        return shippingMark;
    }

    public void setShippingMark(String shippingMark) {
        this.shippingMark = shippingMark;
    }


    public boolean isPrintNewTemplate() {
        return isPrintNewTemplate;
    }

    public void setPrintNewTemplate(boolean printNewTemplate) {
        isPrintNewTemplate = printNewTemplate;
    }

    public String getPrinterModel() {
        return printerModel;
    }

    public void setPrinterModel(String printerModel) {
        this.printerModel = printerModel;
    }



    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getPrinterMacAddr() {
        return printerMacAddr;
    }

    public void setPrinterMacAddr(String printerMacAddr) {
        this.printerMacAddr = printerMacAddr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored content string as given.
     */
    public String getCargoPkgContent() {
        return this.cargoPkgContent;
    }

    public void setCargoPkgContent(String cargoPkgContent) {
        this.cargoPkgContent = cargoPkgContent;
    }

    /**
     * Accessor names keep the field's leading m, so callers use getmCurrentUserDeptCode and
     * setmCurrentUserDeptCode.
     */
    public String getmCurrentUserDeptCode() {
        return mCurrentUserDeptCode;
    }

    public void setmCurrentUserDeptCode(String mCurrentUserDeptCode) {
        this.mCurrentUserDeptCode = mCurrentUserDeptCode;
    }

    public boolean isFirePropagandaFlag() {
        return firePropagandaFlag;
    }

    public void setFirePropagandaFlag(boolean firePropagandaFlag) {
        this.firePropagandaFlag = firePropagandaFlag;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getPrintQRDomain() {
        return printQRDomain;
    }

    public void setPrintQRDomain(String printQRDomain) {
        this.printQRDomain = printQRDomain;
    }

    /**
     * Dimensions are held as one string. Nothing here splits them into three values or checks
     * their format.
     */
    public String getLengthWidthAndHeight() {
        return LengthWidthAndHeight;
    }

    public void setLengthWidthAndHeight(String lengthWidthAndHeight) {
        LengthWidthAndHeight = lengthWidthAndHeight;
    }

    /**
     * Returns the stored list reference, or null until setTemplateListOld is called.
     */
    public List<Integer> getTemplateListOld() {
        return TemplateListOld;
    }

    public void setTemplateListOld(List<Integer> templateListOld) {
        TemplateListOld = templateListOld;
    }

    public boolean isInspection() {
        return isInspection;
    }

    public void setInspection(boolean inspection) {
        isInspection = inspection;
    }

    public String getEnProductName() {
        return enProductName;
    }

    public void setEnProductName(String enProductName) {
        this.enProductName = enProductName;
    }

    public List<PrintWlRel> getWlRel() {
        return wlRel;
    }

    public void setWlRel(List<PrintWlRel> wlRel) {
        this.wlRel = wlRel;
    }

    public String getStubHideStandard() {
        return stubHideStandard;
    }

    public void setStubHideStandard(String stubHideStandard) {
        this.stubHideStandard = stubHideStandard;
    }

    public boolean isCityTypeTemplate() {
        return isCityTypeTemplate;
    }

    public void setCityTypeTemplate(boolean cityTypeTemplate) {
        isCityTypeTemplate = cityTypeTemplate;
    }

    /**
     * Plain int with no range check; 0 when unset.
     */
    public int getToCityType() {
        return toCityType;
    }

    public void setToCityType(int toCityType) {
        this.toCityType = toCityType;
    }

    public boolean isHmt() {
        return isHmt;
    }

    public void setHmt(boolean hmt) {
        isHmt = hmt;
    }

    /**
     * Stored as given. Currency translation applies only to getCurrencyName, not to this value.
     */
    public String getDeclareCurrency() {
        return declareCurrency;
    }

    public void setDeclareCurrency(String declareCurrency) {
        this.declareCurrency = declareCurrency;
    }

    /**
     * The declared value is a double and reads 0.0 when unset.
     */
    public double getHmtDeclareValue() {
        return hmtDeclareValue;
    }

    public void setHmtDeclareValue(double hmtDeclareValue) {
        this.hmtDeclareValue = hmtDeclareValue;
    }

    /**
     * Returns the stored customs cargo list reference, which may be null.
     */
    public List<PrintHmtCargoInfo> getHmtCargoList() {
        return hmtCargoList;
    }

    public void setHmtCargoList(List<PrintHmtCargoInfo> hmtCargoList) {
        this.hmtCargoList = hmtCargoList;
    }

    /**
     * Plain int payment type, 0 when unset; its values are not interpreted here.
     */
    public int getTaxPaymethod() {
        return taxPaymethod;
    }

    public void setTaxPaymethod(int taxPaymethod) {
        this.taxPaymethod = taxPaymethod;
    }

    public String getTaxSettlementCode() {
        return taxSettlementCode;
    }

    public void setTaxSettlementCode(String taxSettlementCode) {
        this.taxSettlementCode = taxSettlementCode;
    }

    // 缴清总关税/增值税支付类型
    private int taxPaymethod;
    // 缴清总关税/增值税结算码
    private String taxSettlementCode;

    public boolean isPrintMoWaybillInfo() {
        return printMoWaybillInfo;
    }

    public void setPrintMoWaybillInfo(boolean printMoWaybillInfo) {
        this.printMoWaybillInfo = printMoWaybillInfo;
    }

    public boolean isPrintChildWaybillInfo() {
        return printChildWaybillInfo;
    }

    public void setPrintChildWaybillInfo(boolean printChildWaybillInfo) {
        this.printChildWaybillInfo = printChildWaybillInfo;
    }

    /**
     * Returns the stored list reference. It is independent of subWaybillNos and allSubWaybillNos.
     */
    public List<String> getPrintChildWaybillNoList() {
        return printChildWaybillNoList;
    }

    public void setPrintChildWaybillNoList(List<String> printChildWaybillNoList) {
        this.printChildWaybillNoList = printChildWaybillNoList;
    }

    //是否打印母单号与子单信息
    private boolean printMoWaybillInfo;
    /**
     * Independent of printMoWaybillInfo; either flag can be true without the other.
     */
    private boolean printChildWaybillInfo;
    //子单号列表
    private List<String> printChildWaybillNoList;

    public boolean isStoreGoods() {
        return isStoreGoods;
    }

    public void setStoreGoods(boolean storeGoods) {
        isStoreGoods = storeGoods;
    }

    // 是否储藏货品件
    private boolean isStoreGoods;

    public String getOldOrderId() {
        return oldOrderId;
    }

    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    // 原订单号
    private String oldOrderId;

    public boolean isShouldPrintEntrust() {
        return shouldPrintEntrust;
    }

    public void setShouldPrintEntrust(boolean shouldPrintEntrust) {
        this.shouldPrintEntrust = shouldPrintEntrust;
    }

    /**
     * 是否打印揽件委托书
     */
    private boolean shouldPrintEntrust;

    //寄件人与收件人省市区地址
    private String simpleDeliveryAddr;
    /**
     * The province, city and county parts are stored separately from deliveryAddr and
     * consigneeAddr. Nothing here builds one from the others.
     */
    private String deliveryProvince;
    private String deliveryCity;
    private String deliveryCounty;
    private String simpleConsigneeAddr;
    private String consigneeProvince;
    private String consigneeCity;
    private String consigneeCounty;

    public String getSimpleDeliveryAddr() {
        return simpleDeliveryAddr;
    }

    public void setSimpleDeliveryAddr(String simpleDeliveryAddr) {
        this.simpleDeliveryAddr = simpleDeliveryAddr;
    }

    public String getDeliveryProvince() {
        return deliveryProvince;
    }

    public void setDeliveryProvince(String deliveryProvince) {
        this.deliveryProvince = deliveryProvince;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public String getDeliveryCounty() {
        return deliveryCounty;
    }

    public void setDeliveryCounty(String deliveryCounty) {
        this.deliveryCounty = deliveryCounty;
    }

    public String getSimpleConsigneeAddr() {
        return simpleConsigneeAddr;
    }

    public void setSimpleConsigneeAddr(String simpleConsigneeAddr) {
        this.simpleConsigneeAddr = simpleConsigneeAddr;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public void setConsigneeProvince(String consigneeProvince) {
        this.consigneeProvince = consigneeProvince;
    }

    public String getConsigneeCity() {
        return consigneeCity;
    }

    public void setConsigneeCity(String consigneeCity) {
        this.consigneeCity = consigneeCity;
    }

    public String getConsigneeCounty() {
        return consigneeCounty;
    }

    public void setConsigneeCounty(String consigneeCounty) {
        this.consigneeCounty = consigneeCounty;
    }

    /**
     * Reads the boolean flag. The LotteryBean is read through getLottery, and the differing return
     * types keep the two apart.
     */
    public boolean isLottery() {
        return isLottery;
    }

    public void setLottery(boolean lottery) {
        isLottery = lottery;
    }

    public LotteryBean getLottery() {
        return lottery;
    }

    /**
     * Overloads setLottery(boolean). Passing null reaches this version, because a boolean cannot
     * take null, and clears the stored bean.
     */
    public void setLottery(LotteryBean lottery) {
        this.lottery = lottery;
    }

    public boolean isSignBack() {
        return isSignBack;
    }

    public void setSignBack(boolean signBack) {
        isSignBack = signBack;
    }

    //中奖件标识
    private boolean isLottery;
    //签回单标识
    private boolean isSignBack;
    /**
     * Null until setLottery is called with a bean; toString prints it through its own toString.
     */
    private LotteryBean lottery;

    // 是否紧急件
    private boolean isUrgent;

    public boolean isUrgent() {
        return isUrgent;
    }

    public void setUrgent(boolean urgent) {
        isUrgent = urgent;
    }

    public boolean isSpecialFreight() {
        return isSpecialFreight;
    }

    public void setSpecialFreight(boolean specialFreight) {
        isSpecialFreight = specialFreight;
    }

    private boolean isSpecialFreight;// 是否特运件

    /**
     * Stored and returned as given, with no formatting here.
     */
    public void setExtraPrintInfo(String extraPrintInfo) {
        this.extraPrintInfo = extraPrintInfo;
    }

    public String getExtraPrintInfo() {
        return extraPrintInfo;
    }

    private String extraPrintInfo;


    //入泡体积
    private String volume;

    /**
     * The volume is a String and is not parsed here.
     */
    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    //是否重货打印城市
    private boolean isHeavyPrintCity;
    private boolean isPrintSamsung;
    private boolean isPrintIntUnite;
    private boolean isBigTicketProduct;
    private boolean isNewQrCode;
    private boolean isNextApp;
    private boolean isPrintOldOrderId;
    private boolean isPrintEmbrace;
    /**
     * Stored as given; it is not related to orderId or oldOrderId by any code in this class.
     */
    private String originId;
    private boolean isPrintCabinet;//是否打印快递柜资料
    private boolean isPrintNewProCode;//是否打印新版产品编码
    /**
     * Starts true, unlike the other print switches above it, which start false.
     */
    private boolean isPrintNewHeavy = true;//是否打印新版面单

    public boolean isHeavyPrintCity() {
        return isHeavyPrintCity;
    }

    public void setHeavyPrintCity(boolean heavyPrintCity) {
        isHeavyPrintCity = heavyPrintCity;
    }

    public boolean isPrintSamsung() {
        return isPrintSamsung;
    }

    public void setPrintSamsung(boolean printSamsung) {
        isPrintSamsung = printSamsung;
    }

    public boolean isPrintIntUnite() {
        return isPrintIntUnite;
    }

    public void setPrintIntUnite(boolean printIntUnite) {
        isPrintIntUnite = printIntUnite;
    }

    public boolean isBigTicketProduct() {
        return isBigTicketProduct;
    }

    public void setBigTicketProduct(boolean bigTicketProduct) {
        isBigTicketProduct = bigTicketProduct;
    }

    public boolean isNewQrCode() {
        return isNewQrCode;
    }

    public void setNewQrCode(boolean newQrCode) {
        isNewQrCode = newQrCode;
    }

    public boolean isNextApp() {
        return isNextApp;
    }

    public void setNextApp(boolean nextApp) {
        isNextApp = nextApp;
    }

    public boolean isPrintOldOrderId() {
        return isPrintOldOrderId;
    }

    public void setPrintOldOrderId(boolean printOldOrderId) {
        isPrintOldOrderId = printOldOrderId;
    }

    public boolean isPrintEmbrace() {
        return isPrintEmbrace;
    }

    public void setPrintEmbrace(boolean printEmbrace) {
        isPrintEmbrace = printEmbrace;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public boolean isPrintCabinet() {
        return isPrintCabinet;
    }

    public void setPrintCabinet(boolean printCabinet) {
        isPrintCabinet = printCabinet;
    }

    public boolean isPrintNewProCode() {
        return isPrintNewProCode;
    }

    public void setPrintNewProCode(boolean printNewProCode) {
        isPrintNewProCode = printNewProCode;
    }

    public boolean isPrintNewHeavy() {
        return isPrintNewHeavy;
    }

    public void setPrintNewHeavy(boolean printNewHeavy) {
        isPrintNewHeavy = printNewHeavy;
    }

    /**
     * Builds one line that names each listed field. Strings are wrapped in single quotes, while
     * numbers, booleans, BigDecimal values and lists use their own toString, so a null string
     * prints as 'null' and a null list as null.
     */
    @Override
    public String toString() {
        // Fields such as printEmbraceCustId, codeBeans, hideUserInfo, isPrintPkg, packageCode,
        // lightFactor and externalSysOrderNo are not named in this concatenation, so they do not
        // appear in the output.
        return "PrintPickupBean{" +
                "xPic='" + xPic + '\'' +
                ", isModifyConsigneeAddr=" + isModifyConsigneeAddr +
                ", taskState=" + taskState +
                ", orderId='" + orderId + '\'' +
                ", couponsNo='" + couponsNo + '\'' +
                ", couponsVerifyCode='" + couponsVerifyCode + '\'' +
                ", productType='" + productType + '\'' +
                ", zoneCode='" + zoneCode + '\'' +
                ", specialCode='" + specialCode + '\'' +
                ", cvsCode='" + cvsCode + '\'' +
                ", switchEWaybill=" + switchEWaybill +
                ", addresseePostCode='" + addresseePostCode + '\'' +
                ", outside='" + outside + '\'' +
                ", cargoList='" + cargoList + '\'' +
                ", cargoPkgContent='" + cargoPkgContent + '\'' +
                ", proName='" + proName + '\'' +
                ", orderType=" + orderType +
                ", deliveryTel='" + deliveryTel + '\'' +
                ", deliveryMobile='" + deliveryMobile + '\'' +
                ", deliveryContact='" + deliveryContact + '\'' +
                ", deliveryAddr='" + deliveryAddr + '\'' +
                ", deliveryCompany='" + deliveryCompany + '\'' +
                ", consigneeTel='" + consigneeTel + '\'' +
                ", consigneeMobile='" + consigneeMobile + '\'' +
                ", consigneeContact='" + consigneeContact + '\'' +
                ", consigneeAddr='" + consigneeAddr + '\'' +
                ", consigneeCompany='" + consigneeCompany + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", pkgNumber='" + pkgNumber + '\'' +
                ", pkgWeight=" + pkgWeight +
                ", pkgFreight=" + pkgFreight +
                ", realWeight=" + realWeight +
                ", insuranceAmount=" + insuranceAmount +
                ", addServiceDetail=" + addServiceDetail +
                ", payMethod='" + payMethod + '\'' +
                ", custId='" + custId + '\'' +
                ", customerDep='" + customerDep + '\'' +
                ", orderCityCode='" + orderCityCode + '\'' +
                ", deliveryCityCode='" + deliveryCityCode + '\'' +
                ", destCityCode='" + destCityCode + '\'' +
                ", couponsAmount=" + couponsAmount +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", waybillNo='" + waybillNo + '\'' +
                ", subWaybillNos=" + subWaybillNos +
                ", allSubWaybillNos=" + allSubWaybillNos +
                ", isPrintMomNumber=" + isPrintMomNumber +
                ", type=" + type +
                ", totalFee=" + totalFee +
                ", secret=" + secret +
                ", codAmount='" + codAmount + '\'' +
                ", codNo='" + codNo + '\'' +
                ", destDeptCode='" + destDeptCode + '\'' +
                ", destTeamId='" + destTeamId + '\'' +
                ", hint='" + hint + '\'' +
                ", shippingMark='" + shippingMark + '\'' +
                ", signedBackWaybillNo='" + signedBackWaybillNo + '\'' +
                ", gisResult=" + gisResult +
                ", selfSendFlg=" + selfSendFlg +
                ", selfPickFlag=" + selfPickFlag +
                ", elecSignFlag=" + elecSignFlag +
                ", isClientStub=" + isClientStub +
                ", completeTime=" + completeTime +
                ", taskId='" + taskId + '\'' +
                ", taskType='" + taskType + '\'' +
                ", destTransCode='" + destTransCode + '\'' +
                ", printSeries='" + printSeries + '\'' +
                ", printTemplateType=" + printTemplateType +
                ", isPrintNewTemplate=" + isPrintNewTemplate +
                ", wlRel=" + wlRel +
                ", cityPieceTaskId='" + cityPieceTaskId + '\'' +
                ", printTimes='" + printTimes + '\'' +
                ", WhetherToNewTemplate=" + WhetherToNewTemplate +
                ", TemplateList=" + TemplateList +
                ", TemplateListOld=" + TemplateListOld +
                ", destPkgFreight=" + destPkgFreight +
                ", destTotalFee=" + destTotalFee +
                ", currencyName='" + currencyName + '\'' +
                ", destCurrencyName='" + destCurrencyName + '\'' +
                ", destCurrencyCode='" + destCurrencyCode + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", printerModel='" + printerModel + '\'' +
                ", printerMacAddr='" + printerMacAddr + '\'' +
                ", remark='" + remark + '\'' +
                ", isInspection=" + isInspection +
                ", mCurrentUserDeptCode='" + mCurrentUserDeptCode + '\'' +
                ", firePropagandaFlag=" + firePropagandaFlag +
                ", materialType='" + materialType + '\'' +
                ", printQRDomain='" + printQRDomain + '\'' +
                ", isInterWaybill=" + isInterWaybill +
                ", isMainlandToIntel=" + isMainlandToIntel +
                ", receiverCityCode='" + receiverCityCode + '\'' +
                ", printInterEleBean=" + printInterEleBean +
                ", enProductName='" + enProductName + '\'' +
                ", LengthWidthAndHeight='" + LengthWidthAndHeight + '\'' +
                ", stubHideStandard='" + stubHideStandard + '\'' +
                ", isCityTypeTemplate=" + isCityTypeTemplate +
                ", toCityType=" + toCityType +
                ", isHmt=" + isHmt +
                ", declareCurrency='" + declareCurrency + '\'' +
                ", hmtDeclareValue=" + hmtDeclareValue +
                ", hmtCargoList=" + hmtCargoList +
                ", isLottery=" + isLottery +
                ", lottery=" + lottery +
                ", isSignBack=" + isSignBack +
                ", taxPaymethod=" + taxPaymethod +
                ", taxSettlementCode='" + taxSettlementCode + '\'' +
                ", englishDeliveryContact='" + englishDeliveryContact + '\'' +
                ", englishDeliveryAddr='" + englishDeliveryAddr + '\'' +
                ", englishDeliveryCompany='" + englishDeliveryCompany + '\'' +
                ", destCountry='" + destCountry + '\'' +
                ", printMoWaybillInfo=" + printMoWaybillInfo +
                ", printChildWaybillInfo=" + printChildWaybillInfo +
                ", printChildWaybillNoList=" + printChildWaybillNoList +
                ", isStoreGoods=" + isStoreGoods +
                ", oldOrderId='" + oldOrderId + '\'' +
                ", shouldPrintEntrust=" + shouldPrintEntrust +
                ", pickupType='" + pickupType + '\'' +
                ", simpleDeliveryAddr='" + simpleDeliveryAddr + '\'' +
                ", deliveryProvince='" + deliveryProvince + '\'' +
                ", deliveryCity='" + deliveryCity + '\'' +
                ", deliveryCounty='" + deliveryCounty + '\'' +
                ", simpleConsigneeAddr='" + simpleConsigneeAddr + '\'' +
                ", consigneeProvince='" + consigneeProvince + '\'' +
                ", consigneeCity='" + consigneeCity + '\'' +
                ", consigneeCounty='" + consigneeCounty + '\'' +
                ", isSpecialFreight=" + isSpecialFreight +
                ", extraPrintInfo='" + extraPrintInfo + '\'' +
                ", volume='" + volume + '\'' +
                ", isHeavyPrintCity=" + isHeavyPrintCity +
                ", isBigTicketProduct=" + isBigTicketProduct +
                ", isIBS=" + isIBS +
                ", isPrintSamsung=" + isPrintSamsung +
                ", isPrintIntUnite=" + isPrintIntUnite +
                ", isPrintBarcodes=" + isPrintBarcodes +
                ", isNextApp=" + isNextApp +
                ", isNewQrCode=" + isNewQrCode +
                ", isUrgent=" + isUrgent +
                ", isPrintOldOrderId=" + isPrintOldOrderId +
                ", isPrintEmbrace=" + isPrintEmbrace +
                '}';
    }

    /**
     * Returns a new bean whose fields hold the same values as this one, or null if Object.clone
     * failed.
     */
    @Override
    public PrintPickupBean clone() {
        Object obj = null;
        try {
            // Object.clone copies every field value, so references such as lists, arrays,
            // gisResult and lottery point to the same objects in both beans. A change to a shared
            // list through either bean shows up in the other.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            // Logs the exception and falls through with obj still null. Because this class
            // implements Cloneable, Object.clone does not throw it here.
            PrinterTempalteLogUtils.e(e);
        }
        // Guards the cast. A null obj fails instanceof, so this method returns null only when
        // super.clone threw.
        if (obj instanceof PrintPickupBean) {
            return (PrintPickupBean) obj;
        } else {
            return null;
        }
    }

    /**
     * 是否是顺心寄件
     */
    public boolean isHideAddressOrder() {
        // Answers exactly as isPickupType17 does: true only when pickupType equals "17". The
        // secret field and the address fields play no part.
        return isPickupType17();
    }

    /**
     * G单，保密寄件
     */
    public boolean isGProjectOrder() {
        // Compares with TYPE_SECRET_G, which is 2. A secret of 0, the default, or 1 gives false.
        return (TYPE_SECRET_G == secret);
    }

    /**
     * 是否同城打印类型
     */
    public boolean isSameCityPrintType() {
        // Tests the literal 2 through the getter. For example, a printTemplateType of 2 gives
        // true, and 0 or 1 gives false.
        return getPrintTemplateType() == 2;
    }

    /**
     * 是否是顺心寄订单
     */
    public boolean isPickupType17() {
        // An exact, case-sensitive match: "17" gives true, while " 17" or null gives false.
        return PICKUP_TYPE_SHUNXINJI.equals(getPickupType());
    }

    /**
     * 是否有收件代收远程费
     *
     * @return true 代收远程费
     * false 非代收远程费
     */
    public boolean isHasCollectReceiverRemoteServiceFee() {
        // A null or empty list gives false without scanning. Otherwise it returns true at the
        // first entry whose service type is "IN12". The literal is the receiver of equals, so a
        // null service type is skipped, but each list element must itself be non-null because
        // getServiceType is called on it.
        if (this.addServiceDetail != null && !this.addServiceDetail.isEmpty()) {
            for (PrintAddServiceVoReq addService : this.addServiceDetail) {
                if ("IN12".equals(addService.getServiceType())) {
                    return true;
                }
            }
            // Reached only after every entry was checked and none matched.
            return false;
        } else {
            return false;
        }
    }

    /**
     * 是否有收件代收入户费
     *
     * @return true 代收入户费
     * false 非代收入户费
     */
    public boolean isHasCollectReceiverHouseServiceFee() {
        // Runs the same scan as the check above but looks for "IN38". A list holding both codes
        // makes both methods return true, and repeated entries change nothing because the first
        // match returns.
        if (this.addServiceDetail != null && !this.addServiceDetail.isEmpty()) {
            for (PrintAddServiceVoReq addService : this.addServiceDetail) {
                if ("IN38".equals(addService.getServiceType())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 是否是发往台湾
     */
    public boolean isToTw() {
        // All three conditions must hold: isHmt is true, destCityCode is non-empty according to
        // PrintStringUtil.isEmpty, and it equals "886" ignoring case. With isHmt false the result
        // is false whatever the city code; with isHmt true and a null destCityCode it is also
        // false.
        return isHmt() && !PrintStringUtil.isEmpty(getDestCityCode()) && "886".equalsIgnoreCase(getDestCityCode());
    }

    /**
     * True only when isMainlandToIntel is set and destCountry matches "VN" in any letter case, so
     * "vn" counts. A null destCountry gives false because the literal is the receiver.
     */
    public boolean isToVN() {
        return isMainlandToIntel() && "VN".equalsIgnoreCase(getDestCountry());
    }

    /**
     * Reads isPrintPkg, declared just below; false for a new bean.
     */
    public boolean isPrintPkg() {
        return isPrintPkg;
    }

    public void setPrintPkg(boolean printPkg) {
        isPrintPkg = printPkg;
    }

    /**
     * Declared between accessors, which has no effect. It starts false and is left out of
     * toString.
     */
    private boolean isPrintPkg;//是否打印套装单
    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * Independent of isPrintPkg. The two flags are set separately, and nothing here keeps them
     * consistent.
     */
    public boolean isPrintPkgOnly() {
        return isPrintPkgOnly;
    }

    public void setPrintPkgOnly(boolean printPkgOnly) {
        isPrintPkgOnly = printPkgOnly;
    }

    /**
     * Returns the stored string as given, with no numeric conversion. toString does not include
     * it.
     */
    public String getLightFactor() {
        return lightFactor;
    }

    public void setLightFactor(String lightFactor) {
        this.lightFactor = lightFactor;
    }

    private String lightFactor;
}

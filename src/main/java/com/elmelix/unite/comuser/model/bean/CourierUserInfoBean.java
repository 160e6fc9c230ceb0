/*
 * Holds a courier account's profile as a serializable bean: it is filled through setters and read
 * through getters, and it also offers derived checks. Several results depend on how three
 * department codes relate. These are netCode (the default), belongDeptCode (the owning department)
 * and selectDeptCode (the one chosen after login); getNetCode, isBigCustomerNet and
 * getSelectedDeptName each choose among them. Status flags stored as strings become booleans by
 * comparison with fixed literals, so null or unknown values read as false.
 * changeEmployeeDeptCodeEnable also reads the user held by UserInfoManager and
 * LoginManager.lastSelectedNetCode, so its answer depends on that shared state as well as on this
 * instance.
 */
package com.elmelix.unite.comuser.model.bean;

import android.text.TextUtils;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import java.io.Serializable;

/**
 * Implements Serializable, so every non-static field here is part of the serialized form,
 * including the derived-flag sources such as barStatus and statusSrc.
 */
public class CourierUserInfoBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized before a compatible field change
     * readable; changing it makes those stored instances fail to deserialize.
     */
    private static final long serialVersionUID = -72570683419436638L;

    @Override
    public String toString() {
        return "CourierUserInfoBean{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", empNum='" + empNum + '\'' +
                ", fullName='" + fullName + '\'' +
                ", type='" + type + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupCode='" + groupCode + '\'' +
                ", areaId='" + areaId + '\'' +
                ", deliverQuantity='" + deliverQuantity + '\'' +
                ", bizAreaCode='" + bizAreaCode + '\'' +
                ", personId='" + personId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", groupType=" + groupType +
                ", positionName='" + positionName + '\'' +
                ", sfPayId='" + sfPayId + '\'' +
                ", isOnlineExam=" + isOnlineExam +
                ", userLevel='" + userLevel + '\'' +
                ", status=" + status +
                ", isLocked=" + isLocked +
                ", sex='" + sex + '\'' +
                ", address='" + address + '\'' +
                ", isPwdChange='" + isPwdChange + '\'' +
                ", buid='" + buid + '\'' +
                ", source='" + source + '\'' +
                ", workMobile='" + workMobile + '\'' +
                ", workMobile1='" + workMobile1 + '\'' +
                ", workMobile2='" + workMobile2 + '\'' +
                ", workMobile3='" + workMobile3 + '\'' +
                ", openId='" + openId + '\'' +
                ", netCode='" + netCode + '\'' +
                ", isPwdChanged='" + isPwdChanged + '\'' +
                ", serviceDbAreaCode='" + serviceDbAreaCode + '\'' +
                ", signFlg='" + signFlg + '\'' +
                ", isVeteran='" + isVeteran + '\'' +
                ", isSeriousViolation='" + isSeriousViolation + '\'' +
                ", bindingEmpNum='" + bindingEmpNum + '\'' +
                ", positionProperty='" + positionProperty + '\'' +
                ", deptIsBigCustomer=" + deptIsBigCustomer +
                ", digitalMobile='" + digitalMobile + '\'' +
                ", belongDeptIsBigCustomer=" + belongDeptIsBigCustomer +
                ", deptCode='" + deptCode + '\'' +
                ", deptName='" + deptName + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", distCode='" + distCode + '\'' +
                ", vehicle='" + vehicle + '\'' +
                ", distId='" + distId + '\'' +
                ", divisionCode='" + divisionCode + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", belongDeptCode='" + belongDeptCode + '\'' +
                ", belongDeptName='" + belongDeptName + '\'' +
                ", belongAreaCode='" + belongAreaCode + '\'' +
                ", belongDistCode='" + belongDistCode + '\'' +
                ", belongDistId='" + belongDistId + '\'' +
                ", belongDivisionCode='" + belongDivisionCode + '\'' +
                ", belongLongitude='" + belongLongitude + '\'' +
                ", belongLatitude='" + belongLatitude + '\'' +
                ", selectDeptCode='" + selectDeptCode + '\'' +
                ", orgId='" + orgId + '\'' +
                ", zhrzzzlxt='" + zhrzzzlxt + '\'' +
                '}';
    }

    private String id;
    private String username;
    /**
     * 工号
     */
    private String empNum;

    private String fullName;
    /**
     * “1”正式员工 “4”第三方外包员工 “7”劳务和实习生
     */
    private String type;
    private String groupId;
    private String groupCode;
    private String areaId;
    private String deliverQuantity;
    private String bizAreaCode;
    private String personId;
    private String idCard;
    /**
     * +通配职位分类（权限展示分类） 0031：促销员 0022：装卸工 0021：仓储业务支援员 0020：干线司机 0010：快递员=操作员 0011：分部业务员 其他
     */
    private int groupType;
    private String positionName;
    private String sfPayId;
    private boolean isOnlineExam;
    /**
     * A,S,B,C,T
     */
    private String userLevel;
    /**
     * 速运员工状态。1、正常状态（离职时设置为禁用，正常状态取不到员工状态）2、禁用状态 速运员工是否登录离职时设置为禁用状态 0正常，1禁用
     */
    private int status;
    /**
     * 1、锁定账号 2、未锁定账号
     */
    private boolean isLocked;

    private String sex;
    private String address;
    /**
     * 1、初始化密码 2、不是初始化密码
     */
    private String isPwdChange;
    private String buid;
    private String source;
    private String workMobile;
    private String workMobile1;
    private String workMobile2;
    private String workMobile3;
    private String openId;
    /**
     * 一网编码
     */
    private String netCode;

    /**
     * 修改密码标志位 Y
     */
    private String isPwdChanged;


    /**
     * 区
     */
    private String serviceDbAreaCode;


    /**
     * 存储快递员是否主动打过卡
     */
    private String signFlg;


    /**
     * 是否为老兵 0:不是;1:是
     */
    private String isVeteran;

    /**
     * 是否为严重违章员工 0: 否 ; 1 : 是
     */
    private String isSeriousViolation;

    /**
     * 绑定代开快递员的员工人员工号
     */
    private String bindingEmpNum;

    /**
     * 职位属性代码
     */
    private String positionProperty;

    /**
     * 当前网点是否是大客户网点
     */
    private boolean deptIsBigCustomer;
    /**
     * 是否是数字员工
     */
    private String digitalMobile;

    /**
     * 所属网点是否是大客户
     */
    private boolean belongDeptIsBigCustomer;

    /**
     * 网点编码-一线快递员userDeptCode
     */
    private String deptCode;
    /**
     * 网点名称-一线快递员userDeptName
     */
    private String deptName;
    /**
     * 三代网点编码 取userAreaCode
     */
    private String areaCode;
    /**
     * 二代所属网点编码 取userDistCode
     */
    private String distCode;
    /**
     * 交通工具
     */
    private String vehicle;

    /**
     * 二代网点编码
     */
    private String distId;
    /**
     * 四代分区编码
     */
    private String divisionCode;
    /**
     * 快递员所有网点经度
     */
    private String longitude;
    /**
     * 快递员所有网点纬度
     */
    private String latitude;
    /**
     * Owning department code, compared against the selected code and the default netCode when
     * choosing names and switch permissions.
     */
    private String belongDeptCode;
    /**
     * Returned by getSelectedDeptName when a front-line employee's selected code equals
     * belongDeptCode.
     */
    private String belongDeptName;
    private String belongAreaCode;
    private String belongDistCode;
    private String belongDistId;
    private String belongDivisionCode;
    private String belongLongitude;
    private String belongLatitude;

    /**
     * 选择的网点编码
     */
    private String selectDeptCode;
    private String selectDeptName;

    /**
     * 组织 ID
     */
    private String orgId;

    /**
     * 职位组织大分类
     */
    private String zhrzzzlxt;


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * A single value separate from workMobile and workMobile1 to workMobile3, with its own
     * accessors.
     */
    private String mobile;

    public String getSystemOwnership() {
        return systemOwnership;
    }

    public void setSystemOwnership(String systemOwnership) {
        this.systemOwnership = systemOwnership;
    }

    private String systemOwnership;
    private String permissions;

    public String getPermissions() {
        return permissions;
    }

    /**
     * isUserFaceDeleted() is true only when this equals "2"; null or any other value gives false.
     */
    private String userImageStatus;
    private String vehicleSource;

    public boolean isUserFaceDeleted(){
        return TextUtils.equals(userImageStatus, "2");
    }

    public String getVehicleSource() {
        return vehicleSource;
    }

    public void setVehicleSource(String vehicleSource) {
        this.vehicleSource = vehicleSource;
    }

    /**
     * Together with statusSrc, decides isLockMobile; only statusSrc has a getter.
     */
    private String barStatus;
    private String statusSrc;
    private int age;

    /**
     * Null or empty input is allowed, because getDefineReason treats both as "no reason".
     */
    public void setDefineReason(String defineReason) {
        this.defineReason = defineReason;
    }

    /**
     * Returns "" for a null or empty reason; otherwise it prefixes the literal 因, so "X" comes
     * back as "因X". Callers can concatenate the result without null checks.
     */
    public String getDefineReason() {
        return TextUtils.isEmpty(defineReason)?"":"因"+defineReason;
    }

    /**
     * Starts as "" so getDefineReason yields "" until a reason is set.
     */
    private String defineReason = "";




    public int getAge() {
        return age;
    }

    public CourierUserInfoBean() {
    }


    public void setZhrzzzlxt(String zhrzzzlxt) {
        this.zhrzzzlxt = zhrzzzlxt;
    }

    public String getZhrzzzlxt() {
        return zhrzzzlxt;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setSelectDeptCode(String selectDeptCode) {
        this.selectDeptCode = selectDeptCode;
    }


    public String getSelectDeptCode() {
        return selectDeptCode;
    }

    public void setBelongDeptName(String belongDeptName) {
        this.belongDeptName = belongDeptName;
    }

    public String getBelongDeptName() {
        return belongDeptName;
    }

    public void setBelongAreaCode(String belongAreaCode) {
        this.belongAreaCode = belongAreaCode;
    }

    public String getBelongAreaCode() {
        return belongAreaCode;
    }

    public void setBelongDistCode(String belongDistCode) {
        this.belongDistCode = belongDistCode;
    }

    public String getBelongDistCode() {
        return belongDistCode;
    }

    public void setBelongDistId(String belongDistId) {
        this.belongDistId = belongDistId;
    }

    public String getBelongDistId() {
        return belongDistId;
    }

    public void setBelongDivisionCode(String belongDivisionCode) {
        this.belongDivisionCode = belongDivisionCode;
    }

    public String getBelongDivisionCode() {
        return belongDivisionCode;
    }

    public void setBelongLongitude(String belongLongitude) {
        this.belongLongitude = belongLongitude;
    }

    public String getBelongLongitude() {
        return belongLongitude;
    }

    public void setBelongLatitude(String belongLatitude) {
        this.belongLatitude = belongLatitude;
    }

    public String getBelongLatitude() {
        return belongLatitude;
    }

    /**
     * True only when barStatus is exactly "1" and statusSrc is "1" or "2". For example, barStatus
     * "1" with statusSrc "3" gives false, and null fields give false because equals is called on
     * the literal.
     */
    public boolean isLockMobile(){
        return "1".equals(barStatus)
                && ("1".equals(statusSrc)||"2".equals(statusSrc));
    }
    public String getStatusSrc() {
        return statusSrc;
    }


    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getBizAreaCode() {
        return bizAreaCode;
    }

    public void setBizAreaCode(String bizAreaCode) {
        this.bizAreaCode = bizAreaCode;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getDeliverQuantity() {
        return deliverQuantity;
    }

    public void setDeliverQuantity(String deliverQuantity) {
        this.deliverQuantity = deliverQuantity;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getEmpNum() {
        return empNum;
    }

    public void setEmpNum(String empNum) {
        this.empNum = empNum;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isOnlineExam() {
        return isOnlineExam;
    }

    public void setOnlineExam(boolean onlineExam) {
        isOnlineExam = onlineExam;
    }

    public String getIsPwdChange() {
        return isPwdChange;
    }

    public void setIsPwdChange(String isPwdChange) {
        this.isPwdChange = isPwdChange;
    }

    public String getIsPwdChanged() {
        return isPwdChanged;
    }

    public void setIsPwdChanged(String isPwdChanged) {
        this.isPwdChanged = isPwdChanged;
    }

    /**
     * The selected department wins when non-empty. With netCode "A" and selectDeptCode "B" this
     * returns "B"; with selectDeptCode null or "" it returns "A". Callers that need the default
     * code regardless of selection must use getNetCodeForce.
     */
    public String getNetCode() {
        if (!StringUtils.isEmpty(selectDeptCode)) {
            return selectDeptCode;
        }
        return netCode;
    }

    /**
     * Always the stored default netCode, ignoring any selection; changeEmployeeDeptCodeEnable and
     * getSelectedDeptName rely on this.
     */
    public String getNetCodeForce() {
        return netCode;
    }

    public void setNetCode(String netCode) {
        this.netCode = netCode;
    }


    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSfPayId() {
        return sfPayId;
    }

    public void setSfPayId(String sfPayId) {
        this.sfPayId = sfPayId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWorkMobile() {
        return workMobile;
    }

    public void setWorkMobile(String workMobile) {
        this.workMobile = workMobile;
    }

    public String getServiceDbAreaCode() {
        return serviceDbAreaCode;
    }

    public void setServiceDbAreaCode(String serviceDbAreaCode) {
        this.serviceDbAreaCode = serviceDbAreaCode;
    }

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }


    public void setSignFlg(String signFlg) {
        this.signFlg = signFlg;
    }

    public String getSignFlg() {
        return signFlg;
    }

    public String getIsVeteran() {
        return isVeteran;
    }

    public void setIsVeteran(String isVeteran) {
        this.isVeteran = isVeteran;
    }

    /**
     * Only the exact string "1" counts; "0", null or anything else give false.
     */
    public boolean isVeteran() {
        return "1".equals(isVeteran);
    }

    public String getIsSeriousViolation() {
        return isSeriousViolation;
    }

    public void setIsSeriousViolation(String isSeriousViolation) {
        this.isSeriousViolation = isSeriousViolation;
    }

    public String getWorkMobile1() {
        return workMobile1;
    }

    public void setWorkMobile1(String workMobile1) {
        this.workMobile1 = workMobile1;
    }

    public String getWorkMobile2() {
        return workMobile2;
    }

    public void setWorkMobile2(String workMobile2) {
        this.workMobile2 = workMobile2;
    }

    public String getWorkMobile3() {
        return workMobile3;
    }

    public void setWorkMobile3(String workMobile3) {
        this.workMobile3 = workMobile3;
    }

    /**
     * Derived solely from isSeriousViolation equal to "1".
     */
    public boolean isAccountBlocked() {
        return "1".equals(isSeriousViolation);
    }

    public String getBindingEmpNum() {
        return bindingEmpNum;
    }

    public void setBindingEmpNum(String bindingEmpNum) {
        this.bindingEmpNum = bindingEmpNum;
    }

    public String getPositionProperty() {
        return positionProperty;
    }

    public void setPositionProperty(String positionProperty) {
        this.positionProperty = positionProperty;
    }

    public boolean isDeptIsBigCustomer() {
        return deptIsBigCustomer;
    }

    public void setDeptIsBigCustomer(boolean deptIsBigCustomer) {
        this.deptIsBigCustomer = deptIsBigCustomer;
    }

    public String getBelongDeptCode() {
        return belongDeptCode;
    }

    public void setBelongDeptCode(String belongDeptCode) {
        this.belongDeptCode = belongDeptCode;
    }

    public boolean isBelongDeptIsBigCustomer() {
        return belongDeptIsBigCustomer;
    }

    public void setBelongDeptIsBigCustomer(boolean belongDeptIsBigCustomer) {
        this.belongDeptIsBigCustomer = belongDeptIsBigCustomer;
    }

    public void setDigitalMobile(String digitalMobile) {
        this.digitalMobile = digitalMobile;
    }

    public String getDigitalMobile() {
        return digitalMobile;
    }

    private String exception_97_reason = "";
    private String exception_97_operation = "";

    public void setException_97_reason(String exception_97_reason) {
        this.exception_97_reason = exception_97_reason;
    }

    public String getException_97_reason() {
        return exception_97_reason;
    }

    public void setException_97_operation(String exception_97_operation) {
        this.exception_97_operation = exception_97_operation;
    }

    public String getException_97_operation() {
        return exception_97_operation;
    }

    /**
     * 当前员工登录后选择的网点是否为大客户网点 前端员工可切换网点。 前端员工登录自动切回默认网点，检验场景还是传递的当前选择的网点的参数
     *
     * @return true 当前选择的网点是大客户网点
     */
    public boolean isBigCustomerNet() {
        // Any selection other than netCode is answered by belongDeptIsBigCustomer without checking
        // that it matches belongDeptCode. With netCode "A", selectDeptCode "A" this gives
        // deptIsBigCustomer; with selectDeptCode "B" it gives belongDeptIsBigCustomer.
        if (!StringUtil.isEmpty(selectDeptCode)) {
            return selectDeptCode.equals(netCode) ? deptIsBigCustomer : belongDeptIsBigCustomer;
        }
        // With no selected department the current net is the default netCode, so its
        // deptIsBigCustomer answers.
        return deptIsBigCustomer;
    }

    /**
     * BLOCK_TYPE_RULE_BLAKING and BLOCK_TYPE_LOCK_MOBILE hold the same string "1", so comparing a
     * value against them gives the same result for both.
     */
    public static final String BLOCK_TYPE_RULE_BLAKING = "1";
    public static final String BLOCK_TYPE_LOCK_MOBILE = "1";

    /**
     * Lock type codes are strings "1" to "4" and are meant for equals comparisons, not numeric
     * ones.
     */
    public static final String LOCK_TYPE_SIGN = "1";
    public static final String LOCK_TYPE_DEDUCTION = "2";
    public static final String LOCK_TYPE_UNPAY = "3";
    public static final String LOCK_TYPE_UNPAY_FLOAT = "4";

    /**
     * Returns false when positionProperty is empty. Otherwise it is true only when zhrzzzlxt
     * equals one of the two literal categories and the effective net code is empty or equals
     * belongDeptCode.
     */
    public boolean ignoreBindingEmpNumEnable() {
        if (TextUtils.isEmpty(getPositionProperty())) {
            return false;
        }
        boolean superiorPermission = "总部".equals(getZhrzzzlxt()) || "区部".equals(getZhrzzzlxt());
        if (superiorPermission) {
            // Uses getNetCode, so a selection counts: with belongDeptCode "B", selecting "B" or
            // having no code keeps true, while selecting "C" turns it false.
            superiorPermission = TextUtils.isEmpty(getNetCode()) || getBelongDeptCode().equals(getNetCode());
        }
        return superiorPermission;
    }

    /**
     * 是否是一线快递员（操作员）
     */
    public boolean isFrontEmp() {
        return "0010".equals(positionProperty);
    }

    /**
     * 是否是三方外包员工
     */
    public boolean isThirdEmp() {
        return "0030".equals(positionProperty);
    }

    /**
     * 无前端员工，无法显示个人后台绩效
     */
    public boolean isNeedBindFrontEmp(){
        // Always false for front-line employees. Other employees need binding only while
        // bindingEmpNum is null or empty.
        return !isFrontEmp() && TextUtils.isEmpty(getBindingEmpNum());
    }

    /**
     * 是否显示切换员工的网点和分区
     * 如果当前为一线员工，且不属于默认网点
     */
    public boolean changeEmployeeDeptCodeEnable() {
        if (!isFrontEmp()) {
            return false;
        }
        // The department codes below come from the user held by UserInfoManager, while the
        // isFrontEmp check above used this instance's positionProperty.
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        String workNum = userInfo.getUsername();
        // Any username beginning with "9" never gets the switch, whatever its department codes.
        if (workNum.startsWith("9")){
            return false;
        }

        // The forced code is read so that an active selection doesn't hide the default department.
        String netCode = userInfo.getNetCodeForce();
        String belongDeptCode = userInfo.getBelongDeptCode();
        boolean enable = false;
        // Enabled when the last selected code is non-empty and equals either the default or the
        // owning department. Otherwise it is enabled when both codes are known and differ. For
        // example, netCode "A", belong "B" and last "" gives true, while netCode "A", belong "A"
        // and last "C" gives false.
        if (!StringUtil.isEmpty(LoginManager.lastSelectedNetCode)
                && (LoginManager.lastSelectedNetCode.equals(netCode)
                || LoginManager.lastSelectedNetCode.equals(belongDeptCode))) {
            enable = true;
        } else if (!StringUtil.isEmpty(netCode)
                && !StringUtil.isEmpty(belongDeptCode)
                && !netCode.equals(belongDeptCode)) {
            enable = true;
        }
        return enable;
    }

    /**
     * "1" for front-line employees (positionProperty "0010"), "2" for every other value including
     * null.
     */
    public String getEmpType() {
        return isFrontEmp() ? "1" : "2";
    }

    /**
     * Logs the inputs first, then resolves the display name. Non-front-line employees and
     * front-line ones without a selection always get deptName.
     */
    public String getSelectedDeptName() {
        UserLogUtils.d("getSelectedDeptName()-----\n positionProperty: %s\n selectedCode: %s\n getNetCodeForce: %s\n getBelongDeptCode: %s\n ",
                positionProperty, getSelectDeptCode(), getNetCodeForce(), getBelongDeptCode());

        if (!isFrontEmp()) {
            return getDeptName();
        }

        String selectedCode = getSelectDeptCode();

        if (TextUtils.isEmpty(selectedCode)) {
            return getDeptName();
        }

        // For a front-line employee with netCode "A", belong "B": selecting "A" gives deptName,
        // selecting "B" gives belongDeptName, and selecting "C" falls through to deptName.
        if (selectedCode.equals(getNetCodeForce())) {
            return getDeptName();
        }
        if (selectedCode.equals(getBelongDeptCode())) {
            return getBelongDeptName();
        }
        return getDeptName();
    }

    public String getVehicle() {
        return vehicle;
    }
    /**
     * Single-character codes searched for inside vehicle by isMotorbike.
     */
    private final static String motor = "2";//摩托车
    private final static String tricycle = "4";//三轮车
    private final static String electriccar = "6";//电动车
    private final static String articletxt = "7";//快递车

    /**
     * 是否为摩托车/三轮车/电动车/快递车
     */
    public boolean isMotorbike() {
        // Null or empty vehicle means no match, and this also keeps contains from being called on
        // null.
        if (TextUtils.isEmpty(vehicle)) {
            return false;
        }
        // Substring matching lets a multi-code value qualify through any one code: "1,4" matches
        // through "4", while "1,3" matches nothing.
        return vehicle.contains(motor) || vehicle.contains(tricycle) || vehicle.contains(electriccar)
                || vehicle.contains(articletxt);
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }
}

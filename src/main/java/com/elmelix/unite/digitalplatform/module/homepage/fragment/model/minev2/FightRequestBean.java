/*
 * Carries one employee's score snapshot: quality, efficiency, combat-power and process-management
 * scores, ranking and trend text, reward-cycle fields, trial-shift data, statistics dates and the
 * codes of the units the employee belongs to. It holds values only: every method is a plain getter
 * or setter for one field, with no validation, derivation or cross-field checks. AllResultBean
 * exposes an instance as its home data.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.minev2;

public class FightRequestBean {

    /**
     * Identity of the employee the scores belong to; both are null until set.
     */
    private String empCode;
    private String empName;

    /**
     * Spelled qualitySocre in the field, getter and setter alike, so renaming one of them without
     * the others breaks the accessor pairing.
     */
    private double qualitySocre;// 质量评分
    private double businessScore;// 效率评分
    /**
     * incMonth and incDay are Strings with no format enforced here; PopWindow has an incMonth
     * field that is also left unchecked.
     */
    private String incMonth; // 统计月份
    private String incDay; // 统计日期
    /**
     * Like the other double scores, this reads 0.0 when never set, which cannot be told apart from
     * a real zero score.
     */
    private double powerScore; // 战斗力分值
    private double adminScore; // 过程管理分值
    /**
     * Numeric rank that defaults to 0 when unset; powerRank holds trend text separately, and
     * nothing here keeps the two in step.
     */
    private int powerRankDivision; // 当前排名
    private String areaCode;// 区code
    /**
     * Cycle, year and month of the reward period are three independent Strings; nothing combines
     * them or checks them against each other.
     */
    private String adminRewardPunishCycle;// 奖励周期
    private String adminRewardPunishYear;
    private String adminRewardPunishMonth;
    /**
     * hqCode, areaCode, divisionCode and deptCode are separate codes with no hierarchy checks;
     * setting one never updates another.
     */
    private String hqCode;// 网点code
    private String level;// 网点等级
    private String divisionCode;// 片区编码
    private String positionName;// 职位描述
    private String divisionName;// 网点名称
    /**
     * Stored beside powerScore with no link between them; any comparison with powerScore is left
     * to the caller.
     */
    private double yesterdayPowerScore;
    private String powerRank;// 走势信息
    /**
     * The trial-shift fields (this flag, fiveDutyDir, fiveDuty and fiveDutyDay) are each written
     * only by their own setter, so a count of 0 alongside a true flag is not prevented here.
     */
    private boolean fiveDutyInCurrentPeriod; // 是否试五个班
    private String fiveDutyDir;// 试班信息走势
    private int fiveDuty; // 试班总数
    private String fiveDutyDay; // 试班日期
    /**
     * periodStart and periodEnd are free-form Strings; no parsing and no start-before-end check
     * happen in this class.
     */
    private String periodStart;
    private String periodEnd;
    private String deptCode;
    /**
     * int identifier, 0 until set; no uniqueness is enforced here.
     */
    private int id;
    private String deptTypeName;  //网点描述
    /**
     * Kept as a String rather than a boolean, so callers must compare its text to decide whether a
     * daily table exists.
     */
    private String haveDate; // 是否有日结表

    public void setDeptTypeName(String deptTypeName) {
        this.deptTypeName = deptTypeName;
    }

    public String getDeptTypeName() {
        return deptTypeName;
    }

    public void setHqCode(String hqCode) {
        this.hqCode = hqCode;
    }

    public String getHqCode() {
        return hqCode;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setFiveDutyDir(String fiveDutyDir) {
        this.fiveDutyDir = fiveDutyDir;
    }

    public String getFiveDutyDir() {
        return fiveDutyDir;
    }

    public void setPowerRank(String powerRank) {
        this.powerRank = powerRank;
    }

    public String getPowerRank() {
        return powerRank;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setAdminScore(double adminScore) {
        this.adminScore = adminScore;
    }

    public double getAdminScore() {
        return adminScore;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpName() {
        return empName;
    }

    public void setFiveDuty(int fiveDuty) {
        this.fiveDuty = fiveDuty;
    }

    public int getFiveDuty() {
        return fiveDuty;
    }

    public void setPowerScore(double powerScore) {
        this.powerScore = powerScore;
    }

    public double getPowerScore() {
        return powerScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setFiveDutyDay(String fiveDutyDay) {
        this.fiveDutyDay = fiveDutyDay;
    }

    public String getFiveDutyDay() {
        return fiveDutyDay;
    }

    public void setPeriodEnd(String periodEnd) {
        this.periodEnd = periodEnd;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setPowerRankDivision(int powerRankDivision) {
        this.powerRankDivision = powerRankDivision;
    }

    public int getPowerRankDivision() {
        return powerRankDivision;
    }

    public void setAdminRewardPunishCycle(String adminRewardPunishCycle) {
        this.adminRewardPunishCycle = adminRewardPunishCycle;
    }

    public String getAdminRewardPunishCycle() {
        return adminRewardPunishCycle;
    }

    public void setQualitySocre(double qualitySocre) {
        this.qualitySocre = qualitySocre;
    }

    public double getQualitySocre() {
        return qualitySocre;
    }

    public void setIncMonth(String incMonth) {
        this.incMonth = incMonth;
    }

    public String getIncMonth() {
        return incMonth;
    }

    public void setAdminRewardPunishMonth(String adminRewardPunishMonth) {
        this.adminRewardPunishMonth = adminRewardPunishMonth;
    }

    public String getAdminRewardPunishMonth() {
        return adminRewardPunishMonth;
    }

    public void setBusinessScore(double businessScore) {
        this.businessScore = businessScore;
    }

    public double getBusinessScore() {
        return businessScore;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setHaveDate(String haveDate) {
        this.haveDate = haveDate;
    }

    public String getHaveDate() {
        return haveDate;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setIncDay(String incDay) {
        this.incDay = incDay;
    }

    public String getIncDay() {
        return incDay;
    }

    public void setFiveDutyInCurrentPeriod(boolean fiveDutyInCurrentPeriod) {
        this.fiveDutyInCurrentPeriod = fiveDutyInCurrentPeriod;
    }

    public boolean getFiveDutyInCurrentPeriod() {
        return fiveDutyInCurrentPeriod;
    }

    public void setYesterdayPowerScore(double yesterdayPowerScore) {
        this.yesterdayPowerScore = yesterdayPowerScore;
    }

    public double getYesterdayPowerScore() {
        return yesterdayPowerScore;
    }

    public void setPeriodStart(String periodStart) {
        this.periodStart = periodStart;
    }

    public String getPeriodStart() {
        return periodStart;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setAdminRewardPunishYear(String adminRewardPunishYear) {
        this.adminRewardPunishYear = adminRewardPunishYear;
    }

    public String getAdminRewardPunishYear() {
        return adminRewardPunishYear;
    }
}

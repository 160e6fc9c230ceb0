/*
 * Groups the fixed strings and numbers the print templates share. FLAG holds key names used by
 * both a template and its print data, IMGFLAG names image slots, PRINTTEMPLATETYPE selects
 * layouts, the play and bet groups hold small codes, and VALUE holds payment and fee codes. All
 * members are implicitly public static final. PrintUtil matches VALUE fee codes against each
 * service's fee code: "12" entries are summed, and "4" takes its text from attribute1. Value
 * families overlap; for example, "4" is both a payment type and a fee code, so never mix codes
 * from different groups in one lookup.
 */
package com.elmelix.printer.template;

/**
 * 打印模板常量
 */
public interface Constants  {
    /**
     * A single line-feed character without a carriage return; anything that needs CRLF line ends
     * must add the carriage return itself.
     */
    String LF = "\n";

    /**
     * 插件标识.
     */
    interface PLUGIN_ID {
        /**
         * The value repeats the constant name exactly; like every string here it matches only
         * exactly and case-sensitively, so compare with equals.
         */
        String PLUGIN_MEDICINE = "PLUGIN_MEDICINE";
    }

    /**
     * 打印模板和打印数据key.
     */
    interface FLAG {
        /**
         * 转单号.
         */
        String FLAG_BILLNUMBER = "billnumber";
        /**
         * 转单号点阵.
         */
        String FLAG_BILLNUMBER_FORMAT = "billnumberFormat";

        /**
         * 母单号点阵.
         */
        String FLAG_MOM_BILLNUMBER_FORMAT = "momBillnumberFormat";

        /**
         * 母单号位置.
         */
        String FLAG_MOM_BILLNUMBER_FORMAT_MARGIN_TOP = "momBillnumberFormatMarginTop";

        /**
         * 子单号点阵.
         */
        String FLAG_SON_BILLNUMBER_FORMAT = "sonBillnumberFormat";

        /**
         * 子单号字体大小.
         */
        String FLAG_SON_BILLNUMBER_TEXTSIZE = "sonBillTextSize";

        /**
         * sf_ticket（-42=SF_TICKET，C1=第三分运，"C2"=第四分运，"C3"=第五分运，C4=第六分运，C5=第七分运
         * ,null, 普通件的不需要）
         */
        String FLAG_SF_TICKET = "sfTicket";
        /**
         * 渠道
         */
        String FLAG_CVS = "cvsCode";
        /**
         * 第三分区代码.
         */
        String FLAG_THIRD_DISTRICT = "thirdDistrict";

        /**
         * 寄方公司名.
         */
        String FLAG_SENDER_COMPANY = "senderCompany";
        /**
         * 寄方姓名.
         */
        String FLAG_SENDER_NAME = "senderName";
        /**
         * 寄方电话.
         */
        String FLAG_SENDER_TEL = "senderTel";
        /**
         * 寄方地址.
         */
        String FLAG_SENDER_ADDRESS = "senderAddress";
        /**
         * 收方公司名.
         */
        String FLAG_CONSIGNEE_COMPANY = "consigneeCompany";
        /**
         * 收方姓名.
         */
        String FLAG_CONSIGNEE_NAME = "consigneeName";
        /**
         * 收方电话.
         */
        String FLAG_CONSIGNEE_TEL = "consigneeTel";
        /**
         * 收方地址.
         */
        String FLAG_CONSIGNEE_ADDRESS = "consigneeAddress";
        /**
         * 国家代码.
         */
        String FLAG_COUNTRY_CODE = "countryCode";
        /**
         * 付款方式.
         */
        String FLAG_PAYMENT_TYPE = "paymentType";
        /**
         * 付款方式横向位置.
         */
        String FLAG_PAYMENT_MARGIN_LEFT = "paymentTypeMarginLeft";
        /**
         * 付款金额.
         */
        String FLAG_PAYMENT_AMOUNT = "paymentAmount";
        /**
         * 月结账号.
         */
        String FLAG_MONTH_ACCOUNT = "monthAccount";
        /**
         * 包装费.
         */
        String FLAG_PACKAGE_FEE = "packageFee";
        /**
         * 总运费.
         */
        String FLAG_TOTAL_PRICE = "totalPrice";
        /**
         * 托寄物
         */
        String FLAG_STORE_GOODS = "storeGoods";
        /**
         * COD付款方式.
         */
        String FLAG_COD = "cod";
        /**
         * COD金额.
         */
        String FLAG_COD_FEE = "codFee";
        /**
         * PHONE LOGO是否显示.
         */
        String FLAG_PHONELOGO_VALUE = "phoneLogo";
        /**
         * 物品名称 和 物品 重量.
         */
        String FLAG_PRODUCT_NAME = "productName";
        /**
         * 物品名称字体 .
         */
        String FLAG_PRODUCT_NAME_FONT_SIZE = "productNameFontSize";
        /**
         * 物品名称横向坐标
         */
        String FLAG_PRODUCT_NAME_MARGIN_LEFT = "productNameMarginLeft";
        /**
         * 物品名称纵向坐标
         */
        String FLAG_PRODUCT_NAME_MARGIN_TOP = "productNameMarginTop";
        /**
         * 物品数量.
         */
        String FLAG_COUNT = "count";
        /**
         * 收件人姓名.
         */
        String FLAG_REAL_NAME = "realName";
        /**
         * 收件人姓名X轴.
         */
        String FLAG_REAL_NAME_X = "realNameX";
        /**
         * 时间类型.
         */

        String FLAG_TIME_TYPE = "timeType";
        /**
         * 扫描时间.
         */
        String FLAG_TIME = "time";
        /**
         * 扫描时间（当前时间的毫秒级）.
         */
        String FLAG_NOW = "now";
        /**
         * 打印次数.
         */
        String FLAG_PRINTTIMES = "printTimes";
        /**
         * 打印A联B联区分标识.
         */
        String FLAG_PRINT_A_OR_B = "aOrBFlag";
        /**
         * 是否分页.
         */
        String FLAG_PAGINATION = "pagination";
        /**
         * 分页位置.
         */
        String FLAG_PAGINATION_MARGIN_TOP = "paginationMarginTop";
        /**
         * 备注（-42为签回单.）
         */
        String FLAG_REMARKS = "remarks";
        /**
         * 签回单打印.
         */
        String FLAG_SIGNED_BACK = "signedBack";
        /**
         * 签回单运单号.
         */
        String FLAG_SIGNED_BACK_WAYBILL_NO = "signedBackWaybillNo";

        /**
         * 到件转单编码.
         */
        String FLAG_WAYBILL_CONSIGN = "waybillConsign";
        /**
         * 到件转单编码横向位置.
         */
        String FLAG_WAYBILL_CONSIGN_MARGIN_LEFT = "waybillConsignMarginLeft";
        /**
         * 到件转单编码纵向位置.
         */
        String FLAG_WAYBILL_CONSIGN_MARGIN_TOP = "waybillConsignMarginTop";
        /**
         * 到件转单编码大小.
         */
        String FLAG_WAYBILL_CONSIGN_SIZE = "waybillConsignSize";
        /**
         * These two keys differ only by the trailing 1, so they name two separate entries, and a
         * one-character slip silently selects the other entry or none.
         */
        String FLAG_WAYBILL_CONSIGN_NUMBER = "waybillConsignNumber";
        String FLAG_WAYBILL_CONSIGN_NUMBER1 = "waybillConsignNumber1";

        /**
         * 始发部门字母码(不在界内的目的地)
         */
        String FLAG_DEST_DEPT_CODE = "destDeptCode";

        /**
         * 始发部门字母码的距离左边增量
         */
        String FLAG_DEST_DEPT_CODE_MARGIN_LEFT = "destDeptCodeMarginLeft";

        /**
         * 始发部门字母码的距离顶部增量
         */
        String FLAG_DEST_DEPT_CODE_MARGIN_TOP = "destDeptCodeMarginTop";
        /**
         * 始发部门字母码的大小
         */
        String FLAG_DEST_DEPT_CODE_SIZE = "destDeptCodeSize";

        /**
         * 始发部门字母码是否放大(-42为放大)
         */
        String FLAG_DEST_DEPT_CODE_ZOOM_IN = "destDeptCodeZoomIn";

        /**
         * 航空字样是否显示
         */
        String FLAG_DEST_DEPT_CODE_SP1201 = "destDeptCodeSP1201";

        /**
         * 是否显示代收代寄
         */
        String FLAG_COD_CODE_SP_1201 = "codCodeSP1201";

        /**
         * COD签章名.
         */
        String FLAG_COD_CODE = "codCode";

        /**
         * 字符值COD.
         */
        String FLAG_COD_CODE_VALUE = "COD";

        /**
         * COD卡号.
         */
        String FLAG_COD_CARD_NO = "codCardNo";

        /**
         * 快速投寄.
         */
        String FLAG_FAST = "fast";
        /**
         * 验视.
         */
        String FLAG_INSPECTION = "inspectionView";
        /**
         * 是否国际件.
         */
        String FLAG_INTERNATIONAL_ORDER = "internationalOrderFlag";

        /**
         * 报值金额.
         */
        String FLAG_DECLARATION_VALUE = "declarationvalue";

        /**
         * 申报币种.
         */
        String FLAG_DECLARED_CURRENCY = "declaredcurrency";

        /**
         * 中转码.
         */
        String FLAG_SOURCETRANSFERCODE = "sourceTransferCode";

        /**
         * 中转码位置.
         */
        String FLAG_SOURCETRANSFERCODEMARGIN_TOP = "sourceTransferCodeMarginTop";

        /**
         * 中转码字体大小.
         */
        String FLAG_TRANSFERCODECODESIZE = "transferCodeCodeSize";

        /**
         * 代码：
         */
        String FLAG_MAPPING_CODE = "codingMapping";

        /**
         * 代码马位置：
         */
        String FLAG_MAPPING_CODE_MARGIN_LEFT = "codingMappingMarginLeft";

        /**
         * 代码马离开左位置横向增量：
         */
        String FLAG_MAPPING_CODE_OUT = "codingMappingOut";

        /**
         * COD金额横向位置
         */
        String FLAG_COD_FEE_MARGIN_LEFT = "codFeeMarginLeft";

        /**
         * 收件地址.
         */
        String FLAG_CONSIGNEE_ADDRESS_FONT_SIZE = "consigneeAddressFontSize";
        /**
         * Together with the unsuffixed consigneeAddressFontSize above, these make three distinct
         * keys; nothing in these constants links the suffixed ones to the base key.
         */
        String FLAG_CONSIGNEE_ADDRESS_FONT_SIZE_1 = "consigneeAddressFontSize1";
        String FLAG_CONSIGNEE_ADDRESS_FONT_SIZE_2 = "consigneeAddressFontSize2";

        /**
         * 收件地址.
         */
        String FLAG_CONSIGNEE_ADDRESS_MARGIN_TOP = "consigneeAddressMarginTop";
        /**
         * Same pattern as the consignee font-size keys: one unsuffixed margin-top key plus
         * suffixed 1 and 2 variants, each a separate entry.
         */
        String FLAG_CONSIGNEE_ADDRESS_MARGIN_TOP_1 = "consigneeAddressMarginTop1";
        String FLAG_CONSIGNEE_ADDRESS_MARGIN_TOP_2 = "consigneeAddressMarginTop2";

        /**
         * 发件地址.
         */
        String FLAG_SENDER_ADDRESS_FONT_SIZE_1 = "senderAddressFontSize1";
        /**
         * Sender address keys exist only in the suffixed 1 and 2 forms; unlike the consignee
         * address, there is no unsuffixed font-size or margin-top key for the sender.
         */
        String FLAG_SENDER_ADDRESS_FONT_SIZE_2 = "senderAddressFontSize2";

        /**
         * 发件地址.
         */
        String FLAG_SENDER_ADDRESS_MARGIN_TOP_1 = "senderAddressMarginTop1";
        /**
         * Second of the two sender margin-top keys; its suffix numbering parallels the sender
         * font-size pair above.
         */
        String FLAG_SENDER_ADDRESS_MARGIN_TOP_2 = "senderAddressMarginTop2";

        /**
         * 母单号.
         */
        String FLAG_SON_OR_MOM_BILL_NO = "sonOrMomBillnumber";
        /**
         * 母单号点阵
         */
        String FLAG_SON_OR_MOM_BILL_NO_FORMAT = "sonOrMomBillnumberFormat";

        /**
         * 母单号点阵第二行
         */
        String FLAG_SON_OR_MOM_BILL_NO_FORMAT_SECOND_LINE = "sonOrMomBillnumberFormatSecondLine";

        /**
         * 转单号缩放比
         */
        String FLAG_MOM_BILLNUMBER_BARCODE_RADIO = "sonOrMomBillnumberBarcodeRadio";

        /**
         * 转单号宽
         */
        String FLAG_MOM_BILLNUMBER_BARCODE_WIDTH = "sonOrMomBillnumberBarcodeWidth";




        /**
         * 转单号条码
         */
        String FLAG_SON_WAYBILLNO_BAR_CODE = "sonWaybillNoBarCode";
        /**
         * 母单号条码
         */
        String FLAG_MOU_WAYBILLNO_BAR_CODE = "monWaybillNoBarCode";
        /**
         * 1200加3的代码
         */
        String CITY_PIECE_TASK_ID = "cityPieceTaskId";

        /**
         * 结数：
         */
        String FLAG_ACCOUNT_ID = "accountId";

        /**
         * 付费方支付方式
         */
        String FLAG_ACCOUNT_TYPE = "accountType";

        /**
         * 保价费
         */
        String FLAG_DECLARE_VALUE = "declareValue";

        /**
         * 目的地二段码
         */
        String FLAG_DEST_TEAM_ID = "destTeamId";

        /**
         * 声明价值.
         */
        String FLAG_DECLARED_VALUE = "declaredvalue";

        /**
         * 特殊保险
         */
        String FLAG_SPECIAL_SAFETY= "specialSafety";

    }

    /**
     * Key names for image slots: two in camel case and four short codes, X1 to X4, whose values
     * equal their suffixes rather than their constant names.
     */
    interface IMGFLAG {
        String IMGFLAG_SEND = "imgflagSend";
        String IMGFLAG_COLLECT = "imgflagCollect";
        /**
         * Two-character values matched exactly, so a lookup with "x1" or "X01" does not find "X1".
         */
        String X1_PRINT_PICTURE = "X1";
        String X2_PRINT_PICTURE = "X2";
        String X3_PRINT_PICTURE = "X3";
        String X4_PRINT_PICTURE = "X4";
    }

    /**
     * Mixes int layout selectors with String constants. Several ints repeat: DEFAULT and
     * MAINTOMAIN are both 0, CITYPIECETEMPLATE and HKTOMAIN are both 2, and NEWFENGMITEMPLATE and
     * HKTOHK are both 3. A value of 2 therefore matches two names, and one switch cannot list both
     * names of one value as separate cases. SMALL_PAGE and MEDIUM_PAGE sit apart at 1001 and 1002.
     * SINGLE_MATERIAL and MULTIPLE_MATERIAL are the strings "0" and "1", not ints, so they never
     * equal the int codes.
     */
    interface PRINTTEMPLATETYPE {
        /**
         * 默认.
         */
        int DEFAULT = 0;
        /**
         * 国内-国内-普通.
         */
        int MAINTOMAIN = 0;
        /**
         * 国内-香港 -普通.
         */
        int MAINTOHK = 1;
        /**
         * 香港-国内-普通.
         */
        int HKTOMAIN = 2;
        /**
         * 香港-香港-普通.
         */
        int HKTOHK = 3;
        /**
         * 所有快件普通使用的打印格式.
         */
        int ADDITIONTEMPLATE = 4;
        /**
         * 香港-香港-特快.
         */
        int CITYPIECETEMPLATE = 2;
        /**
         * 客户转换票据.
         */
        int CLIENTSTUBTEMPLATE = 5;
        /**
         * 小标签打印.
         */
        int SMALL_PAGE = 1001;
        /**
         *中标签打印.
         */
        int MEDIUM_PAGE = 1002;
        /**
         * 新丰目成试 表单打印.
         */
        int NEWFENGMITEMPLATE = 3;
        /**
         * 新丰目成试 面单打印.
         */
        int NEWFENGMITEMPLATE2 = 6;
        /**
         * 多料商品快递单（76*180^80*160^75*210^75*190^76*210^70*240mm）.
         */
        String SENDER = "SENDER";
        /**
         * 回单.
         */
        String CONSIGNEE = "CONSIGNEE";
        /**
         * 单料单标签（10*10cm^7.5*7.5cm^6.5*7.5cm）（7.5*6.5cm^9.5*8.5cm^12*7.2cm）.
         */
        String DISPATCH = "DISPATCH";

        /**
         * 单料商品快递单.
         */
        String SINGLE_MATERIAL = "0";
        /**
         * 多料商品快递单.
         */
        String MULTIPLE_MATERIAL = "1";

    }

    /**
     * Ints 1 to 3 identify the three play kinds. The TYPE groups below reuse the same small ints;
     * for example, SSQTYPE.DS and SSQ here are both 1, so a bare value does not say which group it
     * came from.
     */
    interface PLAYID {
        /**
         * 双色球任务标识
         */
        int SSQ = 1;
        /**
         * 福彩3D任务标识
         */
        int D3 = 2;
        /**
         * 七乐彩任务标识
         */
        int QLC = 3;
    }

    /**
     * 多选情况.
     */
    interface SSQTYPE {
        /**
         * 单式.
         */
        int DS = 1;
        /**
         * 复式.
         */
        int FS = 2;
        /**
         * 胆拖.
         */
        int DT = 3;
    }

    /**
     * 0：单选 1：组选3 2:组选6 3:包号.
     */
    interface SSQCODETYPE {
        /**
         * Values are two-character strings compared as text, so "00" never equals "0" or the int
         * 0; each name is S followed by its value, stepping by ten from 00 to 50.
         */
        String S00 = "00";
        String S10 = "10";
        String S20 = "20";
        String S30 = "30";
        String S40 = "40";
        String S50 = "50";
    }

    /**
     * 多选情况.
     */
    interface QLCTYPE {
        /**
         * 单式.
         */
        int DS = 1;
        /**
         * 复式.
         */
        int FS = 2;
        /**
         * 胆拖.
         */
        int DT = 3;
    }

    /**
     * 0：选4 1：选5 2:选6.
     */
    interface QLCCODETYPE {
        /**
         * Same encoding as SSQCODETYPE but with only 00, 10 and 20. QLCCODETYPE.S00 and
         * SSQCODETYPE.S00 hold equal strings, so a comparison cannot tell them apart.
         */
        String S00 = "00";
        String S10 = "10";
        String S20 = "20";
    }

    /**
     * 多选情况.
     */
    interface D3TYPE {
        /**
         * 顶行本售.
         */
        int DXZX = 1;
        /**
         * 复式
         */
        int FS = 2;
        /**
         * 胆拖
         */
        int DT = 3;
        /**
         * 包号
         */
        int BD = 4;
        /**
         * AWBH
         */
        int AWBH = 5;
        /**
         * 重号焦点
         */
        int CJO = 7;
        /**
         * 重单选
         */
        int CDX = 8;
        /**
         * 和数百分位
         */
        int HS = 10;
        /**
         * 包选二
         */
        int BX = 11;
        /**
         * 组选三
         */
        int D1 = 12;
        /**
         * 组选六
         */
        int C1D = 13;
        /**
         * 单选二
         */
        int C2D = 15;
        /**
         * 全包
         */
        int D2 = 14;
        /**
         * 组选三重单选
         */
        int TX = 16;
        /**
         * 单选三
         */
        int C3T = 17;
        /**
         * 单选三
         */
        int TLJ = 18;
    }

    /**
     * 0：顶行 1：单选 2：直选2和值 3:直选3和值 4:组选三 5:组选六.
     */
    interface D3CODETYPE {
        /**
         * Unlike the groups above, the second digit varies as well (01, 02, 31, 32, 34, 51, 52),
         * so match on the full two-character string rather than on the first digit.
         */
        String S00 = "00";
        String S01 = "01";
        String S02 = "02";
        String S30 = "30";
        String S31 = "31";
        String S32 = "32";
        String S34 = "34";
        String S51 = "51";
        String S52 = "52";
    }
    /** 声明类型：0单号，1正式卡，2个人物品，3跨境网络，4邮政分拣单 ,5：台彩第一个类型，6 台彩第二个类型，7：台彩第三个类型**/

    interface DECLARETYPE{
        /**
         * Declaration types are decimal strings from "0" to "11". Later values reach two digits,
         * so order them only after parsing, because as text "10" sorts before "2".
         */
        String SIMPLE="0";
        String FORMAL="1";
        String PERSONAL_EFFECTS="2";
        String CROSS_BORDER_NETWORK_PLANNING="3";
        String SEPARATE_BAGGAGE="4";

        /**
         * The TAI_WAN constants continue the sequence in value order, from "5" up to "11".
         */
        String TAI_WAN_1="5";
        String TAI_WAN_2="6";
        String TAI_WAN_3="7";

        /**
         * The name suffix is not the value: TAI_WAN_4 is "8" and TAI_WAN_6 is "9", so choose these
         * constants by their value.
         */
        String TAI_WAN_4 = "8";

        String TAI_WAN_6 = "9";

        String TAI_WAN_7 = "10";

        /**
         * Highest declaration code here; the only two-digit codes in this group are "10" and "11".
         */
        String TAI_WAN_8 = "11";
    }
    /**
     * 常用值.
     */
    interface VALUE {
        /**
         * 默认寄件方自取.
         */
        String DEFAULT_SEND_SELF = "√";
        /**
         * 默认寄件方自取.
         */
        String DEFAULT_SEND_SELF_2 = "V";
        /**
         * 现金.
         */
        String PAY_TYPE_ONE_VALUE = "1";
        /**
         * 月结卡.
         */
        String PAY_TYPE_TWO_VALUE = "2";
        /**
         * 寄方付款.
         */
        String PAY_TYPE_THREE_VALUE = "4";
        /**
         * 第三方付款.
         */
        String PAY_TYPE_FOUR_VALUE = "3";

        /**
         * 寄付票结.
         */
        String PAY_TYPE_SIX_VALUE = "6";
        /**
         * 收货人前台自补.
         */
        String PAY_TYPE_SEVEN_VALUE = "7";
        /**
         * 寄付周结.
         */
        String PAY_TYPE_TEN_VALUE = "10";
        /**
         * 已经支付.
         */
        String PAY_TYPE_HAD_PAY = "11";
        /**
         * 免密支付
         */
        String PAY_TYPE_PAY_WITHOUT_PASSWORD="12";
        /**
         * 在线支付
         */
        String PAY_TYPE_PAY_ONLINE="13";

        /**
         * 微信积分支付
         */
        String PAY_WECHAT_POINTS = "14";
        /**
         * 海淘卡卡号
         */
        String PAY_TYPE_FIFTEEN_VALUE = "15";

        /**
         * 新年派费费用类型（取派业务类型）：
         */
        String FEE_FESTIVAL_SERVICE_CODE = "49";
        /**
         * 上楼费费用类型（取派业务类型）：
         */
        String FEE_UP_STAIR_CODE = "45";
        /**
         * 生鲜派费费用类型（取派业务类型）：
         */
        String FEE_FRESH_CODE = "47";
        /**
         * 长尺派费费用类型（取派业务类型）：
         */
        String FEE_LONG_WEIGHT_CODE = "48";
        /**
         * 重货派费费用类型（取派业务类型）：
         */
        String FEE_HEAVY_CARGO_CODE = "81";
        /**
         * 易碎物-隔离带(取派业务类型)：
         */
        String FEE_FRAGILE_CODE = "90";
        /**
         * 个性包装
         * */
        String FEE_PERSONALITY_PACKING_CODE = "67";
        /**
         * 保险费（取派业务类型）：
         */
        String FEE_INSURANCE_CODE = "3";
        /**
         * 服务费（取派业务类型）：
         */
        String FEE_SERVICE_CODE = "12";
        /**
         * 燃油费（取派业务类型）：
         */
        String FEE_FUELFEE_CODE = "14";
        /**
         * HK费用(类型）：
         */
        String FEE_HKFEE_CODE = "13";
        /**
         * HK付款方式（类型）：
         */
        String FEE_HKPAYMETH_CODE = "40";

        /**
         * 安装费.
         */
        String FEE_INSTALL_CODE = "103";

        /**
         * 高峰费.
         */
        String FEE_PEAK_CODE = "104";

        /**
         * ViewSonic 信息安全费.
         */
        String FEE_VIEWSONIC_CODE = "107";

        /**
         * 派费-取件稽查费
         */
        String FEE_PICK_UP_AUDIT_SERVICE_CODE = "57";

        /**
         * 派费-其他费用
         */
        String FEE_PICK_UP_OTHER_EXPENSE = "199";

        /**
         * '代码（取派业务类型）：取件逆向物流退货费
         */
        String FEE_PICK_UP_REVERSE_LOGISTICS_RETURN_CODE = "52";

        /**
         * '代码（取派业务类型）：取件逆向物流退货费
         */
        String FEE_PICK_UP_REVERSE_LOGISTICS_REPLACE_CODE = "53";

        /**
         * 补充服-取件促销费
         */
        String FEE_TASK_PICK_UP_PROMOTION_CODE = "102";

        /**
         * 取件COD保价费
         */
        String TASK_PICK_UP_COD_SERVICE_CODE = "IN01";

        /**
         * 取件COD保价费
         */
        String TASK_PICK_UP_COD_SERVICE_FEE_CODE = "4";

        /**
         * 取件保价费
         */
        String TASK_PICK_UP_DECLARE_SERVICE_CODE = "IN02";

        /**
         * 取件进仓费
         */
        String TASK_HOUSE_SERVICE_CODE = "IN38";

        /**
         * 偏远地区服务费
         */
        String TASK_REMOTE_ARE_SERVICE_CODE = "IN12";

    }
}

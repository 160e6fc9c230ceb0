/*
 * Builds the printer command text for one page of a waybill label, either the mother page or a
 * child page, using the same template with different height and elements. assemblyCommand first
 * fills the map held by TemplateData, then runs the private setters that add more keyed values. It
 * then hands the map to one of two layout builders, chosen by whether the waybill number is 15
 * digits. Each builder writes commands with placeholders, adds its own layout-dependent values,
 * fills the placeholders from the map and stores the result under "data". The joined template
 * commands are then filled from that same map, so every setter must run before its value is read.
 */
package com.elmelix.printer.template.sp;

import android.text.TextUtils;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.List;
import java.util.Map;

//子母都是一样的模板  只是高度和页面的元素不同
public class SpFengmiHKTemplate extends SpTemplate {
	/**
	 * Passes the pickup data, the mother/child and signed-back flags, the current child index and
	 * the command lines to the superclass; the methods below read them back as mPickupBean,
	 * mIsMomWaybill, mIsSignedBack and mCurrSonIndex.
	 */
	public SpFengmiHKTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
		super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
	}
	
	/**
	 * Returns the finished command text for the page. Steps run in a fixed order: TemplateData
	 * setters, then the map setters, then one layout builder, then the final fill. Each later step
	 * reads keys that the earlier ones wrote.
	 */
	@Override
	protected String assemblyCommand() {

		List<String> tempSenderCommands = this.templateCommand;
		// The empty element makes the joined text end with a newline after the last real command
		// line.
		tempSenderCommands.add("");
		String tempCommands =  PrintStringUtil.join(tempSenderCommands, "\n");
		
		TemplateData templateData = new TemplateData();

		//设置账号和打印次数
		templateData.setAccountId(mIsSignedBack);
		// The account id depends on whether this is the signed-back copy; the other TemplateData
		// setters read only the pickup data.
		templateData.setPrintTimes(mPickupBean);

		//设置完成时间
		templateData.setCompleteTime(mPickupBean);

		
		//设置logo
		templateData.setPhoneLogo(mPickupBean);
		
		//设置组合之后的母单号，主要是子母运单也会用到
		templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
		//生成子母运单号
		templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
		// Only child pages get a separate child number; mother pages rely on the combined number
		// set just above.
		if (!mIsMomWaybill){
			//子面打印子单号
			templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
		}
		
		//设置目的仓和目的地三字码
		templateData.setDestDeptCodeAndDestTeamId(mPickupBean,mIsSignedBack);

		//包裹重量
		templateData.setPkgWeight(mPickupBean);

		//模板处理后的数据
		Map<String, Object> map = templateData.getTemplateMap();

		//打印标识和页码
		setWaybillConsign(map,mPickupBean);
		//目的分拣码和目的地三字码
		setDestDeptCodeAndDestTeamId(map, mPickupBean);

		//设置收件人电话
		setConsigneePhone(map, mPickupBean);
		
		//设置收件人
		setConsigneeContact(map, mPickupBean);
		
		//设置公司名称
		setConsigneeCompany(map, mPickupBean);
		
		//声明价值
		setDeclarationValue(map, mPickupBean);
		
		//付款方式
		setPayMethod(map, mPickupBean);
		//寄件人姓名
		setDeliveryContact(map, mPickupBean);
		
		//寄件人电话
		setDeliveryPhone(map, mPickupBean);
		
		//寄件人公司名称
		setDeliveryCompany(map, mPickupBean); 
		
		//设置COD图标
		setCOD(map, mPickupBean);
		// Puts the COD amount text under "codFee"; only the 15-digit layout prints it, and only on
		// mother pages.
		setCodService(map, mPickupBean);
		// Picks the layout. Both produce the same keys, but the 15-digit one has a taller barcode,
		// places the product name lower, allows one more address row and lays out the lower
		// section differently.
		if (TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex)) {
			setDataFor15(map);
		} else {
			setData(map);
		}
		// By this point the map also holds "data", the fully filled layout, so the template
		// commands can take it as a single value.
		return PrintStringUtil.formatFromMap(map, tempCommands); 
	}
	
	
	/**
	 * Builds the "count" text from an optional leading label and an optional page fraction.
	 * Example: product type SE0096 with the new-template flag set and a template list holding 4
	 * gives the fixed label, three spaces and "1/2". With any other type, extra print info "X" on
	 * a copy that is not signed back, and no 4 in the list, it gives "X   1/1". When nothing
	 * applies, the key stays unset.
	 */
	private void setWaybillConsign(Map<String, Object> map,PrintPickupBean pickupBean){
		StringBuilder sb = new StringBuilder();
		String productType = mPickupBean.getProductType();
		//（中铁）SE0096，（铁路）SE0097，打印“中铁快运”，暂时放在运单类别/产品类别这个位置，位于第一页。
		if ("SE0096".equalsIgnoreCase(productType)||"SE0097".equalsIgnoreCase(productType)) {
			// Product types SE0096 and SE0097 (case-insensitive) print this fixed label in the
			// spot normally used for the extra print info, and that info is then ignored.
			sb.append("中铁快运" + "   ");
		}else{
			//是否打印标识
			if (!PrintStringUtil.isEmpty(pickupBean.getExtraPrintInfo()) && !mIsSignedBack) {
				// Extra print info is left off the signed-back copy.
				sb.append(pickupBean.getExtraPrintInfo() + "   ");
			}
		}
		
		//第几页/总页数(是否新模板)
		if(pickupBean.isWhetherToNewTemplate()){
			List<Integer> templateList = pickupBean.getTemplateList();//总页码
			int totalPage = 1;
			// The total is 2 only when the template list contains 4; any other content counts as
			// one page. The numerator is always 1.
			if(templateList.contains(4)){
				totalPage =2;
			}
			sb.append("1/"+totalPage);
		}
		// The key is only written when something was appended, so an empty label leaves "count"
		// unset.
		if (!PrintStringUtil.isEmpty(sb.toString())) {
			map.put("count", sb.toString());
		}
	}

    /**
     * 是否需要打印收件人服务费
     */
    private String getHasCollectReceiverServiceFee(PrintPickupBean pickupBean, int BonkTop, int BonkLeft){
        // Returns the receiver service-fee notice as a shaded, zoomed box at the given top and
        // left, or an empty string. The remote-area fee wins over the house fee when both flags
        // are set.
        String str = "";

        if(pickupBean.isHasCollectReceiverRemoteServiceFee()){
            str = TemplateFactory.getContext().getString(R.string.print_has_collect_receiver_remote_fee);
        }else if(pickupBean.isHasCollectReceiverHouseServiceFee()){
            str = TemplateFactory.getContext().getString(R.string.print_has_collect_receiver_house_fee);
        }

        if(!PrintStringUtil.isEmpty(str)){
            // Sets zoom 2 and background 150 before the box, then puts back background 0 and zoom
            // 1. Without that reset, the text that follows would print shaded and enlarged.
            return SpTemplateUtil.zoom("2") + SpTemplateUtil.background("150") + SpTemplateUtil.bkt("55", "0", BonkTop, BonkLeft, str) + SpTemplateUtil.background("0") + SpTemplateUtil.zoom("1");
        }

        return "";
    }

    /**
     * Writes "productNames" (position commands for the product name) and "productNameZoomIn" (its
     * zoom). width is the left offset and margin the top. Both layouts pass 430; the top is 70 in
     * the normal layout and 340 in the 15-digit one. An empty name returns early and leaves both
     * keys unset, so the placeholders keep whatever formatFromMap does with missing keys.
     */
    private void setProductNames(Map<String, Object> map, PrintPickupBean mPickupBean, int width, int margin){
        String productName = TemplateData.getProductName(mPickupBean);
        String productCode = TemplateData.getProductCode(mPickupBean);
        String productType = mPickupBean.getProductType();
        // With the new product-code switch on and a non-empty product code, the code replaces the
        // name only when TemplateData reports the rls product code as empty.
        if (!TextUtils.isEmpty(productCode) && mPickupBean.isPrintNewProCode()) {//打印新模板剩余空间（新的打印开关生效）
            boolean rlsProCodeIsEmpty = TemplateData.rlsProCodeIsEmpty(mPickupBean);
            if (rlsProCodeIsEmpty) {//取产品编码打印
                productName = productCode;
            }
        }
        // SE0096 always prints this fixed name, whatever the steps above chose.
        if ("SE0096".equalsIgnoreCase(productType)) {//高速达产品名特殊处理
            productName = "高铁极速达";
        }

        if (PrintStringUtil.isEmpty(productName)) {
            return;
        }
        String productNames = "";
        String productNameZoomIn = "2";
        // The fixed five-character name is split into its first two characters and the remaining
        // three, printed as two raw TEXT lines. Example with width 430 and margin 70: the first
        // part goes at x 456, y 90 and the second at x 437, y 150.
        if ("SE0096".equalsIgnoreCase(productType)) {//高速达产品名字显示
            String one = productName.substring(0,2);
            String two = productName.substring(2);
            productNames = "TEXT 24 0 "+(width+26)+" "+(margin + 20)+" "+one+"\n" +
                    "TEXT 24 0 "+(width+7)+" "+(margin + 80)+" "+two+"\n";
        }else {
            // The ten time-limited codes from isLimitTime print as an image from TemplateData at
            // zoom 1 instead of as text.
            if (isLimitTime(productCode)) {//文字限时达
                productNames = TemplateData.productNameImg(productCode,width,margin);
                productNameZoomIn = "1";
            }else {
                // Names are grouped by length. Up to 2 characters print at zoom 3 and x width+26.
                // Up to 4 and up to 6 characters keep zoom 2 and shift to margin+20 and x width+6.
                // Anything longer drops to zoom 1 and is split into rows of 5. Example: a
                // 5-character name falls in the up-to-6 branch and, with width 430 and margin 70,
                // starts at 90 with offset 436.
                if (productName.length() <=2) {
                    productNameZoomIn = "3";
                    List<String> list_productName = PrintStringUtil.stringToListForLength(productName, 2, 1);
                    //一排显示
                    int textSize = 24;
                    int detailStart = 80;
                    int offset = width + 26;
                    productNames = TemplateData.dynamicLoading(list_productName, margin, detailStart, offset, textSize, margin + 180);
                }else if(productName.length() <=4){
                    List<String> list_productName = PrintStringUtil.stringToListForLength(productName, 2, 2);
                    //一排显示
                    int textSize = 24;
                    int detailStart = 60;
                    int offset = width + 6;
                    productNames = TemplateData.dynamicLoading(list_productName, margin + 20, detailStart, offset, textSize, margin + 180);
                }else if(productName.length() <=6){
                    List<String> list_productName = PrintStringUtil.stringToListForLength(productName, 2, 3);
                    //一排显示
                    int textSize = 24;
                    int detailStart = 60;
                    int offset = width + 6;
                    productNames = TemplateData.dynamicLoading(list_productName, margin + 20, detailStart, offset, textSize, margin + 180);
                }else{
                    productNameZoomIn = "1";
                    List<String> list_productName = PrintStringUtil.stringToListForLength(productName, 5, 5);
                    //一排显示
                    int textSize = 24;
                    int detailStart = 30;
                    int offset = width + 6;
                    productNames = TemplateData.dynamicLoading(list_productName, margin + 10, detailStart, offset, textSize, margin + 180);
                }
            }
        }
        // The zoom is stored separately so the layout can switch to it before the name commands
        // and back to 1 after them.
        map.put("productNames",productNames);
        map.put("productNameZoomIn", productNameZoomIn);//文字的放大倍率（可适用其他）
    }

    /**
     * 代收货款金额：香港用户币种为HKD，其他为CNY
     */
    protected void setCodService(Map<String, Object> map, PrintPickupBean mPickupBean){
        // Runs only when TemplateData says COD must be printed, otherwise "codFee" is never set.
        // The amount comes from attribute1 of the IN01 service in the order's added services;
        // without an IN01 entry the amount is empty.
        if(TemplateData.isNeedPrintCOD(mPickupBean)) {
            Map<String, PrintAddServiceVoReq> voReqMap = PrintUtil.OrderServices2Map(mPickupBean.getAddServiceDetail());
            String codFee = "";
            if(voReqMap.get("IN01") != null){
                codFee = voReqMap.get("IN01").getAttribute1();
            }
            String company;
            //是香港的国家代码
            boolean hk = "852".equals(TemplateFactory.mCurrentUserCityCode);
            if(hk){
                company = "HKD";
            }else {
                company = "CNY";
            }
            String codService = company + (PrintStringUtil.isEmpty(codFee) ? "" : codFee);//增值服务费用
            map.put("codFee",codService);
        }
    }

    /**
     * 限时产品代码
     */
    private boolean isLimitTime(String limitTime){
        // Case-insensitive match against a fixed set of ten codes; a null code matches none of
        // them, since equalsIgnoreCase returns false for null.
        return "T1".equalsIgnoreCase(limitTime) || "T4".equalsIgnoreCase(limitTime) || "T6".equalsIgnoreCase(limitTime) || "T8".equalsIgnoreCase(limitTime) || "DT1".equalsIgnoreCase(limitTime)
                || "DT4".equalsIgnoreCase(limitTime) || "DT6".equalsIgnoreCase(limitTime) || "DT8".equalsIgnoreCase(limitTime)
                || "T5".equalsIgnoreCase(limitTime) || "T29".equalsIgnoreCase(limitTime);
    }

    /**
     * Stores the top margin for the combined mother number under "momBillnumberFormatMarginTop":
     * 185 on mother pages and 215 on child pages, one 30-unit row lower.
     */
    @Override
    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        // 子单母单号 右下角
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 185 : 215);
    }
	
    //处理目的分拣码和目的地三字码
    private void setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The destination code depends on the signed-back flag, and its length chooses the print
        // size.
        String tempDestDeptCode = TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack);
        map.put("destDeptCode", tempDestDeptCode);
        
        // Codes shorter than 11 characters use zoom 2 with font "4"; 11 or more use zoom 3 with
        // font "24". Example: a 10-character code gets zoom 2 and font 4.
        if(tempDestDeptCode.length()<11){
        	map.put("destDeptCodeZoomIn",2);
        	map.put("destDeptTextSize",4);
        }else{
        	map.put("destDeptCodeZoomIn",3);
        	map.put("destDeptTextSize",24);
        }
        
        //目的地三字码
        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        if (!PrintStringUtil.isEmpty(destTeamId)) {
        	// The three-letter destination code is stored as a complete BKT command at the fixed
        	// spot x 200, y 390, inside the consignee block. The layouts print it between
        	// background 90 and background 0, so it appears shaded.
        	String destcode = "BKT 4 3 200 390 "+destTeamId;
            map.put("destTeamId",destcode);               
        } 
    }

	//设置收件人
	private void setConsigneeContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
		String mContact = mPickupBean.getConsigneeContact();
		// An empty name leaves "consigneeName" unset.
		if (!PrintStringUtil.isEmpty(mContact)) {		
	            map.put("consigneeName", mContact);
	     }
	}

	//处理收件人电话
	private void setConsigneePhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
		String tempTel = mPickupBean.getConsigneeMobile();
		// The mobile number takes priority; the landline is used only when the mobile is empty,
		// and with neither the key is not written.
		if (PrintStringUtil.isEmpty(tempTel)) {
			tempTel = mPickupBean.getConsigneeTel();
		}
		if (PrintStringUtil.isEmpty(tempTel)) {
			return;
		}
		
		map.put("consigneeTel", tempTel);
	}

    public void setConsigneeCompany(Map<String, Object> map, PrintPickupBean mPickupBean){
        // Null arguments return quietly. An empty or null company is stored as it is, and only a
        // non-empty one is shortened by TemplateData to a limit of 18.
        if (map == null || mPickupBean == null)
            return;

        String mCompany = mPickupBean.getConsigneeCompany();
        if (!PrintStringUtil.isEmpty(mCompany)) {
            mCompany = TemplateData.getCompanyShortName(mCompany, 18);
        }
        map.put("consigneeCompany", mCompany);
    }
	
    //收件人地址
	private void setAddrs(Map<String, Object> map, PrintPickupBean pickupBean, int maxRowCount, int maxY, boolean is15WaybillLength) {
		String addr = pickupBean.getConsigneeAddr();
		int textSize;
		int length;
		
		// Addresses over 40 characters switch to font 55 with more characters per row. Rows hold
		// 28 or 20 characters in the normal layout and 22 or 17 in the 15-digit one. Example: a
		// 45-character address in the 15-digit layout is split into rows of 22.
		if(addr.length()>40){
			textSize = 55;
			length = is15WaybillLength ? 22 : 28;
		}else{
			textSize = 24;
			length = is15WaybillLength ? 17 : 20;
		}
		List<String> list = PrintStringUtil.stringToList(addr, maxRowCount, length);

        String addrs = TemplateData.dynamicLoading(list, 410, 30, 10, textSize, maxY);
        map.put("addrs", addrs);
	}

	/**
	 * Joins each cargo as name, quantity and unit followed by a comma, then splits the text into
	 * at most max rows of 18 characters. Example: two cargos give "Phone2pcs,Case1pcs," before
	 * splitting. With a null or empty list, an empty string is split.
	 */
	private List<String> getWaybillConsignAndNumber(PrintPickupBean mPickupBean,int max) {
		List<PrintHmtCargoInfo> hmtCargoList = mPickupBean.getHmtCargoList();
		List<String> list;
        StringBuilder sb = new StringBuilder();
        if (hmtCargoList != null && hmtCargoList.size() > 0) {
            for (PrintHmtCargoInfo cargoInfo : hmtCargoList) {
                sb.append(cargoInfo.getName() + cargoInfo.getQuantity() +
                        cargoInfo.getUom() + ",");
            }
        } 
        list = PrintStringUtil.stringToList(sb.toString(), max, 18);
        return list;
	}

	private void setDeclarationValue(Map<String, Object> map, PrintPickupBean pickupBean) {
		// Label, currency, a space and the declared value, joined by plain string concatenation
		// with no check for empty parts.
		map.put("declarationvalue",  TemplateFactory.getContext().getString(R.string.declaration_value)
				+ pickupBean.getDeclareCurrency() + " " + pickupBean.getHmtDeclareValue()
				);
	}

	//付款方式处理
	private void setPayMethod(Map<String, Object> map, PrintPickupBean mPickupBean) {
		// Null arguments return quietly, and an empty pay method leaves "paymentType" unset.
		if (map == null || mPickupBean == null)
			return;

		String mPayMethod = mPickupBean.getPayMethod();
		if (!PrintStringUtil.isEmpty(mPayMethod)) {

			String mPayMethodStr;
			//目的地费用和币种
			if ("2".equals(mPayMethod)) {
				double mTotalFeeD = mPickupBean.getDestTotalFee();
				String company = mPickupBean.getDestCurrencyName();
				mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint)
				+ PrintStringUtil.getDoubleToStr(mTotalFeeD > 0 ? mTotalFeeD : 0)+ company;
			}
			else if ("4".equals(mPayMethod)) {
				mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
			}
			else if ("3".equals(mPayMethod)) {
				mPayMethodStr = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint2);
			}
			else {
				//寄件人付
				double mTotalFeeD = mPickupBean.getTotalFee();
				String company = TemplateFactory.getContext().getString(R.string.print_yuan);
				mPayMethodStr = TemplateFactory.getContext().getString(R.string.payed_by_sender)
						+ PrintStringUtil.getDoubleToStr(mTotalFeeD > 0 ? mTotalFeeD : 0)+ company;
			}
			map.put("paymentType", mPayMethodStr);
		}
	}

	//寄件人
	private void setDeliveryContact(Map<String, Object> map, PrintPickupBean mPickupBean) {		
		String mContact = mPickupBean.getDeliveryContact();
		if (!PrintStringUtil.isEmpty(mContact)) {
			// 隐藏姓名中间
			if(TemplateData.isGproject(mPickupBean)){
				mContact = PrintStringUtil.hidePrintUserNameToStar(mContact, mPickupBean.isToTw());
			}
		            map.put("senderName", mContact);
		}
	}
	
	//寄件人电话
	private void setDeliveryPhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
		String tempTel = mPickupBean.getDeliveryTel();
		// The landline is preferred here, the reverse of the consignee order; the mobile is used
		// only when the landline is empty.
		if (PrintStringUtil.isEmpty(tempTel)) {
			tempTel = mPickupBean.getDeliveryMobile();
		}
		if (PrintStringUtil.isEmpty(tempTel)) {
			return;
		}

		//三期或未设置展示电话的打印标识时，隐藏电话中间
		String[] strs = TemplateData.getPrintFlag(mPickupBean);
		// The number is printed in full only when the pickup is not a G project and print flag
		// index 1 is "1". A null flag array or any other value masks the middle of the number.
		if (TemplateData.isGproject(mPickupBean) || strs == null || !"1".equals(strs[1])) {
			tempTel = PrintStringUtil.hidePrintMobileToStar(tempTel, mPickupBean.isToTw());
		}

		map.put("senderTel", tempTel);
	}

	//寄件人公司
	public void setDeliveryCompany(Map<String, Object> map, PrintPickupBean mPickupBean){
		// Null arguments return quietly; the company is handled like the consignee's, shortened to
		// a limit of 18 only when non-empty.
		if (map == null || mPickupBean == null)
			return;
		
		String mCompany = mPickupBean.getDeliveryCompany();
		if (!PrintStringUtil.isEmpty(mCompany)) {
			mCompany = TemplateData.getCompanyShortName(mCompany, 18);
		}		
		map.put("senderCompany", mCompany);
	}
	
	//寄件人地址，最多两行
    private void setAddrsSender(Map<String, Object> map, PrintPickupBean pickupBean, int startY, int maxY) {
        String addr = pickupBean.getDeliveryAddr();
		//隐藏地址中间
		if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }
        int textSize ;
        int detailStart ;
        int offset = 70;
        int length;
        // Addresses over 36 characters use font 55 with 28 characters per row and a 20 start;
        // shorter ones use font 24 with 18 per row and a 30 start. The offset stays 70 in both
        // cases, which lines the rows up with the sender text at x 70.
        if (addr.length() > 36) {
            textSize = 55;
            length = 28;
            detailStart = 20;
        } else {
            textSize = 24;
            length = 18;
            detailStart = 30;
        }
		List<String> list = PrintStringUtil.stringToList(addr, 2, length);

        String addrs = TemplateData.dynamicLoading(list, startY, detailStart, offset, textSize, maxY);
        map.put("senderAddrs", addrs);
    }
    
   //处理COD图标
    private void setCOD(Map<String, Object> map, PrintPickupBean pickupBean) {
    	if(TemplateData.isNeedPrintCOD(pickupBean)){
    		// The COD icon goes at x 450, y 340, the row where both layouts start the consignee
    		// block. Only the normal layout prints "codCode"; the 15-digit layout draws its own
    		// COD image lower down.
    		map.put("codCode", SpTemplateUtil.img("16", "46", 450, 340, PicUtil.getImg("sp", "COD")));  
    	}
	}

	/**
	 * Lays out the normal label, 800 by 576, top to bottom. The header runs to y 70, the waybill
	 * barcode and product name sit at y 70, and a rule and the destination code at y 240. The
	 * consignee block is at y 340, and the lower section starts at 470 and ends at 750. It fills
	 * in the values written here by setProductNames, setAddrs and setAddrsSender, then stores the
	 * result under "data".
	 */
	private void setData(Map<String, Object> map) {
        int startX = 0, startY = 0;
        StringBuilder sb = new StringBuilder();

        sb.append(SpTemplateUtil.start("800","576"));
        sb.append(PrintStringUtil.getFormat("phoneLogo"));
        sb.append("\n");
        sb.append(SpTemplateUtil.center());
        startY = startY + 10;
        // The count line is printed with centre alignment, and alignment is set back to left
        // straight after so later coordinates are absolute.
        sb.append(SpTemplateUtil.text("24", "0", startX, startY, PrintStringUtil.getFormat("count")));
        sb.append(SpTemplateUtil.left());
        startY = startY + 30;

        sb.append(SpTemplateUtil.setBold("1"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 5, startY, ""+PrintStringUtil.getFormat("accountId")));
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.text("55", "0", startX + 100 + 5, startY, "UNIT"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 160, startY, ""+PrintStringUtil.getFormat("printTimes")));
        sb.append(SpTemplateUtil.text("55", "0", startX + 280, startY, ""+PrintStringUtil.getFormat("now")));
        startY = startY + 30;
        // The Code 128 barcode at y 70 carries the combined child-or-mother number; the product
        // name is placed beside it at x 430 onward.
        sb.append(SpTemplateUtil.barcode("B", "128", "2", "1", "85", startX + 60 + 12, startY, PrintStringUtil.getFormat("sonOrMomBillnumber")));


		// Must run before the zoom and "productNames" placeholders are filled at the end of this
		// method, because it writes both keys.
		setProductNames(map, mPickupBean, 430, startY);
        sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn")));
        sb.append(PrintStringUtil.getFormat("productNames"));
        sb.append("\n");
        sb.append(SpTemplateUtil.zoom("1"));

        sb.append(SpTemplateUtil.text("4","0",startX + 35,startY + 105,TemplateData.getPagination(mPickupBean,mIsMomWaybill,mIsSignedBack,mCurrSonIndex)));
        // On mother pages the combined mother number sits at y 175. On child pages it drops to y
        // 205 so the child number can take y 175 at the same x. Example: startY 70 gives 175 for a
        // mother page and 205 for a child page.
        sb.append(SpTemplateUtil.text("24", "0", startX + 110, mIsMomWaybill ? startY + 105 : startY + 135, PrintStringUtil.getFormat("momBillnumberFormat")));
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.text("24", "0", 110, startY + 105, PrintStringUtil.getFormat("sonBillnumberFormat")));
        startY += 170;
        sb.append(SpTemplateUtil.line(startX, startY, 572, startY, "2"));
		sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
		// Zoom and font come from setDestDeptCodeAndDestTeamId, so long codes print at zoom 3.
		// Zoom is set back to 1 before the consignee rows.
		sb.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", startX + 10, startY + 5, PrintStringUtil.getFormat("destDeptCode")));
		startY += 100;
        //收件人
		sb.append(SpTemplateUtil.zoom("1"));

        // Fixed bitmap icon at the left of the consignee rows, which start at x 70.
        sb.append(SpTemplateUtil.img("8","56",startX + 10,startY,"000003ffc000000000003ffffc0000000000fc003f0000000003c00003c00000000f000000f00000001c00000038000000380000001c000000700000000e000000c0000000030000018000000001800003000c020000c00006000c030000e0000e000c07000070000c000c0700003000180c0c0700001800180c0c0600001800300c0c0e00000c00300c0c0e00000c00600c0c1ffff00600600c0c1ffff00600600c0c3ffff00600400c0c3806000600c00c0c700e000300c00c0cf00e000300c00c0cec0e000300c00c0ddc0e000300c00c0cdc0c000300c00c0c0e1c000300c00c0c0e1c000300c00c0c0e38000300c00c0c0738000300c00c0c0738000300c00c3c03f0000300c00ffc03f0000300401ffc01e0000600601f0c01e000060060080c01f000060060000c03f800060030000c073c000c0030000c0e1e000c0018000c3c0f80180018000c7807e018000c000df001f830000e000fe000f8700006000dc00030600003000c000000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));

        sb.append(SpTemplateUtil.text("24", "0", startX + 70, startY, PrintStringUtil.getFormat("consigneeName") + "  " + PrintStringUtil.getFormat("consigneeTel")));
		sb.append(SpTemplateUtil.text("24", "0", startX + 70, startY + 30, PrintStringUtil.getFormat("consigneeCompany")));

        // Two address rows, limited at y 480 and starting at the fixed 410.
        setAddrs(map, mPickupBean, 2, 480, false);
        sb.append(PrintStringUtil.getFormat("addrs"));
        sb.append("\n");
        sb.append(PrintStringUtil.getFormat("codCode"));
        sb.append(SpTemplateUtil.background("90"));
        sb.append(PrintStringUtil.getFormat("destTeamId"));
        sb.append("\n");
        sb.append(SpTemplateUtil.background("0"));


        // The lower section starts at 340 + 130 = 470.
        startY += 130;
        if (mIsMomWaybill) {
          // The mother page splits at x 365. The left box holds goods, declared value, weights and
          // total; the right box holds the QR code and, from y 690, the signature label.
          sb.append(SpTemplateUtil.box(0,startY,365,750,"1"));
          sb.append(SpTemplateUtil.box(365,startY,572,750,"1"));
          sb.append(TemplateData.getQRContentForSp(mPickupBean,"370",""+(startY + 5),mIsMomWaybill,mCurrSonIndex));
          sb.append("\n");
          sb.append(SpTemplateUtil.line(365,startY + 220,572,startY + 220,"1"));
          sb.append(SpTemplateUtil.text("24","0",370,startY + 225,TemplateFactory.getContext().getString(R.string.sign_text)));
          // A vertical rule at x 40 from 470 to 615 separates a one-character-wide label column
          // from the goods text.
          sb.append(SpTemplateUtil.line(40,startY,40,startY + 145,"1"));

          // The label text is split into three rows of one character, so it reads downwards inside
          // the 40-unit column.
          List<String> listName = PrintStringUtil.stringToList(TemplateFactory.getContext().getString(R.string.towed_object_text),3,1);
          String nameTemplate = TemplateData.dynamicLoading(listName,startY + 25,startX + 30,10,24,startY + 145);
          sb.append(nameTemplate);

          // Goods text takes at most 7 rows of 18 characters in font 55, limited at y 615.
          List<String> list = getWaybillConsignAndNumber(mPickupBean, 7);
          String contentRemak = TemplateData.dynamicLoading(list,startY + 5,20,startX + 45,55,startY + 145);
          // The service-fee notice uses a fixed top 80 and left 526, independent of startY.
          sb.append(getHasCollectReceiverServiceFee(mPickupBean, 80, 526));
          sb.append(contentRemak);

          sb.append(SpTemplateUtil.line(0,startY + 145,365,startY + 145,"1"));
          // Rules at 615, 655 and 690 stack the declared value, weight and total rows under the
          // goods.
          sb.append(SpTemplateUtil.text("24","0",startX + 10,startY + 155,PrintStringUtil.getFormat("declarationvalue")));

          sb.append(SpTemplateUtil.line(0,startY + 185,365,startY + 185,"1"));
          sb.append(SpTemplateUtil.text("55","0",startX + 10,startY + 195,TemplateFactory.getContext().getString(R.string.print_billing_weight) + PrintStringUtil.getFormat("weight")+ "  " + TemplateFactory.getContext().getString(R.string.print_actual_weight_2)+ PrintStringUtil.getFormat("realWeight")));

          sb.append(SpTemplateUtil.line(0,startY + 220,365,startY + 220,"1"));
          sb.append(SpTemplateUtil.text("24","0",startX + 10,startY + 235,TemplateFactory.getContext().getString(R.string.print_total_price2) + PrintStringUtil.getFormat("paymentType")));

        } else {
            // Child pages use one full-width box from 470 holding the sender block, a large child
            // label, the real waybill barcode, and total and signature cells on the right.
            sb.append(SpTemplateUtil.box(0,startY,572,750,"1"));
            sb.append(SpTemplateUtil.img("8","56",startX + 10,startY + 20,"000003ffc000000000001ffff80000000000f8001f0000000003c00003c00000000f000000e00000001c00000038000000380000001c0000006000000006000000c00000000300000180000000018000030000000000c000060000e0000060000e0000f0000060000c000078000030001800003c000018001800001c000018003007ffffffe00c003007ffffffe00c006007003800e004006007003000e006006007003000e0060040077ffffce00200c0027ffffe000300c00000fe00000300c00001ff00000300c00003c7e0000300c0000781f8000300c0001f007e000300c000fc001e000300c000780004000300c01ffffffff80300c00ffffffff00300c00000000c000300c00000000c00030040003ffc0c00020060007ffe0c0006006000700e0c0006006000700e0c0004003000700e0c000c0030007ffe0c000c0018007ffe0c00180018003ffc0c0018000c0000001c0030000e000001fc00700006000001f800600003000001e000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));
            sb.append(SpTemplateUtil.text("24","0",startX + 70,startY + 20,PrintStringUtil.getFormat("senderName") + " " + PrintStringUtil.getFormat("senderTel") + " " + PrintStringUtil.getFormat("senderCompany")));
            // The sender address starts at 520 and is limited at 580, just above the rule at 590.
            setAddrsSender(map, mPickupBean, startY + 50, startY + 110);
            sb.append(PrintStringUtil.getFormat("senderAddrs"));
            sb.append("\n");
            sb.append(SpTemplateUtil.line(0,startY + 120,572,startY + 120,"1"));

            sb.append(SpTemplateUtil.background("120"));
            sb.append(SpTemplateUtil.zoom("4"));
            sb.append(SpTemplateUtil.setBold("1"));
            // The child label is drawn bold at zoom 4 on background 120 at x 200, y 470. The three
            // settings are reset straight after so the barcode and text that follow print
            // normally.
            sb.append(SpTemplateUtil.bkt("24", "0", startX + 200, startY,  TemplateFactory.getContext().getString(R.string.child)));
            sb.append(SpTemplateUtil.setBold("0"));
            sb.append(SpTemplateUtil.zoom("1"));
            sb.append(SpTemplateUtil.background("0"));

            // The barcode carries the pickup's own waybill number, not the combined number used in
            // the header.
            sb.append(SpTemplateUtil.barcode("B", "128", "2", "1", "85", startX + 20, startY + 130, mPickupBean.getWaybillNo()));
            sb.append(SpTemplateUtil.text("24", "0", 38, startY + 235, PrintStringUtil.getFormat("momBillnumberFormat")));

            // A vertical rule at x 340 from 590 down to 750 forms the right column: the total at
            // 595 and, below the rule at 630, the signature label at 635.
            sb.append(SpTemplateUtil.line(340,startY + 120,340,750,"1"));
            sb.append(SpTemplateUtil.text("24","0",startX + 340 + 5,startY + 125,TemplateFactory.getContext().getString(R.string.total) + PrintStringUtil.getFormat("paymentType")));

            sb.append(SpTemplateUtil.line(340,startY + 160,572,startY + 160,"1"));
            sb.append(SpTemplateUtil.text("24","0",startX + 340 + 5,startY + 165,TemplateFactory.getContext().getString(R.string.sign_text)));
        }

        // The closing command must come last; formatFromMap then fills every placeholder appended
        // above from the map.
        sb.append(SpTemplateUtil.end());

        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }

	/**
	 * Lays out the 15-digit label. The header matches the normal layout, but the barcode is
	 * taller, 105 high at y 60. The product name moves down next to the consignee block at y 340.
	 * The address gets three rows, and the lower section starts at 500.
	 */
	private void setDataFor15(Map<String, Object> map) {
        int startX = 0, startY = 0;
        StringBuilder sb = new StringBuilder();

        sb.append(SpTemplateUtil.start("800","576"));
        sb.append(PrintStringUtil.getFormat("phoneLogo"));
        sb.append("\n");
        sb.append(SpTemplateUtil.center());
        startY = startY + 10;
        sb.append(SpTemplateUtil.text("24", "0", startX, startY, PrintStringUtil.getFormat("count")));
        sb.append(SpTemplateUtil.left());
        startY = startY + 30;

        sb.append(SpTemplateUtil.setBold("1"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 5, startY, ""+PrintStringUtil.getFormat("accountId")));
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.text("55", "0", startX + 100 + 5, startY, "UNIT"));
        sb.append(SpTemplateUtil.text("24", "0", startX + 160, startY, ""+PrintStringUtil.getFormat("printTimes")));
        sb.append(SpTemplateUtil.text("55", "0", startX + 280, startY, ""+PrintStringUtil.getFormat("now")));
        startY = startY + 30;
        // Barcode height 105 instead of 85, raised 10 to y 60 so it still ends above the
        // pagination row at 175.
        sb.append(SpTemplateUtil.barcode("B", "128", "2", "1", "105", startX + 30 + 20, startY - 10, PrintStringUtil.getFormat("sonOrMomBillnumber")));

        sb.append(SpTemplateUtil.text("4","0",startX + 35,startY + 105,TemplateData.getPagination(mPickupBean,mIsMomWaybill,mIsSignedBack,mCurrSonIndex)));
        sb.append(SpTemplateUtil.text("24", "0", startX + 110, mIsMomWaybill ? startY + 105 : startY + 135, PrintStringUtil.getFormat("momBillnumberFormat")));
        sb.append(SpTemplateUtil.setBold("0"));
        sb.append(SpTemplateUtil.text("24", "0", 110, startY + 105, PrintStringUtil.getFormat("sonBillnumberFormat")));

        startY += 170;
        sb.append(SpTemplateUtil.line(startX, startY, 572, startY, "2"));
		sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
		sb.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", startX + 10, startY + 5, PrintStringUtil.getFormat("destDeptCode")));
		startY += 100;
        //收件人
		sb.append(SpTemplateUtil.zoom("1"));
		// Called here with top 340, so the product name lines up with the consignee rows instead
		// of the barcode.
		setProductNames(map, mPickupBean, 430, startY);
		sb.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn")));
		sb.append(PrintStringUtil.getFormat("productNames"));
		sb.append("\n");
		sb.append(SpTemplateUtil.zoom("1"));

        sb.append(SpTemplateUtil.img("8","56",startX + 10,startY,"000003ffc000000000003ffffc0000000000fc003f0000000003c00003c00000000f000000f00000001c00000038000000380000001c000000700000000e000000c0000000030000018000000001800003000c020000c00006000c030000e0000e000c07000070000c000c0700003000180c0c0700001800180c0c0600001800300c0c0e00000c00300c0c0e00000c00600c0c1ffff00600600c0c1ffff00600600c0c3ffff00600400c0c3806000600c00c0c700e000300c00c0cf00e000300c00c0cec0e000300c00c0ddc0e000300c00c0cdc0c000300c00c0c0e1c000300c00c0c0e1c000300c00c0c0e38000300c00c0c0738000300c00c0c0738000300c00c3c03f0000300c00ffc03f0000300401ffc01e0000600601f0c01e000060060080c01f000060060000c03f800060030000c073c000c0030000c0e1e000c0018000c3c0f80180018000c7807e018000c000df001f830000e000fe000f8700006000dc00030600003000c000000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));

        sb.append(SpTemplateUtil.text("24", "0", startX + 70, startY, PrintStringUtil.getFormat("consigneeName") + "  " + PrintStringUtil.getFormat("consigneeTel")));
        sb.append(SpTemplateUtil.text("24", "0", startX + 70, startY + 30, PrintStringUtil.getFormat("consigneeCompany")));

		// Up to three rows, shorter per row (17 or 22 characters) for the 15-digit layout, limited
		// at y 510.
		setAddrs(map, mPickupBean, 3, 510, true);

        sb.append(PrintStringUtil.getFormat("addrs"));
        sb.append("\n");
        // Unlike the normal layout, no "codCode" is appended here; COD is shown only by the image
        // in the mother branch below.
        sb.append(SpTemplateUtil.background("90"));
        sb.append(PrintStringUtil.getFormat("destTeamId"));
        sb.append("\n");
        sb.append(SpTemplateUtil.background("0"));


        // The lower section starts at 340 + 160 = 500, leaving room for the third address row.
        startY += 160;
        if (mIsMomWaybill) {
	    // One full-width box with a vertical rule at x 365 replaces the two boxes of the normal
	    // layout; the QR code goes at x 370, y 505.
	    sb.append(SpTemplateUtil.box(0,startY,572,750,"1"));
            sb.append(SpTemplateUtil.line(365,startY,365,750,"1"));
            sb.append(TemplateData.getQRContentForSp(mPickupBean,"370",""+(startY + 5),mIsMomWaybill,mCurrSonIndex));

	    sb.append("\n");            
            // The label column rule is shorter here, 500 to 605, with goods limited to 5 rows.
            sb.append(SpTemplateUtil.line(40,startY,40,startY + 105,"1"));

            List<String> listName = PrintStringUtil.stringToList(TemplateFactory.getContext().getString(R.string.towed_object_text),3,1);
            String nameTemplate = TemplateData.dynamicLoading(listName,startY + 20,startX + 30,10,24,startY + 145);
            sb.append(nameTemplate);

            List<String> list = getWaybillConsignAndNumber(mPickupBean, 5);
            String contentRemak = TemplateData.dynamicLoading(list,startY + 5,20,startX + 45,55,startY + 145);
            sb.append(contentRemak);
			sb.append(getHasCollectReceiverServiceFee(mPickupBean, 80, 526));

            // From 605 the rows are: declared value at 615, weight at 655, total at 690, then a
            // full-width rule at 720. A rule at x 80 from 720 to 750 sets off the COD cell.
            startY += 105;
            sb.append(SpTemplateUtil.line(0,startY,365,startY,"1"));
            sb.append(SpTemplateUtil.text("24","0",startX + 10,startY + 10,PrintStringUtil.getFormat("declarationvalue")));
            sb.append(SpTemplateUtil.line(0,startY + 40,365,startY + 40,"1"));
            sb.append(SpTemplateUtil.text("55","0",startX + 10,startY + 50,TemplateFactory.getContext().getString(R.string.print_billing_weight) + PrintStringUtil.getFormat("weight") + "  " + TemplateFactory.getContext().getString(R.string.print_actual_weight_2)+ PrintStringUtil.getFormat("realWeight")));
            sb.append(SpTemplateUtil.line(0,startY + 75,365,startY + 75,"1"));
            sb.append(SpTemplateUtil.text("24","0",startX + 10,startY + 85,TemplateFactory.getContext().getString(R.string.print_total_price2) + PrintStringUtil.getFormat("paymentType")));
            sb.append(SpTemplateUtil.line(0,startY + 115,572,startY + 115,"1"));
	sb.append(SpTemplateUtil.line(80,startY + 115,80,750,"1"));

            // The COD image is drawn only when COD applies. The amount text at x 85 is always
            // printed, and carries only the prefix when "codFee" was not set.
            if(TemplateData.isNeedPrintCOD(mPickupBean)){
    	        sb.append(SpTemplateUtil.img("12", "36", startX + 5, startY + 115, PicUtil.getImg("sp", "COD2")));
            }
            sb.append(SpTemplateUtil.text("55","0",startX + 85,startY + 120,TemplateFactory.getContext().getString(R.string.print_fee_collection_on_delivery_money3) + PrintStringUtil.getFormat("codFee")));

            sb.append(SpTemplateUtil.text("55","0",370,startY + 120,TemplateFactory.getContext().getString(R.string.sign_text)));

        } else {
            // The child page uses one box from 500, with the sender at 520 and the sender address
            // from 550, limited at 590.
            sb.append(SpTemplateUtil.box(0,startY,572,750,"1"));
            sb.append(SpTemplateUtil.img("8","56",startX + 10,startY + 20,"000003ffc000000000001ffff80000000000f8001f0000000003c00003c00000000f000000e00000001c00000038000000380000001c0000006000000006000000c00000000300000180000000018000030000000000c000060000e0000060000e0000f0000060000c000078000030001800003c000018001800001c000018003007ffffffe00c003007ffffffe00c006007003800e004006007003000e006006007003000e0060040077ffffce00200c0027ffffe000300c00000fe00000300c00001ff00000300c00003c7e0000300c0000781f8000300c0001f007e000300c000fc001e000300c000780004000300c01ffffffff80300c00ffffffff00300c00000000c000300c00000000c00030040003ffc0c00020060007ffe0c0006006000700e0c0006006000700e0c0004003000700e0c000c0030007ffe0c000c0018007ffe0c00180018003ffc0c0018000c0000001c0030000e000001fc00700006000001f800600003000001e000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));
            sb.append(SpTemplateUtil.text("24","0",startX + 70,startY + 20,PrintStringUtil.getFormat("senderName") + " " + PrintStringUtil.getFormat("senderTel") + " " + PrintStringUtil.getFormat("senderCompany")));

            setAddrsSender(map, mPickupBean, startY + 50, startY + 90);

            sb.append(PrintStringUtil.getFormat("senderAddrs"));
            sb.append("\n");
            sb.append(SpTemplateUtil.background("120"));
            sb.append(SpTemplateUtil.zoom("4"));
            sb.append(SpTemplateUtil.setBold("1"));
            // Same bold, zoom 4, shaded child label as the normal layout, here at y 500, reset
            // straight after.
            sb.append(SpTemplateUtil.bkt("24", "0", startX + 200, startY,  TemplateFactory.getContext().getString(R.string.child)));
            sb.append(SpTemplateUtil.setBold("0"));
            sb.append(SpTemplateUtil.zoom("1"));
            sb.append(SpTemplateUtil.background("0"));

            // From 590: a rule, the centred barcode of the pickup's own waybill number at 600, and
            // the mother number at 690.
            startY += 90;
            sb.append(SpTemplateUtil.line(0,startY,572,startY,"1"));
            sb.append(SpTemplateUtil.center());//居中
            sb.append(SpTemplateUtil.barcode("B", "128", "2", "1", "80", startX, startY + 10, mPickupBean.getWaybillNo()));
            sb.append(SpTemplateUtil.text("24", "0", 0, startY + 100, PrintStringUtil.getFormat("momBillnumberFormat")));
            // Alignment returns to left so the total and signature cells use absolute x positions.
            sb.append(SpTemplateUtil.left());//居左

            // At 720 the bottom row is split at x 286 into the total on the left and the signature
            // label on the right, both in font 55.
            startY += 130;
            sb.append(SpTemplateUtil.line(0,startY,572,startY,"1"));

            sb.append(SpTemplateUtil.line(286,startY,286,750,"1"));
            sb.append(SpTemplateUtil.text("55","0",10,startY + 5,TemplateFactory.getContext().getString(R.string.print_total_price2) + PrintStringUtil.getFormat("paymentType")));
            sb.append(SpTemplateUtil.text("55","0",296,startY + 5,TemplateFactory.getContext().getString(R.string.sign_text)));
        } 

        sb.append(SpTemplateUtil.end());
        // The layout is filled from the map here, so assemblyCommand can then insert it whole as
        // "data".
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }



}

/*
 * Builds the printer command text for one international thermal waybill label, either for the
 * mother waybill or for one child waybill. The template command lines are joined into a single
 * string. A TemplateData supplies a base placeholder map, and a chain of private setters then adds
 * waybill, sender, COD, weight, charge, payment, service and remark values read from the pickup
 * bean. The filled map is finally substituted into the joined commands. Order matters: the payment
 * setter runs after the freight and total setters and may overwrite their two keys.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 国际热敏模板2
 */
public class SpIntSecondTemplate extends SpTemplate {
	/**
	 * Map key for the freight text; setFreightCharge writes it in CNY, and setPaymentMethod
	 * overwrites it for receiver-pay codes.
	 */
	public static final String FREIGHT_CHARGE = "freightCharge";
	/**
	 * Map key for the total text; it is written and overwritten the same way as FREIGHT_CHARGE.
	 */
	public static final String TOTAL_PRICE = "totalPrice";

	/**
	 * Only forwards to SpTemplate; assemblyCommand reads the inherited mPickupBean, mIsMomWaybill,
	 * mIsSignedBack, mCurrSonIndex and templateCommand fields that this sets.
	 */
	public SpIntSecondTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex,List<String> templateCommand) {
		super(pickupBean, isMomWaybill, isSignedBack, currSonIndex,templateCommand);
	}

	@Override
	protected String assemblyCommand(){
		List<String> tempSenderCommands = this.templateCommand;
		// Adds an empty element to the held command list, so the "\n" join leaves a newline after
		// the last command.
		tempSenderCommands.add("");
		String tempCommands = PrintStringUtil.join(tempSenderCommands,"\n");
		TemplateData templateData = new TemplateData();
		templateData.setMomWaybillNoForFormat(this.mPickupBean, this.mIsSignedBack);
		// 设置单号长度用于格式化
		templateData.setSonOrMomWaybillNoForFormat(this.mPickupBean, this.mIsMomWaybill, this.mIsSignedBack, this.mCurrSonIndex);
		// 仅子单设置子单号格式
		if (!this.mIsMomWaybill) {
			// The child number is formatted only for child labels; mother labels skip this step.
			templateData.setSonWaybillNoForFormat(this.mPickupBean, this.mCurrSonIndex);
		}
		templateData.setDestDeptCodeAndDestTeamId(this.mPickupBean, this.mIsSignedBack);
		templateData.setAccountId(this.mIsSignedBack);
		templateData.setPhoneLogo(this.mPickupBean);

		// The setters below add to or replace entries in this same map, so the TemplateData calls
		// above must come first.
		Map<String, Object> map = templateData.getTemplateMap();

		// 母单号、子单号、条形码、条形码数字
		setWaybillNo(map, mPickupBean);
		setOrderCityCode(map, mPickupBean);
		setSenderCompany(map, mPickupBean);
		setSenderName(map, mPickupBean);
		setSenderTel(map, mPickupBean);
		setSenderAddress(map, mPickupBean);
		setFromImg(map);
		setCOD(map, mPickupBean);
		setActualWeight(map, mPickupBean);
		setChargeableWeight(map, mPickupBean);
		setFreightCharge(map, mPickupBean);
		setTotalCharge(map, mPickupBean);
		// Must stay after setFreightCharge and setTotalCharge, because receiver-pay codes replace
		// both charge keys with destination-currency text.
		setPaymentMethod(map, mPickupBean);
		setCustId(map, mPickupBean);
		setAdditionalServices(map, mPickupBean);
		setRemark(map, mPickupBean);
		setBarcodeWidth(map, mPickupBean);
		// Substitutes the collected map values into the joined template commands.
		return PrintStringUtil.formatFromMap(map, tempCommands);
	}

	/**
	 * 设置母/子面单条形码宽度
	 *
	 * @param map
	 */
	private void setBarcodeWidth(Map<String, Object> map,PrintPickupBean mPickupBean) {
		// The barcode width is 1 when isPrint15DigitWaybill holds for this waybill and label, and
		// 2 otherwise.
		map.put("sonOrMomBillnumberBarcodeWidth", TemplateData.isPrint15DigitWaybill(mPickupBean, this.mIsMomWaybill, this.mCurrSonIndex) ? 1 : 2);
	}

	/**
	 * 设置母、子运单号
	 *
	 * @param map
	 */
	private void setWaybillNo(Map<String, Object> map,PrintPickupBean pickupBean) {
		List<String> subWaybillNoList = pickupBean.getSubWaybillNos();
		// A null child list counts as zero children, so "all" becomes 1.
		int subWaybillNum = subWaybillNoList != null ? subWaybillNoList.size() : 0;

		int index = 1;
		int all = subWaybillNum + 1;

		String momWaybillNo = pickupBean.getWaybillNo();
		// Takes the child branch only for a child label that has a child list; otherwise the
		// barcode encodes the mother number.
		if (!this.mIsMomWaybill && !(subWaybillNoList == null)) {
			String childWaybillNo = subWaybillNoList.get(this.mCurrSonIndex);
			// The piece position is 1-based, with the mother as piece 1. Example: child index 0 of
			// three children gives index 2 and all 4.
			index = this.mCurrSonIndex + 2;
			map.put("childWaybillNo", String.format("子 Child AWB %s", PrintStringUtil.formatBillNumber(childWaybillNo)));
			map.put("barCode", childWaybillNo);
			// A child line is also printed on this label, and the mother line's top margin is set
			// to 150 here, against 120 on the other branch.
			map.put("momWaybillMarginTop", 150);
		} else {
			map.put("barCode", momWaybillNo);
			map.put("momWaybillMarginTop", 120);
		}
		map.put("index", index);
		map.put("all", all);
		map.put("momWaybillNo", String.format("母 Main AWB %s", PrintStringUtil.formatBillNumber(momWaybillNo)));
	}

	/**
	 * 设置订单出库城市
	 *
	 * @param map
	 */
	private void setOrderCityCode(Map<String, Object> map,PrintPickupBean pickupBean) {
		String orderCityCode = pickupBean.getOrderCityCode();
		// An empty value leaves the key out of the map, and the same holds for the company, name,
		// customer id and remark setters.
		if (!PrintStringUtil.isEmpty(orderCityCode)) {
			map.put("orderCityCode", orderCityCode);
		}
	}

	/**
	 * 设置寄件公司
	 *
	 * @param map
	 */
	private void setSenderCompany(Map<String, Object> map,PrintPickupBean pickupBean) {
		String senderCompany = pickupBean.getDeliveryCompany();
		if (!PrintStringUtil.isEmpty(senderCompany)) {
			map.put("senderCompany", senderCompany);
		}
	}

	/**
	 * 设置寄件人
	 *
	 * @param map
	 */
	private void setSenderName(Map<String, Object> map,PrintPickupBean pickupBean) {
		String senderName = pickupBean.getDeliveryContact();
		if (!PrintStringUtil.isEmpty(senderName)) {
			map.put("senderName", senderName);
		}
	}

	/**
	 * 设置寄件人号码
	 *
	 * @param map
	 */
	private void setSenderTel(Map<String, Object> map,PrintPickupBean pickupBean) {
		String senderTel = pickupBean.getDeliveryMobile();
		// The mobile number is preferred, with the landline as fallback; if both are empty, no
		// senderTel key is set.
		if (PrintStringUtil.isEmpty(senderTel)) {
			senderTel = pickupBean.getDeliveryTel();
		}
		if (PrintStringUtil.isEmpty(senderTel)) {
			return;
		}
		map.put("senderTel", senderTel);
	}

	/**
	 * 设置寄件地址
	 *
	 * @param map
	 */
	private void setSenderAddress(Map<String, Object> map,PrintPickupBean pickupBean) {
		String addr = pickupBean.getDeliveryAddr();

		// The English shipper address from the international bean replaces the delivery address
		// whenever it is non-empty.
		if(pickupBean.getPrintInterEleBean() != null && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getShipperAddressEn())){
			addr =  pickupBean.getPrintInterEleBean().getShipperAddressEn();
		}
		// 隐私地址信息隐藏
		if (TemplateData.isGproject(this.mPickupBean)) {
			addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, this.mPickupBean.isToTw());
		}

		// 长度控制在一定范围内
		String[] array = addr.split(" ");
		StringBuilder subString1 = new StringBuilder();
		StringBuilder subString2 = new StringBuilder();
		int count = 0, index = 0;
		// Whole space-separated words go to the first part while the running length, each word
		// plus one space, stays within 38. Example: words of 20 and 20 characters give counts 21
		// and then 42, so only the first word fits. A rejected word still raises count above 38,
		// which ends the loop.
		while (count <= 38 && index < array.length) {
			count += array[index].length() + 1;
			if (count <= 38) {
				subString1.append(array[index]);
				subString1.append(" ");
				index++;
			}
		}
		// Every word not taken by the first loop goes to the second part. If the first word alone
		// is longer than 37 characters, the whole address lands here.
		while (index < array.length) {
			subString2.append(array[index]);
			subString2.append(" ");
			index++;
		}
		// Each part is split with its own limit, 19 for the first and 13 for the second. The two
		// rendered blocks are then concatenated under "addrs".
		List<String> subList1 = PrintStringUtil.stringToList(subString1.toString(), 1, 19);
		List<String> subList2 = PrintStringUtil.stringToList(subString2.toString(), 1, 13);
		String subAddrs1 = TemplateData.dynamicLoading(subList1, 248, 30, 115, 24, 278);
		String subAddrs2 = TemplateData.dynamicLoading(subList2, 278, 30, 115, 24, 310);
		map.put("addrs", subAddrs1 + subAddrs2);
		//寄件人国家 邮编
		if(pickupBean.getPrintInterEleBean() != null){
			map.put("senderCountry", pickupBean.getPrintInterEleBean().getSenderCountry());
			map.put("senderZipCode", pickupBean.getPrintInterEleBean().getSenderZipCode());
		}
	}

	/**
	 * 设置寄件Logo
	 *
	 * @param map
	 */
	private void setFromImg(Map<String, Object> map) {
		// Fixed hex image data for the sender logo placeholder.
		map.put("imgflagCollect", "000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000");
	}

	/**
	 * 设置COD
	 *
	 * @param map
	 */
	private void setCOD(Map<String, Object> map,PrintPickupBean pickupBean) {
		// The COD amount is attribute1 of the "IN01" service entry, and the currency comes from
		// the international bean's declared currency.
		if(TemplateData.isNeedPrintCOD(pickupBean)){
			Map<?, ?> adds = PrintUtil.OrderServices2Map(pickupBean.getAddServiceDetail());
			String CODFee = ((PrintAddServiceVoReq) adds.get("IN01")).getAttribute1();
			String declaredCurrency = pickupBean.getPrintInterEleBean().getDeclaredcurrency();
			map.put("CODTitle", "COD");
			map.put("codFee", CODFee);
			map.put("declaredCurrency", declaredCurrency);
		}
	}

	/**
	 * 设置实际重量
	 *
	 * @param map
	 */
	private void setActualWeight(Map<String, Object> map,PrintPickupBean pickupBean) {
		BigDecimal actualWeight = pickupBean.getRealWeight();
		if (actualWeight != null) {
			double actualWeightD = actualWeight.doubleValue();
			// A null weight leaves the key unset, and zero or negative weight prints as the
			// integer 0. setChargeableWeight applies the same rule to package weight.
			if (actualWeightD > 0) {
				map.put("actualWeight", PrintStringUtil.getDoubleToStr(actualWeightD));
			} else {
				map.put("actualWeight", 0);
			}
		}
	}

	/**
	 * 设置可计费重量
	 *
	 * @param map
	 */
	private void setChargeableWeight(Map<String, Object> map,PrintPickupBean pickupBean) {
		BigDecimal pkgWeight = pickupBean.getPkgWeight();
		if (pkgWeight != null) {
			double pkgWeightD = pkgWeight.doubleValue();
			if (pkgWeightD > 0) {
				map.put("chargeableWeight", PrintStringUtil.getDoubleToStr(pkgWeightD));
			} else {
				map.put("chargeableWeight", 0);
			}
		}
	}

	/**
	 * 设置运单运费
	 *
	 * @param map
	 */
	private void setFreightCharge(Map<String, Object> map,PrintPickupBean pickupBean) {
		BigDecimal pkgFreight = pickupBean.getPkgFreight();
		if (pkgFreight != null) {
			double pkgFreightD = pkgFreight.doubleValue();
			// Positive freight prints with a " CNY" suffix, and zero or negative prints as "0
			// CNY".
			if (pkgFreightD > 0) {
				map.put(FREIGHT_CHARGE, String.format("%s CNY", PrintStringUtil.getDoubleToStr(pkgFreightD)));
			} else {
				map.put(FREIGHT_CHARGE, "0 CNY");
			}
		}
	}

	/**
	 * 设置合计
	 *
	 * @param map
	 */
	private void setTotalCharge(Map<String, Object> map,PrintPickupBean pickupBean) {
		double totalCharge = pickupBean.getTotalFee();
		// Unlike freight, a total of zero or below is stored as the bare integer 0, with no
		// currency suffix.
		if (totalCharge > 0) {
			map.put(TOTAL_PRICE, String.format("%s CNY", PrintStringUtil.getDoubleToStr(totalCharge)));
		} else {
			map.put(TOTAL_PRICE, 0);
		}
	}

	/**
	 * 设置付款方式
	 * @param map
	 */
	private void setPaymentMethod(Map<String, Object> map,PrintPickupBean pickupBean){
		if (map != null && this.mPickupBean != null) {
			String mPayMethodStr = "";
			String mPayMethod = this.mPickupBean.getPayMethod();
			if (!PrintStringUtil.isEmpty(mPayMethod)) {
				// Pay codes 1, 6, 7, 10 and 4 all give the shipper-pay label, 2 and 15 the
				// receiver-pay label, and 3 the third-party label. Any other or empty code gives
				// an empty payment type.
				if ("1".equals(mPayMethod) || "6".equals(mPayMethod) || "7".equals(mPayMethod)|| "10".equals(mPayMethod)) {
					mPayMethodStr = "寄付 Shipper Pay";
				} else if ("2".equals(mPayMethod) || "15".equals(mPayMethod)) {
					mPayMethodStr = "到付 Recceiver Pay";
					// 到付时运费和合计按收件国货币打印
					double pkgFreightD = pickupBean.getDestPkgFreight();
					// Negative destination amounts are clamped to 0 before formatting with the
					// destination currency name. Example: -5 prints as "0" followed by the
					// currency.
					pkgFreightD = pkgFreightD > 0 ? pkgFreightD : 0;
					double mTotalFeeD = pickupBean.getDestTotalFee();
					mTotalFeeD = mTotalFeeD > 0 ? mTotalFeeD : 0;
					String currency = pickupBean.getDestCurrencyName();
					map.put(FREIGHT_CHARGE, PrintStringUtil.getDoubleToStr(pkgFreightD) + " " + currency);
					map.put(TOTAL_PRICE, PrintStringUtil.getDoubleToStr(mTotalFeeD) + " " + currency);
				} else if ("4".equals(mPayMethod)) {
					mPayMethodStr = "寄付 Shipper Pay";
				} else if ("3".equals(mPayMethod)) {
					mPayMethodStr = "转第三方 3rd Pay";
				}
			}
			map.put("paymentType", mPayMethodStr);
		}
	}

	/**
	 * 设置客户编号
	 * @param map
	 */
	private void setCustId(Map<String, Object> map,PrintPickupBean pickupBean) {
		String custId = pickupBean.getCustId();
		if (!PrintStringUtil.isEmpty(custId)) {
			map.put("custId", custId);
		}
	}

	/**
	 * 设置服务产品
	 *
	 * @param map
	 */
	private void setAdditionalServices(Map<String, Object> map,PrintPickupBean pickupBean) {
		List<PrintAddServiceVoReq> mList =pickupBean.getAddServiceDetail();
		StringBuilder adsList = new StringBuilder();
		// Each known service type appends its abbreviation and a space, so repeated types repeat
		// their abbreviation. Unknown types are skipped, and an empty list yields "".
		for (int i = 0; i < mList.size(); i++) {
			String mFeeCode = mList.get(i).getServiceType();
			switch (mFeeCode) {
				case "IN16":
				case "IN12":
					adsList.append("RAS ");
					break;
				case "IN02":
					adsList.append("SPP ");
					break;
				case "IN15":
					adsList.append("FSC ");
					break;
				case "IN23":
					adsList.append("OOS ");
					break;
				case "IN104":
					adsList.append("PSS ");
					break;
				case "IN38":
					adsList.append("RS ");
					break;
				case "IN59":
					adsList.append("DSS ");
					break;
				// IN105 prints the same "DSS " abbreviation as IN59.
				case "IN105":
					adsList.append("DSS ");
					break;
				case "IN107":
					adsList.append("OPSS ");
					break;
			}
		}
		map.put("adsList", adsList.toString());
	}

	/**
	 * 设置备注
	 * @param map
	 */
	private void setRemark(Map<String, Object> map,PrintPickupBean pickupBean) {
		String remark = pickupBean.getRemark();
		if (!PrintStringUtil.isEmpty(remark)){
			// The remark is read from the bean a second time instead of reusing the local value.
			map.put("remark", pickupBean.getRemark());
		}
	}
}

/*
 * Base for templates that turn one waybill into printer command text. It holds the waybill bean
 * and copy flags that subclasses read while building their commands. getPrintTemplateText returns
 * the subclass's assemblyCommand result, turning null into an empty string. It also supplies
 * shared map setters that subclasses may override.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.List;
import java.util.Map;

public abstract class SpTemplate {

    protected PrintPickupBean mPickupBean;//运单信息
    protected boolean mIsMomWaybill;
    protected boolean mIsSignedBack;
    protected int mCurrSonIndex;
    /**
     * Command lines the subclass joins and formats; the list is kept as passed in, so a subclass
     * that appends to it changes the caller's list.
     */
    protected List<String> templateCommand;

    public SpTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        this.templateCommand = templateCommand;
        mPickupBean = pickupBean;
        mIsMomWaybill = isMomWaybill;
        mIsSignedBack = isSignedBack;
        mCurrSonIndex = currSonIndex;
    }

    /**
     * 打印指令
     *
     * @return
     */
    public String getPrintTemplateText() {
        StringBuilder stringBuilder = new StringBuilder();

        String assemblyCommand = assemblyCommand();
        // A null from assemblyCommand yields an empty string.
        if (assemblyCommand != null) {
            stringBuilder.append(assemblyCommand);
        }
        return stringBuilder.toString();
    }

    protected abstract String assemblyCommand();

    /**
     * 子联或其他地方放母单号
     *
     * @param map
     * @param isMomWaybill
     */
    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        // Mother waybills get 165, other copies 190.
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 165 : 190);
    }

    protected void setConsigneeAddr(Map<String, Object> map, PrintPickupBean mPickupBean, boolean isSender, boolean isSecret) {
        if (map != null && mPickupBean != null) {
            String mAddress = mPickupBean.getConsigneeAddr();
            if (!PrintStringUtil.isEmpty(mAddress)) {
                // G-project addresses are starred by hidePrintSecretAddressToStar, which takes
                // precedence over secret mode.
                if (TemplateData.isGproject(mPickupBean)) {
                    mAddress = PrintStringUtil.hidePrintSecretAddressToStar(mAddress, mPickupBean.isToTw());
                } else if (isSecret) {
                    String mAddr = mPickupBean.getConsigneeAddr();
                    String mSimpleAddr = mPickupBean.getSimpleConsigneeAddr();
                    String mProvince = mPickupBean.getConsigneeProvince();
                    String mCity = mPickupBean.getConsigneeCity();
                    String mCounty = mPickupBean.getConsigneeCounty();
                    mAddress = PrintStringUtil.hideSimpleAddr(mAddr, mSimpleAddr, mProvince, mCity, mCounty, mPickupBean.isToTw());
                }
                map.put("consigneeAddress", mAddress);
                // The address, masked or not, is split by stringToList with 2 and either 28 for
                // the sender layout or 12 otherwise. Each part is stored as consigneeAddress0,
                // consigneeAddress1 and so on, alongside the whole text.
                List<String> consigneeAddress = PrintStringUtil.stringToList(mAddress, 2, (isSender ? 28 : 12));
                for (int i = 0; i < consigneeAddress.size(); i++) {
                    map.put("consigneeAddress" + i, consigneeAddress.get(i));
                }
            }
        }
    }
}

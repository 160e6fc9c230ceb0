package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PicBean;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 附加联 (SP): the sender's part of the label with the added services, remarks and mark pictures.
 * The values are formatted into the command text (command_sp_additional, or
 * command_sponlypic_additional when only pictures are printed); subclasses that are given the
 * plain data command draw the whole label as "data".
 */
public class SpAdditionalTemplate extends SpTemplate {

    public SpAdditionalTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        List<String> commands = new ArrayList<>(templateCommand);
        commands.add("");
        String tempCommands = PrintStringUtil.join(commands, "\n");

        TemplateData templateData = new TemplateData();
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        templateData.setPkgWeight(mPickupBean);
        templateData.setTotalFee(mPickupBean);
        templateData.setAccountId(mIsSignedBack);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        templateData.setCompleteTime(mPickupBean);
        templateData.getPayMethodAndMoney(mPickupBean);

        Map<String, Object> map = templateData.getTemplateMap();
        map.put("senderName", TemplateData.getDeliveryContact(mPickupBean, false));
        map.put("senderTel", TemplateData.getDeliveryPhone(mPickupBean));
        map.put("senderCompany", TemplateData.getDeliveryCompany(mPickupBean, 18));
        map.put("addrs", TemplateData.dynamicLoading(
                PrintStringUtil.stringToList(TemplateData.getDeliveryAddrs(mPickupBean, false), 2, 20), 230, 30, 10, 24, 290));
        map.put("contents", TemplateData.dynamicLoading(getContents(), 310, 28, 10, 24, 480));
        map.put("pics", getPics(map, 400));
        map.put("data", getData(map));
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /** The added services, then the remark, as lines. */
    protected List<String> getContents() {
        List<String> lines = new ArrayList<>();
        for (String tag : TemplateData.getAdditionItemTag(mPickupBean, mIsSignedBack, false)) {
            lines.addAll(PrintStringUtil.stringToList(tag, 1, 28));
        }
        String msg = TemplateData.getMsg(mPickupBean);
        if (!PrintStringUtil.isEmpty(msg)) {
            lines.addAll(PrintStringUtil.stringToList(msg, 2, 28));
        }
        return lines.size() > 6 ? new ArrayList<>(lines.subList(0, 6)) : lines;
    }

    /** The mark pictures side by side from y, three at most. */
    protected String getPics(Map<String, Object> map, int y) {
        StringBuilder sb = new StringBuilder();
        List<PicBean> pics = TemplateData.getPicList(mPickupBean);
        for (int i = 0; i < pics.size() && i < 3; i++) {
            PicBean pic = pics.get(i);
            sb.append(SpTemplateUtil.img(pic.getPicW(), pic.getPicH(), 10 + i * 150, y, PicUtil.getImg(PicUtil.SP, pic.getPicConstantName())));
        }
        return sb.toString();
    }

    /** The whole label for the plain data command; none here, the command text has the layout. */
    protected String getData(Map<String, Object> map) {
        return "";
    }
}

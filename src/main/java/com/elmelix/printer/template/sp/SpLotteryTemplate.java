/*
 * Builds the printer command text for a lottery ticket label by filling placeholders in the
 * supplied template lines. assemblyCommand joins the template lines. Each private setter then
 * reads the ticket from mPickupBean's lottery and puts one formatted string into a shared map
 * under its own key. formatFromMap finally substitutes those values into the joined text.
 * setWayOfPlaying builds the largest value: a block of drawing commands for the number rows, claim
 * QR code, a dot pattern from getLattice, an image and the wrapped notice text, stacked top to
 * bottom with y positions derived from the row count.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.bean.QrInfoBean;
import com.elmelix.printer.template.utils.LotteryUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 彩票模板  标签打印
 */
public class SpLotteryTemplate extends SpTemplate {

    /*一、本彩票是兑奖凭证，不予挂失；中奖彩票以当期开奖之日起60个自然日为兑奖期，逾期不兑奖的视为弃奖；
    彩票因玷污、损坏等不能正确识别的不能兑奖；凡涂改、伪造彩票冒领奖金者必究。
	二、自助兑奖方式：
	1、登录咸阳福彩公众号进入“顺手彩 — 个人中心 — 彩票兑奖”扫描本彩票上方的“扫码兑奖”二维码
	2、登录顺丰金融APP，点击“扫一扫”。*/

    private String msg1 = "一、本彩票是兑奖凭证，不予挂失；中奖彩票以当期开奖之日起60个自然日为兑奖期，逾期不兑奖的视为弃奖；彩票因玷污、损坏等不能正确识别的不能兑奖；凡涂改、伪造彩票冒领奖金者必究。";
    /**
     * Second notice paragraph; both msg fields are wrapped into lines and printed below the lower
     * separator by setWayOfPlaying.
     */
    private String msg2 = "二、自助兑奖方式：1、登录咸阳福彩公众号进入“顺手彩 — 个人中心 — 彩票兑奖”扫描本彩票上方的“扫码兑奖”二维码2、登录顺丰金融APP，点击“扫一扫”。";

    public SpLotteryTemplate(PrintPickupBean printPickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(printPickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // Without lottery data nothing is printed; every setter below dereferences getLottery(),
        // so this guard must run first.
        if (mPickupBean.getLottery() == null) {
            return "";
        }

        // This is the same list object held by the base class, not a copy, so the blank line added
        // next is added to that list itself.
        List<String> tempSenderCommands = templateCommand;
        // The trailing empty element makes the joined text end with a newline after the last
        // template line.
        tempSenderCommands.add("");
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");

        // Each setter writes a distinct key, so their order does not matter; the keys must match
        // the placeholder names used in the template.
        Map<String, Object> map = new HashMap<>();

        /*设置玩法名*/
        setPlayName(map, mPickupBean);
        /*設置站号*/
        setStationId(map, mPickupBean);
        /*设置票号*/
        setTicketCode(map, mPickupBean);
        /*设置售票信息*/
        setSellDateTime(map, mPickupBean);
        /*设置有效期*/
        setValidTermCode(map, mPickupBean);
        /*设置投注金额*/
        setBetMoney(map, mPickupBean);
        /*设置彩票选号区域 二维码*/
        setWayOfPlaying(map, mPickupBean);

        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /*设置玩法名*/
    private void setPlayName(Map<String, Object> map, final PrintPickupBean pickupBean) {
        String palyCName = pickupBean.getLottery().getTicket().getPlayCName();
        String lotteryName = LotteryUtil.getTicketName(pickupBean.getLottery().getTicket().getBetType(), pickupBean.getLottery().getTicket().getPlayId());

        StringBuilder builder = new StringBuilder();
        builder.append(TemplateFactory.getContext().getString(R.string.play_name)).append(palyCName);

        // The mapped name is appended after a dash only when getTicketName returns something
        // non-empty, giving label + playCName + "-" + name; otherwise just label + playCName.
        if (!PrintStringUtil.isEmpty(lotteryName)) {
            builder.append("-").append(lotteryName);
        }

        map.put("playName", builder.toString());
    }

    /*設置站号*/
    private void setStationId(Map<String, Object> map, final PrintPickupBean pickupBean) {
        map.put("stationId", TemplateFactory.getContext().getString(R.string.ticket_no) + pickupBean.getLottery().getTicket().getStationId());
    }

    /*设置票号*/
    private void setTicketCode(Map<String, Object> map, final PrintPickupBean pickupBean) {
        // The raw ticket code is grouped with addDivision using "-" and 4; getLattice later strips
        // dashes from the raw code, not from this result.
        String ticketCode = PrintStringUtil.addDivision(pickupBean.getLottery().getTicket().getTicketCode(), "-", 4);
        String additionalCode = pickupBean.getLottery().getTicket().getAdditionalCode();
        String securityCode = pickupBean.getLottery().getTicket().getSecurityCode();

        // Printed as three slash-separated parts; a null part would appear as the text null
        // through string concatenation.
        map.put("ticketCode", ticketCode + "/" + additionalCode + "/" + securityCode);
    }

    /**
     * 设置售票信息
     */
    private void setSellDateTime(Map<String, Object> map, final PrintPickupBean pickupBean) {
        String sellTermCode = pickupBean.getLottery().getTicket().getSellTermCode();
        int runCode = pickupBean.getLottery().getTicket().getRunCode();
        String sellDateTime = pickupBean.getLottery().getTicket().getSellDateTime();

        // Layout: label, sell term code, a dash, run code, two spaces, then the sale date-time.
        map.put("sellDateTime", TemplateFactory.getContext().getString(R.string.selling) + sellTermCode + "-" + runCode + "  " + sellDateTime);
    }

    /**
     * 设置有效期
     */
    private void setValidTermCode(Map<String, Object> map, final PrintPickupBean pickupBean) {
        String validTermCode = pickupBean.getLottery().getTicket().getValidTermCode();
        String drawDate = pickupBean.getLottery().getTicket().getDrawDate();

        map.put("validTermCode", TemplateFactory.getContext().getString(R.string.sales) + validTermCode + " " + drawDate);
    }

    /**
     * 设置投注金额
     */
    private void setBetMoney(Map<String, Object> map, final PrintPickupBean pickupBean) {
        // The division binds before the string concatenation, so the bet amount is divided by 100
        // first and only then suffixed with 元.
        map.put("betMoney", TemplateFactory.getContext().getString(R.string.money) + pickupBean.getLottery().getTicket().getBetMoney() / 100 + "元");
    }

    /**
     * 设置玩法信息 点阵
     */
    private void setWayOfPlaying(Map<String, Object> map, final PrintPickupBean pickupBean) {

        StringBuilder topPlaying = new StringBuilder();
        // Origin of the number rows; the QR code below shares the same top of 190.
        int marginLeft = 20;
        int marginTop = 190;
        List<String> lottList = LotteryUtil.getLotteryTemplate(pickupBean.getLottery(), marginLeft, marginTop);
        if (lottList != null && !lottList.isEmpty()) {
            // Bold is switched on only around the number rows and only when there are rows, then
            // switched off so later elements print normally.
            topPlaying.append("SETBOLD 1\n");
            for (String playing : lottList) {
                topPlaying.append(playing);
            }
            topPlaying.append("SETBOLD 0\n");
        }

        // Row count with a floor of 5, e.g. 3 rows give 5 and 8 rows give 8; the floor keeps the
        // separator at y 360 or lower, beneath the caption fixed at y 320.
        int line = lottList == null ? 0 : lottList.size();
        if (line < 5) {
            line = 5;
        }
        QrInfoBean qrInfo = pickupBean.getLottery().getQrInfo();
        // Payload: QR code, "|", city code, ",", order code, a fixed literal tag, then the
        // terminal MAC, or nothing when that is empty.
        String qrcode = qrInfo.getQrCode() + "|" + qrInfo.getCityCode() + "," + pickupBean.getLottery().getOrderCode() + "|sfwellot," + (PrintStringUtil.isEmpty(pickupBean.getLottery().getTerminalMac()) ? "" : pickupBean.getLottery().getTerminalMac());
        topPlaying.append(SpTemplateUtil.qrData("2", "3", 420, marginTop, qrcode));
        // The caption's y of 320 is fixed and does not move with marginTop or the row count.
        topPlaying.append(SpTemplateUtil.text("24", "0", 425, 320, "扫码兑奖"));


        // Separator below the rows at 190 + line*30 + 20, i.e. 30 dots per row: 5 rows give y 360,
        // 8 rows give y 450.
        topPlaying.append(SpTemplateUtil.line(0, marginTop + (line * 30) + 20, 572, marginTop + (line * 30) + 20, "1"));

        /*点阵图*/
        marginTop = marginTop + (line * 30) + 20 + 10;
        // The dot pattern and the image both start 10 below the separator, e.g. y 370 for 5 rows.
        topPlaying.append(getLattice(pickupBean, 20, marginTop));
        // Fixed bitmap drawn right of the dot pattern at x 440, 5 above its top.
        topPlaying.append(SpTemplateUtil.img("12", "100", 440, marginTop - 5, "0000000000000000000000000000000000000000000000000000000000000000000000000000000000e0320000000000000000002fe03f500000000000000000fff07ff80000000000000000fff07ff8000000000000000037f03ff000000000000000c037f07ef008000000000001e07ff07ff01c000000000007e07ff07ef03f80000000001ff03ff87ff07f80000000003fb83ff8fff0cf0000000000ff583bf8fcf0fff8000000007ffc1bf035e0fbf00000000073fe180000e3fc40000000003ffe00000003ffe00000000039fe00000003fbc0000000001dfc00000000f180000000180ff0000000003b806000003c0fe0000000001f80f000007e0780000000000e03f80001e78200000000000007f80001e3c00000000000001ffc0001f1e00000000000001ffe0001f8e00000000000007fff00033dc00000000000003fff00070f80000007ffc0000fff80078780000007ffc0001ffe0001e78000000fffc0000ffc0000fe0000000fff800001f000003c0000001fff800003e00000180000001ff0000003400000000000001e7ff80001800000000000003efff80000000000000000003efff80000000000000000003dfff00000000000000000007dfff00000000000000000007de0000000000000000003fefbeffff80000001f00001ffefbdffffe0000003f8000fffcf7dfffff001e003f8001fffdf7dfffff801fe031c007fffdf7bfffffc007f031c00ffffbefbfffffe007c03b801ffffbef7ffffff00f0037801ffffbdf7ffffff00e0007003ffff7df7ffffff0000000007ffff7defffffff807703f807fffe7befffdfff807f07f807ffe0fbffff87ff80ff07f80fffc0ffdfff07ff80ec00c00fff81f7dfff07ff80ec00c00fff01f7ffff07ff80ff07f80fff01efbffe0fff80ff07f80fff03efbffe0fff800004000fff03ff7ffc1fff00c0000807ff83df7ffcffff00fb03f807fff7dfffffffff00ff03f807ffe7befffffffe00f6038003ffefbefffffffc01fe000c03ffcffdfffffff801fe007e01ffcf7dfffffff0001e01fe00ffdf7fffffffe0038001fc007f9efbffffff800300003a001fbefffffffe0003c0007f0001bfffffe0000007f000ff000001f7ffc0000006f80078000001ffffc0000006380060000003efff8000000800001fc00003ffff8000001c00003fe00003ffff8000001800003dc000001fff0000003c00000f8000001fff0000007f00000f0000003ffe0000006780000f0000003ffe000000038000060400007ffe000001e00000000e00007ffc000003f00000000e00007ffc000007780000001dc0000000000006380000001fc0000000000007180000003f90000000000007f80000003ff8000000000083f00000003bf60000000001c1e000000007ef8000000000e200000000078fc000000000f700000000031ed8000000e07e00000000001f98000007e03c00000000003b387800f7a01800000000003c30fce7f7e00000000000000f70ede3fbe00000000000000770f9f333b8000000000000007cf9f3f1f8000000000000003fc9f3f9f0000000000000000dc3f3b9800000000000000000c3fb98000000000000000000031900000000000000000000000000000000000000000000000000000000000000000000000000000000000"));

        // Second separator 100 below the pattern top, e.g. y 470 for 5 rows; the notes then start
        // 15 below it.
        topPlaying.append(SpTemplateUtil.line(0, marginTop + 100, 572, marginTop + 100, "1"));

        marginTop = marginTop + 100 + 15;

        /*注意事项*/
        List<String> msgsList = new ArrayList<>();
        // Both notices are wrapped with the same stringToListNoEmpty arguments and concatenated,
        // so msg2's lines follow msg1's.
        msgsList.addAll(PrintStringUtil.stringToListNoEmpty(msg1, 5, 33));
        msgsList.addAll(PrintStringUtil.stringToListNoEmpty(msg2, 5, 33));

        topPlaying.append(TemplateData.dynamicLoading(msgsList, marginTop, 25, 20, 55, 750));

        // Everything from the number rows to the notes fills the single lattice placeholder.
        map.put("lattice", topPlaying.toString());

    }

    /**
     * Turns the ticket code's hex digits into a grid of printed dots, or returns an empty string
     * when the code is empty or yields no elements.
     */
    private String getLattice(PrintPickupBean pickupBean, int left, int top) {

        // Command prefix; each emitted line appends x, y and the fixed bitmap data to it.
        String s = "EG 4 12 ";

        String ffff = "fff00000fff00000fff00000fff00000fff00000fff00000fff00000fff00000fff00000fff00000fff00000fff00000";
        String noData = "";

        if (PrintStringUtil.isEmpty(pickupBean.getLottery().getTicket().getTicketCode())) {
            return noData;
        }

        // Dashes are removed so each remaining character becomes one column.
        String lotteryNumber = pickupBean.getLottery().getTicket().getTicketCode().replace("-", "");

        String[] nubmers = PrintStringUtil.stringToStringArray(lotteryNumber);

        if (nubmers == null || nubmers.length <= 0) {
            return noData;
        }

        /*(-1)为头部补一列全点*/
        List<int[]> lst = new ArrayList<>();
        // Walks the digits from last to first, so the last digit becomes the leftmost column; the
        // final pass with i = -1 adds the all-dots column at the far right.
        for (int i = nubmers.length - 1; i >= -1; i--) {

            int[] yn = new int[5];

            if (i == -1) {
                yn[0] = 1;
                yn[1] = 1;
                yn[2] = 1;
                yn[3] = 1;
                yn[4] = 1;
            } else {

                /*16进制转为2进制，按位生成点*/
                String scale = PrintStringUtil.HToB(nubmers[i]);

                String[] sig = PrintStringUtil.stringToStringArray(scale);
                // The four binary digits are stored reversed, so the lowest bit is row 0 at the
                // top, and row 4 is always set. For example, if HToB gives 0011, the column
                // becomes 1,1,0,0,1. Any other length leaves the whole column blank, bottom row
                // included. A non-digit element would make parseInt throw.
                if (sig != null && sig.length == 4) {
                    yn[0] = Integer.parseInt(sig[3]);
                    yn[1] = Integer.parseInt(sig[2]);
                    yn[2] = Integer.parseInt(sig[1]);
                    yn[3] = Integer.parseInt(sig[0]);
                    yn[4] = 1;
                }
            }

            lst.add(yn);
        }

        StringBuffer str = new StringBuffer();

        for (int i = 0; i < lst.size(); i++) {

            int[] yn = lst.get(i);
            for (int j = 0; j < yn.length; j++) {
                int yns = yn[j];
                if (yns == 1) {
                    // Each set dot prints the fixed bitmap on an 18-dot grid: column i, row j goes
                    // to (left + 18i, top + 18j). So n digits span (n+1)*18 across and 90 down.
                    str.append(s + (left + i * 18) + " " + (top + j * 18) + " " + ffff);
                    str.append("\n");
                }
            }
        }


        return str.toString();
    }
}

/*
 * Turns a lottery ticket's bet codes into a list of printable text commands for three lottery
 * kinds, chosen by play id: 1 is double-colour ball (双色球), 2 is 3D (福彩3D) and 3 is seven-happy
 * (七乐彩). getLotteryTemplate checks the bean, then dispatches by play id and bet type (single,
 * multiple, banker-drag) to a layout method. Each layout method parses the raw code string with
 * getSSQCode or getD3Code, wraps the numbers with lineFeed or lineFeed3D, and emits one
 * SpTemplateUtil.text result per piece at coordinates that step down 30 per row. getTicketName
 * separately maps the same ids to a display name. The class holds no mutable state, so calls need
 * no particular order.
 */
package com.elmelix.printer.template.utils;

import com.elmelix.printer.template.bean.BetCodeBean;
import com.elmelix.printer.template.bean.LotteryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 彩票投注内容打印模板工具类
 */
public class LotteryUtil {
	/**
	 * 红球胆码
	 */
	private static final int RED1 = 1;
	/**
	 * 红球号码(拖码)
	 */
	private static final int RED2 = 2;
	/**
	 * 蓝球号码
	 */
	private static final int BLUE = 3;
	/**
	 * Keys 4 to 6 hold the hundreds, tens and units digit groups that getD3Code produces; they
	 * share the map type with keys 1 to 3 but never appear in the same map.
	 */
	private static final int HUNDRED = 4;
	private static final int TEN = 5;
	private static final int BITS = 6;

	/**
	 * <p>
	 * Description: 根据彩种和投注方式获取玩法名称<br>
	 * </p>
	 * 
	 * @param ticketType
	 * @param playId
	 */
	public static String getTicketName(int ticketType, int playId) {
		// Starts empty so that any unlisted combination returns the empty string rather than null.
		String ticketName = "";

		// playId picks the lottery in the same way as getLotteryTemplate (1 double-colour, 2 3D, 3
		// seven-happy), and ticketType picks the bet form within it; 3D is the only lottery with
		// more forms than 1 to 3.
		if (playId == 1) {
			switch (ticketType) {
			case 1:
				ticketName = "单式";
				break;
			case 2:
				ticketName = "复式";
				break;
			case 3:
				ticketName = "胆拖";
				break;
			}
		} else if (playId == 2) {
			switch (ticketType) {
			case 1:
				ticketName = "单式";
				break;
			case 2:
				ticketName = "复式";
				break;
			case 3:
				ticketName = "胆拖";
				break;
			case 4:
				ticketName = "包点";
				break;
			case 5:
				ticketName = "按位包号";
				break;
			case 7:
				ticketName = "猜奇偶";
				break;
			case 8:
				ticketName = "猜大小";
				break;
			case 10:
				ticketName = "和数";
				break;
			case 11:
				ticketName = "包选";
				break;
			case 12:
				ticketName = "1D";
				break;
			case 13:
				ticketName = "猜1D";
				break;
			case 14:
				ticketName = "2D";
				break;
			case 15:
				ticketName = "猜2D";
				break;
			case 16:
				ticketName = "通选";
				break;
			case 17:
				ticketName = "猜3同";
				break;
			case 18:
				ticketName = "拖拉机";
				break;
			}
		} else if (playId == 3) {
			switch (ticketType) {
			case 1:
				ticketName = "单式";
				break;
			case 2:
				ticketName = "复式";
				break;
			case 3:
				ticketName = "胆拖";
				break;
			}
		}
		return ticketName;
	}

	/**
	 * <p>
	 * Description: 按彩种生成投注内容打印模板<br>
	 * </p>
	 */
	public static List<String> getLotteryTemplate(LotteryBean bean, int startX, int startY) {
		List<String> list = new ArrayList<>();

		// A null bean, ticket or empty code list gives an empty list, never null, so callers can
		// append the result directly.
		if (bean == null || bean.getTicket() == null) {
			return list;
		}
		int serialCode = bean.getTicket().getPlayId();
		int betType = bean.getTicket().getBetType();
		List<BetCodeBean> betCodeList = bean.getTicket().getBetCode();
		// This check guarantees the layout methods below a non-empty list, which they rely on when
		// they read element 0.
		if (betCodeList == null || betCodeList.isEmpty()) {
			return list;
		}
		// An unknown play id falls through and returns the empty list created above.
		if (serialCode == 1) {
			list = getSsqTemplate(betType, betCodeList, startX, startY);
		} else if (serialCode == 2) {
			list = get3DTemplate(betType, bean, startX, startY);
		} else if (serialCode == 3) {
			list = getQlcTemplate(betType, betCodeList, startX, startY);
		}

		return list;
	}
	
	
	
	/**
	 * <p>
	 * Description:双色求<br>
	 * </p>
	 */
	private static List<String> getSsqTemplate(int betType, List<BetCodeBean> betCodeList, int startX, int startY) {
		List<String> list = new ArrayList<String>();

		switch (betType) {
		case 1:
			// Single bets get one row per entry, labelled A to E in order, so this branch handles
			// at most five entries.
			String[] labels = { "A.", "B.", "C.", "D.", "E." };
			for (int i = 0; i < betCodeList.size(); i++) {
				Map<Integer, String> map = getSSQCode(betCodeList.get(i).getCode());
				if (map == null) {
					continue;
				}
				// Rows are 30 units apart, so with startY 100 the third entry (i = 2) lands at y
				// 160.
				int y = startY + i * 30;
				// Red and blue numbers arrive comma-separated; commas become spaces and the
				// multiplier is appended in brackets, e.g. "A.01 02 03 04 05 06 - 07 (2)".
				String content = labels[i] + map.get(RED2).replace(",", " ") + " - " + map.get(BLUE).replace(",", " ")
						+ " (" + betCodeList.get(i).getMulti() + ")";
				list.add(SpTemplateUtil.text("24", "0", startX, y, content));
			}
			break;
		case 2:
			list.addAll(getSSQFs(betCodeList, startX, startY));
			break;
		case 3:
			list.addAll(getSSQDt(betCodeList, startX, startY));
			break;
		}
		return list;
	}

	/**
	 * <p>
	 * Description: 双色球复式<br>
	 * </p>
	 */
	private static List<String> getSSQFs(List<BetCodeBean> betCodeList, int startX, int startY) {
		List<String> list = new ArrayList<String>();
		BetCodeBean fsBetCode = betCodeList.get(0);
		String fsRedName = "";
		String fsBlueName = "";

		// The code type decides which colour is labelled multiple: 10 means multiple red with
		// single blue, 20 the reverse, 30 both multiple; any other type leaves both labels empty.
		if ("10".equals(fsBetCode.getCodeType())) {
			fsRedName = "红复:";
			fsBlueName = "蓝单:";
		} else if ("20".equals(fsBetCode.getCodeType())) {
			fsRedName = "红单:";
			fsBlueName = "蓝复:";
		} else if ("30".equals(fsBetCode.getCodeType())) {
			fsRedName = "红复:";
			fsBlueName = "蓝复:";
		}
		// y advances after every row, so blue rows follow the red rows directly and the multiplier
		// row lands below the last blue row.
		int y = startY;
		int x = startX;
		Map<Integer, String> s10Map = getSSQCode(fsBetCode.getCode());
		// Red numbers wrap at nine per row; with eleven reds this yields two rows and the label is
		// drawn only on the first.
		List<String> s10ListRed = lineFeed(s10Map.get(RED2), 9);
		for (int i = 0; i < s10ListRed.size(); i++) {
			String strs = "";
			if (i == 0) {
				// The label and the first row's numbers are joined into one list entry, while
				// continuation rows are entries with numbers only, indented to x + 70.
				strs = strs + SpTemplateUtil.text("24", "0", x, y, fsRedName);
			}
			strs += SpTemplateUtil.text("24", "0", x + 70, y, s10ListRed.get(i));
			list.add(strs);
			y += 30;
		}
		List<String> s10ListBlue = lineFeed(s10Map.get(BLUE), 9);
		for (int i = 0; i < s10ListBlue.size(); i++) {
			String strs = "";
			if (i == 0) {
				strs = strs + SpTemplateUtil.text("24", "0", x, y, fsBlueName);
			}
			strs += SpTemplateUtil.text("24", "0", x + 70, y, s10ListBlue.get(i));
			list.add(strs);
			y += 30;
		}
		// The multiplier row uses the same split as the number rows: label at x, value at x + 70.
		list.add(SpTemplateUtil.text("24", "0", x, y, "倍数:")
				+ SpTemplateUtil.text("24", "0", x + 70, y, "" + fsBetCode.getMulti()));
		return list;
	}

	/**
	 * <p>
	 * Description: 双色求胆托<br>
	 * </p>
	 */
	private static List<String> getSSQDt(List<BetCodeBean> betCodeList, int startX, int startY) {
		List<String> list = new ArrayList<String>();
		BetCodeBean dtBetCode = betCodeList.get(0);
		String dtBlueName = "";
		// Only the blue label depends on the code type (40 single blue, 50 multiple blue); the red
		// banker and drag labels are fixed.
		if ("40".equals(dtBetCode.getCodeType())) {
			dtBlueName = "蓝单:";
		} else if ("50".equals(dtBetCode.getCodeType())) {
			dtBlueName = "蓝复:";
		}
		int y = startY;
		int x = startX;
		// For a code such as "01,02*03,04~05" the map holds banker "01,02", drag "03,04" and blue
		// "05", which the three loops below print in that order.
		Map<Integer, String> s10Map = getSSQCode(dtBetCode.getCode());
		List<String> listred1 = lineFeed(s10Map.get(RED1), 9);
		for (int i = 0; i < listred1.size(); i++) {
			String strs = "";
			if (i == 0) {
				strs = strs + SpTemplateUtil.text("24", "0", x, y, "红胆:");
			}
			strs += SpTemplateUtil.text("24", "0", x + 70, y, listred1.get(i));
			list.add(strs);
			y += 30;
		}

		List<String> listred2 = lineFeed(s10Map.get(RED2), 9);
		for (int i = 0; i < listred2.size(); i++) {
			String strs = "";
			if (i == 0) {
				strs = strs + SpTemplateUtil.text("24", "0", x, y, "红拖:");
			}
			strs += SpTemplateUtil.text("24", "0", x + 70, y, listred2.get(i));
			list.add(strs);
			y += 30;
		}

		List<String> s10ListBlue = lineFeed(s10Map.get(BLUE), 9);
		for (int i = 0; i < s10ListBlue.size(); i++) {
			String strs = "";
			if (i == 0) {
				strs = strs + SpTemplateUtil.text("24", "0", x, y, dtBlueName);
			}
			strs += SpTemplateUtil.text("24", "0", x + 70, y, s10ListBlue.get(i));
			list.add(strs);
			y += 30;
		}
		list.add(SpTemplateUtil.text("24", "0", x, y, "倍数:")
				+ SpTemplateUtil.text("24", "0", x + 70, y, "" + dtBetCode.getMulti()));

		return list;
	}

	/**
	 * <p>
	 * Description: 福彩3D<br>
	 * </p>
	 */
	private static List<String> get3DTemplate(int betType, LotteryBean bean, int startX, int startY) {
		// Each 3D layout method reads the bet codes and bet count from the bean itself, so this
		// list is not passed on.
		List<BetCodeBean> betCodeList = bean.getTicket().getBetCode();
		List<String> list = new ArrayList<String>();
		// Bet types other than 1 to 3 produce an empty list.
		switch (betType) {
		case 1:
			list.addAll(get3DDS(bean, startX, startY));
			break;
		case 2:
			list.addAll(get3DFs(bean, startX, startY));
			break;
		case 3:
			list.addAll(get3DDT(bean, startX, startY));
			break;
		}
		return list;
	}

	/**
	 * <p>
	 * Description: 3D单式<br>
	 * </p>
	 */
	private static List<String> get3DDS(LotteryBean bean, int startX, int startY) {
		List<BetCodeBean> betCodeList = bean.getTicket().getBetCode();
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < betCodeList.size(); i++) {
			BetCodeBean dsBetCode = betCodeList.get(i);
			String name = "";
			// The code type chooses the prefix: 00 straight, 01 group-three, 02 group-six; other
			// types print the numbers with no prefix.
			if ("00".equals(dsBetCode.getCodeType())) {
				name = "单选: ";
			} else if ("01".equals(dsBetCode.getCodeType())) {
				name = "组三: ";
			} else if ("02".equals(dsBetCode.getCodeType())) {
				name = "组六: ";
			}

			Map<Integer, String> s10Map = getSSQCode(dsBetCode.getCode());
			if (s10Map == null) {
				continue;
			}
			// Row position comes from the entry index, so each bet line is 30 below the previous
			// one.
			int y = startY + i * 30;
			// Only the first wrapped row is printed, so each single bet appears on one line;
			// lineFeed3D also strips the leading zero of two-digit tokens.
			String content = name + lineFeed3D(s10Map.get(RED2), 9).get(0);
			// The multiplier goes to the fixed x 330 regardless of startX, so it stays in one
			// column for every row.
			list.add(SpTemplateUtil.text("24", "0", startX, y, content)
					+ SpTemplateUtil.text("24", "0", 330, y, "(" + betCodeList.get(i).getMulti() + ")"));
		}
		return list;
	}

	/**
	 * <p>
	 * Description: 福彩3D复式<br>
	 * </p>
	 */
	private static List<String> get3DFs(LotteryBean bean, int startX, int startY) {
		List<BetCodeBean> betCodeList = bean.getTicket().getBetCode();
		List<String> list = new ArrayList<String>();
		BetCodeBean fsBetCode = betCodeList.get(0);

		// Type 30 (straight multiple) prints the three digit positions separately and returns
		// early; the other types share the generic layout further down.
		if ("30".equals(fsBetCode.getCodeType())) {
			// 标题
			list.add(SpTemplateUtil.text("24", "0", 50 + startX, startY,
					"直选复式投注" + "   合计 " + bean.getBetCount() + "注"));
			int x = startX;
			int y = startY;
			// 号码
			Map<Integer, String> s30Map = getD3Code(fsBetCode.getCode());
			// A position is printed only when its group is non-empty, and y moves down before each
			// printed row, so the first position sits 30 below the title.
			if (!PrintStringUtil.isEmpty(s30Map.get(HUNDRED))) {
				y += 30;
				list.add(SpTemplateUtil.text("24", "0", x, y,
						"百 位: " + lineFeed3D(s30Map.get(HUNDRED), 9).get(0)));
			}
			if (!PrintStringUtil.isEmpty(s30Map.get(TEN))) {
				y += 30;
				list.add(SpTemplateUtil.text("24", "0", x, y,
						"十 位: " + lineFeed3D(s30Map.get(TEN), 9).get(0)));
			}
			if (!PrintStringUtil.isEmpty(s30Map.get(BITS))) {
				y += 30;
				list.add(SpTemplateUtil.text("24", "0", x, y,
						"个 位: " + lineFeed3D(s30Map.get(BITS), 9).get(0)));
			}
			y += 30;
			list.add(SpTemplateUtil.text("24", "0", x, y, "倍 数: " + fsBetCode.getMulti()));
			return list;
		} else if ("31".equals(fsBetCode.getCodeType())) {
			list.add(SpTemplateUtil.text("24", "0", 170 + startX, startY, "组三复式投注"));
		} else if ("32".equals(fsBetCode.getCodeType())) {
			list.add(SpTemplateUtil.text("24", "0", 170 + startX, startY, "组六复式投注"));
		} else if ("34".equals(fsBetCode.getCodeType())) {
			list.add(SpTemplateUtil.text("24", "0", 150 + startX, startY, "单选单复式投注"));
		} 

		// Reached for every code type except 30; an unmatched type simply gets no title line, and
		// the numbers still start 30 below startY.
		int x = startX;
		int y = startY + 30;
		// getSSQCode is used here because these codes have no blue part, so all numbers land under
		// the drag key.
		Map<Integer, String> s10Map = getSSQCode(fsBetCode.getCode());
		List<String> s01ListRed = lineFeed3D(s10Map.get(RED2), 9);
		for (int i = 0; i < s01ListRed.size(); i++) {
			if (i == 0) {
				// Unlike the double-colour layouts, the label and each number row are added as
				// separate list entries.
				list.add(SpTemplateUtil.text("24", "0", x, y, "注码:"));
			}
			list.add(SpTemplateUtil.text("24", "0", x + 70, y, s01ListRed.get(i)));
			y += 30;
		}

		// The total bet count comes from the bean, not from the bet code, and is printed after the
		// last number row.
		list.add(SpTemplateUtil.text("24", "0", x, y, "合计: " + bean.getBetCount() + " 注"));
		y += 30;
		list.add(SpTemplateUtil.text("24", "0", x, y, "倍数: " + fsBetCode.getMulti()));
		return list;
	}

	/**
	 * <p>
	 * Description: 福彩3D胆拖形态<br>
	 * </p>
	 */
	private static List<String> get3DDT(LotteryBean bean, int startX, int startY) {
		List<BetCodeBean> betCodeList = bean.getTicket().getBetCode();
		List<String> list = new ArrayList<String>();
		BetCodeBean dtBetCode = betCodeList.get(0);

		// Code type 51 is titled group-three banker-drag and 52 group-six; any other type prints
		// no title.
		if ("51".equals(dtBetCode.getCodeType())) {
			list.add(SpTemplateUtil.text("24", "0", 170 + startX, startY, "组三胆拖投注"));
		} else if ("52".equals(dtBetCode.getCodeType())) {
			list.add(SpTemplateUtil.text("24", "0", 170 + startX, startY, "组六胆拖投注"));
		}

		int x = startX;
		int y = startY + 30;
		// The banker part before "*" and the drag part after it are wrapped separately, so banker
		// rows always come first, followed by drag rows, then total and multiplier.
		Map<Integer, String> s50Map = getSSQCode(dtBetCode.getCode());
		List<String> s01ListRed1 = lineFeed3D(s50Map.get(RED1), 9);
		for (int i = 0; i < s01ListRed1.size(); i++) {
			if (i == 0) {
				list.add(SpTemplateUtil.text("24", "0", x, y, "胆码:"));
			}
			list.add(SpTemplateUtil.text("24", "0", x + 70, y, s01ListRed1.get(i)));
			y += 30;
		}

		List<String> s01ListRed2 = lineFeed3D(s50Map.get(RED2), 9);
		for (int i = 0; i < s01ListRed2.size(); i++) {
			if (i == 0) {
				list.add(SpTemplateUtil.text("24", "0", x, y, "拖码:"));
			}
			list.add(SpTemplateUtil.text("24", "0", x + 70, y, s01ListRed2.get(i)));
			y += 30;
		}
		list.add(SpTemplateUtil.text("24", "0", x, y, "合计: " + bean.getBetCount() + " 注"));
		y += 30;
		list.add(SpTemplateUtil.text("24", "0", x, y, "倍数: " + dtBetCode.getMulti()));

		return list;
	}

	/**
	 * <p>
	 * Description: 福彩3D和值	<br>
	 * </p>
	 */
	private static List<String> get3DHZ(LotteryBean bean, int startX, int startY) {
		// Reads the first bet code but builds no lines, so the returned list is always empty.
		List<BetCodeBean> betCodeList = bean.getTicket().getBetCode();
		List<String> list = new ArrayList<String>();
		BetCodeBean bean1 = betCodeList.get(0);
		return list;
	}

	/**
	 * <p>
	 * Description: 七乐彩<br>
	 * </p>
	 */
	private static List<String> getQlcTemplate(int betType, List<BetCodeBean> betCodeList, int startX, int startY) {
		List<String> list = new ArrayList<String>();

		// Mirrors the double-colour dispatch, but seven-happy codes have no blue part, so only the
		// red/drag key is printed.
		switch (betType) {
		case 1:
			String[] labels = { "A.", "B.", "C.", "D.", "E." };
			for (int i = 0; i < betCodeList.size(); i++) {
				Map<Integer, String> map = getSSQCode(betCodeList.get(i).getCode());
				if (map == null) {
					continue;
				}
				int y = startY + i * 30;
				// As with double-colour singles, labels A to E cap the entries at five, and commas
				// become single spaces.
				String content = labels[i] + map.get(RED2).replace(",", " ");
				// The multiplier is placed at the fixed x 330, as in the 3D single layout.
				list.add(SpTemplateUtil.text("24", "0", startX, y, content)
						+ SpTemplateUtil.text("24", "0", 330, y, "(" + betCodeList.get(i).getMulti() + ")"));
			}
			break;
		case 2:
			list.addAll(getQlcFs(betCodeList, startX, startY));
			break;
		case 3:
			list.addAll(getQlcDt(betCodeList, startX, startY));
			break;
		}
		return list;
	}

	/**
	 * <p>
	 * Description: 七乐彩复式<br>
	 * </p>
	 */
	private static List<String> getQlcFs(List<BetCodeBean> betCodeList, int startX, int startY) {
		List<String> list = new ArrayList<String>();
		BetCodeBean fsBetCode = betCodeList.get(0);
		int y = startY;
		int x = startX;
		Map<Integer, String> s10Map = getSSQCode(fsBetCode.getCode());
		// All numbers of the multiple bet are stored under the drag key because the code holds no
		// "*", and they wrap at nine per row.
		List<String> s10ListRed = lineFeed(s10Map.get(RED2), 9);
		for (int i = 0; i < s10ListRed.size(); i++) {
			String strs = "";
			if (i == 0) {
				strs = strs + SpTemplateUtil.text("24", "0", x, y, "复式:");
			}
			strs += SpTemplateUtil.text("24", "0", x + 70, y, s10ListRed.get(i));
			list.add(strs);
			y += 30;
		}
		list.add(SpTemplateUtil.text("24", "0", x, y, "倍数:")
				+ SpTemplateUtil.text("24", "0", x + 70, y, "" + fsBetCode.getMulti()));

		return list;
	}

	/**
	 * <p>
	 * Description: 七乐彩胆拖<br>
	 * </p>
	 */
	private static List<String> getQlcDt(List<BetCodeBean> betCodeList, int startX, int startY) {
		List<String> list = new ArrayList<String>();
		BetCodeBean fsBetCode = betCodeList.get(0);
		int y = startY;
		int x = startX;
		Map<Integer, String> s10Map = getSSQCode(fsBetCode.getCode());
		// The banker numbers come from before "*" and the drag numbers from after it; each group
		// wraps at nine per row and is labelled only on its first row.
		List<String> listred1 = lineFeed(s10Map.get(RED1), 9);
		for (int i = 0; i < listred1.size(); i++) {
			String strs = "";
			if (i == 0) {
				strs = strs + SpTemplateUtil.text("24", "0", x, y, "胆码:");
			}
			strs += SpTemplateUtil.text("24", "0", x + 70, y, listred1.get(i));
			list.add(strs);
			y += 30;
		}

		List<String> listred2 = lineFeed(s10Map.get(RED2), 9);
		for (int i = 0; i < listred2.size(); i++) {
			String strs = "";
			if (i == 0) {
				strs = strs + SpTemplateUtil.text("24", "0", x, y, "拖码:");
			}
			strs += SpTemplateUtil.text("24", "0", x + 70, y, listred2.get(i));
			list.add(strs);
			y += 30;
		}
		list.add(SpTemplateUtil.text("24", "0", x, y, "倍数:")
				+ SpTemplateUtil.text("24", "0", x + 70, y, "" + fsBetCode.getMulti()));

		return list;
	}

	/**
	 * <p>
	 * Description:双色球号码封装<br>
	 * 格式为 [红胆*红拖~蓝球] 或 [红球~蓝球] <br>
	 * </p>
	 * @param code
	 * @return HashMap # 1:红胆; 2:红拖或红球; 3:蓝球
	 */
	private static Map<Integer, String> getSSQCode(String code) {
		// An empty code returns an empty map, so later lookups for any key return null.
		Map<Integer, String> map = new HashMap<>();
		if (PrintStringUtil.isEmpty(code)) {
			return map;
		}
		// Text before "~" holds the red part and text after it the blue part; without "~" the map
		// gets no blue entry at all.
		String[] codes = code.split("~");
		if (code.contains("~")) {
			map.put(BLUE, codes[1]);
		}
		String code2 = codes[0];
		// codes[0] is a prefix of code, so the first "*" sits at the same index in both strings,
		// and indexing with code gives the right split.
		if (code2.contains("*")) {
			map.put(RED1, code2.substring(0, code.indexOf("*")));
			map.put(RED2, code2.substring(code.indexOf("*") + 1));
		} else {
			// Without "*" the whole red part is stored under the drag key, which is how plain
			// single and multiple bets read their numbers.
			map.put(RED2, code2);
		}
		return map;
	}

	/**
	 * <p>
	 * Description:福彩3D号码封装<br>
	 * 格式为 [百位^十位^个位] <br>
	 * </p>
	 * @param code
	 * @return HashMap # 4:百位, 5:十位; 6:个位
	 */
	private static Map<Integer, String> getD3Code(String code) {
		Map<Integer, String> map = new HashMap<>();
		if (PrintStringUtil.isEmpty(code)) {
			return map;
		}
		// String.split drops trailing empty strings, so "1^2^" gives two groups and leaves the
		// units key absent.
		String[] codes = code.split("\\^");
		// A non-empty code with no "^" returns an empty map, so every position check in get3DFs
		// fails and only title and multiplier are printed.
		if (!code.contains("^")) {
			return map;
		}
		// Example: "1,2^3^4,5" maps hundreds to "1,2", tens to "3" and units to "4,5".
		if (codes.length > 0) {
			map.put(HUNDRED, codes[0]);
		}
		if (codes.length > 1) {
			map.put(TEN, codes[1]);
		}
		if (codes.length > 2) {
			map.put(BITS, codes[2]);
		}
		return map;
	}

	/**
	 * <p>
	 * Description:双色球、七乐彩投注号码换行<br>
	 * </p>
	 * @param code
	 * @param len 每行号码个数
	 */
	private static List<String> lineFeed(String code, int len) {
		List<String> list = new ArrayList<String>();
		if (PrintStringUtil.isEmpty(code)) {
			return list;
		}
		String[] numbers = code.split(",");
		// Row count is the ceiling of numbers / len: eleven numbers with len 9 give 11 / 9 = 1
		// plus 1 for the remainder, so 2 rows.
		int count = numbers.length / len + (numbers.length % len == 0 ? 0 : 1);
		for (int i = 0; i < count; i++) {
			StringBuilder sb = new StringBuilder();
			int j = i * len;
			int k;
			// The end index is capped at the array length, so the last row takes whatever remains:
			// for eleven numbers the second row spans indexes 9 to 10.
			if ((i + 1) * len < numbers.length) {
				k = (i + 1) * len;
			} else {
				k = numbers.length;
			}
			for (; j < k; j++) {
				sb.append(numbers[j]);
				// Single spaces go between numbers but not after the last one, so rows carry no
				// trailing space.
				if (j != k - 1) {
					sb.append(" ");
				}
			}
			list.add(sb.toString());
		}
		return list;
	}

	/**
	 * <p>
	 * Description:福彩3D投注号码换行<br>
	 * </p>
	 * @param code
	 * @param len 每行号码个数
	 */
	private static List<String> lineFeed3D(String code, int len) {
		List<String> list = new ArrayList<String>();
		if (PrintStringUtil.isEmpty(code)) {
			return list;
		}
		// Tokens are normalised before wrapping, so the row count uses the filtered list and empty
		// tokens are not counted.
		List<String> numbers = filter3DZero(code);
		if (numbers == null || numbers.size() <= 0) {
			return list;
		}
		// Same ceiling split as lineFeed, but rows are joined with two spaces to space out the
		// shorter single-digit 3D numbers.
		int count = numbers.size() / len + (numbers.size() % len == 0 ? 0 : 1);
		for (int i = 0; i < count; i++) {
			StringBuilder sb = new StringBuilder();
			int j = i * len;
			int k;
			if ((i + 1) * len < numbers.size()) {
				k = (i + 1) * len;
			} else {
				k = numbers.size();
			}
			for (; j < k; j++) {
				sb.append(numbers.get(j));
				if (j != k - 1) {
					sb.append("  ");
				}
			}
			list.add(sb.toString());
		}
		return list;
	}

	/**
	 * 去掉两位号码中的0，"00"转为"0"
	 */
	private static List<String> filter3DZero(String code) {
		// Callers treat a null result the same as an empty list and return no rows.
		if (PrintStringUtil.isEmpty(code)) {
			return null;
		}
		String[] strs = code.split(",");
		if (strs == null) {
			return null;
		}
		List<String> list = new ArrayList<>();
		for (String str : strs) {
			// Empty tokens, such as the one between ",," in "1,,2", are dropped.
			if (PrintStringUtil.isEmpty(str)) {
				continue;
			}
			// Single-character tokens are kept as they are; longer tokens have every "0" removed,
			// so "05" becomes "5".
			if (str.length() == 1) {
				list.add(str);
			} else {
				// "00" is handled separately because removing every zero would leave an empty
				// string; it prints as "0".
				if ("00".equals(str)) {
					list.add("0");
				} else {
					list.add(str.replace("0", ""));
				}
			}
		}
		return list;
	}

}

/*
 * Draws a month as a 6-by-7 grid of day numbers, marks days with a normal or abnormal attendance
 * ring, and reports tapped dates to an OnSelectDateListener. Each onDraw rebuilds the grid from
 * mCurDate through resetData, then picks a default selection with resetDownIndex before painting.
 * Touches map coordinates to a grid index with getDownIndex, and ACTION_UP turns that index back
 * into a Date. The attendance setters fill hasTaskDate, which is indexed by day-of-month, and
 * isSigned decides whether future days can be selected and reported. Surface holds cell sizes and
 * paints, and must be initialised in onLayout before the first draw.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elmelix.unite.comui.utils.CalendarUtils;
import com.elmelix.unite.comui.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SimpleCalendarView extends View implements View.OnTouchListener {
	
	private Surface surface;
	private Date mCurDate;
	private Date mOriginDate;
	private Calendar mCalendar;
	/**
	 * Day number for each of the 42 cells (six weeks of seven days), or 0 for a blank cell outside
	 * the month.
	 */
	private int[] date = new int[42];
	/**
	 * Highlighted cell index, or -1 for no highlight; resetDownIndex only picks a default while
	 * this is -1.
	 */
	private int mDownIndex = -1;
	/**
	 * Last touched cell index, kept even when the touch is not allowed to move the highlight, so
	 * ACTION_UP can still read the day.
	 */
	private int mDownIndexTmp = -1;
	private OnSelectDateListener onSelectDateListener;
	//按日期记录的打卡状态：1正常，2异常
	private int[] hasTaskDate = new int[42];
	//正常打卡
	private List<String> normalSignedDaysList;
	//是否在打卡状态
	private boolean isSigned;
	
	public SimpleCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public SimpleCalendarView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init(){
		surface = new Surface();
		surface.density = this.getResources().getDisplayMetrics().density;
		mCurDate = new Date();
		// Remembers the starting month so resetDownIndex only auto-selects a day when the view
		// shows that month.
		mOriginDate = mCurDate;
		mCalendar = Calendar.getInstance();
		setBackgroundColor(surface.bgColor);
		
		setOnTouchListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is fixed to 5/6 of the screen width and 2/5 of the screen height, whatever the
		// parent asks for.
		surface.width = this.getResources().getDisplayMetrics().widthPixels * 5/6;
		surface.height = this.getResources().getDisplayMetrics().heightPixels * 2/5;
		int wms = MeasureSpec.makeMeasureSpec(surface.width, MeasureSpec.EXACTLY);
		int hms = MeasureSpec.makeMeasureSpec(surface.height, MeasureSpec.EXACTLY);
		setMeasuredDimension(wms, hms);
		super.onMeasure(wms, hms);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (changed) {
			// Paint sizes come from the cell sizes, which depend on the measured width and height,
			// so this must run before onDraw uses any paint.
			surface.init();
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		resetData();
		resetDownIndex();
		//绘制日期
		for (int i = 0; i < date.length; i++) {
			if (date[i] == 0) {
				continue;
			}
			// Example: cell 10 is column 3, row 1, so it is drawn centred at 3.5 cell widths
			// across and 1.5 cell heights down.
			int xIndex = i % 7;
			int yIndex = i / 7;
			float x = surface.cellWidth * xIndex + surface.cellWidth * 1.0f/2;
			float y = surface.cellHeight * yIndex + surface.cellHeight * 1.0f/2;
			float r = Math.max(surface.cellWidth/3f, surface.cellHeight/3f);
			
			//日期颜色
			if (mCalendar.get(Calendar.MONTH) == CalendarUtils.getCurrentMonth() && date[i] == CalendarUtils.getCurrentDayOfMonth()) {//当月当天
				// The month test does not compare the year, so the same month of another year is
				// coloured like the current month.
				canvas.drawText(String.valueOf(date[i]), x, y, surface.cellCurrentTextPaint);
			}else if(mCalendar.get(Calendar.MONTH) == CalendarUtils.getCurrentMonth() && date[i] > CalendarUtils.getCurrentDayOfMonth()){//当月未来日
				if (isSigned) {
					canvas.drawText(String.valueOf(date[i]), x, y, surface.datePaint);
				}else {
					canvas.drawText(String.valueOf(date[i]), x, y, surface.datePaintGray);
				}
			}else {//其他
				canvas.drawText(String.valueOf(date[i]), x, y, surface.datePaint);
			}
			
			//设置选中背景
			if (i == mDownIndex) {
				canvas.drawCircle(x, y - surface.cellHeight * 0.15f, r, surface.cellSelectedPaint);
				canvas.drawText(String.valueOf(date[i]), x, y, surface.cellSelectedTextPaint);
			}
			
			//有考勤记录时
			//扩展，多状态显示时在此处进行颜色测量
			if(hasTaskDate[date[i]] == 1){
				canvas.drawCircle(x, y - surface.cellHeight * 0.15f, r, surface.hasTaskCellBgPaint);
			}else if(hasTaskDate[date[i]] == 2){
				canvas.drawCircle(x, y - surface.cellHeight * 0.15f, r, surface.abnormalPaint);
			}
			
		}
		
	}
	
	
    /**
     * 重置数据
     */
    private void resetData(){
		for(int i=0;i<date.length;i++){
			date[i]=0;
		}
		mCalendar.setTime(mCurDate);
		mCalendar.set(Calendar.DATE,1);
		// Sunday gives index 0. Example: a 31-day month starting on Wednesday has beginIndex 3,
		// fills cells 3 to 33 with days 1 to 31, and leaves the other cells at 0.
		int beginIndex = mCalendar.get(Calendar.DAY_OF_WEEK)-1;//获取当月第一天时当周的索引
		mCalendar.add(Calendar.MONTH, 1);//获取当月的最后一天
		// Moving to the next month and setting day 0 rolls back to the last day of the displayed
		// month. This also leaves mCalendar in the displayed month, which the month checks in
		// onDraw and getDownIndex read.
		mCalendar.set(Calendar.DATE, 0);
		int hasday = mCalendar.get(Calendar.DAY_OF_MONTH);//获取当月的天数
		//按位置填入当月的日期
		int endIndex = beginIndex+hasday-1;
		for(int i=beginIndex;i<=endIndex;i++){
			date[i]=i-beginIndex+1;
		}
	}
	
    /**
	 * 重置选中的位置
	 */
	private void resetDownIndex(){
		// Selects the cell holding mCurDate's day of month; after next or prev the day is kept
		// (clamped to the month length), so going back to the starting month selects that day
		// again.
		if (mDownIndex == -1 && isSameMonthAndYear(mCurDate, mOriginDate)) {//刚进入日历并当前月份的时候
			mCalendar.setTime(mCurDate);
			int day = mCalendar.get(Calendar.DAY_OF_MONTH);
			for (int i = 0; i < date.length; i++) {
				if (date[i] == day) {
					mDownIndex = i;
					break;// 找到当天，跳出
				}
			}
		}
	}
    
    
	/**
	 * 判断是否是同一个年月
	 * @param d1 第一个时间
	 * @param d2 第二个时间
	 * @return true 年和月相同，否则false
	 */
	private boolean isSameMonthAndYear(Date d1, Date d2){
		// The two dates are compared by formatting each as a year-and-month string.
		String str1 = DateUtil.getCustomTime(d1, "yyyy年MM月");
		String str2 = DateUtil.getCustomTime(d2, "yyyy年MM月");
		return str1.equals(str2);
	}
	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float x = event.getX();
			float y = event.getY();
			getDownIndex(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			mCalendar.setTime(mCurDate);
			// Blank cells hold 0 and are ignored. The listener fires for any day up to today, and
			// for later days only while isSigned is true.
			int day = date[mDownIndexTmp];
			if(day != 0){
				mCalendar.set(Calendar.DATE, day);
				if (mCalendar.get(Calendar.YEAR) < CalendarUtils.getCurrentYear()) {//今年之前，直接弹出
					onSelectDateListener.onSelectDate(mCalendar.getTime());
				}else if(mCalendar.get(Calendar.YEAR) == CalendarUtils.getCurrentYear() && mCalendar.get(Calendar.MONTH) < CalendarUtils.getCurrentMonth()){//本年今月之前，直接弹出
					onSelectDateListener.onSelectDate(mCalendar.getTime());
				}else if(mCalendar.get(Calendar.YEAR) == CalendarUtils.getCurrentYear() && mCalendar.get(Calendar.MONTH) == CalendarUtils.getCurrentMonth() && day <= CalendarUtils.getCurrentDayOfMonth()){//本月今天之前，直接弹出
					onSelectDateListener.onSelectDate(mCalendar.getTime());
				}else if(isSigned){//未来日期，可补签时，直接弹出
					onSelectDateListener.onSelectDate(mCalendar.getTime());
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		default:
			break;
		}
		// Every event is consumed so that ACTION_UP is delivered after ACTION_DOWN.
		return true;
	}
	
	/**
	 * 根据点击位置获取数组中的索引
	 * @param x 横坐标
	 * @param y 竖坐标
	 */
	public void getDownIndex(float x, float y){
		// Truncating the coordinates by the cell size gives the column and row; the row times 7
		// plus the column is the cell index.
		int xIndex = (int) (x/surface.cellWidth);
		int yIndex = (int) (y/surface.cellHeight);
		mDownIndexTmp = yIndex*7+xIndex;
		if (isSigned) {//允许补签时，所有日期均可点击
			mDownIndex = mDownIndexTmp;
		}else {//否则只有今天之前的可点击
			// Without isSigned, only days up to today in the current month move the highlight, and
			// the year is not compared.
			if (mCalendar.get(Calendar.MONTH) == CalendarUtils.getCurrentMonth() && date[mDownIndexTmp] <= CalendarUtils.getCurrentDayOfMonth()) {
				mDownIndex = mDownIndexTmp;
			}
		}
	}

	public void setOnSelectDateListener(OnSelectDateListener onSelectDateListener) {
		this.onSelectDateListener = onSelectDateListener;
	}

	public void setNewDate(Date date){
		mCurDate = date;
		mOriginDate = date;
		mDownIndex = -1;
		invalidate();
	}
	
	/**
	 * 添加有任务的日期
	 * @param daysList 有任务的日期集合
	 */
	public void setHasTaskDate(List<String> daysList) {
		for (int i = 0; i < hasTaskDate.length; i++) {
			hasTaskDate[i] = 0;
		}
		if (daysList!=null && !daysList.isEmpty()) {
			for (int i = 0; i < daysList.size(); i++) {
				String day = daysList.get(i);
				// Each string must be a plain day number; Integer.parseInt throws
				// NumberFormatException otherwise, and the number is used directly as the index.
				hasTaskDate[Integer.parseInt(day)] = 1;
			}
		}
		invalidate();
	}
	
	/**
	 * 添加某个月有考勤记录的任务
	 * @param daysList 有考勤记录的日期集合
	 */
	public void setNormalSignedDay(List<String> daysList,boolean isSign){
		// Only stores the list and the flag without redrawing; the list is applied by the next
		// setAbnormalSigned call, so this must be called first.
		this.isSigned = isSign;
		this.normalSignedDaysList = daysList;
	}
	
	
	/**
	 * 清空数据
	 */
	public void resetData(List<String> daysList){
		// Clears every attendance mark; the list argument is not read.
		for (int i = 0; i < hasTaskDate.length; i++) {
			hasTaskDate[i] = 0;
		}
		invalidate();
	}
	
	/**
	 * 添加某个月异常打卡任务
	 * @param daysList 异常任务的日期集合
	 */
	public void setAbnormalSigned(List<String> daysList,boolean isSign){
		this.isSigned = isSign;
		for (int i = 0; i < hasTaskDate.length; i++) {
			hasTaskDate[i] = 0;
		}
		if (normalSignedDaysList!=null && !normalSignedDaysList.isEmpty()) {
			for (int i = 0; i < normalSignedDaysList.size(); i++) {
				String day = normalSignedDaysList.get(i);
				hasTaskDate[Integer.parseInt(day)] = 1;
			}
		}
		// Abnormal days are written after normal days, so a day in both lists ends up as 2.
		if (daysList!=null && !daysList.isEmpty()) {
			for (int i = 0; i < daysList.size(); i++) {
				String day = daysList.get(i);
				hasTaskDate[Integer.parseInt(day)] = 2;
			}
		}
		invalidate();
	}
	
	/**
	 * 下一个月
	 */
	public void next(){
		mCalendar.setTime(mCurDate);
		// Calendar.add clamps the day, for example 31 January plus one month gives the last day of
		// February; the highlight is cleared so it does not stay on the old month's cell.
		mCalendar.add(Calendar.MONTH, 1);
		mCurDate = mCalendar.getTime();
		mDownIndex = -1;
		invalidate();
	}

	/**
	 * 上一个月
	 */
	public void prev(){
		mCalendar.setTime(mCurDate);
		mCalendar.add(Calendar.MONTH, -1);
		mCurDate = mCalendar.getTime();
		mDownIndex = -1;
		invalidate();
	}
	
	
	
	/**
	 * 绘制日历表格所用的尺寸与画笔
	 *
	 */
	private class Surface{
		public int width;
		public int height;
		public float density;
		
		public float cellWidth;
		public float cellHeight;
		public float monthHeight;
		public Paint monthPaint;
		
		public Paint datePaint;
		public Paint datePaintGray;
		public Paint cellSelectedPaint;
		public Paint cellSelectedTextPaint;
		public Paint cellCurrentTextPaint;
		public Paint hasTaskCellBgPaint;
		//异常打卡
		public Paint abnormalPaint;
		public int cellSelectedColor = Color.parseColor("#2a9dff");
		//当天
		public int cellCurrentDayColor = Color.parseColor("#F1474E");
		public int bgColor = Color.WHITE;
		private int textColor = Color.parseColor("#273238");
		private int textColorGray = Color.parseColor("#BEBEBE");
		
		public void init(){
			monthHeight = 0;
			
			// Seven columns by six rows, matching the 42 cells of the date array.
			cellWidth = width/7f;
			cellHeight = height/6f;
			
			monthPaint = new Paint();
			monthPaint.setColor(textColor);
			monthPaint.setAntiAlias(true);
			monthPaint.setTextSize(cellHeight * 0.4f);
			
			datePaint = new Paint();
			datePaint.setColor(textColor);
			datePaint.setAntiAlias(true);
			datePaint.setTextAlign(Paint.Align.CENTER);
			datePaint.setTextSize(cellHeight * 0.4f);
			
			datePaintGray = new Paint();
			datePaintGray.setColor(textColorGray);
			datePaintGray.setAntiAlias(true);
			datePaintGray.setTextAlign(Paint.Align.CENTER);
			datePaintGray.setTextSize(cellHeight * 0.4f);

			cellSelectedPaint = new Paint();
			cellSelectedPaint.setAntiAlias(true);
			cellSelectedPaint.setStyle(Paint.Style.FILL);
			cellSelectedPaint.setColor(cellSelectedColor);
			cellSelectedPaint.setTextSize(2);

			cellSelectedTextPaint = new Paint();
			cellSelectedTextPaint.setColor(Color.WHITE);
			cellSelectedTextPaint.setTextAlign(Paint.Align.CENTER);
			cellSelectedTextPaint.setAntiAlias(true);
			cellSelectedTextPaint.setTextSize(cellHeight * 0.4f);
			
			cellCurrentTextPaint = new Paint();
			cellCurrentTextPaint.setColor(cellCurrentDayColor);
			cellCurrentTextPaint.setTextAlign(Paint.Align.CENTER);
			cellCurrentTextPaint.setAntiAlias(true);
			cellCurrentTextPaint.setTextSize(cellHeight * 0.4f);
			
			hasTaskCellBgPaint = new Paint();
			hasTaskCellBgPaint.setAntiAlias(true);
			// Status paints use the stroke style so they draw a ring around the day, while the
			// selection paint fills the circle.
			hasTaskCellBgPaint.setStyle(Paint.Style.STROKE);
			hasTaskCellBgPaint.setColor(cellSelectedColor);
			hasTaskCellBgPaint.setTextSize(2);
			
			abnormalPaint = new Paint();
			abnormalPaint.setAntiAlias(true);
			abnormalPaint.setStyle(Paint.Style.STROKE);
			abnormalPaint.setColor(Color.RED);
			abnormalPaint.setTextSize(2);
		}
	}
	
	public interface OnSelectDateListener{
		/**
		 *返回选中的日期
		 * @param date 选中的日期
		 */
		void onSelectDate(Date date);
	}
	
}

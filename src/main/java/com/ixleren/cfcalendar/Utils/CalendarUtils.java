/*
 * Keeps one shared Calendar plus a remembered year, month, day and hour, and turns them into
 * month-view grids, week numbers, day counts and Chinese-text labels. The setTime overloads write
 * the fields and the Calendar and clear the grid cache. initArrays and initArraysEntity read only
 * the fields, fill a cached list and mark it generated. Several helpers move the shared Calendar
 * with set, so getSystemYear, getSystemDay and the other getters report whatever date the last
 * such call left there. Months are zero-based, as in java.util.Calendar, and weekdays run from 0
 * for Sunday to 6 for Saturday.
 */
package com.ixleren.cfcalendar.Utils;

import com.ixleren.cfcalendar.Entitys.MyCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("all")
/**
 * 日历工具
 * 1、提供日历功能
 * 2、生成月视图的日期列表（负数表示上月或下月的日期）
 * */
public class CalendarUtils {
	/**
	 * Indexed by one decimal digit in getHanZiYear, so only indexes 0 to 9 are reached there.
	 */
	public static String[] CALNUM = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
	/**
	 * Indexed by the zero-based Calendar.MONTH value, so January maps to the first entry and
	 * December to the last.
	 */
	public static String[] CALMUNTH = {"丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子"};


	/**
	 * Set only by the constructor and the integer setTime overloads; setTime(Date) and the add
	 * methods leave these alone, and both grid builders read them.
	 */
	private int year;
	private int month;
	private int day;
	private int hours;
	Calendar[] calendars = {};
	List arrays = new ArrayList();
	List<MyCalendar> arraysEntity = new ArrayList<>();

	LunarCalendar lunarCalendar;
	/**
	 * Cache flag shared by both grid lists: set after a build and cleared by every setTime call,
	 * but not by the add methods.
	 */
	private boolean isGen = false;
	/**
	 * Shared scratch Calendar: the setTime overloads position it, and getDayIsWeek and the
	 * getDayOfMonth helpers overwrite its date as a side effect.
	 */
	private Calendar cal = Calendar.getInstance(Locale.CHINA);

	/**
	 * Field initialisers run first, so cal already holds the current moment and its date is copied
	 * into the fields here.
	 */
	public CalendarUtils() {
		setTime(getSystemYear(), getSystemMonth(), getSystemDay());
		isGen = false;
	}

	public void setTime(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		isGen = false;
		cal.set(year, month, day);
	}

	public void setTime(int year, int month, int day, int hours) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hours = hours;
		isGen = false;
		cal.set(year, month, day, hours, 0);
	}

	public void setTime(int year, int month, int day, int hours, int minutes) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hours = hours;

		isGen = false;
		cal.set(year, month, day, hours, minutes);
	}

	/**
	 * Moves only the Calendar; year, month, day and hours keep their earlier values, so the grid
	 * builders still use the old month.
	 */
	public void setTime(Date date) {
		isGen = false;
		cal.setTime(date);
	}

	public void setTime(int year, int month) {
		this.year = year;
		this.month = month;

		isGen = false;
		cal.set(year, month, 1);
	}

	/**
	 * Only the year changes; cal keeps its month and day, and the month field is untouched.
	 */
	public void setTime(int year) {
		this.year = year;

		isGen = false;
		cal.set(Calendar.YEAR, year);
	}

	/**
	 * 返回当前日历表示的完整时间
	 */
	public String getSystemTime() {
		// Month is shifted to one-based and no part is zero-padded, so minute 5 prints as 5, not
		// 05.
		return getSystemYear() + "-" + (getSystemMonth() + 1) + "-" + getSystemDay() + " " + getSystemHours() + ":" + getSystemPoints() + ":00";
	}

	/**
	 * 返回当前日历表示的年份
	 */
	public int getSystemYear() {
		return cal.get(Calendar.YEAR);
	}


	public String getHanZiYear() {
		// Each decimal digit becomes one CALNUM character, so a four-digit year yields four
		// characters in the same order.
		char[] chars = String.valueOf(cal.get(Calendar.YEAR)).toCharArray();
		String str = "";
		for (int i = 0; i < chars.length; i++) {
			str += CALNUM[chars[i] - '0'];
		}
		return str;
	}

	public String getHanZiYearCy() {
		// Same digit mapping as getHanZiYear, applied to the year before the Calendar's year.
		char[] chars = String.valueOf(cal.get(Calendar.YEAR) - 1).toCharArray();
		String str = "";
		for (int i = 0; i < chars.length; i++) {
			str += CALNUM[chars[i] - '0'];
		}
		return str;
	}

	/**
	 * 在原日历的基础上向前或向后滚动**年的日历
	 */
	public void addYear(int step) {
		// Moves only the Calendar; the fields and the grid cache stay as they were.
		cal.add(cal.YEAR, step);
	}


	public String getHanZiMonth() {

		return CALMUNTH[cal.get(Calendar.MONTH)];

	}

	/**
	 * 返回当前日历表示的月
	 */
	public int getSystemMonth() {
		return cal.get(Calendar.MONTH);
	}

	/**
	 * 在原日历的基础上向前或向后滚动**月的日历
	 */
	public void addMonth(int step) {
		// As with addYear, initArrays does not see this change because it reads the fields.
		cal.add(cal.MONTH, step);
	}

	public int getSystemDay() {
		return cal.get(Calendar.DATE);
	}

	public void addDay(int step) {
		cal.add(cal.DATE, step);
	}


	public int getSystemHours() {
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	public void addHours(int step) {
		cal.add(Calendar.HOUR_OF_DAY, step);
	}


	public int getSystemPoints() {
		return cal.get(Calendar.MINUTE);
	}


	public int getSystemSecond() {
		return cal.get(Calendar.SECOND);
	}

	public String getCalendatUtilDate() {
		// Built from the fields, not the Calendar; hours stays 0 unless a setTime overload taking
		// hours was called.
		return year + "-" + (month + 1) + "-" + day + " " + hours + ":00:00";
	}

	/***
	 * 返回日历
	 * 规则如下：
	 * 1.返回的数字はマイナスなら上月の日付あるいは翌月の日付の意味。
	 *
	 * @return
	 */
	public List<Integer> initArrays() {
		// The cached list is returned as the same List object, so callers share it with later
		// rebuilds, which clear and refill it in place.
		if ((isGen == true) && (arrays.isEmpty() == false)) {
			return arrays;
		}

		if (arrays != null) {
			arrays.clear();
		}
		
		

		/* 今月の日数 */
		int mydate = getDayOfMonth(year, month, day);
		/* 先月の日数 */
		// measured on the 1st: a day such as the 31st would roll into the following month
		int mylastdate = getDayOfMonth(year, month - 1, 1);
		/* 翌月の日数（結果は使わない） */
		getDayOfMonth(year, month + 1, day);

		int myWeek = getDayIsWeek(year, month, 1); //今月の第一日の曜日（0：日曜日）
		// This getDayIsWeek call is the last one to set cal here, so after initArrays returns cal
		// sits on this month's last day.
		int myAfterWeek = getDayIsWeek(year, month, mydate); //今月の末日の曜日（0：日曜日）
		int myIter = 0;

		for (int i = 1; i <= mydate; i++) {
			for (int j = 1; j <= myWeek; j++) {
				/* 先月の末日前面つける */
				if (myIter <= myWeek) {
					// Only the first pass adds leading cells, since myIter counts 0 to myWeek-1
					// there and exceeds myWeek afterwards; myWeek 3 after a 31-day month gives
					// -29, -30, -31.
					arrays.add(-(mylastdate - myWeek + j));
					// With myWeek 6 this fires on the sixth add, so a month starting on Saturday
					// gets no leading cells.
					if (arrays.size() == 6) arrays.clear();//先月の日付が六つになる場合は表示しない
				}

				myIter++;
			}
			// myIter is at least myWeek after the first inner loop, so this holds on every pass
			// and each day 1..mydate is added once.
			if (myIter >= myWeek - 1) {
				arrays.add(i);
				myIter++;
			}

			// Trailing cells -1, -2, ... fill up to Saturday: a last day on Thursday (4) gets -1
			// and -2.
			if (i >= mydate) {
				/* 来月の日付を後ろにつける */
				for (int j = 1; j <= 6 - myAfterWeek; j++) { //6-本月末日日期所在周位置
					arrays.add(-j);
					myIter++;
				}
			}
		}

		int firstl = (int) arrays.get(0);
		// A negative first cell gets one more previous-month day ahead of it: leading -29, -30,
		// -31 become -28, -29, -30, -31.
		if (firstl < 0) arrays.add(0, firstl + 1);
		// Trace for a 30-day month starting Wednesday after a 31-day month: 3 leading, 30 days and
		// -1, -2 make 35, the insert makes 36, and dropping -2 leaves 35.
		if ((int) arrays.get(arrays.size() - 1) < 0) arrays.remove(arrays.size() - 1);

		else {
			// Reached only when the month ends on Saturday, so no trailing cells exist; a size of
			// 36 to 41 is padded with -1, -2, ... to 42.
			if (arrays.size() > 35 && arrays.size() < 42) {
				for (int i = arrays.size(), j = 1; i < 42; i++, j++) {
					arrays.add(-j);
				}

			}
		}

		if (arrays.size() < 35) {
			// This appends one more next-month cell: a trailing -3 gives -4, and a list that ends on
			// this month's last day gets -1. It runs once, so a list shorter than 34 stays under 35.
			int last = (int) arrays.get(arrays.size() - 1);
			arrays.add(last < 0 ? last - 1 : -1);
		}


		// Set only after a full rebuild, so later calls get this list back until a setTime call.
		isGen = true;
		return arrays;
	}

	/***
	 * 返回日历
	 * 规则如下：
	 * 1.日付はマイナスなら上月の日付あるいは翌月の日付の意味。
	 *
	 * @return
	 */
	public List<MyCalendar> initArraysEntity() {
		// This local Calendar shadows the field and places each cell's own date; the getDayIsWeek
		// and getDayOfMonth calls still move the field cal.
		Calendar cal = Calendar.getInstance();
		// The flag is shared with initArrays, but an empty entity list still forces a build.
		if ((isGen == true) && (arraysEntity.isEmpty() == false)) {
			return arraysEntity;
		}

		if (arraysEntity != null) {
			arraysEntity.clear();
		}

		// One LunarCalendar per build, repositioned to each cell's date before its values are
		// read.
		lunarCalendar = new LunarCalendar();
		lunarCalendar.setTime(year, month);
		/* 今月の日数 */
		int mydate = getDayOfMonth(year, month, day);
		/* 先月の日数 */
		// measured on the 1st, as in initArrays
		int mylastdate = getDayOfMonth(year, month - 1, 1);
		/* 翌月の日数（結果は使わない） */
		getDayOfMonth(year, month + 1, day);
		int myWeek = getDayIsWeek(year, month, 1); //今月の第一日の曜日（0：日曜日）
		int myAfterWeek = getDayIsWeek(year, month, mydate); //今月の末日の曜日（0：日曜日）
		int myIter = 0;

		// No trimming or padding follows: myWeek leading cells, mydate days and 6 - myAfterWeek
		// trailing cells always total a multiple of 7, e.g. 3 + 30 + 2 = 35.
		for (int i = 1; i <= mydate; i++) {
			for (int j = 1; j <= myWeek; j++) {
				/* 先月の末日前面つける */
				if (myIter <= myWeek) {
					MyCalendar myof = new MyCalendar();
					// Same negated value initArrays stores, -(mylastdate - myWeek + j).
					myof.setDay(-mylastdate + myWeek - j);
					//这里获取上月后面的天数
					int myals_year = year;
					int myals_month = month - 1;
					int myals_day = mylastdate - myWeek + j;
					// month - 1 may be -1; the lenient Calendar rolls it back to December of the
					// previous year, and that date feeds the lunar lookup and holiday key.
					cal.set(myals_year, myals_month, myals_day);
					lunarCalendar.setTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
					myof.setSelected(false);
					myof.setCtHoliday(lunarCalendar.getlFtv());
					myof.setGjHoliday(lunarCalendar.getsFtv());
					myof.setJqHoliday("");//节气
					// The key is year, one-based month and day joined by '-' with no zero padding,
					// such as Y-3-5 for the fifth of March.
					myof.setHoliday(AppConfig.getStringConfig(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH), "2"));//节假日
					myof.setHlHoliday(lunarCalendar.chineseDateNames[lunarCalendar.getAlmanacDay()]);//农历日
					myof.setGz(lunarCalendar.getDayGz());
					myof.setYearGz(lunarCalendar.getYearGz());
					myof.setMonthGz(lunarCalendar.getMonthGz());
					myof.setYearSx(lunarCalendar.getYearSx());
					myof.setAlmanacMonth((lunarCalendar.getLeap() ? "闰" : "") + lunarCalendar.chineseMonthNames[lunarCalendar.getAlmanacMonth()]);
					myof.setYearWeek(getWeek(year, month - 1, myals_day));
					// The result is split on '#', so it must contain one: the part before goes to
					// GzY and the part after to GzJ.
					String gz_j_s = lunarCalendar.getYj(lunarCalendar.getMonthZ(), lunarCalendar.getDayGz());
					myof.setGzY(gz_j_s.split("#")[0]);
					myof.setGzJ(gz_j_s.split("#")[1]);
					myof.setWeek(getDayIsWeek(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)));
					arraysEntity.add(myof);
					if (arraysEntity.size() == 7)
						arraysEntity.clear();
				}

				myIter++;
			}
			if (myIter >= myWeek - 1) {

				MyCalendar my = new MyCalendar();
				my.setDay(i);
				cal.set(year, month, i);
				Calendar cals = Calendar.getInstance();
				lunarCalendar.setTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
				// Selected only when the set year and month equal the real current ones, and then
				// only on the set day.
				if (i == day && year == cals.get(Calendar.YEAR) && month == cals.get(Calendar.MONTH)) {
					my.setSelected(true);
				}
				my.setCtHoliday(lunarCalendar.getlFtv());
				my.setGjHoliday(lunarCalendar.getsFtv());
				// Only this month's days get a solar term; neighbour cells get an empty string.
				my.setJqHoliday(lunarCalendar.getSolarTerms(i));
				my.setHoliday(AppConfig.getStringConfig(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH), "2"));//节假日
				my.setHlHoliday(lunarCalendar.chineseDateNames[lunarCalendar.getAlmanacDay()]);
				my.setGz(lunarCalendar.getDayGz());
				my.setYearGz(lunarCalendar.getYearGz());
				my.setMonthGz(lunarCalendar.getMonthGz());
				my.setYearSx(lunarCalendar.getYearSx());
				my.setAlmanacMonth((lunarCalendar.getLeap() ? "闰" : "") + lunarCalendar.chineseMonthNames[lunarCalendar.getAlmanacMonth()]);
				my.setYearWeek(getWeek(year, month, i));
				String gz_j_s = lunarCalendar.getYj(lunarCalendar.getMonthZ(), lunarCalendar.getDayGz());
				my.setGzY(gz_j_s.split("#")[0]);
				my.setGzJ(gz_j_s.split("#")[1]);
				my.setWeek(getDayIsWeek(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)));
				arraysEntity.add(my);

				myIter++;
			}

			if (i >= mydate) {
				/* 来月の日付を後ろにつける */
				for (int j = 1; j <= 6 - myAfterWeek; j++) { //6-本月末日日期所在周位置
					MyCalendar myafs = new MyCalendar();
					myafs.setDay(-j);

					int myals_year = year;
					int myals_month = month + 1;
					int myals_day = j;
					// month + 1 may be 12; the lenient Calendar rolls it into January of the next
					// year.
					cal.set(myals_year, myals_month, myals_day);
					lunarCalendar.setTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
					myafs.setSelected(false);
					myafs.setCtHoliday(lunarCalendar.getlFtv());
					myafs.setGjHoliday(lunarCalendar.getsFtv());
					myafs.setJqHoliday("");
					myafs.setHoliday(AppConfig.getStringConfig(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH), "2"));//节假日
					myafs.setHlHoliday(lunarCalendar.chineseDateNames[lunarCalendar.getAlmanacDay()]);
					myafs.setGz(lunarCalendar.getDayGz());
					myafs.setYearGz(lunarCalendar.getYearGz());
					myafs.setMonthGz(lunarCalendar.getMonthGz());
					myafs.setYearSx(lunarCalendar.getYearSx());
					myafs.setAlmanacMonth((lunarCalendar.getLeap() ? "闰" : "") + lunarCalendar.chineseMonthNames[lunarCalendar.getAlmanacMonth()]);
					// getWeek accepts month 12 and -1 and shifts the year, so neighbour cells are
					// numbered within their own year.
					myafs.setYearWeek(getWeek(year, month + 1, j));
					String gz_j_s = lunarCalendar.getYj(lunarCalendar.getMonthZ(), lunarCalendar.getDayGz());
					myafs.setGzY(gz_j_s.split("#")[0]);
					myafs.setGzJ(gz_j_s.split("#")[1]);
					myafs.setWeek(getDayIsWeek(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)));
					arraysEntity.add(myafs);


					myIter++;
				}
			}
		}


		isGen = true;
		return arraysEntity;
	}

	/**
	 * 获取此日期是星期几
	 * 0：日曜日，1：星期一，2：星期二，3：星期三，4：星期四，5：星期五，6：星期六
	 */
	public int getDayIsWeek(int year, int month, int day) {
		// Overwrites the shared cal's date, so later getters report this date.
		cal.set(year, month, day);
		//Calendar.DAY_OF_WEEK返回的是星期几（1-7，1代表星期日）
		//-1得0代表星期日，1代表星期一，以此类推。
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * 获取此日期是星期几
	 * 0：日曜日，1：星期一，2：星期二，3：星期三，4：星期四，5：星期五，6：星期六
	 */
	public int getDayIsWeek() {
		// Reads the fields rather than cal, so it still reports the set date after an add method
		// moved cal.
		cal.set(year, month, day);
		//Calendar.DAY_OF_WEEK返回的是星期几（1-7，1代表星期日）
		//-1得0代表星期日，1代表星期一，以此類推。
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * 蔡勒公式计算星期几（1-7，7代表星期日）
	 * w=y+[y/4]+[c/4]-2c+[(26*(m+1))/10]+d-1
	 */
	private int getWeeksDay(int year, int month, int day) {
		int w;
		//一月和二月按上一年的十三月、十四月计算
		if (month == 0 || month == 1) {
			year--;
			month = month + 12;
		}
		int y = year % 100;
		int c = year / 100;
		w = y + (y / 4) + (c / 4) - 2 * c + ((26 * (month + 1)) / 10) + day - 1;
		if (w >= 0) {
			w = w % 7;
		} else {
			// Java's % keeps the sign, so negatives are lifted by 7: -3 gives 4, and -7 gives 0 +
			// 7 = 7.
			w = (w % 7) + 7;//负数
		}
		if (w == 0) {
			w = 7;
		}
		return w;
	}

	/**
	 * 返回该日期是一年中的第几周
	 * 月份为-1或12时按上一年或下一年处理
	 */
	public int getWeek(int year, int month, int day) {
		int cDay = getYserForMonth_Days(year, month, day);
		if (month == 12) {
			month = 0;
			year++;
		}
		// month -1 means December of year - 1, so that year's first of January is used; month 12
		// was already moved to January of year + 1.
		int beforeDay = getDayIsWeek(month == -1 ? year - 1 : year, 0, 1);

		int days = 0;
		// Weeks start on Monday and week 1 holds the first of January: if that is a Monday, the
		// 7th is week 1 and the 8th week 2; if a Sunday, days = day + 6, so the 2nd is week 2.
		if (beforeDay == 0) days = cDay + 6;
		else days = cDay + beforeDay - 1;

		// Rounds days / 7 up: 8 days gives 1 remainder 1, so week 2.
		int week = days / 7;
		if (days % 7 > 0) week += 1;
		return week;
	}

	/**
	 * 返回当前设置月份的天数
	 */
	public int getDayOfMonth() {

		// February is taken as the day before the first of March, giving 28 or 29 whatever the set
		// day is.
		if (month == Calendar.FEBRUARY) {
			Calendar tMon = Calendar.getInstance();
			tMon.set(year, Calendar.MARCH, 1);
			tMon.add(Calendar.DAY_OF_MONTH, -1);
			return tMon.get(Calendar.DAY_OF_MONTH);
		}
		// cal is lenient, so a day past the month's end rolls forward: April (3) with day 31
		// becomes the first of May and 31 is returned.
		cal.set(year, month, day);
		return cal.getActualMaximum(Calendar.DATE);
	}

	/**
	 * 返回指定月份的天数（二月取三月一日的前一天）
	 */
	public int getDayOfMonth(int year, int month, int day) {
		if (month == Calendar.FEBRUARY) {
			Calendar tMon = Calendar.getInstance();
			tMon.set(year, Calendar.MARCH, 1);
			tMon.add(Calendar.DAY_OF_MONTH, -1);
			return tMon.get(Calendar.DAY_OF_MONTH);
		}
		// Same roll-over as the no-argument form; callers in this class pass day 1, where none
		// occurs.
		cal.set(year, month, day);
		return cal.getActualMaximum(Calendar.DATE);
	}

	/**
	 * 返回指定月份的天数
	 */
	public int getDayOfMonth2(int year, int month, int day) {
		// No February special case; with day 1 getActualMaximum still gives 28 or 29.
		cal.set(year, month, day);
		return cal.getActualMaximum(Calendar.DATE);
	}

	/**
	 * 返回从year1年到year2年（不含year2年）的总天数
	 */
	public static int getYserForDays(int year1, int year2) {
		// Applies the Gregorian leap rule per year and returns 0 when year1 is not below year2;
		// 2023 to 2025 gives 365 + 366 = 731.
		int day = 0;
		while (year1 < year2) {
			//闰年366天，平年365天
			if ((year1 % 4 == 0 && year1 % 100 != 0) || (year1 % 400 == 0)) day += 366;
			else day += 365;
			year1++;
		}
		return day;
	}


	/**
	 * 返回该日期是一年中的第几天(包括前面完整月总天数)
	 */
	public int getYserForMonth_Days(int year, int month, int day) {
		// Only -1 and 12 are normalised, which covers the month - 1 and month + 1 the grid
		// builders pass.
		if (month == -1) {
			month = 11;
			year--;
		}
		if (month == 12) {
			month = 0;
			year++;
		}

		int day2 = 0;
		// Sums the whole months before the given one, then adds the day: month 2, day 5 in a leap
		// year gives 31 + 29 + 5 = 65.
		for (int i = 0; i < month; i++) {
			day2 += getDayOfMonth(year, i, 1);
		}
		day2 += day;
		return day2;
	}

	/**
	 * 返回该日期是一年中的第几天(包括前面完整月总天数)
	 */
	public int getYserForMonth_Days2(int year, int month, int day) {
		// No -1 or 12 normalisation here; month -1 sums nothing and returns just day.
		int day2 = 0;
		for (int i = 0; i < month; i++) {
			day2 += getDayOfMonth2(year, i, 1);
		}
		day2 += day;
		return day2;
	}


	/**
	 * 返回从year年初到year2年指定日期的总天数
	 */
	public int getYearFor_Year_Days(int year, int year2, int month, int day) {
		// Whole years from year to year2 - 1 plus the day of year in year2: (2023, 2024, 0, 1)
		// gives 365 + 1 = 366.
		return CalendarUtils.getYserForDays(year, year2) + getYserForMonth_Days(year2, month, day);
	}


	public int getYearFor_Year_Days(int year, int month, int day, int year2, int month2, int day2) {
		// The same-year case is the plain difference of the two day-of-year values.
		if (year == year2) return getYserForMonth_Days(year2, month2, day2) - getYserForMonth_Days(year, month, day);
		int num = 0;
		// Days left in the first year after the start date: from the last day of 2023 this is 365
		// - 365 = 0, and adding no whole years and day 1 of 2024 yields 1.
		if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) num += 366 - getYserForMonth_Days(year, month, day);
		else num += 365 - getYserForMonth_Days(year, month, day);
		// the whole years in between count too
		return num + getYserForDays(year + 1, year2) + getYserForMonth_Days(year2, month2, day2);
	}

	/**
	 * 根据输入的月份和日期，算出星座
	 */
	public String getXz(int month, int day) {

		String day3 = String.valueOf(day).length() == 1 ? "0" : "";

		// ++month makes the month one-based and day3 zero-pads the day, so month 2, day 5 builds
		// 305.
		int date = Integer.valueOf(++month + day3 + day);
		return getDateXz(date);
	}

	public String getDateXz(int date) {
		if (date >= 120 && date <= 218) return "水瓶座";
		if (date >= 219 && date <= 320) return "双鱼座";
		if (date >= 321 && date <= 419) return "白羊座";
		if (date >= 420 && date <= 520) return "金牛座";
		if (date >= 521 && date <= 621) return "双子座";
		if (date >= 622 && date <= 722) return "巨蟹座";
		if (date >= 723 && date <= 822) return "狮子座";
		if (date >= 823 && date <= 922) return "处女座";
		if (date >= 923 && date <= 1023) return "天秤座";
		if (date >= 1024 && date <= 1122) return "天蝎座";
		if (date >= 1123 && date <= 1221) return "射手座";
		// Values of 1222 and above and below 120 fall through to this result.
		return "魔蝎座";
	}

	//根据星期序号（0或7为星期日）返回星期名称
	public String getDayOfMonthTv(int day) {
		// Values outside 0 to 7 leave this null; 0 matches getDayIsWeek's Sunday and 7 matches
		// getWeeksDay's.
		String dayS = null;
		switch (day) {
			case 0:
			case 7:
				dayS = "星期日";
				break;
			case 1:
				dayS = "星期一";
				break;
			case 2:
				dayS = "星期二";
				break;
			case 3:
				dayS = "星期三";
				break;
			case 4:
				dayS = "星期四";
				break;
			case 5:
				dayS = "星期五";
				break;
			case 6:
				dayS = "星期六";
				break;
		}
		return dayS;
	}
}

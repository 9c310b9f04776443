package hik.hui.calendar.format;

/**
 * 星期标题的格式化
 */
public interface WeekDayFormatter {
    /**
     * @param dayOfWeek Calendar.SUNDAY 到 Calendar.SATURDAY
     */
    CharSequence format(int dayOfWeek);

    WeekDayFormatter DEFAULT = new HuiDefaultWeekDayFormatter();
}

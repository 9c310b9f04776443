/*
 * An immutable year, month and day, compared field by field; the numbers are not validated.
 * Conversions to and from Calendar and Date go through CalendarUtils.getInstance. getCalendar and
 * getDate clear the time fields, so they stand for midnight in the default time zone. equals and
 * hashCode use only the three ints. The parcel form writes year, month and day in that order, and
 * CREATOR reads them back in the same order.
 */
package hik.hui.calendar.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.hui.calendar.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历中的一天：年、月、日，不含时间。月与 java.util.Calendar 相同，0 为一月，11 为十二月。
 */
public final class CalendarDay implements Parcelable {

    private final int year;
    private final int month;
    private final int day;
    /**
     * Computed once by getDate and left out of the parcel; the final fields it comes from never
     * change, so it never needs refreshing.
     */
    private transient Date mDate;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * @param month 0 为一月，11 为十二月（同 Calendar.MONTH）
     */
    @NonNull
    public static CalendarDay from(int year, int month, int day) {
        // Values are kept as given. Month 1, day 30 is stored unchanged, and only getCalendar's
        // lenient Calendar would roll it into month 2.
        return new CalendarDay(year, month, day);
    }

    @Nullable
    public static CalendarDay from(@Nullable Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Nullable
    public static CalendarDay from(@Nullable Date date) {
        if (date == null) {
            return null;
        }
        // The fields are read in the default time zone, so one Date can give different days in
        // different zones.
        Calendar calendar = CalendarUtils.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    @NonNull
    public static CalendarDay today() {
        return from(CalendarUtils.getInstance());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * 当天零点的 Date
     */
    @NonNull
    public Date getDate() {
        if (mDate == null) {
            mDate = getCalendar().getTime();
        }
        return mDate;
    }

    /**
     * 每次返回一个新的 Calendar，设为当天零点
     */
    @NonNull
    public Calendar getCalendar() {
        Calendar calendar = CalendarUtils.getInstance();
        // clear() zeroes every field, so after set the hour, minute and second stay zero; getDate
        // depends on this to get midnight.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * 把 calendar 设为本月 1 日零点
     */
    public void copyToMonthOnly(@NonNull Calendar calendar) {
        calendar.clear();
        calendar.set(year, month, 1);
    }

    /**
     * 把 calendar 设为本年 1 月 1 日零点
     */
    public void copyToYearOnly(@NonNull Calendar calendar) {
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
    }

    /**
     * min、max 为 null 表示该端不限
     */
    public boolean isInRange(@Nullable CalendarDay minDate, @Nullable CalendarDay maxDate) {
        // Both ends are inclusive, so a day equal to min or max counts as in range.
        return !(minDate != null && minDate.isAfter(this))
                && !(maxDate != null && maxDate.isBefore(this));
    }

    public boolean isBefore(@NonNull CalendarDay other) {
        if (year != other.year) {
            return year < other.year;
        }
        if (month != other.month) {
            return month < other.month;
        }
        return day < other.day;
    }

    public boolean isAfter(@NonNull CalendarDay other) {
        if (year != other.year) {
            return year > other.year;
        }
        if (month != other.month) {
            return month > other.month;
        }
        return day > other.day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay that = (CalendarDay) o;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        // month * 100 + day stays below 10000 for valid values, so different valid days of any
        // year get different hashes.
        return (year * 10000) + (month * 100) + day;
    }

    @NonNull
    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
    }

    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads follow the year, month,
            // day order that writeToParcel wrote.
            return new CalendarDay(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };
}

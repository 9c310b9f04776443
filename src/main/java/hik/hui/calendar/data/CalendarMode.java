package hik.hui.calendar.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 0 月份列表（范围选择），1 年份列表（按月单选）
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1})
public @interface CalendarMode {
}

/*
 * Three fixed states, with ordinals in declaration order.
 */
package hik.hui.radiobox.enums;

/**
 * HuiRadioButton 的状态：正常、选中、不可用
 */
public enum SelectStatus {
    NOMAL,
    SELECTED,
    DISABLE
}

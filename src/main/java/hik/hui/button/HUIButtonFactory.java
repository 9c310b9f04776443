/*
 * Maps a button kind to a restyling step that works in place on an existing button, and returns
 * that same instance. The kind can also be looked up from an int through the enum.
 */
package hik.hui.button;

import hik.hui.button.base.HUIButton;

/**
 * HUIButton工厂，通过该工厂对按钮进行重塑
 */
public final class HUIButtonFactory {
    //按钮类型
    public enum HUIButtonType {
        /*主要*/
        PRIMARY(0),
        /*默认*/
        DEFAULT(1),
        /*其他*/
        OTHER(2);

        /**
         * Keeps the number given at declaration; the int lookup below matches on literals instead
         * of this field.
         */
        private int value = 0;

        HUIButtonType(int value) {
            this.value = value;
        }

        /**
         * Overloads the enum's built-in valueOf by name; any number other than 0, 1 or 2 gives
         * null, so 5 returns null.
         */
        public static HUIButtonType valueOf(int value) {
            switch (value) {
                case 0:
                    return PRIMARY;
                case 1:
                    return DEFAULT;
                case 2:
                    return OTHER;
                default:
                    return null;
            }
        }
    }

    /**
     * 对button进行重塑
     *
     * @param button 按钮
     * @param type   类型
     */
    public static HUIButton remouldButton(HUIButton button, HUIButtonType type) {
        // A null button gives null, and a null type returns the button untouched, so
        // remouldButton(b, HUIButtonType.valueOf(7)) returns b as it was.
        if (button == null) {
            return null;
        }
        if (type == null) {
            return button;
        }
        switch (type) {
            case PRIMARY:
                remouldPrimary(button);
                break;
            case DEFAULT:
                remouldDefault(button);
                break;
            case OTHER:
                remouldOther(button);
                break;
            default:
                break;
        }
        return button;
    }

    private static void remouldPrimary(HUIButton button) {
    }

    private static void remouldDefault(HUIButton button) {
    }

    private static void remouldOther(HUIButton button) {
    }
}

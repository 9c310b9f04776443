/*
 * Orders items by sort letter: "#" sorts first, "@" sorts last, and other values use
 * String.compareTo; getSortLetters must be non-null.
 */
package hik.business.fp.fpbphone.main.data.covert;

import hik.business.fp.fpbphone.main.interfaces.IAZItem;

import java.util.Comparator;

public class LettersComparator<DATA extends IAZItem> implements Comparator<DATA> {

    @Override
    public int compare(DATA from, DATA to) {
        if (from.getSortLetters().equals(to.getSortLetters())) {
            return 0;
        }
        // This branch is tested before the next one, so comparing "@" with "#" also puts "@" after "#".
        if (from.getSortLetters().equals("@") || to.getSortLetters().equals("#")) {
            return 1;
        } else if (from.getSortLetters().equals("#") || to.getSortLetters().equals("@")) {
            return -1;
        } else {
            // Example: "B", "@", "#", "A" sorts to "#", "A", "B", "@".
            return from.getSortLetters().compareTo(to.getSortLetters());
        }
    }

}

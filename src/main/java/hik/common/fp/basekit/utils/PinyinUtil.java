package hik.common.fp.basekit.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pinyin of a name, for sorting and fuzzy search: the full pinyin (lower case, no tones, no spaces)
 * and the initials. Characters that are not Han are kept as they are.
 */
public class PinyinUtil {
    private static Transliterator sTransliterator;

    private static synchronized Transliterator transliterator() {
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return sTransliterator;
    }

    /**
     * Empty for an empty name. Otherwise [full pinyin, initials], e.g. "张三" gives ["zhangsan", "zs"].
     */
    public static List<String> getPinYinList(String name) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(name)) {
            return result;
        }
        StringBuilder full = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            String syllable = transliterator().transliterate(String.valueOf(name.charAt(i))).trim();
            if (syllable.isEmpty()) {
                continue;
            }
            syllable = syllable.toLowerCase(Locale.ROOT);
            full.append(syllable);
            initials.append(syllable.charAt(0));
        }
        result.add(full.toString());
        result.add(initials.toString());
        return result;
    }
}

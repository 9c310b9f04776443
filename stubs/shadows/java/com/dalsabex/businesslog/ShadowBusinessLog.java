// Stand-in for the native business-log library (libc-gx-blog) behind com.dalsabex.businesslog.BusinessLog: a Robolectric shadow.
package com.dalsabex.businesslog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native business-log library (libc-gx-blog) behind BusinessLog's native methods:
 * hands out handles and keeps the records written through an open handle, field by field, in memory.
 */
@Implements(value = BusinessLog.class, isInAndroidSdk = false)
public class ShadowBusinessLog {

    private static final AtomicInteger NEXT = new AtomicInteger();
    static final Set<Integer> OPEN = ConcurrentHashMap.newKeySet();
    static final List<Map<String, String>> WRITTEN = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    protected static int BCreate() {
        int handle = NEXT.incrementAndGet();
        OPEN.add(handle);
        return handle;
    }

    @Implementation
    protected static void BDelete(int index) {
        OPEN.remove(index);
    }

    @Implementation
    protected static int BSetTransInfo(int index, TransServerInfo tsInfo, TransModeInfo tmInfo) {
        return OPEN.contains(index) ? 0 : -1;
    }

    @Implementation
    protected static int BWriteLog(int index, BusinessLogInfo info) throws IllegalAccessException {
        if (!OPEN.contains(index) || info == null) {
            return -1;
        }
        Map<String, String> record = new LinkedHashMap<>();
        for (Field field : BusinessLogInfo.class.getDeclaredFields()) {
            if (field.getType() != String.class) {
                continue; // the test host's own bookkeeping
            }
            field.setAccessible(true);
            record.put(field.getName(), (String) field.get(info));
        }
        WRITTEN.add(record);
        return 0;
    }

    @Resetter
    public static void reset() {
        OPEN.clear();
        WRITTEN.clear();
    }
}

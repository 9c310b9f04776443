// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): called whenever a wheel turns.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

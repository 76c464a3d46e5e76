/*
 * Receives user actions, each tagged with a page name and mostly a control name, and returns what
 * was recorded as text; password key presses carry no typed value.
 */
package com.taobao.wireless.security.sdk.useraction;

import android.hardware.SensorEvent;
import android.view.MotionEvent;

public interface IUATrace {
    String getTraceData();

    void onControlClick(String page, String control);

    void onFocusChange(String page, String control, boolean hasFocus);

    void onKeyDown(String page, String control, CharSequence value);

    void onNewPage(String page);

    void onPwdKeyDown(String page, String control);

    void onSensorChanged(String page, SensorEvent sensorEvent);

    void onTouchScreen(String page, String control, MotionEvent event);
}

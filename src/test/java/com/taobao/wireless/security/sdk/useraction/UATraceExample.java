/*
 * Sends one event of each kind through the trace the plug-in serves and prints what was recorded,
 * one line per event in call order.
 */
package com.taobao.wireless.security.sdk.useraction;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.MotionEvent;

import com.alibaba.wireless.security.framework.StandInRouter;
import com.alibaba.wireless.security.open.initialize.ISecurityGuardPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The host's part: loads the plug-in on a StandInRouter, sends one event of each kind through the
 * IUATrace it serves and prints the trace. Run with: mvn -q test -Dtest=UATraceExample
 */
@RunWith(RobolectricTestRunner.class)
public class UATraceExample {
    @Test
    public void run() {
        ISecurityGuardPlugin plugin = new SecurityGuardUATracePlugin();
        // The last argument must name a library the plug-in can load, since the tests show an
        // unknown name throws SecException with code 103; the plug-in info may be null.
        plugin.onPluginLoaded(RuntimeEnvironment.getApplication(), new StandInRouter(), null, "uatrace");
        IUATrace trace = (IUATrace) plugin.getInterface(IUATrace.class);

        trace.onNewPage("Login");
        trace.onControlClick("Login", "ok");
        trace.onFocusChange("Login", "user", true);
        trace.onKeyDown("Login", "user", "alice");
        // No typed text is passed, so this line is recorded with * in place of a value.
        trace.onPwdKeyDown("Login", "password");
        trace.onTouchScreen("Login", "ok", MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120f, 340f, 0));
        SensorEvent sensor = SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 0.5f, 9.8f, 1.25f }).build();
        trace.onSensorChanged("Login", sensor);

        // Going by the tests, this should print 5,Login,null; 4,Login,ok; 3,Login,user,true;
        // 2,Login,user,alice; 2,Login,password,*; 1,Login,ok,120.0,340.0;
        // 6,Login,null,0.5,9.8,1.25, each on its own line.
        System.out.println(trace.getTraceData());
    }
}

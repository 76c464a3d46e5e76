package com.taobao.wireless.security.sdk.useraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.MotionEvent;

import com.alibaba.wireless.security.framework.IRouterComponent;
import com.alibaba.wireless.security.framework.StandInRouter;
import com.alibaba.wireless.security.open.SecException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class UATracePluginTest {
    /**
     * JUnit builds a new test object for each test, so every test starts with a fresh plug-in and
     * an empty router.
     */
    private final SecurityGuardUATracePlugin plugin = new SecurityGuardUATracePlugin();
    private final IRouterComponent router = new StandInRouter();

    /**
     * Also checks that loading hands back the very router that was passed in.
     */
    private IUATrace load() {
        assertSame(router, plugin.onPluginLoaded(RuntimeEnvironment.getApplication(), router, null, "uatrace"));
        return (IUATrace) plugin.getInterface(IUATrace.class);
    }

    private static void sendOneOfEach(IUATrace trace) {
        trace.onNewPage("Login");
        trace.onControlClick("Login", "ok");
        trace.onFocusChange("Login", "user", false);
        trace.onKeyDown("Login", "user", "alice");
        trace.onPwdKeyDown("Login", "password");
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120f, 340f, 0);
        touch.offsetLocation(-100f, -300f); // in the view: 20, 40; on the screen still 120, 340
        trace.onTouchScreen("Login", "ok", touch);
        trace.onSensorChanged("Login", sensorEvent());
    }

    /**
     * Four values are given, but the expected lines hold only the first three: 0.5, 9.8 and 1.25.
     */
    private static SensorEvent sensorEvent() {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] { 0.5f, 9.8f, 1.25f, 7f }).build();
    }

    @Test
    public void loadingKeepsTheRouterAndRefusesAMissingLibrary() {
        load();
        assertSame(router, plugin.getRouter());
        try {
            // A library name that can't be found must make loading throw SecException with code
            // 103.
            new SecurityGuardUATracePlugin().onPluginLoaded(RuntimeEnvironment.getApplication(), router, null, "nosuchlib");
            fail();
        } catch (SecException e) {
            assertEquals("103", e.getMessage());
        }
    }

    @Test
    public void lookupServesOnlyTheTraceInterface() {
        assertTrue(load() instanceof UserActionTrace);
        // A null class and any class other than IUATrace both get null rather than an exception.
        assertNull(plugin.getInterface(null));
        assertNull(plugin.getInterface(Runnable.class));
    }

    @Test
    public void recordsEachEventAndReadsTheTraceBack() {
        IUATrace trace = load();
        // Before any event the trace is an empty string, not null.
        assertEquals("", trace.getTraceData());
        sendOneOfEach(trace);
        // The codes per line are 5 new page, 4 click, 3 focus, 2 for both key kinds with the
        // password's text shown as *, 1 touch and 6 sensor. Page and sensor lines hold null where
        // a control would go.
        assertEquals("5,Login,null\n4,Login,ok\n3,Login,user,false\n2,Login,user,alice\n2,Login,password,*\n"
                + "1,Login,ok,120.0,340.0\n6,Login,null,0.5,9.8,1.25", trace.getTraceData());
    }

    @Test
    public void recordsTheSameEventsThroughTheNativeForm() {
        load();
        // The expected lines match the served trace's, except that page and sensor lines have no
        // null control slot.
        IUATrace trace = new UATraceImpl(plugin);
        sendOneOfEach(trace);
        assertEquals("5,Login\n4,Login,ok\n3,Login,user,false\n2,Login,user,alice\n2,Login,password,*\n"
                + "1,Login,ok,120.0,340.0\n6,Login,0.5,9.8,1.25", trace.getTraceData());
    }

    @Test
    public void dropsEventsWithANullPageControlOrValue() {
        IUATrace[] traces = { load(), new UATraceImpl(plugin) };
        for (IUATrace trace : traces) {
            // The touch itself is valid, so only the null page or control can keep it out of the
            // trace.
            MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 2f, 0);
            trace.onControlClick(null, "ok");
            trace.onControlClick("Login", null);
            trace.onFocusChange(null, "user", true);
            trace.onFocusChange("Login", null, true);
            trace.onKeyDown(null, "user", "a");
            trace.onKeyDown("Login", null, "a");
            trace.onKeyDown("Login", "user", null);
            trace.onPwdKeyDown(null, "password");
            trace.onPwdKeyDown("Login", null);
            trace.onSensorChanged(null, sensorEvent());
            trace.onSensorChanged("Login", null);
            trace.onTouchScreen(null, "ok", touch);
            trace.onTouchScreen("Login", null, touch);
            // Every call above has at least one null argument, so nothing may be recorded.
            assertEquals("", trace.getTraceData());
        }
    }
}

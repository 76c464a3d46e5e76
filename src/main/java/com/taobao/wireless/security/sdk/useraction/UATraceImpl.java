/*
 * Forwards UI and sensor events to native code through the plugin's router, then lets callers read
 * back the collected trace. Every event callback sends the same event command with a one-element
 * int array holding the event type, a string array of window and view names, a null fourth
 * argument and, for some events, an object array of extra values. Most callbacks drop the event
 * when a required argument is null. getTraceData uses a separate command and returns the native
 * result as a String.
 */
package com.taobao.wireless.security.sdk.useraction;

import android.hardware.SensorEvent;
import android.view.MotionEvent;

public class UATraceImpl implements IUATrace {

	SecurityGuardUATracePlugin plugin;

    /**
     * Both commands are offsets from this base, so eventCommand is 30102 and traceDataCommand is
     * 30103.
     */
    private int commandBase = 30100;

    // event types passed to the native event command
    private int touchType = 1;
    private int keyType = 2;
    private int focusType = 3;
    private int clickType = 4;
    private int pageType = 5;
    private int sensorType = 6;

    private int eventCommand = commandBase + 2;
    private int traceDataCommand = commandBase + 3;

	public UATraceImpl(SecurityGuardUATracePlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public void onControlClick(String windowName, String viewName) {
		if (windowName != null && viewName != null) {
			int type = clickType;
			String[] appendedInfo = new String[2];
			appendedInfo[0] = windowName;
			appendedInfo[1] = viewName;
			plugin.getRouter().doCommandNative(eventCommand, new int[] { type },
					appendedInfo, null, null);
		}
	}

	@Override
	public void onFocusChange(String windowName, String viewName,
			boolean getFocus) {
		if (windowName != null && viewName != null) {
			int type = focusType;
			String[] appendedInfo = new String[2];
			appendedInfo[0] = windowName;
			appendedInfo[1] = viewName;
			Object[] extraInfo = new Object[1];
			// Autoboxed to Boolean so it fits the Object array passed as the last argument.
			extraInfo[0] = getFocus;
			plugin.getRouter().doCommandNative(eventCommand, new int[] { type },
					appendedInfo, null, extraInfo);
		}
	}

	@Override
	public void onKeyDown(String windowName, String viewName,
			CharSequence contents) {
		// contents is also required here because toString is called on it below.
		if (windowName != null && viewName != null && contents != null) {
			int type = keyType;
			String[] appendedInfo = new String[3];
			appendedInfo[0] = windowName;
			appendedInfo[1] = viewName;
			appendedInfo[2] = contents.toString();
			plugin.getRouter().doCommandNative(eventCommand, new int[] { type },
					appendedInfo, null, null);
		}
	}

	@Override
	public void onNewPage(String windowName) {
		int type = pageType;
		String[] appendedInfo = new String[1];
		// No null check here, so a null windowName is sent as the array element.
		appendedInfo[0] = windowName;
		plugin.getRouter().doCommandNative(eventCommand, new int[] { type },
				appendedInfo, null, null);
	}

	@Override
	public void onPwdKeyDown(String windowName, String viewName) {
		if (windowName != null && viewName != null) {
			int type = keyType;
			String[] appendedInfo = new String[3];
			appendedInfo[0] = windowName;
			appendedInfo[1] = viewName;
			// Sent with the same key type and array shape as onKeyDown, but with "*" in place of
			// the typed text.
			appendedInfo[2] = "*";
			plugin.getRouter().doCommandNative(eventCommand, new int[] { type },
					appendedInfo, null, null);
		}
	}

	@Override
	public void onSensorChanged(String windowName, SensorEvent event) {
		if (windowName != null && event != null) {
			int type = sensorType;
			String[] appendedInfo = new String[1];
			appendedInfo[0] = windowName;
			Float[] sensorValue = new Float[3];
			// Requires event.values to hold at least three entries; only the first three are sent.
			sensorValue[0] = event.values[0];
			sensorValue[1] = event.values[1];
			sensorValue[2] = event.values[2];

			plugin.getRouter().doCommandNative(eventCommand, new int[] { type },
					appendedInfo, null, sensorValue);
		}
	}

	@Override
	public void onTouchScreen(String windowName, String viewName,
			MotionEvent motionEvent) {
		if (windowName != null && viewName != null) {
			int type = touchType;
			String[] appendedInfo = new String[2];
			appendedInfo[0] = windowName;
			appendedInfo[1] = viewName;
			Float[] position = new Float[2];
			// Raw screen coordinates, not view-relative ones, boxed to Float for the object array.
			position[0] = motionEvent.getRawX();
			position[1] = motionEvent.getRawY();
			plugin.getRouter().doCommandNative(eventCommand, new int[] { type },
					appendedInfo, null, position);
		}
	}

	@Override
	public synchronized String getTraceData() {
		return (String) plugin.getRouter().doCommandNative(traceDataCommand, null, null, null, null);
	}
}

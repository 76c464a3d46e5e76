/*
 * Turns click, focus, key, page, sensor and touch events into router commands. Each handler drops
 * the event when a required argument is null, then sends the trace command with an event-type
 * code, the page, the control and any event details. getTraceData sends the data command and
 * returns the router's result as a String.
 */
package com.taobao.wireless.security.sdk.useraction;

import android.hardware.SensorEvent;
import android.view.MotionEvent;

public class UserActionTrace implements IUATrace {
	/**
	 * Command codes derive from the base: trace is 30100 + 2 = 30102 and data is 30100 + 3 =
	 * 30103; the type fields tag which kind of event a trace call carries.
	 */
	private int baseCommand = 30100;
    private int touchType = 1;
    private int keyType = 2;
    private int focusType = 3;
    private int clickType = 4;
    private int pageType = 5;
    private int sensorType = 6;
    private int traceCommand = baseCommand + 2;
    private int dataCommand = baseCommand + 3;
    
    SecurityGuardUATracePlugin plugin;

    
    public UserActionTrace(SecurityGuardUATracePlugin plugin){
        this.plugin = plugin;
    }
    
    synchronized public String getTraceData(){
        return (String)this.plugin.getRouter().doCommand(dataCommand);
    }

    public void onControlClick(String page, String control) {
        if( page== null || control==null){
            return;
        }
        this.plugin.getRouter().doCommand(traceCommand, clickType, page, control);
    }

    public void onFocusChange(String page, String control, boolean hasFocus) {
    	if( (page == null) || (control==null) ){
            return;
        }
    	this.plugin.getRouter().doCommand(traceCommand, focusType, page, control, hasFocus);
    }

    public void onKeyDown(String page, String control, CharSequence value) {
    	if( page == null || control==null || value==null)
    		return ;
		this.plugin.getRouter().doCommand(traceCommand, keyType, page,control,value.toString());
	}

    public void onNewPage(String page) {
    	// Page events skip the null check and send null in the control position.
    	this.plugin.getRouter().doCommand(traceCommand, pageType, page,null);
    }

    public void onPwdKeyDown(String page, String control) {
    	if( page == null || control==null )
        	return ;
		// A fixed "*" is sent for password keys, so the typed character never reaches the router.
		this.plugin.getRouter().doCommand(traceCommand, keyType, page,control,"*");
	}

    public void onSensorChanged(String page, SensorEvent sensorEvent) {
    	if( page == null || sensorEvent==null )
        	return ;
		// Only the first three sensor values are sent, with null in the control position.
		this.plugin.getRouter().doCommand(traceCommand, sensorType, page,null,sensorEvent.values[0],sensorEvent.values[1],sensorEvent.values[2]);
	}

    public void onTouchScreen(String page, String control, MotionEvent event) {
    	if( page == null || control==null )
        	return ;
    	// The raw screen coordinates of the event follow the page and control.
    	this.plugin.getRouter().doCommand(traceCommand, touchType,page, control, event.getRawX(), event.getRawY() );
	}
}

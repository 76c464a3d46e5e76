/*
 * Loads a native library when the plugin is loaded, keeps the router it was handed and then builds
 * the registry that answers interface lookups. getInterface reads that registry, so onPluginLoaded
 * must run before any lookup, and UserActionTrace reaches the router later through getRouter.
 */
package com.taobao.wireless.security.sdk.useraction;

import android.content.Context;

import com.alibaba.wireless.security.framework.IRouterComponent;
import com.alibaba.wireless.security.framework.ISGPluginInfo;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.initialize.ISecurityGuardPlugin;

import java.util.HashMap;

public class SecurityGuardUATracePlugin implements ISecurityGuardPlugin{
    private HashMap  services = null;
    IRouterComponent router = null;

    public Object getInterface(Class serviceInterface) {
        Object service = null;
        if(serviceInterface!=null){
            service = services.get(serviceInterface);
            // A missing entry, or one whose object does not implement the requested type, yields
            // null rather than an object of the wrong type.
            if( service==null || ! serviceInterface.isAssignableFrom(service.getClass()) ){
                service = null;
            }
        }
        return service;
    }

    public IRouterComponent getRouter(){
        return this.router;
    }

    public IRouterComponent onPluginLoaded(Context context, IRouterComponent router, ISGPluginInfo pluginInfo, String majorName, Object ... optimzer) {
        this.router = router;
        try {
            // Any failure to load the library becomes SecException 103, and the registry is then
            // never built.
            System.loadLibrary(majorName);
        } catch (Throwable e1) {
            throw new SecException( 103 );
        }
        services = new InterfaceRegistry(this);
        return router;
    }
}

/*
 * Maps service interfaces to implementations; its one entry binds IUATrace to a UserActionTrace
 * built with the given plugin.
 */
package com.taobao.wireless.security.sdk.useraction;

import java.util.HashMap;

class InterfaceRegistry extends HashMap{
    final SecurityGuardUATracePlugin plugin;
    InterfaceRegistry(SecurityGuardUATracePlugin plugin){
        this.plugin = plugin;
        this.put(IUATrace.class, new UserActionTrace(this.plugin));
    }
}

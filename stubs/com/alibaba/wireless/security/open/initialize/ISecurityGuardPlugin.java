// Stand-in for the host security framework's plug-in type, which can't be had: the two members
// the host calls.
package com.alibaba.wireless.security.open.initialize;

import android.content.Context;

import com.alibaba.wireless.security.framework.IRouterComponent;
import com.alibaba.wireless.security.framework.ISGPluginInfo;

public interface ISecurityGuardPlugin {
    Object getInterface(Class serviceInterface);

    IRouterComponent onPluginLoaded(Context context, IRouterComponent router, ISGPluginInfo pluginInfo, String majorName, Object... optimzer);
}

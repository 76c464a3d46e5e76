// Stand-in for the host security framework's plug-in description type, which can't be had.
package com.alibaba.wireless.security.framework;

public interface ISGPluginInfo {
}

// Stand-in for the host security framework's router type, which can't be had: only the members
// this plug-in calls.
package com.alibaba.wireless.security.framework;

public interface IRouterComponent {
    Object doCommand(int command, Object... args);

    Object doCommandNative(int command, int[] ints, String[] strings, byte[] bytes, Object[] objects);
}

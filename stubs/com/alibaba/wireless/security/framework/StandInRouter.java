// Stand-in for the host security framework's router, which can't be had: a small working
// replacement written from this plug-in's calls. Command 30102 records one event as a line of its
// arguments joined with ","; 30103 returns the lines recorded so far, joined with "\n"; any other
// command returns null.
package com.alibaba.wireless.security.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandInRouter implements IRouterComponent {
    private final List<String> events = new ArrayList<>();

    public Object doCommand(int command, Object... args) {
        return run(command, Arrays.asList(args));
    }

    // The ints, then the strings, then the objects; null arrays are passed over.
    public Object doCommandNative(int command, int[] ints, String[] strings, byte[] bytes, Object[] objects) {
        List<Object> values = new ArrayList<>();
        if (ints != null) {
            for (int i : ints) {
                values.add(i);
            }
        }
        if (strings != null) {
            values.addAll(Arrays.asList(strings));
        }
        if (objects != null) {
            values.addAll(Arrays.asList(objects));
        }
        return run(command, values);
    }

    private synchronized Object run(int command, List<Object> values) {
        if (command == 30102) {
            List<String> line = new ArrayList<>();
            for (Object value : values) {
                line.add(String.valueOf(value));
            }
            events.add(String.join(",", line));
        } else if (command == 30103) {
            return String.join("\n", events);
        }
        return null;
    }
}

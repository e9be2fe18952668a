/*
 * Record of the calls that the game's native library stand-in (stubs/libgame.c) receives: one
 * line each, the native method's name and its arguments, oldest first. Each is printed too.
 */
package gamestub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class NativeCalls {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private NativeCalls() {
    }

    static void record(String name, Object[] args) {
        String call = name + Arrays.deepToString(args);
        CALLS.add(call);
        System.out.println("native " + call);
    }
}

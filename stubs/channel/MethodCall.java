// Stand-in for the Flutter engine's method call: its arguments map.
package channel;

import java.util.Map;

public class MethodCall {
    private final Map<String, Object> arguments;

    public MethodCall(Map<String, Object> arguments) {
        this.arguments = arguments;
    }

    /** The named argument, or null. */
    public Object argument(String key) {
        // With null arguments this throws a NullPointerException, unlike Flutter's MethodCall,
        // which returns null.
        return arguments.get(key);
    }
}

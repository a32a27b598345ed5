// Stand-in for the token SDK's map argument check (util.transport.MapChecks): the call its callers make; it checks nothing.
package util.transport;

import java.util.Map;

public final class MapChecks {
    public static void validate(Map<?, ?> map) {}
}

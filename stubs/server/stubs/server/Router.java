// Stand-in for the DigitalSky backend, written for tests: routes requests by method and path pattern.
// Patterns are full paths such as "digital-sky-iam/users/{id}/profiles"; {name} takes one segment,
// a last {name*} takes the rest. The match with the most literal segments wins; of equal ones the first
// registered, unless it throws Pass. Trailing slashes
// and empty segments do not count ("profiles/" = "profiles").
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Router {
    public static final String IAM = "digital-sky-iam/";
    public static final String INT = "digital-sky/";

    /** Thrown by a handler that does not hold what is asked: the next route of the same pattern answers. */
    public static final class Pass extends RuntimeException {
        public Pass() { super(null, null, false, false); }
    }

    public interface Handler {
        Reply handle(Req req);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+|/+$", "").split("/+");
            this.handler = handler;
            int n = 0;
            for (String p : parts) if (!p.startsWith("{")) n++;
            this.literals = n;
        }

        Map<String, String> match(List<String> segs) {
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.endsWith("*}") && i == parts.length - 1) {
                    if (segs.size() <= i) return null;
                    vars.put(p.substring(1, p.length() - 2), String.join("/", segs.subList(i, segs.size())));
                    return vars;
                }
                if (i >= segs.size()) return null;
                if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), segs.get(i));
                else if (!p.equals(segs.get(i))) return null;
            }
            return parts.length == segs.size() ? vars : null;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router add(String method, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(Locale.ROOT), pattern, handler));
        return this;
    }

    public Reply dispatch(Req req) {
        List<Route> best = new ArrayList<>();
        List<Map<String, String>> bestVars = new ArrayList<>();
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> vars = r.match(req.segments);
            if (vars == null) continue;
            pathKnown = true;
            if (!r.method.equals(req.method) || (!best.isEmpty() && r.literals < best.get(0).literals)) continue;
            if (!best.isEmpty() && r.literals > best.get(0).literals) { best.clear(); bestVars.clear(); }
            best.add(r);
            bestVars.add(vars);
        }
        for (int i = 0; i < best.size(); i++) {
            req.vars = bestVars.get(i);
            try {
                return best.get(i).handler.handle(req);
            } catch (Pass next) {
                // the next route of the same pattern answers
            }
        }
        return pathKnown
                ? Reply.error(405, "GEN405", "Method " + req.method + " is not allowed on /" + req.path())
                : Reply.error(404, "GEN404", "No such endpoint: " + req.method + " /" + req.path());
    }
}

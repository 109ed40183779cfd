/*
 * Part of the backend stand-in (see BackendServer): writes the JSON replies, JDK only.
 */
package backend;

import java.util.Collection;
import java.util.Map;

public final class Json {

    private Json() {
    }

    /** An object from alternating keys and values; a value may be a String, number, boolean, Map, Collection or null. */
    public static String object(Object... keysAndValues) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (i > 0) {
                out.append(',');
            }
            out.append(quote(String.valueOf(keysAndValues[i]))).append(':').append(value(keysAndValues[i + 1]));
        }
        return out.append('}').toString();
    }

    public static String array(Collection<?> items) {
        StringBuilder out = new StringBuilder("[");
        for (Object item : items) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append(value(item));
        }
        return out.append(']').toString();
    }

    /** A value already written as JSON, to nest it without quoting. */
    public static final class Raw {
        final String json;

        public Raw(String json) {
            this.json = json;
        }
    }

    @SuppressWarnings("unchecked")
    static String value(Object v) {
        if (v == null) {
            return "null";
        }
        if (v instanceof Raw) {
            return ((Raw) v).json;
        }
        if (v instanceof Number || v instanceof Boolean) {
            return v.toString();
        }
        if (v instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<String, ?> e : ((Map<String, ?>) v).entrySet()) {
                if (out.length() > 1) {
                    out.append(',');
                }
                out.append(quote(e.getKey())).append(':').append(value(e.getValue()));
            }
            return out.append('}').toString();
        }
        if (v instanceof Collection) {
            return array((Collection<?>) v);
        }
        return quote(v.toString());
    }

    public static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.append('"').toString();
    }
}

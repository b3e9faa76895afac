package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data, kept in memory. It is loaded from stubserver/seed.json on the class
 * path; every change the app makes (users, favorites, comments, prescriptions...) lives here until
 * the server stops. Also holds the small JSON helpers that the handlers share.
 */
class Store {

    final Map<String, List<JsonObject>> kinds = new LinkedHashMap<String, List<JsonObject>>();
    JsonObject carousels;
    JsonObject version;
    final Map<String, Integer> footprints = new HashMap<String, Integer>();
    /** Stored files (uploads), by name. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** Verification codes sent, by mobile, and how many were sent to each mobile. */
    final Map<String, String> codes = new HashMap<String, String>();
    final Map<String, Integer> codeCounts = new HashMap<String, Integer>();
    /** The invitation code each user has entered, by user id. */
    final Map<String, String> invitations = new HashMap<String, String>();
    /** The channels each user keeps on the prescription circle page, by user id. */
    final Map<String, List<String>> userChannels = new HashMap<String, List<String>>();
    private int nextId = 1000;

    Store() {
        InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("stubserver/seed.json is not on the class path");
        }
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, java.nio.charset.Charset.forName("UTF-8"))).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    list.add(x.getAsJsonObject());
                }
                kinds.put(e.getKey(), list);
            }
        }
        carousels = seed.getAsJsonObject("carousels");
        version = seed.getAsJsonObject("version");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("footprints").entrySet()) {
            footprints.put(e.getKey(), e.getValue().getAsInt());
        }
    }

    List<JsonObject> all(String kind) {
        List<JsonObject> list = kinds.get(kind);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            kinds.put(kind, list);
        }
        return list;
    }

    JsonObject byId(String kind, String id) {
        return first(kind, "id", id);
    }

    JsonObject first(String kind, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : all(kind)) {
            if (value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    // ---- JSON helpers ----

    /** The value at a dotted path ("address.cityName"), or null. */
    static JsonElement get(JsonObject o, String path) {
        JsonElement cur = o;
        for (String p : path.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) {
                return null;
            }
            cur = cur.getAsJsonObject().get(p);
        }
        return cur == null || cur.isJsonNull() ? null : cur;
    }

    static String str(JsonObject o, String path) {
        JsonElement e = get(o, path);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static double num(JsonObject o, String path) {
        JsonElement e = get(o, path);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String path) {
        JsonElement e = get(o, path);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonObject copy(JsonElement e) {
        return new JsonParser().parse(e.toString()).getAsJsonObject();
    }

    /** The string values of an array of strings, or of the given field of an array of objects. */
    static List<String> strings(JsonObject o, String arrayPath, String field) {
        List<String> out = new ArrayList<String>();
        JsonElement e = get(o, arrayPath);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (field == null && x.isJsonPrimitive()) {
                    out.add(x.getAsString());
                } else if (field != null && x.isJsonObject() && str(x.getAsJsonObject(), field) != null) {
                    out.add(str(x.getAsJsonObject(), field));
                }
            }
        }
        return out;
    }

    static boolean contains(String text, String part) {
        return text != null && part != null && text.toLowerCase().contains(part.toLowerCase());
    }

    /** True when the keyword is found in any of the fields (dotted paths; "a[].b" looks into arrays). */
    static boolean matchesAny(JsonObject o, String keyword, String... paths) {
        for (String p : paths) {
            int i = p.indexOf("[].");
            if (i >= 0) {
                for (String s : strings(o, p.substring(0, i), p.substring(i + 3))) {
                    if (contains(s, keyword)) {
                        return true;
                    }
                }
            } else if (p.endsWith("[]")) {
                for (String s : strings(o, p.substring(0, p.length() - 2), null)) {
                    if (contains(s, keyword)) {
                        return true;
                    }
                }
            } else if (contains(str(o, p), keyword)) {
                return true;
            }
        }
        return false;
    }

    static boolean blank(String s) {
        return s == null || s.trim().length() == 0;
    }

    static int intParam(Map<String, String> q, String key, int dflt) {
        try {
            long v = Long.parseLong(q.get(key).trim());
            return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, v));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** Sorts by a field (numbers numerically, text as text) when order is given; direction "desc" reverses. */
    static void sort(List<JsonObject> list, final String order, String direction) {
        if (blank(order)) {
            return;
        }
        final String path = order.equals("score") ? "score.total" : order;
        Comparator<JsonObject> c = new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                JsonElement x = get(a, path);
                JsonElement y = get(b, path);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber() && y.isJsonPrimitive() && y.getAsJsonPrimitive().isNumber()) {
                    return Double.compare(x.getAsDouble(), y.getAsDouble());
                }
                return x.getAsString().compareTo(y.getAsString());
            }
        };
        Collections.sort(list, "desc".equalsIgnoreCase(direction) ? Collections.reverseOrder(c) : c);
    }

    /** The requested page (page is 0-based, size defaults to 10). */
    static List<JsonObject> page(List<JsonObject> list, Map<String, String> q) {
        int size = intParam(q, "size", 10);
        int page = Math.max(0, intParam(q, "page", 0));
        if (size <= 0) {
            return new ArrayList<JsonObject>();
        }
        long from = (long) page * size;
        if (from >= list.size()) {
            return new ArrayList<JsonObject>();
        }
        return new ArrayList<JsonObject>(list.subList((int) from, (int) Math.min(list.size(), from + size)));
    }

    /** One search hit: {_index, _type, _id, _score, _source}. */
    static JsonObject hit(String index, JsonObject source) {
        JsonObject h = new JsonObject();
        h.addProperty("_index", index);
        h.addProperty("_type", index);
        h.addProperty("_id", str(source, "id"));
        // Every hit gets the fixed score 1.0, whatever the keyword matched, whereas Elasticsearch
        // gives each hit its computed relevance score, so hits here carry no ranking.
        h.addProperty("_score", 1.0);
        h.add("_source", source);
        return h;
    }

    /** The hits part of a search result: {took, timed_out, _shards, hits:{total, max_score, hits}}. */
    static JsonObject result(String index, List<JsonObject> sources, int total) {
        // The envelope's figures are fixed: took is always 1, timed_out false, one shard with one
        // success and none failed, and max_score 1.0, whereas Elasticsearch reports the real time
        // taken, the actual shard counts and the highest score among the hits.
        JsonObject shards = new JsonObject();
        shards.addProperty("total", 1);
        shards.addProperty("successful", 1);
        shards.addProperty("failed", 0);
        JsonArray hits = new JsonArray();
        for (JsonObject s : sources) {
            hits.add(s.has("_source") ? s : hit(index, s));
        }
        JsonObject h = new JsonObject();
        h.addProperty("total", total);
        h.addProperty("max_score", 1.0);
        h.add("hits", hits);
        JsonObject r = new JsonObject();
        r.addProperty("took", 1);
        r.addProperty("timed_out", false);
        r.add("_shards", shards);
        r.add("hits", h);
        return r;
    }

    /** The search envelope Es: {count, result:{..., hits:{hits:[{_source}]}}}, paged. */
    static JsonObject es(String index, List<JsonObject> matches, Map<String, String> q) {
        JsonObject es = new JsonObject();
        es.addProperty("count", matches.size());
        es.add("result", result(index, page(matches, q), matches.size()));
        return es;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            JsonElement e;
            if (v == null) {
                e = JsonNull.INSTANCE;
            } else if (v instanceof JsonElement) {
                e = (JsonElement) v;
            } else if (v instanceof Number) {
                e = new JsonPrimitive((Number) v);
            } else if (v instanceof Boolean) {
                e = new JsonPrimitive((Boolean) v);
            } else {
                e = new JsonPrimitive(v.toString());
            }
            o.add((String) keyValues[i], e);
        }
        return o;
    }

    static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            a.add(e);
        }
        return a;
    }

    /** {"result": value}, the reply shape of ApiResult and its kin. */
    static JsonObject result(Object value) {
        return obj("result", value);
    }
}

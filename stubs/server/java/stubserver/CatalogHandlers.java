package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.blank;
import static stubserver.Store.contains;
import static stubserver.Store.copy;
import static stubserver.Store.es;
import static stubserver.Store.matchesAny;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.str;

/**
 * The reference data: carousels, areas, version check, popular doctors and the /es/ searches and
 * look-ups (conditions, diseases, symptoms, drugs, inspections, surgeries, guides, hospitals,
 * departments, doctors, pharmacies, drug quotes, multi search).
 */
class CatalogHandlers {

    private final StubServer server;
    private final Store store;

    CatalogHandlers(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.get("/advertising/home_page/list", r -> Store.result(store.carousels.get("home")));
        server.get("/advertising/prescription_circle_type/list", r -> Store.result(store.carousels.get("prescription")));
        server.get("/area/listprovinceswithcities", r -> Store.array(store.all("areas")));
        server.get("/area/select", this::selectArea);
        server.get("/version/check", this::checkVersion);
        server.get("/version/get", r -> versionInfo(false));
        server.get("/hot/doctor/list", this::popularDoctors);

        server.get("/es/condition/search", r -> es("condition", filterConditions(r), r.query));
        server.get("/es/condition/get", r -> must(findCondition(r.q("id"), r.q("name")), "没有这个病症"));
        server.get("/es/condition/diseaseorsymptom", this::diseaseOrSymptom);
        server.get("/es/disease/get", r -> must(find("diseases", r.q("id"), r.q("name")), "没有这个疾病"));
        server.get("/es/disease/search", r -> es("disease", search("diseases", r, "name", "namePinyin", "aliases[]"), r.query));
        server.get("/es/symptom/get", r -> must(find("symptoms", r.q("id"), r.q("name")), "没有这个症状"));
        server.get("/es/symptom/search", r -> es("symptom", search("symptoms", r, "name", "namePinyin"), r.query));
        server.get("/es/inspection/get", r -> must(find("inspections", r.q("id"), r.q("name")), "没有这个检查"));
        server.get("/es/inspection/search", r -> es("inspection", search("inspections", r, "name", "namePinyin", "aliases[]"), r.query));
        server.get("/es/surgery/get", r -> must(find("surgeries", r.q("id"), r.q("name")), "没有这个手术"));
        server.get("/es/surgery/search", r -> es("surgery", search("surgeries", r, "name", "namePinyin"), r.query));
        server.get("/es/guide/get", r -> must(find("guides", r.q("id"), r.q("name")), "没有这个指南"));
        server.get("/es/guide/search", r -> es("guide", search("guides", r, "name", "disease"), r.query));
        server.get("/es/question/get", r -> new JsonObject());
        server.get("/es/question/search", r -> es("question", new ArrayList<JsonObject>(), r.query));

        server.get("/es/drug/get", this::getDrug);
        server.get("/es/drug/search", r -> es("drug", filterDrugs(r), r.query));
        server.get("/es/drug/list_category", r -> drugCategories());
        server.get("/es/drug_quote/search", r -> es("drug_quote", filterQuotes(r), r.query));

        server.get("/es/hospital/get", r -> must(find("hospitals", r.q("id"), r.q("name")), "没有这家医院"));
        server.get("/es/hospital/search", r -> es("hospital", filterHospitals(r), r.query));
        server.get("/es/department/get", r -> must(findDepartment(r.q("name"), r.q("hospital")), "没有这个科室"));
        server.get("/es/department/search", r -> es("department", filterDepartments(r), r.query));
        server.get("/es/department/list_type", this::departmentTypes);
        server.get("/es/doctor/get", this::getDoctor);
        server.get("/es/doctor/search", r -> es("doctor", filterDoctors(r), r.query));

        server.get("/es/pharmacy/get", r -> must(store.byId("pharmacies", r.q("id")), "没有这家药店"));
        server.get("/es/pharmacy/search", this::pharmaciesByDistance);
        server.get("/es/pharmacy/search_distance", this::pharmaciesByDistance);

        server.get("/es/multi/search", this::multiSearch);
    }

    static JsonObject must(JsonObject o, String message) {
        if (o == null) {
            throw new StubServer.ApiError(404, message);
        }
        return o;
    }

    /** By id when given, else by name. */
    JsonObject find(String kind, String id, String name) {
        if (id != null) {
            return store.byId(kind, id);
        }
        return store.first(kind, "name", name);
    }

    /** The records whose fields hold the keyword (q or name), ordered when order is given. */
    List<JsonObject> search(String kind, StubServer.Req r, String... fields) {
        String keyword = r.q("q") != null ? r.q("q") : r.q("name");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : store.all(kind)) {
            if (keyword == null || matchesAny(o, keyword, fields)) {
                out.add(o);
            }
        }
        Store.sort(out, r.q("order"), r.q("direction"));
        return out;
    }

    // ---- areas and version ----

    JsonElement selectArea(StubServer.Req r) {
        String parent = r.q("parentName") != null ? r.q("parentName") : r.q("name");
        if (parent == null) {
            JsonArray provinces = new JsonArray();
            for (JsonObject a : store.all("areas")) {
                provinces.add(obj("name", str(a, "name"), "areaType", str(a, "areaType")));
            }
            return provinces;
        }
        for (JsonObject a : store.all("areas")) {
            if (parent.equals(str(a, "name"))) {
                return a.get("children");
            }
        }
        return new JsonArray();
    }

    JsonElement checkVersion(StubServer.Req r) {
        String asked = r.q("version");
        String newest = str(store.version, "version");
        return versionInfo(asked != null && compareVersions(newest, asked) > 0);
    }

    JsonObject versionInfo(boolean isNew) {
        JsonObject v = copy(store.version);
        v.addProperty("isNew", isNew);
        return v;
    }

    /** Compares dotted versions part by part as numbers: 1.10.0 is newer than 1.9.2. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && x[i].length() > 0 ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && y[i].length() > 0 ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    // ---- doctors ----

    /** Populardoctorlist: {result: {took, timed_out, _shards, hits:{total, max_score, hits:[{_source: doctor}]}}}. */
    JsonElement popularDoctors(StubServer.Req r) {
        List<JsonObject> doctors = new ArrayList<JsonObject>(store.all("doctors"));
        Store.sort(doctors, "medicalLevel", "desc");
        return Store.result(Store.result("doctor", Store.page(doctors, r.query), doctors.size()));
    }

    JsonElement getDoctor(StubServer.Req r) {
        if (r.q("id") != null) {
            return must(store.byId("doctors", r.q("id")), "没有这位医生");
        }
        for (JsonObject d : store.all("doctors")) {
            if (same(d, "name", r.q("name")) && same(d, "hospital", r.q("hospital")) && same(d, "department", r.q("department"))) {
                return d;
            }
        }
        throw new StubServer.ApiError(404, "没有这位医生");
    }

    /** True when the wanted value is absent or equals the field. */
    static boolean same(JsonObject o, String field, String wanted) {
        return wanted == null || wanted.equals(str(o, field));
    }

    List<JsonObject> filterDoctors(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject d : store.all("doctors")) {
            if (same(d, "hospital", r.q("hospital")) && same(d, "department", r.q("department"))
                    && (r.q("q") == null || matchesAny(d, r.q("q"), "name", "namePinyin", "hospital", "department", "specialty"))
                    && (r.q("name") == null || matchesAny(d, r.q("name"), "name", "namePinyin"))) {
                out.add(d);
            }
        }
        Store.sort(out, r.q("order"), r.q("direction"));
        return out;
    }

    // ---- hospitals and departments ----

    List<JsonObject> filterHospitals(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject h : store.all("hospitals")) {
            if (same(h, "provinceName", r.q("provinceName")) && same(h, "cityName", r.q("cityName"))
                    && same(h, "districtName", r.q("districtName"))
                    && (r.q("q") == null || matchesAny(h, r.q("q"), "name", "namePinyin", "address", "departments[].name"))
                    && (r.q("name") == null || matchesAny(h, r.q("name"), "name", "namePinyin"))) {
                out.add(h);
            }
        }
        Store.sort(out, r.q("order"), r.q("direction"));
        return out;
    }

    /** Departments as records of their own: {id, name, type, hospital}. */
    List<JsonObject> departments() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject h : store.all("hospitals")) {
            for (JsonElement e : h.getAsJsonArray("departments")) {
                JsonObject d = e.getAsJsonObject();
                out.add(obj("id", str(h, "id") + "-" + str(d, "name"), "name", str(d, "name"), "type", str(d, "type"), "hospital", str(h, "name")));
            }
        }
        return out;
    }

    JsonObject findDepartment(String name, String hospital) {
        for (JsonObject d : departments()) {
            if (same(d, "name", name) && same(d, "hospital", hospital)) {
                return d;
            }
        }
        return null;
    }

    List<JsonObject> filterDepartments(StubServer.Req r) {
        String keyword = r.q("q") != null ? r.q("q") : r.q("name");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject d : departments()) {
            if (same(d, "hospital", r.q("hospital")) && (keyword == null || contains(str(d, "name"), keyword))) {
                out.add(d);
            }
        }
        return out;
    }

    /** Es with result.departmentType.buckets = [{key: type, name:{buckets:[{key: department}]}}]. */
    JsonElement departmentTypes(StubServer.Req r) {
        Map<String, JsonArray> byType = new LinkedHashMap<String, JsonArray>();
        int count = 0;
        for (JsonObject d : departments()) {
            if (!same(d, "hospital", r.q("hospital"))) {
                continue;
            }
            JsonArray names = byType.get(str(d, "type"));
            if (names == null) {
                names = new JsonArray();
                byType.put(str(d, "type"), names);
            }
            names.add(obj("key", str(d, "name"), "doc_count", 1));
            count++;
        }
        JsonArray buckets = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byType.entrySet()) {
            buckets.add(obj("key", e.getKey(), "doc_count", e.getValue().size(), "name", obj("buckets", e.getValue())));
        }
        JsonObject result = Store.result("department", new ArrayList<JsonObject>(), 0);
        result.add("departmentType", obj("buckets", buckets));
        return obj("count", count, "result", result);
    }

    // ---- conditions ----

    /** Diseases and symptoms as condition records: {id, name, namePinyin, referenceType, referenceId}. */
    List<JsonObject> conditions() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (String kind : new String[]{"diseases", "symptoms"}) {
            String type = kind.equals("diseases") ? "disease" : "symptom";
            for (JsonObject o : store.all(kind)) {
                out.add(obj("id", str(o, "id"), "name", str(o, "name"), "namePinyin", str(o, "namePinyin"), "referenceType", type, "referenceId", str(o, "id")));
            }
        }
        Store.sort(out, "namePinyin", "asc");
        return out;
    }

    JsonObject findCondition(String id, String name) {
        for (JsonObject c : conditions()) {
            if ((id != null && id.equals(str(c, "id"))) || (id == null && name != null && name.equals(str(c, "name")))) {
                return c;
            }
        }
        return null;
    }

    List<JsonObject> filterConditions(StubServer.Req r) {
        String keyword = r.q("name") != null ? r.q("name") : r.q("q");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : conditions()) {
            if (keyword == null || matchesAny(c, keyword, "name", "namePinyin")) {
                out.add(c);
            }
        }
        return out;
    }

    /** Condition with either disease or symptom filled, found by name. */
    JsonElement diseaseOrSymptom(StubServer.Req r) {
        JsonObject d = store.first("diseases", "name", r.q("name"));
        if (d != null) {
            return obj("disease", d);
        }
        JsonObject sy = store.first("symptoms", "name", r.q("name"));
        if (sy != null) {
            return obj("symptom", sy);
        }
        throw new StubServer.ApiError(404, "没有这个病症");
    }

    // ---- drugs ----

    JsonElement getDrug(StubServer.Req r) {
        if (r.q("id") != null) {
            return must(store.byId("drugs", r.q("id")), "没有这种药品");
        }
        String name = r.q("generalName") != null ? r.q("generalName") : r.q("name");
        return must(store.first("drugs", "name", name), "没有这种药品");
    }

    List<JsonObject> filterDrugs(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        boolean tradeNames = "true".equals(r.q("tradeNameFilter"));
        for (JsonObject d : store.all("drugs")) {
            if (same(d, "drugType", r.q("drugType")) && same(d, "system", r.q("system"))
                    && same(d, "firstLevelCategory", r.q("firstLevelCategory")) && same(d, "secondLevelCategory", r.q("secondLevelCategory"))
                    && (r.q("nameFilter") == null || contains(str(d, "name"), r.q("nameFilter")))
                    && (!tradeNames || str(d, "manufacturer.tradeName") != null)
                    && (r.q("name") == null || matchesAny(d, r.q("name"), "name", "englishName", "manufacturer.tradeName", "manufacturer.companyName"))
                    && (r.q("q") == null || matchesAny(d, r.q("q"), "name", "englishName", "manufacturer.tradeName", "manufacturer.companyName"))) {
                out.add(d);
            }
        }
        Store.sort(out, r.q("order"), r.q("direction"));
        return out;
    }

    /** Es with result.categories.system.buckets = [{key: system, firstLevelCategory:{buckets:[{key}]}}]. */
    JsonElement drugCategories() {
        Map<String, Map<String, Integer>> systems = new LinkedHashMap<String, Map<String, Integer>>();
        for (JsonObject d : store.all("drugs")) {
            Map<String, Integer> firsts = systems.get(str(d, "system"));
            if (firsts == null) {
                firsts = new LinkedHashMap<String, Integer>();
                systems.put(str(d, "system"), firsts);
            }
            String first = str(d, "firstLevelCategory");
            firsts.put(first, firsts.containsKey(first) ? firsts.get(first) + 1 : 1);
        }
        JsonArray buckets = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> e : systems.entrySet()) {
            JsonArray firsts = new JsonArray();
            int n = 0;
            for (Map.Entry<String, Integer> f : e.getValue().entrySet()) {
                firsts.add(obj("key", f.getKey(), "doc_count", f.getValue()));
                n += f.getValue();
            }
            buckets.add(obj("key", e.getKey(), "doc_count", n, "firstLevelCategory", obj("buckets", firsts)));
        }
        JsonObject result = Store.result("drug", new ArrayList<JsonObject>(), 0);
        result.add("categories", obj("system", obj("buckets", buckets)));
        return obj("count", store.all("drugs").size(), "result", result);
    }

    /** A pharmacy's quotes; with prescriptionId, only those for the prescription's drugs (all when none match). */
    List<JsonObject> filterQuotes(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject q : store.all("drugQuotes")) {
            if (same(q, "pharmacyId", r.q("pharmacyId"))) {
                out.add(q);
            }
        }
        JsonObject rx = store.byId("prescriptions", r.q("prescriptionId"));
        if (rx != null) {
            List<String> names = Store.strings(rx, "drugs", "name");
            List<JsonObject> forRx = new ArrayList<JsonObject>();
            for (JsonObject q : out) {
                if (names.contains(str(q, "generalName"))) {
                    forRx.add(q);
                }
            }
            if (!forRx.isEmpty()) {
                return forRx;
            }
        }
        return out;
    }

    // ---- pharmacies ----

    /**
     * Pharmacies within "distance" (e.g. "5km", "800m") of lat/lon, nearest first. Each hit carries
     * its distance in metres as "sort": [metres] on the hit and "sort": metres in the pharmacy.
     */
    JsonElement pharmaciesByDistance(StubServer.Req r) {
        double lat = parse(r.q("lat"), 39.91);
        double lon = parse(r.q("lon"), 116.40);
        double limit = metres(r.q("distance"));
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject p : store.all("pharmacies")) {
            double d = distance(lat, lon, num(p, "location.lat"), num(p, "location.lon"));
            if (d <= limit && (r.q("q") == null || matchesAny(p, r.q("q"), "name", "address.detailAddress"))) {
                JsonObject source = copy(p);
                source.addProperty("sort", Math.round(d * 10) / 10.0);
                JsonObject hit = Store.hit("pharmacy", source);
                JsonArray sort = new JsonArray();
                sort.add(new com.google.gson.JsonPrimitive(Math.round(d * 10) / 10.0));
                hit.add("sort", sort);
                hits.add(hit);
            }
        }
        Store.sort(hits, "_source.sort", "desc".equalsIgnoreCase(r.q("direction")) ? "desc" : "asc");
        return es("pharmacy", hits, r.query);
    }

    static double parse(String s, double dflt) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** "20km" -> 20000, "500m" -> 500, a bare number is metres; absent means no limit. */
    static double metres(String distance) {
        if (blank(distance)) {
            return Double.MAX_VALUE;
        }
        String d = distance.trim().toLowerCase();
        if (d.endsWith("km")) {
            return parse(d.substring(0, d.length() - 2), 0) * 1000;
        }
        if (d.endsWith("m")) {
            return parse(d.substring(0, d.length() - 1), 0);
        }
        return parse(d, 0);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    // ---- multi search ----

    /**
     * Es whose result.responses holds one result per kind named in "index" (comma-separated, in
     * that order: condition, doctor, drug, inspection, hospital; each hit's _index names its kind).
     * Without "index", hospitals then doctors (the hospital and doctor search). count is the total
     * of all kinds.
     */
    JsonElement multiSearch(StubServer.Req r) {
        String keyword = r.q("q") != null ? r.q("q") : r.q("name");
        String index = r.q("index") != null ? r.q("index") : "hospital,doctor";
        Map<String, String> stores = new LinkedHashMap<String, String>();
        stores.put("condition", null);
        stores.put("doctor", "doctors");
        stores.put("drug", "drugs");
        stores.put("inspection", "inspections");
        stores.put("hospital", "hospitals");
        JsonArray responses = new JsonArray();
        int total = 0;
        for (String kind : index.split(",")) {
            if (!stores.containsKey(kind)) {
                throw new StubServer.ApiError(400, "unknown index " + kind);
            }
            List<JsonObject> found = new ArrayList<JsonObject>();
            List<JsonObject> all = stores.get(kind) == null ? conditions() : store.all(stores.get(kind));
            for (JsonObject o : all) {
                if (keyword == null || matchesAny(o, keyword, "name", "namePinyin", "manufacturer.tradeName", "hospital", "department")) {
                    found.add(o);
                }
            }
            total += found.size();
            responses.add(Store.result(kind, Store.page(found, r.query), found.size()));
        }
        JsonObject result = new JsonObject();
        result.add("responses", responses);
        return obj("count", total, "result", result);
    }
}

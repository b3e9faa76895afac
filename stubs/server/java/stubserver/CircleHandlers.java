package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.blank;
import static stubserver.Store.bool;
import static stubserver.Store.copy;
import static stubserver.Store.es;
import static stubserver.Store.matchesAny;
import static stubserver.Store.obj;
import static stubserver.Store.str;
import static stubserver.Store.strings;

/**
 * Prescriptions (upload, create, update, share and review, delete, search, ratings), the
 * prescription circle's channels, comments, favorites and footprints (view counts).
 */
class CircleHandlers {

    private final StubServer server;
    private final Store store;

    CircleHandlers(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.post("/storage/upload", this::upload);
        server.post("/prescription/upload_and_create", this::createPrescription);
        server.post("/prescription/update", this::updatePrescription);
        server.post("/prescription/update_without_process", this::updatePrescription);
        server.post("/prescription/delete", this::deletePrescription);
        server.post("/prescription/review_and_share", this::reviewAndShare);
        server.get("/prescription/check", this::checkPrescription);
        server.get("/prescription/comment_and_footprint_num", r -> obj("id", r.q("id"), "commentNum", commentsOf(r.q("id")).size(), "footprint", footprint(r.q("id"))));
        server.get("/es/prescription/get", r -> CatalogHandlers.must(store.byId("prescriptions", r.q("id")), "没有这张处方"));
        server.get("/es/prescription/search", r -> es("prescription", filterPrescriptions(r), r.query));
        server.get("/es/prescription/doctor_rating", r -> ratingOf("doctor", r.q("doctor"), r.q("hospital")));
        server.get("/es/prescription/hospital_rating", r -> ratingOf("hospital", r.q("hospital"), null));
        server.get("/es/prescription/related_drugs", this::relatedDrugs);

        server.get("/prescription_circle/recommend_channel/list", r -> obj("items", Store.array(channelViews(true, null))));
        server.get("/prescription_circle/channel/list", r -> obj("items", Store.array(channelViews(false, channelsOf(r.q("userId"))))));
        server.get("/prescription_circle/channel/more", r -> obj("items", Store.array(channelViews(false, null))));
        server.get("/prescription_circle/channel/topic", this::channelTopic);
        server.get("/prescription_circle/channel/remove_user_channel", this::removeChannel);

        server.post("/comment/create", this::createComment);
        server.get("/comment/get_by_topic", this::commentsByTopic);

        server.get("/footprint/count", this::countFootprint);
        server.get("/favorite/count", r -> Store.result(String.valueOf(favoritesOf(null, r.q("referenceType"), r.q("referenceId")).size())));
        server.get("/favorite/list", this::listFavorites);
        server.get("/favorite/get", r -> CatalogHandlers.must(r.q("id") != null ? store.byId("favorites", r.q("id"))
                : first(favoritesOf(r.q("userId"), r.q("referenceType"), r.q("referenceId"))), "没有这个收藏"));
        server.get("/favorite/check", r -> Store.result(String.valueOf(!favoritesOf(r.q("userId"), r.q("referenceType"), r.q("referenceId")).isEmpty())));
        server.post("/favorite/create", this::createFavorite);
        server.post("/favorite/delete", this::deleteFavorite);
    }

    static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    JsonObject userOf(StubServer.Req r, String userId) {
        if (userId != null) {
            return store.byId("users", userId);
        }
        return blank(r.token) ? null : store.first("users", "token", r.token);
    }

    // ---- photos and prescriptions ----

    /** Multipart file (+ referenceType, userId): stores the file; {"result": NAME, "url": BASE/files/NAME}. */
    JsonElement upload(StubServer.Req r) {
        byte[] file = r.fileParts.get("file");
        if (file == null) {
            throw new StubServer.ApiError(400, "没有收到文件");
        }
        String original = r.fileNames.get("file");
        String ext = original != null && original.lastIndexOf('.') > 0 ? original.substring(original.lastIndexOf('.')) : ".jpg";
        String name = store.newId("photo-") + ext;
        store.files.put(name, file);
        return obj("result", name, "url", "{base}/files/" + name);
    }

    /** {user:{id,...}, photos:[...]}: a new prescription waiting to be processed. */
    JsonElement createPrescription(StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject user = userOf(r, str(body, "user.id"));
        JsonObject rx = obj("id", store.newId("rx"), "status", "waiting", "shared", false, "createAt", Store.now());
        rx.add("photos", body.has("photos") ? body.get("photos") : new JsonArray());
        JsonObject u = user == null ? (body.has("user") ? body.getAsJsonObject("user") : new JsonObject()) : AccountHandlers.view(user);
        rx.add("user", obj("id", str(u, "id"), "nickname", str(u, "nickname"), "avatar", str(u, "avatar"), "avatarId", str(u, "avatarId"), "identity", u.get("identity")));
        rx.add("processStatus", obj("ocr", "waiting", "diseaseNotFound", new JsonArray()));
        rx.add("conditions", new JsonArray());
        rx.add("drugs", new JsonArray());
        rx.add("guides", new JsonArray());
        store.all("prescriptions").add(0, rx);
        return rx;
    }

    JsonObject prescription(JsonObject body) {
        return CatalogHandlers.must(store.byId("prescriptions", str(body, "id")), "没有这张处方");
    }

    /** {id, shared}: sets shared (and the share time when it becomes shared). */
    JsonElement updatePrescription(StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject rx = prescription(body);
        if (body.has("shared") && !body.get("shared").isJsonNull()) {
            setShared(rx, body.get("shared").getAsBoolean());
        }
        return rx;
    }

    void setShared(JsonObject rx, boolean shared) {
        if (shared && !bool(rx, "shared")) {
            rx.addProperty("shareAt", Store.now());
        }
        rx.addProperty("shared", shared);
    }

    JsonElement deletePrescription(StubServer.Req r) {
        JsonObject rx = prescription(r.json());
        store.all("prescriptions").remove(rx);
        return rx;
    }

    /**
     * PrescriptionReview {id, shared, prescriptionRating:{review,isReviewed}, hospital:{userRating},
     * doctor:{userRating}, drugs:[{userRating}]}: stores the review and ratings, answers the review.
     */
    JsonElement reviewAndShare(StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject rx = prescription(body);
        if (body.has("prescriptionRating") && body.get("prescriptionRating").isJsonObject()) {
            JsonObject rating = rx.has("rating") && rx.get("rating").isJsonObject() ? rx.getAsJsonObject("rating") : new JsonObject();
            JsonObject given = body.getAsJsonObject("prescriptionRating");
            if (given.has("review")) {
                rating.add("review", given.get("review"));
            }
            if (given.has("isReviewed")) {
                rating.add("isReviewed", given.get("isReviewed"));
            }
            rx.add("rating", rating);
        }
        for (String part : new String[]{"hospital", "doctor"}) {
            JsonElement given = Store.get(body, part + ".userRating");
            if (given != null && rx.has(part) && rx.get(part).isJsonObject()) {
                rx.getAsJsonObject(part).add("userRating", given);
            }
        }
        if (body.has("drugs") && body.get("drugs").isJsonArray() && rx.has("drugs")) {
            JsonArray given = body.getAsJsonArray("drugs");
            JsonArray drugs = rx.getAsJsonArray("drugs");
            for (int i = 0; i < Math.min(given.size(), drugs.size()); i++) {
                JsonElement rating = Store.get(given.get(i).getAsJsonObject(), "userRating");
                if (rating != null) {
                    drugs.get(i).getAsJsonObject().add("userRating", rating);
                }
            }
        }
        if (body.has("shared") && !body.get("shared").isJsonNull()) {
            setShared(rx, body.get("shared").getAsBoolean());
        }
        return body;
    }

    /** id, field=shared: {"result":"true"/"false"}. */
    JsonElement checkPrescription(StubServer.Req r) {
        JsonObject rx = CatalogHandlers.must(store.byId("prescriptions", r.q("id")), "没有这张处方");
        String field = r.q("field") != null ? r.q("field") : "shared";
        return Store.result(String.valueOf(bool(rx, field)));
    }

    /**
     * Search by userId, shared, status, disease, drug, doctor (or name), hospital, department,
     * hospitalLevel, doctorMedicalLevel and keyword (q or find); ordered by createAt or score.
     * With neither userId nor shared the caller's own prescriptions (by X-AUTH-TOKEN) are searched.
     */
    List<JsonObject> filterPrescriptions(StubServer.Req r) {
        String userId = r.q("userId");
        if (userId == null && r.q("shared") == null) {
            JsonObject me = userOf(r, null);
            userId = me == null ? "" : str(me, "id");
        }
        String doctor = r.q("doctor") != null ? r.q("doctor") : r.q("name");
        String keyword = r.q("q") != null ? r.q("q") : r.q("find");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject rx : store.all("prescriptions")) {
            if ((userId == null || userId.equals(str(rx, "user.id")))
                    && (r.q("shared") == null || r.q("shared").equals(String.valueOf(bool(rx, "shared"))))
                    && CatalogHandlers.same(rx, "status", r.q("status"))
                    && (r.q("disease") == null || strings(rx, "conditions", "name").contains(r.q("disease")) || drugNames(rx).contains(r.q("drug")))
                    && (r.q("drug") == null || drugNames(rx).contains(r.q("drug")) || strings(rx, "conditions", "name").contains(r.q("disease")))
                    && CatalogHandlers.same(rx, "doctor.name", doctor)
                    && CatalogHandlers.same(rx, "hospital.name", r.q("hospital"))
                    && CatalogHandlers.same(rx, "department", r.q("department"))
                    && level(rx, "hospital.level", r.q("hospitalLevel"))
                    && level(rx, "doctor.medicalLevel", r.q("doctorMedicalLevel"))
                    && (keyword == null || matchesAny(rx, keyword, "hospital.name", "doctor.name", "department", "conditions[].name", "drugs[].name", "drugs[].tradeName"))) {
                out.add(rx);
            }
        }
        Store.sort(out, r.q("order") != null ? r.q("order") : "createAt", r.q("order") != null ? r.q("direction") : "desc");
        return out;
    }

    static List<String> drugNames(JsonObject rx) {
        List<String> names = strings(rx, "drugs", "name");
        names.addAll(strings(rx, "drugs", "tradeName"));
        return names;
    }

    /** A level filter: absent, 0 or negative means any level. */
    static boolean level(JsonObject rx, String path, String wanted) {
        int w = (int) CatalogHandlers.parse(wanted, 0);
        return w <= 0 || (int) Store.num(rx, path) == w;
    }

    /**
     * {hospitalCA: {userRating: {avg: {value}, docCount}}}: the average of the users' ratings of the
     * doctor (by name, and hospital when given) or of the hospital, over the prescriptions.
     */
    JsonElement ratingOf(String part, String name, String hospital) {
        double sum = 0;
        int n = 0;
        for (JsonObject rx : store.all("prescriptions")) {
            if (name != null && name.equals(str(rx, part + ".name")) && (hospital == null || hospital.equals(str(rx, "hospital.name")))
                    && Store.get(rx, part + ".userRating") != null) {
                sum += Store.num(rx, part + ".userRating");
                n++;
            }
        }
        JsonObject userRating = obj("docCount", n, "avg", n == 0 ? null : obj("value", sum / n));
        return obj("hospitalCA", obj("userRating", userRating));
    }

    /**
     * RelateDrugs {result:{drugs:{disease:{doc_count, name:{buckets:[{key, doc_count}]}}}}}: the shared
     * done prescriptions for the disease (or drug), and the drugs they use with their counts.
     */
    JsonElement relatedDrugs(StubServer.Req r) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        int docs = 0;
        for (JsonObject rx : store.all("prescriptions")) {
            boolean match = (r.q("disease") != null && strings(rx, "conditions", "name").contains(r.q("disease")))
                    || (r.q("drug") != null && drugNames(rx).contains(r.q("drug")));
            if (match && bool(rx, "shared") && "done".equals(str(rx, "status"))) {
                docs++;
                for (String d : strings(rx, "drugs", "name")) {
                    counts.put(d, counts.containsKey(d) ? counts.get(d) + 1 : 1);
                }
            }
        }
        JsonArray buckets = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            buckets.add(obj("key", e.getKey(), "doc_count", e.getValue()));
        }
        return obj("result", obj("drugs", obj("disease", obj("doc_count", docs, "name", obj("buckets", buckets)))));
    }

    // ---- channels ----

    /** The channels a user keeps; new users start with the seed's subscribed ones. */
    List<String> channelsOf(String userId) {
        String key = userId == null ? "" : userId;
        List<String> ids = store.userChannels.get(key);
        if (ids == null) {
            ids = new ArrayList<String>();
            for (JsonObject c : store.all("channels")) {
                if (bool(c, "subscribed")) {
                    ids.add(str(c, "id"));
                }
            }
            store.userChannels.put(key, ids);
        }
        return ids;
    }

    /**
     * Channels as the app reads them (Bear / Commendation / MorePostchanneList): recommended ones
     * only, or those with the given ids, or all; topicSize counts each disease's prescriptions.
     */
    List<JsonObject> channelViews(boolean recommended, List<String> ids) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : store.all("channels")) {
            if ((recommended && !bool(c, "recommend")) || (ids != null && !ids.contains(str(c, "id")))) {
                continue;
            }
            JsonObject v = copy(c);
            v.addProperty("createAt", "2015-06-01T08:00:00");
            v.addProperty("createAtForLongNumber", 1433116800000L);
            v.addProperty("updateAt", "2015-06-01T08:00:00");
            v.addProperty("updateAtForLongNumber", 1433116800000L);
            JsonArray sections = new JsonArray();
            JsonArray recommendSections = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("diseaseSections")) {
                JsonObject sec = copy(e);
                sec.addProperty("topicSize", topics(c, str(sec, "diseaseName")).size());
                sec.addProperty("createAt", "2015-06-01T08:00:00");
                sec.addProperty("createAtForLongNumber", "1433116800000");
                sections.add(sec);
                recommendSections.add(obj("id", str(sec, "id"), "name", str(sec, "name"), "zoneId", str(sec, "zoneId"), "zoneName", str(sec, "zoneName")));
            }
            v.add("diseaseSections", sections);
            v.add("recommendSections", recommendSections);
            out.add(v);
        }
        Store.sort(out, "sortNum", "asc");
        return out;
    }

    /**
     * The shared, done prescriptions of a channel: by the channel's diseases (or only the given one),
     * or for the recommended channels, by recognised doctors ("famous"), most viewed ("hot") or
     * newest shared ("newest").
     */
    List<JsonObject> topics(JsonObject channel, String onlyDisease) {
        String kind = str(channel, "kind");
        List<String> diseases = onlyDisease != null ? java.util.Collections.singletonList(onlyDisease) : strings(channel, "diseaseSections", "diseaseName");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject rx : store.all("prescriptions")) {
            if (!bool(rx, "shared") || !"done".equals(str(rx, "status"))) {
                continue;
            }
            boolean match;
            if ("famous".equals(kind)) {
                match = bool(rx, "doctor.isRecognised") && Store.num(rx, "doctor.medicalLevel") >= 3;
            } else if ("disease".equals(kind)) {
                match = false;
                for (String d : strings(rx, "conditions", "name")) {
                    match |= diseases.contains(d);
                }
            } else {
                match = true;
            }
            if (match) {
                JsonObject v = copy(rx);
                v.addProperty("footprintCount", footprint(str(rx, "id")));
                out.add(v);
            }
        }
        if ("hot".equals(kind)) {
            Store.sort(out, "footprintCount", "desc");
        } else {
            Store.sort(out, "shareAt", "desc");
        }
        return out;
    }

    /** Postchannel {count, items:[Postchannellist{..., referenceSource:{doctor, hospital, conditions, drugs, user, review, rating}}]}. */
    JsonElement channelTopic(StubServer.Req r) {
        JsonObject channel = CatalogHandlers.must(store.byId("channels", r.q("channelId")), "没有这个频道");
        List<JsonObject> all = topics(channel, null);
        JsonArray items = new JsonArray();
        for (JsonObject rx : Store.page(all, r.query)) {
            JsonObject src = obj("id", str(rx, "id"), "sharedAt", str(rx, "shareAt"));
            src.add("doctor", obj("name", str(rx, "doctor.name"), "medicalLevel", (int) Store.num(rx, "doctor.medicalLevel"),
                    "score", (int) Store.num(rx, "doctor.score"), "exist", store.first("doctors", "name", str(rx, "doctor.name")) != null));
            src.add("hospital", obj("name", str(rx, "hospital.name"), "level", (int) Store.num(rx, "hospital.level"), "score", (int) Store.num(rx, "hospital.score")));
            JsonArray conditions = new JsonArray();
            for (String c : strings(rx, "conditions", "name")) {
                conditions.add(obj("name", c));
            }
            JsonArray drugs = new JsonArray();
            for (String d : strings(rx, "drugs", "name")) {
                drugs.add(obj("name", d));
            }
            src.add("conditions", conditions);
            src.add("drugs", drugs);
            src.add("user", rx.get("user"));
            src.add("review", rx.get("rating"));
            src.add("rating", rx.get("rating"));
            JsonObject item = obj("id", "post-" + str(rx, "id"), "createAt", str(rx, "shareAt"), "sectionId", str(channel, "id"),
                    "sectionName", str(channel, "name"), "referenceType", "prescription", "referenceId", str(rx, "id"),
                    "commentNum", commentsOf(str(rx, "id")).size(), "diseaseChannelId", str(channel, "id"), "footprint", footprint(str(rx, "id")));
            item.add("referenceSource", src);
            items.add(item);
        }
        return obj("count", all.size(), "items", items);
    }

    JsonElement removeChannel(StubServer.Req r) {
        boolean removed = channelsOf(r.q("userId")).remove(r.q("channelId"));
        return obj("result", removed);
    }

    // ---- comments ----

    List<JsonObject> commentsOf(String topicId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : store.all("comments")) {
            if (topicId != null && topicId.equals(str(c, "topicId"))) {
                out.add(c);
            }
        }
        return out;
    }

    JsonElement createComment(StubServer.Req r) {
        JsonObject c = r.json();
        if (blank(str(c, "content"))) {
            throw new StubServer.ApiError(400, "评论内容不能为空");
        }
        c.addProperty("id", store.newId("cm"));
        c.addProperty("createAt", Store.now());
        if (!c.has("isReply")) {
            c.addProperty("isReply", false);
        }
        if (bool(c, "isReply") && !c.has("replyStatus")) {
            c.addProperty("replyStatus", "normal");
        }
        store.all("comments").add(c);
        return c;
    }

    /** topicId, direction (asc = oldest first, desc = newest first), size: {commentList:[...]}. */
    JsonElement commentsByTopic(StubServer.Req r) {
        List<JsonObject> list = commentsOf(r.q("topicId"));
        Store.sort(list, "createAt", r.q("direction") != null ? r.q("direction") : "asc");
        JsonObject paging = obj("page", r.q("page") != null ? r.q("page") : "0", "size", r.q("size") != null ? r.q("size") : "2147483647");
        Map<String, String> q = new java.util.HashMap<String, String>();
        for (Map.Entry<String, JsonElement> e : paging.entrySet()) {
            q.put(e.getKey(), e.getValue().getAsString());
        }
        return obj("commentList", Store.array(Store.page(list, q)));
    }

    // ---- footprints ----

    int footprint(String id) {
        Integer n = id == null ? null : store.footprints.get(id);
        return n == null ? 0 : n;
    }

    /** resourceId, resourceType: counts one more view and answers {"result": views}. */
    JsonElement countFootprint(StubServer.Req r) {
        String id = r.q("resourceId");
        if (id == null) {
            throw new StubServer.ApiError(400, "缺少 resourceId");
        }
        store.footprints.put(id, footprint(id) + 1);
        return Store.result(String.valueOf(footprint(id)));
    }

    // ---- favorites ----

    /** "condition" stands for diseases and symptoms together. */
    static boolean typeMatches(String wanted, String stored) {
        if (wanted == null) {
            return true;
        }
        if (wanted.equals("condition")) {
            return stored.equals("condition") || stored.equals("disease") || stored.equals("symptom");
        }
        return wanted.equals(stored);
    }

    List<JsonObject> favoritesOf(String userId, String referenceType, String referenceId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject f : store.all("favorites")) {
            if ((userId == null || userId.equals(str(f, "userId"))) && typeMatches(referenceType, str(f, "referenceType"))
                    && (referenceId == null || referenceId.equals(str(f, "referenceId")))) {
                out.add(f);
            }
        }
        return out;
    }

    JsonElement createFavorite(StubServer.Req r) {
        JsonObject body = r.json();
        if (blank(str(body, "userId")) || blank(str(body, "referenceType")) || blank(str(body, "referenceId"))) {
            throw new StubServer.ApiError(400, "收藏需要 userId、referenceType 和 referenceId");
        }
        JsonObject existing = first(favoritesOf(str(body, "userId"), str(body, "referenceType"), str(body, "referenceId")));
        if (existing != null) {
            return existing;
        }
        JsonObject f = obj("id", store.newId("f"), "userId", str(body, "userId"), "referenceType", str(body, "referenceType"),
                "referenceId", str(body, "referenceId"), "title", str(body, "title"), "createAt", Store.now());
        store.all("favorites").add(f);
        return f;
    }

    /** {userId, referenceType, referenceId}: {"result":"Ok"}, or {"result":"false"} when there was none. */
    JsonElement deleteFavorite(StubServer.Req r) {
        JsonObject body = r.json();
        List<JsonObject> found = favoritesOf(str(body, "userId"), str(body, "referenceType"), str(body, "referenceId"));
        if (str(body, "id") != null && store.byId("favorites", str(body, "id")) != null) {
            found.add(store.byId("favorites", str(body, "id")));
        }
        store.all("favorites").removeAll(found);
        return Store.result(found.isEmpty() ? "false" : "Ok");
    }

    /**
     * page, size, userId, referenceType: PageFavorite {count, items:[{id, title, referenceType,
     * referenceId, createAt, source: the favorite record}]}, newest first.
     */
    JsonElement listFavorites(StubServer.Req r) {
        List<JsonObject> favs = favoritesOf(r.q("userId"), r.q("referenceType"), null);
        Store.sort(favs, "createAt", "desc");
        JsonArray items = new JsonArray();
        for (JsonObject f : Store.page(favs, r.query)) {
            JsonObject item = copy(f);
            item.add("source", source(str(f, "referenceType"), str(f, "referenceId")));
            items.add(item);
        }
        return obj("count", favs.size(), "items", items);
    }

    JsonElement source(String type, String id) {
        String[][] kinds = {{"doctor", "doctors"}, {"drug", "drugs"}, {"hospital", "hospitals"}, {"inspection", "inspections"},
                {"surgery", "surgeries"}, {"prescription", "prescriptions"}, {"pharmacy", "pharmacies"}};
        for (String[] k : kinds) {
            if (k[0].equals(type)) {
                return store.byId(k[1], id);
            }
        }
        if (type.equals("disease") || type.equals("symptom") || type.equals("condition")) {
            JsonObject c = store.byId("diseases", id);
            String t = "disease";
            if (c == null) {
                c = store.byId("symptoms", id);
                t = "symptom";
            }
            return c == null ? null : obj("id", id, "name", str(c, "name"), "namePinyin", str(c, "namePinyin"), "referenceType", t, "referenceId", id);
        }
        return null;
    }
}

package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

import static stubserver.Store.blank;
import static stubserver.Store.copy;
import static stubserver.Store.obj;
import static stubserver.Store.str;

/**
 * Users (guest, sign-up, sign-in, password change and reset, update), verification codes, third
 * party sign-in and invitation codes. Passwords are kept in the user records but never sent back.
 * Verification codes are made here and printed to stdout.
 */
class AccountHandlers {

    /** How many codes one mobile may be sent; more answer "4085". */
    static final int CODE_LIMIT = 5;

    private final StubServer server;
    private final Store store;
    private final Random random = new Random();

    AccountHandlers(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.get("/user/create_guest", r -> createGuest());
        server.get("/user/get", r -> view(CatalogHandlers.must(r.q("id") != null ? store.byId("users", r.q("id")) : byToken(r.token), "没有这个用户")));
        server.post("/user/update", this::updateUser);
        server.get("/user/check", this::checkUser);
        server.post("/user/guest_sign_up", this::guestSignUp);
        server.post("/user/sign_in", this::signIn);
        server.post("/user/change_password", this::changePassword);
        server.post("/user/forgot_password", r -> sendCode(str(r.json(), "mobile")));
        server.post("/user/reset_password", this::resetPassword);
        server.get("/verification_code/send", r -> sendCode(r.q("mobile")));
        server.get("/verification_code/check", r -> Store.result(String.valueOf(codeMatches(r.q("mobile"), r.q("code")))));
        server.post("/third_party/check_first", this::thirdPartyCheckFirst);
        server.post("/third_party/sign_in", this::thirdPartySignIn);
        server.post("/third_party/bing_mobile", this::thirdPartyBindMobile);
        server.get("/invitation/get_invitation_code", r -> Store.result(ownInvitationCode(r.q("userId"))));
        server.get("/invitation/check", r -> Store.result(String.valueOf(invitationOwner(r.q("invitationCode")) != null)));
        server.post("/invitation/save", this::saveInvitation);
    }

    JsonObject byToken(String token) {
        return blank(token) ? null : store.first("users", "token", token);
    }

    /** The user as the app sees it: without the password. */
    static JsonObject view(JsonObject user) {
        JsonObject u = copy(user);
        u.remove("password");
        return u;
    }

    JsonObject newUser(String type) {
        String id = store.newId("u");
        JsonObject u = obj("id", id, "userType", type, "enabled", true, "token", "token-" + id + "-" + Integer.toHexString(random.nextInt()),
                "nickname", (type.equals("guest") ? "游客" : "用户") + id.substring(1), "invitationCode", "MX" + id.substring(1));
        u.add("identity", obj("identityType", "user", "identityId", id, "isRecognised", false));
        store.all("users").add(u);
        return u;
    }

    JsonElement createGuest() {
        return view(newUser("guest"));
    }

    /** Changes the fields sent (nickname, avatar, device...) of the user named by id or token; an empty nickname is refused. */
    JsonElement updateUser(StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject user = str(body, "id") != null ? store.byId("users", str(body, "id")) : byToken(r.token);
        CatalogHandlers.must(user, "没有这个用户");
        if (str(body, "nickname") != null && blank(str(body, "nickname"))) {
            // An empty nickname is refused with a user that has no token, which the app shows as a failure.
            return new JsonObject();
        }
        for (String f : new String[]{"nickname", "avatar", "avatarId", "deviceId", "deviceType"}) {
            if (str(body, f) != null) {
                user.addProperty(f, str(body, f));
            }
        }
        return view(user);
    }

    /** field=mobile, content=NUMBER: "true" when a user has that mobile. */
    JsonElement checkUser(StubServer.Req r) {
        String field = r.q("field") != null ? r.q("field") : "mobile";
        return Store.result(String.valueOf(store.first("users", field, r.q("content")) != null));
    }

    /**
     * Turns the calling guest (by token) into a user with this mobile and password, or makes a new
     * user when there is no guest. A mobile already taken answers 409.
     */
    JsonElement guestSignUp(StubServer.Req r) {
        JsonObject body = r.json();
        String mobile = str(body, "mobile");
        String password = str(body, "password");
        if (blank(mobile) || blank(password)) {
            throw new StubServer.ApiError(400, "请输入手机号和密码");
        }
        if (store.first("users", "mobile", mobile) != null) {
            throw new StubServer.ApiError(409, "该手机号已注册");
        }
        if (str(body, "code") != null && !codeMatches(mobile, str(body, "code"))) {
            throw new StubServer.ApiError(400, "验证码错误");
        }
        JsonObject user = byToken(r.token);
        if (user == null || !"guest".equals(str(user, "userType"))) {
            user = newUser("user");
        }
        user.addProperty("userType", "user");
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        return view(user);
    }

    /**
     * Mobile and password right: the user. Wrong: an empty 200 reply, which the app reads as a null
     * user and answers with its "sign-in failed" message (an error status would show the app's
     * no-network page instead).
     */
    JsonElement signIn(StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject user = store.first("users", "mobile", str(body, "mobile"));
        if (user == null || !String.valueOf(str(body, "password")).equals(str(user, "password"))) {
            System.out.println("[stand-in server] sign-in refused for mobile " + str(body, "mobile") + ": wrong mobile or password");
            return null;
        }
        return view(user);
    }

    /** {mobile, oldPassword, newPassword}: {"result":"true"}, or an empty reply when the old password is wrong. */
    JsonElement changePassword(StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject user = str(body, "mobile") != null ? store.first("users", "mobile", str(body, "mobile")) : byToken(r.token);
        if (user == null || !String.valueOf(str(body, "oldPassword")).equals(str(user, "password")) || blank(str(body, "newPassword"))) {
            return null;
        }
        user.addProperty("password", str(body, "newPassword"));
        return Store.result("true");
    }

    /** {mobile, code, newPassword}: {"result":"true"}, or an empty reply when the code is wrong. */
    JsonElement resetPassword(StubServer.Req r) {
        JsonObject body = r.json();
        JsonObject user = store.first("users", "mobile", str(body, "mobile"));
        if (user == null || !codeMatches(str(body, "mobile"), str(body, "code")) || blank(str(body, "newPassword"))) {
            return null;
        }
        user.addProperty("password", str(body, "newPassword"));
        store.codes.remove(str(body, "mobile"));
        return Store.result("true");
    }

    /** Makes a 6-digit code, prints it and answers "2"; past the limit for the mobile answers "4085". */
    JsonElement sendCode(String mobile) {
        if (blank(mobile)) {
            throw new StubServer.ApiError(400, "请输入手机号");
        }
        Integer sent = store.codeCounts.get(mobile);
        if (sent != null && sent >= CODE_LIMIT) {
            return Store.result("4085");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.codes.put(mobile, code);
        store.codeCounts.put(mobile, sent == null ? 1 : sent + 1);
        System.out.println("[stand-in server] verification code for " + mobile + ": " + code);
        return Store.result("2");
    }

    boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(store.codes.get(mobile));
    }

    JsonObject byOpenId(JsonObject body) {
        for (JsonObject u : store.all("users")) {
            if (str(u, "thirdPartyType") != null && str(u, "thirdPartyType").equals(str(body, "thirdPartyType"))
                    && str(u, "openId") != null && str(u, "openId").equals(str(body, "openId"))) {
                return u;
            }
        }
        return null;
    }

    /** {result: true} when this third-party account is new and must first be bound to a mobile. */
    JsonElement thirdPartyCheckFirst(StubServer.Req r) {
        return obj("result", byOpenId(r.json()) == null);
    }

    JsonElement thirdPartySignIn(StubServer.Req r) {
        JsonObject user = byOpenId(r.json());
        return obj("result", user == null ? null : view(user));
    }

    /** Binds the third-party account to the mobile (the code must be the one sent) and signs in: {result: user}. */
    JsonElement thirdPartyBindMobile(StubServer.Req r) {
        JsonObject body = r.json();
        if (!codeMatches(str(body, "mobile"), str(body, "code"))) {
            throw new StubServer.ApiError(400, "验证码错误");
        }
        JsonObject user = store.first("users", "mobile", str(body, "mobile"));
        if (user == null) {
            user = newUser("user");
            user.addProperty("mobile", str(body, "mobile"));
            if (str(body, "screenName") != null) {
                user.addProperty("nickname", str(body, "screenName"));
            }
            if (str(body, "profileImageUrl") != null) {
                user.addProperty("avatar", str(body, "profileImageUrl"));
            }
        }
        user.addProperty("thirdPartyType", str(body, "thirdPartyType"));
        user.addProperty("openId", str(body, "openId"));
        return obj("result", view(user));
    }

    String invitationOwner(String code) {
        JsonObject owner = store.first("users", "invitationCode", code);
        return owner == null ? null : str(owner, "id");
    }

    /** The asking user's own code, once that user has entered someone's code; before that, none. */
    String ownInvitationCode(String userId) {
        JsonObject user = store.invitations.containsKey(userId) ? store.first("users", "id", userId) : null;
        return user == null ? null : str(user, "invitationCode");
    }

    /** {userId, invitationCode, ...}: "true" when the code is another user's and this user had entered none yet. */
    JsonElement saveInvitation(StubServer.Req r) {
        JsonObject body = r.json();
        String userId = str(body, "userId");
        String owner = invitationOwner(str(body, "invitationCode"));
        Map<String, String> inv = store.invitations;
        if (userId == null || owner == null || owner.equals(userId) || inv.containsKey(userId)) {
            return Store.result("false");
        }
        inv.put(userId, str(body, "invitationCode"));
        return Store.result("true");
    }
}

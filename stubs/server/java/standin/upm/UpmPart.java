// Stand-in platform server: the sign-in service.
package standin.upm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import standin.Part;
import standin.Req;
import standin.Resp;
import standin.Sessions;
import standin.StandInServer;

/**
 * Sign-in service (UPM, under /isupm/): users from seed/upm.json, salted SHA-256 passwords checked
 * against a one-time challenge (codeId, vCode), failed-login counting with captcha and lock, auto-login
 * tickets, forced and voluntary password change, and each user's menu keys.
 */
public final class UpmPart implements Part {

    static final int PASSWORD_ERROR = 112201735;
    static final int USER_NOT_FOUND = 112201734;
    static final int CODEID_EMPTY = 112201732;
    static final int CODEID_EXPIRED = 112201738;
    static final int CODEID_INVALID = 112201739;
    static final int USER_DISABLED = 112201740;
    static final int OPERATOR_PASSWORD_ERROR = 112201749;
    static final int AES_DECODE_FAIL = 112201750;
    static final int CODEID_OR_PASSWORD_ERROR = 112201751;
    static final int FIRST_LOGIN_MODIFY = 112201754;
    static final int USER_LOCKED = 112201755;
    static final int VERIFY_CODE_ID_EMPTY = 112201756;
    static final int VERIFY_CODE_VALUE_EMPTY = 112201757;
    static final int VERIFY_CODE_VALUE_ERROR = 112201758;
    static final int VERIFY_CODE_INFO_EMPTY = 112201759;
    static final int TICKET_INVALID = 112201760;
    static final int PASSWORD_ID_EMPTY = 112201746;
    static final int MODIFY_TYPE_ERROR = 112201744;

    /** A seeded user and its sign-in state. */
    public static final class User {
        public final String userName;
        public final String personId;
        public final String personName;
        public final boolean disabled;
        public final List<String> menus;
        public final List<String> systemMenus;
        volatile String salt;
        volatile String digest;
        volatile boolean mustChangePassword;
        volatile String modifyPswId;
        volatile int failTimes;
        volatile long lockedUntil;
        final Set<String> tickets = ConcurrentHashMap.newKeySet();

        User(JsonObject seed) {
            userName = seed.get("userName").getAsString();
            personId = str(seed, "personId", userName);
            personName = str(seed, "personName", userName);
            disabled = seed.has("disabled") && seed.get("disabled").getAsBoolean();
            menus = strings(seed, "menus");
            systemMenus = strings(seed, "systemMenus");
            mustChangePassword = seed.has("mustChangePassword") && seed.get("mustChangePassword").getAsBoolean();
            salt = randomHex(16);
            digest = sha256(seed.get("password").getAsString() + salt);
        }

        /** Whether the password matches (for tests and other parts). */
        public boolean passwordIs(String password) {
            return sha256(password + salt).equals(digest);
        }
    }

    private static final class Challenge {
        final String userName;
        final String vCode;
        final long expires;

        Challenge(String userName, String vCode, long expires) {
            this.userName = userName;
            this.vCode = vCode;
            this.expires = expires;
        }
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Challenge> challenges = new ConcurrentHashMap<>();
    /** verifyCodeId → the characters in the captcha image. */
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private volatile String lastCaptcha;
    private int verifyCodeThreshold;
    private int numToLock;
    private long lockSeconds;
    private long challengeSeconds;
    private Sessions sessions;

    @Override
    public String name() {
        return "upm";
    }

    @Override
    public void install(StandInServer server, JsonObject seed) {
        sessions = server.sessions();
        JsonObject policy = seed.has("policy") ? seed.getAsJsonObject("policy") : new JsonObject();
        verifyCodeThreshold = num(policy, "verifyCodeThreshold", 3);
        numToLock = num(policy, "numToLock", 5);
        lockSeconds = num(policy, "lockSeconds", 600);
        challengeSeconds = num(policy, "challengeSeconds", 300);
        if (seed.has("users")) {
            for (JsonElement user : seed.getAsJsonArray("users")) {
                User u = new User(user.getAsJsonObject());
                users.put(u.userName, u);
            }
        }
        String base = "/isupm/api/";
        server.route("GET", base + "userService/v1/userType", this::userType);
        server.route("GET", base + "userService/v1/encryptParam", this::encryptParam);
        server.route("GET", base + "authService/v1/verifyCodeImage", this::verifyCodeImage);
        server.route("POST", base + "authService/v1/clientLogin", this::clientLogin);
        server.route("POST", base + "authService/v1/autoLogin", this::autoLogin);
        server.route("POST", base + "authService/v2/autoLogin", this::autoLogin);
        server.route("GET", base + "privilegeService/v1/menus/list", this::menus);
        server.route("POST", base + "userService/v1/modifyPassword", this::modifyPassword);
    }

    /** A user by name (the user name is also the user id), or null. */
    public User user(String userName) {
        return userName == null ? null : users.get(userName);
    }

    /** The characters shown in the latest captcha image (a tester reads the image this way). */
    public String lastCaptchaText() {
        return lastCaptcha;
    }

    private Object userType(Req req) {
        User user = user(req.query("userName"));
        if (user == null) {
            return Resp.error(USER_NOT_FOUND, "user not found", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userType", 0);
        data.put("publicKey", null);
        return Resp.ok(data);
    }

    private Object encryptParam(Req req) {
        String userName = req.query("userName");
        User user = user(userName);
        if (userName != null && user == null) {
            return Resp.error(USER_NOT_FOUND, "user not found", null);
        }
        String codeId = UUID.randomUUID().toString();
        String vCode = randomHex(16);
        challenges.put(codeId, new Challenge(userName, vCode, System.currentTimeMillis() + challengeSeconds * 1000));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("codeId", codeId);
        // a named user gets its own salt; without a name a new salt for a new password
        data.put("salt", user != null ? user.salt : randomHex(16));
        data.put("vCode", vCode);
        data.put("pwEncrypt", 0);
        return Resp.ok(data);
    }

    private Object verifyCodeImage(Req req) throws Exception {
        String text = String.valueOf(1000 + new SecureRandom().nextInt(9000));
        String id = UUID.randomUUID().toString();
        captchas.put(id, text);
        lastCaptcha = text;
        int width = req.queryInt("width", 120);
        int height = req.queryInt("height", 40);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("verifyCodeId", id);
        data.put("base64Image", Base64.getEncoder().encodeToString(drawDigits(text, width, height)));
        return Resp.ok(data);
    }

    private Object clientLogin(Req req) throws Exception {
        JsonObject body = req.jsonObject();
        User user = user(str(body, "userName", null));
        if (user == null) {
            return Resp.error(USER_NOT_FOUND, "user not found", failInfo(null));
        }
        synchronized (user) {
            long now = System.currentTimeMillis();
            if (user.lockedUntil > now) {
                return Resp.error(USER_LOCKED, "user locked", failInfo(user));
            }
            if (user.disabled) {
                return Resp.error(USER_DISABLED, "user disabled", failInfo(user));
            }
            if (user.failTimes >= verifyCodeThreshold) {
                String id = str(body, "verifyCodeId", "");
                String value = str(body, "verifyCodeValue", "");
                if (id.isEmpty()) {
                    return Resp.error(VERIFY_CODE_ID_EMPTY, "verify code id empty", failInfo(user));
                }
                if (value.isEmpty()) {
                    return Resp.error(VERIFY_CODE_VALUE_EMPTY, "verify code empty", failInfo(user));
                }
                String expected = captchas.remove(id);
                if (expected == null) {
                    return Resp.error(VERIFY_CODE_INFO_EMPTY, "verify code unknown", failInfo(user));
                }
                if (!expected.equalsIgnoreCase(value)) {
                    return Resp.error(VERIFY_CODE_VALUE_ERROR, "verify code wrong", failInfo(user));
                }
            }
            String codeId = str(body, "codeId", "");
            if (codeId.isEmpty()) {
                return Resp.error(CODEID_EMPTY, "codeId empty", failInfo(user));
            }
            Challenge challenge = challenges.remove(codeId);
            if (challenge == null || !user.userName.equals(challenge.userName)) {
                return Resp.error(CODEID_INVALID, "codeId invalid", failInfo(user));
            }
            if (challenge.expires < now) {
                return Resp.error(CODEID_EXPIRED, "codeId expired", failInfo(user));
            }
            if (!sha256(user.digest + challenge.vCode).equals(str(body, "password", ""))) {
                user.failTimes++;
                if (user.failTimes >= numToLock) {
                    user.lockedUntil = now + lockSeconds * 1000;
                    return Resp.error(USER_LOCKED, "user locked", failInfo(user));
                }
                return Resp.error(PASSWORD_ERROR, "password error", failInfo(user));
            }
            user.failTimes = 0;
            user.lockedUntil = 0;
            Map<String, Object> info = loginInfo(req, user);
            if (user.mustChangePassword) {
                user.modifyPswId = UUID.randomUUID().toString();
                info.put("modifyPswId", user.modifyPswId);
                return Resp.error(FIRST_LOGIN_MODIFY, "password must be changed", info);
            }
            if (body.has("rememberPassword") && body.get("rememberPassword").getAsInt() == 1) {
                String ticket = UUID.randomUUID().toString();
                user.tickets.add(ticket);
                info.put("autoLoginTicket", ticket);
            }
            return Resp.ok(info);
        }
    }

    private Object autoLogin(Req req) throws Exception {
        JsonObject body = req.jsonObject();
        User user = user(str(body, "userName", null));
        if (user == null || !user.tickets.contains(str(body, "autoLoginTicket", ""))) {
            return Resp.error(TICKET_INVALID, "auto login ticket invalid", failInfo(user));
        }
        if (user.lockedUntil > System.currentTimeMillis()) {
            return Resp.error(USER_LOCKED, "user locked", failInfo(user));
        }
        if (user.disabled) {
            return Resp.error(USER_DISABLED, "user disabled", failInfo(user));
        }
        return Resp.ok(loginInfo(req, user));
    }

    private Object menus(Req req) {
        Sessions.Session session = req.session();
        if (session == null) {
            return Resp.unauthorized();
        }
        String userId = req.query("userId");
        User user = user(userId);
        if (user == null || !session.userId.equals(userId)) {
            return Resp.error(USER_NOT_FOUND, "user not found", null);
        }
        List<String> list = new ArrayList<>("1".equals(req.query("type")) ? user.systemMenus : user.menus);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", list.size());
        data.put("list", list);
        return Resp.ok(data);
    }

    private Object modifyPassword(Req req) throws Exception {
        Sessions.Session session = req.session();
        if (session == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        String identity = str(body, "passwordIdentity", "");
        if (identity.isEmpty()) {
            return Resp.error(PASSWORD_ID_EMPTY, "password identity empty", null);
        }
        Challenge challenge = challenges.remove(str(body, "codeId", ""));
        if (challenge == null) {
            return Resp.error(CODEID_INVALID, "codeId invalid", null);
        }
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        User user;
        String key;
        if (type == 1) {
            // by the modifyPswId handed out with a forced change
            user = null;
            for (User u : users.values()) {
                if (identity.equals(u.modifyPswId)) {
                    user = u;
                }
            }
            if (user == null || !user.userName.equals(session.userId)) {
                return Resp.error(OPERATOR_PASSWORD_ERROR, "password identity unknown", null);
            }
            key = sha256(sha256(identity) + challenge.vCode).substring(0, 16);
        } else if (type == 2) {
            user = user(identity);
            if (user == null || !user.userName.equals(session.userId) || !user.userName.equals(challenge.userName)) {
                return Resp.error(OPERATOR_PASSWORD_ERROR, "user unknown", null);
            }
            String opt = str(body, "optPassword", "");
            if (!sha256(user.digest + challenge.vCode).equals(opt)) {
                return Resp.error(CODEID_OR_PASSWORD_ERROR, "old password wrong", null);
            }
            key = opt.substring(0, 16);
        } else {
            return Resp.error(MODIFY_TYPE_ERROR, "modify type error", null);
        }
        String newDigest;
        try {
            Cipher cipher = Cipher.getInstance("AES/CFB/PKCS5Padding");
            byte[] iv = sha256(key).substring(0, 16).getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(str(body, "newPassword", "")));
            newDigest = new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return Resp.error(AES_DECODE_FAIL, "aes decode failed", null);
        }
        if (!newDigest.matches("[0-9a-f]{64}")) {
            return Resp.error(AES_DECODE_FAIL, "aes decode failed", null);
        }
        synchronized (user) {
            user.salt = str(body, "salt", user.salt);
            user.digest = newDigest;
            user.mustChangePassword = false;
            user.modifyPswId = null;
            user.tickets.clear();
        }
        return Resp.ok(null);
    }

    private Map<String, Object> loginInfo(Req req, User user) {
        Sessions.Session session = sessions.open(user.userName);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("CTGT", session.ctgt);
        info.put("casAddr", req.baseUrl());
        info.put("coreAddr", req.baseUrl());
        info.put("multiRouteId", 0);
        info.put("userId", user.userName);
        info.put("personId", user.personId);
        info.put("personName", user.personName);
        info.put("globalPswStrength", 1);
        return info;
    }

    /** The counters the client reads from a failed login. */
    private Map<String, Object> failInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        int fails = user == null ? 0 : user.failTimes;
        long left = user == null ? 0 : Math.max(0, user.lockedUntil - System.currentTimeMillis()) / 1000;
        info.put("verifyCodeThreshold", verifyCodeThreshold);
        info.put("loginFailTimes", fails);
        info.put("numToLock", Math.max(0, numToLock - fails));
        info.put("timeToUnlock", left);
        return info;
    }

    /** The digits as seven-segment strokes (no fonts needed), as a PNG. */
    private static byte[] drawDigits(String text, int width, int height) throws Exception {
        int[] segments = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0x1f3a93));
        int cell = width / text.length();
        int w = cell / 2;
        int h = (height - 12) / 2;
        int t = Math.max(2, height / 14);
        for (int i = 0; i < text.length(); i++) {
            int bits = segments[text.charAt(i) - '0'];
            int x = i * cell + (cell - w) / 2;
            int y = 6;
            if ((bits & 1) != 0) g.fillRect(x, y, w, t);
            if ((bits & 2) != 0) g.fillRect(x + w - t, y, t, h);
            if ((bits & 4) != 0) g.fillRect(x + w - t, y + h, t, h);
            if ((bits & 8) != 0) g.fillRect(x, y + 2 * h - t, w, t);
            if ((bits & 16) != 0) g.fillRect(x, y + h, t, h);
            if ((bits & 32) != 0) g.fillRect(x, y, t, h);
            if ((bits & 64) != 0) g.fillRect(x, y + h - t / 2, w, t);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        new SecureRandom().nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static int num(JsonObject o, String key, int fallback) {
        return o.has(key) ? o.get(key).getAsInt() : fallback;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }
}

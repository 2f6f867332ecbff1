// Stand-in for the app's backend: the JSON API under /API/api, its files and payment pages, and the socket.io live signals.
package backend;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.engineio.server.JettyWebSocketHandler;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.server.NativeWebSocketServletContainerInitializer;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.servlet.MultipartConfigElement;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serves the API on the HTTP port and socket.io on the socket port (both ports answer both). Content comes from
 * data.json in the folder named by the system property backend.dir (default stubs/backend); a string value there
 * starting with "/" is a path on this server. Accounts, sessions and per-user state live in memory.
 */
public class Backend {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] PAYOUT_KEYS = {"BankName", "BankAccountNo", "BankSwiftCode",
            "PaypalEmailAddress", "SkrillEmailAddress", "BitcoinEmailAddress"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final int httpPort;
    private final int socketPort;
    private final File dir = new File(System.getProperty("backend.dir", "stubs/backend"));
    private Server server;
    private ServerConnector httpConnector;
    private EngineIoServer engineIo;
    private SocketIoNamespace sockets;
    private String host;
    private JSONObject data;
    private final List<JSONObject> signals = new ArrayList<>();
    private int lastSignalId;
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> broken = new HashMap<>();

    static class User {
        int id, countryId;
        String email, salt, passwordHash, firstName, lastName, phone, countryCode, picUrl = "", referralCode;
        String resetCode = "";
        Integer referrerId;
        boolean blocked, welcomeSeen;
        JSONObject plan;
        LocalDate planStart, planEnd;
        final Map<String, String> payout = new HashMap<>();
        final List<JSONObject> history = new ArrayList<>();
        final Set<String> viewedClips = new HashSet<>();
    }

    public Backend(int httpPort, int socketPort) {
        this.httpPort = httpPort;
        this.socketPort = socketPort;
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 3000,
                args.length > 1 ? Integer.parseInt(args[1]) : 3001);
        backend.start();
        System.out.println(backend.url());
    }

    public synchronized void start() throws Exception {
        String text = new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8);
        server = new Server();
        httpConnector = new ServerConnector(server);
        httpConnector.setHost("127.0.0.1");
        httpConnector.setPort(httpPort);
        ServerConnector socketConnector = new ServerConnector(server);
        socketConnector.setHost("127.0.0.1");
        socketConnector.setPort(socketPort);
        server.addConnector(httpConnector);
        server.addConnector(socketConnector);

        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
        context.setContextPath("/");
        ServletHolder api = new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                handle(req, resp);
            }
        });
        api.getRegistration().setMultipartConfig(new MultipartConfigElement(System.getProperty("java.io.tmpdir"), -1, -1, 8 << 20));
        context.addServlet(api, "/");
        ServletHolder files = new ServletHolder(new DefaultServlet());
        files.setInitParameter("resourceBase", new File(dir, "files").getAbsolutePath());
        files.setInitParameter("pathInfoOnly", "true");
        files.setInitParameter("dirAllowed", "false");
        context.addServlet(files, "/files/*");

        engineIo = new EngineIoServer(EngineIoServerOptions.newFromDefault().setAllowSyncPolling(true));
        SocketIoServer socketIo = new SocketIoServer(engineIo);
        sockets = socketIo.namespace("/");
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                engineIo.handleRequest(new HttpServletRequestWrapper(req) {
                    @Override
                    public boolean isAsyncSupported() {
                        return false;
                    }
                }, resp);
            }
        }), "/socket.io/*");
        NativeWebSocketServletContainerInitializer.configure(context, (servletContext, config) ->
                config.addMapping("/socket.io/*", (req, resp) -> new JettyWebSocketHandler(engineIo)));
        WebSocketUpgradeFilter.configure(context);
        server.setHandler(context);
        server.start();

        host = "http://127.0.0.1:" + httpConnector.getLocalPort();
        data = new JSONObject(text.replace("\"/", "\"" + host + "/"));
        JSONArray list = data.getJSONArray("signals");
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.getJSONObject(i);
            String file = s.getString("FileUrl");
            s.put("FileName", file.substring(file.lastIndexOf('/') + 1));
            s.put("IsActive", "1");
            signals.add(s);
            lastSignalId = Math.max(lastSignalId, Integer.parseInt(s.getString("ID")));
        }
    }

    public synchronized void stop() throws Exception {
        server.stop();
        engineIo.shutdown();
    }

    /** The API base, e.g. http://127.0.0.1:PORT/API/api */
    public String url() {
        return host + "/API/api";
    }

    // ---- the replacement's own methods, called by tests (and what the real server's admin side does) ----

    /** Creates an account as sign-up does, without a referrer; returns its UserID. */
    public synchronized String addUser(String email, String password, String firstName, String lastName, int countryId) {
        return String.valueOf(createUser(email, password, firstName, lastName, countryId, "", "", null).id);
    }

    /** Starts a session for the user, as a login does; returns its UserToken. */
    public synchronized String newToken(String userId) {
        return newSession(user(userId));
    }

    /** The billing service's word that the user paid for the plan, valid from start to end (yyyy-MM-dd). */
    public synchronized void markPaid(String userId, String planId, String startDate, String endDate) throws JSONException {
        User u = user(userId);
        u.plan = find(data.getJSONArray("plans"), "ID", planId);
        u.planStart = LocalDate.parse(startDate);
        u.planEnd = LocalDate.parse(endDate);
        u.history.add(0, txn("Subscribed to " + u.plan.getString("Title"), u.plan.getString("Price"), "3"));
    }

    public synchronized void blockUser(String userId) {
        user(userId).blocked = true;
    }

    /** Credits the user's balance (a referral bonus); shown in Earnings. */
    public synchronized void addCredit(String userId, int amount, String title) throws JSONException {
        user(userId).history.add(0, txn(title, String.valueOf(amount), "1"));
    }

    /** Posts a signal dated now and emits it (code 20); returns its ID. */
    public synchronized String addSignal(String message, boolean vvip) throws JSONException {
        JSONObject s = new JSONObject().put("ID", String.valueOf(++lastSignalId))
                .put("SignalDateTime", LocalDateTime.now(ZoneOffset.UTC).format(DATE_TIME)).put("Thumbnail", "")
                .put("Message", message).put("FileUrl", "").put("FileName", "").put("IsActive", "1")
                .put("IsVVIPSignal", vvip ? "1" : "0");
        signals.add(s);
        emit(s, "20");
        return s.getString("ID");
    }

    /** Changes a signal's message and emits it (code 21). */
    public synchronized void editSignal(String id, String message) throws JSONException {
        JSONObject s = signal(id);
        s.put("Message", message);
        emit(s, "21");
    }

    /** Deletes a signal and emits it (code 22). */
    public synchronized void deleteSignal(String id) throws JSONException {
        JSONObject s = signal(id);
        signals.remove(s);
        s.put("IsActive", "0");
        emit(s, "22");
    }

    /**
     * Makes an API endpoint (e.g. "notification-list") fail as a faulty server does: with HTTP 500 when the reply is
     * null, else with the reply as its body; until mendEndpoints.
     */
    public synchronized void breakEndpoint(String endpoint, String reply) {
        broken.put(endpoint, reply);
    }

    public synchronized void mendEndpoints() {
        broken.clear();
    }

    private void emit(JSONObject signal, String code) throws JSONException {
        String dateTime = signal.getString("SignalDateTime");
        JSONObject ev = new JSONObject(signal.toString()).put("status", code)
                .put("WebDate", dateTime.substring(0, 10)).put("WebTime", dateTime.substring(11, 16));
        // To every connected socket, reconnected ones too, so the app's "subscribe" to its room needs no answer.
        sockets.broadcast((String) null, "amgforex_listener", new JSONObject().put("emitData", ev));
    }

    // ---- HTTP ----

    private void handle(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getRequestURI();
        if (path.startsWith("/API/api/")) {
            String out;
            synchronized (this) {
                String endpoint = path.substring("/API/api/".length());
                if (broken.containsKey(endpoint)) {
                    String reply = broken.get(endpoint);
                    if (reply == null) send(resp, 500, "text/plain", "Server error".getBytes(StandardCharsets.UTF_8));
                    else send(resp, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            try {
                out = api(path.substring("/API/api/".length()), req).toString();
            } catch (Exception e) {
                e.printStackTrace();
                out = "{\"status\":2,\"message\":\"Bad request\"}";
            }
            resp.setHeader("Cache-Control", "no-store");
            send(resp, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/uploads/")) {
            byte[] picture;
            synchronized (this) {
                picture = uploads.get(path.substring("/uploads/".length()));
            }
            if (picture == null) send(resp, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            else send(resp, 200, picture[0] == (byte) 0x89 ? "image/png" : "image/jpeg", picture);
        } else if (path.startsWith("/referral/")) {
            send(resp, 200, "text/html; charset=utf-8", ("<html><body><h3>Join AMG Forex with the referral code "
                    + path.substring("/referral/".length()) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/pay/")) {
            String page = path.substring("/pay/".length());
            if (page.equals("success") || page.equals("offline-success") || page.equals("cancel")) {
                send(resp, 200, "text/html; charset=utf-8", ("<html><body><h3>Payment " + page
                        + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                // The billing service cannot be had here: every payment page answers unpaid.
                resp.sendRedirect(host + "/pay/cancel");
            }
        } else {
            send(resp, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpServletResponse resp, int code, String type, byte[] body) throws IOException {
        resp.setStatus(code);
        resp.setContentType(type);
        resp.setContentLength(body.length);
        resp.getOutputStream().write(body);
    }

    private JSONObject api(String endpoint, HttpServletRequest req) throws Exception {
        boolean multipart = String.valueOf(req.getContentType()).startsWith("multipart/");
        JSONObject body = new JSONObject();
        Map<String, byte[]> parts = new HashMap<>();
        if (multipart) {
            for (Part p : req.getParts()) parts.put(p.getName(), p.getInputStream().readAllBytes());
            for (Map.Entry<String, byte[]> e : parts.entrySet())
                body.put(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
        } else {
            String text = new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) body = new JSONObject(text);
        }
        synchronized (this) {
            switch (endpoint) {
                case "auth/login": return login(body);
                case "auth/signup_v1": return signUp(body);
                case "auth/forgot-password": return forgotPassword(body);
                case "auth/logout":
                    sessions.remove(String.valueOf(req.getHeader("UserToken")));
                    return status(1, "Logged out");
                case "common-details": return status(1, "OK").put("data", data.getJSONObject("common"));
                case "country-list": return countries();
            }
            Integer id = sessions.get(String.valueOf(req.getHeader("UserToken")));
            if (id == null || !String.valueOf(id).equals(req.getHeader("UserId")))
                return status(-1, "Your session has expired, please sign in again");
            User u = users.get(id);
            if (u.blocked) return status(45, "Your account has been blocked");
            String token = req.getHeader("UserToken");
            switch (endpoint) {
                case "user-details": return userDetails(u, token);
                case "update-profile": return updateProfile(u, token, body, parts.get("ProfilePicture"));
                case "subscription-plan-list": return plans(u);
                case "exist-plan-details": return existPlan(u);
                case "check-plan-status":
                    return status(1, "OK").put("IsPlanExpire", expired(u) ? 1 : 0).put("isPlanExpire", expired(u) ? 1 : 0);
                case "signals-list": return signals(u, body);
                case "amgtv-list": return amgTv(u);
                case "mark-as-view-amgtv": return markViewed(u, body);
                case "ebook-list": return planList(u, body, "ebooks", "ebook");
                case "resource-center-list": return planList(u, body, "resources", "resourcecenter");
                case "mentor-session-list": return planList(u, body, "mentors", "bookmentorsession");
                case "notification-list": return page(body, list(data.getJSONArray("notifications")), "notifications");
                case "transaction-history": return history(u, body);
                case "withdrawal-methods": return withdrawalMethods(u, body);
                case "withdraw-requests": return withdraw(u, body);
                case "referral-list": return referrals(u, body);
                case "close-welcome-popup":
                    u.welcomeSeen = true;
                    return status(1, "OK");
                default: return status(2, "Unknown endpoint " + endpoint);
            }
        }
    }

    // ---- accounts ----

    private JSONObject login(JSONObject body) throws JSONException {
        User u = byEmail(body.optString("email").trim());
        if (u == null || !u.passwordHash.equals(hash(u.salt, body.optString("password"))))
            return status(2, "Invalid email or password");
        if (u.blocked) return status(45, "Your account has been blocked");
        return status(1, "Login successful").put("welcomePopupUrl", data.getString("welcomePopupUrl"))
                .put("data", new JSONObject().put("UserInfo", userInfo(u, newSession(u))));
    }

    private JSONObject signUp(JSONObject body) throws JSONException {
        String email = body.optString("email").trim();
        String password = body.optString("password");
        String first = body.optString("FirstName").trim(), last = body.optString("LastName").trim();
        String referral = body.optString("Referralcode").trim();
        int country = toInt(body.optString("CountryId"), 0);
        if (first.isEmpty() || last.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return status(2, "Please enter your name and a valid email");
        if (password.length() < 8 || !password.equals(body.optString("password_confirmation")))
            return status(2, "Password must have 8 characters and match its confirmation");
        if (country < 1 || country > data.getJSONArray("countries").length())
            return status(2, "Please select a country");
        if (byEmail(email) != null) return status(2, "This email is already registered");
        User referrer = null;
        if (!referral.isEmpty()) {
            for (User o : users.values()) if (o.referralCode.equalsIgnoreCase(referral)) referrer = o;
            if (referrer == null) return status(2, "Invalid referral code");
        }
        User u = createUser(email, password, first, last, country, body.optString("phoneNumber").trim(),
                body.optString("country_code"), referrer);
        return status(1, "Your account has been created")
                .put("data", new JSONObject().put("UserInfo", userInfo(u, newSession(u))));
    }

    private JSONObject forgotPassword(JSONObject body) throws JSONException {
        User u = byEmail(body.optString("email").trim());
        if (u == null) return status(2, "No account for this email");
        // No mail server here: the reset code is only logged.
        u.resetCode = Long.toHexString(RANDOM.nextLong());
        System.out.println("backend: password reset code for " + u.email + ": " + u.resetCode);
        return status(1, "Password reset instructions have been sent to your email");
    }

    private User createUser(String email, String password, String first, String last, int country,
                            String phone, String countryCode, User referrer) {
        User u = new User();
        u.id = users.size() + 1;
        u.email = email;
        u.salt = Long.toHexString(RANDOM.nextLong());
        u.passwordHash = hash(u.salt, password);
        u.firstName = first;
        u.lastName = last;
        u.countryId = country;
        u.phone = phone;
        u.countryCode = countryCode;
        u.referrerId = referrer == null ? null : referrer.id;
        u.referralCode = (first.replaceAll("[^A-Za-z]", "") + "XXX").substring(0, 3).toUpperCase(Locale.ROOT) + u.id
                + (char) ('A' + RANDOM.nextInt(26));
        for (String k : PAYOUT_KEYS) u.payout.put(k, "");
        users.put(u.id, u);
        return u;
    }

    private String newSession(User u) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        String token = hex(b);
        sessions.put(token, u.id);
        return token;
    }

    private static String hash(String salt, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte x : bytes) s.append(String.format("%02x", x));
        return s.toString();
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private User user(String userId) {
        User u = users.get(Integer.parseInt(userId));
        if (u == null) throw new IllegalArgumentException("No user " + userId);
        return u;
    }

    private JSONObject userInfo(User u, String token) throws JSONException {
        return new JSONObject().put("UserID", String.valueOf(u.id)).put("UserToken", token).put("email", u.email)
                .put("FirstName", u.firstName).put("LastName", u.lastName).put("CountryName", countryName(u))
                .put("CountryId", String.valueOf(u.countryId)).put("ProfilePicUrl", u.picUrl)
                .put("ReferralCode", u.referralCode).put("RefereralId", u.referrerId == null ? "" : String.valueOf(u.referrerId))
                .put("phoneNumber", u.phone).put("country_code", u.countryCode)
                .put("IsActive", u.plan == null ? "0" : "1").put("IsWelcomePopup", u.welcomeSeen ? "1" : "0")
                .put("IsBlock", u.blocked ? "1" : "0").put("PaymentStatus", u.plan == null ? "0" : "1");
    }

    private JSONObject userDetails(User u, String token) throws JSONException {
        int referrals = 0;
        for (User o : users.values()) if (Integer.valueOf(u.id).equals(o.referrerId)) referrals++;
        JSONObject d = new JSONObject().put("UserInfo", userInfo(u, token))
                .put("WithdrawalMethodsInfo", new JSONObject(u.payout)).put("PersonalBalance", String.valueOf(balance(u)))
                .put("DaysLeft", String.valueOf(daysLeft(u))).put("NoOfReferrals", String.valueOf(referrals))
                .put("ReferralPercentage", data.getString("referralPercentage"));
        if (u.plan != null) d.put("SubscriptionInfo", subscriptionInfo(u));
        return status(1, "OK").put("isPlanExpire", expired(u) ? 1 : 0).put("IsPlanExpire", expired(u) ? 1 : 0)
                .put("welcomePopupUrl", data.getString("welcomePopupUrl")).put("data", d);
    }

    private JSONObject updateProfile(User u, String token, JSONObject body, byte[] picture) throws JSONException {
        int country = toInt(body.optString("CountryId"), 0);
        if (body.optString("FirstName").trim().isEmpty() || body.optString("LastName").trim().isEmpty())
            return status(2, "Please enter your name");
        if (country < 1 || country > data.getJSONArray("countries").length())
            return status(2, "Please select a country");
        u.firstName = body.optString("FirstName").trim();
        u.lastName = body.optString("LastName").trim();
        u.countryId = country;
        u.phone = body.optString("phoneNumber").trim();
        u.countryCode = body.optString("country_code");
        if (picture != null && picture.length > 0) {
            String name = "user" + u.id + "-" + (uploads.size() + 1) + (picture[0] == (byte) 0x89 ? ".png" : ".jpg");
            uploads.put(name, picture);
            u.picUrl = host + "/uploads/" + name;
        }
        return status(1, "Profile updated").put("data", new JSONObject().put("UserInfo", userInfo(u, token)));
    }

    // ---- plans ----

    private boolean expired(User u) {
        return u.plan == null || u.planEnd.isBefore(LocalDate.now(ZoneOffset.UTC));
    }

    private long daysLeft(User u) {
        return u.plan == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(ZoneOffset.UTC), u.planEnd));
    }

    private JSONObject subscriptionInfo(User u) throws JSONException {
        JSONObject p = u.plan;
        JSONObject s = new JSONObject().put("PlanId", p.getString("ID")).put("Title", p.getString("Title"))
                .put("Price", p.getString("Price")).put("Duration", String.valueOf(p.getInt("Months")))
                .put("Service", p.getString("Service")).put("Label", p.getString("Label"))
                .put("Description", p.getString("Description")).put("PlanStartDate", u.planStart.toString())
                .put("PlanEndDate", u.planEnd.toString()).put("PaymentType", "Online payment");
        JSONObject vvip = find(data.getJSONArray("plans"), "Title", "VVIP");
        if (p.getString("Title").equals("VIP") && vvip != null)
            s.put("UpgradePlanTitle", "VVIP").put("UpgradePlanPrice", vvip.getString("Price"));
        return s;
    }

    private JSONObject plans(User u) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray plans = data.getJSONArray("plans");
        for (int i = 0; i < plans.length(); i++) {
            JSONObject p = new JSONObject(plans.getJSONObject(i).toString());
            p.remove("Months");
            String query = "?plan=" + p.getString("ID") + "&user=" + u.id;
            p.put("PaypalPaymentURL", host + "/pay/paypal" + query).put("SkrillPayPaymentURL", host + "/pay/skrill" + query)
                    .put("PaymentThroughBalanceURL", host + "/pay/balance" + query)
                    .put("PayfastPaymentURL", host + "/pay/payfast" + query).put("BitPayPaymentURL", host + "/pay/card" + query)
                    .put("SuccessURL", host + "/pay/success").put("OfflinePaymentSuccess", host + "/pay/offline-success")
                    .put("CancelURL", host + "/pay/cancel");
            out.put(p);
        }
        return status(1, "OK").put("PreviousPlanId", u.plan == null ? 0 : u.plan.getInt("ID"))
                .put("IsWelcomePopup", u.welcomeSeen ? 1 : 0).put("data", new JSONObject().put("Plans", out));
    }

    private JSONObject existPlan(User u) throws JSONException {
        if (u.plan == null) return status(2, "You have no plan to upgrade");
        double price = Double.parseDouble(u.plan.getString("Price"));
        long days = Math.max(1, ChronoUnit.DAYS.between(u.planStart, u.planEnd));
        long left = Math.min(days, daysLeft(u));
        double remaining = price * left / days;
        JSONObject vvip = find(data.getJSONArray("plans"), "Title", "VVIP");
        double pay = Math.max(0, Double.parseDouble(vvip.getString("Price")) - remaining);
        return status(1, "OK").put("data", new JSONObject().put("existplandetails", new JSONObject()
                .put("existPlanTitle", u.plan.getString("Title")).put("existPlanPrice", u.plan.getString("Price"))
                .put("existPlanDays", String.valueOf(days)).put("existPlanLeftDays", String.valueOf(left))
                .put("remainingBalance", money(remaining)).put("vvipPlanPrice", vvip.getString("Price"))
                .put("FromBalancePay", money(pay)).put("FromOtherPay", money(pay))));
    }

    // ---- content ----

    private JSONObject signals(User u, JSONObject body) throws JSONException {
        String from = body.optString("fromdate"), to = body.optString("todate");
        String content = body.optString("content").trim().toLowerCase(Locale.ROOT);
        // Trade ideas are for members with a plan in force; VIP members get those not marked VVIP.
        boolean vvip = !expired(u) && u.plan.getString("Title").equals("VVIP");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : expired(u) ? new ArrayList<JSONObject>() : signals) {
            String day = s.getString("SignalDateTime").substring(0, 10);
            if (!vvip && s.getString("IsVVIPSignal").equals("1")) continue;
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (!s.getString("Message").toLowerCase(Locale.ROOT).contains(content)) continue;
            found.add(s);
        }
        found.sort(Comparator.comparing((JSONObject s) -> s.optString("SignalDateTime"))
                .thenComparing(s -> s.optInt("ID")).reversed());
        JSONObject out = page(body, found, "signals");
        return out.put("isPlanExpire", expired(u) ? "1" : "0");
    }

    private JSONObject amgTv(User u) throws JSONException {
        JSONArray modules = new JSONArray();
        if (!expired(u)) {
            modules = new JSONArray(data.getJSONArray("modules").toString());
            for (int i = 0; i < modules.length(); i++) {
                JSONArray clips = modules.getJSONObject(i).getJSONArray("AmgTv");
                for (int j = 0; j < clips.length(); j++)
                    clips.getJSONObject(j).put("Isviewed", u.viewedClips.contains(clips.getJSONObject(j).getString("ID")) ? "1" : "0");
            }
        }
        return status(1, "OK").put("isPlanExpire", expired(u) ? "1" : "0").put("data", modules);
    }

    private JSONObject markViewed(User u, JSONObject body) throws JSONException {
        JSONObject module = find(data.getJSONArray("modules"), "ModuleNo", body.optString("ModuleId"));
        if (module == null || find(module.getJSONArray("AmgTv"), "ID", body.optString("AmgtvId")) == null)
            return status(2, "Unknown video");
        u.viewedClips.add(body.optString("AmgtvId"));
        return status(1, "Marked as viewed");
    }

    /** E-books, resources and mentor sessions are for members with a plan in force. */
    private JSONObject planList(User u, JSONObject body, String source, String key) throws JSONException {
        if (expired(u)) return status(2, "Your plan has expired");
        return page(body, list(data.getJSONArray(source)), key);
    }

    // ---- earnings, withdrawals, referrals ----

    private JSONObject txn(String title, String amount, String flag) throws JSONException {
        return new JSONObject().put("Title", title).put("Amount", amount).put("TransactionHistoryFlag", flag)
                .put("CreatedDateTime", LocalDateTime.now(ZoneOffset.UTC).format(DATE_TIME));
    }

    private static int sum(User u, String flag) throws JSONException {
        int total = 0;
        for (JSONObject t : u.history) if (t.getString("TransactionHistoryFlag").equals(flag)) total += t.getInt("Amount");
        return total;
    }

    private static int balance(User u) throws JSONException {
        return sum(u, "1") - sum(u, "2");
    }

    private JSONObject history(User u, JSONObject body) throws JSONException {
        JSONObject out = page(body, u.history, "History");
        out.getJSONObject("data").put("PersonlBalance", String.valueOf(balance(u)))
                .put("AmountEarned", String.valueOf(sum(u, "1"))).put("AmountWithdraw", String.valueOf(sum(u, "2")));
        return out.put("totalPage", String.valueOf(out.getInt("totalPage")));
    }

    private JSONObject withdrawalMethods(User u, JSONObject body) throws JSONException {
        for (String k : PAYOUT_KEYS) u.payout.put(k, body.optString(k).trim());
        JSONObject d = new JSONObject().put("WithdrawalMethodsInfo", new JSONObject(u.payout));
        if (u.plan != null) d.put("SubscriptionInfo", subscriptionInfo(u));
        return status(1, "Withdrawal details saved").put("data", d);
    }

    private JSONObject withdraw(User u, JSONObject body) throws JSONException {
        int amount = toInt(body.optString("Amount").trim(), 0);
        String method = body.optString("WithdrawalMethodId");
        String[] names = {"Bank transfer", "PayPal", "Skrill"};
        String[] keys = {"BankAccountNo", "PaypalEmailAddress", "BitcoinEmailAddress"};
        int m = toInt(method, 0);
        if (!body.optString("ReferralCode").equals(u.referralCode)) return status(2, "Invalid referral code");
        if (amount <= 0) return status(2, "Please enter a whole amount greater than 0");
        if (amount > balance(u)) return status(2, "The amount is more than your balance");
        if (m < 1 || m > 3 || u.payout.get(keys[m - 1]).isEmpty())
            return status(2, "Please save your withdrawal details first");
        u.history.add(0, txn("Withdrawal via " + names[m - 1], String.valueOf(amount), "2"));
        return status(1, "Withdrawal request submitted");
    }

    private JSONObject referrals(User u, JSONObject body) throws JSONException {
        if (!body.optString("ReferralCode").equals(u.referralCode)) return status(2, "Invalid referral code");
        List<JSONObject> found = new ArrayList<>();
        for (User o : users.values()) {
            if (!Integer.valueOf(u.id).equals(o.referrerId)) continue;
            found.add(new JSONObject().put("FirstName", o.firstName).put("LastName", o.lastName).put("email", o.email)
                    .put("CountryName", countryName(o)).put("CountryId", String.valueOf(o.countryId))
                    .put("ProfilePicture", "").put("ProfilePicUrl", o.picUrl).put("Referralcode", o.referralCode)
                    .put("UserId", String.valueOf(o.id)));
        }
        return page(body, found, "Referrals");
    }

    // ---- helpers ----

    private String countryName(User u) throws JSONException {
        return data.getJSONArray("countries").getJSONObject(u.countryId - 1).getString("Name");
    }

    private JSONObject countries() throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray list = data.getJSONArray("countries");
        for (int i = 0; i < list.length(); i++)
            out.put(new JSONObject(list.getJSONObject(i).toString()).put("ID", String.valueOf(i + 1)));
        return status(1, "OK").put("data", out);
    }

    /** Page n of the list, sized by the body's limit: {status, message, totalPage, data: {key: [...]}}. */
    private static JSONObject page(JSONObject body, List<JSONObject> all, String key) throws JSONException {
        int limit = Math.max(1, toInt(body.optString("limit"), 20));
        int page = Math.max(1, toInt(body.optString("page"), 1));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) rows.put(all.get(i));
        return status(1, "OK").put("totalPage", (all.size() + limit - 1) / limit)
                .put("data", new JSONObject().put(key, rows));
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++)
            if (array.getJSONObject(i).getString(key).equals(value)) return array.getJSONObject(i);
        return null;
    }

    private JSONObject signal(String id) throws JSONException {
        for (JSONObject s : signals) if (s.getString("ID").equals(id)) return s;
        throw new IllegalArgumentException("No signal " + id);
    }

    private static JSONObject status(int status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}

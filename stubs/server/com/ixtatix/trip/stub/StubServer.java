// Backend stand-in (stubs/server): the app's own server can't be had, so this in-process HTTP server on loopback answers
// every endpoint the app calls, each reply computed from the request and the state kept here. Point the app at it with
// System.setProperty("server.url", server.url()).
package com.ixtatix.trip.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The server and its state. {@code StubServer.start()} listens on a free loopback port; the cmd API
 * (/app/service.json, /auth/*.json) is answered by {@link LegacyApi}, the gateway API (/app/...) by {@link TourApi},
 * images (/img/*), the APK (/apk/*) and web pages (anything else) here.
 */
public final class StubServer {
    /** Tour envelope codes: BaseBean.isSuccess() is code == TOUR_OK; -1 sends the app to login. */
    public static final int TOUR_OK = 0, TOUR_FAIL = 500;
    /** Daily reservation cancels allowed, reservation hold in seconds, deposit to pay. */
    static final int CANCELS_PER_DAY = 3, HOLD_SECONDS = 15 * 60;
    static final double DEPOSIT = 500, POSTAGE = 10, FREE_POSTAGE_FROM = 200;
    /** Pickup rides: the driver's speed in km/h, and the minutes the driver waits at the pickup for the member to get in. */
    static final int RIDE_KMH = 30, RIDE_WAIT_MINUTES = 5;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final JsonObject data;
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, Car> cars = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, Coupon> couponCodes = new HashMap<>();
    final Map<String, String> cardCodes = new HashMap<>();
    final List<Map<String, Object>> events = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The splash ad's reports: adId, type (0 shown, 1 tapped) and when. */
    final List<Map<String, Object>> adReports = new ArrayList<>();
    final Random random = new Random();
    String apkVersion;
    boolean apkForced;
    Map<String, Object> splash;
    long clockOffset;
    int seq = 1000;

    private final HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastDone;
    private final LegacyApi legacy = new LegacyApi(this);
    private final TourApi tour = new TourApi(this);

    private StubServer() throws IOException {
        data = new JsonParser().parse(readData()).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("cars")) {
            Car c = gson.fromJson(e, Car.class);
            c.model = model(c.modelId);
            cars.put(c.vin, c);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            busy.incrementAndGet();
            try {
                serve(ex);
            } finally {
                lastDone = System.nanoTime();
                busy.decrementAndGet();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a fresh server (its own state, cars from cars.json) on a free loopback port. */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base URL, e.g. http://127.0.0.1:41234, for the server.url system property. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** True when no request is being answered and none was answered in the last {@code millis}. */
    public boolean quiet(long millis) {
        return busy.get() == 0 && System.nanoTime() - lastDone >= millis * 1_000_000;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- seeding and inspection, for tests ----

    /** The member with this phone, registered now if new. Its public fields may be set (amount, handleState, ...). */
    public synchronized Member member(String phone) {
        Member m = members.get(phone);
        if (m == null) {
            m = new Member(String.valueOf(++seq), phone);
            members.put(phone, m);
        }
        return m;
    }

    /** Logs the member with this phone in, as the SMS login does; its token and id are m.token and m.id. */
    public synchronized Member login(String phone) {
        Member m = member(phone);
        m.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        return m;
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    public synchronized Car car(String vin) {
        return cars.get(vin);
    }

    /** Orders of the member with this phone, oldest first. */
    public synchronized List<Order> orders(String phone) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.member.phone.equals(phone)) list.add(o);
        return list;
    }

    /** Moves the server's clock on (reservation hold, trip minutes, coupon expiry). */
    public synchronized void advanceMinutes(long minutes) {
        clockOffset += minutes * 60000;
    }

    /** Gives the member a coupon: reduction of value off orders of at least minFee, valid for days. */
    public synchronized Coupon giveCoupon(String phone, String name, double value, double minFee, int days) {
        Coupon c = newCoupon(name, value, minFee, days);
        member(phone).coupons.add(c);
        return c;
    }

    /** A redeem code that gives the month card cardId (of cars.json) once. */
    public synchronized void addCardCode(String code, String cardId) {
        cardCodes.put(code, cardId);
    }

    /** A redeem code that gives such a coupon once. */
    public synchronized void addCouponCode(String code, String name, double value, double minFee, int days) {
        couponCodes.put(code, newCoupon(name, value, minFee, days));
    }

    public synchronized void addMessage(String phone, String title, String content) {
        Member m = member(phone);
        m.messages.add(o("id", ++seq, "type", 1, "title", title, "content", content, "isRead", 0, "createTime", time(now())));
    }

    /** A traffic violation on the member's record (unhandled until a test marks it "handled" = 1). */
    public synchronized Map<String, Object> addViolation(String phone, String vin, String act, double money, int score) {
        Car c = cars.get(vin);
        // The member's last trip in that car is the order the violation belongs to.
        String trip = "";
        for (Order o : orders(phone)) if (o.car == c && o.started > 0) trip = o.code;
        Map<String, Object> v = o("id", ++seq, "vin", vin, "numberPlate", c == null ? "" : c.numberPlate, "rentOrderid", trip, "rentNum", trip,
                "violation_Time", now(), "violation_Date", date(now()), "violation_Area", c == null ? "" : c.address,
                "violation_City", "深圳市", "violation_Act", act, "violation_Code", "1039", "violation_Score", score,
                "violation_Money", money, "violation_Handled", 0, "isFee", 0, "state", 0);
        member(phone).violations.add(v);
        return v;
    }

    /** A friend registered through the invitation page of the member with this phone. */
    public synchronized Member invite(String phone, String friendPhone) {
        Member friend = member(friendPhone);
        member(phone).invited.add(o("ADDTIME", now(), "friend", friend));
        return friend;
    }

    /** A home pop-up promotion (AlertApp / splash-free events): a web page, or an app page by its name (e.g. "invitation"). */
    public synchronized void addEvent(String title, String pageUrl) {
        boolean web = pageUrl.startsWith("http");
        events.add(o("id", ++seq, "title", title, "imgUrl", url() + "/img/event" + seq + ".png", "url", web ? pageUrl : "", "urlType", web ? "0" : "1", "page", web ? "" : pageUrl));
    }

    /** The promotions end. */
    public synchronized void clearEvents() {
        events.clear();
    }

    /** The splash ad the server hands out, or none. */
    public synchronized void setSplashAd(String pageUrl) {
        splash = pageUrl == null ? null : o("adId", String.valueOf(++seq), "imageUrl", url() + "/img/splash.png", "h5Url", pageUrl);
    }

    /** Publishes an APK as the latest version; forced makes the app's update mandatory. */
    public synchronized void publishApk(String version, byte[] apk, boolean forced) {
        apkVersion = version;
        apkForced = forced;
        files.put("/apk/app-" + version + ".apk", apk);
    }

    /** Third-party payments (Alipay, WeChat) the app started and nobody has paid yet. */
    public synchronized List<Payment> pendingPayments() {
        List<Payment> list = new ArrayList<>();
        for (Payment p : payments) if (!p.paid) list.add(p);
        return list;
    }

    /** The payment provider reports the payment paid: money reaches balance, deposit, order or invoice. */
    public synchronized void confirmPayment(Payment p) {
        if (p.paid) return;
        p.paid = true;
        Member m = p.member;
        switch (p.purpose) {
            case "recharge": m.amount += p.amount; break;
            case "deposit": m.deposit += p.amount; if (m.handleState == 7 || m.handleState == 9) m.handleState = 8; break;
            case "order":
                // An order settled meanwhile (by balance or another payment) gets the money back to the balance.
                if (p.order.status == 4) m.amount += p.amount;
                else { p.order.payThird(p.channel, p.amount, now()); settled(p.order); }
                break;
            case "card": giveCard(m, p.cardId); break;
            case "postage": p.invoice.put("payFlag", "0"); break;
        }
    }

    /** The driver ends a pickup ride of km and minutes (minutes after the member got in, or now): its fare is due. */
    public synchronized void finishRide(Order o, double km, int minutes) {
        if (o.ride == null || o.status != 1 && o.status != 2) throw new IllegalStateException("no ride in progress: " + o.code);
        o.km = km;
        o.ended = o.status == 2 ? o.started + minutes * 60000L : now();
        o.started = o.ended - minutes * 60000L;
        JsonObject p = data.getAsJsonObject("ride");
        o.fee = round(p.get("startPrice").getAsDouble() + km * p.get("kmPrice").getAsDouble()
                + Math.max(0, km - p.get("longKm").getAsDouble()) * p.get("longKmPrice").getAsDouble() + minutes * p.get("minutePrice").getAsDouble());
        o.status = 3;
    }

    // ---- state ----

    public static final class Member {
        public final String id, memberCardNum;
        public String phone;
        public String token, nickName, userName = "", idNumber = "", idPeriod = "", driverNo = "", driverCarType = "", driverPeriod = "", imgPhoto = "", deviceCode, aliAccount, bankAccount, bankName, password;
        /** 1 new, 2 ID pending, 3 ID refused, 4 ID passed, 5 licence pending, 6 licence refused, 7 certified, 8 deposit paid, 81 refunding, 9 refunded. */
        public int handleState = 1;
        /** 1 normal, 2 blocked. */
        public int memberState = 1;
        public double amount, deposit;
        public int integral;
        boolean rideAgreed;
        /** Friends who registered through this member's invitation: when, and who. */
        final List<Map<String, Object>> invited = new ArrayList<>();
        final List<Integer> cancels = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        /** Deposit held for short-term rentals. */
        public double rentDeposit;
        public final List<Map<String, Object>> messages = new ArrayList<>(), cards = new ArrayList<>(), violations = new ArrayList<>(), addresses = new ArrayList<>(),
                complaints = new ArrayList<>(), advice = new ArrayList<>(), invoices = new ArrayList<>(), refunds = new ArrayList<>();

        Member(String id, String phone) {
            this.id = id;
            this.phone = phone;
            this.memberCardNum = "M" + id;
            this.nickName = phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : phone;
        }

        int unhandledViolations() {
            int n = 0;
            for (Map<String, Object> v : violations) if (!Integer.valueOf(1).equals(v.get("violation_Handled"))) n++;
            return n;
        }
    }

    public static final class Car {
        public String vin, numberPlate, modelId, optScopeId, address;
        /** The car's Bluetooth box: its pairing key, and the MAC it advertises as its name. */
        public String blueToothKey, blueToothMac;
        public double lat, lng, mileage, gpsAngle;
        public int electricity, voltage, endurance;
        /** A door left open: returning then fails its door check. */
        public boolean doorOpen;
        /** Set by unlock/lock commands. */
        public boolean locked = true;
        transient JsonObject model;
        transient Order order;
    }

    public static final class Coupon {
        public final long id;
        public final String guid, name;
        public final double value, minFee;
        public final long expires;
        /** 0 usable, 1 used. Expiry is from expires. */
        public int status;
        String orderCode;

        Coupon(long id, String name, double value, double minFee, long expires) {
            this.id = id;
            this.guid = "C" + id;
            this.name = name;
            this.value = value;
            this.minFee = minFee;
            this.expires = expires;
        }
    }

    /** One use of a car (reservation, then trip), or one pickup ride (kind "ride"). */
    public static final class Order {
        public final String code, kind;
        public final Member member;
        public final Car car;
        /** Car orders: 1 reserved, 2 in use, 3 ended unpaid, 4 paid, 5 cancelled. Rides: 1 driver coming or at the pickup, 2 riding, then as cars. */
        public int status = 1;
        public long created, started, ended;
        public double startMileage, km, fee, couponMoney, balancePaid, alipayPaid, wechatPaid;
        public String pactId, extraIds, couponGuid;
        /** Rides: driver, start and destination. Short-term rentals: dates, days, insurance, deposit. */
        Map<String, Object> ride, rent;
        boolean invoiced;
        /** Where the member says the returned car stands (its photos are files /img/return<code>_<n>.png). */
        String returnAddress;

        Order(String code, String kind, Member member, Car car, long now) {
            this.code = code;
            this.kind = kind;
            this.member = member;
            this.car = car;
            this.created = now;
        }

        void payThird(String channel, double money, long now) {
            if ("wechat".equals(channel)) wechatPaid += money; else alipayPaid += money;
            if (paidSoFar() + 0.001 >= fee) status = 4;
            if (status == 4 && ended == 0) ended = now;
        }

        double paidSoFar() {
            return couponMoney + balancePaid + alipayPaid + wechatPaid;
        }

        public double due() {
            return Math.max(0, round(fee - paidSoFar()));
        }
    }

    public static final class Payment {
        public final String no, purpose, channel;
        public final Member member;
        public final double amount;
        public boolean paid;
        Order order;
        Map<String, Object> invoice;
        String cardId;

        Payment(String no, String purpose, String channel, Member member, double amount) {
            this.no = no;
            this.purpose = purpose;
            this.channel = channel;
            this.member = member;
            this.amount = amount;
        }
    }

    // ---- shared rules ----

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    Coupon newCoupon(String name, double value, double minFee, int days) {
        return new Coupon(++seq, name, value, minFee, now() + days * 86400000L);
    }

    JsonObject model(String id) {
        for (JsonElement e : data.getAsJsonArray("models"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new IllegalStateException("cars.json: no model " + id);
    }

    /** Ends reservations whose hold ran out. */
    void expire() {
        for (Order o : orders)
            if (o.status == 1 && o.car != null && now() - o.created > HOLD_SECONDS * 1000L) {
                o.status = 5;
                o.ended = o.created + HOLD_SECONDS * 1000L;
                o.car.order = null;
            }
    }

    /** When the driver of a pickup ride reaches its pickup, driving there from where the driver was at the order. */
    long rideArrival(Order o) {
        return o.created + driveMillis(distance((Double) o.ride.get("lat"), (Double) o.ride.get("lng"), (Double) o.ride.get("slat"), (Double) o.ride.get("slng")));
    }

    static long driveMillis(double meters) {
        return (long) (meters / RIDE_KMH * 3600);
    }

    /** Moves pickup rides on by the clock: the member gets in after the driver's wait at the pickup, and the ride ends at the destination. */
    void moveRides() {
        for (Order o : orders) {
            if (o.ride == null || o.status > 2) continue;
            long boarded = rideArrival(o) + RIDE_WAIT_MINUTES * 60000L;
            int minutes = (int) Math.max(1, Math.round(driveMillis(o.km * 1000) / 60000.0));
            if (o.status == 1 && now() >= boarded) {
                o.status = 2;
                o.started = boarded;
            }
            if (o.status == 2 && now() >= o.started + minutes * 60000L) finishRide(o, o.km, minutes);
        }
    }

    /** The member's reservation or trip in progress (status 1 or 2), or null. */
    Order active(Member m) {
        expire();
        for (Order o : orders) if (o.member == m && o.car != null && (o.status == 1 || o.status == 2)) return o;
        return null;
    }

    Order unpaid(Member m) {
        for (Order o : orders) if (o.member == m && o.status == 3 && o.rent == null) return o;
        return null;
    }

    Order order(Member m, String code) {
        for (Order o : orders) if (o.member == m && o.code.equals(code)) return o;
        throw new Fail("订单不存在");
    }

    Car freeCar(String vin) {
        Car c = cars.get(vin);
        if (c == null) throw new Fail("车辆不存在");
        expire();
        if (c.order != null) throw new Fail("该车辆已被预约");
        return c;
    }

    /** Free cars, nearest first, within meters (0: any distance). */
    List<Car> nearCars(double lat, double lng, double meters) {
        expire();
        List<Car> list = new ArrayList<>();
        for (Car c : cars.values()) if (c.order == null && (meters <= 0 || distance(lat, lng, c.lat, c.lng) <= meters)) list.add(c);
        list.sort((a, b) -> Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng)));
        return list;
    }

    int cancelsToday(Member m) {
        int today = (int) (now() / 86400000L), n = 0;
        for (int d : m.cancels) if (d == today) n++;
        return n;
    }

    void cancel(Order o) {
        if (o.status != 1) throw new Fail("订单当前不可取消");
        o.status = 5;
        o.ended = now();
        if (o.car != null) o.car.order = null;
        o.member.cancels.add((int) (now() / 86400000L));
    }

    /** Reserves a free car for the member after the checks a reservation needs. */
    Order reserve(Member m, Car c, String pactId, String extraIds) {
        // Using a car again stops a deposit refund in progress, as the app's "继续用车将中断退款" tells the member.
        int state = m.handleState;
        if (state == 81) m.handleState = 8;
        String why = whyNot(m);
        if (why != null) {
            m.handleState = state;
            throw new Fail(why);
        }
        Order o = new Order(next("T"), "car", m, c, now());
        o.pactId = pactId;
        o.extraIds = extraIds;
        c.order = o;
        orders.add(o);
        return o;
    }

    /** -11..-18 reasons a member may not reserve, as the app's eligibility dialog knows them; null if none. */
    Integer expCode(Member m) {
        if (m.memberState == 2) return -16;
        if (m.handleState < 7) return -15;
        if (m.handleState == 81) return -18;
        if (m.handleState != 8 || m.deposit < DEPOSIT) return -14;
        if (m.unhandledViolations() > 0) return -13;
        if (unpaid(m) != null) return -12;
        if (active(m) != null) return -11;
        if (cancelsToday(m) >= CANCELS_PER_DAY) return -17;
        return null;
    }

    String whyNot(Member m) {
        Integer code = expCode(m);
        if (code == null) return null;
        switch (code) {
            case -16: return "您的账号存在异常";
            case -15: return "您还没有认证身份信息";
            case -18: return "您的保证金正在退款中";
            case -14: return "您还没有缴纳保证金";
            case -13: return "您有违法待处理";
            case -12: return "您有待支付行程";
            case -11: return "您有进行中的订单";
            default: return "您取消预约次数达到了上限";
        }
    }

    void startTrip(Order o) {
        if (o.status != 1) throw new Fail("订单当前不可用车");
        o.status = 2;
        o.started = now();
        o.startMileage = o.car.mileage;
        o.car.locked = false;
    }

    boolean inArea(Car c, int areaType) {
        for (JsonElement city : data.getAsJsonArray("cities"))
            for (JsonElement scope : city.getAsJsonObject().getAsJsonArray("optScopes"))
                for (JsonElement a : scope.getAsJsonObject().getAsJsonArray("areas"))
                    if (a.getAsJsonObject().get("areaType").getAsInt() == areaType && inside(c.lat, c.lng, a.getAsJsonObject().getAsJsonArray("points")))
                        return true;
        return false;
    }

    /** Checks a return may end the trip; the car's state is the failure data (true = check passed). */
    void checkReturn(Order o, int failCode) {
        if (o.status != 2) throw new Fail("租赁单已结束");
        boolean area = inArea(o.car, 1);
        if (o.car.doorOpen || !area)
            throw new Fail(failCode, "还车失败，请检查车辆状态", o("alsoArea", area, "fourdoor", !o.car.doorOpen, "light", true,
                    "keystatus", true, "boxresult", true, "gps", true, "outLine", false, "online", true, "resultFlag", false,
                    "state", "3"));
    }

    /** Ends a trip: the car is locked and free again and the fee is due. */
    void endTrip(Order o) {
        o.status = 3;
        o.ended = now();
        o.km = round(Math.max(0, o.car.mileage - o.startMileage));
        o.fee = fee(o, o.ended);
        o.car.locked = true;
        o.car.order = null;
        if (o.fee <= 0) o.status = 4;
    }

    long minutes(Order o, long until) {
        if (o.started == 0) return 0;
        return Math.max(1, (long) Math.ceil((until - o.started) / 60000.0));
    }

    /** Trip fee: a chosen pact covers its minutes (no km charge), else minutes and km, at least the start price; plus extras. */
    double fee(Order o, long until) {
        JsonObject m = o.car.model;
        long min = minutes(o, until);
        double km = o.status == 2 ? Math.max(0, o.car.mileage - o.startMileage) : o.km;
        double fee = 0;
        JsonObject pact = pact(o);
        if (pact != null) {
            long over = Math.max(0, min - pact.get("minutes").getAsLong());
            fee = pact.get("pactPrice").getAsDouble() + over * m.get("minutePrice").getAsDouble();
        } else if (min > 0) {
            fee = Math.max(m.get("startPrice").getAsDouble(), min * m.get("minutePrice").getAsDouble() + km * m.get("kmPrice").getAsDouble());
        }
        for (JsonObject x : extras(o)) fee += x.get("price").getAsDouble();
        return round(fee);
    }

    JsonObject pact(Order o) {
        if (o.pactId == null || o.pactId.isEmpty()) return null;
        for (JsonElement e : o.car.model.getAsJsonArray("pacts"))
            if (e.getAsJsonObject().get("ID").getAsString().equals(o.pactId)) return e.getAsJsonObject();
        return null;
    }

    List<JsonObject> extras(Order o) {
        List<JsonObject> list = new ArrayList<>();
        if (o.extraIds == null || o.started == 0) return list;
        for (String id : o.extraIds.split(","))
            for (JsonElement e : o.car.model.getAsJsonArray("extras"))
                if (e.getAsJsonObject().get("ID").getAsString().equals(id.trim())) list.add(e.getAsJsonObject());
        return list;
    }

    boolean expired(Coupon c) {
        return c.status == 0 && c.expires < now();
    }

    /** The member's usable coupon with this id or guid for an order of this fee; null for none ("", "0", "-1", "null": none chosen yet). */
    Coupon coupon(Member m, String idOrGuid, double fee) {
        if (idOrGuid == null || idOrGuid.isEmpty() || "0".equals(idOrGuid) || "-1".equals(idOrGuid) || "null".equals(idOrGuid)) return null;
        for (Coupon c : m.coupons)
            if (idOrGuid.equals(String.valueOf(c.id)) || idOrGuid.equals(c.guid)) {
                if (c.status != 0 || expired(c)) throw new Fail("优惠券不可用");
                if (fee < c.minFee) throw new Fail("未达到优惠券使用条件");
                return c;
            }
        throw new Fail("优惠券不存在");
    }

    /**
     * Pays what is due on an order: coupon first, then balance if asked, then the rest by a third-party payment (returned,
     * pending until the provider confirms) or, with channel null, not at all (fails if anything is left).
     */
    Payment pay(Order o, String couponId, boolean useBalance, String channel) {
        if (o.status != 3) throw new Fail(o.status == 4 ? "订单已支付" : "订单未结束");
        Coupon c = coupon(o.member, couponId, o.fee);
        double due = o.due() - (c == null ? 0 : Math.min(c.value, o.due()));
        double fromBalance = useBalance ? Math.min(Math.max(0, o.member.amount), due) : 0;
        if (channel == null && due - fromBalance > 0.001) throw new Fail("余额不足");
        if (c != null) {
            o.couponMoney = Math.min(c.value, o.due());
            o.couponGuid = c.guid;
            c.status = 1;
            c.orderCode = o.code;
        }
        o.member.amount = round(o.member.amount - fromBalance);
        o.balancePaid += fromBalance;
        if (o.due() <= 0.001) {
            o.status = 4;
            settled(o);
            return null;
        }
        Payment p = payment("order", channel, o.member, o.due());
        p.order = o;
        return p;
    }

    /** What a short-term rental from start to end costs the member: days, insurance, the deposit still to hold. */
    Map<String, Object> rentalInfo(Member m, long start, long end, boolean insurance) {
        if (end <= start) throw new Fail("还车时间须晚于取车时间");
        JsonObject r = data.getAsJsonObject("rental");
        long days = Math.max(1, (long) Math.ceil((end - start) / 86400000.0));
        double rental = days * r.get("dayPrice").getAsDouble(), attach = r.get("insuranceDayPrice").getAsDouble(), attachSum = insurance ? days * attach : 0;
        double deposit = r.get("deposit").getAsDouble(), must = Math.max(0, deposit - m.rentDeposit);
        return o("rentalMoney", money(rental), "rentalDays", String.valueOf(days), "attachMoney", money(attach), "attachDays", String.valueOf(insurance ? days : 0),
                "attachSumMoney", money(attachSum), "depositMoney", money(deposit), "agoDepositMoney", money(m.rentDeposit), "mustDepositMoney", money(must),
                "basicMoney", money(rental + attachSum), "payMoney", money(rental + attachSum + must), "memberName", m.userName, "memberNum", m.memberCardNum,
                "blanceMoney", money(m.amount));
    }

    /** A paid short-term rental leaves its deposit held. */
    void settled(Order o) {
        if (o.status == 4 && o.rent != null) o.member.rentDeposit += (Double) o.rent.get("mustDeposit");
    }

    JsonObject card(String id) {
        for (JsonElement e : data.getAsJsonArray("cards"))
            if (e.getAsJsonObject().get("cardId").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Fail("月卡不存在");
    }

    /** The member gets the month card and its coupons, valid for the card's days. */
    void giveCard(Member m, String cardId) {
        JsonObject c = card(cardId);
        int days = c.get("days").getAsInt();
        List<Coupon> coupons = new ArrayList<>();
        m.cards.add(o("cardId", cardId, "beginTime", now(), "endTime", now() + days * 86400000L, "coupons", coupons));
        for (JsonElement e : c.getAsJsonArray("coupons")) {
            JsonObject x = e.getAsJsonObject();
            double value = x.has("minusMoney") ? x.get("minusMoney").getAsDouble() : x.get("immediatelyMoney").getAsDouble();
            double min = x.has("fullMoney") ? x.get("fullMoney").getAsDouble() : 0;
            for (int i = 0; i < x.get("count").getAsInt(); i++) coupons.add(newCoupon(c.get("cardName").getAsString(), value, min, days));
        }
        m.coupons.addAll(coupons);
    }

    Payment payment(String purpose, String channel, Member m, double amount) {
        if (amount <= 0) throw new Fail("金额有误");
        Payment p = new Payment(next("P"), purpose, channel, m, round(amount));
        payments.add(p);
        return p;
    }

    /** What the app hands to the payment SDK: an Alipay order string, or WeChat's fields (both spellings). */
    Map<String, Object> payParams(Payment p) {
        if ("alipay".equals(p.channel)) {
            String order = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + p.no + "&total_amount=" + money(p.amount);
            return o("payNo", p.no, "payInfo", order, "payStr", order);
        }
        String nonce = Long.toHexString(random.nextLong()), ts = String.valueOf(now() / 1000);
        Map<String, Object> wx = o("appid", "wxstub", "partnerid", "stub", "prepayid", p.no, "noncestr", nonce, "timestamp", ts,
                "packageValue", "Sign=WXPay", "sign", Integer.toHexString((p.no + nonce + ts).hashCode()));
        Map<String, Object> res = o("payNo", p.no, "appId", "wxstub", "partnerId", "stub", "prepayId", p.no, "nonceStr", nonce, "timeStamp", ts, "resultMap", wx);
        res.putAll(wx);
        return res;
    }

    String image(String name) {
        return url() + "/img/" + name + ".png";
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            byte[] body = readAll(ex.getRequestBody());
            if (path.endsWith(".json") || path.startsWith("/app/")) {
                Map<String, String> p = params(ex, body);
                String reply;
                synchronized (this) {
                    moveRides();
                    reply = path.startsWith("/app/") && !path.equals("/app/service.json") ? tour.answer(path, p) : legacy.answer(path, p);
                }
                send(ex, 200, "application/json; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                byte[] img;
                synchronized (this) {
                    img = files.get(path);
                }
                send(ex, 200, "image/png", img != null ? img : png(path));
            } else if (path.startsWith("/apk/")) {
                byte[] apk;
                synchronized (this) {
                    apk = files.get(path);
                }
                if (apk == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/vnd.android.package-archive", apk);
            } else {
                send(ex, 200, "text/html; charset=UTF-8", page(path, ex.getRequestURI().toString()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Query, form and JSON body fields in one map (JSON objects and arrays as their text); plus the pkCode header. */
    private static Map<String, String> params(HttpExchange ex, byte[] body) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet())
                if (!e.getValue().isJsonNull())
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            form(text, p);
        }
        for (String h : new String[]{"pkCode", "token"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && !p.containsKey("pkCode")) p.put("pkCode", v);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            // The first value of a repeated name wins (the app's form repeats appLat/appLng).
            p.putIfAbsent(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A solid-colour placeholder picture, its colour taken from its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String readData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("cars.json");
        if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        File f = new File(System.getProperty("basedir", System.getProperty("user.dir")), "stubs/server/com/ixtatix/trip/stub/cars.json");
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    // ---- small helpers ----

    /** A failed request: its message and, when given, a code and data for the envelope. */
    static final class Fail extends RuntimeException {
        final Integer code;
        final Object data;

        Fail(String msg) {
            this(null, msg, null);
        }

        Fail(Integer code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** A request's fields: those of the JSON object d (the cmd API's data field) first, then the form/query ones. */
    static final class Req {
        final Map<String, String> p;
        final JsonObject d;

        Req(Map<String, String> p, JsonObject d) {
            this.p = p;
            this.d = d;
        }

        String s(String k) {
            JsonElement e = d.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return p.get(k);
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null || v.trim().isEmpty() ? def : v.trim();
        }

        String need(String k) {
            String v = s(k, null);
            if (v == null) throw new Fail("缺少参数" + k);
            return v;
        }

        double n(String k, double def) {
            String v = s(k, null);
            try {
                return v == null ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("参数有误" + k);
            }
        }

        double need(String k, boolean number) {
            need(k);
            return n(k, 0);
        }

        JsonArray array(String k) {
            String v = s(k, null);
            try {
                return v == null ? new JsonArray() : new JsonParser().parse(v).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail("参数有误" + k);
            }
        }
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    public static String time(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    /** Epoch milliseconds, or yyyy-MM-dd[ HH:mm[:ss]]. */
    static long parseTime(String v) {
        if (v.matches("\\d{10,}")) return Long.parseLong(v);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"})
            try {
                return new SimpleDateFormat(f, Locale.US).parse(v).getTime();
            } catch (java.text.ParseException ignored) {
            }
        throw new Fail("日期有误" + v);
    }

    /** The markup of the web page at path (uri as asked). */
    static String page(String path, String uri) {
        String name = path.replaceAll("^/|\\.html$", "");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + (name.isEmpty() ? "帮助" : name) + "</h1><p>" + uri + "</p></body></html>";
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t));
    }

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    static boolean inside(double lat, double lng, JsonArray poly) {
        boolean in = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            double yi = poly.get(i).getAsJsonArray().get(0).getAsDouble(), xi = poly.get(i).getAsJsonArray().get(1).getAsDouble();
            double yj = poly.get(j).getAsJsonArray().get(0).getAsDouble(), xj = poly.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }
}

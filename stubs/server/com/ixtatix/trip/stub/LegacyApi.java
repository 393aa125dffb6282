// Backend stand-in (stubs/server): the cmd API (POST /app/service.json with form field data = {"cmd":..}, and
// /auth/loginAuth.json, /auth/logout.json), answered {state,msg,data} from the request and StubServer's state.
package com.ixtatix.trip.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.ixtatix.trip.stub.StubServer.*;

/** state 1 success (data an object; lists as {list:[..]}), 0 failure with msg (and data for car checks), -1 login again. */
@SuppressWarnings("unchecked")
final class LegacyApi {
    private final StubServer s;
    /** The success msg of the reply being made: "成功" unless the cmd words it (the app checks some of these texts). */
    private String okMsg;

    LegacyApi(StubServer s) {
        this.s = s;
    }

    String answer(String path, Map<String, String> p) {
        Object data;
        okMsg = "成功";
        try {
            JsonObject d = new JsonObject();
            String text = p.get("data");
            if (text != null && !text.trim().isEmpty()) {
                JsonElement e = new JsonParser().parse(text);
                if (!e.isJsonObject()) throw new Fail("参数有误data");
                d = e.getAsJsonObject();
            }
            Req r = new Req(p, d);
            if (path.endsWith("/auth/loginAuth.json")) data = login(r);
            else if (path.endsWith("/auth/logout.json")) data = logout(r);
            else data = cmd(r.need("cmd"), r);
        } catch (Fail f) {
            return s.gson.toJson(o("state", f.code == null ? 0 : f.code, "msg", f.getMessage(), "data", f.data));
        }
        return s.gson.toJson(o("state", 1, "msg", okMsg, "data", data == null ? o() : data));
    }

    private Member me(Req r) {
        String token = r.p.get("pkCode");
        if (token == null || token.isEmpty()) throw new Fail("请先登录");
        for (Member m : s.members.values()) if (token.equals(m.token)) return m;
        throw new Fail(-1, "登录已失效，请重新登录", null);
    }

    private Object login(Req r) {
        String mobile = r.need("mobile");
        String code = r.s("code", null);
        Member known = s.members.get(mobile);
        boolean ok;
        if (code != null) {
            String[] sent = s.smsCodes.get(mobile);
            ok = sent != null && sent[0].equals(code) && s.now() - Long.parseLong(sent[1]) < 10 * 60000;
            if (ok) s.smsCodes.remove(mobile);
        } else {
            ok = known != null && known.deviceCode != null && known.deviceCode.equals(r.s("deviceCode", null));
        }
        if (!ok) throw new Fail(0, "验证码错误", o("code", 2, "mobile", mobile));
        Member m = s.login(mobile);
        m.deviceCode = r.s("deviceCode", m.deviceCode);
        return o("pkCode", m.token, "memberId", m.id, "memberCardNum", m.memberCardNum, "code", 1, "mobile", mobile,
                "isnew", known == null ? "1" : "0");
    }

    private Object logout(Req r) {
        me(r).token = null;
        return null;
    }

    private Object cmd(String cmd, Req r) {
        switch (cmd) {
            // ---- account ----
            case "10007": {
                String mobile = r.need("mobile");
                if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
                String code = String.format("%06d", s.random.nextInt(1000000));
                s.smsCodes.put(mobile, new String[]{code, String.valueOf(s.now())});
                return o("code", 1, "type", s.members.containsKey(mobile) ? "1" : "0", "charValue", "");
            }
            case "10002": {
                if (s.members.containsKey(r.need("mobile"))) throw new Fail("该手机号已注册");
                return login(r);
            }
            case "10005": case "20002": {
                Member m = me(r);
                return o("member", member(m), "refuseFlag", 0);
            }
            case "10006": {
                Member m = me(r);
                JsonElement e = r.d.get("member");
                String nick = e != null && e.isJsonObject() && e.getAsJsonObject().has("nickName") ? e.getAsJsonObject().get("nickName").getAsString().trim() : "";
                if (nick.isEmpty()) throw new Fail("昵称不能为空");
                m.nickName = nick;
                return null;
            }
            case "10009": {
                Member m = me(r);
                String mobile = r.need("mobile");
                // The code was sent to the old number (the app asks one for the mobile it keeps).
                String[] sent = s.smsCodes.get(r.s("oldMobile", m.phone));
                if (sent == null || !sent[0].equals(r.need("code"))) return o("code", 3);
                if (s.members.containsKey(mobile)) return o("code", 4);
                s.smsCodes.remove(r.s("oldMobile", m.phone));
                s.members.remove(m.phone);
                m.phone = mobile;
                s.members.put(mobile, m);
                return o("code", 1);
            }
            case "10010": {
                String pwd = r.need("newPassword");
                if (pwd.length() < 6) throw new Fail("密码至少6位");
                Member m;
                if (r.s("code", null) != null) {
                    String[] sent = s.smsCodes.get(r.need("mobile"));
                    if (sent == null || !sent[0].equals(r.need("code"))) throw new Fail("验证码错误");
                    m = s.members.get(r.need("mobile"));
                    if (m == null) throw new Fail("该手机号未注册");
                } else {
                    m = me(r);
                    // Without a code only a first password is set (state 0: not set); changing one takes the code.
                    if (m.password != null) return o("state", 0);
                }
                m.password = pwd;
                return o("state", 1);
            }
            case "10016":
                // The agreement screens show url as markup (loadDataWithBaseURL): the page served at /protocol.html.
                return o("url", StubServer.page("/protocol.html", "/protocol.html"));
            case "20014": {
                Member m = me(r);
                s.files.put("/img/avatar" + m.id + ".png", base64(r.need("imgData")));
                m.imgPhoto = s.image("avatar" + m.id).replaceFirst("^http://", "");
                return o("imgPhoto", m.imgPhoto);
            }
            case "20015": {
                Member m = me(r);
                byte[] img = s.files.get("/img/avatar" + m.id + ".png");
                return o("imgPhoto", m.imgPhoto, "imgData", img == null ? "" : Base64.getEncoder().encodeToString(img));
            }
            case "20017": {
                Member m = me(r);
                base64(r.need("file"));
                // No OCR here: the fields come back as the member's record has them (a test puts there what the card shows); the rest is typed in.
                return o("type", r.s("type", "1"), "name", m.userName, "vName", m.userName, "timelimit", m.idPeriod, "idNumber", m.idNumber, "driverNo", m.driverNo, "sex", "", "nation", "",
                        "address", "", "birthday", "", "idIssue", "", "idEffectiveDate", "", "idExpireDate", "", "driverPeriod", m.driverPeriod, "driverCarType", m.driverCarType, "driverIssueDate", "");
            }
            case "20013": {
                Member m = me(r);
                if ("2".equals(r.s("type", "1"))) {
                    if (m.handleState < 4 || m.handleState == 81 || m.handleState == 9 && m.userName.isEmpty()) throw new Fail("请先完成身份认证");
                    String no = r.s("driverNo", r.s("idNumber", null));
                    if (no == null) throw new Fail("缺少参数driverNo");
                    if (!no.equals(m.idNumber)) { if (m.handleState < 7) m.handleState = 6; throw new Fail("驾驶证号与身份证号不符"); }
                    m.driverNo = no;
                    m.driverCarType = r.s("driverCarType", m.driverCarType);
                    m.driverPeriod = r.s("driverPeriod", m.driverPeriod);
                    if (m.handleState < 7) m.handleState = 7;
                } else {
                    String name = r.s("vName", r.s("name", null)), id = r.need("idNumber");
                    if (name == null) throw new Fail("缺少参数vName");
                    if (!id.matches("\\d{17}[\\dXx]")) { if (m.handleState < 4) m.handleState = 3; throw new Fail("身份证号码有误"); }
                    m.userName = name;
                    m.idNumber = id.toUpperCase();
                    m.idPeriod = r.s("timelimit", m.idPeriod);
                    if (m.handleState < 4) m.handleState = 4;
                }
                return o("status", "4", "handleState", m.handleState);
            }
            // ---- cars and areas ----
            case "40007": {
                double lat = r.n("gpsLat", 0), lng = r.n("gpsLng", 0);
                String plate = r.s("numberPlate", "");
                List<Object> list = new ArrayList<>();
                for (Car c : s.nearCars(lat, lng, 0)) {
                    if (!c.numberPlate.contains(plate)) continue;
                    // The plate search (it sends numberPlate) reads mileage as the range left in whole km (续航).
                    Map<String, Object> x = car(c, lat, lng);
                    if (r.s("numberPlate", null) != null) x.put("mileage", c.endurance);
                    list.add(x);
                }
                return o("totalityCount", list.size(), "pageIndex", 1, "pageSize", list.size(), "list", list);
            }
            case "40008": case "40014": {
                Car c = findCar(r);
                return car(c, r.n("gdLat", c.lat), r.n("gdLng", c.lng));
            }
            case "50032": {
                double lat = r.need("gdLat", true), lng = r.need("gdLng", true);
                List<Car> near = s.nearCars(lat, lng, 0);
                if (near.isEmpty()) throw new Fail("附近暂无可用车辆");
                return car(near.get(0), lat, lng);
            }
            case "40009": {
                if (r.s("startTime", null) != null) {
                    Map<String, Object> info = s.rentalInfo(me(r), parseTime(r.need("startTime")), parseTime(r.need("endTime")), false);
                    return o("rentalDays", info.get("rentalDays"), "rentFee", info.get("rentalMoney"));
                }
                JsonObject m = s.model(s.cars.values().iterator().next().modelId);
                return o("priceDisplay", 1, "priceType", 1, "timePrice", m.get("minutePrice").getAsString(), "kmPrice", m.get("kmPrice").getAsString(),
                        "basicPrice", m.get("startPrice").getAsString(), "carBaseUnit", "分钟", "carBaseUnitPrice", m.get("minutePrice").getAsString(),
                        "pileBaseUnit", "分钟", "pileBaseUnitPrice", m.get("minutePrice").getAsString(), "carScheduleTimes", String.valueOf(CANCELS_PER_DAY),
                        "carScheduleDuration", String.valueOf(HOLD_SECONDS / 60), "pileScheduleTimes", String.valueOf(CANCELS_PER_DAY),
                        "pileScheduleDuration", String.valueOf(HOLD_SECONDS / 60), "pickUpTime", String.valueOf(HOLD_SECONDS / 60),
                        "feeDesc", m.get("minutePrice").getAsString() + "元/分钟+" + m.get("kmPrice").getAsString() + "元/公里，起步价" + m.get("startPrice").getAsString() + "元",
                        "priceLimit", new ArrayList<>());
            }
            case "50044": {
                List<Object> plist = new ArrayList<>();
                for (JsonObject a : areas(1)) {
                    List<Object> poly = new ArrayList<>();
                    for (JsonElement pt : a.getAsJsonArray("points")) poly.add(o("lat", pt.getAsJsonArray().get(0).getAsDouble(), "lng", pt.getAsJsonArray().get(1).getAsDouble()));
                    plist.add(poly);
                }
                return o("plist", plist);
            }
            case "60046": {
                List<Object> list = new ArrayList<>();
                for (JsonObject a : areas(2))
                    for (JsonElement pt : a.getAsJsonArray("points")) list.add(o("lat", pt.getAsJsonArray().get(0).getAsDouble(), "lng", pt.getAsJsonArray().get(1).getAsDouble()));
                return o("list", list);
            }
            // ---- reserve, rent, return ----
            case "60018": {
                Member m = me(r);
                Order a = s.active(m);
                Order ride = ride(m);
                if (a == null) return ride == null ? o("type", 0, "detail", o()) : o("type", 3, "detail", o("delivery", o("id", ride.code, "numberplate", ride.ride.get("numberPlate"))));
                return a.status == 1 ? o("type", 1, "detail", o("schedule", reserve(a))) : o("type", 2, "detail", o("rent", rent(a)));
            }
            case "50001": {
                Member m = me(r);
                // No vin ("立即用车" of the v1 map home): the free car nearest to gdLat/gdLng.
                List<Car> near = r.s("vin", null) != null ? null : s.nearCars(r.need("gdLat", true), r.need("gdLng", true), 0);
                if (near != null && near.isEmpty()) throw new Fail("附近暂无可用车辆");
                Order o = s.reserve(m, near != null ? near.get(0) : s.freeCar(r.need("vin")), null, null);
                return reserve(o);
            }
            case "50022": {
                Member m = me(r);
                double lat = r.need("gdLat", true), lng = r.need("gdLng", true);
                List<Car> near = s.nearCars(lat, lng, 0);
                if (near.isEmpty()) throw new Fail("附近暂无可用车辆");
                Order o = s.reserve(m, near.get(0), null, null);
                return o("id", o.code, "numberplate", o.car.numberPlate, "scheduleId", o.code);
            }
            case "50030": {
                Member m = me(r);
                // Both counts are the one this cancel would be today ("当前第N次取消").
                return o("total", CANCELS_PER_DAY, "currentCancelTime", s.cancelsToday(m) + 1, "cancelTime", s.cancelsToday(m) + 1);
            }
            case "50002": case "50023": {
                Member m = me(r);
                Order o = s.order(m, r.s("scheduleId", r.s("rentNum", r.s("deliveryId", ""))));
                s.cancel(o);
                return o("type", "2", "scheduleId", o.code);
            }
            case "50020": {
                Member m = me(r);
                Order old = carOrder(m, r.s("scheduleId", r.s("rentNum", "")));
                if (old.status != 1) throw new Fail("订单当前不可换车");
                double lat = r.n("gdLat", old.car.lat), lng = r.n("gdLng", old.car.lng);
                Car next = null;
                for (Car c : s.nearCars(lat, lng, 0)) if (c != old.car) { next = c; break; }
                if (next == null) throw new Fail("附近暂无其他可用车辆");
                old.status = 5;
                old.ended = s.now();
                old.car.order = null;
                Order o = new Order(s.next("T"), "car", m, next, s.now());
                next.order = o;
                s.orders.add(o);
                Map<String, Object> res = reserve(o);
                res.put("state", "2");
                return res;
            }
            case "50003": {
                Member m = me(r);
                String id = r.s("scheduleId", null);
                Order o = id != null ? carOrder(m, id) : s.reserve(m, s.freeCar(r.need("vin")), null, null);
                s.startTrip(o);
                return rent(o);
            }
            case "50004": {
                Order o = renting(r);
                // Both map homes send isOpenDoor 1 to lock, 0 to unlock, and read the reply's 1 as locked.
                boolean lock = "1".equals(r.need("isOpenDoor"));
                o.car.locked = lock;
                return o("isOpenDoor", lock ? 1 : 0);
            }
            case "50012": {
                Member m = me(r);
                Order o = s.active(m);
                if (o == null) throw new Fail("没有进行中的订单");
                return o("vin", o.car.vin);
            }
            case "50007": case "50017": {
                Order o = renting(r);
                s.checkReturn(o, 0);
                s.endTrip(o);
                return o("orderId", o.code, "rentNum", o.code, "leaseNum", o.code, "fee", money(o.fee));
            }
            case "50018": {
                Order o = renting(r);
                return o("inZone", s.inArea(o.car, 2), "alsoArea", s.inArea(o.car, 1));
            }
            case "60020": {
                Order o = renting(r);
                return o("fee", s.fee(o, s.now()), "totalMileage", StubServer.round(o.car.mileage - o.startMileage), "totalTime", s.minutes(o, s.now()));
            }
            case "20024":
                me(r);
                return o("uuid", r.s("uuid", s.next("U")));
            case "20025": {
                Member m = me(r);
                Order o = s.order(m, r.need("rentnum"));
                List<byte[]> photos = new ArrayList<>();
                for (int i = 1; i <= 4; i++) if (r.s("img" + i, null) != null) photos.add(base64(r.s("img" + i)));
                if (photos.isEmpty()) throw new Fail("请上传车辆照片");
                // A new upload replaces the order's photos.
                for (int i = 0; i < 4; i++) if (i < photos.size()) s.files.put("/img/return" + o.code + "_" + (i + 1) + ".png", photos.get(i)); else s.files.remove("/img/return" + o.code + "_" + (i + 1) + ".png");
                o.returnAddress = r.s("useraddress", o.returnAddress);
                return o("count", photos.size());
            }
            case "60021":
                me(r);
                return o("tel", s.data.getAsJsonObject("ride").get("servicePhone").getAsString());
            // ---- orders and payment ----
            case "50019": case "50015": {
                Member m = me(r);
                Order o = s.order(m, r.need("leaseNum"));
                if (o.rent != null) throw new Fail("订单不存在");
                int type = (int) r.n("type", 1);
                boolean dj = "50015".equals(cmd);
                String coupon = r.s("couponNum", null);
                Map<String, Object> res;
                if (type == 1) {
                    double off = 0;
                    Coupon c = o.status == 3 ? s.coupon(m, coupon, o.fee) : null;
                    if (c != null) off = Math.min(c.value, o.due());
                    res = settlement(o, o.due() - off);
                    res.put("replaceMoney", money(off));
                } else if (type == 2) {
                    s.pay(o, coupon, true, null);
                    res = settlement(o, o.due());
                } else {
                    // 50019: 3 Alipay, 4 WeChat; 50015: 4 Alipay, 3 WeChat (as OrderSettlementActivity maps its pay types).
                    boolean alipay = dj ? type == 4 : type == 3;
                    Payment p = s.pay(o, coupon, false, alipay ? "alipay" : "wechat");
                    res = settlement(o, o.due());
                    if (p != null) {
                        Map<String, Object> pay = s.payParams(p);
                        res.putAll(pay);
                        if (!alipay) res.put("payInfo", pay);
                    }
                }
                res.put("type", type);
                return res;
            }
            case "60002": case "60023": {
                Member m = me(r);
                return trip(carOrder(m, r.s("leaseNum", r.s("orderNum", ""))));
            }
            case "60015": case "60042": {
                Member m = me(r);
                List<Object> list = new ArrayList<>();
                for (Order o : s.orders(m.phone)) if (o.car != null) list.add(trip(o));
                Collections.reverse(list);
                return page(list, r);
            }
            case "60047": {
                Member m = me(r);
                List<Object> list = new ArrayList<>();
                for (Order o : s.orders(m.phone))
                    if (o.ride != null) list.add(o("order_num", o.code, "delivery_id", o.code, "source_addr", o.ride.get("startPlace"), "destination_addr", o.ride.get("destinationPlace"),
                            "payValue", money(o.fee), "order_begindt", time(o.created), "orderState", String.valueOf(o.status)));
                Collections.reverse(list);
                Map<String, Object> res = page(list, r);
                res.put("pageNo", res.get("pageIndex"));
                res.put("pageCount", (list.size() + 19) / 20);
                return res;
            }
            case "60048": case "50016": {
                Member m = me(r);
                Order o = s.order(m, r.s("deliveryId", r.s("ordernum", "")));
                if (o.ride == null) throw new Fail("订单不存在");
                if ("50016".equals(cmd)) {
                    // billlist by position: due, coupon, balance, then the third-party payment (its type is the label).
                    List<Object> bill = new ArrayList<>(java.util.Arrays.asList(o("type", "应付金额", "typevalue", money(o.fee)), o("type", "优惠券", "typevalue", money(o.couponMoney)),
                            o("type", "余额支付", "typevalue", money(o.balancePaid))));
                    if (o.alipayPaid + o.wechatPaid > 0) bill.add(o("type", o.alipayPaid > 0 ? "支付宝支付" : "微信支付", "typevalue", money(o.alipayPaid + o.wechatPaid)));
                    return o("billlist", bill, "pricelist", rideBill(o));
                }
                // payType is the kind of amount shown: 1 fare due, 2 cancellation fee, 3 none.
                return o("orderId", o.code, "status", o.status, "payType", o.status != 5 ? 1 : o.fee > 0 ? 2 : 3, "payableAmount", o.fee,
                        "actualAmount", money(o.paidSoFar()), "mileage", String.valueOf(o.km), "totalTime", String.valueOf(s.minutes(o, o.ended == 0 ? s.now() : o.ended)),
                        "startTime", time(o.started), "endTime", time(o.ended), "startAddress", o.ride.get("startPlace"), "endAddress", o.ride.get("destinationPlace"),
                        "plateNumber", o.ride.get("numberPlate"), "modelName", o.ride.get("vehicleType"), "cancelTime", o.status == 5 ? time(o.ended) : "",
                        "createTime", time(o.created), "note", "");
            }
            // ---- money ----
            case "10018": {
                // okDays: days still to wait before the deposit may be refunded, 15 after the last trip ended.
                // deposit: what is held once paid (handleState 8 on), before that what is still to pay; refundDate: the day the refund was asked.
                Member m = me(r);
                long last = 0;
                for (Order o : s.orders(m.phone)) if (o.car != null && o.status >= 3) last = Math.max(last, o.ended);
                int wait = last == 0 ? 0 : (int) Math.max(0, 15 - (s.now() - last) / 86400000L);
                Object asked = "";
                for (Map<String, Object> f : m.refunds) if (f.containsKey("refundDate")) asked = f.get("refundDate");
                return o("deposit", m.handleState >= 8 ? m.deposit : Math.max(0, DEPOSIT - m.deposit), "okDays", wait, "refundDate", asked, "minChargeAmount", "1");
            }
            case "20003": case "20011": {
                Member m = me(r);
                boolean deposit = "7".equals(r.s("type", "1"));
                double amount = deposit ? DEPOSIT - m.deposit : r.need("totalFee", true);
                if (deposit && m.handleState < 7) throw new Fail("请先完成身份认证");
                if (deposit && amount <= 0) throw new Fail("保证金已缴纳");
                Payment p = s.payment(deposit ? "deposit" : "recharge", "20003".equals(cmd) ? "alipay" : "wechat", m, amount);
                return s.payParams(p);
            }
            case "20019": {
                Member m = me(r);
                List<Object> list = new ArrayList<>();
                // The channels a balance refund can take (20012 payType: 1 Alipay, 2 WeChat); no WeChat account is kept, a bank card is none.
                if (m.aliAccount != null) list.add(o("account", m.aliAccount, "type", 1));
                return o("list", list);
            }
            case "20012": {
                Member m = me(r);
                Map<String, Object> refund;
                if (r.s("money", null) != null) {
                    double money = r.n("money", 0);
                    if (money <= 0 || money > m.amount) throw new Fail("退款金额有误");
                    m.amount = StubServer.round(m.amount - money);
                    refund = o("refundNum", s.next("R"), "name", m.userName, "flag", 1, "money", money, "account", r.s("account", ""));
                } else {
                    if (m.deposit <= 0 || m.handleState != 8) throw new Fail("没有可退的保证金");
                    if (s.active(m) != null || s.unpaid(m) != null) throw new Fail("您有未完成的订单");
                    // A deposit not paid through a payment held here goes back to a bank card: flag 2027 asks for one.
                    boolean paidHere = false;
                    for (Payment p : s.payments) paidHere |= p.member == m && p.paid && "deposit".equals(p.purpose);
                    if (!paidHere && m.bankAccount == null) return o("refundNum", "", "name", m.userName, "flag", "2027", "money", m.deposit);
                    m.handleState = 81;
                    refund = o("refundNum", s.next("R"), "name", m.userName, "flag", 1, "money", m.deposit, "refundDate", date(s.now()));
                }
                m.refunds.add(refund);
                return refund;
            }
            case "20027": {
                Member m = me(r);
                m.bankAccount = r.need("accountNo");
                m.bankName = r.need("bankOfDeposit");
                if (m.handleState == 8 && m.deposit > 0) {
                    m.handleState = 81;
                    m.refunds.add(o("refundNum", s.next("R"), "name", m.userName, "flag", 1, "money", m.deposit, "account", m.bankAccount, "refundDate", date(s.now())));
                }
                return null;
            }
            case "20029": {
                Member m = me(r);
                m.aliAccount = r.need("aliAccount");
                if (m.handleState == 8 && m.deposit > 0) {
                    m.handleState = 81;
                    m.refunds.add(o("refundNum", s.next("R"), "name", m.userName, "flag", 1, "money", m.deposit, "account", m.aliAccount, "refundDate", date(s.now())));
                }
                return null;
            }
            // ---- coupons ----
            case "60027": {
                Member m = me(r);
                int status = (int) r.n("status", 0);
                boolean expired = "1".equals(r.s("isExpired", "0"));
                String orderCode = r.s("rentOrderId", r.s("leaseNum", null));
                double fee = orderCode == null ? Double.MAX_VALUE : s.order(m, orderCode).fee;
                List<Object> list = new ArrayList<>();
                for (Coupon c : m.coupons) {
                    boolean gone = s.expired(c);
                    if (expired ? gone : (!gone && c.status == status && (status != 0 || c.minFee <= fee))) list.add(coupon(c));
                }
                return page(list, r);
            }
            case "60050": {
                Member m = me(r);
                return coupon(redeem(s, m, r.need("exchangeCode")));
            }
            // ---- invoices and addresses ----
            case "60070": {
                Member m = me(r);
                List<Object> list = new ArrayList<>();
                for (Order o : s.orders(m.phone))
                    if (o.status == 4 && o.rent == null && !o.invoiced && o.paidSoFar() - o.couponMoney > 0)
                        list.add(o("orderId", o.code, "orderNum", o.code, "numberPlate", o.car != null ? o.car.numberPlate : o.ride.get("numberPlate"),
                                "beginDate", time(o.started), "endDate", time(o.ended), "drivingMileage", o.km, "shareminutes", s.minutes(o, o.ended),
                                "feeValue", money(o.fee), "feePaid", money(o.paidSoFar() - o.couponMoney), "AmountPayable", money(o.fee), "flag", o.ride == null ? "1" : "2"));
                return page(list, r);
            }
            case "60071": {
                Member m = me(r);
                double total = invoiceable(m, r);
                // Nothing picked is "0", which the app checks for.
                return o("totalPaid", total == 0 ? "0" : money(total), "postage", money(total >= FREE_POSTAGE_FROM ? 0 : POSTAGE));
            }
            case "60072": {
                Member m = me(r);
                double total = invoiceable(m, r);
                if (total <= 0) throw new Fail("请选择要开票的行程");
                String title = r.need("invoiceTitle");
                Map<String, Object> address = address(m, r.need("addressId"));
                for (JsonElement e : r.array("orderList")) s.order(m, e.getAsJsonObject().get("orderId").getAsString()).invoiced = true;
                boolean postage = total < FREE_POSTAGE_FROM;
                Map<String, Object> inv = o("invoicePk", s.next("I"), "payFlag", postage ? "1" : "0", "invoiceTitle", title, "invoiceMoney", money(total),
                        "invoiceTitleType", r.s("invoiceTitleType", "1"), "dutyParagraph", r.s("dutyParagraph", ""), "address", address, "createTime", time(s.now()));
                m.invoices.add(inv);
                return o("invoicePk", inv.get("invoicePk"), "payFlag", inv.get("payFlag"));
            }
            case "60038": {
                Member m = me(r);
                Map<String, Object> inv = null;
                for (Map<String, Object> i : m.invoices) if (i.get("invoicePk").equals(r.need("invoicePk"))) inv = i;
                if (inv == null) throw new Fail("发票不存在");
                if (!"1".equals(inv.get("payFlag"))) throw new Fail("邮费已支付");
                Payment p = s.payment("postage", "2".equals(r.need("payWay")) ? "wechat" : "alipay", m, POSTAGE);
                p.invoice = inv;
                Map<String, Object> pay = s.payParams(p);
                return o("payNo", p.no, "payInfo", "alipay".equals(p.channel) ? pay.get("payInfo") : s.gson.toJson(pay));
            }
            case "60034": {
                Member m = me(r);
                return o("list", m.addresses);
            }
            case "60035": {
                Member m = me(r);
                for (Map<String, Object> a : m.addresses) if ("1".equals(a.get("isdefault"))) return a;
                throw new Fail("暂无默认地址");
            }
            case "60030": case "60031": {
                Member m = me(r);
                Map<String, Object> a = "60030".equals(cmd) ? o("id", s.next("")) : address(m, r.need("addressId"));
                a.put("receiverName", r.need("receiverName"));
                String tel = r.need("receiverTel");
                if (!tel.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
                a.put("receiverTel", tel);
                a.put("receiverAddress", r.need("receiverAddress"));
                boolean def = "1".equals(r.s("isdefault", "0")) || m.addresses.isEmpty();
                if (!m.addresses.contains(a)) m.addresses.add(a);
                a.putIfAbsent("isdefault", "0");
                if (def) defaultAddress(m, a);
                okMsg = "60030".equals(cmd) ? "新增地址成功" : "编辑地址成功";
                return a;
            }
            case "60032": {
                Member m = me(r);
                Map<String, Object> a = address(m, r.need("addressId"));
                m.addresses.remove(a);
                if ("1".equals(a.get("isdefault")) && !m.addresses.isEmpty()) defaultAddress(m, m.addresses.get(0));
                return null;
            }
            case "60036": {
                Member m = me(r);
                defaultAddress(m, address(m, r.need("addressId")));
                return null;
            }
            // ---- messages, feedback, violations ----
            case "70001": {
                Member m = me(r);
                List<Object> list = new ArrayList<>();
                // This list gives createTime in epoch milliseconds.
                for (Map<String, Object> msg : m.messages) {
                    Map<String, Object> x = new java.util.LinkedHashMap<>(msg);
                    x.put("createTime", parseTime((String) msg.get("createTime")));
                    list.add(x);
                }
                Collections.reverse(list);
                return o("list", list);
            }
            case "70004": {
                Member m = me(r);
                String text = r.need("reViewTxt");
                int images = 0;
                for (int i = 1; i <= 3; i++) if (r.s("img" + i, null) != null) { base64(r.s("img" + i)); images++; }
                Map<String, Object> c = o("sourceNum", r.s("souceNum", ""), "sourceType", r.s("souceType", "1"), "reViewTxt", text, "numberPlate", r.s("numberPlate", ""),
                        "images", images, "isHandle", 0, "handleReply", "", "handleDT", null, "createDT", s.now());
                m.complaints.add(c);
                return c;
            }
            case "60006": {
                Member m = me(r);
                List<Object> list = new ArrayList<>(m.complaints);
                Collections.reverse(list);
                return page(list, r);
            }
            case "70021": {
                Member m = me(r);
                m.advice.add(o("proposalID", s.next(""), "proposal", r.need("proposal"), "ISHANDLE", 0, "CREATEDT", time(s.now()), "HANDLEDT", "", "HANDLEREPLY", ""));
                return null;
            }
            case "60045": {
                Member m = me(r);
                List<Object> list = new ArrayList<>(m.advice);
                Collections.reverse(list);
                Map<String, Object> res = page(list, r);
                res.put("pageNo", res.get("pageIndex"));
                return res;
            }
            case "60016": {
                Member m = me(r);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> v : m.violations) {
                    Map<String, Object> x = o("address", v.get("violation_Area"), "illegalType", v.get("violation_Act"), "fine", v.get("violation_Money"), "time", v.get("violation_Time"));
                    x.putAll(v);
                    list.add(x);
                }
                return o("list", list);
            }
            // ---- pickup rides ----
            case "50046": {
                JsonObject ride = s.data.getAsJsonObject("ride");
                JsonObject city = city(r.s("areaCode", null));
                String now = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(s.now()));
                String start = ride.get("startTime").getAsString(), end = ride.get("endTime").getAsString();
                String state = city == null ? "3" : now.compareTo(start) < 0 || now.compareTo(end) >= 0 ? "2" : "1";
                return o("state", state, "startTime", start, "endTime", end, "lat", city == null ? "" : city.get("lat").getAsString(), "lng", city == null ? "" : city.get("lng").getAsString());
            }
            case "20028": {
                Member m = me(r);
                m.rideAgreed = true;
                return o("errorCode", "0", "errorCase", "");
            }
            case "60051": {
                Member m = me(r);
                Order o = ride(m);
                if (o == null) return o("deliverId", "", "state", "0", "describe", "没有进行中的订单");
                return o("deliverId", o.code, "state", String.valueOf(rideState(o)), "describe", rideState(o) == 1 ? "司机正在赶来" : rideState(o) == 2 ? "司机已到达" : "行程进行中");
            }
            case "60052": {
                Member m = me(r);
                Order o = s.order(m, r.need("deliveryId"));
                if (o.ride == null) throw new Fail("订单不存在");
                Map<String, Object> res = rideOrder(o);
                res.putAll(estimate(o.km, s.minutes(o, o.ended == 0 ? s.now() : o.ended)));
                res.put("state", String.valueOf(rideState(o)));
                res.put("shartime", String.valueOf(s.minutes(o, o.ended == 0 ? s.now() : o.ended)));
                return res;
            }
            case "50041":
                me(r);
                return estimate(r.n("mileage", 0), (long) r.n("sharetime", 0));
            case "50040": {
                Member m = me(r);
                if (!m.rideAgreed) return o("errorCode", "3010", "errorCase", "请先同意服务协议");
                if (m.handleState < 4) throw new Fail("请先完成身份认证");
                if (ride(m) != null) throw new Fail("您有进行中的订单");
                double lat = r.need("startLat", true), lng = r.need("startLng", true);
                Map<String, Object> driver = null;
                for (JsonElement e : s.data.getAsJsonArray("drivers")) {
                    @SuppressWarnings("unchecked") Map<String, Object> d = s.gson.fromJson(e, Map.class);
                    boolean busy = false;
                    for (Order o : s.orders) if (o.ride != null && (o.status == 1 || o.status == 2) && d.get("numberPlate").equals(o.ride.get("numberPlate"))) busy = true;
                    if (!busy && (driver == null || StubServer.distance(lat, lng, (Double) d.get("lat"), (Double) d.get("lng"))
                            < StubServer.distance(lat, lng, (Double) driver.get("lat"), (Double) driver.get("lng")))) driver = d;
                }
                if (driver == null) throw new Fail("附近暂无可接单司机");
                Order o = new Order(s.next("D"), "ride", m, null, s.now());
                o.ride = driver;
                driver.put("startPlace", r.s("startPlace", ""));
                driver.put("destinationPlace", r.s("destinationPlace", ""));
                driver.put("slat", lat); driver.put("slng", lng);
                driver.put("dlat", r.n("destinationLat", 0)); driver.put("dlng", r.n("destinationLng", 0));
                o.km = r.n("mileage", StubServer.round(StubServer.distance(lat, lng, r.n("destinationLat", lat), r.n("destinationLng", lng)) / 1000));
                s.orders.add(o);
                return rideOrder(o);
            }
            case "50045": {
                Member m = me(r);
                Order o = s.order(m, r.need("deliveryId"));
                if (o.ride == null || o.status != 1) throw new Fail("订单当前不可取消");
                o.status = 5;
                o.ended = s.now();
                m.cancels.add((int) (s.now() / 86400000L));
                return rideOrder(o);
            }
            // ---- app ----
            case "30001": {
                String mine = r.s("version", "");
                boolean newer = s.apkVersion != null && !s.apkVersion.equals(mine);
                return o("apkVersion", newer ? s.apkVersion : mine, "downloadUrl", newer ? s.url() + "/apk/app-" + s.apkVersion + ".apk" : "",
                        "forceupdate", newer && s.apkForced ? 1 : 2);
            }
            case "60043":
                return s.splash != null ? s.splash : o("adId", "", "imageUrl", "", "h5Url", "");
            case "70020":
                s.adReports.add(o("adId", r.need("adid"), "type", r.need("type"), "time", s.now()));
                return null;
            case "20023": {
                Member m = me(r);
                return o("url", s.url() + "/invitation.html?code=" + m.memberCardNum, "title", "邀请好友用车", "content", "注册即可用车");
            }
            case "60041": {
                Member m = me(r);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> i : m.invited) {
                    Member f = (Member) i.get("friend");
                    int trips = 0;
                    for (Order o : s.orders(f.phone)) if (o.car != null && o.started > 0) trips++;
                    list.add(0, o("ADDTIME", i.get("ADDTIME"), "MOBILE", f.phone, "rentingCount", trips));
                }
                return o("list", list);
            }
            // ---- month cards ----
            case "80001": {
                me(r);
                List<Object> list = new ArrayList<>();
                for (JsonElement e : s.data.getAsJsonArray("cards")) list.add(card(e.getAsJsonObject(), null));
                return page(list, r);
            }
            case "80002": case "80003": {
                Member m = me(r);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : m.cards)
                    if ("80002".equals(cmd) == (Long) c.get("endTime") > s.now()) list.add(card(s.card((String) c.get("cardId")), c));
                return page(list, r);
            }
            case "80004": {
                Member m = me(r);
                JsonObject c = s.card(r.need("cardId"));
                // The member's own card of this kind (the latest), if any: its detail counts its coupons.
                Map<String, Object> mine = null;
                for (Map<String, Object> x : m.cards) if (c.get("cardId").getAsString().equals(x.get("cardId"))) mine = x;
                Map<String, Object> res = card(c, mine);
                List<Object> list = new ArrayList<>();
                int count = 0;
                for (JsonElement e : c.getAsJsonArray("coupons")) {
                    JsonObject x = e.getAsJsonObject();
                    count += x.get("count").getAsInt();
                    list.add(o("couponType", x.get("couponType").getAsInt(), "fullMoney", x.has("fullMoney") ? x.get("fullMoney").getAsString() : "",
                            "minusMoney", x.has("minusMoney") ? x.get("minusMoney").getAsString() : "", "immediatelyMoney", x.has("immediatelyMoney") ? x.get("immediatelyMoney").getAsString() : "",
                            "cityName", "深圳市", "startTime", date(s.now()), "endTime", date(s.now() + c.get("days").getAsLong() * 86400000L), "delayDays", 0,
                            "reabateType", 0, "reabate", 0, "limitMoney", "", "allDay", "1", "couponStatus", 0));
                }
                res.putAll(o("ruleDescribe", c.get("ruleDescribe").getAsString(), "couponCount", count, "cardPrice", c.get("cardPrice").getAsDouble(), "list", list));
                return res;
            }
            case "80005": {
                Member m = me(r);
                JsonObject c = s.card(r.need("cardId"));
                if (sold(c) >= c.get("stock").getAsInt()) throw new Fail("月卡已售罄");
                Payment p = s.payment("card", "2".equals(r.need("payType")) ? "wechat" : "alipay", m, c.get("cardPrice").getAsDouble());
                p.cardId = c.get("cardId").getAsString();
                return s.payParams(p);
            }
            case "80006": {
                Member m = me(r);
                String cardId = s.cardCodes.remove(r.need("exchangeCode"));
                if (cardId == null) throw new Fail("兑换码无效或已使用");
                s.giveCard(m, cardId);
                return null;
            }
            // ---- store rental ----
            case "40012": {
                JsonObject rental = s.data.getAsJsonObject("rental");
                Map<String, Object> model = s.gson.fromJson(rental.get("model"), Map.class), station = s.gson.fromJson(rental.get("station"), Map.class);
                model.put("modelPath", s.image("car" + model.get("modelId")));
                station.put("headPath", s.image("station"));
                return o("vehicleModelInfo", model, "stationInfo", station);
            }
            case "60008": {
                Member m = me(r);
                List<Object> list = new ArrayList<>();
                for (Order o : s.orders(m.phone))
                    if (o.rent != null) list.add(o("code", o.code, "pickingTime", time((Long) o.rent.get("start")), "returnTime", time((Long) o.rent.get("end")),
                            "rentalDays", o.rent.get("days"), "rentFee", money(o.fee), "payState", o.status == 4 ? 1 : 0));
                Collections.reverse(list);
                return page(list, r);
            }
            case "60009": {
                Member m = me(r);
                Order o = s.order(m, r.need("code"));
                if (o.rent == null) throw new Fail("订单不存在");
                long start = (Long) o.rent.get("start"), end = (Long) o.rent.get("end");
                Map<String, Object> rental = (Map<String, Object>) cmd("40012", r);
                return o("code", o.code, "pickingDate", date(start), "pickingTime", time(start).substring(11, 16), "returnDate", date(end), "returnTime", time(end).substring(11, 16),
                        "pickingDate1", time(start), "returnDate1", time(end), "rentalDays", o.rent.get("days"), "payStatus", o.status == 4 ? 1 : 0,
                        "memberName", m.userName, "idNumber", m.idNumber, "vehicleModel", rental.get("vehicleModelInfo"), "stationInfo", rental.get("stationInfo"),
                        "chargingJson", o.rent.get("info"));
            }
            default:
                throw new Fail("未知的cmd " + cmd);
        }
    }

    // ---- replies ----

    private int sold(JsonObject card) {
        int n = 0;
        for (Member m : s.members.values()) for (Map<String, Object> c : m.cards) if (card.get("cardId").getAsString().equals(c.get("cardId"))) n++;
        return n;
    }

    private Map<String, Object> card(JsonObject c, Map<String, Object> mine) {
        int stock = c.get("stock").getAsInt(), sold = sold(c), left = 0;
        // surplusCount: the coupons of the member's card still usable; of a card not bought, all that it gives. redeemTime: when it was had (下单时间).
        if (mine == null) for (JsonElement e : c.getAsJsonArray("coupons")) left += e.getAsJsonObject().get("count").getAsInt();
        else for (Coupon x : (List<Coupon>) mine.get("coupons")) if (x.status == 0 && !s.expired(x)) left++;
        return o("cardId", c.get("cardId").getAsString(), "cardName", c.get("cardName").getAsString(), "cardImg", s.image("card" + c.get("cardId").getAsString()),
                "relationPackage", "", "percentageSold", String.valueOf(stock == 0 ? 100 : sold * 100 / stock), "surplusCount", left,
                "redeemTime", mine == null ? c.get("days").getAsString() + "天" : time((Long) mine.get("beginTime")),
                "beginTime", mine == null ? "" : date((Long) mine.get("beginTime")), "flag", mine == null ? "0" : (Long) mine.get("endTime") > s.now() ? "1" : "2",
                "exchangeCode", "", "cardPrice", c.get("cardPrice").getAsDouble());
    }

    private Map<String, Object> member(Member m) {
        Order unpaid = s.unpaid(m);
        int v = m.unhandledViolations();
        // The old side menus show the points as lineofcreditVal - lineofcredit.
        return o("memberId", m.id, "memberCardNum", m.memberCardNum, "userName", m.userName, "nickName", m.nickName, "vName", m.userName,
                "mobile", m.phone, "imgPhoto", m.imgPhoto, "idNumber", m.idNumber, "idExpireDate", m.idPeriod, "driverNo", m.driverNo, "driverCarType", m.driverCarType, "driverPeriod", m.driverPeriod, "handleState", m.handleState, "memberState", m.memberState,
                "amount", m.amount, "totalMoney", money(m.amount), "replaceMoney", 0, "replaceTime", "0", "replaceKM", 0, "deposit", m.deposit,
                "violationNum", v, "isViolation", v > 0 ? 1 : 0, "lineofcredit", 0, "lineofcreditVal", m.integral, "lineOfCredit", "0", "integral", String.valueOf(m.integral),
                "areaCode", "440300", "areaName", "深圳市", "orderId", unpaid == null ? "" : unpaid.code, "orderType", unpaid != null && unpaid.ride != null ? "1" : "0",
                "orderStatus", unpaid == null ? "" : "5");
    }

    private Map<String, Object> car(Car c, double lat, double lng) {
        JsonObject m = c.model;
        return o("vin", c.vin, "carId", c.vin, "numberPlate", c.numberPlate, "vehicleModelsId", Integer.parseInt(c.modelId), "vehicleModel", m.get("name").getAsString(),
                "lat", c.lat, "lng", c.lng, "baiduLat", c.lat, "baiduLng", c.lng, "gdLat", c.lat, "gdLng", c.lng, "electricity", c.electricity,
                "mileage", String.valueOf(c.mileage), "endurance", String.valueOf(c.endurance), "address", c.address, "gpsAngle", c.gpsAngle,
                "distance", String.valueOf(Math.round(StubServer.distance(lat, lng, c.lat, c.lng))), "img", s.image("car" + c.modelId),
                "state", c.order == null ? 0 : c.order.status, "stepPrice", m.get("minutePrice").getAsString(), "stepPriceKm", m.get("kmPrice").getAsString(),
                "extraCharge", "0", "areaCode", 440300);
    }

    private Map<String, Object> reserve(Order o) {
        Car c = o.car;
        long left = Math.max(0, HOLD_SECONDS * 1000L - (s.now() - o.created));
        Map<String, Object> m = car(c, c.lat, c.lng);
        m.putAll(o("scheduleId", o.code, "orderId", o.code, "scheduleTime", HOLD_SECONDS / 60, "minutesLeft", (int) Math.ceil(left / 60000.0), "scheduleDate", time(o.created),
                "endScheduleTime", time(o.created + HOLD_SECONDS * 1000L), "type", "1", "state", "1", "electric", c.electricity,
                "latitude", c.lat, "longitude", c.lng, "blueId", "", "blueKey", ""));
        return m;
    }

    private Map<String, Object> rent(Order o) {
        Map<String, Object> m = car(o.car, o.car.lat, o.car.lng);
        m.putAll(o("rentNum", o.code, "orderId", o.code, "tradeId", o.code, "rentDate", time(o.started), "mileage", o.car.mileage, "scheduleState", "2",
                "blueToothKey", o.car.blueToothKey, "blueToothMac", o.car.blueToothMac, "electric", o.car.electricity, "latitude", o.car.lat, "longitude", o.car.lng));
        return m;
    }

    private Map<String, Object> trip(Order o) {
        long until = o.ended == 0 ? s.now() : o.ended;
        double fee = o.status == 2 ? s.fee(o, until) : o.fee;
        int state = o.status == 1 ? 1 : o.status == 2 ? 2 : o.status == 3 ? 3 : o.status == 4 ? 4 : 5;
        // The trip sheet's fee lines, as fee() charges them: a pact covers its minutes and all km.
        JsonObject pact = s.pact(o);
        long min = s.minutes(o, until), covered = pact == null ? 0 : Math.min(min, pact.get("minutes").getAsLong());
        double kmPrice = o.car.model.get("kmPrice").getAsDouble(), minutePrice = o.car.model.get("minutePrice").getAsDouble();
        return o("orderId", o.code, "orderid", o.code, "orderNum", o.code, "leaseNum", o.code, "rentRecordId", o.code, "NUMBERPLATE", o.car.numberPlate,
                "numberPlate", o.car.numberPlate, "VIN", o.car.vin, "beginDate", time(o.started), "endDate", time(o.ended), "startDt", o.started,
                "endDt", o.ended, "dealtime", time(o.created), "leaseCost", money(fee), "dissipate", s.minutes(o, until), "amouont", money(fee),
                "leaseTime", o.started == 0 ? o.created : o.started, "drivingTime", s.minutes(o, until), "mileage", o.km, "drivingMileage", o.km, "state", state, "status", state,
                "feeStatus", o.status == 4 ? 1 : 0, "isSettlement", o.status >= 4 ? 2 : o.status == 3 ? 1 : 0, "type", 2, "basicRent", money(0), "isSuggest", false,
                "price_km", kmPrice, "price_time", minutePrice, "fee_km", money(pact == null ? o.km * kmPrice : 0), "fee_time", money((min - covered) * minutePrice),
                "deduct_km", pact == null ? 0 : o.km, "deduct_time", covered);
    }

    private Map<String, Object> settlement(Order o, double result) {
        long min = s.minutes(o, o.ended);
        Map<String, Object> m = o("orderId", o.code, "primaryPrice", money(o.fee), "orderPrice", money(o.fee), "resultPrice", money(Math.max(0, result)),
                "replaceMoney", money(o.couponMoney), "minutes", String.valueOf(min), "mileage", String.valueOf(o.km), "basicRent", money(0),
                "couponMoney", money(o.couponMoney), "balance", money(o.member.amount), "status", o.status);
        if (o.ride != null) m.putAll(estimate(o.km, min));
        else m.putAll(o("fee_time", money(min * o.car.model.get("minutePrice").getAsDouble()), "fee_km", money(o.km * o.car.model.get("kmPrice").getAsDouble())));
        return m;
    }

    private Map<String, Object> coupon(Coupon c) {
        return o("id", c.id, "guid", c.guid, "name", c.name, "status", c.status, "quotavalue", (int) c.minFee, "quota", money(c.minFee), "quotastyle", 1,
                "discountorreductionvalue", money(c.value), "reduceValue", money(c.value), "expireddate", String.valueOf(c.expires), "expiredTime", date(c.expires),
                "isExpired", s.expired(c) ? 1 : 0, "areaName", "深圳市");
    }

    static Coupon redeem(StubServer s, Member m, String code) {
        Coupon t = s.couponCodes.remove(code);
        if (t == null) throw new Fail("兑换码无效或已使用");
        Coupon c = new Coupon(++s.seq, t.name, t.value, t.minFee, t.expires);
        m.coupons.add(c);
        return c;
    }

    private Map<String, Object> page(List<Object> all, Req r) {
        int size = (int) r.n("pageSize", 20), index = Math.max(1, (int) r.n("pageIndex", r.n("pageNo", 1)));
        if ("2".equals(r.s("paging", "1")) || "0".equals(r.s("paging", "1"))) size = Math.max(1, all.size());
        List<Object> part = all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size));
        return o("totalityCount", all.size(), "pageIndex", index, "pageSize", size, "list", new ArrayList<>(part));
    }

    private Order renting(Req r) {
        Member m = me(r);
        Order o = carOrder(m, r.need("rentNum"));
        if (o.status != 2) throw new Fail(-1, "不是当前租赁单，不允许还车", null);
        return o;
    }

    private Order carOrder(Member m, String code) {
        Order o = s.order(m, code);
        if (o.car == null) throw new Fail("订单不存在");
        return o;
    }

    private Car findCar(Req r) {
        String vin = r.s("vin", ""), plate = r.s("numberPlate", "");
        for (Car c : s.cars.values()) if (c.vin.equals(vin) || c.numberPlate.equals(plate)) return c;
        throw new Fail("车辆不存在");
    }

    private List<JsonObject> areas(int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement city : s.data.getAsJsonArray("cities"))
            for (JsonElement scope : city.getAsJsonObject().getAsJsonArray("optScopes"))
                for (JsonElement a : scope.getAsJsonObject().getAsJsonArray("areas"))
                    if (a.getAsJsonObject().get("areaType").getAsInt() == type) list.add(a.getAsJsonObject());
        return list;
    }

    private JsonObject city(String code) {
        for (JsonElement c : s.data.getAsJsonArray("cities"))
            if (code == null || "0".equals(code) || c.getAsJsonObject().get("areaCode").getAsString().equals(code)) return c.getAsJsonObject();
        return null;
    }

    private Order ride(Member m) {
        for (Order o : s.orders) if (o.member == m && o.ride != null && (o.status == 1 || o.status == 2)) return o;
        return null;
    }

    /** 1 driver coming, 2 driver at the pickup, 3 riding, 8 ended, 16 cancelled. */
    private int rideState(Order o) {
        return o.status == 1 ? (s.now() < s.rideArrival(o) ? 1 : 2) : o.status == 2 ? 3 : o.status == 5 ? 16 : 8;
    }

    private Map<String, Object> rideOrder(Order o) {
        Map<String, Object> d = o.ride;
        return o("orderId", o.code, "deliveryId", o.code, "name", d.get("name"), "phoneNumber", d.get("phoneNumber"), "numberPlate", d.get("numberPlate"),
                "vehicleType", d.get("vehicleType"), "model", d.get("vehicleType"), "vehicleColor", d.get("vehicleColor"), "pictureUrl", s.image("driver"),
                "carGdLat", String.valueOf(d.get("lat")), "carGdLng", String.valueOf(d.get("lng")), "lat", String.valueOf(d.get("lat")), "lng", String.valueOf(d.get("lng")), "slat", String.valueOf(d.get("slat")), "slng", String.valueOf(d.get("slng")),
                "dlat", String.valueOf(d.get("dlat")), "dlng", String.valueOf(d.get("dlng")), "chargeMoney", money(o.status == 5 ? 0 : o.fee),
                "numberCancels", String.valueOf(s.cancelsToday(o.member)), "timeCancels", String.valueOf(CANCELS_PER_DAY), "timeCancel", "5",
                "errorCode", "0", "errorCase", "", "state", String.valueOf(rideState(o)), "miliage", String.valueOf(o.km));
    }

    /** Ride fare: start price, km price, a surcharge per km beyond longKm, minute price. */
    private Map<String, Object> estimate(double km, long minutes) {
        JsonObject p = s.data.getAsJsonObject("ride");
        double start = p.get("startPrice").getAsDouble(), kmFee = km * p.get("kmPrice").getAsDouble(),
                longFee = Math.max(0, km - p.get("longKm").getAsDouble()) * p.get("longKmPrice").getAsDouble(), timeFee = minutes * p.get("minutePrice").getAsDouble();
        return o("payment", money(start + kmFee + longFee + timeFee), "discount", "0.00", "miliage", String.valueOf(km), "sharingTime", String.valueOf(minutes),
                "waitChargeMoney", "0", "mileageUnitPrice", p.get("kmPrice").getAsString(), "timeUnitPrice", p.get("minutePrice").getAsString(),
                "resultStartingPrice", money(start), "resultKMPrice", money(kmFee), "resultlongKMPrice", money(longFee), "resultTimePrice", money(timeFee),
                "LongDistanceSurcharge", money(longFee), "fee_start", money(start), "fee_km", money(kmFee), "fee_long", money(longFee), "fee_time", money(timeFee), "fee_cancel", "0.00");
    }

    private List<Object> rideBill(Order o) {
        Map<String, Object> e = estimate(o.km, s.minutes(o, o.ended));
        JsonObject p = s.data.getAsJsonObject("ride");
        List<Object> list = new ArrayList<>();
        // The cost screen reads these by position: mileage, start fare, time, then one extra row.
        list.add(o("type", "km", "typevalue", "里程费", "number", String.valueOf(o.km), "unitprice", p.get("kmPrice").getAsString(), "cost", e.get("resultKMPrice")));
        list.add(o("type", "start", "typevalue", "起步价", "number", "1", "unitprice", p.get("startPrice").getAsString(), "cost", e.get("resultStartingPrice")));
        list.add(o("type", "time", "typevalue", "时长费", "number", e.get("sharingTime"), "unitprice", p.get("minutePrice").getAsString(), "cost", e.get("resultTimePrice")));
        list.add(o("type", "long", "typevalue", "远途费", "number", String.valueOf(Math.max(0, o.km - p.get("longKm").getAsDouble())), "unitprice", p.get("longKmPrice").getAsString(), "cost", e.get("resultlongKMPrice")));
        return list;
    }

    private double invoiceable(Member m, Req r) {
        double total = 0;
        for (JsonElement e : r.array("orderList")) {
            Order o = s.order(m, e.getAsJsonObject().get("orderId").getAsString());
            if (o.status != 4 || o.invoiced) throw new Fail("订单" + o.code + "不可开票");
            total += o.paidSoFar() - o.couponMoney;
        }
        return StubServer.round(total);
    }

    private Map<String, Object> address(Member m, String id) {
        for (Map<String, Object> a : m.addresses) if (id.equals(a.get("id"))) return a;
        throw new Fail("地址不存在");
    }

    private static void defaultAddress(Member m, Map<String, Object> a) {
        for (Map<String, Object> x : m.addresses) x.put("isdefault", x == a ? "1" : "0");
    }

    private static byte[] base64(String text) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(text.replaceFirst("^data:[^,]*,", ""));
            if (b.length == 0) throw new IllegalArgumentException();
            return b;
        } catch (IllegalArgumentException e) {
            throw new Fail("图片数据有误");
        }
    }

}

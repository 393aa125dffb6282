// Backend stand-in (stubs/server): the gateway API (/app/vmc-vehicle, /app/toc-bizcity, /app/trc-tour, /app/trc-charging,
// /app/mmc-coupon, /app/mmc-notify), answered {code,msg,action,data} from the request and StubServer's state.
package com.ixtatix.trip.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.ixtatix.trip.stub.StubServer.*;

/** Parameters come as query, form or JSON; the member by the pkCode header/param or the memberId param. */
final class TourApi {
    private static final String[] STATUS = {"", "预约中", "用车中", "待支付", "已完成", "已取消"};
    /** The trip screens' status codes (1 reserved, 2 in use, 3 cancelled, 5 unpaid, 6 done) by Order.status. */
    private static final int[] TRIP_STATUS = {0, 1, 2, 5, 6, 3};
    private final StubServer s;

    TourApi(StubServer s) {
        this.s = s;
    }

    String answer(String path, Map<String, String> p) {
        try {
            Object data = route(path.replaceFirst("^/app", ""), new Req(p, new JsonObject()));
            return s.gson.toJson(o("code", TOUR_OK, "msg", "success", "action", "", "data", data));
        } catch (Fail f) {
            return s.gson.toJson(o("code", f.code == null ? TOUR_FAIL : f.code, "msg", f.getMessage(), "action", "", "data", f.data));
        }
    }

    private Member me(Req r) {
        String token = r.p.get("pkCode"), id = r.s("memberId", null);
        if ((token == null || token.isEmpty()) && id == null) throw new Fail("请先登录");
        for (Member m : s.members.values())
            if (token != null && !token.isEmpty() ? token.equals(m.token) : id.equals(m.id) && m.token != null) return m;
        throw new Fail(-1, "登录已失效，请重新登录", null);
    }

    private Order tour(Req r, Member m) {
        Order o = s.order(m, r.s("tourCode", r.s("tourId", "")));
        if (o.car == null) throw new Fail("订单不存在");
        return o;
    }

    private Object route(String path, Req r) {
        switch (path) {
            case "/vmc-vehicle/nearbyVehicles": {
                double lat = r.need("lat", true), lng = r.need("lng", true);
                List<Object> list = new ArrayList<>();
                for (Car c : s.nearCars(lat, lng, r.n("meter", 0)))
                    list.add(o("vin", c.vin, "amapLat", String.valueOf(c.lat), "amapLng", String.valueOf(c.lng), "electricity", c.electricity, "voltage", c.voltage,
                            "distance", Math.round(distance(lat, lng, c.lat, c.lng)), "optScopeId", c.optScopeId, "gpsAngle", c.gpsAngle));
                return list;
            }
            case "/vmc-vehicle/recommendVehicles": {
                double lat = r.need("lat", true), lng = r.need("lng", true);
                List<Object> list = new ArrayList<>();
                for (Car c : s.nearCars(lat, lng, r.n("meter", 0))) list.add(car(c, lat, lng));
                return list;
            }
            case "/vmc-vehicle/earlyThanOrderVehicleInformation": {
                Car c = s.cars.get(r.need("vin"));
                if (c == null) throw new Fail("车辆不存在");
                return car(c, c.lat, c.lng);
            }
            case "/toc-bizcity/opencitylist": {
                List<Object> list = new ArrayList<>();
                int i = 0;
                for (JsonElement e : s.data.getAsJsonArray("cities")) {
                    JsonObject c = e.getAsJsonObject();
                    list.add(o("cityCode", c.get("cityCode").getAsString(), "cityName", c.get("cityName").getAsString(), "cityCenterLatitude", c.get("lat").getAsDouble(),
                            "cityCenterLongitude", c.get("lng").getAsDouble(), "position", i++));
                }
                return list;
            }
            case "/toc-bizcity/optScopeAreas":
                return areas(r);
            case "/trc-tour/schedule": {
                Member m = me(r);
                Order o = s.active(m);
                if (o == null) return null;
                long left = Math.max(0, HOLD_SECONDS - (s.now() - o.created) / 1000);
                Map<String, Object> info = o("id", Integer.parseInt(o.code.substring(1)), "code", o.code, "status", o.status, "statusName", STATUS[o.status],
                        "validTime", o.status == 1 ? String.valueOf(left) : "0", "vehicleVin", o.car.vin, "vehicleNumberplate", o.car.numberPlate,
                        "optScopeId", o.car.optScopeId, "optScopeName", scopeName(o.car.optScopeId), "memberId", Integer.parseInt(m.id), "mobile", m.phone,
                        "memberName", m.userName, "feeType", o.pactId == null ? 0 : 1, "feeTypeName", o.pactId == null ? "分时计费" : "套餐计费",
                        "tourType", 1, "cityCode", "440300", "gmtCreate", time(o.created), "dynCharge", o.status == 2 ? s.fee(o, s.now()) : 0);
                return o("tourInfo", info, "vehicleInfo", car(o.car, o.car.lat, o.car.lng));
            }
            case "/trc-tour/memberStatus": {
                Member m = me(r);
                Integer code = s.expCode(m);
                if (code != null) throw new Fail(TOUR_FAIL, s.whyNot(m), o("status", 0, "expCode", code));
                return null;
            }
            case "/trc-tour/cancelTotal": {
                Member m = me(r);
                int n = s.cancelsToday(m);
                return o("surplusCancelCount", String.valueOf(Math.max(0, CANCELS_PER_DAY - n)), "totalCancelCount", String.valueOf(CANCELS_PER_DAY),
                        "currentCancelCount", String.valueOf(n));
            }
            case "/trc-charging/fee/list": {
                JsonObject m = s.model(r.need("vehicleModelId"));
                if ("0".equals(r.s("type", "1")))
                    return o("id", m.get("id").getAsString(), "charging_rule", o("name", m.get("name").getAsString() + "分时计费", "rule",
                            o("priceStarting", m.get("startPrice").getAsString(), "priceKm", m.get("kmPrice").getAsString(), "priceMinute", m.get("minutePrice").getAsString())));
                List<Object> pacts = new ArrayList<>(), extras = new ArrayList<>();
                for (JsonElement e : m.getAsJsonArray("pacts")) {
                    JsonObject x = e.getAsJsonObject();
                    pacts.add(o("ID", x.get("ID").getAsInt(), "pactName", x.get("pactName").getAsString(), "pactPrice", x.get("pactPrice").getAsString(), "desc", x.get("desc").getAsString()));
                }
                for (JsonElement e : m.getAsJsonArray("extras")) {
                    JsonObject x = e.getAsJsonObject();
                    extras.add(o("ID", x.get("ID").getAsInt(), "choiceTypeId", x.get("choiceTypeId").getAsInt(), "extraName", x.get("extraName").getAsString(), "desc", x.get("desc").getAsString()));
                }
                return o("basisRule", o("ID", m.get("id").getAsString(), "start", m.get("startPrice").getAsString(), "desc", rule(m)),
                        "feePactEffect", pacts, "feePactNotEffect", new ArrayList<>(), "extraRule", extras);
            }
            case "/trc-tour/new": {
                Member m = me(r);
                Car c = s.freeCar(r.need("vin"));
                String pact = r.s("chargingPactId", null);
                if (pact != null && !"0".equals(pact) && !"-1".equals(pact)) {
                    boolean known = false;
                    for (JsonElement e : c.model.getAsJsonArray("pacts")) known |= e.getAsJsonObject().get("ID").getAsString().equals(pact);
                    if (!known) throw new Fail("套餐不存在");
                } else {
                    pact = null;
                }
                Order o = s.reserve(m, c, pact, r.s("extraIds", null));
                @SuppressWarnings("unchecked") Map<String, Object> rules = (Map<String, Object>) route("/trc-charging/fee/list", new Req(Collections.singletonMap("vehicleModelId", c.modelId), new JsonObject()));
                rules.put("tourCode", o.code);
                rules.put("validTime", String.valueOf(HOLD_SECONDS));
                return rules;
            }
            case "/trc-tour/cancel": {
                Member m = me(r);
                s.expire();
                s.cancel(tour(r, m));
                return null;
            }
            case "/trc-tour/rent": {
                Member m = me(r);
                s.expire();
                Order o = tour(r, m);
                if (o.status == 5) throw new Fail("预约已超时");
                s.startTrip(o);
                return o("tourCode", o.code);
            }
            case "/trc-tour/VehicleControlVo": {
                Member m = me(r);
                Order o = tour(r, m);
                String type = r.need("controlType");
                if (o.status != 2 && !(o.status == 1 && ("6".equals(type) || "7".equals(type)))) throw new Fail("当前订单不可控制车辆");
                if ("2".equals(type)) {
                    if (o.car.doorOpen) throw new Fail(-7, "车门未关闭", o("alsoArea", s.inArea(o.car, 1), "fourdoor", false, "light", true, "keystatus", true,
                            "boxresult", true, "gps", true, "outLine", false, "online", true, "resultFlag", false));
                    o.car.locked = true;
                } else if ("1".equals(type)) {
                    o.car.locked = false;
                } else if (!"6".equals(type) && !"7".equals(type)) {
                    throw new Fail("参数有误controlType");
                }
                return null;
            }
            case "/trc-charging/tour/imitate": {
                Member m = me(r);
                Order o = tour(r, m);
                if (o.status != 2) throw new Fail("订单未在用车中");
                Map<String, Object> f = fees(o, s.now());
                String fee = money(s.fee(o, s.now()));
                return o("imitateStr", o("nowFee", fee, "nowFeeStr", "¥" + fee, "nowType", "当前费用", "feeTypeName", f.get("pactName"), "ruleName", rule(o.car.model),
                        "baseMileageStr", f.get("km") + "公里", "baseMinuteStr", f.get("minutes") + "分钟", "nowMileageStr", f.get("km") + "公里",
                        "nowMinuteStr", f.get("minutes") + "分钟"));
            }
            case "/trc-tour/end": {
                Member m = me(r);
                Order o = tour(r, m);
                s.checkReturn(o, -7);
                s.endTrip(o);
                Map<String, Object> f = fees(o, o.ended);
                return o("trouId", o.code, "mileage", String.valueOf(o.km), "times", String.valueOf(s.minutes(o, o.ended)), "basicPrice", money(o.fee),
                        "overstepKm", "0", "overstepTime", String.valueOf(f.get("overMinutes")), "basicDiscountPrice", "0.00", "activityDiscountPrice", "0.00");
            }
            case "/trc-tour/tourChargingRuleInfo": {
                Member m = me(r);
                Order o = tour(r, m);
                List<Object> list = new ArrayList<>();
                list.add(o("key", "计费规则", "value", rule(o.car.model)));
                JsonObject pact = s.pact(o);
                if (pact != null) list.add(o("key", pact.get("pactName").getAsString(), "value", pact.get("pactPrice").getAsString() + "元，" + pact.get("desc").getAsString()));
                for (JsonObject x : extras(o)) list.add(o("key", x.get("extraName").getAsString(), "value", x.get("desc").getAsString()));
                return list;
            }
            case "/trc-charging/tour/charging": {
                Member m = me(r);
                Order o = tour(r, m);
                if (o.status != 3 && o.status != 4) throw new Fail("订单未结束");
                return settlement(o, r.s("couponId", null), "1".equals(r.s("balanceUse", "0")));
            }
            case "/trc-tour/charging": {
                Member m = me(r);
                Order o = tour(r, m);
                boolean third = !"0".equals(r.s("thirdPay", "0"));
                // thirdPay: 1 Alipay, 2 WeChat (the app's pay dialog types); 0 pays from coupon and balance only.
                Payment p = s.pay(o, r.s("couponId", null), "1".equals(r.s("balanceUse", "0")), third ? ("2".equals(r.s("thirdPay")) ? "wechat" : "alipay") : null);
                Map<String, Object> res = o("tourCode", o.code, "status", o.status, "balanceMoney", money(o.balancePaid), "couponMoney", money(o.couponMoney),
                        "thirdMoney", money(p == null ? 0 : p.amount));
                if (p != null) res.putAll(s.payParams(p));
                return res;
            }
            case "/trc-tour/list": {
                Member m = me(r);
                List<Object> list = new ArrayList<>();
                for (Order o : s.orders(m.phone))
                    if (o.car != null)
                        list.add(o("id", Integer.parseInt(o.code.substring(1)), "code", o.code, "gmtCreate", time(o.created), "status", TRIP_STATUS[o.status], "statusName", STATUS[o.status],
                                "vehicleNumberplate", o.car.numberPlate, "vehicleNumberplateColor", "绿色", "vehicleBeginPoint", o.car.address,
                                "chargeBeginTime", time(o.started), "chargeActual", money(o.paidSoFar() - o.couponMoney), "chargingFee", money(o.status == 2 ? s.fee(o, s.now()) : o.fee)));
                Collections.reverse(list);
                int size = (int) r.n("pageSize", 20), page = Math.max(1, (int) r.n("pageNo", 1));
                return o("total", list.size(), "list", new ArrayList<>(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))));
            }
            case "/trc-tour/content": {
                Member m = me(r);
                Order o = tour(r, m);
                long until = o.ended == 0 ? s.now() : o.ended;
                Map<String, Object> f = fees(o, until);
                long min = s.minutes(o, until);
                Map<String, Object> tour = o("code", o.code, "status", TRIP_STATUS[o.status], "statusName", STATUS[o.status], "gmtCreate", time(o.created), "feeType", o.pactId == null ? 1 : 2,
                        "vehicleNumberplate", o.car.numberPlate, "vehicleNumberplateColor", "绿色", "vehicleModelName", o.car.model.get("name").getAsString(),
                        "chargeBeginTime", time(o.started), "chargeFinishTime", o.status >= 3 ? time(o.ended) : "", "useVehicleTime", time(o.started),
                        "mileageTotal", String.valueOf(f.get("km")), "timeTotal", min, "timeTotalStr", min / 60 + "小时" + min % 60 + "分钟",
                        "vehicleBeginPoint", o.car.address, "vehicleEndPoint", o.status >= 3 ? o.car.address : "", "chargeActual", o.paidSoFar() - o.couponMoney,
                        "cancelTime", o.status == 5 ? time(o.ended) : "");
                Map<String, Object> fee = feeInfo(o, f);
                fee.put("feeTotal", money(o.status == 2 ? s.fee(o, until) : o.fee));
                fee.put("mileageUnitPrice", o.car.model.get("kmPrice").getAsString());
                fee.put("minuteUnitPrice", o.car.model.get("minutePrice").getAsString());
                return o("tour", tour, "feeInfo", fee, "vehicleInfo", o("vehicleImage", s.image("car" + o.car.modelId), "properties", properties(o.car)),
                        "chargingInfo", chargingInfo(o, f), "payInfoList", o("payable", money(o.status == 2 ? s.fee(o, until) : o.fee), "chargeActual", money(o.paidSoFar() - o.couponMoney),
                                "couponMoney", money(o.couponMoney), "balanceMoney", money(o.balancePaid), "alipayMoney", o.alipayPaid > 0 ? money(o.alipayPaid) : "", "weixinMoney", o.wechatPaid > 0 ? money(o.wechatPaid) : ""));
            }
            case "/mmc-coupon/mobile/statistic": {
                Member m = me(r);
                int n = 0;
                for (Coupon c : m.coupons) if (c.status == 0 && !s.expired(c)) n++;
                return n;
            }
            case "/mmc-coupon/app/validCouponList": case "/mmc-coupon/app/useCouponList": case "/mmc-coupon/app/overdueCouponList":
            case "/mmc-coupon/core/selectionUsable": {
                Member m = me(r);
                double fee = r.n("tourFee", -1);
                List<Object> list = new ArrayList<>();
                for (Coupon c : m.coupons) {
                    boolean gone = s.expired(c);
                    boolean take = path.endsWith("useCouponList") ? c.status == 1 : path.endsWith("overdueCouponList") ? gone
                            : c.status == 0 && !gone && (fee < 0 || c.minFee <= fee);
                    if (!take) continue;
                    Map<String, Object> x = coupon(c);
                    // The order's coupon dialog (CouponSelectData): type 1 reads fullMoney/minusMoney, type 2 immediatelyMoney.
                    if (path.endsWith("selectionUsable")) x.putAll(o("couponType", c.minFee > 0 ? 1 : 2, "fullMoney", c.minFee, "minusMoney", c.value,
                            "immediatelyMoney", c.value, "validTime", "有效期至" + date(c.expires)));
                    list.add(x);
                }
                int size = (int) r.n("pageSize", 20), page = Math.max(1, (int) r.n("pageNo", 1));
                return o("total", list.size(), "list", new ArrayList<>(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))));
            }
            case "/mmc-coupon/app/conversion": {
                Member m = me(r);
                return coupon(LegacyApi.redeem(s, m, r.need("code")));
            }
            case "/mmc-notify/memberMessage/appList": {
                Member m = me(r);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> msg : m.messages)
                    list.add(0, o("id", msg.get("id"), "name", msg.get("title"), "content", msg.get("content"), "send_time", msg.get("createTime")));
                int size = (int) r.n("pageSize", 20), page = Math.max(1, (int) r.n("pageNo", 1)), from = Math.min(list.size(), (page - 1) * size);
                List<Object> part = new ArrayList<>(list.subList(from, Math.min(list.size(), page * size)));
                // The messages of the page sent are read now.
                for (int i = 0; i < part.size(); i++) m.messages.get(m.messages.size() - 1 - from - i).put("isRead", 1);
                return o("total", list.size(), "data", part);
            }
            case "/mmc-notify/memberMessage/status": {
                Member m = me(r);
                int unread = 0;
                for (Map<String, Object> msg : m.messages) if (Integer.valueOf(0).equals(msg.get("isRead"))) unread = 1;
                return o("status", unread);
            }
            case "/mmc-coupon/mobile/activityList": {
                Member m = me(r);
                String code = r.s("orderId", null);
                if (code != null) s.order(m, code);
                List<Object> list = new ArrayList<>();
                for (JsonElement e : s.data.getAsJsonArray("activities")) {
                    JsonObject x = e.getAsJsonObject();
                    list.add(o("activityId", x.get("activityId").getAsString(), "activityName", x.get("activityName").getAsString(),
                            "activityUrl", s.url() + x.get("page").getAsString(), "select", false));
                }
                return o("list", list);
            }
            case "/trc-rent/settlementInfo":
                return s.rentalInfo(me(r), parseTime(r.need("startDate")), parseTime(r.need("endDate")), "1".equals(r.s("insurance", "0")));
            case "/trc-rent/order": {
                Member m = me(r);
                if (m.handleState < 7 || m.handleState == 81) throw new Fail("请先完成身份和驾驶证认证");
                long start = parseTime(r.need("startDate")), end = parseTime(r.need("endDate"));
                if (start < s.now() - 86400000L) throw new Fail("取车时间已过");
                Map<String, Object> info = s.rentalInfo(m, start, end, "1".equals(r.s("insurance", "0")));
                Order o = new Order(s.next("R"), "rent", m, null, s.now());
                o.rent = o("start", start, "end", end, "days", info.get("rentalDays"), "info", info, "mustDeposit", Double.parseDouble((String) info.get("mustDepositMoney")));
                o.fee = Double.parseDouble((String) info.get("payMoney"));
                o.status = 3;
                s.orders.add(o);
                return o("code", o.code, "rentFee", money(o.fee), "remainingSum", money(m.amount));
            }
            case "/trc-rent/pay": {
                Member m = me(r);
                Order o = s.order(m, r.need("code"));
                if (o.rent == null) throw new Fail("订单不存在");
                String type = r.s("payType", "0"); // 1 or the pay dialog's 883: Alipay; 2 or 572: WeChat
                Payment p = s.pay(o, null, "1".equals(r.s("balance", "0")), "2".equals(type) || "572".equals(type) ? "wechat" : "1".equals(type) || "883".equals(type) ? "alipay" : null);
                if (p == null) return o("code", o.code, "payNo", "", "payStr", "", "resultMap", "");
                Map<String, Object> pay = s.payParams(p);
                return o("code", o.code, "payNo", p.no, "payStr", pay.containsKey("payStr") ? pay.get("payStr") : "",
                        "resultMap", pay.containsKey("resultMap") ? s.gson.toJson(pay.get("resultMap")) : "");
            }
            case "/trc-rent/payResult": {
                Member m = me(r);
                for (Payment p : s.payments)
                    if (p.member == m && p.no.equals(r.need("payNo"))) {
                        if (!p.paid) throw new Fail("支付未完成");
                        return o("payNo", p.no, "money", money(p.amount));
                    }
                throw new Fail("支付单不存在");
            }
            case "/mmc-notify/alertpage/appList":
                return new ArrayList<>(s.events);
            default:
                throw new Fail("未知的接口 " + path);
        }
    }

    private Map<String, Object> car(Car c, double lat, double lng) {
        JsonObject m = c.model;
        return o("vin", c.vin, "numberPlate", c.numberPlate, "vehicleModel", m.get("name").getAsString(), "vehicleModelId", c.modelId,
                "vehicleImage", s.image("car" + c.modelId), "electricity", c.electricity, "endurance", c.endurance, "lat", String.valueOf(c.lat),
                "lng", String.valueOf(c.lng), "nowAddress", c.address, "optScopeId", c.optScopeId, "properties", properties(c),
                "isNEV", m.get("isNEV").getAsBoolean(), "chargingRule", o("kmPrice", m.get("kmPrice").getAsString(), "minutePrice", m.get("minutePrice").getAsString(), "isDiscount", "0"), "distance", Math.round(distance(lat, lng, c.lat, c.lng)));
    }

    private static List<String> properties(Car c) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : c.model.getAsJsonArray("properties")) list.add(e.getAsString());
        return list;
    }

    private static String rule(JsonObject m) {
        return m.get("minutePrice").getAsString() + "元/分钟+" + m.get("kmPrice").getAsString() + "元/公里，起步价" + m.get("startPrice").getAsString() + "元";
    }

    private String scopeName(String id) {
        for (JsonElement city : s.data.getAsJsonArray("cities"))
            for (JsonElement scope : city.getAsJsonObject().getAsJsonArray("optScopes"))
                if (scope.getAsJsonObject().get("optScopeId").getAsString().equals(id)) return scope.getAsJsonObject().get("optScopeName").getAsString();
        return "";
    }

    private Object areas(Req r) {
        List<String> types = split(r.s("areaTypes", null)), scopes = split(r.s("optScopeIds", null)), cities = split(r.s("cityCodes", null));
        List<Object> list = new ArrayList<>();
        for (JsonElement ce : s.data.getAsJsonArray("cities")) {
            JsonObject city = ce.getAsJsonObject();
            if (r.s("cityCodes", null) != null && !cities.contains(city.get("cityCode").getAsString())) continue;
            List<Object> optScopes = new ArrayList<>();
            // The four outermost points (north, east, south, west) of the areas sent.
            double[] east = {0, -999}, west = {0, 999}, north = {-999, 0}, south = {999, 0};
            for (JsonElement se : city.getAsJsonArray("optScopes")) {
                JsonObject scope = se.getAsJsonObject();
                if (r.s("optScopeIds", null) != null && !scopes.contains(scope.get("optScopeId").getAsString())) continue;
                List<Object> areas = new ArrayList<>();
                for (JsonElement ae : scope.getAsJsonArray("areas")) {
                    JsonObject a = ae.getAsJsonObject();
                    if (r.s("areaTypes", null) != null && !types.contains(a.get("areaType").getAsString())) continue;
                    List<Object> points = new ArrayList<>();
                    for (JsonElement pt : a.getAsJsonArray("points")) {
                        double lat = pt.getAsJsonArray().get(0).getAsDouble(), lng = pt.getAsJsonArray().get(1).getAsDouble();
                        points.add(o("lat", lat, "lng", lng));
                        double[] p = {lat, lng};
                        if (lng > east[1]) east = p;
                        if (lng < west[1]) west = p;
                        if (lat > north[0]) north = p;
                        if (lat < south[0]) south = p;
                    }
                    areas.add(o("id", a.get("id").getAsInt(), "areaType", a.get("areaType").getAsInt(), "areaName", a.get("areaName").getAsString(),
                            "areaContent", points, "areaTrades", o("id", a.get("id").getAsInt(), "tradeAreaName", a.get("areaName").getAsString(), "tradeAreaContent", points)));
                }
                optScopes.add(o("optScopeId", scope.get("optScopeId").getAsString(), "optScopeName", scope.get("optScopeName").getAsString(), "optScopeAreas", areas));
            }
            if (optScopes.isEmpty()) continue;
            if (r.s("cityCodes", null) != null) list.add(o("cityCode", city.get("cityCode").getAsString(), "optScopes", optScopes));
            else list.add(o("fourPoints", o("east", o("lat", east[0], "lng", east[1]), "west", o("lat", west[0], "lng", west[1]),
                    "north", o("lat", north[0], "lng", north[1]), "south", o("lat", south[0], "lng", south[1])), "optScopes", optScopes));
        }
        return list;
    }

    private static List<String> split(String v) {
        return v == null ? Collections.<String>emptyList() : Arrays.asList(v.replaceAll("[\\[\\]\" ]", "").split(","));
    }

    private List<JsonObject> extras(Order o) {
        return s.extras(o);
    }

    /** The parts of a trip's fee, as StubServer.fee adds them. */
    private Map<String, Object> fees(Order o, long until) {
        JsonObject m = o.car.model;
        long min = s.minutes(o, until);
        double km = round(o.status == 2 ? Math.max(0, o.car.mileage - o.startMileage) : o.km);
        JsonObject pact = s.pact(o);
        double minuteFee, kmFee = 0, start = 0, pactPrice = 0;
        long over = 0;
        if (pact != null) {
            over = Math.max(0, min - pact.get("minutes").getAsLong());
            pactPrice = pact.get("pactPrice").getAsDouble();
            minuteFee = over * m.get("minutePrice").getAsDouble();
        } else {
            minuteFee = min * m.get("minutePrice").getAsDouble();
            kmFee = km * m.get("kmPrice").getAsDouble();
            if (min > 0) start = Math.max(0, m.get("startPrice").getAsDouble() - minuteFee - kmFee);
        }
        double extra = 0;
        for (JsonObject x : extras(o)) extra += x.get("price").getAsDouble();
        return o("minutes", min, "km", km, "minuteFee", round(minuteFee), "kmFee", round(kmFee), "start", round(start), "overMinutes", over,
                "pactName", pact == null ? "分时计费" : pact.get("pactName").getAsString(), "pactPrice", pactPrice, "extra", round(extra));
    }

    private Map<String, Object> feeInfo(Order o, Map<String, Object> f) {
        List<Object> extraDetail = new ArrayList<>();
        for (JsonObject x : extras(o)) extraDetail.add(o("extraName", x.get("extraName").getAsString(), "extraType", x.get("choiceTypeId").getAsString(),
                "extraUnitPrice", money(x.get("price").getAsDouble()), "extraPrice", money(x.get("price").getAsDouble()), "hours", "", "extraDays", "1"));
        double base = (Double) f.get("minuteFee") + (Double) f.get("kmFee") + (Double) f.get("start") + (Double) f.get("pactPrice");
        return o("pactType", o.pactId == null ? "0" : "1", "pactName", f.get("pactName"), "pactPrice", money((Double) f.get("pactPrice")), "pactDesc", rule(o.car.model),
                "feeType", o.pactId == null ? 0 : 1, "baseFee", money(base), "basePriceStatingFee", money((Double) f.get("start")), "baseMinuteFee", money((Double) f.get("minuteFee")),
                "baseMinute", String.valueOf(f.get("minutes")), "baseMileageFee", money((Double) f.get("kmFee")), "baseMileage", String.valueOf(f.get("km")),
                "baseExtraFee", money((Double) f.get("extra")), "discountFee", "0.00", "discountMinuteFee", "0.00", "discountPriceStatingFee", "0.00",
                "discountMileageFee", "0.00", "extraDetail", extraDetail);
    }

    private Map<String, Object> chargingInfo(Order o, Map<String, Object> f) {
        List<Object> pay = new ArrayList<>(), extra = new ArrayList<>();
        if ((Double) f.get("pactPrice") > 0) pay.add(o("key", f.get("pactName"), "value", money((Double) f.get("pactPrice"))));
        if ((Double) f.get("start") > 0) pay.add(o("key", "起步价补足", "value", money((Double) f.get("start"))));
        pay.add(o("key", "时长费(" + f.get("minutes") + "分钟)", "value", money((Double) f.get("minuteFee"))));
        pay.add(o("key", "里程费(" + f.get("km") + "公里)", "value", money((Double) f.get("kmFee"))));
        for (JsonObject x : extras(o)) extra.add(o("key", x.get("extraName").getAsString(), "value", money(x.get("price").getAsDouble())));
        return o("baseFee", money(o.fee - (Double) f.get("extra")), "discountFee", "0.00", "payList", pay, "extraList", extra);
    }

    /** What is due: coupon (the one named, checked against the fee), then balance if asked; other = left for a third party. */
    private Map<String, Object> settlement(Order o, String couponId, boolean useBalance) {
        Map<String, Object> f = fees(o, o.ended);
        Coupon c = o.status == 3 ? s.coupon(o.member, couponId, o.fee) : null;
        double couponFee = c == null ? 0 : Math.min(c.value, o.due());
        double should = round(o.due() - couponFee);
        double other = useBalance ? round(Math.max(0, should - Math.max(0, o.member.amount))) : should;
        Map<String, Object> fee = feeInfo(o, f);
        // The screen shows discountFee as the trip's cost; couponUseType: 1 none usable, 2 some to choose from, 3 this one applied.
        fee.put("discountFee", money(o.fee));
        int usable = 0;
        for (Coupon x : o.member.coupons) if (x.status == 0 && !s.expired(x) && x.minFee <= o.fee) usable++;
        return o("tourInfo", o("startDate", time(o.started), "optScopeId", Long.parseLong(o.car.optScopeId), "vehicleModelId", Long.parseLong(o.car.modelId)),
                "chargingInfo", chargingInfo(o, f), "feeInfo", fee,
                "feeOtherInfo", o("couponId", c == null ? "" : String.valueOf(c.id), "couponDesc", c == null ? "" : "-" + money(couponFee), "couponFee", money(couponFee),
                        "couponUseType", c != null ? 3 : usable > 0 ? 2 : 1),
                "balance", money(o.member.amount), "other", money(other), "shouldFee", money(should));
    }

    private Map<String, Object> coupon(Coupon c) {
        boolean gone = s.expired(c);
        long days = Math.max(0, (c.expires - s.now()) / 86400000L);
        return o("couponId", c.id, "periodvValidity", date(c.expires), "upCoupon", money(c.value), "downCoupon", money(c.minFee), "expire", gone ? 1 : 0,
                "expireStr", gone ? "已过期" : c.status == 1 ? "已使用" : days + "天后过期", "cityName", "深圳市", "couponType", 1, "couponTypeStr", c.name,
                "validDayStr", "有效期至" + date(c.expires), "validTimeStr", "全天可用", "name", c.name);
    }
}

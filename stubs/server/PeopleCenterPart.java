/*
 * Stand-in for the people center's endpoints of the app's HTTP API (account name, nickname and
 * avatar, residence and the region tree, SMS codes, phone and password change, sign-out, app
 * settings) and for the object store the uploads go to (Huawei OBS: temporary credentials, object
 * PUT/GET outside gtabs/, recording stored objects). State in memory, seed in peoplecenter.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class PeopleCenterPart implements StandInServer.Part, StandInServer.Raw {
    private static final String PASSWORD_RULE = "^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,24}$";

    private final StandInServer server;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    /** SMS sent, by phone (or by account code when sent for the account): {validCode, logoCode}. */
    private final Map<String, String[]> sms = new HashMap<>();
    /** The last code texted to each phone: what the user would read on the phone. */
    private final Map<String, String> inbox = new HashMap<>();
    /** Object-store access keys handed out, with the account they were handed to. */
    private final Map<String, String> accessKeys = new HashMap<>();
    /** Stored objects by "bucket/key". */
    private final Map<String, byte[]> objects = new HashMap<>();
    private int counter;

    PeopleCenterPart(StandInServer server) {
        this.server = server;
        data = JsonParser.parseReader(new InputStreamReader(
                PeopleCenterPart.class.getResourceAsStream("peoplecenter.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The last SMS code texted to the phone (null: none). */
    public String lastCode(String phone) {
        return inbox.get(phone);
    }

    /** The bytes stored under the object key (in any bucket), or null. */
    public byte[] object(String key) {
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            if (e.getKey().substring(e.getKey().indexOf('/') + 1).equals(key)) return e.getValue();
        }
        return null;
    }

    /** The sign-in password held for the account. */
    public String password(String accountCode) {
        return data.getAsJsonObject("passwords").get(accountCode).getAsString();
    }

    /** The server's held data (sessions, settings...). */
    public JsonObject held() {
        return server.seed;
    }

    /** The residence held for the account, as stored. */
    public JsonObject residence(String accountCode) {
        return data.getAsJsonObject("residences").getAsJsonObject(accountCode);
    }

    @Override
    public JsonElement answer(String call, Map<String, String> q, String body, String token) throws StandInServer.Refusal {
        switch (call) {
            case "PUT pm_personal_information/updateName": {
                String name = q.getOrDefault("name", "").trim();
                if (name.isEmpty()) throw new StandInServer.Refusal("100400", "姓名不能为空");
                JsonObject account = account(token);
                account.addProperty("name", name);
                if (account.has("userInfoResVo")) account.getAsJsonObject("userInfoResVo").addProperty("name", name);
                return JsonNull.INSTANCE;
            }
            case "PUT pm_personal_information/updateNickname":
                account(token).addProperty("accountName", q.getOrDefault("accountName", ""));
                return JsonNull.INSTANCE;
            case "PUT pm_personal_information/updateImage": {
                String url = q.getOrDefault("profilePhoto", "");
                JsonObject account = account(token);
                if (!objects.containsKey(objectPath(url))) throw new StandInServer.Refusal("100404", "图片不存在: " + url);
                account.addProperty("profilePhoto", url);
                return JsonNull.INSTANCE;
            }
            case "GET my_residence_place/current_residence":
                return residenceWithNames(account(token).get("accountCode").getAsString());
            case "PUT my_residence_place/current_residence":
                return saveResidence(account(token).get("accountCode").getAsString(), body);
            case "GET area/by_parent":
                return children(q.getOrDefault("parentCode", ""));
            case "GET area/version":
                return server.gson.toJsonTree(md5(data.get("areas").toString().getBytes(StandardCharsets.UTF_8)));
            case "GET area/all":
                return regions(data.getAsJsonArray("areas"), 0);
            case "GET sms":
                return sendSms(q.getOrDefault("phones", ""), q.get("accountCode"), token);
            case "PUT ps_phone_bind/update_phone_num":
                return changePhone(token, JsonParser.parseString(body).getAsJsonObject());
            case "PATCH ps_update_password/updatePassword":
                return changePassword(token, JsonParser.parseString(body).getAsJsonObject());
            case "GET obj_info/get_temporary_authorization":
                return credentials(token);
            case "POST obj_info/save_obj_info":
                return record(JsonParser.parseString(body).getAsJsonArray());
            case "PATCH user_setting/logout":
                account(token);
                server.seed.getAsJsonObject("sessions").remove(token);
                return JsonNull.INSTANCE;
            case "PUT global_setting/update":
                return saveSetting(token, JsonParser.parseString(body).getAsJsonObject());
            case "GET app_authorization_record/status":
                account(token);
                return JsonNull.INSTANCE;
            default:
                return StandInServer.NOT_MINE;
        }
    }

    private JsonObject account(String token) throws StandInServer.Refusal {
        JsonElement account = token == null ? null : server.seed.getAsJsonObject("sessions").get(token);
        if (account == null) throw new StandInServer.Refusal("401", "未登录或登录已过期");
        return account.getAsJsonObject();
    }

    // ---- region tree, residence ----

    /** The tree as area/all hands it out: code, name, parentCode, subDivisions (no streets). */
    private JsonArray regions(JsonArray held, int parentCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : held) {
            JsonObject region = e.getAsJsonObject();
            JsonObject city = new JsonObject();
            city.add("code", region.get("code"));
            city.add("name", region.get("name"));
            city.addProperty("parentCode", parentCode);
            if (region.has("subDivisions")) {
                city.add("subDivisions", regions(region.getAsJsonArray("subDivisions"), region.get("code").getAsInt()));
            }
            out.add(city);
        }
        return out;
    }

    /** The district (by code) of the tree, or null. */
    private JsonObject district(String code) {
        String[] path = regionPath(code);
        return path == null ? null : district;
    }

    private JsonObject district;

    /** {provinceCode, cityCode} of the district (by code), or null; leaves the district in the field. */
    private String[] regionPath(String code) {
        for (JsonElement p : data.getAsJsonArray("areas")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("subDivisions")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("subDivisions")) {
                    if (d.getAsJsonObject().get("code").getAsString().equals(code)) {
                        district = d.getAsJsonObject();
                        return new String[]{p.getAsJsonObject().get("code").getAsString(), c.getAsJsonObject().get("code").getAsString()};
                    }
                }
            }
        }
        return null;
    }

    /** Streets of a district, or committees of a street, as {code, name}. */
    private JsonArray children(String parentCode) {
        JsonArray out = new JsonArray();
        JsonObject district = district(parentCode);
        JsonArray held = district != null ? district.getAsJsonArray("streets") : null;
        if (held == null) {
            JsonObject street = street(parentCode);
            held = street != null ? street.getAsJsonArray("committees") : new JsonArray();
        }
        for (JsonElement e : held) {
            JsonObject item = new JsonObject();
            item.add("code", e.getAsJsonObject().get("code"));
            item.add("name", e.getAsJsonObject().get("name"));
            out.add(item);
        }
        return out;
    }

    private JsonObject street(String code) {
        for (JsonElement p : data.getAsJsonArray("areas")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("subDivisions")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("subDivisions")) {
                    for (JsonElement s : d.getAsJsonObject().getAsJsonArray("streets")) {
                        if (s.getAsJsonObject().get("code").getAsString().equals(code)) return s.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private JsonElement residenceWithNames(String accountCode) {
        JsonObject held = residence(accountCode);
        if (held == null) return JsonNull.INSTANCE;
        JsonObject out = held.deepCopy();
        JsonObject street = held.has("streetCode") ? street(held.get("streetCode").getAsString()) : null;
        if (street != null) {
            out.add("streetName", street.get("name"));
            for (JsonElement c : street.getAsJsonArray("committees")) {
                if (held.has("committeeCode") && c.getAsJsonObject().get("code").equals(held.get("committeeCode"))) {
                    out.add("committeeName", c.getAsJsonObject().get("name"));
                }
            }
        }
        return out;
    }

    /** Body UserAddressCommandBean; each code must lie under the one before it. */
    private JsonElement saveResidence(String accountCode, String body) throws StandInServer.Refusal {
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        String province = text(sent, "provinceCode"), city = text(sent, "cityCode"), area = text(sent, "areaCode");
        String[] path = regionPath(area);
        if (path == null || !path[0].equals(province) || !path[1].equals(city)) {
            throw new StandInServer.Refusal("100400", "地区不存在: " + province + "/" + city + "/" + area);
        }
        String street = text(sent, "streetCode"), committee = text(sent, "committeeCode");
        if (!street.isEmpty() && !contains(children(area), street)) {
            throw new StandInServer.Refusal("100400", "街道不存在: " + street);
        }
        if (!committee.isEmpty() && (street.isEmpty() || !contains(children(street), committee))) {
            throw new StandInServer.Refusal("100400", "社区不存在: " + committee);
        }
        JsonObject held = new JsonObject();
        for (String key : new String[]{"provinceCode", "cityCode", "areaCode", "streetCode", "committeeCode", "detailAddress"}) {
            if (!text(sent, key).isEmpty()) held.addProperty(key, text(sent, key));
        }
        data.getAsJsonObject("residences").add(accountCode, held);
        return JsonNull.INSTANCE;
    }

    private static boolean contains(JsonArray items, String code) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return true;
        }
        return false;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    // ---- SMS, phone, password ----

    /** Texts a 6-digit code to the phone (for the account's own phone when accountCode comes); answers the logoCode. */
    private JsonElement sendSms(String phone, String accountCode, String token) throws StandInServer.Refusal {
        String key = phone;
        if (accountCode != null) {
            JsonObject account = account(token);
            if (!accountCode.equals(account.get("accountCode").getAsString())
                    || !phone.equals(account.get("cellphone").getAsString())) {
                throw new StandInServer.Refusal("100400", "手机号与账号不符");
            }
            key = accountCode;
        } else if (!phone.matches("1\\d{10}")) {
            throw new StandInServer.Refusal("100400", "手机号格式错误");
        }
        String validCode = String.format("%06d", random.nextInt(1000000));
        String logoCode = "SMS" + (++counter);
        sms.put(key, new String[]{validCode, logoCode});
        inbox.put(phone, validCode);
        return server.gson.toJsonTree(logoCode);
    }

    private void checkCode(String key, JsonObject sent) throws StandInServer.Refusal {
        String[] held = sms.get(key);
        if (held == null || !held[1].equals(text(sent, "logoCode"))) {
            throw new StandInServer.Refusal("100400", "请先获取验证码");
        }
        if (!held[0].equals(text(sent, "validCode"))) {
            throw new StandInServer.Refusal("100401", "验证码错误");
        }
    }

    /** Body {cellphone, password, validCode, logoCode}: the code texted to the new phone and the sign-in password. */
    private JsonElement changePhone(String token, JsonObject sent) throws StandInServer.Refusal {
        JsonObject account = account(token);
        String phone = text(sent, "cellphone");
        checkCode(phone, sent);
        String code = account.get("accountCode").getAsString();
        if (!text(sent, "password").equals(data.getAsJsonObject("passwords").get(code).getAsString())) {
            throw new StandInServer.Refusal("100402", "登录密码错误");
        }
        sms.remove(phone);
        account.addProperty("cellphone", phone.substring(0, 3) + "****" + phone.substring(7));
        return JsonNull.INSTANCE;
    }

    /** Body {newPassword, validCode, logoCode}: the code texted for the account; 8-24 characters, not of one kind. */
    private JsonElement changePassword(String token, JsonObject sent) throws StandInServer.Refusal {
        String code = account(token).get("accountCode").getAsString();
        checkCode(code, sent);
        String password = text(sent, "newPassword");
        if (!password.matches(PASSWORD_RULE)) {
            throw new StandInServer.Refusal("100403", "密码需为8-24位，且不能全为字母、数字或符号");
        }
        sms.remove(code);
        data.getAsJsonObject("passwords").addProperty(code, password);
        return JsonNull.INSTANCE;
    }

    // ---- settings ----

    /** Body AppSettings {code, value}: set in the settings list that global_setting/all/20 hands out. */
    private JsonElement saveSetting(String token, JsonObject sent) throws StandInServer.Refusal {
        account(token);
        JsonObject settings = server.seed.getAsJsonObject("settings");
        if (!settings.has("20")) settings.add("20", new JsonArray());
        JsonArray list = settings.getAsJsonArray("20");
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("code").getAsString().equals(text(sent, "code"))) {
                e.getAsJsonObject().addProperty("value", text(sent, "value"));
                return JsonNull.INSTANCE;
            }
        }
        JsonObject setting = new JsonObject();
        setting.addProperty("code", text(sent, "code"));
        setting.addProperty("value", text(sent, "value"));
        list.add(setting);
        return JsonNull.INSTANCE;
    }

    // ---- object store ----

    private JsonElement credentials(String token) throws StandInServer.Refusal {
        String accountCode = account(token).get("accountCode").getAsString();
        String accessKey = "AK" + accountCode + (++counter);
        accessKeys.put(accessKey, accountCode);
        JsonObject credentials = new JsonObject();
        credentials.addProperty("accessKeyId", accessKey);
        credentials.addProperty("accessKeySecret", Long.toHexString(random.nextLong()));
        credentials.addProperty("securityToken", "ST" + counter);
        JsonObject bean = new JsonObject();
        bean.add("credentials", credentials);
        return bean;
    }

    /** Body [{contentLength, contentType, fileName, objectKey}]: each object must be stored; answers their UploadInfo. */
    private JsonElement record(JsonArray files) throws StandInServer.Refusal {
        JsonArray out = new JsonArray();
        for (JsonElement e : files) {
            JsonObject file = e.getAsJsonObject();
            String key = text(file, "objectKey");
            String path = null;
            for (String held : objects.keySet()) {
                if (held.substring(held.indexOf('/') + 1).equals(key)) path = held;
            }
            if (path == null) throw new StandInServer.Refusal("100404", "文件不存在: " + key);
            byte[] bytes = objects.get(path);
            JsonObject info = new JsonObject();
            info.addProperty("fileName", text(file, "fileName"));
            info.addProperty("fileSize", bytes.length);
            info.addProperty("key", key);
            info.addProperty("typeEnum", text(file, "contentType"));
            info.addProperty("md5", md5(bytes));
            info.addProperty("url", "{base}" + path.substring(0, path.indexOf('/') + 1)
                    + URLEncoder.encode(key, StandardCharsets.UTF_8));
            out.add(info);
        }
        return out;
    }

    /** "bucket/key" of an object URL handed out here ("http://host/bucket/encoded-key"). */
    private static String objectPath(String url) {
        int start = url.indexOf("://");
        int slash = start < 0 ? -1 : url.indexOf('/', start + 3);
        return slash < 0 ? "" : URLDecoder.decode(url.substring(slash + 1), StandardCharsets.UTF_8);
    }

    /** PUT /bucket/key with an access key handed out here stores the bytes; GET /bucket/key reads them. */
    @Override
    public boolean serve(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath().substring(1);
        int slash = raw.indexOf('/');
        if (slash <= 0) return false;
        String path = raw.substring(0, slash + 1) + URLDecoder.decode(raw.substring(slash + 1), StandardCharsets.UTF_8);
        if (ex.getRequestMethod().equals("PUT")) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String accessKey = auth == null || !auth.contains(" ") || !auth.contains(":") ? ""
                    : auth.substring(auth.indexOf(' ') + 1, auth.lastIndexOf(':'));
            // Only the access key between the space and the last colon is checked here, and the
            // signature after the colon is ignored. OBS, unlike this stub, recomputes the request
            // signature and answers 403 when it does not match.
            if (!accessKeys.containsKey(accessKey)) {
                StandInServer.send(ex, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                return true;
            }
            byte[] bytes = ex.getRequestBody().readAllBytes();
            objects.put(path, bytes);
            ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
            StandInServer.send(ex, 200, "text/plain", new byte[0]);
            return true;
        }
        if (ex.getRequestMethod().equals("GET") && objects.containsKey(path)) {
            // Every stored object comes back as image/jpeg in this stub, whatever type it was
            // uploaded with. OBS, unlike this stub, returns the Content-Type recorded when the
            // object was put.
            StandInServer.send(ex, 200, "image/jpeg", objects.get(path));
            return true;
        }
        return false;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

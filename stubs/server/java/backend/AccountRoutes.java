// Part of the replacement of the app's backend (the real one can't be had here):
// account routes: SMS codes, login and registration, passwords, third-party accounts, profile, areas, uploads.
package backend;

import backend.Http.Req;
import backend.Http.Res;
import backend.Store.Third;
import backend.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Http.blank;
import static backend.Http.fail;
import static backend.Http.obj;
import static backend.Http.ok;

final class AccountRoutes {
    private final Store store;

    AccountRoutes(Store store) {
        this.store = store;
    }

    void register(Http.Router r) {
        r.post("sms/sendLoginCode", q -> send(q, "login"));
        r.put("user/sendRegisterSms", q -> send(q, "register"));
        r.post("sms/sendUpdatePwdCode", q -> send(q, "update_pwd"));
        r.put("user/sendBindSms", q -> send(q, "bind"));
        r.put("user/checkRegisterSms", this::checkRegisterSms);
        r.put("user/checkUpdatePwdSms", this::checkUpdatePwdSms);
        r.post("login", this::login);
        r.put("user/registerOrBindUser", this::registerOrBind);
        r.put("user/updatePwd", this::resetPassword);
        r.post("appLogin", this::appLogin);
        r.put("p/user/newsPwd", this::setPassword);
        r.put("p/user/updatePwd", this::changePassword);
        r.post("p/user/writeAccount", this::deleteAccount);
        r.get("p/user/userInfo", q -> ok(userInfo(q.user)));
        r.put("p/user/setUserInfo", this::setUserInfo);
        r.get("p/area/list", this::areas);
        r.get("p/user/userAppInfo", q -> ok(q.user.third.stream()
                .map(t -> obj("appId", t.appType, "nickName", t.nickName, "img", store.url(t.img))).collect(Collectors.toList())));
        r.put("p/user/userBind", this::bindThird);
        r.post("p/user/delAppLogin/{appId}", this::unbindThird);
        r.post("p/file/upload", this::upload);
    }

    private Res send(Req q, String purpose) {
        String mobile = q.s("mobile", "").trim();
        if (!Store.validMobile(mobile)) return fail("请输入正确的手机号");
        User u = store.userByMobile(mobile);
        if ("register".equals(purpose) && u != null) return fail("该手机号已注册，请直接登录");
        if ("update_pwd".equals(purpose) && u == null) return fail(500, "该手机号未注册");
        store.sendSms(mobile, purpose);
        return ok("发送成功", "验证码已发送，5分钟内有效");
    }

    private Res checkRegisterSms(Req q) {
        String mobile = q.s("mobile", "");
        if (store.userByMobile(mobile) != null) return Http.error(400, "该手机号已注册，请直接登录", q.path);
        String err = store.useSms(mobile, "register", q.s("validCode"));
        if (err != null) return Http.error(400, err, q.path);
        return ok(store.issueFlag(mobile, "register"));
    }

    private Res checkUpdatePwdSms(Req q) {
        String mobile = q.s("mobile", "");
        if (store.userByMobile(mobile) == null) return fail(500, "该手机号未注册");
        String err = store.useSms(mobile, "update_pwd", q.s("validCode"));
        return err != null ? fail(err) : ok(store.issueFlag(mobile, "update_pwd"));
    }

    private Res login(Req q) {
        String mobile = q.s("principal", "").trim(), credentials = q.s("credentials", "");
        if (!Store.validMobile(mobile)) return Http.error(400, "请输入正确的手机号", q.path);
        User u = store.userByMobile(mobile);
        if (q.i("loginType", 0) == 1) {
            String err = store.useSms(mobile, "login", credentials);
            if (err != null) return Http.error(400, err, q.path);
            if (u == null) u = store.createUser(mobile);
        } else {
            if (u != null && u.passwordHash == null) return Http.error(400, "该账号未设置密码，请使用验证码登录", q.path);
            if (u == null || !store.checkPassword(u, credentials)) return Http.error(400, "手机号或密码错误", q.path);
        }
        return Http.json(200, store.loginEntity(u));
    }

    private Res registerOrBind(Req q) {
        String mobile = q.s("mobile", "").trim();
        if (!Store.validMobile(mobile)) return Http.error(400, "请输入正确的手机号", q.path);
        if (q.i("registerOrBind", 1) == 1) {
            String password = q.s("password");
            if (store.userByMobile(mobile) != null) return Http.error(400, "该手机号已注册，请直接登录", q.path);
            if (!Store.validPassword(password)) return Http.error(400, "密码须为6-12位字母与数字组合", q.path);
            if (!store.useFlag(q.s("checkRegisterSmsFlag"), mobile, "register")) {
                String err = store.useSms(mobile, "register", q.s("validCode"));
                if (err != null) return Http.error(400, "验证已失效，请重新获取验证码", q.path);
            }
            User u = store.createUser(mobile);
            store.setPassword(u, password);
            return Http.json(200, store.loginEntity(u));
        }
        int appType = q.i("appType", 0);
        String bizUserId = q.s("bizUserId", "");
        if (appType < 2 || appType > 4 || blank(bizUserId)) return Http.error(400, "第三方账号信息不完整", q.path);
        User bound = store.userByThird(appType, bizUserId);
        User u = store.userByMobile(mobile);
        if (bound != null && bound != u) return Http.error(400, "该第三方账号已绑定其他手机号", q.path);
        if (u != null && bound == null && u.third.stream().anyMatch(t -> t.appType == appType)) {
            return Http.error(400, "该手机号已绑定其他" + platform(appType) + "账号", q.path);
        }
        String err = store.useSms(mobile, "bind", q.s("validCode"));
        if (err != null) return Http.error(400, err, q.path);
        if (u == null) {
            u = store.createUser(mobile);
            if (!blank(q.s("nickName"))) u.nickName = q.s("nickName");
            if (!blank(q.s("img"))) u.avatar = q.s("img");
        }
        if (bound == null) u.third.add(third(appType, bizUserId, q.s("nickName", ""), q.s("img", "")));
        return Http.json(200, store.loginEntity(u));
    }

    private Res resetPassword(Req q) {
        String mobile = q.s("mobile", ""), password = q.s("password");
        User u = store.userByMobile(mobile);
        if (u == null) return fail(500, "该手机号未注册");
        if (!Store.validPassword(password)) return fail("密码须为6-12位字母与数字组合");
        if (!store.useFlag(q.s("checkRegisterSmsFlag"), mobile, "update_pwd")) return fail("验证已失效，请重新获取验证码");
        store.setPassword(u, password);
        return ok("密码已重置", "");
    }

    private Res appLogin(Req q) {
        User u = store.userByThird(q.i("appType", 0), q.s("principal", ""));
        if (u == null) return Http.error(403, "未绑定用户", q.path);
        return Http.json(200, store.loginEntity(u));
    }

    private Res setPassword(Req q) {
        String p = q.s("newPassword"), again = q.s("password");
        if (q.user.passwordHash != null) return fail("已设置过密码，请使用修改密码");
        if (p == null || !p.equals(again)) return fail("两次输入的密码不一致");
        if (!Store.validPassword(p)) return fail("密码须为6-12位字母与数字组合");
        store.setPassword(q.user, p);
        return ok("设置成功", "");
    }

    private Res changePassword(Req q) {
        String old = q.s("password"), p = q.s("newPassword");
        if (q.user.passwordHash == null) return fail("尚未设置密码，请先设置密码");
        if (!store.checkPassword(q.user, old)) return fail("原密码错误");
        if (!Store.validPassword(p)) return fail("密码须为6-12位字母与数字组合");
        if (p.equals(old)) return fail("新密码不能与原密码相同");
        store.setPassword(q.user, p);
        return ok("修改成功", "");
    }

    private Res deleteAccount(Req q) {
        User u = q.user;
        u.deleted = true;
        u.third.clear();
        store.sessions.values().removeIf(s -> s.userId.equals(u.id));
        store.collections.keySet().removeIf(k -> k.startsWith(u.id + ":"));
        return Http.json(200, obj("code", 0, "msg", "账号已注销", "data", null));
    }

    Map<String, Object> userInfo(User u) {
        return obj("userId", u.id, "userMobile", u.mobile, "pic", store.url(u.avatar), "nickName", u.nickName, "sex", u.sex,
                "birthDate", u.birthDate, "province", u.province, "provinceId", u.provinceId, "city", u.city, "cityId", u.cityId);
    }

    private Res setUserInfo(Req q) {
        User u = q.user;
        String nick = q.s("nickName"), sex = q.s("sex"), birth = q.s("birthDate"), avatar = q.s("avatarUrl");
        if (nick != null && (nick.trim().isEmpty() || nick.trim().length() > 20)) return fail("昵称须为1-20个字符");
        if (sex != null && !sex.matches("[MFN]")) return fail("性别取值有误");
        if (birth != null) {
            long t = Http.parseDateTime(birth);
            if (t < 0 || t > System.currentTimeMillis()) return fail("生日格式有误");
        }
        if (avatar != null && !avatar.startsWith("http") && !store.uploads.containsKey(avatar)) return fail("头像文件不存在，请重新上传");
        Store.Area province = null, city = null;
        int provinceId = q.i("provinceId", 0), cityId = q.i("cityId", 0);
        if (provinceId > 0) {
            for (Store.Area a : store.areas) if (a.id == provinceId) province = a;
            if (province == null) return fail("省份不存在");
            if (cityId > 0) for (Store.Area c : province.cities) if (c.id == cityId) city = c;
            if (cityId > 0 && city == null) return fail("城市不存在");
        }
        if (nick != null) u.nickName = nick.trim();
        if (sex != null) u.sex = sex;
        if (birth != null) u.birthDate = Http.fmt(Http.parseDateTime(birth), "yyyy/MM/dd");
        if (avatar != null) u.avatar = avatar;
        if (province != null) {
            u.provinceId = province.id;
            u.province = province.name;
            u.cityId = city == null ? 0 : city.id;
            u.city = city == null ? "" : city.name;
        } else {
            if (q.s("province") != null) u.province = q.s("province");
            if (q.s("city") != null) u.city = q.s("city");
        }
        return ok("设置成功", "");
    }

    private Res areas(Req q) {
        int pid = q.qi("pid", 0);
        List<Map<String, Object>> r = new ArrayList<>();
        for (Store.Area p : store.areas) {
            List<Map<String, Object>> cities = p.cities.stream()
                    .map(c -> obj("areaId", c.id, "areaName", c.name, "parentId", p.id, "areas", new ArrayList<>())).collect(Collectors.toList());
            if (pid == 0) r.add(obj("areaId", p.id, "areaName", p.name, "parentId", 0, "areas", cities));
            else if (pid == p.id) r.addAll(cities);
        }
        return ok(r);
    }

    private Res bindThird(Req q) {
        int appType = q.i("appType", 0);
        String biz = q.s("bizUserId", "");
        if (appType < 2 || appType > 4 || blank(biz)) return fail("第三方账号信息不完整");
        User other = store.userByThird(appType, biz);
        if (other != null && other != q.user) return fail("该" + platform(appType) + "账号已绑定其他用户");
        if (other == null && q.user.third.stream().anyMatch(t -> t.appType == appType)) return fail("已绑定" + platform(appType) + "账号，请先解绑");
        String nick = q.s("nickName", platform(appType) + "用户");
        if (other == null) q.user.third.add(third(appType, biz, nick, q.s("img", "")));
        return ok("绑定成功", nick);
    }

    private Res unbindThird(Req q) {
        int appType = q.vi("appId");
        boolean removed = q.user.third.removeIf(t -> t.appType == appType);
        return removed ? ok("解绑成功", "") : fail("未绑定" + platform(appType) + "账号");
    }

    private static Third third(int appType, String biz, String nick, String img) {
        Third t = new Third();
        t.appType = appType;
        t.bizUserId = biz;
        t.nickName = nick;
        t.img = img;
        return t;
    }

    private static String platform(int appType) {
        return appType == 2 ? "微信" : appType == 3 ? "QQ" : appType == 4 ? "微博" : "第三方";
    }

    /** multipart/form-data with one part named "file"; kept in memory and served back under files/. */
    private Res upload(Req q) {
        int b = q.contentType.indexOf("boundary=");
        if (!q.contentType.startsWith("multipart/") || b < 0) return fail("请以 multipart/form-data 上传文件");
        String boundary = q.headers.getFirst("Content-Type").substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = q.raw;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delim, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.toLowerCase().contains("name=\"file\"")) {
                int len = next - 2 - (headEnd + 4);
                if (len <= 0) return fail("文件为空");
                if (len > 10 * 1024 * 1024) return fail("文件不能超过10MB");
                byte[] data = new byte[len];
                System.arraycopy(body, headEnd + 4, data, 0, len);
                String name = Http.decode(param(head, "filename"));
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : sniff(data);
                Store.Upload up = new Store.Upload();
                up.path = "upload/" + Http.fmt(System.currentTimeMillis(), "yyyyMMdd") + "/" + store.newId() + "." + ext;
                up.name = name;
                up.mime = mime(ext);
                up.bytes = data;
                up.userId = q.user.id;
                store.uploads.put(up.path, up);
                return ok(obj("filePath", up.path, "resourcesUrl", store.resourcesUrl()));
            }
            pos = next;
        }
        return fail("缺少文件字段 file");
    }

    private static String param(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) return "";
        int end = head.indexOf('"', i + key.length() + 2);
        return end < 0 ? "" : head.substring(i + key.length() + 2, end);
    }

    private static String sniff(byte[] d) {
        if (d.length > 3 && (d[0] & 0xFF) == 0x89 && d[1] == 'P') return "png";
        if (d.length > 2 && (d[0] & 0xFF) == 0xFF && (d[1] & 0xFF) == 0xD8) return "jpg";
        return "bin";
    }

    private static String mime(String ext) {
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}

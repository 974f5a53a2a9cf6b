// Part of the backend stand-in: /v1/customer/* (accounts, SMS codes, sessions, profile, the "my info"
// counters) and /v1/auth/verifyIdentity.
package recruitserver;

import com.google.gson.JsonObject;

class CustomerApi implements RecruitServer.Api {

	public Object call(String action, Req r) throws RecruitServer.Refusal {
		JsonObject c;
		switch (action) {
			case "login":
				c = Store.customerByName(r.str("username"));
				if (c == null) {
					throw new RecruitServer.Refusal(409, "客户不存在");
				}
				if (!Store.same(c, "password", r.str("password"))) {
					throw new RecruitServer.Refusal(401, "用户或密码错误");
				}
				return session(c);
			case "sendVerifyCode":
				String phone = r.str("username");
				c = Store.customerByName(phone);
				if (c != null && "reg".equals(r.str("type"))) {
					throw new RecruitServer.Refusal(410, "客户已经存在");
				}
				if (c == null && !"reg".equals(r.str("type"))) {
					throw new RecruitServer.Refusal(409, "客户不存在");
				}
				String code = String.valueOf(100000 + Store.RANDOM.nextInt(900000));
				Store.codes.put(phone, code);
				System.out.println("SMS " + phone + ": " + code);
				return null;
			case "register":
				String mobile = r.str("mobile");
				if (Store.customerByName(mobile) != null) {
					throw new RecruitServer.Refusal(410, "客户已经存在");
				}
				checkCode(mobile, r.str("verifyCode"));
				c = new JsonObject();
				c.addProperty("id", Store.newId());
				c.addProperty("name", mobile);
				c.addProperty("password", r.str("password"));
				c.addProperty("type", "person");
				c.addProperty("auth", 0);
				c.addProperty("baseInfo", true);
				c.addProperty("secret", Store.secret());
				Store.customers.put(Store.id(c), c);
				return session(c);
			case "forgetPassword":
				c = Store.customerByName(r.str("username"));
				if (c == null) {
					throw new RecruitServer.Refusal(409, "客户不存在");
				}
				checkCode(r.str("username"), r.str("verifyCode"));
				c.addProperty("password", r.str("password"));
				return null;
			case "checkVerifyCode.json":
				checkCode(r.str("mobile"), r.str("verifyCode"));
				return null;
			case "modifyPassword.json":
				c = r.me();
				if (!Store.same(c, "password", r.str("oldPassword"))) {
					throw new RecruitServer.Refusal(401, "原密码错误");
				}
				c.addProperty("password", r.str("password"));
				return null;
			case "getBaseInfo":
				c = r.me();
				JsonObject info = Store.customerJson(c);
				// PersonalInfoActivity: the account's number was bound by its SMS code; realNameStatus follows auth
				int auth = Store.num(c, "auth");
				info.addProperty("realNameStatus", auth == 0 || auth == 3 || auth == 9 ? 0 : 1);
				info.addProperty("mobileStatus", 1);
				info.addProperty("mobile", Store.text(c, "name"));
				return info;
			case "getCustomer":
				c = Store.customers.get(r.num("id", 0));
				if (c == null) {
					throw new RecruitServer.Refusal(409, "客户不存在");
				}
				return Store.customerJson(c);
			case "setBaseInfo":
			case "updateBaseInfo":
				c = r.me();
				Store.merge(r.params, c, "trueName", "gender", "province", "city", "logo");
				Store.mergeDates(r.params, c, "birthday");
				if (c.has("gender")) {
					c.addProperty("gender", Store.num(c, "gender"));
				}
				c.addProperty("baseInfo", false);
				return Store.customerJson(c);
			case "update.json":
				c = r.me();
				Store.merge(r.params, c, "nickName", "logo");
				return Store.customerJson(c);
			case "myInfo":
				return myInfo(r.me());
			case "verifyIdentity":
				c = r.me();
				JsonObject file = FileApi.save(r, "file");
				c.addProperty("identityPhoto", Store.text(file, "id"));
				c.addProperty("auth", 1);
				return file;
			default:
				throw RecruitServer.unknown();
		}
	}

	private static void checkCode(String phone, String code) throws RecruitServer.Refusal {
		if (code == null || !code.equals(Store.codes.get(phone))) {
			throw new RecruitServer.Refusal(402, "验证码错误");
		}
	}

	private static JsonObject session(JsonObject c) {
		String token = Store.secret() + Store.secret();
		Store.tokens.put(token, Store.id(c));
		JsonObject o = new JsonObject();
		o.addProperty("token", token);
		o.addProperty("secret", Store.text(c, "secret"));
		o.add("customer", Store.customerJson(c));
		return o;
	}

	private static JsonObject myInfo(JsonObject c) {
		int me = Store.id(c);
		int followed = 0;
		for (String f : Store.follows) {
			if (f.startsWith(me + "|")) {
				followed++;
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("resumePercent", ResumeApi.percent(Store.resumes.get(me)));
		o.addProperty("deliverCount", DeliverApi.deliveries("customerId", me).size());
		o.addProperty("publishCount", JobApi.owned(me).size());
		o.addProperty("resumeCount", DeliverApi.received(c, 0).size());
		o.addProperty("followCount", followed);
		o.addProperty("auth", Store.num(c, "auth"));
		return o;
	}
}

// Part of the backend stand-in: /v1/setting/* (resume privacy and message notification switches).
package recruitserver;

import com.google.gson.JsonObject;

class SettingApi implements RecruitServer.Api {
	private static final String[] SWITCHES = {"chatNotify", "systemNotify", "assistNotify", "articleNotify"};

	public Object call(String action, Req r) throws RecruitServer.Refusal {
		JsonObject me = r.me();
		switch (action) {
			case "getPrivacy":
			case "getMsgNotify":
				break;
			case "resumeDisplay":
				me.addProperty("resumeDisplay", r.num("display", 0));
				break;
			case "setMsgNotify":
				for (String key : SWITCHES) {
					if (r.has(key)) {
						me.addProperty(key, Boolean.parseBoolean(r.str(key)));
					}
				}
				break;
			default:
				throw RecruitServer.unknown();
		}
		JsonObject o = new JsonObject();
		o.addProperty("resumeDisplay", Store.num(me, "resumeDisplay"));
		for (String key : SWITCHES) {
			o.addProperty(key, !me.has(key) || me.get(key).getAsBoolean());
		}
		return o;
	}
}

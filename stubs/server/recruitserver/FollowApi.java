// Part of the backend stand-in: /v1/follow/* (the jobs and resumes a customer follows).
package recruitserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class FollowApi implements RecruitServer.Api {

	public Object call(String action, Req r) throws RecruitServer.Refusal {
		JsonObject me = r.me();
		String type = r.str("type");
		switch (action) {
			case "add":
			case "remove":
				String key = Store.id(me) + "|" + type + "|" + r.num("followId", 0);
				if (action.equals("add")) {
					Store.follows.add(key);
				} else {
					Store.follows.remove(key);
				}
				JsonObject o = new JsonObject();
				o.addProperty("followId", r.num("followId", 0));
				o.addProperty("type", type);
				o.addProperty("follow", action.equals("add"));
				return o;
			case "myFollow":
				List<JsonObject> rows = new ArrayList<JsonObject>();
				String prefix = Store.id(me) + "|" + type + "|";
				for (String follow : Store.follows) {
					if (follow.startsWith(prefix)) {
						int id = Integer.parseInt(follow.substring(prefix.length()));
						if ("job".equals(type) && Store.jobs.containsKey(id)) {
							rows.add(0, JobApi.jobJson(Store.jobs.get(id), me));
						} else if ("resume".equals(type) && Store.customers.containsKey(id)) {
							rows.add(0, ResumeApi.resumeJson(Store.customers.get(id), me));
						}
					}
				}
				return new RecruitServer.Page(rows, r);
			default:
				throw RecruitServer.unknown();
		}
	}
}

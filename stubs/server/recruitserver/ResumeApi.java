// Part of the backend stand-in: /v1/resume/* (the job intention, advantage and video, the service,
// education and work records, the recruiters' resume search and the resume views).
package recruitserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class ResumeApi implements RecruitServer.Api {
	static final String SERVICE = "serviceItems", EDU = "eduItems", WORK = "workItems";
	private static final String[] SERVICE_FIELDS = {"soldierType", "soldierRank", "soldierRegion", "soldierTeam", "remark"};
	private static final String[] EDU_FIELDS = {"school", "major", "degree", "remark"};
	private static final String[] WORK_FIELDS = {"companyName", "industryId", "positionName", "remark"};
	private static final String[] INTENTION_FIELDS = {"resumeStatus", "industryId", "jobId", "workProvince", "workCity", "salaryRange"};

	public Object call(String action, Req r) throws RecruitServer.Refusal {
		switch (action) {
			case "getServiceItem":
				return itemJson(SERVICE, item(SERVICE, r.str("id")));
			case "getEducationItem":
				return itemJson(EDU, item(EDU, r.str("id")));
			case "getWorkItem":
				return itemJson(WORK, item(WORK, r.str("id")));
			case "updateService":
				return itemJson(SERVICE, addItem(touch(resume(r.me())), SERVICE, r.params));
			case "updateEdu":
				return itemJson(EDU, addItem(touch(resume(r.me())), EDU, r.params));
			case "updateWork":
				return itemJson(WORK, addItem(touch(resume(r.me())), WORK, r.params));
			case "updateServiceItem":
				return itemJson(SERVICE, updateItem(SERVICE, r));
			case "updateEducationItem":
				return itemJson(EDU, updateItem(EDU, r));
			case "updateWorkItem":
				return itemJson(WORK, updateItem(WORK, r));
			case "removeServiceItem":
				return itemJson(SERVICE, removeItem(SERVICE, r.str("id")));
			case "removeEducationItem":
				return itemJson(EDU, removeItem(EDU, r.str("id")));
			case "removeWorkItem":
				return itemJson(WORK, removeItem(WORK, r.str("id")));
			case "getBase":
				return intentionJson(resume(r.me()));
			case "updateBase":
				JsonObject base = touch(resume(r.me()));
				Store.merge(r.params, base, INTENTION_FIELDS);
				return intentionJson(base);
			case "getAdvantage":
				return advantageJson(resume(r.me()));
			case "updateAdvantage":
				JsonObject res = touch(resume(r.me()));
				Store.merge(r.params, res, "advantage", "filePath");
				return advantageJson(res);
			case "updateResume":
				JsonObject whole = touch(resume(r.me()));
				Store.merge(r.params, whole, INTENTION_FIELDS);
				Store.merge(r.params, whole, "advantage", "filePath");
				replaceItems(whole, SERVICE, r.array("serviceItems"));
				replaceItems(whole, EDU, r.array("educationItems"));
				replaceItems(whole, WORK, r.array("workItems"));
				return null;
			case "query":
				return new RecruitServer.Page(query(r), r);
			case "get":
				JsonObject owner = Store.customers.get(r.num("id", 0));
				if (owner == null) {
					throw new RecruitServer.Refusal(500, "简历不存在");
				}
				return resumeJson(owner, r.viewer());
			case "myResume":
				return resumeJson(r.me(), r.me());
			default:
				throw RecruitServer.unknown();
		}
	}

	/** The customer's resume, made on first use. */
	static JsonObject resume(JsonObject customer) {
		JsonObject res = Store.resumes.get(Store.id(customer));
		if (res == null) {
			res = empty();
			res.addProperty("updateDate", Store.now());
			Store.resumes.put(Store.id(customer), res);
		}
		return res;
	}

	private static JsonObject empty() {
		JsonObject res = new JsonObject();
		res.add(SERVICE, new JsonArray());
		res.add(EDU, new JsonArray());
		res.add(WORK, new JsonArray());
		return res;
	}

	private static JsonObject touch(JsonObject res) {
		res.addProperty("updateDate", Store.now());
		return res;
	}

	private static String[] fields(String kind) {
		return kind.equals(SERVICE) ? SERVICE_FIELDS : kind.equals(EDU) ? EDU_FIELDS : WORK_FIELDS;
	}

	private static JsonObject addItem(JsonObject res, String kind, JsonObject src) {
		JsonObject item = new JsonObject();
		item.addProperty("id", String.valueOf(Store.newId()));
		Store.merge(src, item, fields(kind));
		Store.mergeDates(src, item, "beginDate", "endDate");
		res.getAsJsonArray(kind).add(item);
		return item;
	}

	private static void replaceItems(JsonObject res, String kind, JsonArray items) {
		if (items != null) {
			res.add(kind, new JsonArray());
			for (JsonElement e : items) {
				addItem(res, kind, e.getAsJsonObject());
			}
		}
	}

	/** The resume holding a record. */
	private static JsonObject owner(String kind, String id) throws RecruitServer.Refusal {
		for (JsonObject res : Store.resumes.values()) {
			for (JsonElement e : res.getAsJsonArray(kind)) {
				if (Store.same(e.getAsJsonObject(), "id", id)) {
					return res;
				}
			}
		}
		throw new RecruitServer.Refusal(500, "记录不存在");
	}

	private static JsonObject item(String kind, String id) throws RecruitServer.Refusal {
		for (JsonElement e : owner(kind, id).getAsJsonArray(kind)) {
			if (Store.same(e.getAsJsonObject(), "id", id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject updateItem(String kind, Req r) throws RecruitServer.Refusal {
		JsonObject item = item(kind, r.str("id"));
		Store.merge(r.params, item, fields(kind));
		Store.mergeDates(r.params, item, "beginDate", "endDate");
		touch(owner(kind, r.str("id")));
		return item;
	}

	private static JsonObject removeItem(String kind, String id) throws RecruitServer.Refusal {
		JsonObject item = item(kind, id);
		touch(owner(kind, id)).getAsJsonArray(kind).remove(item);
		return item;
	}

	/** A service, education or work record with labels for its dictionary keys. */
	static JsonObject itemJson(String kind, JsonObject item) {
		JsonObject o = new JsonObject();
		Store.copy(item, o, "id", "soldierTeam", "school", "major", "companyName", "industryId", "positionName",
				"remark", "beginDate", "endDate");
		if (kind.equals(SERVICE)) {
			o.addProperty("soldierType", Store.label("soldier_type", Store.text(item, "soldierType")));
			o.addProperty("soldierRank", Store.label("rank_type", Store.text(item, "soldierRank")));
			o.addProperty("soldierRegion", Store.label("soldier_Region", Store.text(item, "soldierRegion")));
			o.addProperty("keysoldierType", Store.text(item, "soldierType"));
			o.addProperty("keysoldierRank", Store.text(item, "soldierRank"));
			o.addProperty("keysoldierRegion", Store.text(item, "soldierRegion"));
		} else if (kind.equals(EDU)) {
			o.addProperty("degree", Store.label("degree_type", Store.text(item, "degree")));
			o.addProperty("degreeId", Store.text(item, "degree"));
		} else {
			o.addProperty("industry", Store.industry(Store.text(item, "industryId")));
			o.addProperty("job", Store.text(item, "positionName"));
		}
		return o;
	}

	private static JsonObject intentionJson(JsonObject res) {
		JsonObject o = new JsonObject();
		o.addProperty("resumeStatus", Store.label("work_status", Store.text(res, "resumeStatus")));
		o.addProperty("jobName", Store.jobType(Store.text(res, "jobId")));
		o.addProperty("industryName", Store.industry(Store.text(res, "industryId")));
		o.addProperty("city", city(res));
		o.addProperty("salaryRange", Store.label("salary_range", Store.text(res, "salaryRange")));
		return o;
	}

	private static JsonObject advantageJson(JsonObject res) {
		JsonObject o = new JsonObject();
		o.addProperty("advantage", Store.text(res, "advantage"));
		o.addProperty("filePath", Store.url(Store.text(res, "filePath")));
		return o;
	}

	private static String city(JsonObject res) {
		String city = Store.region(Store.text(res, "workCity"));
		return city != null ? city : Store.region(Store.text(res, "workProvince"));
	}

	/** The end of the last service record. */
	static Long retireDate(JsonObject res) {
		Long last = null;
		if (res != null) {
			for (JsonElement e : res.getAsJsonArray(SERVICE)) {
				JsonObject s = e.getAsJsonObject();
				if (s.has("endDate") && (last == null || s.get("endDate").getAsLong() > last)) {
					last = s.get("endDate").getAsLong();
				}
			}
		}
		return last;
	}

	/** Whole years of all work records. */
	static int workAge(JsonObject res) {
		long ms = 0;
		for (JsonElement e : res.getAsJsonArray(WORK)) {
			JsonObject w = e.getAsJsonObject();
			if (w.has("beginDate")) {
				ms += (w.has("endDate") ? w.get("endDate").getAsLong() : Store.now()) - w.get("beginDate").getAsLong();
			}
		}
		return (int) (ms / (365L * 24 * 3600 * 1000));
	}

	/** The key of the highest degree of the education records. */
	static String degree(JsonObject res) {
		String best = null;
		for (JsonElement e : res.getAsJsonArray(EDU)) {
			String d = Store.text(e.getAsJsonObject(), "degree");
			if (d != null && (best == null || Store.rank("degree_type", d) > Store.rank("degree_type", best))) {
				best = d;
			}
		}
		return best;
	}

	/** Share of the five resume parts filled in: intention, service, education, work, advantage. */
	static int percent(JsonObject res) {
		if (res == null) {
			return 0;
		}
		int parts = (Store.text(res, "resumeStatus") != null || Store.text(res, "jobId") != null ? 1 : 0)
				+ (res.getAsJsonArray(SERVICE).size() > 0 ? 1 : 0) + (res.getAsJsonArray(EDU).size() > 0 ? 1 : 0)
				+ (res.getAsJsonArray(WORK).size() > 0 ? 1 : 0) + (Store.text(res, "advantage") != null ? 1 : 0);
		return parts * 20;
	}

	/** A resume as the screens read ResumeListEntity, with the viewer's follow and interview flags. */
	static JsonObject resumeJson(JsonObject owner, JsonObject viewer) {
		int id = Store.id(owner);
		JsonObject res = Store.resumes.containsKey(id) ? Store.resumes.get(id) : empty();
		JsonObject o = new JsonObject();
		o.addProperty("id", id);
		o.addProperty("customerId", id);
		o.addProperty("name", Store.displayName(owner));
		o.addProperty("logo", Store.url(Store.text(owner, "logo")));
		Store.copy(owner, o, "gender");
		if (owner.has("birthday")) {
			Calendar born = Calendar.getInstance();
			born.setTimeInMillis(owner.get("birthday").getAsLong());
			Calendar today = Calendar.getInstance();
			int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
			o.addProperty("age", today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age);
		}
		o.addProperty("city", city(res));
		o.addProperty("degree", Store.label("degree_type", degree(res)));
		o.addProperty("workAge", workAge(res));
		o.addProperty("jobName", Store.jobType(Store.text(res, "jobId")));
		o.addProperty("resumeStatus", Store.label("work_status", Store.text(res, "resumeStatus")));
		o.addProperty("salaryRange", Store.label("salary_range", Store.text(res, "salaryRange")));
		o.addProperty("advantage", Store.text(res, "advantage"));
		o.addProperty("filePath", Store.url(Store.text(res, "filePath")));
		Store.copy(res, o, "updateDate");
		o.addProperty("retireDate", retireDate(res));
		o.addProperty("follow", Store.follows(viewer, "resume", id));
		o.addProperty("interview", viewer != null && InviterApi.invited(Store.id(viewer), id));
		for (String kind : new String[] {SERVICE, EDU, WORK}) {
			JsonArray items = new JsonArray();
			for (JsonElement e : res.getAsJsonArray(kind)) {
				items.add(itemJson(kind, e.getAsJsonObject()));
			}
			o.add(kind, items);
		}
		return o;
	}

	/** The visible resumes that match the search, the last updated first. */
	private static List<JsonObject> query(Req r) {
		String keyword = r.str("keyword");
		String workCity = r.str("workCity");
		Long retireStart = Store.parseDate(r.str("retireDateStart"));
		Long retireEnd = Store.parseDate(r.str("retireDateEnd"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (Integer id : Store.resumes.keySet()) {
			JsonObject owner = Store.customers.get(id);
			JsonObject res = Store.resumes.get(id);
			if (Store.num(owner, "resumeDisplay") == 9) {
				continue;
			}
			JsonObject row = resumeJson(owner, r.viewer());
			Long retired = retireDate(res);
			int age = workAge(res);
			if ((keyword == null || (Store.text(row, "name") + Store.text(row, "jobName") + Store.text(row, "advantage")).contains(keyword))
					&& (!r.has("resumeStatus") || Store.same(res, "resumeStatus", r.str("resumeStatus")))
					&& (workCity == null || Store.same(res, "workCity", workCity) || Store.same(res, "workProvince", workCity))
					&& (!r.has("degree") || r.str("degree").equals(degree(res)))
					&& (!r.has("workAgeStart") || age >= r.num("workAgeStart", 0))
					&& (!r.has("workAgeEnd") || age <= r.num("workAgeEnd", 0))
					&& (retireStart == null || (retired != null && retired >= retireStart))
					&& (retireEnd == null || (retired != null && retired <= retireEnd))
					&& (!r.has("nature") || served(res, r.str("nature")))) {
				rows.add(row);
			}
		}
		return Store.newestFirst(rows, "updateDate");
	}

	/** Whether a service record is of the given soldier type ("zhanshi", "junguan"). */
	private static boolean served(JsonObject res, String soldierType) {
		for (JsonElement e : res.getAsJsonArray(SERVICE)) {
			if (Store.same(e.getAsJsonObject(), "soldierType", soldierType)) {
				return true;
			}
		}
		return false;
	}
}

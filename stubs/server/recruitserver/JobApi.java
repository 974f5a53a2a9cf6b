// Part of the backend stand-in: /v1/job/* (publishing, searching, showing, refreshing, pausing and
// restoring positions, and a company's page).
package recruitserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class JobApi implements RecruitServer.Api {
	private static final String[] FIELDS = {"companyName", "positionName", "type", "scale", "address", "email", "name",
			"province", "city", "salaryRange", "degree", "workAge", "welfares", "detailIntro", "count"};

	public Object call(String action, Req r) throws RecruitServer.Refusal {
		JsonObject job;
		switch (action) {
			case "queryJob":
				List<JsonObject> rows = new ArrayList<JsonObject>();
				for (JsonObject j : open(r.num("ownerId", 0))) {
					String keyword = r.str("keyword");
					if ((keyword == null || (Store.text(j, "positionName") + Store.text(j, "companyName")).contains(keyword))
							&& (!r.has("ownerType") || r.str("ownerType").equals(ownerType(j)))
							&& (!r.has("industryId") || Store.same(j, "industryId", r.str("industryId")))
							&& (!r.has("city") || Store.same(j, "city", r.str("city")) || Store.same(j, "province", r.str("city")))
							&& (!r.has("workAge") || Store.same(j, "workAge", r.str("workAge")))
							&& (!r.has("degree") || Store.same(j, "degree", r.str("degree")))) {
						rows.add(jobJson(j, r.viewer()));
					}
				}
				return new RecruitServer.Page(rows, r);
			case "getJobInfo":
				return jobJson(job(r.str("id")), r.viewer());
			case "companyJob":
				return company(r);
			case "freshJob":
				job = job(r.str("id"));
				job.addProperty("publishDate", Store.now());
				return jobJson(job, r.viewer());
			case "pauseJob":
			case "recoverJob":
				job = job(r.str("id"));
				job.addProperty("paused", action.equals("pauseJob"));
				return jobJson(job, r.viewer());
			case "toPublish":
				JsonObject info = new JsonObject();
				JsonObject me = r.me();
				List<JsonObject> mine = owned(Store.id(me));
				if (mine.isEmpty()) {
					info.addProperty("companyName", "ent".equals(Store.text(me, "type")) ? Store.text(me, "trueName") : null);
				} else {
					JsonObject last = mine.get(0);
					info.addProperty("companyName", Store.text(last, "companyName"));
					info.addProperty("companyType", Store.label("company_type", Store.text(last, "type")));
					info.addProperty("typeKey", Store.text(last, "type"));
					info.addProperty("companyScale", Store.label("company_scale", Store.text(last, "scale")));
					info.addProperty("scaleKey", Store.text(last, "scale"));
					info.addProperty("companyAddress", Store.text(last, "address"));
					info.addProperty("email", Store.text(last, "email"));
				}
				return info;
			case "publishJob":
				JsonObject owner = r.me();
				if (r.num("jobId", 0) == 0) {
					job = new JsonObject();
					job.addProperty("id", Store.newId());
					job.addProperty("ownerId", Store.id(owner));
					job.addProperty("status", 9);
					job.addProperty("paused", false);
					job.addProperty("publishDate", Store.now());
					Store.jobs.put(Store.id(job), job);
				} else {
					job = job(r.str("jobId"));
				}
				Store.merge(r.params, job, FIELDS);
				for (String key : new String[] {"industryId", "categoryId"}) {
					if (r.num(key, 0) != 0) {
						job.addProperty(key, r.str(key));
					}
				}
				return jobJson(job, owner);
			default:
				throw RecruitServer.unknown();
		}
	}

	static JsonObject job(String id) throws RecruitServer.Refusal {
		JsonObject job = id == null ? null : Store.jobs.get((int) Double.parseDouble(id));
		if (job == null) {
			throw new RecruitServer.Refusal(500, "职位不存在");
		}
		return job;
	}

	static String ownerType(JsonObject job) {
		return "ent".equals(Store.text(Store.customers.get(Store.num(job, "ownerId")), "type")) ? "ent" : "user";
	}

	/** All jobs of an owner, the last refreshed first. */
	static List<JsonObject> owned(int ownerId) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject job : Store.jobs.values()) {
			if (Store.num(job, "ownerId") == ownerId) {
				rows.add(job);
			}
		}
		return Store.newestFirst(rows, "publishDate");
	}

	/** The published, not paused jobs (of one owner when ownerId is not 0), the last refreshed first. */
	static List<JsonObject> open(int ownerId) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject job : Store.jobs.values()) {
			if (Store.num(job, "status") == 9 && !job.get("paused").getAsBoolean()
					&& (ownerId == 0 || Store.num(job, "ownerId") == ownerId)) {
				rows.add(job);
			}
		}
		return Store.newestFirst(rows, "publishDate");
	}

	/** A job as the screens read PostionListEntity, with the viewer's deliver and follow flags. */
	static JsonObject jobJson(JsonObject job, JsonObject viewer) {
		int id = Store.id(job);
		JsonObject owner = Store.customers.get(Store.num(job, "ownerId"));
		JsonObject o = new JsonObject();
		Store.copy(job, o, "id", "ownerId", "positionName", "companyName", "email", "count", "status", "publishDate");
		o.addProperty("jobId", id);
		o.addProperty("ownerType", ownerType(job));
		o.addProperty("name", Store.text(job, "positionName"));
		o.addProperty("jobName", Store.text(job, "positionName"));
		o.addProperty("companyType", Store.label("company_type", Store.text(job, "type")));
		o.addProperty("companyScale", Store.label("company_scale", Store.text(job, "scale")));
		o.addProperty("companyAddress", Store.text(job, "address"));
		o.addProperty("industry", Store.industry(Store.text(job, "industryId")));
		o.addProperty("category", Store.jobType(Store.text(job, "categoryId")));
		o.addProperty("salaryRange", Store.label("salary_range", Store.text(job, "salaryRange")));
		o.addProperty("city", Store.region(Store.text(job, "city")));
		o.addProperty("jobCity", Store.region(Store.text(job, "city")));
		o.addProperty("workAge", Store.label("work_age", Store.text(job, "workAge")));
		o.addProperty("degree", Store.label("degree_type", Store.text(job, "degree")));
		o.addProperty("welfares", Store.labels("job_welfares", Store.text(job, "welfares")));
		o.addProperty("jobIntro", Store.text(job, "detailIntro"));
		o.addProperty("publishCount", owned(Store.num(job, "ownerId")).size());
		o.addProperty("logo", Store.url(Store.text(owner, "logo")));
		o.addProperty("deliverCount", DeliverApi.deliveries("jobId", id).size());
		o.addProperty("deliver", viewer != null && DeliverApi.delivery(id, Store.id(viewer)) != null);
		o.addProperty("follow", Store.follows(viewer, "job", id));
		return o;
	}

	/** A company's page: its profile and a page of its open jobs. */
	private static JsonObject company(Req r) throws RecruitServer.Refusal {
		JsonObject owner = Store.customers.get(r.num("ownerId", 0));
		if (owner == null) {
			throw new RecruitServer.Refusal(409, "客户不存在");
		}
		List<JsonObject> all = owned(Store.id(owner));
		JsonObject last = all.isEmpty() ? new JsonObject() : all.get(0);
		JsonObject o = new JsonObject();
		o.addProperty("logo", Store.url(Store.text(owner, "logo")));
		String name = Store.text(last, "companyName");
		o.addProperty("name", name != null ? name : Store.displayName(owner));
		o.addProperty("type", Store.label("company_type", Store.text(last, "type")));
		o.addProperty("scale", Store.label("company_scale", Store.text(last, "scale")));
		o.addProperty("website", Store.text(owner, "website"));
		o.addProperty("email", Store.text(last, "email"));
		o.addProperty("address", Store.text(last, "address"));
		String intro = Store.text(last, "detailIntro");
		o.addProperty("intro", intro != null ? intro : Store.text(owner, "intro"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject job : open(Store.id(owner))) {
			rows.add(jobJson(job, r.viewer()));
		}
		RecruitServer.Page page = new RecruitServer.Page(rows, r);
		o.add("jobs", page.rows);
		o.addProperty("totalCount", page.total);
		return o;
	}
}

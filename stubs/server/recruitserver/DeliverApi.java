// Part of the backend stand-in: resumes delivered to jobs, /v1/deliver/*, the recruiter's side
// /v1/recruit/* and /v1/mine/applyJob, /v1/mine/applySoldier.
package recruitserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class DeliverApi implements RecruitServer.Api {
	/** Delivery states: 0 unprocessed, 1 rejected (暂不合适), 2 invited. */
	static final int NEW = 0, REJECTED = 1, INVITED = 2;

	public Object call(String action, Req r) throws RecruitServer.Refusal {
		JsonObject me = r.me();
		List<JsonObject> rows = new ArrayList<JsonObject>();
		switch (action) {
			case "deliver":
				JsonObject job = JobApi.job(r.str("jobId"));
				JsonObject res = Store.resumes.get(Store.id(me));
				if (res == null || Store.text(res, "jobId") == null && Store.text(res, "resumeStatus") == null) {
					throw new RecruitServer.Refusal(500, "请先完善简历");
				}
				JsonObject d = delivery(Store.id(job), Store.id(me));
				if (d == null) {
					d = new JsonObject();
					d.addProperty("id", Store.newId());
					d.addProperty("jobId", Store.id(job));
					d.addProperty("customerId", Store.id(me));
					d.addProperty("state", NEW);
					Store.deliveries.add(0, d);
				}
				d.addProperty("date", Store.now());
				return deliveryJson(d, me);
			case "improper":
				d = delivery(r.num("jobId", 0), r.num("customerId", 0));
				if (d != null) {
					handle(d, REJECTED);
				}
				return d == null ? null : deliveryJson(d, me);
			case "deliverRecord":
			case "applyJob":
				for (JsonObject each : deliveries("customerId", Store.id(me))) {
					rows.add(deliveryJson(each, me));
				}
				return new RecruitServer.Page(rows, r);
			case "myRecruit":
				for (JsonObject each : JobApi.owned(Store.id(me))) {
					rows.add(JobApi.jobJson(each, me));
				}
				return new RecruitServer.Page(rows, r);
			case "applySoldier":
				for (JsonObject each : received(me, 0)) {
					rows.add(deliveryJson(each, me));
				}
				return new RecruitServer.Page(rows, r);
			case "unprocessedDeliver":
			case "processed":
				int status = action.equals("processed") ? r.num("status", 0) : -1;
				for (JsonObject each : received(me, r.num("jobId", 0))) {
					int state = Store.num(each, "state");
					if (status == -1 && state == NEW || status == 0 && state != NEW
							|| status == 1 && state == INVITED || status == 2 && state == REJECTED) {
						JsonObject row = ResumeApi.resumeJson(Store.customers.get(Store.num(each, "customerId")), me);
						Store.copy(each, row, "inviteDate");
						row.addProperty("deliverDate", each.get("date").getAsLong());
						rows.add(row);
					}
				}
				return new RecruitServer.Page(rows, r);
			default:
				throw RecruitServer.unknown();
		}
	}

	static JsonObject delivery(int jobId, int customerId) {
		for (JsonObject d : Store.deliveries) {
			if (Store.num(d, "jobId") == jobId && Store.num(d, "customerId") == customerId) {
				return d;
			}
		}
		return null;
	}

	/** The deliveries whose member under the key ("jobId", "customerId") is the id. */
	static List<JsonObject> deliveries(String key, int id) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject d : Store.deliveries) {
			if (Store.num(d, key) == id) {
				rows.add(d);
			}
		}
		return rows;
	}

	/** Deliveries to the recruiter's jobs: to all of them for job 0, else to that job alone. */
	static List<JsonObject> received(JsonObject me, int jobId) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject d : Store.deliveries) {
			JsonObject to = Store.jobs.get(Store.num(d, "jobId"));
			if (Store.num(to, "ownerId") == Store.id(me) && (jobId == 0 || Store.num(d, "jobId") == jobId)) {
				rows.add(d);
			}
		}
		return rows;
	}

	static void handle(JsonObject d, int state) {
		d.addProperty("state", state);
		d.addProperty("inviteDate", Store.now());
	}

	/** A delivery as the application records read PostionListEntity: the job plus date and state. */
	private static JsonObject deliveryJson(JsonObject d, JsonObject viewer) {
		JsonObject o = JobApi.jobJson(Store.jobs.get(Store.num(d, "jobId")), viewer);
		o.addProperty("deliverDate", d.get("date").getAsLong());
		o.addProperty("deliverStatus", Store.num(d, "state"));
		return o;
	}
}

// Part of the backend stand-in: /v1/consult/* (a customer's start-up consulting requests).
package recruitserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ConsultApi implements RecruitServer.Api {
	private static final String[] FIELDS = {"name", "schedule", "province", "city", "contacts", "contactPhone",
			"contactEmail", "introduce", "question"};

	public Object call(String action, Req r) throws RecruitServer.Refusal {
		JsonObject consult;
		switch (action) {
			case "myConsult":
				List<JsonObject> rows = new ArrayList<JsonObject>();
				int mine = Store.id(r.me());
				for (JsonObject each : Store.consults.values()) {
					if (Store.num(each, "customerId") == mine) {
						// the list shows labels where the form sends keys
						JsonObject row = consultJson(each);
						row.add("schedule", row.get("scheduleValue"));
						row.add("city", row.get("cnCity"));
						rows.add(0, row);
					}
				}
				return new RecruitServer.Page(rows, r);
			case "getConsult":
				return consultJson(consult(r));
			case "addConsult":
				consult = new JsonObject();
				consult.addProperty("id", Store.newId());
				consult.addProperty("customerId", Store.id(r.me()));
				consult.addProperty("status", 0);
				consult.addProperty("creationDate", Store.now());
				Store.consults.put(Store.id(consult), consult);
				return consultJson(update(consult, r));
			case "editConsult":
				return consultJson(update(consult(r), r));
			default:
				throw RecruitServer.unknown();
		}
	}

	private static JsonObject consult(Req r) throws RecruitServer.Refusal {
		JsonObject consult = Store.consults.get(r.num("id", 0));
		if (consult == null) {
			throw new RecruitServer.Refusal(500, "咨询不存在");
		}
		return consult;
	}

	private static JsonObject update(JsonObject consult, Req r) {
		Store.merge(r.params, consult, FIELDS);
		if (r.has("finance")) {
			consult.addProperty("finance", Double.parseDouble(r.str("finance")));
		}
		if (r.num("industryId", 0) != 0) {
			consult.addProperty("industryId", r.num("industryId", 0));
		}
		return consult;
	}

	/** A consult as ConsultEntity: the keys the form sends back and their labels. */
	private static JsonObject consultJson(JsonObject consult) {
		JsonObject o = new JsonObject();
		Store.copy(consult, o, "id", "name", "finance", "schedule", "industryId", "province", "city", "contacts",
				"contactPhone", "contactEmail", "introduce", "question", "answer", "status", "creationDate");
		o.addProperty("scheduleValue", Store.label("project_schedule", Store.text(consult, "schedule")));
		o.addProperty("industry", Store.industry(Store.text(consult, "industryId")));
		o.addProperty("industryValue", Store.industry(Store.text(consult, "industryId")));
		o.addProperty("cnCity", Store.region(Store.text(consult, "city")));
		return o;
	}
}

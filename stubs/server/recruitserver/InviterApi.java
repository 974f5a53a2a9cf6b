// Part of the backend stand-in: /v1/inviter/* (interview invitations: sending, the invitee's list,
// accepting and refusing, the inviter's list and details).
package recruitserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class InviterApi implements RecruitServer.Api {
	/** Invite states: 0 waiting, 1 accepted, 2 refused. */
	public Object call(String action, Req r) throws RecruitServer.Refusal {
		JsonObject invite;
		List<JsonObject> rows = new ArrayList<JsonObject>();
		switch (action) {
			case "toAdd":
				JsonObject c = Store.customers.get(r.num("resumeId", 0));
				if (c == null) {
					throw new RecruitServer.Refusal(500, "简历不存在");
				}
				JsonObject o = Store.customerJson(c);
				o.addProperty("customerId", Store.id(c));
				o.addProperty("name", Store.displayName(c));
				return o;
			case "add":
				JsonObject me = r.me();
				JsonObject job = JobApi.job(r.str("jobId"));
				invite = new JsonObject();
				invite.addProperty("id", Store.newId());
				invite.addProperty("inviterId", Store.id(me));
				invite.addProperty("customerId", r.num("customerId", 0));
				invite.addProperty("jobId", Store.id(job));
				invite.addProperty("status", 0);
				invite.addProperty("inviteDate", Store.now());
				Store.mergeDates(r.params, invite, "interviewDate");
				Store.merge(r.params, invite, "address", "contacts", "contactPhone", "remark");
				Store.invites.put(Store.id(invite), invite);
				JsonObject d = DeliverApi.delivery(Store.id(job), r.num("customerId", 0));
				if (d != null) {
					DeliverApi.handle(d, DeliverApi.INVITED);
				}
				return inviteJson(invite, false);
			case "myInterview":
			case "myInvite":
				String side = action.equals("myInterview") ? "customerId" : "inviterId";
				int mine = Store.id(r.me());
				for (JsonObject each : Store.invites.values()) {
					if (Store.num(each, side) == mine) {
						rows.add(0, inviteJson(each, side.equals("inviterId")));
					}
				}
				return new RecruitServer.Page(rows, r);
			case "confirm":
			case "refuse":
				invite = invite(r);
				invite.addProperty("status", action.equals("confirm") ? 1 : 2);
				Store.merge(r.params, invite, "reason");
				return inviteJson(invite, false);
			case "myDetailInvite":
				return inviteJson(invite(r), true);
			default:
				throw RecruitServer.unknown();
		}
	}

	private static JsonObject invite(Req r) throws RecruitServer.Refusal {
		JsonObject invite = Store.invites.get(r.num("id", 0));
		if (invite == null) {
			throw new RecruitServer.Refusal(500, "邀请不存在");
		}
		return invite;
	}

	/** Whether the inviter has invited the customer within the last five days. */
	static boolean invited(int inviterId, int customerId) {
		for (JsonObject invite : Store.invites.values()) {
			if (Store.num(invite, "inviterId") == inviterId && Store.num(invite, "customerId") == customerId
					&& Store.now() - invite.get("inviteDate").getAsLong() < 5L * 24 * 3600 * 1000) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An invite as InterviewEntity (the invitee's view: the job's side) or, for the inviter, as
	 * InviteEntity (the invitee's side, with the refusal reason as the remark).
	 */
	private static JsonObject inviteJson(JsonObject invite, boolean inviterView) {
		JsonObject job = Store.jobs.get(Store.num(invite, "jobId"));
		JsonObject invitee = Store.customers.get(Store.num(invite, "customerId"));
		JsonObject o = new JsonObject();
		Store.copy(invite, o, "id", "status", "inviteDate", "interviewDate", "address", "remark");
		o.addProperty("contractor", Store.text(invite, "contacts"));
		o.addProperty("telephone", Store.text(invite, "contactPhone"));
		o.addProperty("jobName", Store.text(job, "positionName"));
		if (inviterView) {
			JsonObject resume = ResumeApi.resumeJson(invitee, null);
			Store.copy(resume, o, "logo", "name", "city", "workAge", "degree");
			o.addProperty("salary", Store.text(resume, "salaryRange"));
			if (Store.num(invite, "status") == 2 && invite.has("reason")) {
				o.add("remark", invite.get("reason"));
			}
		} else {
			JsonObject jobView = JobApi.jobJson(job, invitee);
			Store.copy(jobView, o, "logo", "city", "companyName");
		}
		return o;
	}
}

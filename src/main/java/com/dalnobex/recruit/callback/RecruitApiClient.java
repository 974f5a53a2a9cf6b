/*
 * Wraps the recruitment backend's HTTP API. Each public method packs its arguments either as form
 * fields, sent through sendRequest, or as a JSON body, sent through postJson. It also builds the
 * endpoint URL, usually with MyApplication.token read at call time and appended as a query string.
 * The request is handed to a JsonResponseHandler subclass that carries that same URL, and all
 * requests go through the one shared AsyncHttpClient asynchronously. When the reply arrives,
 * JsonResponseHandler reads the body's "status" field: 200 goes to the subclass's handleSuccess,
 * while any other status, an unreadable status (701) or a transport failure (702) goes to the
 * shared ResultCallback together with the URL, so the caller can tell which request finished.
 * Token-bearing calls assume MyApplication.token is already set, since a null token is sent as the
 * text "null".
 */
package com.dalnobex.recruit.callback;

import android.content.Context;
import android.util.Log;

import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.entity.ConsultEntity;
import com.dalnobex.recruit.entity.CustomersEntity;
import com.dalnobex.recruit.entity.EducationEntity;
import com.dalnobex.recruit.entity.JobIntensionEntity;
import com.dalnobex.recruit.entity.PostionPublishEntity;
import com.dalnobex.recruit.entity.ServiceEntity;
import com.dalnobex.recruit.entity.SystemNotityEntity;
import com.dalnobex.recruit.entity.WorkEntity;
import com.dalnobex.recruit.utils.LogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API客户端，调用后台接口，返回数据和消息
 */
public class RecruitApiClient {
	/**
	 * Shared by every handler this client creates; the handlers call onResult on it without a null
	 * check, so it must be non-null for the client's whole life.
	 */
	ResultCallback callback;
	/**
	 * One AsyncHttpClient serves every request from this instance, so the timeout set in the
	 * constructor applies to all of them.
	 */
	private AsyncHttpClient httpClient;

	public RecruitApiClient(ResultCallback callback, Context context) {
		super();
		this.callback = callback;
		this.httpClient = new AsyncHttpClient();
		// AsyncHttpClient takes the timeout in milliseconds, so 30000 is 30 seconds.
		httpClient.setTimeout(30000); // 连接超时时间
	}

	/**
	 * Sends the reset as a JSON body and authenticates with the token argument rather than
	 * MyApplication.token. Replies go to an EmptyJsonResponseHandler instead of the forwarding one
	 * used by most other calls.
	 */
	public void resetPassword(Context context, String password, String verifyCode, String username,String token) {
		JSONObject postObject = new JSONObject();
		try {
			// Appending "" turns a null argument into the four-letter text "null", so the key is
			// always present; for example, a null verifyCode is sent as "verifyCode":"null".
			postObject.put("username", username + "");
			postObject.put("password", password + "");
			postObject.put("verifyCode", verifyCode + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			// Encodes the JSON text as UTF-8 bytes so non-ASCII input such as Chinese names
			// survives the trip. The same pattern repeats in every JSON-posting method.
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The token is concatenated as is without URL encoding, so it must already be URL-safe; a
		// null token yields "?token=null".
		String url = "http://www.recruit.example:8181/v1/customer/forgetPassword" + "?token=" + token;
		postJson(context, entity, new EmptyJsonResponseHandler(this, url));
	}

	/**
	 * Posts the old and new password as JSON, using the token argument in the query; unlike
	 * resetPassword, it sends no username or verify code.
	 */
	public void modifyPassword(Context context, String oldPass, String newPass, String token) {

		JSONObject postObject = new JSONObject();

		try {
			postObject.put("oldPassword", oldPass + "");
			postObject.put("password", newPass + "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/customer/modifyPassword.json" + "?token=" + token;
		postJson(context, entity, new EmptyJsonResponseHandler(this, url));

	}

	/**
	 * 登录
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 */
	public void login(String username, String password) {
		// Login sends plain form fields with no token, since the token is what the caller obtains
		// from this reply.
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		// sendRequest logs only the path before posting, so the username and password stay out of
		// the "net" log.
		sendRequest(params, new ForwardingJsonResponseHandler(this, "http://www.recruit.example:8181/v1/customer/login"));
	}

	/**
	 * 
	 * 向指定手机号发送短信验证码
	 * 
	 * @param username
	 *            手机号
	 * @param type
	 */
	public void sendVerifyCode(String username, String type) {
		// Form-posts the mobile number and type without any token; the reply is routed to
		// EmptyJsonResponseHandler.
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("type", type);
		sendRequest(params, new EmptyJsonResponseHandler(this, "http://www.recruit.example:8181/v1/customer/sendVerifyCode"));
	}

	/**
	 * Here the token travels as a form field rather than in the query string, and null arguments
	 * become the text "null" through the appended "".
	 */
	public void checkVerifyCode(String mobile, String verifyCode, String token) {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile + "");
		params.put("verifyCode", verifyCode + "");
		params.put("token", token + "");
		sendRequest(params, new EmptyJsonResponseHandler(this, "http://www.recruit.example:8181/v1/customer/checkVerifyCode.json"));
	}

	/**
	 * 调用服务器接口注册账号
	 * 
	 * @param password
	 *            密码
	 * @param mobile
	 *            手机号
	 * @param verifyCode
	 *            验证码
	 */

	public void register(Context context, String password, String mobile, String verifyCode) {
		// Values are put without appending "", so a null argument drops its key from the object
		// instead of sending "null"; org.json's put removes a key whose value is null.
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("password", password);
			postObject.put("verifyCode", verifyCode);
			postObject.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Registration is posted without a token and its reply goes to
		// ForwardingJsonResponseHandler.
		postJson(context, entity, new ForwardingJsonResponseHandler(this, "http://www.recruit.example:8181/v1/customer/register"));
	}

	/**
	 * The body is empty; the server identifies the customer only by the token in the query string.
	 */
	public void getCustomerInfo() {
		RequestParams params = new RequestParams();
		String url = "http://www.recruit.example:8181/v1/customer/getBaseInfo" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Looks up a customer by id without sending any token.
	 */
	public void getCustomer(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		sendRequest(params, new ForwardingJsonResponseHandler(this, "http://www.recruit.example:8181/v1/customer/getCustomer"));
	}

	/**
	 * The first log line runs before any put, so customersEntity must be non-null or the call
	 * throws before a request is made.
	 */
	public void saveCustomerInfo(Context context, CustomersEntity customersEntity) {
		JSONObject postObject = new JSONObject();
		try {
			LogUtils.log(customersEntity.getLogo() + "," + customersEntity.getNickName() + ","
					+ customersEntity.getGender() + "," + customersEntity.getBirthday() + ","
					+ customersEntity.getProvince() + "," + customersEntity.getCity());
			// logo is put raw, so a null logo is omitted, while every other field below becomes
			// "null" text when null; getNickName is sent under the key "trueName".
			postObject.put("logo", customersEntity.getLogo());
			postObject.put("trueName", customersEntity.getNickName() + "");
			postObject.put("gender", customersEntity.getGender() + "");
			postObject.put("birthday", customersEntity.getBirthday() + "");
			postObject.put("province", customersEntity.getProvince() + "");
			postObject.put("city", customersEntity.getCity() + "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/customer/setBaseInfo" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));

	}

	/**
	 * Builds the same keys as saveCustomerInfo but posts to updateBaseInfo. It puts each getter's
	 * value unchanged, so null fields are left out of the body instead of sent as "null".
	 */
	public void updateCustomerInfo(Context context, CustomersEntity customersEntity) {
		JSONObject postObject = new JSONObject();
		try {
			LogUtils.log(customersEntity.getLogo() + "," + customersEntity.getNickName() + ","
					+ customersEntity.getGender() + "," + customersEntity.getBirthday() + ","
					+ customersEntity.getProvince() + "," + customersEntity.getCity());
			postObject.put("logo", customersEntity.getLogo());
			postObject.put("trueName", customersEntity.getNickName());
			postObject.put("gender", customersEntity.getGender());
			postObject.put("birthday", customersEntity.getBirthday());
			postObject.put("province", customersEntity.getProvince());
			postObject.put("city", customersEntity.getCity());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/customer/updateBaseInfo" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));

	}

	/**
	 * 
	 * 根据上级区域id获取下级区域列表，
	 * 
	 * @param parentId
	 *            上级区域id
	 */

	public void requestRegions(String parentId) {
		// Form-posts the parent region id with no token; the reply carries that level's child
		// regions.
		RequestParams params = new RequestParams();
		params.put("parentId", parentId);
		sendRequest(params, new ForwardingJsonResponseHandler(this, "http://www.recruit.example:8181/v1/region/listChildren"));
	}

	/**
	 * Same shape as requestRegions, but it targets the job-type tree.
	 */
	public void requestJobs(String parentId) {
		RequestParams params = new RequestParams();
		params.put("parentId", parentId);
		sendRequest(params, new ForwardingJsonResponseHandler(this, "http://www.recruit.example:8181/v1/jobType/listChild"));
	}

	/**
	 * 枚举配置列表
	 */
	public void requestDictionary(String group) {
		// A null group is sent as the text "null" because of the appended "".
		RequestParams params = new RequestParams();
		params.put("group", group + "");
		sendRequest(params, new ForwardingJsonResponseHandler(this, "http://www.recruit.example:8181/v1/config/list.json"));
	}

	/**
	 * Sends no parameters and no token; the server returns the full industry list.
	 */
	public void requestIndustries() {
		RequestParams params = new RequestParams();
		sendRequest(params, new ForwardingJsonResponseHandler(this, "http://www.recruit.example:8181/v1/industry/list"));
	}

	/**
	 * Fetches one service entry by id, with the token in the query.
	 */
	public void loadServiceInfo(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		String url = "http://www.recruit.example:8181/v1/resume/getServiceItem" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Edits an existing entry: id is sent as text, and all other fields are put raw so null values
	 * are omitted; the log line runs first and needs a non-null entity.
	 */
	public void updateServiceInfo(Context context, ServiceEntity serviceEntity) {
		JSONObject postObject = new JSONObject();
		LogUtils.log(serviceEntity.getKeysoldierType() + "，" + serviceEntity.getKeysoldierRank() + "，"
				+ serviceEntity.getSoldierTeam() + "，" + serviceEntity.getSbeginDate() + "，"
				+ serviceEntity.getSendDate() + "，");
		try {
			postObject.put("id", serviceEntity.getId() + "");
			// The getKeysoldierType and getKeysoldierRank values are posted under the plain keys
			// soldierType and soldierRank.
			postObject.put("soldierType", serviceEntity.getKeysoldierType());
			postObject.put("soldierRank", serviceEntity.getKeysoldierRank());
			postObject.put("soldierTeam", serviceEntity.getSoldierTeam());
			postObject.put("remark", serviceEntity.getRemark());
			postObject.put("beginDate", serviceEntity.getSbeginDate());
			postObject.put("endDate", serviceEntity.getSendDate());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/resume/updateServiceItem" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Adds a new entry, so no id is sent. It posts to updateService, which is distinct from
	 * updateServiceItem in the method above, and every field has "" appended, so nulls arrive as
	 * "null".
	 */
	public void addServiceInfo(Context context, ServiceEntity s) {
		JSONObject postObject = new JSONObject();
		LogUtils.log(s.getKeysoldierType() + "，" + s.getKeysoldierRank() + "，" + s.getSoldierTeam() + "，"
				+ s.getSbeginDate() + "，" + s.getSendDate() + "，");
		try {
			postObject.put("soldierType", s.getKeysoldierType() + "");
			postObject.put("soldierRank", s.getKeysoldierRank() + "");
			postObject.put("soldierTeam", s.getSoldierTeam() + "");
			postObject.put("remark", s.getRemark() + "");
			postObject.put("beginDate", s.getSbeginDate() + "");
			postObject.put("endDate", s.getSendDate() + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/resume/updateService" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * The three delete calls form-post only an id and carry no token in the URL.
	 */
	public void deleteMilitaryService(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		sendRequest(params, new ForwardingJsonResponseHandler(this, "http://www.recruit.example:8181/v1/resume/removeServiceItem"));
	}

	public void deleteEducationExperience(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		sendRequest(params, new ForwardingJsonResponseHandler(this, "http://www.recruit.example:8181/v1/resume/removeEducationItem"));
	}

	public void deleteWorkExperience(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		sendRequest(params, new ForwardingJsonResponseHandler(this, "http://www.recruit.example:8181/v1/resume/removeWorkItem"));
	}

	/**
	 * Fetches one education entry by id with the token in the query.
	 */
	public void requestEducation(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		String url = "http://www.recruit.example:8181/v1/resume/getEducationItem" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));

	}

	/**
	 * Edit form: id is sent as text and the rest go raw, so null fields are omitted; the degree
	 * value comes from getDegreeId.
	 */
	public void updateEducation(Context context, EducationEntity educationEntity) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("id", educationEntity.getId() + "");
			postObject.put("school", educationEntity.getSchool());
			postObject.put("major", educationEntity.getMajor());
			postObject.put("degree", educationEntity.getDegreeId());
			postObject.put("remark", educationEntity.getRemark());
			postObject.put("beginDate", educationEntity.getSbeginDate());
			postObject.put("endDate", educationEntity.getSendDate());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/resume/updateEducationItem" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Add form: no id is sent, it posts to updateEdu, and every field has "" appended, so a
	 * missing major arrives as "major":"null".
	 */
	public void addEducation(Context context, EducationEntity educationEntity) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("school", educationEntity.getSchool() + "");
			postObject.put("major", educationEntity.getMajor() + "");
			postObject.put("degree", educationEntity.getDegreeId() + "");
			postObject.put("remark", educationEntity.getRemark() + "");
			postObject.put("beginDate", educationEntity.getSbeginDate() + "");
			postObject.put("endDate", educationEntity.getSendDate() + "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/resume/updateEdu" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));

	}

	/**
	 * Fetches one work entry by id with the token in the query.
	 */
	public void loadWorkExperience(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		String url = "http://www.recruit.example:8181/v1/resume/getWorkItem" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Edit form: id is sent as text and the rest go raw, so a null industryId, for instance,
	 * leaves that key out.
	 */
	public void updateWorkExperience(Context context, WorkEntity workEntity) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("id", workEntity.getId() + "");
			postObject.put("companyName", workEntity.getCompanyName());
			postObject.put("industryId", workEntity.getIndustryId());
			postObject.put("positionName", workEntity.getPositionName());
			postObject.put("remark", workEntity.getRemark());
			postObject.put("beginDate", workEntity.getSbeginDate());
			postObject.put("endDate", workEntity.getSendDate());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/resume/updateWorkItem" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Add form: no id is sent, it posts to updateWork, and every field is converted to text with
	 * "".
	 */
	public void addWorkExperience(Context context, WorkEntity workEntity) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("companyName", workEntity.getCompanyName() + "");
			postObject.put("industryId", workEntity.getIndustryId() + "");
			postObject.put("positionName", workEntity.getPositionName() + "");
			postObject.put("remark", workEntity.getRemark() + "");
			postObject.put("beginDate", workEntity.getSbeginDate() + "");
			postObject.put("endDate", workEntity.getSendDate() + "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/resume/updateWork" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Sends no parameters; the token alone selects whose resume base data comes back.
	 */
	public void loadJobIntension() {
		RequestParams params = new RequestParams();
		String url = "http://www.recruit.example:8181/v1/resume/getBase" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * All six values are put raw, so any null getter result leaves its key out of the body.
	 */
	public void submitJobIntension(Context context, JobIntensionEntity jobIntensionEntity) {

		JSONObject postObject = new JSONObject();

		try {

			postObject.put("resumeStatus", jobIntensionEntity.getResumeStatus());
			postObject.put("industryId", jobIntensionEntity.getIndustryId());
			postObject.put("jobId", jobIntensionEntity.getJobId());
			postObject.put("workProvince", jobIntensionEntity.getWorkProvince());
			postObject.put("workCity", jobIntensionEntity.getWorkCity());
			postObject.put("salaryRange", jobIntensionEntity.getSalaryRange());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = "http://www.recruit.example:8181/v1/resume/updateBase" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Sends no parameters; the reply is identified by the token.
	 */
	public void getAdvantage() {
		RequestParams params = new RequestParams();
		String url = "http://www.recruit.example:8181/v1/resume/getAdvantage" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * advantage is forced to text, while filePath is put raw and is dropped when null.
	 */
	public void saveAdvantage(Context context, JobIntensionEntity jobIntensionEntity) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("advantage", jobIntensionEntity.getAdvantage() + "");
			postObject.put("filePath", jobIntensionEntity.getFilePath());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/resume/updateAdvantage" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * All four entities must be non-null, because the log line calls getters on each of them
	 * before the JSON is built. Intention fields are always sent as text, and each of the three
	 * history groups is added as a one-element array only when its marker field is set.
	 */
	public void submitResume(Context context, JobIntensionEntity jobIntensionEntity, ServiceEntity serviceEntity,
			EducationEntity educationEntity, WorkEntity workEntity) {
		LogUtils.log("rinfo/" + jobIntensionEntity.getResumeStatus() + "," + jobIntensionEntity.getJobId() + ","
				+ jobIntensionEntity.getIndustryId() + "," + jobIntensionEntity.getWorkProvince() + ","
				+ jobIntensionEntity.getWorkCity() + "," + jobIntensionEntity.getSalaryRange() + ","
				+ jobIntensionEntity.getAdvantage() + "," + jobIntensionEntity.getFilePath() + "=====sinfo/"
				+ serviceEntity.getKeysoldierType() + "," + serviceEntity.getKeysoldierRank() + ","
				+ serviceEntity.getKeysoldierRegion() + "," + serviceEntity.getSoldierTeam() + ","
				+ serviceEntity.getSbeginDate() + "," + serviceEntity.getSendDate() + "=====einfo/"
				+ educationEntity.getSchool() + "," + educationEntity.getMajor() + "," + educationEntity.getDegreeId()
				+ "," + educationEntity.getRemark() + "," + educationEntity.getSbeginDate() + ","
				+ educationEntity.getSendDate() + ",winfo/" + workEntity.getCompanyName() + ","
				+ workEntity.getIndustryId() + "," + workEntity.getPositionName() + "," + workEntity.getRemark() + ","
				+ workEntity.getSbeginDate() + "," + workEntity.getSendDate() + "===");
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("resumeStatus", jobIntensionEntity.getResumeStatus() + "");
			postObject.put("jobId", jobIntensionEntity.getJobId() + "");
			postObject.put("industryId", jobIntensionEntity.getIndustryId() + "");
			postObject.put("workProvince", jobIntensionEntity.getWorkProvince() + "");
			postObject.put("workCity", jobIntensionEntity.getWorkCity() + "");
			postObject.put("salaryRange", jobIntensionEntity.getSalaryRange() + "");

			// A null advantage leaves the key out entirely, instead of sending "null" as the
			// unconditional fields above do.
			if (jobIntensionEntity.getAdvantage() != null) {
				postObject.put("advantage", jobIntensionEntity.getAdvantage() + "");

			}
			if (jobIntensionEntity.getFilePath() != null) {
				postObject.put("filePath", jobIntensionEntity.getFilePath() + "");

			}
			// The service group's presence hinges only on the soldier type. When it is set, the
			// other five service fields are still sent, as "null" text if they are null.
			if (serviceEntity.getKeysoldierType() != null) {
				JSONArray postJsonArray = new JSONArray();
				JSONObject postJsonObj = new JSONObject();
				postJsonObj.put("soldierType", serviceEntity.getKeysoldierType() + "");
				postJsonObj.put("soldierRank", serviceEntity.getKeysoldierRank() + "");
				postJsonObj.put("soldierTeam", serviceEntity.getSoldierTeam() + "");
				postJsonObj.put("remark", serviceEntity.getRemark() + "");
				postJsonObj.put("beginDate", serviceEntity.getSbeginDate() + "");
				postJsonObj.put("endDate", serviceEntity.getSendDate() + "");
				postJsonArray.put(postJsonObj);
				postObject.put("serviceItems", postJsonArray);
			}
			// Example: if getSchool() returns null, no "educationItems" key is sent, even if major
			// or degree are filled in.
			if (educationEntity.getSchool() != null) {
				JSONArray postJsonArray = new JSONArray();
				JSONObject postJsonObj = new JSONObject();
				postJsonObj.put("school", educationEntity.getSchool() + "");
				postJsonObj.put("major", educationEntity.getMajor() + "");
				postJsonObj.put("degree", educationEntity.getDegreeId() + "");
				postJsonObj.put("remark", educationEntity.getRemark() + "");
				postJsonObj.put("beginDate", educationEntity.getSbeginDate() + "");
				postJsonObj.put("endDate", educationEntity.getSendDate() + "");
				postJsonArray.put(postJsonObj);
				postObject.put("educationItems", postJsonArray);

			}
			// The work group is included only when a company name is set; otherwise "workItems" is
			// absent.
			if (workEntity.getCompanyName() != null) {
				JSONArray postJsonArray = new JSONArray();
				JSONObject postJsonObj = new JSONObject();
				postJsonObj.put("companyName", workEntity.getCompanyName() + "");
				postJsonObj.put("industryId", workEntity.getIndustryId() + "");
				postJsonObj.put("positionName", workEntity.getPositionName() + "");
				postJsonObj.put("remark", workEntity.getRemark() + "");
				postJsonObj.put("beginDate", workEntity.getSbeginDate() + "");
				postJsonObj.put("endDate", workEntity.getSendDate() + "");
				postJsonArray.put(postJsonObj);
				postObject.put("workItems", postJsonArray);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = "http://www.recruit.example:8181/v1/resume/updateResume" + "?token=" + MyApplication.token;
		// Unlike most data calls, the whole-resume submit reports through
		// EmptyJsonResponseHandler.
		postJson(context, entity, new EmptyJsonResponseHandler(this, url));

	}

	/**
	 * Follow and unfollow form-post the same two fields to different endpoints, with null values
	 * sent as "null".
	 */
	public void addFavorite(String followId, String type) {
		RequestParams params = new RequestParams();
		params.put("followId", followId + "");
		params.put("type", type + "");
		String url = "http://www.recruit.example:8181/v1/follow/add" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	public void cancelFavorite(String followId, String type) {
		RequestParams params = new RequestParams();
		params.put("followId", followId + "");
		params.put("type", type + "");
		String url = "http://www.recruit.example:8181/v1/follow/remove" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Posts a paged resume search as JSON. String filters are put raw, so a null filter omits its
	 * key; offset and length are always sent as JSON numbers.
	 */
	public void loadResumes(Context context, int offset, int length, String keyword, String resumeStatus,
			String workCity, String degree, String workAgeStart, String workAgeEnd, String retireDateStart,
			String retireDateEnd, String nature) {
		JSONObject postObject = new JSONObject();
		LogUtils.log("reqRalentsQuery/" + keyword + "," + resumeStatus + "," + workCity + "," + degree + ","
				+ workAgeStart + "," + workAgeEnd + "," + retireDateEnd + "," + nature + ",");
		try {
			postObject.put("keyword", keyword);
			postObject.put("resumeStatus", resumeStatus);
			postObject.put("workCity", workCity);
			postObject.put("degree", degree);
			// workAgeStart must be null or a base-10 integer string, for example "3" becomes 3.
			// Text like "3y" throws NumberFormatException, which the JSONException catch does not
			// handle, so it propagates to the caller and no request is sent.
			if (workAgeStart != null) {
				postObject.put("workAgeStart", Integer.parseInt(workAgeStart));
			} else {
				// A bare null matches only the Object overload of put, which removes the key, so
				// the body simply lacks workAgeStart.
				postObject.put("workAgeStart", null);
			}
			if (workAgeEnd != null) {
				postObject.put("workAgeEnd", Integer.parseInt(workAgeEnd));
			} else {
				postObject.put("workAgeEnd", null);
			}
			postObject.put("retireDateStart", retireDateStart);
			postObject.put("retireDateEnd", retireDateEnd);
			postObject.put("offset", offset);
			postObject.put("length", length);
			postObject.put("nature", nature);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/resume/query" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Fetches any resume by id with the caller's token.
	 */
	public void getResumeDetails(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		String url = "http://www.recruit.example:8181/v1/resume/get" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Requests the resume tied to the current token through myResume with an empty form.
	 */
	public void loadResume(String id) {
		RequestParams params = new RequestParams();
		String url = "http://www.recruit.example:8181/v1/resume/myResume" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));

	}

	/**
	 * Form-posts a resumeId to inviter/toAdd without a token.
	 */
	public void requestResumeDetail(String resumeId) {
		RequestParams params = new RequestParams();
		params.put("resumeId", resumeId + "");
		sendRequest(params, new ForwardingJsonResponseHandler(this, "http://www.recruit.example:8181/v1/inviter/toAdd"));
	}

	/**
	 * Marks a candidate as unsuitable for a job, identified by the pair of ids.
	 */
	public void postUnsuitable(String customerId, String jobId) {
		RequestParams params = new RequestParams();
		params.put("customerId", customerId + "");
		params.put("jobId", jobId + "");
		String url = "http://www.recruit.example:8181/v1/deliver/improper" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * MyApplication.customer must be non-null, because its nickname and name are read for the log
	 * and the body. customerId and jobId are put raw, while the date, address and remark are
	 * forced to text.
	 */
	public void sendInterviewInvitation(Context context, CustomersEntity customersEntity) {
		LogUtils.log(customersEntity.getCustomerId() + "," + customersEntity.getJobId() + ","
				+ customersEntity.getInterviewDate() + "," + customersEntity.getAddress() + ","
				+ customersEntity.getRemark() + "," + MyApplication.customer.getNickName());
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("customerId", customersEntity.getCustomerId());
			postObject.put("jobId", customersEntity.getJobId());
			postObject.put("interviewDate", customersEntity.getInterviewDate() + "");
			postObject.put("address", customersEntity.getAddress() + "");
			postObject.put("contacts", MyApplication.customer.getNickName() + "");
			// contactPhone is filled from the logged-in customer's getName() value.
			postObject.put("contactPhone", MyApplication.customer.getName() + "");
			postObject.put("remark", customersEntity.getRemark() + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/inviter/add" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Builds a paged job search. String filters are put raw, so nulls drop out, and offset and
	 * length go as numbers.
	 */
	public void loadPositionList(Context context, String ownerType, String keyword, String industryId, String city,
			String workAge, String degree, int offset, int length) {
		JSONObject postObject = new JSONObject();
		LogUtils.log(keyword + "," + industryId + "," + city + "," + workAge + "," + degree + ",");
		try {
			postObject.put("ownerType", ownerType);
			postObject.put("keyword", keyword);
			postObject.put("industryId", industryId);
			postObject.put("city", city);
			postObject.put("workAge", workAge);
			postObject.put("degree", degree);
			postObject.put("offset", offset);
			postObject.put("length", length);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/job/queryJob" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));

	}

	/**
	 * 根据id和ownerType查询招聘信息
	 * 
	 * @param id
	 * @param ownerType
	 */
	public void getJobDetails(String id, String ownerType) {
		// id is forced to text, while a null ownerType is simply not added to the form.
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		params.put("ownerType", ownerType);
		String url = "http://www.recruit.example:8181/v1/job/getJobInfo" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 查询指定企业发布的招聘列表
	 */
	public void getEntDetails(Context context, int ownerId, int offset, int length) {
		// ownerType is fixed to "ent", so only listings of that owner type come back for the given
		// ownerId.
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("ownerId", ownerId);
			postObject.put("ownerType", "ent");
			postObject.put("offset", offset);
			postObject.put("length", length);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/job/companyJob" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 投递简历
	 * 
	 * @param jobId
	 */
	public void deliverResume(String jobId) {
		// Submits the current user's resume to the job, with only the jobId in the form.
		RequestParams params = new RequestParams();
		params.put("jobId", jobId + "");
		String url = "http://www.recruit.example:8181/v1/deliver/deliver" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Refresh, pause and restore share one shape: a single id form field and the token in the
	 * query.
	 */
	public void refreshJob(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		String url = "http://www.recruit.example:8181/v1/job/freshJob" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));

	}

	/**
	 * 暂停招聘信息
	 * 
	 * @param id
	 */
	public void pauseJob(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		String url = "http://www.recruit.example:8181/v1/job/pauseJob" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 恢复招聘信息
	 * 
	 * @param id
	 */
	public void restoreJob(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		String url = "http://www.recruit.example:8181/v1/job/recoverJob" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}


	/**
	 * 根据发布者查询招聘列表
	 */
	public void loadPublishList(Context context, int ownerId, String ownerType, String keyword, String industryId,
			String city, String workAge, String degree, int offset, int length) {
		// Uses the same queryJob endpoint as loadPositionList but adds ownerId to narrow results
		// to one publisher. Only keyword is forced to text; other null filters are omitted.
		JSONObject postObject = new JSONObject();

		try {
			postObject.put("ownerId", ownerId);
			postObject.put("ownerType", ownerType);
			postObject.put("keyword", keyword + "");
			postObject.put("industryId", industryId);
			postObject.put("city", city);
			postObject.put("workAge", workAge);
			postObject.put("degree", degree);
			postObject.put("offset", offset);
			postObject.put("length", length);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/job/queryJob" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));

	}

	
	/**
	 * The page offset is sent as a text form field; no length is passed.
	 */
	public void requestMyPublishedJobs(int offset) {
		RequestParams params = new RequestParams();
		params.put("offset", offset + "");
		String url = "http://www.recruit.example:8181/v1/recruit/myRecruit" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));

	}

	/**
	 * offset and length arrive as Strings and are sent as JSON strings, with null becoming "null".
	 * jobId and status go as numbers, and the reply comes from unprocessedDeliver.
	 */
	public void requestResumeList(Context context, String offset, String length, int jobId, int status) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("offset", offset + "");
			postObject.put("length", length + "");
			postObject.put("jobId", jobId);
			postObject.put("status", status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/recruit/unprocessedDeliver" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Same body as requestResumeList, but posted to the processed endpoint.
	 */
	public void requestRecruitList(Context context, String offset, String length, int jobId, int status) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("offset", offset + "");
			postObject.put("length", length + "");
			postObject.put("jobId", jobId);
			postObject.put("status", status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/recruit/processed" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 发布招聘前获取发布页信息
	 */
	public void getPublishUserInfo() {
		// Sends no parameters; the token identifies the publisher whose defaults are returned.
		RequestParams params = new RequestParams();
		String url = "http://www.recruit.example:8181/v1/job/toPublish" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Every field except welfares is put raw, so null values are omitted from the posting.
	 */
	public void publishPosition(Context context, PostionPublishEntity publishEntity) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("jobId", publishEntity.getJobId());
			postObject.put("companyName", publishEntity.getCompanyName());
			postObject.put("positionName", publishEntity.getPositionName());
			postObject.put("type", publishEntity.getType());
			postObject.put("scale", publishEntity.getScale());
			postObject.put("address", publishEntity.getAddress());
			postObject.put("email", publishEntity.getEmail());
			postObject.put("name", publishEntity.getName());
			postObject.put("province", publishEntity.getProvince());
			postObject.put("city", publishEntity.getCity());
			postObject.put("industryId", publishEntity.getIndustryId());
			postObject.put("categoryId", publishEntity.getCategoryId());
			postObject.put("salaryRange", publishEntity.getSalaryRange());
			postObject.put("degree", publishEntity.getDegree());
			postObject.put("workAge", publishEntity.getWorkAge());
			postObject.put("count", publishEntity.getCount());
			// welfares is added only when it is non-null and non-empty, so an empty value never
			// reaches the server as an empty entry.
			if (publishEntity.getWelfares() != null && publishEntity.getWelfares().length() > 0) {
				postObject.put("welfares", publishEntity.getWelfares());
			}
			postObject.put("detailIntro", publishEntity.getDetailIntro());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/job/publishJob" + "?token=" + MyApplication.token;
		LogUtils.log("");
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 获取应聘列表 qz:应聘招聘列表，其他:应聘助力列表
	 * 
	 * @param type
	 */
	public void listApplies(String type) {
		// type must be non-null because equals is called on it. Exactly "qz" selects the applyJob
		// list, and any other value, including the empty string, selects applySoldier.
		RequestParams params = new RequestParams();
		String url = "";
		if (type.equals("qz")) {
			url = "http://www.recruit.example:8181/v1/mine/applyJob" + "?token=" + MyApplication.token;

		} else {
			url = "http://www.recruit.example:8181/v1/mine/applySoldier" + "?token=" + MyApplication.token;

		}
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 获取投递记录接口
	 * 
	 * @param offset
	 */
	public void listDeliverRecords(int offset) {
		// Pages through delivery records by offset alone, sent as text.
		RequestParams params = new RequestParams();
		params.put("offset", offset + "");
		String url = "http://www.recruit.example:8181/v1/deliver/deliverRecord" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 获取我收藏的助力，简历，招聘
	 * 
	 * @param type
	 *            关注类型
	 */
	public void listMyFollows(String type) {
		// type picks which follow category is listed; a null type is sent as "null".
		RequestParams params = new RequestParams();
		params.put("type", type + "");
		String url = "http://www.recruit.example:8181/v1/follow/myFollow" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 我的面试接口
	 */

	public void getInterviewList(Context context, int offset, int length) {
		// offset and length are sent as JSON strings, for example 0 and 20 become "0" and "20",
		// not numbers.
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("offset", offset + "");
			postObject.put("length", length + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = "http://www.recruit.example:8181/v1/inviter/myInterview" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 拒绝
	 * 
	 * @param id
	 * @param reason
	 */
	public void rejectInterview(String id, String reason) {
		// reason must be non-null because equals is called on it; an empty reason leaves the field
		// out of the form altogether.
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		if (!reason.equals("")) {
			params.put("reason", reason + "");
		}
		String url = "http://www.recruit.example:8181/v1/inviter/refuse" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 确定
	 * 
	 * @param id
	 * @param reason
	 */
	public void acceptInterview(String id, String reason) {
		// Form-posts the invitation id to the confirm endpoint with the token in the query.
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		String url = "http://www.recruit.example:8181/v1/inviter/confirm" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 我的邀约接口
	 */

	public void requestMyInvites(Context context, int offset, int length) {
		// Same paging body as getInterviewList, with numbers sent as strings, but posted to
		// myInvite.
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("offset", offset + "");
			postObject.put("length", length + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/inviter/myInvite" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Fetches one invitation's detail by id.
	 */
	public void requestInviteDetail(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		String url = "http://www.recruit.example:8181/v1/inviter/myDetailInvite" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 查询我的资质申请单据
	 */
	public void requestMyConsults() {
		// Lists the current user's applications through an empty form keyed only by the token.
		RequestParams params = new RequestParams();
		String url = "http://www.recruit.example:8181/v1/consult/myConsult" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 获取资质申请单
	 * 
	 * @param id
	 *            申请单id
	 */
	public void fetchConsult(String id) {
		// Fetches one application by id with the token in the query.
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		String url = "http://www.recruit.example:8181/v1/consult/getConsult" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 
	 * 添加资质申请单
	 * 
	 * @param b
	 */
	public void publishConsult(Context context, ConsultEntity b) {
		// finance and industryId are put raw and drop out when null; every other field is forced
		// to text, so a missing question arrives as "null".
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("name", b.getName() + "");
			postObject.put("finance", b.getFinance());
			postObject.put("schedule", b.getSchedule() + "");
			postObject.put("industryId", b.getIndustryId());
			postObject.put("province", b.getProvince() + "");
			postObject.put("city", b.getCity() + "");
			postObject.put("contacts", b.getContacts() + "");
			postObject.put("contactPhone", b.getContactPhone() + "");
			postObject.put("contactEmail", b.getContactEmail() + "");
			postObject.put("introduce", b.getIntroduce() + "");
			postObject.put("question", b.getQuestion() + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/consult/addConsult" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 
	 * 修改资质申请单
	 * 
	 * @param b
	 */
	public void updateConsult(Context context, ConsultEntity b) {
		// Same body as publishConsult plus the raw id, posted to editConsult; a null id would
		// leave the key out.
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("id", b.getId());
			postObject.put("name", b.getName() + "");
			postObject.put("finance", b.getFinance());
			postObject.put("schedule", b.getSchedule() + "");
			postObject.put("industryId", b.getIndustryId());
			postObject.put("province", b.getProvince() + "");
			postObject.put("city", b.getCity() + "");
			postObject.put("contacts", b.getContacts() + "");
			postObject.put("contactPhone", b.getContactPhone() + "");
			postObject.put("contactEmail", b.getContactEmail() + "");
			postObject.put("introduce", b.getIntroduce() + "");
			postObject.put("question", b.getQuestion() + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/consult/editConsult" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Content paging sends offset and length as strings and type raw, and the URL carries no
	 * token.
	 */
	public void loadList(Context context, int offset, int length, String type) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("offset", offset + "");
			postObject.put("length", length + "");
			postObject.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/content/query";
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Unlike loadList, the detail request does carry the token.
	 */
	public void loadDetail(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		String url = "http://www.recruit.example:8181/v1/content/getContent" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Both values are put raw, so a null remark means the body has no remark key.
	 */
	public void submitComment(Context context, String entityId, String remark) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("entityId", entityId);
			postObject.put("remark", remark);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = "http://www.recruit.example:8181/v1/content/comment" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Comment paging posts entityId raw with offset and length as strings, and sends no token.
	 */
	public void requestComments(Context context, String entityId, int offset, int length) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("entityId", entityId);
			postObject.put("offset", offset + "");
			postObject.put("length", length + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = "http://www.recruit.example:8181/v1/content/queryComment";
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 获取隐私信息
	 */
	public void fetchPrivacySettings() {
		// Sends no parameters; the token selects whose privacy settings come back.
		RequestParams params = new RequestParams();
		String url = "http://www.recruit.example:8181/v1/setting/getPrivacy" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * 设置简历可见范围
	 * 
	 * @param display
	 */

	public void setResumeDisplay(String display) {
		// A null display is not added to the form, so the request then carries only the token.
		RequestParams params = new RequestParams();
		params.put("display", display);
		String url = "http://www.recruit.example:8181/v1/setting/resumeDisplay" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	public void fetchNotifySettings() {
		RequestParams params = new RequestParams();
		String url = "http://www.recruit.example:8181/v1/setting/getMsgNotify" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Sends all four notify flags as returned by the entity's getters; any that are null are
	 * omitted.
	 */
	public void updateMsgNotify(Context context, SystemNotityEntity systemNotityEntity) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("chatNotify", systemNotityEntity.getChatNotify());
			postObject.put("systemNotify", systemNotityEntity.getSystemNotify());
			postObject.put("assistNotify", systemNotityEntity.getAssistNotify());
			postObject.put("articleNotify", systemNotityEntity.getArticleNotify());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/setting/setMsgNotify" + "?token=" + MyApplication.token;
		postJson(context, entity, new ForwardingJsonResponseHandler(this, url));

	}

	/**
	 * logo is always sent as an empty string alongside the new nickname, and the token argument is
	 * used in place of MyApplication.token.
	 */
	public void changeNickName(Context context, String nickName, String token) {
		JSONObject postObject = new JSONObject();
		try {
			postObject.put("nickName", nickName);
			postObject.put("logo", "");
		} catch (JSONException e) {

			e.printStackTrace();
		}
		StringEntity entity = null;

		try {
			entity = new StringEntity(postObject.toString(), "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = "http://www.recruit.example:8181/v1/customer/update.json" + "?token=" + token;
		postJson(context, entity, new EmptyJsonResponseHandler(this, url));

	}

	/**
	 * A File in RequestParams makes the post a multipart upload. The URL carries only dataType and
	 * no token.
	 */
	public void uploadFile(File file, String dataType) {

		RequestParams params = new RequestParams();
		try {
			params.put("file", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/file/upload" + "?dataType=" + dataType;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * Same multipart upload as uploadFile, but to verifyIdentity, with both the token and dataType
	 * in the query.
	 */
	public void verifyIdentity(File file, String dataType) {

		RequestParams params = new RequestParams();
		try {
			params.put("file", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		String url = "http://www.recruit.example:8181/v1/auth/verifyIdentity" + "?token=" + MyApplication.token
				+ "&dataType=" + dataType;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	public void uploadAvatar(File file) {

		RequestParams params = new RequestParams();
		try {
			// width and height are added after the file inside the same try. If the file is
			// missing, the exception skips all three, and an empty form is posted.
			params.put("imageFile", file);
			params.put("width", "300");
			params.put("height", "300");

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Replies go to LoggingRelay rather than the forwarding handler used by the other uploads.
		sendRequest(params, new LoggingRelay(this, "http://www.recruit.example:8181/v1/file/uploadWithThumb.json"));
	}

	/**
	 * Form-posts userName, forced to text, with the token in the query.
	 */
	public void getMyInfo(String userName) {
		RequestParams params = new RequestParams();
		params.put("userName", userName + "");
		String url = "http://www.recruit.example:8181/v1/customer/myInfo" + "?token=" + MyApplication.token;
		sendRequest(params, new ForwardingJsonResponseHandler(this, url));
	}

	/**
	 * The URL is taken from the handler, so the address requested and the address later reported
	 * to the callback are always the same string.
	 */
	private void sendRequest(RequestParams params, JsonResponseHandler handler) {
		// Only form requests pass through logRequest; JSON posts via postJson are not logged here.
		logRequest(handler.url, params);
		httpClient.post(handler.url, params, handler);
	}

	private void postJson(Context context, StringEntity entity, JsonResponseHandler handler) {

		// Sends the body with an application/json content type. The library also registers the
		// request under context, which lets requests be cancelled per context.
		httpClient.post(context, handler.url, entity, "application/json", handler);

	}

	/**
	 * Logs only the part before the first '?', so query values such as the token never appear in
	 * the "net" log.
	 */
	protected void logRequest(String url, RequestParams params) {
		// 只记录接口路径，不记录令牌和请求参数
		String path = "" + url;
		int queryStart = path.indexOf('?');
		if (queryStart >= 0) {
			path = path.substring(0, queryStart);
		}
		Log.i("net", path);
	}

	/**
	 * Builds a fallback message from a status code. For example, 500 gives "错误：500 服务器返回错误", 702
	 * gives "错误：702 网络错误", and any other code, such as 404, gives just "错误：404 " with a trailing
	 * space.
	 */
	private String buildErrorMessage(int errType) {
		StringBuilder sb = new StringBuilder("错误：" + errType + " ");
		switch (errType) {
		case 702:
			sb.append("网络错误");
			break;
		case 500:
			sb.append("服务器返回错误");
			break;
		}
		return sb.toString();
	}

	/**
	 * A non-static inner class, so each instance reaches the enclosing client's callback and
	 * buildErrorMessage. Subclasses decide what happens when a status of 200 arrives, and
	 * everything else is handled uniformly here.
	 */
	protected abstract class JsonResponseHandler extends JsonHttpResponseHandler {
		/**
		 * Set once in the constructor and read both to send the request and to label every
		 * callback result.
		 */
		String url;

		JsonResponseHandler(String url) {
			super();
			this.url = url;
		}

		/**
		 * Called only when the body's status is 200, and it receives the whole response object,
		 * not just a data field.
		 */
		abstract public void handleSuccess(JSONObject response);

		/**
		 * Only the JSONObject form of success is overridden; other success forms are left to the
		 * library's defaults.
		 */
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			// Prints the path with the query removed. optInt yields 0 when status is absent, so
			// the print itself never throws.
			System.out.println(url.split("\\?")[0] + " " + response.optInt("status"));
			try {

				// getInt throws when status is missing or not numeric, which routes to the 701
				// branch below; org.json also accepts a numeric string, so "200" counts as 200.
				int status = response.getInt("status");
				String desc = response.optString("desc");

				switch (status) {
				case 200:

					handleSuccess(response);
					break;
				default:
					// When the server sends no desc, optString returns the empty string and a
					// generic text is built from the status, so a body of {"status":500} reports
					// "错误：500 服务器返回错误".
					if ("".equals(desc) || desc == null) {
						desc = buildErrorMessage(status);
					}
					// Every non-200 status, successful HTTP or not, reaches the caller through
					// this one path with the URL attached.
					callback.onResult(status, url, desc);

				}

			} catch (JSONException e) {
				e.printStackTrace();
				System.out.println("请求失败================");
				// 701 marks a reply whose status could not be read, and no description is given.
				callback.onResult(701, url, null);
			}
		}

		/**
		 * The String form handles failures whose body arrived as plain text. Like the two
		 * overloads below, it reports 702 with a null description before deferring to the
		 * library's default handling.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			callback.onResult(702, url, null);
			super.onFailure(statusCode, headers, responseString, throwable);
			System.out.println("statuscode" + statusCode + "===" + throwable.toString());
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			// The JSONObject error body is not examined, so any server detail it holds never
			// reaches the callback.
			callback.onResult(702, url, null);
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
			// Same reporting as the other failure forms, for error bodies that parse as a JSON
			// array.
			callback.onResult(702, url, null);
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}

	}
}

package com.dalnobex.recruit.activity.my;

import com.dalnobex.recruit.AppTestCase;

/** Defaults of the job seeker's "mine" tests: the seeker and the jobs they deal with. */
public abstract class SeekerTestCase extends AppTestCase {

	/** A job seeker (a sergeant retired in 2013) with a submitted resume, logged in; answers his phone. */
	static String seeker() throws Exception {
		return seeker("zhanshi", "5", 2013, null);
	}

	/** Publishes a job of 华安保安公司 in Shenzhen as the logged-in account; answers its id. */
	static int publish(String position) throws Exception {
		return publish("华安保安公司", position, "440300", 4);
	}
}

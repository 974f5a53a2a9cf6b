// Stands in for Universal-Image-Loader's FailReason under the shortened name the app calls;
// a copy of the real com.nostra13.universalimageloader.core.assist.FailReason 1.9.5 it is made from.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 extends FailReason {

	public b_2(FailReason reason) {
		super(reason.getType(), reason.getCause());
	}
}

// Stands in for Universal-Image-Loader's QueueProcessingType under the shortened name the app calls;
// each constant carries the real com.nostra13.universalimageloader.core.assist.QueueProcessingType 1.9.5.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum g {
	LIFO(QueueProcessingType.LIFO);

	public final QueueProcessingType type;

	g(QueueProcessingType type) {
		this.type = type;
	}
}

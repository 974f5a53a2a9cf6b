// Stands in for Universal-Image-Loader's DisplayImageOptions (and its Builder as a_2) under the shortened
// names the app calls; holds and builds the real com.nostra13.universalimageloader.core.DisplayImageOptions 1.9.5.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {

	final DisplayImageOptions options;

	c_2(DisplayImageOptions options) {
		this.options = options;
	}

	public static class a_2 {

		private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

		public a_2 a(int imageRes) {
			builder.showImageOnLoading(imageRes);
			return this;
		}

		public a_2 b(int imageRes) {
			builder.showImageForEmptyUri(imageRes);
			return this;
		}

		public a_2 c(int imageRes) {
			builder.showImageOnFail(imageRes);
			return this;
		}

		public a_2 a(boolean cacheInMemory) {
			builder.cacheInMemory(cacheInMemory);
			return this;
		}

		public a_2 b(boolean cacheOnDisk) {
			builder.cacheOnDisk(cacheOnDisk);
			return this;
		}

		public c_2 a() {
			return new c_2(builder.build());
		}
	}
}

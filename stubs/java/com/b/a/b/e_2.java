// Stands in for Universal-Image-Loader's ImageLoaderConfiguration (and its Builder as a_2) under the shortened
// names the app calls; holds and builds the real com.nostra13.universalimageloader.core.ImageLoaderConfiguration 1.9.5.
package com.b.a.b;

import android.content.Context;

import com.b.a.b.a.g;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class e_2 {

	final ImageLoaderConfiguration configuration;

	e_2(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	public static class a_2 {

		private final ImageLoaderConfiguration.Builder builder;

		public a_2(Context context) {
			builder = new ImageLoaderConfiguration.Builder(context);
		}

		public a_2 a(c_2 options) {
			builder.defaultDisplayImageOptions(options.options);
			return this;
		}

		public a_2 a(int threadPriority) {
			builder.threadPriority(threadPriority);
			return this;
		}

		public a_2 a() {
			builder.denyCacheImageMultipleSizesInMemory();
			return this;
		}

		public a_2 a(com.b.a.a.a.b.c_2 fileNameGenerator) {
			builder.diskCacheFileNameGenerator(fileNameGenerator);
			return this;
		}

		public a_2 a(g type) {
			builder.tasksProcessingOrder(type.type);
			return this;
		}

		public e_2 b() {
			return new e_2(builder.build());
		}
	}
}

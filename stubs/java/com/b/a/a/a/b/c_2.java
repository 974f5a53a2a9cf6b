// Stands in for Universal-Image-Loader's Md5FileNameGenerator under the shortened name the app calls;
// it is the real com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator 1.9.5.
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c_2 extends Md5FileNameGenerator {
}

package com.dalnobex.recruit;

/**
 * Mutable static search, paging and screen-size state shared across the app. Each field keeps its
 * default until code elsewhere assigns it.
 */
public class AppConfig {
	public static String cityCode = "0";
	public static String cityName = "";
	public static String provinceCode="0";
	public static String provinceName = "";
	
	public static int screenHeight = 0;
	public static int screenWidth = 0;
	/**
	 * This is a String, while the other paging counters are ints, so callers must parse it before
	 * doing arithmetic with it.
	 */
	public static String pageSize = "70";
	public static int currentPage = 1;
	public static int orderType = 0;
	public static int pageStep = 1;
	
	public static String keyword = "";
	public static String searchArea = "";
	public static String searchSalary = "";
	public static String searchDegree = "";
	public static String searchWorkAge = "";
}

/*
 * Public-field model of a news list result: a status flag, two key strings and a list of Data
 * items, each carrying two lists of Img records.
 */
package com.renlabex.cms.ad.upload.model;

import java.util.List;

public class EasternNewsEntity {

	// 1:正常,2:没数据
	public int stat = 1;

	// 得到结果集的类型.
	public String endkey = "";
	// 得到近期时间集的类型.
	public String newkey = "";

	public List<Data> data;

	/**
	 * Data and Img are non-static inner classes, so every instance needs an enclosing
	 * EasternNewsEntity to be created.
	 */
	public class Data {
		public String id;
		public String topic;
		public int hotnews; // [1是,2不是]
		public String type;
		public String url;
		public String ts;
		public String rowkey;
		public String source;
		public int isrecom;
		public int isvideo;

		public String pk; // userID[用户认证id]

		public List<Img> lbimg;
		public List<Img> miniimg;
		public int miniimg_size; // 图片个数
	}

	public class Img {
		public String src;
		public String imgwidth;
		public String imgheight;
	}
}

/*
 * Holds the full details of one video as String fields with getters and setters, plus a list of
 * comments. It carries the same price, author, count and flag fields as the picture details
 * holder. It adds the extra link fields, sign and way, and it has no ratio field. Setters store
 * what they receive without checks, so unset values read back as null.
 */
package com.um.umei.bean;

import java.util.List;

public class VideoDetailsBean {
	/**
	 * Text, so it must be parsed before it is compared with priceLimit.
	 */
	private String price;  // 价格
	private String authName; //作者名
	private String photo;
	/**
	 * This flag and the isGz, isDz and isSc flags are strings, so callers compare text and not
	 * booleans.
	 */
	private String isBuy;   //是否购买
	/**
	 * Kept apart from commentCount, which has the same label, so the two can disagree if only one
	 * is set.
	 */
	private String plCount;  //评论数量
	private String dzCount;  //点赞数量
	private String id;
	private String isGz; //是否关注
	private String isDz; //是否点赞
	private String isSc; //是否收藏
	private String title;
	private String url;
	private String priceLimit;
	private String scCount;
	private String llCount;
	private String createDate;//上传日期
	private String commonUrl;
	private String purl;
	private String adurl;
	/**
	 * Stored apart from signName, and each has its own accessors.
	 */
	private String sign;//标签
	/**
	 * Independent of plCount, with its own getter and setter near the end of the class.
	 */
	private String commentCount;//评论数量
	private String authId;
	private String signName;
	private String commonPUrl;
	/**
	 * A free String with no set of allowed values enforced here.
	 */
	private String way;//付费方式
	/**
	 * The getter hands back the same list object passed to the setter, so changes made through
	 * either reference show in this bean.
	 */
	private List<CommentBean> commentList;

	public String getAuthId() {
		return authId;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSignName() {
		return signName;
	}

	public void setSignName(String signName) {
		this.signName = signName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAuthName() {
		return authName;
	}

	public void setAuthName(String authName) {
		this.authName = authName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getIsGz() {
		return isGz;
	}

	public void setIsGz(String isGz) {
		this.isGz = isGz;
	}

	public String getIsDz() {
		return isDz;
	}

	public void setIsDz(String isDz) {
		this.isDz = isDz;
	}

	public String getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(String isBuy) {
		this.isBuy = isBuy;
	}

	public String getPlCount() {
		return plCount;
	}

	public void setPlCount(String plCount) {
		this.plCount = plCount;
	}

	public String getDzCount() {
		return dzCount;
	}

	public void setDzCount(String dzCount) {
		this.dzCount = dzCount;
	}

	public String getPriceLimit() {
		return priceLimit;
	}

	public void setPriceLimit(String priceLimit) {
		this.priceLimit = priceLimit;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getWay() {
		return way;
	}

	public void setWay(String way) {
		this.way = way;
	}

	public String getScCount() {
		return scCount;
	}

	public void setScCount(String scCount) {
		this.scCount = scCount;
	}

	public String getLlCount() {
		return llCount;
	}

	public void setLlCount(String llCount) {
		this.llCount = llCount;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCommonUrl() {
		return commonUrl;
	}

	public void setCommonUrl(String commonUrl) {
		this.commonUrl = commonUrl;
	}

	public String getPurl() {
		return purl;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}

	public String getAdurl() {
		return adurl;
	}

	public void setAdurl(String adurl) {
		this.adurl = adurl;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getIsSc() {
		return isSc;
	}

	public void setIsSc(String isSc) {
		this.isSc = isSc;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getCommonPUrl() {
		return commonPUrl;
	}

	public void setCommonPUrl(String commonPUrl) {
		this.commonPUrl = commonPUrl;
	}

	public List<CommentBean> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CommentBean> commentList) {
		this.commentList = commentList;
	}


}

/*
 * Holds the details of one picture as plain fields with getters and setters. Every value except
 * the comment list is a String, including the price, the counts and the yes/no flags, so callers
 * must parse them. Setters store exactly what they get and nothing is validated or converted, so
 * each getter returns null until its field is set.
 */
package com.um.umei.bean;

import java.util.List;

public class PictureDetailsBean {
	/**
	 * Kept as text, so any arithmetic or comparison with priceLimit needs parsing first.
	 */
	private String price;  // 价格
	private String authName; //作者名
	private String photo;
	/**
	 * This and the isGz, isDz and isSc flags are strings, so callers compare their text and do not
	 * test a boolean.
	 */
	private String isBuy;   //是否购买
	/**
	 * Separate from commentCount, which carries the same label, so setting one never updates the
	 * other.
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
	/**
	 * Stored as a String, so callers must parse it before using it as a number.
	 */
	private String ratio;
	private String commonUrl;
	/**
	 * Independent of plCount and has its own accessor pair.
	 */
	private String commentCount;//评论数量
	private String authId;
	private String signName;
	/**
	 * The getter returns the same list object the setter received. Changes made through either
	 * reference show in this bean.
	 */
	private List<CommentBean> commentList;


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

	public String getRatio() {
		return ratio;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public String getCommonUrl() {
		return commonUrl;
	}

	public void setCommonUrl(String commonUrl) {
		this.commonUrl = commonUrl;
	}

	public String getIsSc() {
		return isSc;
	}

	public void setIsSc(String isSc) {
		this.isSc = isSc;
	}

	/**
	 * The matching setter sits below the authId accessors and not next to this getter.
	 */
	public String getCommentCount() {
		return commentCount;
	}

	public String getAuthId() {
		return authId;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public List<CommentBean> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CommentBean> commentList) {
		this.commentList = commentList;
	}

}

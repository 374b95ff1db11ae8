/*
 * Mutable holder for one promoted app's details: display name, package, version name and code,
 * size, a key, and the forward, download and exposure-report URLs. Every value is a String with a
 * plain getter and setter and no checks, so any field may be null.
 */
package com.telvolor.common.ad.dsp;

public class DiversionDetail {
	/**
	 * Field names keep their underscores, and the accessors follow them, as in getApp_name and
	 * setApp_name.
	 */
	private String app_name;     //应用名
	private String package_name;//包名
	private String app_version;    //版本名
	private String app_size;    //大小
	/**
	 * Stored as a String and not a number, so nothing here parses or compares version codes.
	 */
	private String version_code;//版本code
	private String secret_key;    //提供商提供的接口参数
	private String forward_url;    //要转化的链接
	private String download_url;	//下载地址
	private String track_url;	//曝光上报地址

	public String getApp_name() {
		return app_name;
	}

	public String getApp_size() {
		return app_size;
	}

	public String getApp_version() {
		return app_version;
	}

	public String getDownload_url() {
		return download_url;
	}

	public String getForward_url() {
		return forward_url;
	}

	public String getPackage_name() {
		return package_name;
	}

	public String getSecret_key() {
		return secret_key;
	}

	public String getTrack_url() {
		return track_url;
	}

	public String getVersion_code() {
		return version_code;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public void setApp_size(String app_size) {
		this.app_size = app_size;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public void setForward_url(String forward_url) {
		this.forward_url = forward_url;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setSecret_key(String secret_key) {
		this.secret_key = secret_key;
	}

	public void setTrack_url(String track_url) {
		this.track_url = track_url;
	}

	public void setVersion_code(String version_code) {
		this.version_code = version_code;
	}
}

/*
 * Mutable record for one diversion ad, with a plain getter and setter per field and no validation.
 * It nests a DiversionDetail for the promoted app, a Material, a DspSafeDetail and a list of
 * websites. The int and Integer fields behave differently: the three Integer fields stay null when
 * unset, while duration, diversion_type and isSafe default to 0.
 */
package com.telvolor.common.ad.dsp;

import java.util.List;

public class DspDiversionAdModel {

	private String id;
	private String advert_type;
	private int duration;
	/**
	 * ceil_hour, ceil_day and show_interval are boxed, so unboxing a null one in caller code
	 * throws NullPointerException.
	 */
	private Integer ceil_hour;
	private Integer ceil_day;
	private Integer show_interval;
	private String pve_cur;
	private List<String> websites;
	private int diversion_type;
	private String ad_source_detail;
	private Material material ;
	private String resourceId;
	private DiversionDetail diversion_detail;
	private String scene_name;
	/**
	 * The field name does not match its type name, and the accessors follow the field name, as in
	 * getDune_safe_detail.
	 */
	private DspSafeDetail dune_safe_detail;
	/**
	 * Stored as an int and not a boolean, so any number is kept. It reads 0 when never set.
	 */
	private int isSafe;

	public String getAd_source_detail() {
		return ad_source_detail;
	}

	public String getAdvert_type() {
		return advert_type;
	}

	public Integer getCeil_day() {
		return ceil_day;
	}

	public Integer getCeil_hour() {
		return ceil_hour;
	}

	public DiversionDetail getDiversion_detail() {
		return diversion_detail;
	}

	public int getDiversion_type() {
		return diversion_type;
	}

	public DspSafeDetail getDune_safe_detail() {
		return dune_safe_detail;
	}

	public int getDuration() {
		return duration;
	}

	public String getId() {
		return id;
	}

	public int getIsSafe() {
		return isSafe;
	}

	public Material getMaterial() {
		return material;
	}

	public String getPve_cur() {
		return pve_cur;
	}

	public String getResourceId() {
		return resourceId;
	}

	public String getScene_name() {
		return scene_name;
	}

	public Integer getShow_interval() {
		return show_interval;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this model.
	 */
	public List<String> getWebsites() {
		return websites;
	}

	public void setAd_source_detail(String ad_source_detail) {
		this.ad_source_detail = ad_source_detail;
	}

	public void setAdvert_type(String advert_type) {
		this.advert_type = advert_type;
	}

	public void setCeil_day(Integer ceil_day) {
		this.ceil_day = ceil_day;
	}

	public void setCeil_hour(Integer ceil_hour) {
		this.ceil_hour = ceil_hour;
	}

	public void setDiversion_detail(DiversionDetail diversion_detail) {
		this.diversion_detail = diversion_detail;
	}

	public void setDiversion_type(int diversion_type) {
		this.diversion_type = diversion_type;
	}

	public void setDune_safe_detail(DspSafeDetail dune_safe_detail) {
		this.dune_safe_detail = dune_safe_detail;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsSafe(int isSafe) {
		this.isSafe = isSafe;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public void setPve_cur(String pve_cur) {
		this.pve_cur = pve_cur;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public void setScene_name(String scene_name) {
		this.scene_name = scene_name;
	}

	public void setShow_interval(Integer show_interval) {
		this.show_interval = show_interval;
	}

	/**
	 * Keeps the caller's list reference without copying it.
	 */
	public void setWebsites(List<String> websites) {
		this.websites = websites;
	}
}

/*
 * A serializable bean describing one offered app version: its kind, version string, size,
 * description lines and download address. All of these are set and read through plain accessors.
 */
package com.galvorix.mobile.yoomath.bean.checkversion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新版本信息; type "FORCE" means the upgrade is mandatory.
 */
public class VersionInfo implements Serializable {

	private String type;
	private String version;
	/**
	 * The size is kept as text in whatever form it is given, not as a number of bytes.
	 */
	private String size;
	/**
	 * Starts as an empty list, so callers can iterate over it before any description is set;
	 * setDescription replaces the list itself rather than its contents.
	 */
	private List<String> description = new ArrayList<String>();
	private String downloadUrl;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public List<String> getDescription() {
		return description;
	}

	public void setDescription(List<String> description) {
		this.description = description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}

/*
 * A serializable result pairing an upgrade flag with the details of the offered version; both are
 * set and read through plain accessors.
 */
package com.galvorix.mobile.yoomath.bean.checkversion;

import java.io.Serializable;

/**
 * 版本检查结果: whether a newer version exists, and that version.
 */
public class CheckVersionRet implements Serializable {

	private boolean upgrade;
	/**
	 * Starts as an empty VersionInfo, so getVersion returns an object rather than null until
	 * setVersion replaces it.
	 */
	private VersionInfo version = new VersionInfo();

	public boolean isUpgrade() {
		return upgrade;
	}

	public void setUpgrade(boolean upgrade) {
		this.upgrade = upgrade;
	}

	public VersionInfo getVersion() {
		return version;
	}

	public void setVersion(VersionInfo version) {
		this.version = version;
	}
}

/*
 * Serializable holder pairing a package name with a display name; the constructor sets both and
 * leaves isInstall false.
 */
package com.belnelin.cdy.entity.packageInfo;

import java.io.Serializable;

public class PackAgeInfo  implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name;
    public String packageName;
    public boolean isInstall;

    //构造函数
    public PackAgeInfo(String packageName, String name2) {
        super();
        this.packageName = packageName;
        this.name = name2;
    }
}

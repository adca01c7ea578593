/*
 * Serializable holder for a display name and an install flag, both set by the constructor; it
 * carries no package name.
 */
package com.belnelin.cdy.entity.packageInfo;

import java.io.Serializable;

public class PackAgeNoInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public boolean isInstall;

    public PackAgeNoInfo(boolean isInstall, String name2) {
        super();
        this.isInstall = isInstall;
        this.name = name2;
    }
}

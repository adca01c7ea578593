/*
 * Empty FileProvider subclass; all its behavior comes from the support library's FileProvider.
 */
package com.belnelin.cdy.provider;

import android.support.v4.content.FileProvider;

public class GdtProvider extends FileProvider {
}

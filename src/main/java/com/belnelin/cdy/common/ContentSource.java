/*
 * Declares no members of its own and only extends BetConstants.
 */
package com.belnelin.cdy.common;

public interface ContentSource extends BetConstants {

}

/*
 * Static ad identifiers. The two post ids are built from pageId, an underscore and a suffix when
 * the class loads, so a later change to pageId does not reach them.
 */
package com.seldenex.photo.unseen;

public class AdIds {
	public static String appIdPrimary = "YOUR_APP_ID_1";
    public static String appIdSecondary = "YOUR_APP_ID_2";
    public static String pageId = "YOUR_PAGE_ID";

    public static String firstPostId = pageId + "_" + "YOUR_PLACEMENT_ID_1";
    public static String secondPostId = pageId + "_" + "YOUR_PLACEMENT_ID_2";

}

/*
 * Plain record of one image's id, creation date, paths and names.
 */
package com.cylalio.instamagazine.collage.others;

public class ImageParentItem
{
	public String _id;
	public String dateCreated;
	public String path;
	public String thumbPath;
	public String fileName;
	public String folderName;
}

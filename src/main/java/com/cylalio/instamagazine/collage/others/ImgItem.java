/*
 * Plain record for one image: id, creation date, full and thumbnail paths, and names.
 */
package com.cylalio.instamagazine.collage.others;

public class ImgItem
{
	public String _id;
	public String dateCreated;
	public String fullImagePath;
	public String thumbNailPath;
	public String imageName;
	public String folderName;
}

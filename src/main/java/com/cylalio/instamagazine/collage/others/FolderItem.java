/*
 * Holds a folder name with two lists of image records, both starting empty.
 */
package com.cylalio.instamagazine.collage.others;

import java.util.ArrayList;

public class FolderItem
{
	public String name;
	public ArrayList<ImgItem> imagesPath = new ArrayList<>();
	public ArrayList<ImageParentItem> imagesParentPath = new ArrayList<>();
}

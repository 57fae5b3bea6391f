package com.ge.med.ptk.utilities;

import com.ge.med.ptk.laf.Utilities;

import java.awt.Component;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Miscellaneous general utility methods within ptk. */

public class PtkUtilities
{
	public static void main(String[] argv)
	{
		VersionStamp.handleVersionQuery(argv,"@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|exampleuser)");
	}
	
	/** Tokenize a string for a given set of token separation characters. 
		@param s The string to tokenize.
		@param separators The characters to use as separators.
		@return An array of the tokens. */
	private static String[] tokenize(String s, String separators)
	{
		StringTokenizer tk = new StringTokenizer(s,separators);
		String[] tokens = new String[tk.countTokens()];
		for (int i=0;i<tokens.length;i++)
			tokens[i] = tk.nextToken();
		return tokens;
	}
	
	/** The path used when locating images. This is set to the value of the property ptk.imagePath.
		Each element of the java array, separated by the colon character, is searched, in order,
		until one of them can be found. image paths must be absolute. */
	private static Vector imagePath_;
	
	static
	{
		try
		{
			setImagePath(System.getProperty("ptk.imagePath",""));
		} catch (Exception e) {
			imagePath_ = new Vector();
		}
	}
	
	/**Sets the image path search sequqence.
	@param path The path that sets the search order. Separators are the colon (:) character. */
	public static void setImagePath(String path)
	{
		imagePath_ = new Vector();
		if (path==null)
			return;
		StringTokenizer tk = new StringTokenizer(path,":");
		while (tk.hasMoreTokens())
			appendImagePath(tk.nextToken());
	}
	
	/**Append to the image path. All paths are absolute.
	 Set in the property ptk.imagePath. Separators are the colon (:)
	 character. Elements set in this method are used last to resolve image requests.
	@param s The path to append.
	*/
	public static void appendImagePath(String s)
	{
		if (!s.endsWith("/"))
			s += "/";
		imagePath_.addElement(s);
	}
	
	/**Prepend to the image path. All paths are absolute.
	 Set in the property ptk.imagePath. Separators are the colon (:)
	 character. Elements set in this method are used first to resolve image requests.
	@param s The path to prepend.
	*/
	public static void prependImagePath(String s)
	{
		if (!s.endsWith("/"))
			s += "/";
		imagePath_.insertElementAt(s,0);
	}
	
	/** Scale an image to the monitor scale (Utilities.monitor()).
		@param image The original image. The new scaled image is created in memory. 
		@return The new image. */
	public static BufferedImage getScaledImage(Image image)
	{
		BufferedImage bi = PtkUtilities.getImage(image);
		if (bi==null || Utilities.monitor(1.0)==1.0) return bi;
		return new AffineTransformOp(
			AffineTransform.getScaleInstance(
				(double)Utilities.monitor(bi.getWidth())/bi.getWidth(),
				(double)Utilities.monitor(bi.getHeight())/bi.getHeight())
				,AffineTransformOp.TYPE_BILINEAR).filter(bi,(BufferedImage)null);
	}
	
	/** Gets a BufferedImage for an Image. 
		@param image The image to copy.
		@return A new BufferdImage. */
	public static BufferedImage getImage(Image image)
	{
		if (image==null) return null;
		if (image instanceof BufferedImage) return (BufferedImage)image;
		int iw = image.getWidth(null);
		int ih = image.getHeight(null);
		
		if (iw>0&&ih>0)
		{
			BufferedImage bi = new BufferedImage(iw,ih,BufferedImage.TYPE_INT_ARGB);
			bi.getGraphics().drawImage(image,0,0,null);
			return bi;
		} else return null;
	}
	
	/** Returns the image scaled by the monitor for the requested resource-path. File
		reads are satisfied using internally managed search sequences.
		@param path The absolute path for the requested file excluding the inital /. 
		@return The image. */
	public static BufferedImage getScaledImage(String path)
	{
		return getScaledImage(getImage(path));
	}
	/** Returns the image for the requested resource-path. File reads are satisfied using
		internally managed search sequences.
		@param path The absolute path for the requested file excluding the initial /.
		@return The image. */
	public static BufferedImage getImage(String path)
	{
		BufferedImage image;
		if ((image=findImage(path))!=null) return image;
		for (int i=0;i<imagePath_.size();i++)
		{
			if ((image=findImage(((String)imagePath_.elementAt(i))+path))!=null)
				return image;
		}
		return null;
	}
	
	/** Find an image for a given absolute path. 
		@return The image. */
	public static java.awt.image.BufferedImage findImage(String path)
	{
		if (path==null) return null;
		URL resource = ClassLoader.getSystemResource(path);
		Image image = ((resource==null)?
			/*Not found, see if it can be located locally via path*/
			new ImageIcon(path):
			/*Found in a jar or resource path*/
			new ImageIcon(resource)).getImage();
		if (image instanceof BufferedImage) return (BufferedImage)image;
		
		int iw = image.getWidth(null);
		int ih = image.getHeight(null);
		
		if (iw>0&&ih>0)
		{
			BufferedImage bi = new BufferedImage(iw,ih,BufferedImage.TYPE_INT_ARGB);
			bi.getGraphics().drawImage(image,0,0,null);
			return bi;
		} else return null;
	}
	
	public static BufferedImage getImage(Icon icon)
	{
		if (icon==null) return null;
		int iw = icon.getIconWidth();
		int ih = icon.getIconHeight();
		
		if (iw>0&&ih>0)
		{
			BufferedImage bi = new BufferedImage(iw,ih,BufferedImage.TYPE_INT_ARGB);
			icon.paintIcon(new Component(){},bi.getGraphics(),0,0);
			return bi;
		} else return null;
	}
}

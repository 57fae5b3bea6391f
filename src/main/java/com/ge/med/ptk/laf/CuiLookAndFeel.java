package com.ge.med.ptk.laf;

import java.awt.Font;
import java.util.Map;

import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
* <p>
* A look and feel based on the Metal look and feel with a CUI theme.
*
* <p>
* The following CUI-specific UIManager properties are read by this class:
* </p>
*
* <dl><dt>"cui.scale"
* <dd>The scale factor (default 1.0).
* <dt>"cui.interiorEdge"
* <dd>The interior edge factor (default 0.0).
* <dt>"cui.exteriorEdge"
* <dd>The exterior edge factor (default 0.0).
* <dt>"cui.cornerRadius"
* <dd>The corner radius factor (default 0.0).
* <dt>"cui.roundoverSlope"
* <dd>The roundover slope (default 0.0).
* <dt>"cui.bevelSlope"
* <dd>The bevel slope (default 0.0).
* <dt>"cui.textAntialiasing"
* <dd>The text anti-aliasing setting (default 12).
* <dt>"cui.sansserifPlain"
* <dd>The plain sans-serif font (default "sansserif 12").
* <dt>"cui.sansserifBold"
* <dd>The bold sans-serif font (default "sansserif Bold 12").
* </dl>
*/
    
public class CuiLookAndFeel extends MetalLookAndFeel 
{
public static void main(String []argv)
{
    com.ge.med.ptk.utilities.VersionStamp.handleVersionQuery(argv, "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|exampleuser)"); // <-BUILDVERSION->
}

    /**
    * The theme of this look and feel.
    */
protected MetalTheme theme_;

public CuiLookAndFeel()
{
    theme_ = new CuiTheme();
}

    protected CuiLookAndFeel(Map properties)
    {
        theme_ = new CuiTheme(properties);
    }

public String getName()
{
    return "CUI";
}

public String getID()
{
    return "GEMS_CUI";
}

public String getDescription()
{
    return "GE Medical Systems Common Look and Feel";
}

public boolean isNativeLookAndFeel()
{
    return false;
}

public boolean isSupportedLookAndFeel()
{
    return true;
}

public void initialize()
{
    setCurrentTheme(theme_);

    super.initialize();
}

public void uninitialize()
{
    super.uninitialize();

    setCurrentTheme(new DefaultMetalTheme());	
}

public void update()
{
    ((CuiTheme)theme_).update();
}

    /**
    * Sets the utilities for text rendering.
    */
public static void setTextUtilities(TextUtilities textUtilities)
    {
	Utilities.setTextUtilities(textUtilities);
    }

    /**
    * Returns the scale factor.
    *
    * @return the "cui.scale" property, or 1.0
    */
public static double getScale()
{
       return getDoubleProperty("cui.scale", 1.0);
}

    /**
    * Returns the interior edge factor.
    *
    * @return the "cui.interiorEdge" property, or 0.0
    */
public static double getInteriorEdge()
{
       return getDoubleProperty("cui.interiorEdge", 0.0);
}

    /**
    * Returns the exterior edge factor.
    *
    * @return the "cui.exteriorEdge" property, or 0.0
    */
public static double getExteriorEdge()
{
       return getDoubleProperty("cui.exteriorEdge", 0.0);
}

    /**
    * Returns the corner radius factor.
    *
    * @return the "cui.cornerRadius" property, or 0.0
    */
public static double getCornerRadius()
{
       return getDoubleProperty("cui.cornerRadius", 0.0);
}

    /**
    * Returns the roundover slope.
    *
    * @return the "cui.roundoverSlope" property, or 0.0
    */
public static double getRoundoverSlope()
{
       return getDoubleProperty("cui.roundoverSlope", 0.0);
}

    /**
    * Returns the bevel slope.
    *
    * @return the "cui.bevelSlope" property, or 0.0
    */
public static double getBevelSlope()
{
       return getDoubleProperty("cui.bevelSlope", 0.0);
}

    /**
    * Returns the text anti-aliasing setting.
    *
    * @return the "cui.textAntialiasing" property, or 12
    */
public static int getTextAntialiasing()
{
       return getIntProperty("cui.textAntialiasing", 12);
}

    /**
    * Returns the plain sans-serif font.
    *
    * @return the "cui.sansserifPlain" property, or "sansserif 12"
    */
public static Font getSansserifPlain()
{
       return getFontProperty("cui.sansserifPlain", "sansserif 12");
}

    /**
    * Returns the bold sans-serif font.
    *
    * @return the "cui.sansserifBold" property, or <tt>"sansserif Bold 12"</tt>
    */
public static Font getSansserifBold()
{
       return getFontProperty("cui.sansserifBold", "sansserif Bold 12");
}

    /**
    * Returns the floating-point value of the specified property.
    * If this property is not a number, then
    * <code>correctIfBadValue</code> is returned.
    *
    * @param key the UIManager key of the property
    *
    * @return a floating-point value of the property, or the parameter if
    * the value is not legal
    */
protected static double getDoubleProperty(String key, double correctIfBadValue)
    {
	Object value = UIManager.get(key);
	return (value instanceof Number) ? ((Number)value).doubleValue() : correctIfBadValue;
    }

    /**
    * Returns the integer value of the specified property.
    * If this property is not a number, then
    * <code>correctIfBadValue</code> is returned.
    *
    * @param key the UIManager key of the property
    *
    * @return an integer value of the property, or the parameter if
    * the value is not legal
    */
protected static int getIntProperty(String key, int correctIfBadValue)
    {
	Object value = UIManager.get(key);
	return (value instanceof Number) ? ((Number)value).intValue() : correctIfBadValue;
    }

    /**
    * Returns the boolean value of the specified property.
    * If this property is not a boolean value, then
    * <code>correctIfBadValue</code> is returned.
    *
    * @param key the UIManager key of the property
    *
    * @return a boolean value of the property, or the parameter if
    * the value is not legal
    */
protected static boolean getBooleanProperty(String key, boolean correctIfBadValue)
{
       Object value = UIManager.get(key);
       return (value instanceof Boolean) ? ((Boolean)value).booleanValue() : correctIfBadValue;
}

    /**
    * Returns the font value of the specified property.
    * If this property is not a font value, then the font decoded from
    * <code>correctIfBadValue</code> is returned.
    *
    * @param key the UIManager key of the property
    *
    * @return a font value of the property, or the decoded parameter if
    * the value is not legal
    */
protected static Font getFontProperty(String key, String correctIfBadValue)
    {
	Object value = UIManager.get(key);

	return (value instanceof Font) ? (Font)value : Font.decode(correctIfBadValue);
    }

}

/*
 * Renders an antialiased shape into an ARGB image whose pixels near the outline are shaded as if
 * lit, and caches each result under a string key built from all inputs. getRenderedShape checks
 * the cache and on a miss calls createRenderedShape. That method paints marker colors to sort
 * pixels into outside, inside and edge bands. For each edge pixel it finds the distance and angle
 * to the outline (getOutline, getDistanceAngle), turns them into a surface normal through the edge
 * profile, lights that normal (getLighting, getIntensity) and composites the pixel
 * (getLightedPixel). All state is static: the cache, the parsed lights, the lighting table and the
 * intensity normalization, and setLights clears each of them so later renders use the new lights.
 * store and load write and read the cache map through Java serialization.
 */
package com.ge.med.ptk.graphics;

import com.ge.med.ptk.shape.EdgeProfile;
import com.ge.med.ptk.shape.EdgeProfileRounded;
import com.ge.med.ptk.utilities.VersionStamp;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.color.ColorSpace;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

/**
 * Renders shapes with lit edges.
 * <p>
 * Rendered images are stored in a cache for reuse. The cache key
 * is built from the area size, the shape, the edge profile, the
 * interior and exterior colors and the cutout.
 */
public class RenderedShapeFactory {
    /**
     * Render costs are logged at FINE, use counts at FINER, and outline and search details at
     * FINEST.
     */
    protected static Logger logger_ =
        Logger.getLogger(RenderedShapeFactory.class.getName());

    /**
     * Largest extent, in pixels along each axis, that addSegment leaves on an outline segment;
     * getDistanceAngle relies on that bound to stop or skip segments without measuring them.
     */
    private static double MAX_SEG = 8;
    /**
     * Flatness passed to the path iterator. It is also the distance below which a sample counts as
     * sitting on the outline, and the size of the nudge applied to such a sample in
     * createRenderedShape.
     */
    private static double FLATT = .2;

    /**
     * Maps the string key built in getRenderedShape to a CacheEntry; entries stay until reset,
     * setLights or load replaces the whole map.
     */
    public static Map cache_ = new HashMap();
    /**
     * Total milliseconds spent rendering on cache misses since class load; it is only logged.
     */
    protected static long cumulativeCost_ = 0;
    /**
     * Converts between normalized RGB and the three HLS components used by the lighting;
     * getLightedPixel replaces the component at index 1 with its shaded value.
     */
    protected static ColorSpace hlsColorSpace_ = new HlsCuiColorSpace();

    /**
     * Read from the ptk.lightingLutBits system property, default 0; any positive value only
     * switches getLighting to the table lookup, whose resolution is fixed inside
     * getLightingFromLut.
     */
    static int lightingLutBits_ = Integer.getInteger("ptk.lightingLutBits", 0).intValue();
    /**
     * Packed lighting table of 1024 unsigned bytes once built; null means getLightingFromLut
     * builds it on its next call.
     */
    static byte[] lightingLut_ = null;
    /**
     * Cached normalization values for the direct lighting path; -1 marks a value not yet computed.
     */
    private static double maxIntensity_ = -1.0, flatIntensity_ = -1.0;
    /**
     * Orders a segment or a point by x, where a segment's x is its start x1, so
     * Arrays.binarySearch can place a point among segments sorted by x1.
     */
    private static Comparator segmentComparator_ =
        new Comparator() {
            public int compare(Object a, Object b) {
                double a_x =
                    (a instanceof Line2D.Double)
                    ? ((Line2D.Double)a).x1
                    : ((Point2D.Double)a).x;

                double b_x =
                    (b instanceof Line2D.Double)
                    ? ((Line2D.Double)b).x1
                    : ((Point2D.Double)b).x;
                
                // Never returns 0, and equal x counts as greater, so binarySearch never reports a
                // match; its negative result always encodes the index of the first segment whose
                // x1 is at least the point's x.
                return (a_x < b_x ? -1 : 1);
            }
        };

    /**
     *  Handles a version query given on the command line.
     *
     *  @param argv          String array of command line argument
     *                       tokens
     */
    public static void main(String[] argv) {
        // Hands the command line and a fixed version stamp to VersionStamp.handleVersionQuery;
        // nothing else runs.
        VersionStamp.handleVersionQuery(
            argv,
            "@(#)ptk2 2.6 200512221217 (Sun Microsystems Inc.|1.4.2_05|48.0|Linux|2.6.7-2.2smp|i386|builduser)");
    }

    /**
     * Replaces the map rather than clearing it, so code still holding the old map keeps its
     * entries.
     */
    public static void reset() {
        cache_ = new HashMap();
    }

    public static void load(InputStream in) throws IOException {
        try {
            // resolveClass accepts only HashMap, CacheEntry, String and int arrays (descriptor
            // name [I). These are the types in a map filled by getRenderedShape, because
            // CacheEntry writes its image as ints rather than as a BufferedImage.
            // resolveProxyClass refuses every proxy.
            ObjectInputStream ois = new ObjectInputStream(in) {
                protected Class resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    if (!name.equals(HashMap.class.getName())
                        && !name.equals(CacheEntry.class.getName())
                        && !name.equals(String.class.getName())
                        && !name.equals("[I")) {
                        // Any other class name, including BufferedImage, stops the read with
                        // InvalidClassException, an IOException, before cache_ is touched.
                        throw new InvalidClassException(
                            name, "Unexpected class in RenderedShapeFactory cache");
                    }
                    return super.resolveClass(desc);
                }

                protected Class resolveProxyClass(String[] interfaces)
                    throws IOException, ClassNotFoundException {
                    throw new InvalidClassException(
                        "Unexpected proxy class in RenderedShapeFactory cache");
                }
            };
            // The current cache is replaced only after the whole map has been read; a missing
            // class is turned into an IOException below.
            cache_ = (Map)ois.readObject();
        } catch (ClassNotFoundException cnfe) {
            throw new IOException(
                "InputStream does not contain a valid RenderedShapeFactory cache.");
        }
    }

    /**
     * Writes the whole map in one writeObject call; each CacheEntry writes its own pixels through
     * writeExternal, and use_ and cost_ are not stored.
     */
    public static void store(OutputStream out) throws IOException {
        new ObjectOutputStream(out).writeObject(cache_);
    }
    /**
     * Simple holder for a BufferedImage.
     */
    public static class CacheEntry implements Externalizable {
        /**
         * The rendered pixels, the only state that survives store and load.
         */
        public BufferedImage image_;
        /**
         * Count of getRenderedShape calls that returned this entry, including the call that
         * rendered it; zero again after load.
         */
        public transient int use_ = 0;
        /**
         * Render time in milliseconds for this entry, truncated to int.
         */
        public transient int cost_ = 0;

        public void writeExternal(ObjectOutput out) throws IOException {
            // Writes width, height and image type as ints, then all pixels as one default-ARGB int
            // array, row by row with the width as scan size; readExternal must read them back in
            // this same order.
            out.writeInt(image_.getWidth());
            out.writeInt(image_.getHeight());
            out.writeInt(image_.getType());
            out.writeObject(
                image_.getRGB(
                    0,
                    0,
                    image_.getWidth(),
                    image_.getHeight(),
                    null,
                    0,
                    image_.getWidth()));
        }

        public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
            // Java evaluates arguments left to right, so the three reads consume width, height and
            // type in the order writeExternal wrote them.
            image_ = new BufferedImage(in.readInt(), in.readInt(), in.readInt());
            // setRGB converts the stored ARGB ints into the recreated image type.
            image_.setRGB(
                0,
                0,
                image_.getWidth(),
                image_.getHeight(),
                (int[])in.readObject(),
                0,
                image_.getWidth());
        }
    }
    /**
     * Wrapper to common full rendering and get caching behavior.
     */

    public static BufferedImage getRenderedShape(
        Dimension renderedAreaSize,
        Shape objectShape,
        EdgeProfile edgeProfile,
        Color interiorColor,
        Color exteriorColor,
        Rectangle cutout) {
        // The key concatenates the toString of each argument, with each color reduced to its ARGB
        // int and a dash for a null color; two calls share an entry only when all these strings
        // match.
        String id =
            ""
            + renderedAreaSize
            + objectShape
            + edgeProfile
            + (interiorColor == null ? "-" : "" + interiorColor.getRGB())
            + (exteriorColor == null ? "-" : "" + exteriorColor.getRGB())
            + cutout;

        CacheEntry ce = (CacheEntry)cache_.get(id);
        // On a hit the stored image object itself is returned, so every caller with the same key
        // shares one BufferedImage and any change made to it shows in later hits.
        if (ce == null) {
            long t0 = System.currentTimeMillis();
            ce = new CacheEntry();
            ce.image_ =
                createRenderedShape(
                    renderedAreaSize,
                    objectShape,
                    edgeProfile,
                    interiorColor,
                    exteriorColor,
                    cutout);
            long t1 = System.currentTimeMillis();
            cumulativeCost_ += t1 - t0;
            ce.cost_ = (int)(t1 - t0);
            logger_.log(
                Level.FINE,
                "Key:{0} Render Time:{1} Total:{2}",
                new String[] {
                    id,
                    "" + ce.cost_,
                    "" + cumulativeCost_});
            // Stored only after rendering returns, so a render that throws adds no entry.
            cache_.put(id, ce);
        }
        ce.use_ += 1;
        logger_.log(Level.FINER, "Key:{0} Use Count:{1}", new String[] { id, "" + ce.use_ });
        return ce.image_;
    }
    /**
     * Renders the shape with lighting applied across its edge bands.
     */

    public static BufferedImage createRenderedShape(
        Dimension renderedAreaSize,
        Shape objectShape,
        EdgeProfile edgeProfile,
        Color interiorColor,
        Color exteriorColor,
        Rectangle cutout) {

        // A null color becomes black with alpha 0, fully transparent.
        if (interiorColor == null) {
            interiorColor = new Color(0, true);
        }

        if (exteriorColor == null) {
            exteriorColor = new Color(0, true);
        }

        // A missing profile becomes EdgeProfileRounded(0, 0), so the width and slope calls below
        // always have an object.
        if (edgeProfile == null) {
            edgeProfile = new EdgeProfileRounded(0, 0);
        }

        // An empty or missing area yields a 1x1 image, which a new TYPE_INT_ARGB buffer leaves
        // fully transparent.
        if (renderedAreaSize == null
            || renderedAreaSize.width < 1
            || renderedAreaSize.height < 1) {
            return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        }

        // The result can drop its alpha channel only when there is no cutout and both colors are
        // fully opaque; see the conversion at the end.
        boolean opaque =
            cutout == null && interiorColor.getAlpha() == 255 && exteriorColor.getAlpha() == 255;

        // Compute some convenient stuff ...
        // alpha in the range 0 ... 1; rgb in the range 0 ... 1 premultiplied
        double alphaInterior = interiorColor.getAlpha() / 255.0;
        // Alphas are scaled to 0..1 here; the RGB arrays below start unpremultiplied.
        double alphaExterior = exteriorColor.getAlpha() / 255.0;

        float[] rgbInterior =
            new float[] {
                interiorColor.getRed() / 255.0f,
                interiorColor.getGreen() / 255.0f,
                interiorColor.getBlue() / 255.0f };
        float[] rgbExterior =
            new float[] {
                exteriorColor.getRed() / 255.0f,
                exteriorColor.getGreen() / 255.0f,
                exteriorColor.getBlue() / 255.0f };

        // HLS values are taken before the premultiply loop, so they describe the plain colors and
        // are used as they are for pixels wholly on one side.
        float[] hlsInterior = hlsColorSpace_.fromRGB(rgbInterior);
        float[] hlsExterior = hlsColorSpace_.fromRGB(rgbExterior);

        // Plain ARGB values written unchanged to pixels that lie wholly outside or wholly inside,
        // away from the edge bands.
        int pixelInterior = interiorColor.getRGB();
        int pixelExterior = exteriorColor.getRGB();

        int i; // induction variable ...

        // premultiply ...
        for (i = 0; i < rgbInterior.length; i++) {
            // Premultiplied values let the partial-coverage case below mix the two colors linearly
            // and divide by the mixed alpha afterwards.
            rgbInterior[i] *= alphaInterior;
        }
        for (i = 0; i < rgbExterior.length; i++) {
            rgbExterior[i] *= alphaExterior;
        }

        int w = renderedAreaSize.width;
        int h = renderedAreaSize.height;
        BufferedImage image =
            new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);

        Graphics2D graphics = image.createGraphics();

        // Without a shape the whole area takes the exterior color, and the cutout is cleared as in
        // the main path.
        if (objectShape == null) {
            graphics.setColor(exteriorColor);
            graphics.fillRect(0, 0, w, h);
            if (cutout != null) {
                // SrcIn with a fully transparent source gives result alpha 0 times destination
                // alpha, so every pixel in the cutout becomes transparent.
                graphics.setComposite(AlphaComposite.SrcIn);
                graphics.setColor(new Color(0, true));
                graphics.fill(cutout);
            }
            graphics.dispose();
            return image;
        }

        // The next five fills paint marker colors, not output. Each pixel's final marker value
        // tells the loop below whether it is outside, inside or in an edge band, and how much of
        // it the shape covers.
        graphics.setRenderingHint(
            RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
        // Opaque red everywhere; a pixel still exactly 0xffff0000 after all fills was touched by
        // neither the shape nor either band.
        graphics.setColor(new Color(0xffff0000, true)); // opaque red background
        graphics.fillRect(0, 0, w, h);

        // Opaque green over the shape, so covered pixels differ from the background before the
        // blue overlay.
        graphics.setColor(new Color(0xff00ff00, true)); // opaque green object
        graphics.fill(objectShape);

        // A stroke twice the interior width reaches that width on each side of the outline; its
        // half-red paint spoils the pure marker colors of every pixel in that band.
        double wi = 2 * edgeProfile.getInteriorWidth();
        graphics.setColor(new Color(0x80ff0000, true)); // red ~halfway
        graphics.fill(new BasicStroke((float)wi, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER).createStrokedShape(objectShape));

        // The same for the exterior width with half green, so a pixel in either band matches
        // neither pure marker below.
        double we = 2 * edgeProfile.getExteriorWidth();
        graphics.setColor(new Color(0x8000ff00, true)); // green ~halfway
        graphics.fill(new BasicStroke((float)we, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER).createStrokedShape(objectShape));

        // Blue at alpha 0x77 over a background whose blue is 0 makes each pixel's blue channel
        // 0x77 times the shape's coverage. For a pixel fully inside and outside both bands, green
        // 0xff becomes 0xff - 0x77 = 0x88, which gives the 0xff008877 tested below.
        graphics.setColor(new Color(0x770000ff, true)); // translucent blue object, marks coverage
        graphics.fill(objectShape);

        // Four sample points near the quarter points of the pixel; their lighting is averaged into
        // one value.
        double[][] offsets = {{.251, .249}, {.751, .251},
                              {.749, .751}, {.249, .749} };

        // Diagonal nudges of FLATT, tried when a sample falls within FLATT of the outline.
        double[][] offsets2 = {{FLATT, -FLATT}, {FLATT, FLATT},
                               {-FLATT, FLATT}, {-FLATT, -FLATT} };

        // Holds the index of the last nearest segment between getDistanceAngle calls. With -1 the
        // first call uses a binary search; later calls start from the previous answer, since
        // neighbouring samples come one after another in row order.
        int[] startSeg = {-1};

        // Built once per render; getDistanceAngle treats it as a Line2D.Double array sorted by x1.
        Object outline = getOutline(objectShape, FLATT);
        // Reads the marker colors back as ARGB ints, row-major, so index i holds pixel x = i % w,
        // y = i / w.
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);

        for (i = 0; i < w * h; i++) {
            // Pixels in the cutout keep their marker colors here; the cutout fill after the loop
            // makes them transparent.
            if (cutout != null && cutout.contains(i%w, i/w)) {
                continue;
            }

            int k;
            // Pure markers get the plain colors with no lighting; every other value lies on the
            // shape's antialiased edge or in a band and is lit.
            if (pixels[i] == 0xffff0000) { // opaque red outside
                pixels[i] = pixelExterior; // allows cache hits to distribute
            } else if (pixels[i] == 0xff008877) { // fully inside
                pixels[i] = pixelInterior; // allows cache hits to distribute
            } else {
                double light = 0;

                // Each sample searches up to twice the band width on its own side of the outline,
                // and its distance comes back positive inside the shape.
                for (int j = 0; j < offsets.length; j++) {
                    Point2D.Double xy = new Point2D.Double((i%w)+offsets[j][0], (i/w)+offsets[j][1]);
                    boolean ct = objectShape.contains(xy);
                      
                    // The result is [signed distance, angle]; when no segment is in reach the
                    // distance is 1 + limit and the angle 0.
                    double[] da =
                        getDistanceAngle(
                            outline,
                            xy,
                            ct,
                            ct
                            ? 2 * edgeProfile.getInteriorWidth()
                            : 2 * edgeProfile.getExteriorWidth(),
                            startSeg);

                    // Too close to the outline: nudge the sample point in turn
                    for (k = 0; Math.abs(da[0]) <= FLATT &&
                              k < offsets2.length; k++) {
                        // Runs at most four times and stops once a nudged point lies more than
                        // FLATT from the outline; if all four stay close, the last result is used.
                        // The starting nudge rotates with j, so for j = 2 the order is 2, 3, 0, 1.
                        Point2D.Double xy2 = new Point2D.Double(xy.getX() +
                                                offsets2[(j+k)%offsets2.length][0],
                                                xy.getY() +
                                                offsets2[(j+k)%offsets2.length][1]);
                        ct = objectShape.contains(xy2);
                        da = getDistanceAngle(outline,
                                              xy2,
                                              ct,
                                              ct
                                              ? 2 * edgeProfile.getInteriorWidth()
                                              : 2 * edgeProfile.getExteriorWidth(),
                                              startSeg);
                    }
                    // The profile maps signed distance to a slope, which is paired with the
                    // outline angle as a spherical normal.
                    double[] sn = getSphericalNormal(da, edgeProfile);
                    light += getLighting(sn);
                }
                // Average over the four samples.
                light /= offsets.length;
                
                // Set the pixel ...
                int inBits = pixels[i] & 0x000000ff;
                double alphaFinal;
                float[] hlsFinal;

                // Blue 0 means no shape coverage and 0x77 full coverage, so these two cases take
                // one color's alpha and HLS directly.
                if (inBits == 0) {
                    alphaFinal = alphaExterior;
                    hlsFinal = hlsExterior;
                } else if (inBits == 0x77) {
                    alphaFinal = alphaInterior;
                    hlsFinal = hlsInterior;
                } else {
                    // Partial coverage mixes the premultiplied colors by the coverage fraction.
                    // Example: opaque white inside, transparent outside and in = 0.5 give
                    // alphaFinal 0.5 and premultiplied RGB 0.5, which divides back to 1.0, so the
                    // edge stays white at half alpha.
                    double in = inBits / (double)0x77;
                    double ex = 1 - in;

                    alphaFinal = alphaInterior * in + alphaExterior * ex;

                    // With both alphas 0 the mixed RGB is 0, and dividing by 1 keeps it 0.
                    double alphaDiv = alphaFinal > 0 ? alphaFinal : 1; //no div by 0

                    float[] rgbFinal =
                        new float[] {
                            (float)((rgbInterior[0] * in + rgbExterior[0] * ex) / alphaDiv),
                            (float)((rgbInterior[1] * in + rgbExterior[1] * ex) / alphaDiv),
                            (float)((rgbInterior[2] * in + rgbExterior[2] * ex) / alphaDiv )};

                    hlsFinal = hlsColorSpace_.fromRGB(rgbFinal);
                }
                pixels[i] = getLightedPixel(alphaFinal, hlsFinal, light);
            }
        }

        // Written back before the cutout fill, so that fill clears the marker pixels the loop
        // skipped.
        image.setRGB(0, 0, w, h, pixels, 0, w);

        if (cutout != null) {
            graphics.setComposite(AlphaComposite.SrcIn);
            graphics.setColor(new Color(0, true));
            graphics.fill(cutout);
        }
        graphics.dispose();
        // Drawing onto a TYPE_INT_RGB image drops the alpha channel, which is fully opaque in this
        // case because every layer composite reaches alpha 1.
        if (opaque) {
            BufferedImage translucent = image;
            image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            graphics = image.createGraphics();
            graphics.drawImage(translucent, 0, 0, null);
            graphics.dispose();
        }
        return image;
    }

    /**
     * Looks up the lighting for a spherical normal in a lazily built
     * table of quantized slopes and angles.
     **/
    public static double getLightingFromLut(double[] sphericalNormal) {
        // Resolution is fixed at 5 bits per axis: 32 slope rows by 32 angle columns, 1024 entries.
        int bits = 5;
        int sizeI = (1 << bits);
        int sizeD = sizeI;

        // Built lazily on first use, and again after setLights sets it to null.
        if (lightingLut_ == null) {
            // Create a temporary lookup table
            double[] lightingLut = new double[1 << (2 * bits)];
            double maxIntensity = 0;
            // Intensity of a normal pointing straight up (slope 0), used as the flat reference
            // after normalization.
            double flatIntensity =
                getIntensity(sphericalToXYZ(new double[] { 0, 0 } ));

            int sn0, sn1;

            // Compute the intensities ...
            for (sn0 = 0; sn0 < (sizeI - 1); sn0++) {
                // Rows 0 to 30 cover slopes from -1 to 1, and the 32 columns cover angles from -pi
                // in steps of pi/16.
                for (sn1 = 0; sn1 < sizeI; sn1++) {
                    // Example: row 23 gives 2*23/30 - 1 = 0.533, which is squared with its sign to
                    // 0.284, so the rows are spaced more finely near slope 0.
                    double ssnn0 = 2 * sn0 / (double)(sizeD - 2) - 1;
                    // Signed square of the slope
                    ssnn0 *= Math.abs(ssnn0); 
                    double[] sn =
                        new double[] {
                            ssnn0,
                            2 * sn1 * Math.PI / (double)sizeD - Math.PI };

                    double intensity = getIntensity(sphericalToXYZ(sn));
                    // The index packs the row in the high five bits and the column in the low
                    // five.
                    lightingLut[(sn0 << bits) | sn1] = intensity;
                    // Collect the full normals maximum
                    maxIntensity = Math.max(maxIntensity, intensity);
                }
            }

            // The flat reference is normalized by the same maximum as the entries.
            flatIntensity /= maxIntensity;

            // Pack the lighting lut ...
            lightingLut_ = new byte[lightingLut.length];
            for (int i = 0; i < lightingLut.length; i++) {
                // Each entry is normalized to the maximum, passed through MathFunctions.smooth
                // with the flat intensity as a parameter, rounded to 0..255 and stored as a byte.
                lightingLut_[i] =
                    (byte)
                    (0xff &
                     (int)
                     Math.round(
                         255
                         * MathFunctions.smooth(0, 1,
                                                flatIntensity,
                                                0, 1, .5,
                                                lightingLut[i] / maxIntensity)));
            }
        }

        int sn0, sn1;
        double ssnn0 = sphericalNormal[0];

        // Signed square root, the inverse of the table's slope mapping.
        ssnn0 = (ssnn0 < 0 ? -Math.sqrt(Math.abs(ssnn0)) : Math.sqrt(ssnn0));

        // Inverts the row mapping. Example: slope 0.25 has signed root 0.5, so row = round(30 *
        // 1.5 / 2) = round(22.5) = 23.
        sn0 =
            (int)Math.round((sizeD - 2) * (ssnn0 + 1) / 2);

        // Clamped to a valid row for slopes outside -1..1.
        sn0 = Math.max(0, Math.min(sizeI - 1, sn0));
        // Angle pi maps to 32, which the modulo wraps to column 0, the same direction as -pi.
        sn1 =
            (int)Math.round(
                sizeD * (sphericalNormal[1] + Math.PI) / (2*Math.PI)) % sizeI;

        // The & 0xff reads the byte as unsigned, so results span 0 to 1.
        return (lightingLut_[(sn0 << bits) | sn1] & 0xff) / 255.0;
    }


    public static double getLighting(double[] sphericalNormal) {
        // A positive ptk.lightingLutBits selects the quantized table; otherwise each call
        // evaluates the lights directly.
        if (lightingLutBits_ > 0) {
            return getLightingFromLut(sphericalNormal);
        } else { // Run the simulation and pay the price ...

            // This is the brute force approach and is expensive on
            // machines with minimal cpu horsepower and memory bandwidth.
            if (maxIntensity_ < 0) { // Compute the maximum intensity ...
                // Finds the maximum over all four sign combinations of slope 0..1 in steps of .01
                // and angle 0..pi in steps of .03, roughly 105 angles by 101 slopes; the result is
                // kept until setLights.
                for (
                    double aa = 0.0;
                    aa <= Math.PI;
                    aa += .03)
                {
                    for (
                        double ss = 0.0;
                        ss <= 1;
                        ss += .01)
                    {
                        maxIntensity_ =
                            Math.max(
                                maxIntensity_,
                                Math.max(
                                    getIntensity(sphericalToXYZ(new double[] { ss, aa } )),
                                    Math.max(
                                        getIntensity(sphericalToXYZ(new double[] { ss, -aa } )),
                                        Math.max(
                                            getIntensity(sphericalToXYZ(new double[] { -ss, aa } )),
                                            getIntensity(sphericalToXYZ(new double[] { -ss, -aa } ))))));
                    }
                }
            }

            // With a zero maximum every normalization would divide by zero, so the lighting is 0.
            if (maxIntensity_ == 0) return 0;

            if (flatIntensity_ < 0) { // Compute the flat intensity ...
                flatIntensity_ =
                    getIntensity(sphericalToXYZ(new double[] { 0, 0 } )) / maxIntensity_;
            }

            double intensity = getIntensity(sphericalToXYZ(sphericalNormal));

            intensity /= maxIntensity_;

            // The normalized intensity, 1 at the brightest searched normal, is reshaped by
            // MathFunctions.smooth around the flat value.
            intensity =
                MathFunctions.smooth(0, 1, flatIntensity_, 0, 1, .5, intensity);

            return intensity;
        }
    }


    /**
     * Bounds for the shaded lightness in getLightedPixel. These initializers run before the static
     * block below, which may overwrite them.
     */
    private static double MAX_HILITE = 1.0, MIN_SHADOW = 0.0;

    static {
        try {
            // Applies only when ptk.contrast is set. Its value and ptk.lightness are percentages,
            // and lightness defaults to 50.
            if (System.getProperty("ptk.contrast") != null) {
                double contrast =
                    Integer.getInteger("ptk.contrast", 100).intValue() / 100.0;

                contrast = Math.min(Math.max(contrast, 0.0), 1.0);
                // The 1.2 factor lets full contrast overshoot: at contrast 100 and lightness 50,
                // MAX_HILITE = 1.2 + 0.5 * (-0.2) = 1.1 and MIN_SHADOW = -0.1.
                contrast *= 1.2;

                double lightness =
                    Integer.getInteger("ptk.lightness", 50).intValue() / 100.0;

                lightness = Math.min(Math.max(lightness, 0.0), 1.0);

                // Both bounds move toward the lightness as contrast drops. Example: contrast 50
                // and lightness 50 give 0.6, so MAX_HILITE = 0.6 + 0.5 * 0.4 = 0.8 and MIN_SHADOW
                // = 0.2.
                MAX_HILITE = 1.0 * contrast + lightness * (1 - contrast);
                MIN_SHADOW = 0.0 * contrast + lightness * (1 - contrast);
            }
        } catch (Exception doNothing) {
            // defaults are kept
        }
    }

    /**
     * Composites a base color layer, a black and white layer and a
     * lighted color layer into an ARGB pixel.
     **/

    public static int getLightedPixel(double alpha,
                                      float[] hls,
                                      double light) {

        // Distribute the color correction across the components ...
        double[][] layers = {{}, {}, {}};
            
        // Interior main face fill layer:
        double colorAlpha = alpha * alpha;
        // The magnitude of MathFunctions.smooth applied to the light sets how strongly the black
        // or white layer shows.
        double bwAlpha =
            Math.abs(
                MathFunctions.smooth(0.0, 1.0, 0.5, -1.0, 1.0, 0.0, light));

        // Chosen so the base and color layers together reach the input alpha: over-compositing
        // gives alpha² + baseAlpha * (1 - alpha²) = alpha. Example: alpha 0.5 gives colorAlpha
        // 0.25 and baseAlpha 1/3, and 0.25 + (1/3) * 0.75 = 0.5. At alpha 1 the base layer drops
        // out.
        double baseAlpha =
            colorAlpha < 1 ? (alpha - colorAlpha) / (1 - colorAlpha) : 0;
                    
        // The unlit color of the pixel, premultiplied, forms the bottom layer.
        if (baseAlpha > 0) {
            float[] rgb = hlsColorSpace_.toRGB(hls);
            layers[0] =
                new double[] {
                    baseAlpha,
                    rgb[0] * baseAlpha,
                    rgb[1] * baseAlpha,
                    rgb[2] * baseAlpha };
        }         

        // Black and white layering
        if (bwAlpha > 0) {
            // Light above .5 overlays white, otherwise black.
            double bwValue = (light > .5 ? 1.0 : 0.0);
            layers[1] =
                new double[] {
                    bwAlpha,
                    bwValue * bwAlpha,
                    bwValue * bwAlpha,
                    bwValue * bwAlpha };
        }

        // Color layering
        if (colorAlpha > 0) {

            // This is single layer 2D luminance adjusted color
            // We compute the shaded overlay layer.
            double l = MathFunctions.smooth(
                0, 1, .5,
                MIN_SHADOW, MAX_HILITE,
                hls[1], light);

            // Hue and saturation are kept; only index 1 is replaced, by the shaded value from
            // MathFunctions.smooth mapped between MIN_SHADOW and MAX_HILITE.
            float[] rgb =
                hlsColorSpace_.toRGB(new float[] { hls[0], (float)l, hls[2] });
            layers[2] =
                new double[] {
                    colorAlpha,
                    rgb[0] * colorAlpha,
                    rgb[1] * colorAlpha,
                    rgb[2] * colorAlpha };
        }

        // Extract and layer the color components

        double[] composite = new double[4];

        int i, j;
        // Layers are laid bottom to top with the premultiplied over rule, result = layer + result
        // * (1 - layer alpha); a layer left empty has length 0 and is skipped by the inner loop.
        for (i = 0; i < layers.length; i++) {
            for (j = 0; j < layers[i].length; j++) { // overlay id
                composite[j] =
                    layers[i][j] + composite[j] * (1 - layers[i][0]);
            }
        }

        // Factor out any alpha ...
        for (i = 1; composite[0] > 0 && i < composite.length; i++) {
            // Un-premultiplies the color; when alpha is 0 the color stays 0. Each component is
            // then rounded and clamped to 0..255 when packed.
            composite[i] /= composite[0];
        }

        // Compute the output pixel value ...
        return
            ((Math.max(0, Math.min(255, (int)Math.round(composite[0] * 255)))) << 24)
            |
            ((Math.max(0, Math.min(255, (int)Math.round(composite[1] * 255)))) << 16)
            |
            ((Math.max(0, Math.min(255, (int)Math.round(composite[2] * 255)))) << 8)
            |
            ((Math.max(0, Math.min(255, (int)Math.round(composite[3] * 255)))) << 0);
    }




    /**
     * Lights last parsed by getLights, or null to make the next call parse them again.
     */
    private static double[][] lights_;
    /**
     * Sum of the magnitudes of one-element lights.
     */
    private static double ambient_;
    /**
     * Each row is {x, y, z, magnitude}: the unit direction of a diffuse light and its diffuse
     * share.
     */
    private static double[][] diffuse_;
    /**
     * Each row is {x, y, z, magnitude, power} for a specular light, where power is 2 raised to the
     * given exponent.
     */
    private static double[][] specular_;


    public static double getIntensity(double[] normal) {
        // Makes sure the light arrays are parsed; the returned array itself is not needed here.
        getLights();

        // The viewer looks straight down the z axis, so each specular term depends only on the
        // reflected ray's z.
        double[] viewer = new double[] {0,0,1};
        double intensity = ambient_;

        int i;
        for (i = 0; i < diffuse_.length; i++) {
            // dot reads only x, y and z, so the magnitude in index 3 does not enter the product.
            double dot = dot(normal, diffuse_[i]); // can be negative!
            // Lights behind the surface add nothing.
            double max = Math.max(0.0, dot);
            intensity += diffuse_[i][3] * max;
        }

        for (i = 0; i < specular_.length; i++) {
            // Reflects the light direction about the normal and raises its agreement with the
            // viewer to the light's power.
            double[] ref = reflect(specular_[i], normal);
            double dot = dot(ref, viewer);
            double max = Math.max(0.0, dot);
            double pow = Math.pow(max, specular_[i][4]);
            intensity += specular_[i][3] * pow;
        }
        return intensity;
    }

    public static double[] getSphericalNormal(double[] distanceAngle,
                                              EdgeProfile edgeProfile) {
        // The distance becomes a slope through the profile; the angle passes through unchanged.
        return
            new double[]
                {edgeProfile.getSlope(distanceAngle[0]),
                 distanceAngle[1]};
    }

    /**
     * Calculate the distance from a <code>Shape</code>'s
     * outline to an xy point. The outline is the object
     * returned by getOutline; other formats give null.<br><br>
     *
     * Returns an array of double containing the distance
     * from point to the outline and the angle (in rads)
     * around the outline. By convention the distance
     * will be positive inside the <code>Shape</code>.
     */
    public static double[] getDistanceAngle(Object outline,
                                            Point2D.Double xy,
                                            boolean inside,
                                            double limit,
                                            int[] startSeg) {
        // Only a Line2D.Double array, as getOutline returns, is handled; any other outline gives
        // null.
        if (outline instanceof Line2D.Double[]) {
            return getDistanceAngle((Line2D.Double[])outline,
                                    xy, inside, limit, startSeg);
        }
        return null;
    }

    public static double[] getDistanceAngle(Line2D.Double[] segments,
                                            Point2D.Double xy,
                                            boolean inside,
                                            double limit,
                                            int[] startSeg) {
        // segment1 and distance1 track the nearest segment so far; segment2 and distance2 track
        // the one it displaced.
        int segment1 = -1, segment2 = -1;
        double distance1 = Double.POSITIVE_INFINITY,
            distance2 = Double.POSITIVE_INFINITY, angle = 0, distance;
        int i, segment;

        // A negative startSeg asks for a binary search; otherwise the previous nearest segment is
        // the starting point.
        int start = (startSeg[0] < 0) ?
            Arrays.binarySearch(segments, xy, segmentComparator_): startSeg[0];

        logger_.log(
            Level.FINEST,
            "binarySearch Segments:{0} Start:{1}",
            new String[] { "" + segments.length, "" + start });
        
        // binarySearch here always returns -(insertion point) - 1, which this turns back into the
        // insertion point. Example: -4 becomes 3.
        if (start < 0) {
            start = Math.abs(start + 1);
        }

        // Walks right in x1 order. Each segment from getOutline is under MAX_SEG wide, so x1 - x -
        // MAX_SEG is a lower bound on its horizontal distance. That bound only grows in sorted
        // order, so once it passes the limit or the best distance, no segment further right can be
        // nearer.
        for (i = start; i < segments.length; i++) {
            segment = i;
            // This is slightly imperfect but relatively fast ...
            if (segments[segment].x1 - xy.x - MAX_SEG > limit) break;
            if (segments[segment].x1 - xy.x - MAX_SEG > distance1) break;
            // The same bound on the other side, and both bounds in y, skip one segment without
            // ending the walk, since later segments are not ordered by those values.
            if (xy.x - segments[segment].x1 - MAX_SEG > distance1) continue;
            if (xy.y - segments[segment].y1 - MAX_SEG > distance1) continue;
            if (segments[segment].y1 - xy.y - MAX_SEG > distance1) continue;
            distance = segments[segment].ptSegDist(xy);
            // A segment nearer than the best, or within .0001 of it, becomes the best and pushes
            // the old best into second place.
            if (distance <= distance1 + .0001) { // handle multiple with error ...
                distance2 = distance1;
                segment2 = segment1;

                distance1 = distance;
                segment1 =  segment;
            }

            // Another possible optimization is to actually try to
            // compute a better start value in segment based on y.
            // We'd start at start-1 and first walk to the next
            // larger one in y and then foll. threshold logic.
        }

        // Walks left from just before the start with mirrored bounds, refining the same best pair.
        for (i = start - 1; i >= 0; i--) {
            segment = i;
            // This is slightly imperfect but relatively fast ...
            if (xy.x - segments[segment].x1 - MAX_SEG > limit) break;
            if (xy.x - segments[segment].x1 - MAX_SEG > distance1) break;
            if (segments[segment].x1 - xy.x - MAX_SEG > distance1) continue;
            if (xy.y - segments[segment].y1 - MAX_SEG > distance1) continue;
            if (segments[segment].y1 - xy.y - MAX_SEG > distance1) continue;

            distance = segments[segment].ptSegDist(xy);

            if (distance <= distance1 + .0001) { // handle multiple with error ...
                distance2 = distance1;
                segment2 = segment1;

                distance1 = distance;
                segment1 = segment;
            }
        }

        // Nothing is within reach: the distance is returned just beyond the limit with the side's
        // sign, the angle is 0, and startSeg is kept.
        if (segment1 == -1) {  // didn't find one
            return new double[]{(1 + limit) * (inside ? 1 : -1), 0};
        }

        // An endpoint is nearest when a segment's distance exceeds its line distance. At such a
        // corner, the segment whose infinite line lies farther away is kept, and the distance
        // becomes that line's distance.
        if (segment2 > -1) {  // two possible segments

            if (distance1 >
                segments[segment1].ptLineDist(xy) + .0001) {

                // check for close corners to get good angles
                if (segments[segment1].ptLineDist(xy) <
                    segments[segment2].ptLineDist(xy)) {
                    segment1 = segment2;
                }
                distance1 =
                    segments[segment1].ptLineDist(xy);
            }
        }
        // this is not a be-all, end-all calculation,
        // but rather a fast visual approximation.
        double deltaX =
            segments[segment1].getX2() - segments[segment1].getX1();
        double deltaY =
            segments[segment1].getY2() - segments[segment1].getY1();
                                                                                
        // Sign convention: positive inside, negative outside.
        distance1 *= inside ? 1 : -1; // Handle the inside case in the scaling
                                                                                
        // relativeCCW gives -1, 0 or 1 for the point's side of the segment; together with inside
        // it turns the segment direction into the angle of a perpendicular.
        int direction = segments[segment1].relativeCCW(xy);
                                                                                
        if (segment1 != -1) {
            angle =
                Math.atan2(deltaX * (inside ? direction : -direction),
                           deltaY * (inside ? -direction : direction));
        }

        // Saved so the next call starts its walk at this segment.
        startSeg[0] = segment1;
        return new double[] { distance1, angle };
    }

    /**
     * Return an object that represents the outline of a
     * <code>Shape</code>: its flattened path split into short
     * straight segments, sorted by starting x.
     */
    public static Object getOutline(Shape shape, double flatness) {
        long t0 = System.currentTimeMillis();
                    
        // The flattened iterator returns only move, line and close segments, with curves replaced
        // by lines that stay within flatness of them.
        PathIterator pi =
            shape.getPathIterator(null, flatness);
        Vector v = new Vector();
                    
        Point2D.Double first = null;
        Point2D.Double current = null;
        Point2D.Double last = null;
                    
        while (!pi.isDone()) {
            final double [] co = new double[6];

            Line2D.Double line;
                    
            switch (pi.currentSegment(co)) {
            case (PathIterator.SEG_MOVETO):
                // A move starts a new subpath and records its first point for the close.
                current = new Point2D.Double(co[0], co[1]);
                                    
                last = current;
                first = last;
                break;
                    
            case (PathIterator.SEG_LINETO):
                current = new Point2D.Double(co[0], co[1]);
                line = new Line2D.Double(last, current);
                // Zero-length lines are dropped; they have no direction for an angle.
                if (!line.getP1().equals(line.getP2())) {
                    addSegment(line, v);
                }
                last = current;
                break;
                    
            // Close adds the edge back to the subpath's first point.
            case (PathIterator.SEG_CLOSE):
                line = new Line2D.Double(last, first);
                if (!line.getP1().equals(line.getP2())) {
                    addSegment(line, v);
                }
            }
            pi.next();
        }
                    
       Line2D.Double[] segments = new Line2D.Double[v.size()];
                    
       v.copyInto(segments);

       // Sorted by x1 so getDistanceAngle can binary search and prune by x; Arrays.sort on objects
       // is stable, so segments with equal x1 keep path order.
       Arrays.sort(segments, new Comparator() {
               public int compare(Object a, Object b) {
                   double a_x = ((Line2D.Double)a).x1;
                   double b_x = ((Line2D.Double)b).x1;
                    
                   if (a_x < b_x) return -1;
                   if (a_x > b_x) return 1;
                   return 0;
               }
           });

           logger_.log(
               Level.FINEST,
               "Segments:{0} Compute Time:{1}",
               new String[] {
                   "" + segments.length,
                   "" + (System.currentTimeMillis() - t0)});
                    
           // Returned as Object; getDistanceAngle accepts it only as this array type.
           return segments;
    }

    /**
     * Helper function for subdividing outline of a <code>Shape</code>
     * into segments shorter than MAX_SEG in each direction.
     *
     *
     * @param    segment        the segment to break down into smaller
     *                          segments, if necesary.
     *
     * @param    v              the <code>Vector</code> that the result goes into.
     *
     */
    private static void addSegment(Line2D.Double segment, Vector v) {

        // A segment is kept only when it is shorter than MAX_SEG in both x and y; otherwise it is
        // split at the midpoint and each half checked again. Example: a horizontal segment of
        // length 20 splits into two of 10 and then four of 5.
        if (Math.abs(segment.x1 - segment.x2) < MAX_SEG &&
            Math.abs(segment.y1 - segment.y2) < MAX_SEG) {
            v.addElement(segment);
        } else {
            double x1 = segment.getX1();
            double y1 = segment.getY1();
            double x2 = segment.getX2();
            double y2 = segment.getY2();
                                  
            double xM = (x1 + x2) / 2.0;
            double yM = (y1 + y2) / 2.0;
                                  
            // The first half goes in before the second, which keeps the pieces in path order until
            // the sort.
            addSegment(new Line2D.Double(x1, y1, xM, yM), v);
            addSegment(new Line2D.Double(xM, yM, x2, y2), v);
        }
    }

    public static void setLights(double[][] lights) {
        // Stored in UIManager, where getLights reads it, rather than in a field.
        UIManager.put("ptk.lights", lights);
        // Every derived value is cleared: the parsed lights, both normalizations, the table and
        // the image cache.
        lights_ = null;
        maxIntensity_ = flatIntensity_ = -1.0; // normalized anew for these lights
        lightingLut_ = null;
        reset(); // the cached shapes were lit by the old lights
    }

    public static double[][] getLights() {
        if (lights_ != null) { return lights_; }

        // Anything stored under ptk.lights that is not a double[][] is ignored in favour of the
        // defaults. The first default has three elements, so it is a diffuse light from straight
        // overhead (elevation 90), not an ambient one.
        Object ptk_lights = UIManager.get("ptk.lights");

        // Lights may be overridden through the UIManager; otherwise
        // three default lights are used. A light is given as
        // {magnitude} for ambient, {magnitude, yaw, elevation} for
        // diffuse, or {magnitude, yaw, elevation, specular fraction,
        // specular exponent} for diffuse plus specular.

        final double[][] lights =
            (ptk_lights instanceof double[][]) ? (double[][])ptk_lights :
            new double[][]{
                              {0.200, 0.0, 90.0},
                              {0.450, 270.0, 15.0, .2, 2.0},
                              {0.450, 360.0, 15.0, .2, 2.0}
                          };

        // The first pass counts rows to size the arrays. A three-element light is diffuse; a
        // five-element one is specular, and also diffuse when its specular fraction is below 1.
        // Rows of any other length apart from one-element ambient are ignored.
        int diffuseCount = 0;
        int specularCount = 0;
        int i;
        for (i = 0; i < lights.length; i++) {
            if (lights[i].length == 3 ||
                (lights[i].length == 5 && lights[i][3] < 1)) {
                diffuseCount++;
            }
            if (lights[i].length == 5) {
                specularCount++;
            }
        }

        double ambient = 0;
        double[][] diffuse = new double[diffuseCount][];
        double[][] specular = new double[specularCount][];

        // The counters restart as fill indices for the second pass, whose conditions match the
        // first.
        diffuseCount = 0;
        specularCount = 0;

        double specularMagnitude;

        for (i = 0; i < lights.length; i++) {
            if (lights[i].length == 1) {
                ambient += lights[i][0];
            }
            if (lights[i].length == 3 || // diffuse or specular
                lights[i].length == 5) {

                // Yaw in degrees is shifted by 270, and elevation gives z. Example: the default
                // {0.450, 270.0, 15.0, .2, 2.0} gives yaw 540 degrees, with sin 0 and cos -1. Its
                // direction is about (0, -0.966, 0.259), with diffuse magnitude 0.36, specular
                // magnitude 0.09 and power 4.
                final double xyAngle =
                    (lights[i][1] + 270) * 2 * Math.PI / 360;

                final double zAngle = lights[i][2] * 2 * Math.PI / 360;
                final double z = Math.sin(zAngle);
                final double x = Math.cos(zAngle) * Math.sin(xyAngle);
                final double y = Math.cos(zAngle) * Math.cos(xyAngle);

                final double diffuseMagnitude =
                    lights[i][0] * (lights[i].length == 3 ? 1 : 1 - lights[i][3]);

                specularMagnitude =
                    lights[i][0] * (lights[i].length == 3 ? 0 : lights[i][3]);

                // Power is 2 raised to the fifth element.
                final double specularPower =
                    (lights[i].length == 3 ? 0 : Math.pow(2, lights[i][4]));

                // A specular fraction of 1 or more leaves no diffuse part, matching the first
                // count.
                if (lights[i].length == 3 || lights[i][3] < 1) {
                    diffuse[diffuseCount++] =
                        new double[] { x, y, z, diffuseMagnitude };
                }

                if (lights[i].length == 5) {
                    specular[specularCount++] =
                        new double[] {
                            x, y, z, specularMagnitude, specularPower
                        };
                }
            }
        }

        // Assigned before lights_, so once lights_ is non-null the derived arrays are already in
        // place.
        ambient_ = ambient;
        diffuse_ = diffuse;
        specular_ = specular;

        lights_ = lights;
        return lights;
    }


    public static double[] sphericalToXYZ(double[] spherical) {
        // spherical is {slope, angle}; the slope's magnitude sets the tilt from vertical and its
        // sign flips the horizontal direction.
        double slope = spherical[0];
        double angle = spherical[1];

        double x = Math.sin(angle);
        double y = Math.cos(angle);

        // Example: slope 0 gives (0, 0, 1); slope 1 gives z = 0 and (sin angle, cos angle, 0);
        // slope 0.5 gives z = 0.5 and horizontal length sqrt(0.75), about 0.866. The result has
        // unit length while |slope| is at most 2.
        double z = 1.0 - Math.abs(slope);

        // This is now forced to be normal (essentially unit length) ...
        double xyMagnitude = Math.sqrt(1.0 - z * z) * (slope >= 0 ? 1 : -1);

        return new double[] { x * xyMagnitude, y * xyMagnitude, z };
    }

    public static double dot(double[] a, double[] b) {
        // Uses only the first three entries, so light rows carrying magnitude and power can be
        // passed directly.
        double dot = 0;
        for (int i = 0; i < 3; i++) {
            dot += a[i] * b[i];
        }
        return dot;
    }

    public static double[] reflect(double[] incident, double[] normal) {
        double normal_dot_incident = dot(normal, incident);
        double[] reflect = new double[3];

        for (int i = 0; i < 3; i++) {
            // Mirrors incident about normal as 2(n·i)n - i, which assumes normal has unit length,
            // as sphericalToXYZ gives.
            reflect[i] = 2 * normal_dot_incident * normal[i] - incident[i];
        }
        return reflect;
    }
}

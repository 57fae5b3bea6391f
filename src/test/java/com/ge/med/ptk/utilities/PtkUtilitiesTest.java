/*
 * Checks image lookup through the PtkUtilities image path, a colon-separated list of directories
 * searched in order. It also covers lookup by full path, scaling, and conversion from an
 * ImageIcon. Two temporary directories each hold a 3 by 2 pic.png whose top-left pixel shows which
 * one was found. The path persists between calls, so each lookup depends on the path calls before
 * it.
 */
package com.ge.med.ptk.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Test;

public class PtkUtilitiesTest {
    private static File imageIn(File dir, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, rgb);
        File file = new File(dir, "pic.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void imagesAreFoundAlongTheImagePath() throws Exception {
        File first = Files.createTempDirectory("ptk").toFile(), second = Files.createTempDirectory("ptk").toFile();
        imageIn(first, 0xff112233);
        File absolute = imageIn(second, 0xff445566);

        // Before this test sets any path, lookup by name gives null.
        assertNull(PtkUtilities.getImage("pic.png"));
        PtkUtilities.setImagePath(first.getPath() + ":" + second.getPath());
        assertEquals(0xff112233, PtkUtilities.getImage("pic.png").getRGB(0, 0));
        // Prepending the second directory puts it ahead, so its pixel wins; after clearing with
        // null and appending the first, only that directory can answer.
        PtkUtilities.prependImagePath(second.getPath());
        assertEquals(0xff445566, PtkUtilities.getImage("pic.png").getRGB(0, 0));
        PtkUtilities.setImagePath(null);
        PtkUtilities.appendImagePath(first.getPath());
        assertEquals(0xff112233, PtkUtilities.getImage("pic.png").getRGB(0, 0));
        assertEquals(0xff445566, PtkUtilities.findImage(absolute.getPath()).getRGB(0, 0));
        assertNull(PtkUtilities.findImage(new File(second, "none.png").getPath()));

        BufferedImage scaled = PtkUtilities.getScaledImage("pic.png");
        assertEquals(3, scaled.getWidth());
        assertSame(scaled, PtkUtilities.getScaledImage(scaled));

        BufferedImage fromIcon = PtkUtilities.getImage(new ImageIcon(scaled));
        assertEquals(2, fromIcon.getHeight());
        // new Color(int) drops alpha, so only the RGB of the converted pixel is compared.
        assertEquals(new Color(0x112233), new Color(fromIcon.getRGB(0, 0)));
    }
}

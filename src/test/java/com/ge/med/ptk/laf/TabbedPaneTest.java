/*
 * Checks, for each of the four tab placements, that a two-tab pane painted by Laf.paint turns its
 * titles on the left and right sides, draws black title pixels inside the first tab, and joins
 * only the selected tab to the content area. Laf.install runs once before the test, so the panes
 * are built under the look and feel.
 */
package com.ge.med.ptk.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

public class TabbedPaneTest {
    @BeforeClass
    public static void install() throws Exception {
        Laf.install();
    }

    @Test
    public void tabsInEveryPlacementWithTurnedSideTitlesAndAJoinedContentBorder() {
        for (int placement : new int[] { JTabbedPane.TOP, JTabbedPane.BOTTOM, JTabbedPane.LEFT, JTabbedPane.RIGHT }) {
            JTabbedPane tabs = new JTabbedPane(placement);
            tabs.addTab("First title", new JLabel());
            tabs.addTab("Second title", new JLabel());
            BufferedImage image = Laf.paint(tabs, 300, 300);
            Rectangle first = tabs.getBoundsAt(0), second = tabs.getBoundsAt(1);
            boolean side = placement == JTabbedPane.LEFT || placement == JTabbedPane.RIGHT;
            // Side placements must give tabs taller than wide; top and bottom placements must give
            // tabs wider than tall.
            assertEquals("placement " + placement, side, first.height > first.width);
            assertTrue(Laf.count(image, Color.black, first.x, first.y, first.x + first.width, first.y + first.height) > 30);

            // the selected tab runs into the content area, the other is cut off by its edge
            int edge = placement == JTabbedPane.TOP ? first.y + first.height : placement == JTabbedPane.BOTTOM ? first.y - 1
                : placement == JTabbedPane.LEFT ? first.x + first.width : first.x - 1;
            // JTabbedPane selects the first tab added, so the first tab is the selected one. Both
            // samples come from the middle of each tab on the same edge line, for example row 20
            // for a TOP tab at y 0 with height 20.
            int a = side ? image.getRGB(edge, first.y + first.height / 2) : image.getRGB(first.x + first.width / 2, edge);
            int b = side ? image.getRGB(edge, second.y + second.height / 2) : image.getRGB(second.x + second.width / 2, edge);
            assertNotEquals("placement " + placement, a, b);
        }
    }
}

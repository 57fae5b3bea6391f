package com.ge.med.ptk.graphics;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

/**
 * An icon that stretches a small rendered image to its own size: the
 * first and last halves of the image are copied as they are and its
 * middle row and column are repeated in between, so lit corners and
 * edges keep their shape. A smaller icon takes the first and last
 * halves of its own size from the image.
 */
public class StretchedImageIcon implements Icon {
    protected BufferedImage image_;
    protected int width_, height_;

    public StretchedImageIcon(BufferedImage image, int width, int height) {
        image_ = image;
        width_ = width;
        height_ = height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        int[][] xs = slices(image_.getWidth(), width_);
        int[][] ys = slices(image_.getHeight(), height_);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (xs[0][i] < xs[0][i + 1] && ys[0][j] < ys[0][j + 1]) {
                    // a slice of its own, so no pixel beside it is sampled
                    g.drawImage(image_.getSubimage(xs[1][2 * i], ys[1][2 * j],
                                                   xs[1][2 * i + 1] - xs[1][2 * i], ys[1][2 * j + 1] - ys[1][2 * j]),
                                x + xs[0][i], y + ys[0][j], xs[0][i + 1] - xs[0][i], ys[0][j + 1] - ys[0][j],
                                null);
                }
            }
        }
    }

    /**
     * Along one axis: the target bounds of the head, middle and tail,
     * and the source range of each.
     */
    private static int[][] slices(int length, int size) {
        int head = Math.min(length / 2, size / 2);
        int tail = Math.min(length / 2, size - head);
        return new int[][] {
            { 0, head, size - tail, size },
            { 0, head, length / 2, length / 2 + 1, length - tail, length } };
    }

    public int getIconWidth() {
        return width_;
    }

    public int getIconHeight() {
        return height_;
    }
}

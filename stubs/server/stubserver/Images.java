package stubserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Draws the PNGs the stand-in backend serves: the image captcha a person reads, and the plain
 * pictures for dishes, articles, and banners (a coloured block with its name), rendered
 * headless with java.awt.
 */
final class Images {

    private static final int PICTURE_WIDTH = 400, PICTURE_HEIGHT = 300;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Images() {
    }

    /** The captcha: the code's characters, each turned a little, over noise lines and dots. */
    static byte[] captcha(String code, int width, int height, Random random) {
        width = Math.max(40, Math.min(width, 1024));
        height = Math.max(20, Math.min(height, 512));
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 244, 240));
        g.fillRect(0, 0, width, height);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + random.nextInt(90), 150 + random.nextInt(90), 150 + random.nextInt(90)));
            g.setStroke(new BasicStroke(1 + random.nextInt(2)));
            g.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height));
        }
        int cell = width / (code.length() + 1);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, (int) (height * 0.62)));
        FontMetrics fm = g.getFontMetrics();
        for (int i = 0; i < code.length(); i++) {
            String ch = String.valueOf(code.charAt(i));
            AffineTransform saved = g.getTransform();
            int x = cell / 2 + i * cell + (cell - fm.stringWidth(ch)) / 2;
            int y = (height + fm.getAscent() - fm.getDescent()) / 2;
            g.rotate((random.nextDouble() - 0.5) * 0.5, x + fm.stringWidth(ch) / 2.0, y - fm.getAscent() / 2.0);
            g.setColor(new Color(random.nextInt(110), random.nextInt(110), random.nextInt(110)));
            g.drawString(ch, x, y);
            g.setTransform(saved);
        }
        for (int i = 0; i < width * height / 60; i++) {
            img.setRGB(random.nextInt(width), random.nextInt(height), random.nextInt(0xffffff));
        }
        g.dispose();
        return png(img);
    }

    /**
     * A picture standing for a named thing: a block in a colour taken from the name, with the name
     * written on it (or the fallback, when no font here can draw the name).
     */
    static byte[] picture(String name, String fallback) {
        int width = PICTURE_WIDTH, height = PICTURE_HEIGHT;
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int h = name.hashCode();
        g.setColor(new Color(90 + (h & 0x7f), 90 + ((h >> 8) & 0x7f), 90 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        if (new Font(Font.SANS_SERIF, Font.BOLD, 12).canDisplayUpTo(name) != -1) name = fallback;
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, Math.min(width / Math.max(1, name.length()), height / 3))));
        FontMetrics fm = g.getFontMetrics();
        g.drawString(name, Math.max(2, (width - fm.stringWidth(name)) / 2), (height + fm.getAscent() - fm.getDescent()) / 2);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

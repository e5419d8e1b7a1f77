import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Dev-time tool (not part of the build): draws the placeholder images of icon-only controls, one solid rounded shape
 * in its colour with one word on it, into src/main/res/drawable-xxhdpi (three pixels a dp, so the word stays sharp
 * at the dp size the placeholder had).
 * Run from the project root: java build/tools/IconWords.java
 * Input: build/tools/icon-words.txt, one image a line: name size-in-dp colour word ("arrow_left 24 #1565C0 Back");
 * a word may hold spaces; '#' starts a comment line. A colour written "#616161/cut" cuts the word out of the shape
 * (see-through), for images the code tints one colour (a tint keeps only the shape, so a drawn word would go).
 */
public class IconWords {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        File out = new File("src/main/res/drawable-xxhdpi");
        out.mkdirs();
        List<String> lines = Files.readAllLines(new File("build/tools/icon-words.txt").toPath());
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] part = line.split("\\s+", 4);
            int px = Integer.parseInt(part[1]) * 3;
            Color fill = Color.decode(part[2].split("/")[0]);
            boolean cut = part[2].endsWith("/cut");
            ImageIO.write(draw(px, fill, part[3], cut), "png", new File(out, part[0] + ".png"));
        }
    }

    static BufferedImage draw(int px, Color fill, String word, boolean cut) {
        BufferedImage image = new BufferedImage(px, px, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(fill);
        g.fillRoundRect(0, 0, px, px, px / 3, px / 3);
        // Dark words on a light shape, white words on a dark one.
        double light = (0.299 * fill.getRed() + 0.587 * fill.getGreen() + 0.114 * fill.getBlue()) / 255;
        g.setColor(light > 0.6 ? Color.BLACK : Color.WHITE);
        if (cut) g.setComposite(AlphaComposite.DstOut);
        int size = px / 2;
        FontMetrics metrics;
        do {
            g.setFont(new Font("DejaVu Sans", Font.BOLD, size--));
            metrics = g.getFontMetrics();
        } while (size > 6 && metrics.stringWidth(word) > px - px / 8);
        g.drawString(word, (px - metrics.stringWidth(word)) / 2,
                (px - metrics.getHeight()) / 2 + metrics.getAscent());
        g.dispose();
        return image;
    }
}

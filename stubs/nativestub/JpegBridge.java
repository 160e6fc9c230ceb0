/*
 * Java side of the OCR engine stand-in (stubs/native/ExpScanner.c): writes a camera frame as a
 * JPEG file with the JDK's image I/O.
 */
package nativestub;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public final class JpegBridge {

    private JpegBridge() {
    }

    /**
     * Writes the width x height frame (NV21 when it holds a colour plane, else grey) to path at
     * the given quality (0 to 100). Returns 0, or -1 when the frame is too short or the file
     * cannot be written.
     */
    public static int encode(byte[] frame, int width, int height, String path, int quality) {
        if (frame == null || width <= 0 || height <= 0 || frame.length < width * height || path == null) {
            return -1;
        }
        boolean colour = frame.length >= width * height * 3 / 2;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = frame[y * width + x] & 0xff;
                int r = lum, g = lum, b = lum;
                if (colour) {
                    int uv = width * height + (y / 2) * width + (x & ~1);
                    int v = (frame[uv] & 0xff) - 128, u = (frame[uv + 1] & 0xff) - 128;
                    r = clamp(lum + 1.402f * v);
                    g = clamp(lum - 0.344f * u - 0.714f * v);
                    b = clamp(lum + 1.772f * u);
                }
                image.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(new File(path))) {
            writer.setOutput(out);
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(Math.max(0, Math.min(100, quality)) / 100f);
            writer.write(null, new IIOImage(image, null, null), param);
            return 0;
        } catch (IOException | RuntimeException e) {
            return -1;
        } finally {
            writer.dispose();
        }
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}

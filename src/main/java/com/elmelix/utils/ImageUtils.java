/*
 * Turns Base64-encoded images into printer graphics commands, and turns text, Code 128 and QR
 * template items into image items. The command path decodes the Base64 into a Bitmap and may
 * rescale it. convertImageToHex2 then packs it at one bit per pixel as hex, which is wrapped in a
 * CPCL "bytes:" header or a ZPL ^GFA header. Any exception on that path is logged and gives an
 * empty string.
 */
package com.elmelix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import com.elmelix.cloudprint.InitConfig;
import com.elmelix.lib.cloudprint.bean.TemplateItem;
import com.elmelix.lib.cloudprint.bean.TemplateItemTypeEnum;
import com.elmelix.log.PrintLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

public class ImageUtils {

    /**
     * Width is rounded up to whole bytes, matching the padding convertImageToHex2 gives each row:
     * a 100-pixel-wide image gives 100 / 8 + 1 = 13 bytes per row. A null commandType makes the
     * switch throw, and an undecodable image leaves bfImage null, so both end in the catch and
     * return "".
     */
    public static String convertImageToCommand(String imgBase64Str, String commandType) {
        if (StringUtils.isBlank(imgBase64Str)) {
            return "";
        }
        try {
            byte[] bytesImage = Base64.decode(imgBase64Str, 2);
            System.out.println("2:" + System.currentTimeMillis());
            Bitmap bfImage = bytesToBufferedImage(bytesImage);
            System.out.println("3:" + System.currentTimeMillis());
            int height = bfImage.getHeight();
            int width = bfImage.getWidth();
            int widthBytes = 0;
            if (width % 8 > 0) {
                widthBytes = width / 8 + 1;
            } else {
                widthBytes = width / 8;
            }
            // Hex of the bitmap packed at one bit per pixel, two digits per byte.
            String hexCode = convertImageToHex2(bfImage);
            System.out.println("4:" + System.currentTimeMillis());
            String commandStr = "";
            // Any type other than ZPL falls back to the CPCL form
            switch (commandType) {
                case "CPCL":
                default:
                    commandStr = "bytes:" + widthBytes + " " + height + " " + hexCode;
                    break;
                case "ZPL":
                    // With 13 bytes per row and height 50 this gives "^GFA,650,650,13," followed
                    // by the hex.
                    commandStr = "^GFA," + widthBytes * height + "," + widthBytes * height + "," + widthBytes + "," + hexCode;
                    break;
            }
            return commandStr;
        } catch (Exception e) {
            PrintLogger.e("图片转指令异常", e);
        }
        return "";
    }

    /**
     * targetWidth and targetHeight count units of 8 pixels. They are rounded, and the image is
     * scaled to width * 8 by height * 8 pixels unless it already has that size. With 12.6 and 5
     * this gives 104 by 40 pixels, so the header states 13 bytes per row, 40 rows and 13 * 5 * 8 =
     * 520 bytes in all.
     */
    public static String convertImageToCommand(String imgBase64Str, double targetWidth, double targetHeight, String commandType) {
        if (StringUtils.isBlank(imgBase64Str) || targetWidth <= 0 || targetHeight <= 0) {
            return "";
        }
        try {
            int width = (int) Math.round(targetWidth);
            int height = (int) Math.round(targetHeight);
            byte[] bytesImage = Base64.decode(imgBase64Str, 2);
            Bitmap bfImage = bytesToBufferedImage(bytesImage);
            Bitmap newBfImage;
            if (bfImage.getWidth() != (width * 8) || bfImage.getHeight() != (height * 8)) {
                newBfImage = resizeImage(bfImage, width * 8, height * 8);
            } else {
                newBfImage = bfImage;
            }
            String hexCode = convertImageToHex2(newBfImage);
            String commandStr = "";
            // Any type other than ZPL falls back to the CPCL form
            switch (commandType) {
                case "CPCL":
                default:
                    commandStr = "bytes:" + width + " " + height * 8 + " " + hexCode;
                    break;
                case "ZPL":
                    commandStr = "^GFA," + width * height * 8 + "," + width * height * 8 + "," + width + "," + hexCode;
                    break;
            }
            return commandStr;
        } catch (Exception e) {
            PrintLogger.e("图片转指令异常", e);
        }
        return "";
    }

    /**
     * Gives the hex of the JPEG-compressed image, not of its pixels. Signum 1 keeps the BigInteger
     * positive, and the format width of two digits per byte keeps leading zero bytes, so {0x00,
     * 0x1F} gives "001F".
     */
    public static String convertImageToHex(Bitmap orginalImage) {
        int i = orginalImage.getRowBytes() * orginalImage.getHeight();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        orginalImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] receiptbyte = stream.toByteArray();
        BigInteger bi = new BigInteger(1, receiptbyte);
        return String.format("%0" + (receiptbyte.length << 1) + "X", bi);
    }

    /**
     * Scans rows top to bottom and writes each pixel as one bit, most significant bit first. A
     * byte is flushed after 8 pixels or at the row's last pixel, so the unused low bits stay 0 and
     * no byte spans two rows. A 10-pixel row gives two bytes, the second holding two pixel bits.
     * Alpha is ignored.
     */
    public static String convertImageToHex2(Bitmap orginalImage) {
        StringBuffer sb = new StringBuffer();
        int height = orginalImage.getHeight();
        int width = orginalImage.getWidth();

        char[] auxBinaryChar = { '0', '0', '0', '0', '0', '0', '0', '0' };
        int index = 0;

        int rgb = 0;

        for (int h = 0; h < height; h++) {
            for (int w = 0; w < width; w++) {
                rgb = orginalImage.getPixel(w, h);

                int red = (rgb >> 16) & 0xFF;
                int green = (rgb >> 8) & 0xFF;
                int blue = rgb & 0xFF;

                // Light pixels become white (0), dark ones black (1)
                char auxChar = '1';
                // Threshold on the channel sum (0 to 765): (200, 150, 120) sums to 470 and prints
                // white, while (150, 150, 150) sums to 450 and prints black.
                if (red + green + blue > 450) {
                    auxChar = '0';
                }

                auxBinaryChar[index] = auxChar;
                index++;

                if (index == 8 || w == (width - 1)) {
                    String finalVal = new String(auxBinaryChar);
                    int res = Integer.parseInt(finalVal, 2);
                    String hexStr;
                    // Values up to 15 get a leading zero, so every byte is exactly two hex digits.
                    if (res > 15) {
                        hexStr = Integer.toString(res, 16).toUpperCase();
                    } else {
                        hexStr = "0" + Integer.toString(res, 16).toUpperCase();
                    }
                    sb.append(hexStr);

                    char[] auxBinaryChar2 = { '0', '0', '0', '0', '0', '0', '0', '0'};
                    auxBinaryChar = auxBinaryChar2;
                    index = 0;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio can change; filtering is on for smoother
     * scaling.
     */
    public static Bitmap resizeImage(Bitmap originalImage, int targetWidth, int targetHeight) throws IOException {
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        float scaleWidth = (float) targetWidth / width;
        float scaleHeight = (float) targetHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(originalImage, 0, 0, width, height, matrix, true);
    }

    public static Bitmap bytesToBufferedImage(byte[] ImageByte) throws IOException {
        InputStream in = new ByteArrayInputStream(ImageByte);
        // BitmapFactory returns null for data it cannot decode; callers then fail on the null and
        // fall into their catch.
        return BitmapFactory.decodeStream(in);
    }

    /**
     * Keeps the text item's position and size but replaces its content with a Base64 image drawn
     * from the text, passing height before width, both cast to int.
     */
    public static TemplateItem textChangeImg(TemplateItem textTemplate) {
        TemplateItem imageItem = new TemplateItem();
        imageItem.setType(TemplateItemTypeEnum.image.name());
        imageItem.setTop(textTemplate.getTop());
        imageItem.setLeft(textTemplate.getLeft());
        imageItem.setWidth(textTemplate.getWidth());
        imageItem.setHeight(textTemplate.getHeight());
        imageItem.setValueType(1);
        String value = BitMapUtils.getBase64Img(textTemplate.getValue(), (int) textTemplate.getHeight(), (int) textTemplate.getWidth(), textTemplate.getFontSize());
        imageItem.setValue(value);
        return imageItem;
    }

    public static TemplateItem code128AutoChangeImg(TemplateItem autoTemplate) {
        TemplateItem imageItem = new TemplateItem();
        imageItem.setType(TemplateItemTypeEnum.image.name());
        imageItem.setTop(autoTemplate.getTop());
        imageItem.setLeft(autoTemplate.getLeft());
        imageItem.setWidth(autoTemplate.getWidth());
        imageItem.setHeight(autoTemplate.getHeight());
        imageItem.setValueType(1);
        int angel = 0;

        // Rotation values 1 and 2 both draw the barcode at 90 degrees; any other value draws it at
        // 0.
        if (autoTemplate.getRotation() == 2 || autoTemplate.getRotation() == 1) {
            angel = 90;
        }
        Bitmap barcodeBit = ZXingUtils.creatBarcode(InitConfig.getAppContext(), autoTemplate.getValue(), (int) autoTemplate.getWidth(), (int) autoTemplate.getHeight(), angel, false);
        String base65Img = BitMapUtils.bitmapToBase64(barcodeBit);
        imageItem.setValue(base65Img);
        return imageItem;
    }

    public static TemplateItem qrcodeChangeImg(TemplateItem qrcodeTemplate) {
        TemplateItem imageItem = new TemplateItem();
        imageItem.setType(TemplateItemTypeEnum.image.name());
        imageItem.setTop(qrcodeTemplate.getTop());
        imageItem.setLeft(qrcodeTemplate.getLeft());
        imageItem.setWidth(qrcodeTemplate.getWidth());
        imageItem.setHeight(qrcodeTemplate.getHeight());
        imageItem.setValueType(1);
        // The QR bitmap is always 180 by 180 pixels, whatever width and height the item carries.
        Bitmap barcodeBit = ZXingUtils.createQRImage(qrcodeTemplate.getValue(),
                180, 180);
        String base65Img = BitMapUtils.bitmapToBase64(barcodeBit);
        imageItem.setValue(base65Img);
        return imageItem;
    }
}

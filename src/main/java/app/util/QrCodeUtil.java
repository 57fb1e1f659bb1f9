/*
 * Builds QR code bitmaps with ZXing and can paint a logo over the centre of one. createQrBitmap
 * supplies default options to createQrBitmapWithOptions, which encodes the text into a bit matrix
 * and copies it pixel by pixel into a new ARGB bitmap. overlayLogo takes such a bitmap and returns
 * a new one with the logo scaled to a fifth of the code's width.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import androidx.annotation.ColorInt;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.annotations.Nullable;

import java.util.Hashtable;

public class QrCodeUtil {

    public static Bitmap overlayLogo(Bitmap QRBitmap, Bitmap logoBitmap) {
        // Returns null for a missing or zero-sized QR bitmap, and the QR bitmap itself when the
        // logo is missing or empty; otherwise it returns a new bitmap and leaves both inputs
        // unchanged.
        if (QRBitmap == null) {
            return null;
        }
        if (QRBitmap == null || logoBitmap == null) {
            return QRBitmap;
        }
        Bitmap bitmap = null;
        int QRWidth = QRBitmap.getWidth();
        int QRHeight = QRBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (QRWidth == 0 || QRHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return QRBitmap;
        }
        // logo缩放到二维码宽度的五分之一
        float outIconSize = QRWidth * 1.0f / 5;
        // Width alone sets the factor, which applies to both axes and keeps the logo's shape.
        // Example: a 500 px code and a 200 px logo give 100 and 0.5.
        float scaleSize = outIconSize / (logoWidth * 1.0f);
        bitmap = Bitmap.createBitmap(QRWidth, QRHeight, Bitmap.Config.ARGB_8888);
        try {
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(QRBitmap, 0, 0, paint);
            // The logo is drawn centred in unscaled coordinates and the canvas is scaled about the
            // centre, so it stays centred: in the example it is placed from 150 to 350 and shrinks
            // to 200 to 300.
            canvas.scale(scaleSize, scaleSize, QRWidth / 2, QRHeight / 2);
            canvas.drawBitmap(logoBitmap, (QRWidth - logoWidth) / 2, (QRHeight - logoHeight) / 2, paint);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure gives null rather than a half-drawn bitmap.
            bitmap = null;
            Log.e("QRCodeUtil", "overlayLogo: ", e);
        }
        return bitmap;
    }


    @Nullable
    public static Bitmap createQrBitmap(String content, int outBitmapWidth, int outBitmapHeight) {
        // Defaults: UTF-8 text, error correction level H (the highest), a margin of 2 modules,
        // black on white.
        return createQrBitmapWithOptions(content, outBitmapWidth, outBitmapHeight, "UTF-8", ErrorCorrectionLevel.H, "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 创建二维码，带自定义参数
     *
     * @param content           二维码内容
     * @param outBitmapWidth    生成图片的宽度
     * @param outBitmapHeight   生成图片的高度
     * @param characterSet      字符集编码格式
     * @param errorCorrectLevel 纠错等级
     * @param margin            边距
     * @param foregroundColor   图案颜色
     * @param bgColor           背景颜色
     */
    @Nullable
    public static Bitmap createQrBitmapWithOptions(String content, int outBitmapWidth,
                                                   int outBitmapHeight,
                                                   @Nullable String characterSet,
                                                   ErrorCorrectionLevel errorCorrectLevel,
                                                   @Nullable String margin,
                                                   @ColorInt int foregroundColor,
                                                   @ColorInt int bgColor) {
        if (StringUtils.isEmptyOrNullString(content)) {
            return null;
        }
        // A negative or zero size returns null.
        if (outBitmapWidth <= 0 || outBitmapHeight <= 0) {
            return null;
        }
        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            /** 字符转码格式设置 */
            if (!StringUtils.isEmptyOrNullString(characterSet)) {
                // Hints with empty values are left out so the encoder's own defaults apply.
                // Hashtable rejects null values, so errorCorrectLevel must not be null.
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            /** 容错率设置 */
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectLevel);
            /** 空白边距设置 */
            if (!StringUtils.isEmptyOrNullString(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    outBitmapWidth, outBitmapHeight, hints);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[outBitmapWidth * outBitmapHeight];
            // Pixels are stored row by row: (x, y) goes to y * width + x, so in a 300 px wide
            // image (4, 2) is index 604. The array holds width × height ints, for example 250000
            // for 500 × 500.
            for (int y = 0; y < outBitmapHeight; y++) {
                for (int x = 0; x < outBitmapWidth; x++) {
                    /** bitMatrix.get(x,y)方法返回true是图案色块，false是背景色块 */
                    if (bitMatrix.get(x, y)) {
                        pixels[y * outBitmapWidth + x] = foregroundColor;//图案色块像素设置
                    } else {
                        pixels[y * outBitmapWidth + x] = bgColor;
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap outBitmap = Bitmap.createBitmap(outBitmapWidth, outBitmapHeight, Bitmap.Config.ARGB_8888);
            // The stride equals the width because each row of the array is exactly one bitmap row.
            outBitmap.setPixels(pixels, 0, outBitmapWidth, 0, 0, outBitmapWidth, outBitmapHeight);
            return outBitmap;
        } catch (WriterException e) {
            // Only encoding failures are caught and turned into null; other exceptions reach the
            // caller.
            Log.i("QRCodeUtil", "createQRCodeBitmap: ");
            return null;
        }
    }
}

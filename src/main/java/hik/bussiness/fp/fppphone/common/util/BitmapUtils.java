/*
 * Decodes image files and resources into bitmaps, shrinks them by pixel count or by JPEG byte
 * size, writes the JPEG result to a file, and rotates bitmaps. getSmallBitmap reads only the image
 * bounds first. It then asks computeSampleSize, which builds on computeInitialSampleSize, for a
 * power-of-two or multiple-of-eight step and decodes at that step; compressToFile writes that
 * reduced bitmap at full JPEG quality. The three compressToSize overloads keep full resolution and
 * lower JPEG quality in steps of ten until the bytes fit. The compress methods report I/O errors
 * and out-of-memory as false instead of throwing.
 */
package hik.bussiness.fp.fppphone.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import hik.common.fp.basekit.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩
 *
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    private BitmapCompressFinishListener listener;
    /**
     * Pixel budget that getSmallBitmap aims for; for example, a 4000x3000 image gets a sample
     * factor of 8 and decodes to about 500x375 = 187,500 pixels.
     */
    private static final int MAX_BITMAP_PIXELS = 200000;


    /**
     * Rounds the raw factor from computeInitialSampleSize up to the next power of two while it is
     * 8 or less, and up to the next multiple of 8 above that. Example: 7 becomes 8 via 1, 2, 4, 8,
     * while 9 becomes (9 + 7) / 8 * 8 = 16.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;

            while (roundedSize < initialSize) {
                roundedSize <<= 1;

                LogUtil.d("computeSampleSize while roundedSize:" + roundedSize);
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
            LogUtil.d("computeSampleSize roundedSize:" + roundedSize);
        }

        return roundedSize;
    }

    /**
     * lowerBound is the smallest whole factor that brings width times height down to
     * maxNumOfPixels. upperBound is the largest factor that keeps both sides at least
     * minSideLength, and -1 switches either limit off. Example with outWidth 4000, outHeight 3000,
     * maxNumOfPixels 200000 and minSideLength -1: ceil(sqrt(12,000,000 / 200,000)) = ceil(7.75) =
     * 8, and upperBound is 128, so 8 is returned.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        int lowerBound;
        if (maxNumOfPixels == -1) {
            lowerBound = 1;
        } else {
            lowerBound = (int) Math.ceil(Math.sqrt(w * h / (double) maxNumOfPixels));
        }

        int upperBound;
        if (minSideLength == -1) {
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(w / (double) minSideLength), Math.floor(h / (double) minSideLength));
        }

        // When the pixel limit demands more shrinking than the side limit allows, the pixel limit
        // wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        } else {
            // With both limits off no shrinking is applied. With only the side limit off
            // lowerBound is used; otherwise upperBound, which at this point is already at least
            // lowerBound.
            return maxNumOfPixels == -1 && minSideLength == -1 ? 1 : (minSideLength == -1 ? lowerBound : upperBound);
        }
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, only fills outWidth and outHeight
     * without allocating pixels, and computeSampleSize needs those sizes. The flag must be cleared
     * before the second pass or no bitmap comes back. An OutOfMemoryError from the real decode
     * propagates to the caller.
     */
    public static Bitmap getSmallBitmap(String filePath) throws OutOfMemoryError {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = BitmapUtils.computeSampleSize(options, -1, MAX_BITMAP_PIXELS);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Decodes a raw resource at full size as RGB_565, two bytes per pixel with no alpha channel.
     * The stream is closed in the finally block even when decoding throws, and a close failure is
     * only printed.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Decodes at full resolution with default options, with no bounds pass or sampling, so a large
     * file costs its full pixel size in memory; the result is null when the file can't be decoded.
     */
    public static Bitmap getLocalBitMap(String path) {
        BitmapFactory.Options opt = new BitmapFactory.Options();

        return BitmapFactory.decodeFile(path, opt);
    }

    /**
     * 压缩图片到质量压缩
     *
     * @param fromFile
     * @param tofile
     */
    public static boolean compressToFile(String fromFile, File tofile) {
        // Shrinks by pixel count through getSmallBitmap, then writes JPEG at quality 100, so the
        // output size comes from the sampled resolution and not from quality loss. Returns false
        // when the source can't be decoded, the target can't be opened or written, or decoding
        // runs out of memory.
        try {
            Bitmap bm = BitmapUtils.getSmallBitmap(fromFile);
            if (bm == null) {
                return false;
            }
            FileOutputStream baos = new FileOutputStream(tofile);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); // 质量压缩方法，把压缩后的数据存放到baos中
            } finally {
                baos.close();
            }
            bm.recycle();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        } catch (OutOfMemoryError e) {
            return false;
        }
        return true;
    }

    /**
     * 压缩到一定大小
     * @param fromFile 原始图片路径
     * @param tofile 压缩后的图片路径
     * @param toSize 压缩到的字节数
     */
    public static boolean compressToSize(String fromFile, File tofile, int toSize) {
        // JPEG output is collected in memory and written to the file only once, after the size
        // loop ends, so the target holds a single final encoding.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // Decodes at full resolution, so the byte limit is reached by quality alone, never by
            // scaling.
            Bitmap bm = BitmapFactory.decodeFile(fromFile);
            if (bm == null) {
                return false;
            }
            int options = 100;
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，把压缩后的数据存放到baos中
            LogUtil.d("compress size = " + baos.toByteArray().length);
            // Quality steps through 100, 90, ..., 10, 0, giving at most ten re-encodes; at 0 the
            // loop stops even if the bytes still exceed toSize, and that last encoding is written
            // and true returned. Example: toSize 102400 with 300000 bytes at 100, 150000 at 90 and
            // 95000 at 80 stops at quality 80.
            while (baos.toByteArray().length > toSize) { // 循环判断如果压缩后图片是否大于toSize字节,大于继续压缩
                baos.reset();// 重置baos即清空baos
                options -= 10;// 每次都减少10
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                LogUtil.d("compress size = " + baos.toByteArray().length);
                if (options == 0) {
                    break;
                }
            }
            FileOutputStream fos = new FileOutputStream(tofile);
            try {
                baos.writeTo(fos);
            } finally {
                fos.close();
            }
            bm.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit, including the early false return when decoding yields null.
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 压缩到一定大小
     * @param fromFile 原始图片路径
     * @param tofile 压缩后的图片路径
     * @param toSize 压缩到的字节数
     */
    public static boolean compressToSize(String fromFile, String tofile, int toSize) {
        // Same steps as the File overload, with the target given as a path string for
        // FileOutputStream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            Bitmap bm = BitmapFactory.decodeFile(fromFile);
            if (bm == null) {
                return false;
            }
            int options = 100;
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，把压缩后的数据存放到baos中
            LogUtil.d("compress size = " + baos.toByteArray().length);
            while (baos.toByteArray().length > toSize) { // 循环判断如果压缩后图片是否大于toSize字节,大于继续压缩
                baos.reset();// 重置baos即清空baos
                options -= 10;// 每次都减少10
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                LogUtil.d("compress size = " + baos.toByteArray().length);
                if (options == 0) {
                    break;
                }
            }
            FileOutputStream fos = new FileOutputStream(tofile);
            try {
                baos.writeTo(fos);
            } finally {
                fos.close();
            }

            bm.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 压缩到一定大小
     * @param bm 原始图片位图
     * @param tofile 压缩后的图片路径
     * @param toSize 压缩到的字节数
     */
    public static boolean compressToSize(Bitmap bm, File tofile, int toSize) {
        // Same quality loop on a bitmap the caller already holds, so bm must be non-null; unlike
        // the path overloads it is not recycled here and stays owned by the caller.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            int options = 100;
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，把压缩后的数据存放到baos中
            LogUtil.d("compress size = " + baos.toByteArray().length);
            while (baos.toByteArray().length > toSize) { // 循环判断如果压缩后图片是否大于toSize字节,大于继续压缩
                baos.reset();// 重置baos即清空baos
                options -= 10;// 每次都减少10
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                LogUtil.d("compress size = " + baos.toByteArray().length);
                if (options == 0) {
                    break;
                }
            }
            FileOutputStream fos = new FileOutputStream(tofile);
            try {
                baos.writeTo(fos);
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Rotates through a Matrix and createBitmap with filtering on; for 90 or 270 degrees width and
     * height swap. The source is left as is, and with degree 0 the library may return the source
     * object itself, so compare the two before recycling the source.
     */
    public static Bitmap rotation(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * 压缩图片成功的回调
     */
    public interface BitmapCompressFinishListener {
        void onFinish();

        void onFail();
    }
}

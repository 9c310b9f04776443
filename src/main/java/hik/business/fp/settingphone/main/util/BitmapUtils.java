/*
 * Decodes, downsamples, rotates and JPEG-compresses bitmaps. getSmallBitmap first reads only the
 * image bounds. It then asks computeSampleSize, which calls computeInitialSampleSize, for a
 * subsampling factor that keeps the decode near MAX_BITMAP_PIXELS, and then decodes for real.
 * compressToFile writes that sampled bitmap at full JPEG quality. The compressToSize overloads
 * instead lower the JPEG quality in steps of 10 until the encoded bytes fit a byte limit, then
 * write them out. The static methods share only the pixel cap constant.
 */
package hik.business.fp.settingphone.main.util;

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

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    private BitmapCompressFinishListener listener;
    /**
     * Pixel budget for getSmallBitmap; 200,000 pixels is roughly a 500×400 image.
     */
    private static final int MAX_BITMAP_PIXELS = 200000;

    /**
     * Rounds the initial factor up to the next power of two when it is 8 or less, and otherwise up
     * to the next multiple of 8. For example, 3 gives 4, 8 stays 8, and 11 gives (11+7)/8*8 = 16.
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
     * lowerBound is the smallest factor that brings w*h under maxNumOfPixels, and upperBound is
     * the largest that keeps the shorter side at least minSideLength; -1 turns either limit off.
     * With minSideLength -1 and a budget of 200,000, a 4000×3000 image gives
     * ceil(sqrt(12,000,000/200,000)) = ceil(7.75) = 8, with upperBound 128, so 8 is returned and
     * the decode is 500×375 = 187,500 pixels.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / (double) maxNumOfPixels));
        int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(w / (double) minSideLength),
                Math.floor(h / (double) minSideLength));
        // When the two limits conflict, the pixel cap wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        } else if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else {
            return minSideLength == -1 ? lowerBound : upperBound;
        }
    }

    public static Bitmap getSmallBitmap(String filePath) throws OutOfMemoryError {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight without allocating pixels; the sample factor
        // depends on them, so it must run before computeSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = computeSampleSize(options, -1, MAX_BITMAP_PIXELS);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap getLocalBitMap(String filePath) {

        // Decodes at full resolution with default options; unlike getSmallBitmap, no sampling is
        // applied.
        return BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
    }

    /**
     * 压缩图片
     *
     * @param filePath
     * @param tofile
     * @return
     */
    public static boolean compressToFile(String filePath, File tofile) {
        Bitmap bm;
        try {
            //调用显示本地文件图片的方法显示图片
            bm = getSmallBitmap(filePath);
            if (null == bm) {
                return false;
            }

            FileOutputStream out = new FileOutputStream(tofile);
            try {
                // Quality 100, so the size is reduced only by sampling, not by JPEG quality.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            bm.recycle();
            return true;

        } catch (IOException e) {
            return false;
        } catch (OutOfMemoryError error) {
            return false;
        }
    }

    /**
     * 压缩图片到limit字节以下
     *
     * @param filePath
     * @param toFile
     * @param limit
     * @return
     */
    public static boolean compressToSize(String filePath, File toFile, int limit) {

        //将bitmap放至数组中，意在得到bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // Decodes at full resolution, so any shrinking here comes from JPEG quality alone; an
            // out-of-memory error is caught and reported as false.
            Bitmap bm = BitmapFactory.decodeFile(filePath);
            if (bm == null) {
                return false;
            }
            int options = 100;
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            LogUtil.d("compress size = " + baos.toByteArray().length);
            //循环判断压缩后图片是否大于limit,大于继续压缩
            while (baos.toByteArray().length > limit) {
                //重置baos即清空baos
                baos.reset();
                //每次都减少10
                options -= 10;
                //这里压缩options%，把压缩后的数据存放到baos中
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
                LogUtil.d("compress size = " + baos.toByteArray().length);
                // Quality runs 100, 90, … 0, so there are at most ten retries. After the pass at 0
                // the loop ends, and the bytes are written even if they still exceed the limit.
                // For example, with a limit of 100,000, an image of 180,000 bytes at 100 and
                // 95,000 at 90 stops after one retry and writes 95,000 bytes.
                if (options == 0) {
                    break;
                }
            }
            //数组写入到文件
            FileOutputStream fos = new FileOutputStream(toFile);
            try {
                // Only the last encoding reaches the file; earlier attempts were discarded by
                // reset.
                baos.writeTo(fos);
            } finally {
                fos.close();
            }
            bm.recycle();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // baos is closed on every path, including the early return after a null decode.
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 压缩图片到limit字节以下
     *
     * @param filePath
     * @param toFilePath
     * @param limit
     * @return
     */
    public static boolean compressToSize(String filePath, String toFilePath, int limit) {

        //将bitmap放至数组中，意在得到bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // Same flow as the File overload, with the destination given as a path string.
            Bitmap bm = BitmapFactory.decodeFile(filePath);
            if (bm == null) {
                return false;
            }
            int options = 100;
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            LogUtil.d("compress size = " + baos.toByteArray().length);
            //循环判断压缩后图片是否大于limit,大于继续压缩
            while (baos.toByteArray().length > limit) {
                //重置baos即清空baos
                baos.reset();
                //每次都减少10
                options -= 10;
                //这里压缩options%，把压缩后的数据存放到baos中
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
                LogUtil.d("compress size = " + baos.toByteArray().length);
                if (options == 0) {
                    break;
                }
            }
            //数组写入到文件
            FileOutputStream fos = new FileOutputStream(toFilePath);
            try {
                baos.writeTo(fos);
            } finally {
                fos.close();
            }
            bm.recycle();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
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
    }

    /**
     * 压缩图片到limit字节以下
     *
     * @param bm
     * @param toFile
     * @param limit
     * @return
     */
    public static boolean compressToSize(Bitmap bm, File toFile, int limit) {

        // The bitmap comes from the caller and is not recycled here, so the caller still owns it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;

        try {
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            LogUtil.d("compress size = " + baos.toByteArray().length);
            //循环判断压缩后图片是否大于limit,大于继续压缩
            while (baos.toByteArray().length > limit) {
                //重置baos即清空baos
                baos.reset();
                //每次都减少10
                options -= 10;
                //这里压缩options%，把压缩后的数据存放到baos中
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
                LogUtil.d("compress size = " + baos.toByteArray().length);

                //质量降到0时停止，防止死循环
                if (options == 0) {
                    break;
                }
            }
            //数组写入到文件
            FileOutputStream fos = new FileOutputStream(toFile);
            try {
                baos.writeTo(fos);
            } finally {
                fos.close();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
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
    }


    /**
     * Rotates by orienation degrees. createBitmap returns a filtered bitmap sized to the rotated
     * bounds, so 90 or 270 swaps width and height. For 0 degrees it may hand back the source
     * itself.
     */
    public static Bitmap rotation(Bitmap bitmap, int orienation) {
        Matrix m = new Matrix();
        m.postRotate(orienation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public interface BitmapCompressFinishListener {
        void onFinish();

        void onFail();
    }

}

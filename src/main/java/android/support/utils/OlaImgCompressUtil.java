/*
 * Turns camera shots and gallery picks into image files, optionally cropped and compressed, and
 * reports them through listener callbacks. takePhoto and selectPhotoFromGallery first call
 * creatRelativeImgPath, which stores the take, crop and final paths in static fields that
 * onImgActivityResult reads later, so one capture flow at a time shares that state.
 * onImgActivityResult routes by request code into nextImgPrcess, which either opens the crop
 * screen (its result returns as CODE_RESULT_REQUEST), hands the Uri to Luban through CompressImg,
 * or returns the raw file. A separate synchronous path, compressImageSizeAndQuality, shrinks a
 * file to a bitmap by subsampling and stepping JPEG quality down.
 */
package android.support.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片(process)工具类,集成鲁班图片压缩,图像裁剪
 */

public class OlaImgCompressUtil {

    /**
     * Request codes passed to startActivityForResult; the caller must forward its onActivityResult
     * arguments to onImgActivityResult so these values select the branch.
     */
    public static final int CODE_CAMERA_REQUEST = 1001;
    public static final int CODE_GALLERY_REQUEST = 1002;
    public static final int CODE_RESULT_REQUEST = 1003;


    // 定义图像大小的上限

    //单位：B
    private static final int maxSize = 102400;

    /**
     * Longest side in pixels that compressImageSizeAndQuality aims for when choosing the sample
     * size; maxSize above, 102400 B, bounds its JPEG quality loop.
     */
    private static final int maxLength = 600;
    /**
     * Paths built by creatRelativeImgPath and shared across activity results; they stay null until
     * takePhoto or selectPhotoFromGallery runs, which onImgActivityResult checks before building a
     * Uri.
     */
    private static String imgFileName;
    private static String takePhotoPath;
    private static String cutOutPath;
    private static String imgFinalPath;

    /**
     * Chooses the engine CompressImg switches on; CTech has the single value LUBAN, so all
     * compression goes through Luban.
     */
    public static void setcTech(CTech cTech) {
        OlaImgCompressUtil.cTech = cTech;
    }

    public static CTech getcTech() {
        return cTech;
    }

    public enum CTech {
        LUBAN
    }

    /**
     * NONE returns the picked file as is, COMPRESS runs Luban, CUT opens the crop screen, and
     * CUT_COMPRESS crops and then compresses the crop result.
     */
    public enum ImgProcessMode {
        NONE, CUT, COMPRESS, CUT_COMPRESS
    }

    //保存到sdcard的默认路径
    private final static String IMAGE_PATH = getSdcardPath() + File.separator + "ola" + File.separator + "tmp" + File.separator;

    private final static String IMAGE_HOUZHUI = ".jpg";

    /**
     * Default engine until setcTech replaces it.
     */
    private static CTech cTech = CTech.LUBAN;

    /**
     * 描述：有关图像处理的异步回调接口
     *
     */
    public interface OnImgResultListener {
        /**
         * 开始
         */
        void onStart();

        /**
         * 成功后回调的方法
         */
        void onSucess(List<File> fileList);

        /**
         * 失败后回调的方法
         */
        void onError(String message);
    }

    /**
     * 描述：有关image压缩的异步回调接口
     *
     */
    public interface OnImgCompressListener {
        /**
         * 开始
         */
        void onStart();

        /**
         * 成功后回调的方法
         */
        void onSucess(List<File> fileList);

        /**
         * 失败后回调的方法
         */
        void onError(String message);
    }


    /**
     * 把bitmap压缩到指定大小(质量及分辨率)
     *
     * @param photo
     * @return
     */
    @Deprecated
    private static Bitmap compressImageSizeAndQuality(Bitmap photo) {
        if (photo == null) {
            return null;
        }
        // The bitmap is written to a file and recycled, so the caller's bitmap is unusable
        // afterwards; decoding is then redone from the file by the String overload.
        String imgPath = savePhotoToSDCard(photo);
        photo.recycle();
        photo = null;
        photo = compressImageSizeAndQuality(imgPath);
        return photo;
    }

    //压缩图片返回bitmap
    @SuppressWarnings("deprecation")
    public static Bitmap compressImageSizeAndQuality(String imgPath) {
        // Returns null for an empty path, a missing file or a directory, and also when the file
        // cannot be decoded.
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }
        File file0 = new File(imgPath);
        if (!file0.exists() || !file0.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        //开始读入图片过滤掉不必要的像素
        options.inJustDecodeBounds = true;// 数据为空
        // 由于现在只是获取原始图片的宽和高，所以不需要加载到内存中
        // 此时加载到内存，是不值得的。
        BitmapFactory.decodeFile(imgPath, options);
        // 初始化当前的宽和高
        int width = options.outWidth;
        int height = options.outHeight;

        // 根据大小，判断压缩比      
        int sampleSize = 1;

        // Sample size is the longer side over maxLength, rounded; e.g. a 3000x2000 image gives
        // 3000/600 = 5, and the increment below makes inSampleSize 6. Images with both sides at
        // most 600 keep 1, which becomes 2, so every image is decoded at reduced resolution.
        if (width >= height && width > maxLength) {
            sampleSize = (float) options.outWidth / (float) maxLength > 1 ? Math.round((float) options.outWidth / (float) maxLength) : 1;
        } else if (width < height && height > maxLength) {
            sampleSize = (float) options.outHeight / (float) maxLength > 1 ? Math.round((float) options.outHeight / (float) maxLength) : 1;
        }

        // ---------防止出现压缩比填充错误-------------------------------
        sampleSize++;
        // ---------防止出现压缩比填充错误-------------------------------

        // 重写加载资源
        options.inSampleSize = sampleSize; // 数据加载到对象中
        // This second decode loads pixels, now subsampled by the size found from the bounds-only
        // pass.
        options.inJustDecodeBounds = false;
        // 加载图片      
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        if (bitmap == null) {
            return null;
        }

        // 第二次压缩大小
        // ---------------------
        // 先设置0-100
        int quality = 100;
        // Encodes at quality 100, then lowers quality by 10 per pass until the JPEG fits in
        // maxSize bytes; e.g. 250 KB at 100, 140 KB at 90 and 95 KB at 80 stops at 80. The
        // returned bitmap is decoded from those bytes, so its memory size follows its pixel count,
        // not maxSize.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 开始压缩，直到不超过maxSize为止
        while (baos.toByteArray().length > maxSize) {
            // 清除之前的baos
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // 创建新的bitmap
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm);
    }

    // 把bitmap保存到本地,并返回图片的路径地址
    private static String savePhotoToSDCard(Bitmap photoBitmap) {
        // Returns null when storage is not mounted, the bitmap is null, the file cannot be
        // created, or closing the stream fails; otherwise the path of a new UUID-named file under
        // IMAGE_PATH.
        if (isSdcardExist() && photoBitmap != null) {
            createDirFile(IMAGE_PATH);
            String fileName = UUID.randomUUID().toString() + IMAGE_HOUZHUI;
            String filePath = IMAGE_PATH + fileName;
            if (createNewFile(filePath) != null) {
                FileOutputStream fileOutputStream = null;
                String savedPath = null;
                try {
                    fileOutputStream = new FileOutputStream(filePath);
                    // Format follows the IMAGE_HOUZHUI extension so the file content matches its
                    // name; with .jpg this is JPEG at quality 100.
                    Bitmap.CompressFormat mPostfix = Bitmap.CompressFormat.PNG;
                    if (IMAGE_HOUZHUI.equals(".png")) {
                        mPostfix = Bitmap.CompressFormat.PNG;
                    } else if (IMAGE_HOUZHUI.equals(".jpg")) {
                        mPostfix = Bitmap.CompressFormat.JPEG;
                    }
                    photoBitmap.compress(mPostfix, 100, fileOutputStream);
                    savedPath = filePath;
                } catch (FileNotFoundException e) {

                } finally {
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        // 关闭失败时不返回路径
                        savedPath = null;
                    }
                }
                return savedPath;
            }
        }
        return null;
    }

    // 判断sdcard是否被挂载
    private static boolean isSdcardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // 获取SD卡根目录路径
    private static String getSdcardPath() {
        // Called while IMAGE_PATH is initialized, so the root is read once at class load.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    // 创建一个目录
    private static void createDirFile(String dirPath) {
        File file = new File(dirPath);
        // Creates missing parents too; an existing directory is left as is.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /*
    创建新的图像文件
     */
    private static File createNewFile(String filePath) {
        // An existing file is returned untouched; null comes back only when createNewFile throws.
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            } catch (IOException e) {
                file = null;
            }
        }
        return file;
    }

    /**
     * Shared builder for every CompressImg call: ignoreBy(100) sets Luban's skip threshold, output
     * goes to IMAGE_PATH, and empty paths and GIFs are filtered out.
     */
    private static <T> Luban.Builder LubanBuilder(Context context, final List<T> filePathList, final OnImgCompressListener onImgCompressListener) {
        // Luban reports one file per onSuccess, so compressed files are gathered here and the list
        // reaches the caller only once its size equals the input list size.
        final List<File> imgFilePathList = new ArrayList<>();
        Luban.Builder compressApi = Luban.with(context)
                .load(filePathList)//T:String address or File or Uri
                .ignoreBy(100)
                .setTargetDir(IMAGE_PATH) // 缓存压缩图片路径
                .filter(new CompressionPredicate() {

                    //图片过滤
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                });
        if (onImgCompressListener != null) {
            compressApi.setCompressListener(
                    new OnCompressListener() {

                        //开始压缩前的一些调用
                        @Override
                        public void onStart() {
                            onImgCompressListener.onStart();
                        }

                        //压缩成功后调用，返回压缩后的图片文件
                        @Override
                        public void onSuccess(File file) {
                            imgFilePathList.add(file);
                            // E.g. three inputs fire onSuccess three times and the caller's
                            // onSucess once, on the third.
                            if (filePathList.size() == imgFilePathList.size()) {
                                onImgCompressListener.onSucess(imgFilePathList);
                            }
                        }

                        //当压缩过程出现问题时调用
                        @Override
                        public void onError(Throwable e) {
                            // Each failing input forwards its own error, so onError may fire once
                            // per file.
                            onImgCompressListener.onError(e.getMessage());
                        }
                    }

            );
        }
        return compressApi;
    }

    /**
     * Wraps one Uri in a list; a null context or Uri makes the call a silent no-op with no
     * callback.
     */
    public static void CompressImg(Context context, Uri yuanTuUri, OnImgCompressListener onCompressListener) {
        if (context != null && yuanTuUri != null) {
            List<Uri> uriList = new ArrayList<>();
            uriList.add(yuanTuUri);
            CompressImg(context, uriList, onCompressListener);
        }
    }

    /**
     * Same wrapping for a path; an empty path or null context does nothing and calls no listener.
     */
    public static void CompressImg(Context context, String yuanTuPath, OnImgCompressListener onCompressListener) {
        if (context != null && !TextUtils.isEmpty(yuanTuPath)) {
            List<String> pathList = new ArrayList<>();
            pathList.add(yuanTuPath);
            CompressImg(context, pathList, onCompressListener);
        }
    }

    /**
     * Same wrapping for a File; null arguments do nothing.
     */
    public static void CompressImg(Context context, File yuanTuFile, OnImgCompressListener onCompressListener) {
        if (context != null && yuanTuFile != null) {
            List<File> fileList = new ArrayList<>();
            fileList.add(yuanTuFile);
            CompressImg(context, fileList, onCompressListener);
        }
    }

    public static <T> void CompressImg(Context context, List<T> yuanTuFileObjectList, OnImgCompressListener onCompressListener) {

        // Output goes to IMAGE_PATH, so an unmounted card reports onError and stops before Luban
        // starts.
        if (!isSdcardExist()) {
            if (onCompressListener != null) onCompressListener.onError("sdcard不能使用");
            return;
        }
        createDirFile(IMAGE_PATH);
        Luban.Builder compressApi;
        switch (OlaImgCompressUtil.getcTech()) {
            case LUBAN:
                //转型
                for (int i = 0; i < yuanTuFileObjectList.size(); i++) {
                    if (yuanTuFileObjectList.get(i) instanceof Uri) {
                        Uri yuanTuUri = (Uri) yuanTuFileObjectList.get(i);
                        String yuanTuUriToPath = OlaUriToPathUtil.getUriRealPath(context, yuanTuUri);
                        if (TextUtils.isEmpty(yuanTuUriToPath)) {
                            yuanTuFileObjectList.set(i, (T) yuanTuUri);
                        } else {
                            yuanTuFileObjectList.set(i, (T) yuanTuUriToPath);
                        }
                    }
                }
                compressApi = LubanBuilder(context, yuanTuFileObjectList, onCompressListener);
                // launch starts compression asynchronously; results arrive only through the
                // listener set in LubanBuilder.
                compressApi.launch(); //启动压缩
                break;
            default:
                break;
        }
    }

    /**
     * 创建拍照图片,裁剪时候的相对路径,并不真实存在
     */
    private static void creatRelativeImgPath() {
        // One UUID ties the names together, e.g. OlaTake<uuid>.jpg for the camera,
        // OlaCut<uuid>.jpg for the crop output and Ola<uuid>.jpg as imgFileName and imgFinalPath;
        // none of these files is created here.
        if (isSdcardExist()) {
            createDirFile(IMAGE_PATH);
        }
        String uuidStr = UUID.randomUUID().toString();
        StringBuilder sb = new StringBuilder();
        sb.append(IMAGE_PATH).append("OlaTake").append(uuidStr).append(IMAGE_HOUZHUI);
        takePhotoPath = sb.toString();
        sb.delete(0, sb.length());
        sb.append(IMAGE_PATH).append("OlaCut").append(uuidStr).append(IMAGE_HOUZHUI);
        cutOutPath = sb.toString();
        sb.delete(0, sb.length());
        sb.append("Ola").append(uuidStr).append(IMAGE_HOUZHUI);
        imgFileName = sb.toString();
        sb.delete(0, sb.length());
        sb.append(IMAGE_PATH).append(imgFileName);
        imgFinalPath = sb.toString();
    }

    /**
     * Paths are regenerated on every call, so a new capture replaces the state a pending result
     * would read.
     */
    public static void takePhoto(Activity activity) {
        // 创建照相对应的intent对象
        creatRelativeImgPath();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 指定存储照片的位置
        // 判断内存卡是否可用
        if (isSdcardExist()) {
            // On a mounted card the camera writes to takePhotoPath, which the CODE_CAMERA_REQUEST
            // branch reads back; without a card no output location is set.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getOlaFileContentUri(activity, takePhotoPath));
        }
        activity.startActivityForResult(intent, CODE_CAMERA_REQUEST);

    }

    private static Uri getOlaFileContentUri(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return null;
        }
        Uri uri;
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, "com.ixtatix.trip.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Also prepares cutOutPath, which the crop step needs if the picked image is cropped later.
     */
    public static void selectPhotoFromGallery(Activity activity) {
        // 构建隐式Intent
        creatRelativeImgPath();
        Intent intent = new Intent();
        // 指定开启系统相册的Action
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, CODE_GALLERY_REQUEST);// 打开系统相册
    }

    private static void cropRawPhoto(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置Data和类型
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (uri.toString().startsWith("file:///")) {
                uri = getOlaFileContentUri(activity, uri.getEncodedPath());
            }
        }
        intent.setDataAndType(uri, "image/*");
        // Extras for the system crop action: 1:1 aspect, 400x400 output, a circular crop hint,
        // written to cutOutPath as JPEG; the result returns under CODE_RESULT_REQUEST.
        intent.putExtra("crop", "true");
        // 宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪图片的宽高
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("circleCrop", true);
        intent.putExtra("output", Uri.parse("file://" + cutOutPath));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    public static void onImgActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ImgProcessMode imgProcessMode, OnImgResultListener onImgResultListener) {
        // Only RESULT_OK is handled; the caller must pass the same imgProcessMode for the whole
        // flow, because the crop result branch reads it again.
        if (resultCode == activity.RESULT_CANCELED || resultCode != activity.RESULT_OK) {
            return;
        }
        if (activity == null || imgProcessMode == null) {
            return;
        }
        Uri allImgUri;
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                if (data != null && data.getData() != null) {
                    allImgUri = data.getData();
                    if (allImgUri != null) {
                        nextImgPrcess(activity, allImgUri, imgProcessMode, onImgResultListener);
                    }
                }
                break;

            // The file at takePhotoPath is read rather than data, since takePhoto asked the camera
            // to write there.
            case CODE_CAMERA_REQUEST:
                // 判断内存卡是否可用
                if (isSdcardExist()) {
                    // 获得拍照图片的Uri
                    if (takePhotoPath == null) {
                        if (onImgResultListener != null) onImgResultListener.onError("无法获取图片路径");
                        break;
                    }
                    allImgUri = Uri.fromFile(new File(takePhotoPath));
                    if (allImgUri != null) {
                        //判断下一步处理方式
                        nextImgPrcess(activity, allImgUri, imgProcessMode, onImgResultListener);
                    }
                } else {
                    // 提醒用户SDCard不能用
                    Toast.makeText(activity, "没有SDCard!", Toast.LENGTH_LONG).show();
                }
                break;

            // For the crop result the mode picks the last step: CUT_COMPRESS compresses the
            // cropped file, and any other mode returns it unprocessed as NONE, so the crop screen
            // is not opened again.
            case CODE_RESULT_REQUEST:
                //裁剪请求
                if (cutOutPath == null) {
                    if (onImgResultListener != null) onImgResultListener.onError("无法获取图片路径");
                    break;
                }
                allImgUri = Uri.fromFile(new File(cutOutPath));
                if (allImgUri != null) {
                    if (imgProcessMode == ImgProcessMode.CUT_COMPRESS) {
                        //进一步压缩并返回结果
                        nextImgPrcess(activity, allImgUri, ImgProcessMode.COMPRESS, onImgResultListener);
                    } else {
                        nextImgPrcess(activity, allImgUri, ImgProcessMode.NONE, onImgResultListener);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * CUT and CUT_COMPRESS both open the crop screen here; they differ only when the crop result
     * comes back.
     */
    private static void nextImgPrcess(Activity activity, Uri imgUri, ImgProcessMode imgProcessMode, OnImgResultListener onImgResultListener) {
        List<File> outList;
        switch (imgProcessMode) {
            case CUT:
                cropRawPhoto(activity, imgUri);
                break;
            case COMPRESS:
                goCompressImg(activity, imgUri, onImgResultListener);
                break;
            case CUT_COMPRESS:
                cropRawPhoto(activity, imgUri);
                break;
            default:
                // NONE resolves the Uri to a real path and returns that single file; a null path
                // reports an error instead.
                if (onImgResultListener != null) {
                    //返回未作处理的图像
                    outList = new ArrayList<>();
                    String realPath = OlaUriToPathUtil.getUriRealPath(activity, imgUri);
                    if (realPath == null) {
                        onImgResultListener.onError("无法获取图片路径");
                        break;
                    }
                    outList.add(new File(realPath));
                    onImgResultListener.onSucess(outList);
                }
                break;
        }
    }

    private static void goCompressImg(Context context, Uri uri, final OnImgResultListener onImgResultListener) {
        // Adapts the compress listener to the result listener; a null result listener is tolerated
        // on every callback.
        CompressImg(context, uri, new OnImgCompressListener() {

            @Override
            public void onStart() {
                if (onImgResultListener != null) onImgResultListener.onStart();
            }

            @Override
            public void onSucess(List<File> fileList) {
                if (onImgResultListener != null) onImgResultListener.onSucess(fileList);
            }

            @Override
            public void onError(String message) {
                if (onImgResultListener != null) onImgResultListener.onError(message);
            }
        });
    }


    /**
     * Synchronous; returns null in the same cases as compressImageSizeAndQuality.
     */
    public static Bitmap getImgBitmap(String imgPath) {
        return OlaImgCompressUtil.compressImageSizeAndQuality(imgPath);
    }

    /**
     * Returns an empty string when encoding throws, including when the compressed bitmap is null.
     */
    public static String getImgBase64String(String imgPath) {
        Bitmap fileBitmap = OlaImgCompressUtil.compressImageSizeAndQuality(imgPath);
        String outStr = "";
        try {
            outStr = Base64Util.bitmapToBase64(fileBitmap);
        } catch (Exception e) {

        }
        return outStr;
    }
}

/*
 * Keeps raw query responses as small files in a history_cache folder and turns them back into
 * HistoryBill objects. saveBill writes each response to a file named by the current milliseconds
 * and deletes the lowest-numbered file once ten or more exist. It then sets the application's
 * new-cache flag. getHistoryBill reads every file in the folder and parses it with MainParser,
 * skipping any file it cannot read or parse. Both methods use getDiskCachePath, which prefers
 * external cache storage.
 */
package quatalix.info.experssage.history;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import quatalix.info.experssage.ExpApplication;
import quatalix.info.experssage.model.HistoryBill;
import quatalix.info.experssage.parser.MainParser;

public class FileHelper {

    private static final String HISTORY_CACHE = "history_cache";
    /**
     * Eviction starts when the folder already holds this many files, so a save normally leaves at
     * most ten.
     */
    private static final int CACHE_FILE_COUNT = 10;

    /**
     * 返回本地文件的缓存路径
     *
     * @param context
     * @return
     */
    public static String getDiskCachePath(Context context) {
        if (context == null) {
            return null;
        }
        context = context.getApplicationContext();
        String cachePath = null;
        // External storage is used when it is mounted or built in; if its cache directory is
        // unavailable, the result is null and both callers return without doing anything.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File file = context.getExternalCacheDir();
            if (file != null) {
                cachePath = file.getPath();
            }
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 读取本地缓存的文件数据，并返回历史查询记录
     *
     * @param context
     * @return
     */
    public static List<HistoryBill> getHistoryBill(Context context) {
        String cachePath = getDiskCachePath(context);
        // Null comes back when there is no cache path, no folder or no files; an empty list comes
        // back only when every file fails to read or parse.
        if (TextUtils.isEmpty(cachePath)) {
            return null;
        }
        File historyDir = new File(cachePath, HISTORY_CACHE);
        if (!historyDir.exists()) {
            return null;
        }
        if (historyDir.listFiles() == null ||
                historyDir.listFiles().length == 0) {
            return null;
        }
        // listFiles gives no guaranteed order, so the returned bills are not sorted by save time.
        File[] files = historyDir.listFiles();
        List<HistoryBill> billList = new ArrayList<>();
        for (File file : files) {
            String billJson = readFileImpl(file);
            if (!TextUtils.isEmpty(billJson)) {
                HistoryBill historyBill = MainParser.parser(billJson);
                if (historyBill != null) {
                    billList.add(historyBill);
                }
            }
        }
        return billList;
    }

    private static String readFile(File file) throws Exception {
        if (file == null) {
            return null;
        }
        InputStream is = new FileInputStream(file);
        // decode once at the end so multi-byte characters are not split between chunks
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        int size;
        try {
            while ((size = is.read(bytes)) != -1) {
                outputStream.write(bytes, 0, size);
            }
        } finally {
            is.close();
        }
        return new String(outputStream.toByteArray());

    }

    private static String readFileImpl(File file) {
        String value = null;
        // Any read error becomes null, which getHistoryBill skips in the same way as an empty
        // file.
        try {
            value = readFile(file);
        } catch (Exception e) {

        }
        return value;
    }

    private static boolean createDir(File file) {
        if (file == null) {
            return false;
        }

        if (file.exists()) {
            return true;
        }
        return file.mkdirs();
    }

    /**
     * 存缓存数据
     *
     * @param context
     * @param content 数据源
     */
    public static void saveBill(Context context, String content) {
        String cacheDir = getDiskCachePath(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return;
        }
        File file = new File(cacheDir, HISTORY_CACHE);
        if (!createDir(file)) {
            return;
        }
        if (file.listFiles().length >= CACHE_FILE_COUNT) {
            File min = null;
            long minTime = Long.MAX_VALUE;
            for (File f : file.listFiles()) {
                String name = f.getName();
                // Names are save times, so the smallest is the oldest: with files 1000, 2000 and
                // 3000, the file 1000 is deleted.
                long time = getTime(name);
                if (time < minTime) {
                    min = f;
                    minTime = time;
                }
            }
            if (min != null) {
                min.delete();
            }
        }
        // The name is a millisecond timestamp, which getTime later reads back to pick the oldest
        // file.
        File billFile = new File(file, String.valueOf(System.currentTimeMillis()));
        try {
            writeFile(billFile, content);
            // The flag is set only after the write returns without an exception; it makes
            // HistoryFragment reload when its tab is next shown.
            ExpApplication.getInstance().setNewCacheFile(true);
        } catch (Exception e) {

        }
    }

    private static long getTime(String s) {
        long value;
        try {
            value = Long.valueOf(s);
        } catch (Exception e) {
            // An unparsable name counts as newest: it never beats the starting minimum, so
            // eviction never picks it.
            value = Long.MAX_VALUE;
        }
        return value;
    }

    private static void writeFile(File file, String data) throws Exception {
        if (file == null || TextUtils.isEmpty(data)) {
            return;
        }
        if (!file.exists()) {
            if (!file.createNewFile()) {
                return;
            }
        }
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            // getBytes uses the platform default charset, the same charset readFile decodes with.
            outputStream.write(data.getBytes());
        } finally {
            outputStream.close();
        }
    }
}

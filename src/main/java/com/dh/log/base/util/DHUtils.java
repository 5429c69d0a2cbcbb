/*
 * Helpers for the log module: cache-directory lookup, line-based JSON storage in log.txt, batched
 * upload of that file, and reflection-based collection of string values. saveLocal appends records
 * as one JSON object per line and readFile reads them back. When the error-handle mode is
 * SAVE_AUTO_SERVER, postCacheLog sends them on a single background thread. Uploads go in batches
 * of at most ten through postServer, which gzips the JSON and POSTs it. After each successful
 * batch, the file is rewritten without the sent entries.
 */
package com.dh.log.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.dh.framework.callback.DHHttpCallBack;
import com.dh.framework.utils.DHDeviceUtils;
import com.dh.log.DHLogInit;
import com.dh.log.DHLogger;
import com.dh.logsdk.log.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DHUtils {
	
	/**
	 * One worker thread, so background uploads run one at a time in submission order.
	 */
	static Executor executors = Executors.newSingleThreadExecutor();

	/**
	 * Returns the external log_cache path when external storage is mounted, else the app's
	 * internal cache directory.
	 */
	public static String getDiskCacheDir(Context context) {
		String cachePath = null;

		if (checkSDCard()) {
			File cacheDir = getExternalCacheDir(context);
			cachePath = cacheDir.getPath();
		} else {
			cachePath = getAppCacheDir(context);
		}
		return cachePath;

	}
	
	public static File getExternalCacheDir(Context context) {

		// Path is <external storage>/<package name>/log_cache; the directory is not created here.
		File dataDir = new File(new File(Environment
				.getExternalStorageDirectory().getPath()), "/"
				+ context.getPackageName() + "/log_cache/");

		return dataDir;

	}
	public static boolean checkSDCard() {

		String status = android.os.Environment.getExternalStorageState();

		// True only when the state is exactly MEDIA_MOUNTED, so read-only media counts as
		// unavailable.
		return android.os.Environment.MEDIA_MOUNTED.equals(status);

	}
	public static String getAppFilesDir(Context context) {

		return context.getFilesDir().getAbsolutePath();

	}
	public static String getAppCacheDir(Context context) {
		File file = context.getCacheDir();

		return file.getPath();

	}
	
	
	/**
	 * Appends log as one line to log.txt under the configured file directory, creating the
	 * directory and file when needed.
	 */
	public static void saveLocal(String log, char level) {
		String fileName = DHLogInit.getInstance()
				.getFileDirectory() + "/" + "log.txt";
		writeStringToFile(log, fileName, true);
	}
	
	/**
	 * Truncates the file to zero length, creating it first if absent; IO errors are printed, not
	 * thrown.
	 */
	public static void clearInfoForFile(File file){  
        try {  
            if(!file.exists()) {  
                file.createNewFile();  
            }  
            FileWriter fileWriter =new FileWriter(file);  
            fileWriter.write("");  
            fileWriter.flush();  
            fileWriter.close();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
    }  
     
	/**
	 * Runs on the executor thread. The whole file is read, baseInfo is inserted at index 0 so it
	 * travels in the first batch, and the list goes to post along with the file so sent lines can
	 * be pruned. Other error-handle values do nothing.
	 */
	public static void postCacheLog(final ConcurrentHashMap<String, String> baseInfo){
		executors.execute( new  Runnable() {
			@Override
			public void run() {
				int errorType = DHLogInit.getInstance().getErrorHandle();
				switch (errorType) {
				case DHLogInit.ErrorHandle.SAVE_AUTO_SERVER:
					File file = new File(
							DHLogInit.getInstance().getFileDirectory()
									+ "/" + "log.txt");
					if(file.exists()){
						List<JSONObject> allList = readFile(file);
						JSONObject baseObject = new JSONObject(baseInfo);
						allList.add(0, baseObject);
						post(
								DHLogInit.getInstance().getUrl(), allList,
								file);
					}
					break;
				default:
					break;
				}
			}
		});
	
	}
	
	/**
	 * 读取文件 生成jsonObject后放到一个arrary集合中
	 * 
	 * @param f
	 *            the f
	 * @return the list
	 */
	public static List<JSONObject> readFile(File f) {
		// Returns null when the file is missing and an empty list for an empty file. Each line is
		// parsed as one JSONObject; lines that aren't valid JSON are logged and skipped.
		List<JSONObject> sDest = new ArrayList<JSONObject>();
		if (!f.exists()) {
			sDest = null;
		} else {
			try {
				FileInputStream is = new FileInputStream(f);
				String data = "";
				BufferedReader br = new BufferedReader(new InputStreamReader(is));

				try {
					while ((data = br.readLine()) != null) {
						try {
							sDest.add(new JSONObject(data));
						} catch (JSONException jsonex) {
							DHLogger.e(jsonex.toString());
						}
					}
				} catch (IOException ioex) {
					DHLogger.e(ioex.toString());
				} finally {
					is.close();
					br.close();
				}

			} catch (Exception ex) {
				DHLogger.e(ex.toString());
			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
			}
		}

		return sDest;
	}

	/**
	 * 
	 * @Title: writeStringToFile
	 * @param content
	 * @param fileName
	 * @param isAppend
	 * @return boolean
	 */
	public static boolean writeStringToFile(String content, String fileName,
			boolean isAppend) {
		// fileName is the full path; its parent directories are created on write.
		return writeStringToFile(content, "", fileName, isAppend);
	}

	/**
	 * 
	 * @Title: writeStringToFile
	 * @Description: 向文件写日志
	 * @param content
	 * @param directoryPath
	 * @param fileName
	 * @param isAppend
	 * @return boolean
	 */
	public static boolean writeStringToFile(String content,
			String directoryPath, String fileName, boolean isAppend) {
		boolean flag = false;
		// Null or empty content writes nothing and returns false.
		if (!TextUtils.isEmpty(content)) {
			File destFile = new File(fileName);
			File destDir = destFile.getParentFile();
			if (!destDir.exists()) {
				destDir.mkdirs();
			}

			try {
				if (!destFile.exists()) {
					destFile.createNewFile();
				}

				FileOutputStream fos = new FileOutputStream(fileName, isAppend);
				try {
					// getBytes() encodes with the platform default charset.
					byte[] buffer = content.getBytes();
					fos.write(buffer);
					// The newline is written only in append mode, which keeps appended records one
					// per line for readFile; an overwrite leaves no trailing newline.
					if (isAppend) {
						fos.write("\n".getBytes());
					}
					fos.flush();
					// Set only once write and flush have both succeeded.
					flag = true;
				} catch (IOException ioex) {
					DHLogger.e(ioex.toString());
				} finally {
					fos.close();
				}
			} catch (Exception ex) {
				DHLogger.e(ex.toString());
			} catch (OutOfMemoryError o) {
				o.printStackTrace();
			}
		}
		return flag;
	}

	/**
	  * 将字符串消息写入日志文件
	  * 
	  * @param content
	  *            日志信息
	  * @param directoryPath
	  *            未使用
	  * @param destFile
	  *            日志文件
	  * @param isAppend
	  *            是否追加写入
	  */
	public static boolean writeStringToFile(String content,
			String directoryPath, File destFile, boolean isAppend) {
		boolean flag = false;
		if (!TextUtils.isEmpty(content)) {
			// Same steps as the path-based version but on a File; localDeletePostLog uses it to
			// rewrite the log file.
			File destDir = destFile.getParentFile();
			if (!destDir.exists()) {
				destDir.mkdirs();
			}

			try {
				if (!destFile.exists()) {
					destFile.createNewFile();
				}

				FileOutputStream fos = new FileOutputStream(destFile, isAppend);
				try {
					byte[] buffer = content.getBytes();
					fos.write(buffer);
					if (isAppend) {
						fos.write("\n".getBytes());
					}
					fos.flush();
					flag = true;
				} catch (IOException ioex) {
					DHLogger.e(ioex.toString());
				} finally {
					fos.close();
				}
			} catch (Exception ex) {
				DHLogger.e(ex.toString());
			} catch (OutOfMemoryError o) {
				o.printStackTrace();
			}
		}
		return flag;
	}

	public static boolean isInMainThread() {
		Looper myLooper = Looper.myLooper();
		Looper mainLooper = Looper.getMainLooper();
		// True when called on the thread that runs the main Looper.
		return myLooper == mainLooper;
	}

	/**
	 * 
	 * @Description: 获取当前时间戳（毫秒）以字符串形式输出
	 * @return 当前时间的毫秒数
	 */
	public static String getCurrentTime() {
		return System.currentTimeMillis() + "";
	}

	/**
	 * 
	 * @Title: getStringRandom
	 * @Description: 生成由字母和数字组成的随机字符串
	 * @param length
	 * @return String
	 */
	public static String getStringRandom(int length) {
		String val = "";
		Random random = new Random();
		for (int i = 0; i < length; i++) {
			// Each position is a letter or a digit with equal odds. Letters are 65 ('A') or 97
			// ('a') plus 0..25, digits are 0..9, and a length of 0 or less returns an empty
			// string.
			String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
			if ("char".equalsIgnoreCase(charOrNum)) {
				// 产生介于65到90或者97到122字母
				int i1 = random.nextInt(2) % 2 == 0 ? 65 : 97;
				val += (char) (i1 + random.nextInt(26));
			} else if ("num".equalsIgnoreCase(charOrNum)) {
				val += String.valueOf(random.nextInt(10));
			}
		}
		return val;
	}

	/**
	 * post json
	 * 
	 * @Title: post
	 * @param context
	 * @param url
	 * @param json
	 * @param callback
	 */
	public static void post(Context context, String url, String json,
			AjaxCallBack<? extends Object> callback) {
		// Without a connection, the callback gets onFailure with code 1000 and message "net", and
		// nothing is sent.
		if (!DHDeviceUtils.isNetConnected(context)) {
			if (callback != null) {
				callback.onFailure(new Throwable(), 1000, "net");
			}
		} else {
			FinalHttp fh = new FinalHttp();
			// 设置超时
			fh.configTimeout(5000);
			try {
				// The body is the JSON string encoded as UTF-8, posted through FinalHttp with a
				// 5000 ms timeout.
				fh.post(url, new StringEntity(json, "utf-8"), "json", callback);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.e(e.getLocalizedMessage());
			}
		}
	}

	/**
	 * 
	 * @Title: post
	 * @Description: 每10条日志分批上传，成功后从本地文件中删除
	 * @param url
	 * @param jsons
	 * @param file
	 */
	public static void post(String url, List<JSONObject> jsons, final File file) {
		// A null or empty list sends nothing.
		if (jsons != null && jsons.size() > 0) {
			if (jsons.size() <= 10) {
				JSONArray array = new JSONArray();
				for (JSONObject json : jsons) {
					array.put(json);
				}
				final JSONArray darray = array;
				post(url, array.toString(), new DHHttpCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						localDeletePostLog(darray, file);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A failed batch is not pruned, so its lines stay in the file for a later
						// postCacheLog.
						super.onFailure(t, errorNo, strMsg);
					}

				});
			} else {
				// Full batches of ten, then a tail. Example: 23 entries give count 2 and remainder
				// 3, so the batches cover indexes 0-9, 10-19 and 20-22; 30 entries give three full
				// batches and no tail.
				int count = jsons.size() / 10;
				int remainder = jsons.size() % 10;
				boolean isZero = remainder == 0 ? true : false;

				for (int i = 0; i < count; i++) {
					JSONArray array = new JSONArray();
					for (int j = i * 10; j < (i + 1)
							* 10; j++) {
						array.put(jsons.get(j));
					}
					final JSONArray darray = array;
					// The String-body post calls postServer synchronously, so batches go out one
					// after another on the calling thread, and each success prunes its entries
					// before the next batch starts.
					post(url, array.toString(), new DHHttpCallBack<String>() {

						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							localDeletePostLog(darray, file);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
						}

					});
				}
				if (!isZero) {
					JSONArray array = new JSONArray();
					for (int k = count * 10; k < jsons
							.size(); k++) {
						array.put(jsons.get(k));
					}
					final JSONArray darray = array;
					post(url, array.toString(), new DHHttpCallBack<String>() {

						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							localDeletePostLog(darray, file);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
						}

					});
				}
			}
		}
	}

	/**
	 * 本地删除成功上传过的log
	 * 
	 * @param array
	 * @param file
	 */
	private static void localDeletePostLog(JSONArray array, File file) {
		// Rereads the file, so deletions by earlier batches are already reflected. Entries match
		// by JSON text: for each sent entry, the first equal line is removed. A sent entry with no
		// match, such as the prepended baseInfo, is ignored.
		List<JSONObject> allList = readFile(file);
		for (int j = 0; j < array.length(); j++) {
			try {
				JSONObject object = array.getJSONObject(j);
				for(JSONObject obj : allList){
					if(obj.toString().equals(object.toString())){
						boolean flag = allList.remove(obj);
						if(flag){
							// Stops right after the removal, because continuing the for-each over
							// the modified ArrayList would throw ConcurrentModificationException.
							break;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The file is emptied, then the remaining entries are appended back one per line.
		clearInfoForFile(file);
		for(JSONObject obj : allList){
			writeStringToFile(obj.toString(), "", file, true);;
		}
		
	}
	
	@SuppressLint("NewApi")
	private static void postServer(String url, String json,
			AjaxCallBack callBack) {
		HttpURLConnection conn = null;
		try {
			// 压缩
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The UTF-8 JSON is gzipped in memory; finish writes the gzip trailer before the bytes
			// are taken.
			GZIPOutputStream gzipOut = new GZIPOutputStream(baos);

			gzipOut.write(json.getBytes(Charset.forName("UTF-8")));
			// 完成压缩，将剩余内容写入内存
			gzipOut.finish();

			URL url1 = new URL(url);
			conn = (HttpURLConnection) url1.openConnection();

			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("channel_name",
					DHLogInit.getInstance().getValue("channel_name"));
			conn.setRequestProperty("device_id",
					DHLogInit.getInstance().getValue("device_id"));
			conn.setRequestProperty("device_brand",
					DHLogInit.getInstance().getValue("device_brand"));
			conn.setRequestProperty("imei",
					DHLogInit.getInstance().getValue("imei"));
			// 注意是字节数组的长度
			conn.setRequestProperty("Content-Length",
					String.valueOf(baos.toByteArray().length));
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");

			// Writes the compressed bytes, whose count was already sent as Content-Length.
			OutputStream out = conn.getOutputStream();
			// 注意将压缩后的数据写入out
			out.write(baos.toByteArray());

			out.flush();
			out.close();

			// Only HTTP 200 counts as success; any other code goes to onFailure with that code.
			// URL and IO errors report code 0, and the connection is disconnected in every case.
			if (200 == conn.getResponseCode()) {
				if (callBack != null) {
					callBack.onSuccess("post json success");
				}
			} else if (callBack != null) {
				callBack.onFailure(null, conn.getResponseCode(), "post json error " + conn.getResponseCode());
			}
		} catch (MalformedURLException e) {
			if (callBack != null) {
				callBack.onFailure(e, 0, "post json error " + e.toString());
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (callBack != null) {
				callBack.onFailure(e, 0, "post json error " + e.toString());
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 
	 * @Title: post
	 * @param url
	 * @param json
	 * @param callBack
	 */
	@SuppressLint("NewApi")
	public static void post(String url, String json, AjaxCallBack callBack) {
		postServer(url, json, callBack);
	}

	/**
	 * 
	 * @Title: post
	 * @param url
	 * @param json
	 * @param callBack
	 */
	@SuppressLint("NewApi")
	public static void post(String url, JSONObject json, AjaxCallBack callBack) {
		JSONArray array = new JSONArray();
		array.put(json);
		// Wraps the object in a one-element array, so the server receives a JSON array here as in
		// the batched path.
		post(url, array.toString(), callBack);
	}

	/**
	 * 
	 * @Title: post
	 * @param url
	 * @param map
	 * @param callBack
	 */
	public static void post(String url, ConcurrentHashMap<String, String> map,
			AjaxCallBack callBack) {
		// The map entries become the fields of one JSON object, which is then posted as a
		// one-element array.
		JSONObject json = new JSONObject(map);
		post(url, json, callBack);
	}

	/**
	 * 
	 * @Title: pushInfo
	 * @Description: 通过Context构造info类的实例，并将其字符串getter的结果放入map
	 * @param info
	 * @param map
	 * @param context
	 */
	public static void pushInfo(Class<?> info,
			ConcurrentHashMap<String, String> map, Context context) {
		// Nothing is added when the class can't be built from a Context.
		Object object = instance(info, context);
		if (object != null) {
			pushInfo(object, map, context);
		}
	}

	/**
	 * 
	 * @Title: pushInfo
	 * @Description: 将info对象中名称含"get"且返回字符串的方法结果放入map
	 * @param info
	 * @param map
	 * @param context
	 */
	public static void pushInfo(Object info,
			ConcurrentHashMap<String, String> map, Context context) {

		// Checks every public method, inherited ones included, whose name contains "get", calling
		// each with no arguments; methods that need arguments throw IllegalArgumentException,
		// which is printed and skipped. Only non-null String results are stored, keyed by the name
		// with every "get" removed, e.g. getImei becomes "Imei". getClass returns a Class, so it
		// is skipped.
		Method[] methods = info.getClass().getMethods();
		for (Method method : methods) {
			String name = method.getName();
			if (name.contains("get")) {
				try {
					Object result = method.invoke(info);
					if (result instanceof String) {
						map.put(name.replace("get", ""), ((String) result));
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 
	 * @Title: instance
	 * @Description: 通过以Context为参数的构造函数创建实例
	 * @param info
	 * @param context
	 * @return Object
	 */
	public static Object instance(Class<?> info, Object context) {
		// Needs a public constructor taking a Context; any reflection failure is printed and
		// returns null, as does a null class.
		Object obj = null;
		if (info != null) {
			try {
				Constructor<?> cons = info
						.getConstructor(Context.class);
				obj = cons.newInstance(context);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	/**
	 * 
	 * @Title: getLanguage
	 * @return language
	 */
	public static String getLanguage() {
		// Language code of the default locale, for example "en".
		String language = Locale.getDefault().getLanguage();
		return language;
	}

}

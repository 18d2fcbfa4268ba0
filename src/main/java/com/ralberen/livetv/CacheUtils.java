/*
 * Stores downloaded text as files under the "LiveTVCSFocus" folder of the app cache directory,
 * each file named by the hashCode of a key. writeCache and readCache meet only when given the same
 * key; readCache also returns the file's modification time. fetchUrl downloads a URL's body with
 * Apache HttpClient, undoing gzip when the server reports it.
 */
package com.ralberen.livetv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class CacheUtils {
	/**
	 * Returns null when no file exists for the key. Otherwise it reads the whole file in 1024-char
	 * chunks with the platform default charset. Two keys with equal hashCode share one file.
	 */
	public static CacheEntry readCache(Context ctx, String name)
			throws IOException {
		File file = new File(getCacheDirectory(ctx, "LiveTVCSFocus") + "/"
				+ name.hashCode());
		if (!file.exists()) {
			return null;
		}
		FileInputStream fis = new FileInputStream(file);
		long modifiedTime = file.lastModified();
		char[] array = new char[1024];
		Reader inputReader = new InputStreamReader(fis);
		StringBuilder str_builder = new StringBuilder();
		int charCount;
		// read returns -1 at end of stream, which ends the loop. A zero-length read is skipped.
		do {
			charCount = inputReader.read(array, 0, array.length);
			if (charCount > 0) {
				str_builder.append(array, 0, charCount);
			}

		} while (charCount >= 0);
		fis.close();
		inputReader.close();
		return new CacheEntry(str_builder.toString(), modifiedTime);
	}

	/**
	 * Uses 2500 ms connect and socket timeouts. It returns null for any status other than 200, and
	 * I/O errors propagate to the caller.
	 */
	public static String fetchUrl(String url) throws IOException {
		HttpClient httpClient = null;
		try {
			HttpGet httpGet = new HttpGet(url);
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 2500);
			HttpConnectionParams.setSoTimeout(params, 2500);
			httpClient = new DefaultHttpClient(params);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			String returnValue = null;

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream inStream = httpResponse.getEntity().getContent();
				Header encoding = httpResponse
						.getFirstHeader("Content-Encoding");
				// The gzip match ignores case. Any other encoding is read as is.
				if (encoding != null
						&& (encoding.getValue().equalsIgnoreCase("gzip"))) {
					inStream = new GZIPInputStream(inStream);
				}

				StringBuilder str_builder = new StringBuilder();
				char[] array = new char[1024];
				Reader inputReader = new InputStreamReader(inStream);

				int charCount;
				do {
					charCount = inputReader.read(array, 0, array.length);
					if (charCount > 0) {
						str_builder.append(array, 0, charCount);
					}
				} while (charCount >= 0);

				inStream.close();
				inputReader.close();
				returnValue = str_builder.toString();
			}
			return returnValue;
		} finally {
			// releases the connection, also after another status or a failed read
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Replaces the whole file each time. The bytes use the default charset, the same one readCache
	 * reads with.
	 */
	public static void writeCache(Context activity, String dataString,
			String url) throws IOException {
		File file = new File(getCacheDirectory(activity, "LiveTVCSFocus")
				+ "/" + url.hashCode());
		if (!file.exists()) {
			file.createNewFile();
		}
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(dataString.getBytes());
		fos.flush();
		fos.close();
	}

	/**
	 * Creates the folder and its parents on first use and returns its absolute path.
	 */
	private static String getCacheDirectory(Context context,
			String name) {
		File cacheDir = context.getCacheDir();
		File file = new File(cacheDir.getAbsoluteFile() + "/" + name);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}
}

/*
 * Downloads the installer from the URL given in the intent into update.apk under the app's files
 * directory, on a worker thread, then hands it to the system installer. It can be started with
 * startService, which downloads right away, or bound, after which the caller starts the download
 * through DownloadBinder and can poll whether it failed. The main-looper Handler moves the install
 * step back onto the main thread, and the service stops itself after either outcome.
 */
package com.telvefen.util;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载新版本安装包到应用目录，然后交给系统的安装程序
 */
public class UpdateService extends Service {

	private String url;
	private boolean canceled;
	/**
	 * Bound to the main looper explicitly, since posts come from the download thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public class DownloadBinder extends Binder {
		public void start() {
			download();
		}

		public boolean isCanceled() {
			return canceled;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding only records the URL; nothing downloads until DownloadBinder.start is called.
		url = intent.getStringExtra("url");
		return new DownloadBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Guards against a restart with no intent, which would otherwise leave the URL unset.
		if (intent != null) {
			url = intent.getStringExtra("url");
			download();
		}
		// A killed service is not restarted to resume the download.
		return START_NOT_STICKY;
	}

	private void download() {
		// The same file name is reused, so each download overwrites the previous one.
		final File apk = new File(getFilesDir(), "update.apk");
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					OutputStream out = new FileOutputStream(apk);
					byte[] buffer = new byte[8192];
					// Reads 8 KB chunks until read reports end of stream; only the n bytes
					// actually read are written each pass.
					for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
					// Marks the failure for bound callers to see through isCanceled before the
					// service stops.
					canceled = true;
					stopSelf();
					return;
				}
				// Reached only after a complete download; the install intent is started from the
				// main thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
						// Needed because the activity is started from a service, not from an
						// activity.
						install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(install);
						stopSelf();
					}
				});
			}
		}.start();
	}
}

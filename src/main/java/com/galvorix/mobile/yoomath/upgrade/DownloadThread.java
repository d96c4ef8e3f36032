/*
 * Downloads the new APK on a worker thread into the app's files as Yoomath_android.apk and reports
 * to the UpgradeChecker that started it. It rejects a non-200 reply or a body under 1 MiB and
 * checks free space. It then copies the body in 1024-byte chunks, posting each running total to
 * the checker's handler as message 101. Message 102 follows when copying ends, and any exception
 * closes the progress dialog and shows the retry dialog.
 */
package com.galvorix.mobile.yoomath.upgrade;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.galvorix.mobile.yoomath.util.DialogHelper;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

class DownloadThread extends Thread {

	final UpgradeChecker checker;
	final String url;

	DownloadThread(UpgradeChecker upgradeChecker, String url) {
		checker = upgradeChecker;
		this.url = url;
	}

	@Override
	public void run() {
		FileOutputStream fileOutputStream = null;
		BufferedInputStream bis = null;
		try {
			Looper.prepare();
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			BasicHttpParams httpParams = new BasicHttpParams();
			// Both connecting and each socket read time out after 30,000 ms.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			get.setParams(httpParams);
			HttpResponse response = client.execute(get);
			// 去头文件，直接获取文件内容
			HttpEntity entity = response.getEntity();
			// 获取文件的总字节数
			int total = (int) entity.getContentLength();
			// getContentLength gives -1 when the length is unknown; that also falls below the
			// 1,048,576-byte minimum and is treated as a failed download.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK
					|| total < 1024 * 1024) {
				checker.progressDialog.dismiss();
				checker.showDownloadError();
				return;
			}
			// checking storeage
			if (!checker.hasEnoughSpace(total)) {
				// The space check needs total plus 2 MiB. On failure the storage-full message
				// replaces the error dialog, and the thread ends.
				DialogHelper.showDialog("存储空间不足，请适当删除部分文件！", checker.activity, 0L);
				checker.progressDialog.dismiss();
				return;
			}
			// 设置弹出框的进度条的总共数值
			checker.progressDialog.setTotal(total);
			// 得到网络输入流
			InputStream is = entity.getContent();
			if (is != null) {
				// Saved in the app's own files, which no other app can write; the installer may read it.
				fileOutputStream = checker.activity.openFileOutput("Yoomath_android.apk", Context.MODE_WORLD_READABLE);
				// 创建bufferedInputStream，读取字节数
				bis = new BufferedInputStream(is);
				long readTotal = 0L; // 总共读入的字节数
				byte[] buffer = new byte[1024];
				int readTmp = -1; // 单次循环读入的字节数
				// A tap on cancel stops the download.
				while (!checker.dialogDismissed && (readTmp = bis.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, readTmp);
					readTotal += readTmp;
					// 发送更新信息
					Message message = new Message();
					message.what = 101;
					// The long total is boxed to a Long, which UpgradeHandler casts back for
					// setProgress.
					message.obj = readTotal;
					checker.handler.sendMessage(message);
				}
				// 下载完成，关闭进度框
				checker.progressDialog.dismiss();
				is.close();
			}
			// Sent after a full copy, a cancelled copy or a null stream alike; UpgradeHandler
			// checks dialogDismissed before installing.
			checker.handler.sendEmptyMessage(102);
		} catch (Exception e) {
			e.printStackTrace();
			// 异常处理
			checker.progressDialog.dismiss();
			checker.showDownloadError();
		} finally {
			// Runs on every path, including the early returns and exceptions, so the output file
			// is always closed.
			if (fileOutputStream != null) {
				try {
					fileOutputStream.flush();
					fileOutputStream.close();
				} catch (IOException e) {
					// do nothing
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					// do nothing
				}
			}

		}
	}
}

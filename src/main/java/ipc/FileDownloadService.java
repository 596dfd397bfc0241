/*
 * Contract of the download service as carried over Binder: per-task queries keyed by an int id,
 * control calls such as start, pauseAll and foreground mode, and callback registration.
 * FileDownloadServiceProxy implements it on the caller side, and FileDownloadServiceStub maps
 * incoming transaction codes onto it on the service side.
 */
package ipc;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public abstract interface FileDownloadService extends IInterface {
	public abstract void clearAll();

	public abstract byte getStatus(int id) throws RemoteException;

	public abstract long getSpeed(int id);

	public abstract long getTotalBytes(int id);

	public abstract boolean hasTask(String url, String path);

	public abstract boolean isForeground();

	public abstract boolean isIdle(int id);

	public abstract boolean isPaused(int id);

	public abstract boolean isRunning(int id) throws RemoteException;

	public abstract void pauseAll() throws RemoteException;

	public abstract void registerCallback(FileDownloadCallback callback) throws RemoteException;

	public abstract void setForeground(boolean foreground) throws RemoteException;

	/**
	 * The nine start arguments cross the Binder in this order; the proxy's writes and the stub's
	 * reads both follow it.
	 */
	public abstract void start(String url, String path, boolean pathAsDir, int callbackProgressTimes, int callbackProgressMs,
			int minIntervalUpdateSpeedMs, boolean autoRetry, FileDownloadHeader header, boolean isSerial) throws RemoteException;

	public abstract void startForeground(int id, Notification notification);

	public abstract void unregisterCallback(FileDownloadCallback callback);
}

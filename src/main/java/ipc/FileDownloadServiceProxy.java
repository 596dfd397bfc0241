/*
 * Caller side of the download service IPC. Each transacting method writes the service descriptor
 * and its arguments into a pooled Parcel. It then calls transact on the held binder with the code
 * that FileDownloadServiceStub switches on. getStatus, isRunning, pauseAll and start wait for a
 * reply and call readException before reading any result. registerCallback and setForeground are
 * one-way and return without a reply.
 */
package ipc;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public final class FileDownloadServiceProxy implements FileDownloadService {
	/**
	 * Remote end of the service; every transacting method dereferences it, so it must be set
	 * first.
	 */
	public IBinder binder;

	@Override
	public final byte getStatus(int pos) throws RemoteException {
		final Parcel obtain = Parcel.obtain();
		final Parcel obtain2 = Parcel.obtain();
		try {
			obtain.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
			obtain.writeInt(pos);
			// Code 10 maps to getStatus in the stub, which replies with a no-exception header
			// followed by one byte.
			binder.transact(10, obtain, obtain2, 0);
			// This must come before reading the result, because it consumes the header the stub
			// writes and rethrows a remote failure here.
			obtain2.readException();
			return obtain2.readByte();
		} finally {
			obtain2.recycle();
			obtain.recycle();
		}
	}

	@Override
	public final void pauseAll() throws RemoteException {
		final Parcel obtain = Parcel.obtain();
		final Parcel obtain2 = Parcel.obtain();
		try {
			obtain.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
			binder.transact(6, obtain, obtain2, 0);
			obtain2.readException();
		} finally {
			obtain2.recycle();
			obtain.recycle();
		}
	}

	@Override
	public final boolean isRunning(int pos) throws RemoteException {
		final Parcel obtain = Parcel.obtain();
		final Parcel obtain2 = Parcel.obtain();
		try {
			obtain.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
			obtain.writeInt(pos);
			binder.transact(5, obtain, obtain2, 0);
			obtain2.readException();
			// Booleans cross as ints: the stub writes 1 or 0, and any nonzero value reads as true.
			return obtain2.readInt() != 0;
		} finally {
			obtain2.recycle();
			obtain.recycle();
		}
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}

	@Override
	public final void registerCallback(FileDownloadCallback callback) throws RemoteException {
		final Parcel obtain = Parcel.obtain();
		try {
			obtain.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
			// Only the callback's binder is sent, and the stub rebuilds a callback object from it;
			// a null callback sends a null binder.
			obtain.writeStrongBinder((callback != null) ? callback.asBinder() : null);
			// One-way: there is no reply parcel, so transact does not wait and a remote exception
			// is not reported back.
			binder.transact(1, obtain, null, IBinder.FLAG_ONEWAY);
		} finally {
			obtain.recycle();
		}
	}

	@Override
	public long getTotalBytes(int pos) {
		return 0;
	}

	@Override
	public long getSpeed(int pos) {
		return 0;
	}

	@Override
	public boolean isIdle(int pos) {
		return false;
	}

	@Override
	public boolean isPaused(int pos) {
		return false;
	}

	@Override
	public final void unregisterCallback(FileDownloadCallback callback) {
		throw null;
	}

	@Override
	public void clearAll() {
	}

	@Override
	public final void setForeground(boolean isForeground) throws RemoteException {
		final Parcel obtain = Parcel.obtain();
		try {
			obtain.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
			obtain.writeInt(isForeground ? 1 : 0);
			// Stub case 13 writes nothing to the reply, which matches this one-way call.
			binder.transact(13, obtain, null, IBinder.FLAG_ONEWAY);
		} finally {
			obtain.recycle();
		}
	}

	@Override
	public boolean hasTask(String url, String path) {
		return false;
	}

	@Override
	public boolean isForeground() {
		return false;
	}

	@Override
	public void startForeground(int id, Notification notification) {
	}

	@Override
	public final void start(String url, String path, boolean pathAsDir, int callbackProgressTimes, int callbackProgressMs,
			int minIntervalUpdateSpeedMs, boolean autoRetry, FileDownloadHeader headers, boolean isSerial) throws RemoteException {
		final Parcel obtain = Parcel.obtain();
		final Parcel obtain2 = Parcel.obtain();
		try {
			obtain.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
			// The write order must match the stub's reads for code 4 exactly: url, path,
			// pathAsDir, three ints, autoRetry, header flag and header, isSerial.
			obtain.writeString(url);
			obtain.writeString(path);
			obtain.writeInt(pathAsDir ? 1 : 0);
			obtain.writeInt(callbackProgressTimes);
			obtain.writeInt(callbackProgressMs);
			obtain.writeInt(minIntervalUpdateSpeedMs);
			obtain.writeInt(autoRetry ? 1 : 0);
			// The 1 or 0 marker tells the stub whether to rebuild a FileDownloadHeader or pass
			// null.
			if (headers != null) {
				obtain.writeInt(1);
				headers.writeToParcel(obtain, 0);
			} else {
				obtain.writeInt(0);
			}
			obtain.writeInt(isSerial ? 1 : 0);
			binder.transact(4, obtain, obtain2, 0);
			obtain2.readException();
		} finally {
			obtain2.recycle();
			obtain.recycle();
		}
	}
}

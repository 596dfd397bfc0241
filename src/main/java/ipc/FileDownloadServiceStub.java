/*
 * Service side of the download IPC: a Binder that sends each transaction code to the matching
 * FileDownloadService method, which a subclass implements. Each case first checks the interface
 * descriptor, then reads arguments in the order the proxy wrote them and calls the method. Two-way
 * cases then write a no-exception header followed by the result. Unknown codes fall through to
 * Binder's default handling.
 */
package ipc;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public abstract class FileDownloadServiceStub extends Binder implements FileDownloadService {
	public FileDownloadServiceStub() {
		// Registering under the descriptor means queryLocalInterface on this binder, within the
		// same process, returns this object instead of a proxy.
		attachInterface(this, "com.liulishuo.filedownloader.i.IFileDownloadIPCService");
	}

	@Override
	public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
		switch (code) {
			default:
				return super.onTransact(code, data, reply, flags);
			// The framework's descriptor query; the reply tells callers which interface this
			// binder serves.
			case IBinder.INTERFACE_TRANSACTION:
				reply.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				return true;
			case 15:
				// enforceInterface throws SecurityException when the caller wrote a different
				// descriptor, so a parcel built for another interface is not misread.
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				this.clearAll();
				reply.writeNoException();
				return true;
			case 14:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				final boolean idle = this.isIdle(data.readInt());
				reply.writeNoException();
				// Booleans return as 1 or 0, and the reading side treats any nonzero value as
				// true.
				reply.writeInt(idle ? 1 : 0);
				return true;
			case 13:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				boolean enabled;
				// No reply is written for code 13, which matches the proxy's one-way
				// setForeground.
				if (data.readInt() != 0) {
					enabled = true;
				} else {
					enabled = false;
				}
				this.setForeground(enabled);
				return true;
			case 12:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				final int id = data.readInt();
				Notification notification;
				// A nonzero flag means a parcelled Notification follows; zero passes null.
				if (data.readInt() != 0) {
					notification = Notification.CREATOR.createFromParcel(data);
				} else {
					notification = null;
				}
				this.startForeground(id, notification);
				return true;
			case 11:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				final boolean foreground = this.isForeground();
				reply.writeNoException();
				reply.writeInt(foreground ? 1 : 0);
				return true;
			case 10:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				// The reply order, header and then byte, is what the proxy's getStatus reads:
				// readException, then readByte.
				final byte status = this.getStatus(data.readInt());
				reply.writeNoException();
				reply.writeByte(status);
				return true;
			case 9:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				final long totalBytes = this.getTotalBytes(data.readInt());
				reply.writeNoException();
				reply.writeLong(totalBytes);
				return true;
			case 8:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				final long speed = this.getSpeed(data.readInt());
				reply.writeNoException();
				reply.writeLong(speed);
				return true;
			case 7:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				final boolean paused = this.isPaused(data.readInt());
				reply.writeNoException();
				reply.writeInt(paused ? 1 : 0);
				return true;
			case 6:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				this.pauseAll();
				reply.writeNoException();
				return true;
			case 5:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				final boolean running = this.isRunning(data.readInt());
				reply.writeNoException();
				reply.writeInt(running ? 1 : 0);
				return true;
			case 4:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				final String url = data.readString();
				final String path = data.readString();
				final boolean pathAsDir = data.readInt() != 0;
				final int callbackProgressTimes = data.readInt();
				final int callbackProgressMs = data.readInt();
				final int minIntervalUpdateSpeedMs = data.readInt();
				final boolean autoRetry = data.readInt() != 0;
				FileDownloadHeader fileDownloadHeader;
				// The header flag is read before the header, and isSerial is read last.
				if (data.readInt() != 0) {
					fileDownloadHeader = FileDownloadHeader.CREATOR.createFromParcel(data);
				} else {
					fileDownloadHeader = null;
				}
				this.start(url, path, pathAsDir, callbackProgressTimes, callbackProgressMs, minIntervalUpdateSpeedMs,
						autoRetry, fileDownloadHeader, data.readInt() != 0);
				reply.writeNoException();
				return true;
			case 3:
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				// The left-to-right evaluation order reads url first and then path.
				final boolean hasTask = this.hasTask(data.readString(), data.readString());
				reply.writeNoException();
				reply.writeInt(hasTask ? 1 : 0);
				return true;
			case 2:
				FileDownloadCallback fileDownloadCallback = null;
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				final IBinder strongBinder = data.readStrongBinder();
				if (strongBinder != null) {
					// A binder from this process gives back the original callback object; a remote
					// one is wrapped in a FileDownloadCallbackProxy, so calls on it go through
					// transact.
					final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
					if (queryLocalInterface != null && queryLocalInterface instanceof FileDownloadCallback) {
						fileDownloadCallback = (FileDownloadCallback) queryLocalInterface;
					} else {
						final FileDownloadCallbackProxy fileDownloadCallbackProxy = new FileDownloadCallbackProxy();
						fileDownloadCallbackProxy.binder = strongBinder;
						fileDownloadCallback = fileDownloadCallbackProxy;
					}
				}
				// Codes 1 and 2 write no reply data.
				this.unregisterCallback(fileDownloadCallback);
				return true;
			case 1:
				FileDownloadCallback fileDownloadCallback2 = null;
				data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
				final IBinder strongBinder2 = data.readStrongBinder();
				if (strongBinder2 != null) {
					final IInterface queryLocalInterface2 = strongBinder2.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
					if (queryLocalInterface2 != null && queryLocalInterface2 instanceof FileDownloadCallback) {
						fileDownloadCallback2 = (FileDownloadCallback) queryLocalInterface2;
					} else {
						final FileDownloadCallbackProxy fileDownloadCallbackProxy2 = new FileDownloadCallbackProxy();
						fileDownloadCallbackProxy2.binder = strongBinder2;
						fileDownloadCallback2 = fileDownloadCallbackProxy2;
					}
				}
				// A null binder reaches registerCallback as a null callback.
				this.registerCallback(fileDownloadCallback2);
				return true;
		}
	}

	@Override
	public final IBinder asBinder() {
		// The stub itself is the Binder handed to clients.
		return this;
	}
}

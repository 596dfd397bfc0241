/*
 * Caller-side proxy for the download callback. sendSnapshot writes the callback descriptor, then a
 * 1 or 0 presence flag, then the parcelled snapshot. It sends transaction 1 one-way over the held
 * binder, without waiting or reading a reply. binder must be set before any call.
 */
package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public final class FileDownloadCallbackProxy implements FileDownloadCallback {
	public IBinder binder;

	@Override
	public final void sendSnapshot(MessageSnapshot snapshot) throws RemoteException {
		final Parcel obtain = Parcel.obtain();
		try {
			obtain.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
			if (snapshot != null) {
				obtain.writeInt(1);
				snapshot.writeToParcel(obtain, 0);
			} else {
				obtain.writeInt(0);
			}
			binder.transact(1, obtain, null, IBinder.FLAG_ONEWAY);
		} finally {
			obtain.recycle();
		}
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}
}

/*
 * Binder-based callback: sendSnapshot delivers one MessageSnapshot and may fail with
 * RemoteException across processes.
 */
package ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface FileDownloadCallback extends IInterface {
    void sendSnapshot(final MessageSnapshot snapshot) throws RemoteException;
}

package com.sf.network.tcp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client to push service (AIDL interface, written out). The client names the calls as below; the
 * service ({@link PushEventListener}) implements several of them under its own names:
 * isConnected = isLongLinkConnected, isRunning = isPushRunning, resetUpdateIp = clearHost,
 * reConn = updateHost, setForegroundState = onForegroundChanged.
 */
public interface TcpChannel extends IInterface {

    void bindAlias(String alias) throws RemoteException;

    void bindTags(String tags) throws RemoteException;

    void stopPush() throws RemoteException;

    void confirmMsg(long msgId) throws RemoteException;

    boolean isConnected() throws RemoteException;

    boolean isRunning() throws RemoteException;

    void resetUpdateIp() throws RemoteException;

    void reConn(String host) throws RemoteException;

    void setForegroundState(int foreground) throws RemoteException;

    void setKeepAlive(boolean keepAlive) throws RemoteException;

    void refreshXlog() throws RemoteException;

    void setRemoteCallback(PushRemoteCallback callback) throws RemoteException;

    void setTcpSettings(TcpSettings settings) throws RemoteException;

    /** The push service's binder: the service-side names of the calls. */
    abstract class PushEventListener extends Stub {

        public abstract void startPush() throws RemoteException;

        public abstract String getNetworkInfo() throws RemoteException;

        public abstract boolean isPushRunning() throws RemoteException;

        public abstract boolean isLongLinkConnected() throws RemoteException;

        public abstract void updateHost(String host) throws RemoteException;

        public abstract void clearHost() throws RemoteException;

        public abstract void onForegroundChanged(int foreground) throws RemoteException;

        public abstract void stopService() throws RemoteException;

        @Override
        public final boolean isConnected() throws RemoteException {
            return isLongLinkConnected();
        }

        @Override
        public final boolean isRunning() throws RemoteException {
            return isPushRunning();
        }

        @Override
        public final void resetUpdateIp() throws RemoteException {
            clearHost();
        }

        @Override
        public final void reConn(String host) throws RemoteException {
            updateHost(host);
        }

        @Override
        public final void setForegroundState(int foreground) throws RemoteException {
            onForegroundChanged(foreground);
        }
    }

    abstract class Stub extends Binder implements TcpChannel {
        private static final String DESCRIPTOR = "com.sf.network.tcp.TcpChannel";
        private static final int FIRST = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TcpChannel asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TcpChannel) {
                return (TcpChannel) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < FIRST || code > FIRST + 12) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code - FIRST) {
                case 0: bindAlias(data.readString()); break;
                case 1: bindTags(data.readString()); break;
                case 2: stopPush(); break;
                case 3: confirmMsg(data.readLong()); break;
                case 4: reply.writeNoException(); reply.writeInt(isConnected() ? 1 : 0); return true;
                case 5: reply.writeNoException(); reply.writeInt(isRunning() ? 1 : 0); return true;
                case 6: resetUpdateIp(); break;
                case 7: reConn(data.readString()); break;
                case 8: setForegroundState(data.readInt()); break;
                case 9: setKeepAlive(data.readInt() != 0); break;
                case 10: refreshXlog(); break;
                case 11: setRemoteCallback(PushRemoteCallback.Stub.asInterface(data.readStrongBinder())); break;
                default: setTcpSettings(TcpSettings.Stub.asInterface(data.readStrongBinder())); break;
            }
            reply.writeNoException();
            return true;
        }

        private static final class Proxy implements TcpChannel {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private interface Writer {
                void write(Parcel data);
            }

            private Parcel call(int index, Writer writer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writer.write(data);
                    mRemote.transact(FIRST + index, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            private void run(int index, Writer writer) throws RemoteException {
                call(index, writer).recycle();
            }

            private boolean ask(int index) throws RemoteException {
                Parcel reply = call(index, d -> { });
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override public void bindAlias(String alias) throws RemoteException { run(0, d -> d.writeString(alias)); }

            @Override public void bindTags(String tags) throws RemoteException { run(1, d -> d.writeString(tags)); }

            @Override public void stopPush() throws RemoteException { run(2, d -> { }); }

            @Override public void confirmMsg(long msgId) throws RemoteException { run(3, d -> d.writeLong(msgId)); }

            @Override public boolean isConnected() throws RemoteException { return ask(4); }

            @Override public boolean isRunning() throws RemoteException { return ask(5); }

            @Override public void resetUpdateIp() throws RemoteException { run(6, d -> { }); }

            @Override public void reConn(String host) throws RemoteException { run(7, d -> d.writeString(host)); }

            @Override public void setForegroundState(int foreground) throws RemoteException { run(8, d -> d.writeInt(foreground)); }

            @Override public void setKeepAlive(boolean keepAlive) throws RemoteException { run(9, d -> d.writeInt(keepAlive ? 1 : 0)); }

            @Override public void refreshXlog() throws RemoteException { run(10, d -> { }); }

            @Override
            public void setRemoteCallback(PushRemoteCallback callback) throws RemoteException {
                run(11, d -> d.writeStrongBinder(callback == null ? null : callback.asBinder()));
            }

            @Override
            public void setTcpSettings(TcpSettings settings) throws RemoteException {
                run(12, d -> d.writeStrongBinder(settings == null ? null : settings.asBinder()));
            }
        }
    }
}

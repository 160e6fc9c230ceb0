package com.sf.network.tcp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.sf.db.push.PushMsgBean;
import com.sf.db.push.PushResponseBean;

/** Push service to client: results, connection states and messages (AIDL interface, written out). */
public interface TcpSettings extends IInterface {

    void onBindAliasResult(PushResponseBean response) throws RemoteException;

    void onBindTagsResult(PushResponseBean response) throws RemoteException;

    void onPushStopResult(PushResponseBean response) throws RemoteException;

    void onPushChannelId(String channelId) throws RemoteException;

    void onAliasBeOffline() throws RemoteException;

    void onTcpConnectStatus(int status) throws RemoteException;

    void onPushConnectStatus(String host, int code, String message) throws RemoteException;

    void onUpdateIp(String newHost, int code, String message) throws RemoteException;

    void onReceivePushMessage(PushMsgBean message) throws RemoteException;

    abstract class Stub extends Binder implements TcpSettings {
        private static final String DESCRIPTOR = "com.sf.network.tcp.TcpSettings";
        private static final int FIRST = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TcpSettings asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TcpSettings) {
                return (TcpSettings) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < FIRST || code > FIRST + 8) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code - FIRST) {
                case 0:
                    onBindAliasResult(read(data, PushResponseBean.CREATOR));
                    break;
                case 1:
                    onBindTagsResult(read(data, PushResponseBean.CREATOR));
                    break;
                case 2:
                    onPushStopResult(read(data, PushResponseBean.CREATOR));
                    break;
                case 3:
                    onPushChannelId(data.readString());
                    break;
                case 4:
                    onAliasBeOffline();
                    break;
                case 5:
                    onTcpConnectStatus(data.readInt());
                    break;
                case 6:
                    onPushConnectStatus(data.readString(), data.readInt(), data.readString());
                    break;
                case 7:
                    onUpdateIp(data.readString(), data.readInt(), data.readString());
                    break;
                default:
                    onReceivePushMessage(read(data, PushMsgBean.CREATOR));
                    break;
            }
            reply.writeNoException();
            return true;
        }

        private static <T> T read(Parcel data, Parcelable.Creator<T> creator) {
            return data.readInt() != 0 ? creator.createFromParcel(data) : null;
        }

        private static final class Proxy implements TcpSettings {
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

            private void call(int index, Writer writer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writer.write(data);
                    mRemote.transact(FIRST + index, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private static void write(Parcel data, Parcelable value) {
                if (value == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    value.writeToParcel(data, 0);
                }
            }

            @Override
            public void onBindAliasResult(PushResponseBean response) throws RemoteException {
                call(0, d -> write(d, response));
            }

            @Override
            public void onBindTagsResult(PushResponseBean response) throws RemoteException {
                call(1, d -> write(d, response));
            }

            @Override
            public void onPushStopResult(PushResponseBean response) throws RemoteException {
                call(2, d -> write(d, response));
            }

            @Override
            public void onPushChannelId(String channelId) throws RemoteException {
                call(3, d -> d.writeString(channelId));
            }

            @Override
            public void onAliasBeOffline() throws RemoteException {
                call(4, d -> { });
            }

            @Override
            public void onTcpConnectStatus(int status) throws RemoteException {
                call(5, d -> d.writeInt(status));
            }

            @Override
            public void onPushConnectStatus(String host, int code, String message) throws RemoteException {
                call(6, d -> {
                    d.writeString(host);
                    d.writeInt(code);
                    d.writeString(message);
                });
            }

            @Override
            public void onUpdateIp(String newHost, int code, String message) throws RemoteException {
                call(7, d -> {
                    d.writeString(newHost);
                    d.writeInt(code);
                    d.writeString(message);
                });
            }

            @Override
            public void onReceivePushMessage(PushMsgBean message) throws RemoteException {
                call(8, d -> write(d, message));
            }
        }
    }
}

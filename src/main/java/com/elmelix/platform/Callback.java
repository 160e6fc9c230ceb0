/*
 * Interface of the plug-in platform's AIDL file Callback.aidl, written out in the form the AIDL tool
 * generates (no AIDL step in this build).
 */
package com.elmelix.platform;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Callback extends IInterface {

    void onResponse(String response) throws RemoteException;

    void onFailure(String response) throws RemoteException;

    abstract class Stub extends Binder implements Callback {
        private static final String DESCRIPTOR = "com.elmelix.platform.Callback";
        static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Callback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof Callback) {
                return (Callback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResponse:
                    data.enforceInterface(DESCRIPTOR);
                    onResponse(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailure:
                    data.enforceInterface(DESCRIPTOR);
                    onFailure(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements Callback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private void call(int code, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(value);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onResponse(String response) throws RemoteException {
                call(TRANSACTION_onResponse, response);
            }

            @Override
            public void onFailure(String response) throws RemoteException {
                call(TRANSACTION_onFailure, response);
            }
        }
    }
}

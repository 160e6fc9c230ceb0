/*
 * The binder interface of the on-device OCR plug-in (paddleOcr), in the form the AIDL compiler generates:
 * TextRecognitionService serves it to TextRecognitionModule and forwards each call to the plug-in's binder.
 */
package com.elmelix.paddleocr;

public interface PaddleOCRInter extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.elmelix.paddleocr.PaddleOCRInter {
        private static final java.lang.String DESCRIPTOR = "com.elmelix.paddleocr.PaddleOCRInter";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.elmelix.paddleocr.PaddleOCRInter interface,
         * generating a proxy if needed.
         */
        public static com.elmelix.paddleocr.PaddleOCRInter asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.elmelix.paddleocr.PaddleOCRInter))) {
                return ((com.elmelix.paddleocr.PaddleOCRInter) iin);
            }
            return new com.elmelix.paddleocr.PaddleOCRInter.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_hello: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.hello(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_init: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.init();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isLoaded: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isLoaded();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_runModel: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.runModel(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_onUnloadModel: {
                    data.enforceInterface(descriptor);
                    this.onUnloadModel();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getOutputResult: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getOutputResult();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.elmelix.paddleocr.PaddleOCRInter {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void hello(java.lang.String str) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(str);
                    mRemote.transact(Stub.TRANSACTION_hello, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean init() throws android.os.RemoteException {
                return callBoolean(Stub.TRANSACTION_init, null);
            }

            @Override
            public boolean isLoaded() throws android.os.RemoteException {
                return callBoolean(Stub.TRANSACTION_isLoaded, null);
            }

            @Override
            public boolean runModel(java.lang.String path) throws android.os.RemoteException {
                return callBoolean(Stub.TRANSACTION_runModel, path);
            }

            private boolean callBoolean(int code, java.lang.String arg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (arg != null) {
                        _data.writeString(arg);
                    }
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void onUnloadModel() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onUnloadModel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.lang.String getOutputResult() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getOutputResult, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        static final int TRANSACTION_hello = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_init = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_isLoaded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_runModel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onUnloadModel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getOutputResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    }

    public void hello(java.lang.String str) throws android.os.RemoteException;

    public boolean init() throws android.os.RemoteException;

    public boolean isLoaded() throws android.os.RemoteException;

    public boolean runModel(java.lang.String path) throws android.os.RemoteException;

    public void onUnloadModel() throws android.os.RemoteException;

    public java.lang.String getOutputResult() throws android.os.RemoteException;
}

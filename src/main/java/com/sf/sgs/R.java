package com.sf.sgs;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int fileprovider_path = 2131951621;

        private xml() {
        }
    }

    public static final class id_2 {
        public static final int dataBinding = 2131296538;

        public static final int onAttachStateChangeListener = 2131297212;

        public static final int onDateChanged = 2131297213;

        public static final int textWatcher = 2131297630;

        private id_2() {
        }

    }
}

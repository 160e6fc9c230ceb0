package com.next.checklibrary;

public final class R {
    private R() {
    }
}

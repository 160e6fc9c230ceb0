/*
 * Fixed-size ring buffer that holds the most recent items and overwrites the oldest once it is
 * full. The default size is 30 slots. add and toList both synchronize on the instance, so toList
 * returns a consistent snapshot ordered from oldest to newest.
 */
package com.sf.lbs.api.location;

import java.util.ArrayList;
import java.util.List;

class FixCollection<T> {

    private T[] mItems;
    private int mMaxSize;
    private int mIndex = 0;

    protected FixCollection(int max) {
        mMaxSize = max;
        mItems = (T[]) new Object[mMaxSize];
    }

    protected FixCollection() {
        this(30);
    }


    /**
     * The index moves forward before the store, so the first item goes into slot 1 and slot 0 is
     * filled only on wrap-around. With max 3, adding a, b and c fills slots 1, 2 and then 0.
     */
    protected synchronized void add(T item) {
        mIndex++;
        if (mIndex >= mMaxSize) {
            mIndex = 0;
        }
        mItems[mIndex] = item;
    }

    synchronized List<T> toList() {
        List<T> list = new ArrayList<>(mMaxSize);
        int startIndex;
        // Reading starts just past the newest slot, which is the oldest entry. With max 3 and
        // mIndex 0 it reads slots 1 and 2, then slot 0, and skips slots that were never filled.
        if (mIndex + 1 >= mMaxSize) {
            startIndex = 0;
        } else {
            startIndex = mIndex + 1;
        }

        for (int i = startIndex; i < mMaxSize; i++) {
            T item = mItems[i];
            if (item != null) {
                list.add(item);
            }
        }

        for (int i = 0; i < startIndex; i++) {
            T item = mItems[i];
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    protected int getSize(){
        return mMaxSize;
    }
}

/*
 * Stand-in for RxLifecycle2's support RxFragment (components 2.2.2 extends android.support classes, so it
 * can't be used with androidx). The program uses it only as a base class.
 */
package com.trello.rxlifecycle2.components.support;

import androidx.fragment.app.Fragment;

public abstract class RxFragment extends Fragment {
}

package com.elmelix.matisse.listener;

/**
 * 监听Image Fragment 中的点击
 */

public interface OnFragmentInteractionListener {

    /**
     * Takes no arguments, so the receiver gets no detail about the click.
     */
    void onClick();

}

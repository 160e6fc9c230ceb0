/*
 * Lists the fragment lifecycle callbacks a delegate receives, so a fragment can forward each of
 * its own lifecycle events to one object typed by its view and presenter.
 */
package com.elmelix.unite.mvpb.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

public interface FragmentMvpbDelegate<V extends MvpbView, P extends MvpbPresenter<V>>
{

    /**
     * Takes an Activity, matching the older Fragment.onAttach(Activity) form.
     */
    void onAttach(Activity activity);

    void onCreate(Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onActivityCreated(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onDetach();
}

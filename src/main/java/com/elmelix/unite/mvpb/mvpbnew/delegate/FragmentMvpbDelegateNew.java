/*
 * Same fragment lifecycle hooks as the older delegate interface, but bound to IBaseView and
 * BasePresenter so the newer view and presenter types receive these events.
 */
package com.elmelix.unite.mvpb.mvpbnew.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.elmelix.unite.mvpb.mvpbnew.BasePresenter;
import com.elmelix.unite.mvpb.mvpbnew.IBaseView;

public interface FragmentMvpbDelegateNew<V extends IBaseView, P extends BasePresenter<V>>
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
